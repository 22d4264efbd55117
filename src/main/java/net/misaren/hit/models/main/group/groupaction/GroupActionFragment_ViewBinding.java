/*
 * Connects a GroupActionFragment to the views inside an inflated layout, and disconnects them
 * again. The constructor looks up each view by resource id under the given source view and writes
 * it into the fragment's package-private fields. unbind clears the same fields. ButterKnife.bind
 * creates an instance of this class and returns it as the Unbinder handle.
 */
package net.misaren.hit.models.main.group.groupaction;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.arlib.floatingsearchview.FloatingSearchView;
import com.google.android.flexbox.FlexboxLayout;
import com.google.android.material.textfield.TextInputEditText;
import com.wang.avi.AVLoadingIndicatorView;

import de.hdodenhof.circleimageview.CircleImageView;

import net.misaren.mhit.R;

public class GroupActionFragment_ViewBinding implements Unbinder {

    /**
     * Holds the fragment from construction until unbind. It is null afterwards, which marks the
     * binding as released.
     */
    private GroupActionFragment target;

    /**
     * Every lookup is required. If an id is absent from source, or the view has the wrong type,
     * ButterKnife throws an exception whose message uses the quoted field description. The first
     * failure stops the constructor, leaving the fields already assigned in place.
     */
    public GroupActionFragment_ViewBinding(GroupActionFragment target, View source) {
        this.target = target;

        // The nested scroll view is bound here too, although the fragment has no getter for it.
        target.groupActionMainLayout = Utils.findRequiredViewAsType(source, R.id.group_action_main_layout, "field 'groupActionMainLayout'", CoordinatorLayout.class);
        target.groupActionRefreshLayout = Utils.findRequiredViewAsType(source, R.id.group_action_refresh_layout, "field 'groupActionRefreshLayout'", SwipeRefreshLayout.class);
        target.groupActionNestedScroll = Utils.findRequiredViewAsType(source, R.id.group_action_nested_scroll, "field 'groupActionNestedScroll'", NestedScrollView.class);
        target.groupActionContent = Utils.findRequiredViewAsType(source, R.id.group_action_content, "field 'groupActionContent'", ConstraintLayout.class);
        target.groupActionIcon = Utils.findRequiredViewAsType(source, R.id.group_action_icon, "field 'groupActionIcon'", CircleImageView.class);
        target.groupActionGroupIconFrameLayout = Utils.findRequiredViewAsType(source, R.id.group_action_group_icon_frame_layout, "field 'groupActionGroupIconFrameLayout'", FrameLayout.class);
        target.groupActionGroupNameEditText = Utils.findRequiredViewAsType(source, R.id.group_action_group_name_edit_text, "field 'groupActionGroupNameEditText'", TextInputEditText.class);
        target.groupActionGroupDetailsEditText = Utils.findRequiredViewAsType(source, R.id.group_action_group_details_edit_text, "field 'groupActionGroupDetailsEditText'", TextInputEditText.class);
        target.groupActionGroupPrivacyRadioGroup = Utils.findRequiredViewAsType(source, R.id.group_action_group_privacy_radio_group, "field 'groupActionGroupPrivacyRadioGroup'", RadioGroup.class);
        target.groupActionGroupPublicPrivacyRadioButton = Utils.findRequiredViewAsType(source, R.id.group_action_group_public_privacy_radio_button, "field 'groupActionGroupPublicPrivacyRadioButton'", RadioButton.class);
        target.groupActionGroupClosedPrivacyRadioButton = Utils.findRequiredViewAsType(source, R.id.group_action_group_closed_privacy_radio_button, "field 'groupActionGroupClosedPrivacyRadioButton'", RadioButton.class);
        target.groupActionGroupPrivatePrivacyRadioButton = Utils.findRequiredViewAsType(source, R.id.group_action_group_private_privacy_radio_button, "field 'groupActionGroupPrivatePrivacyRadioButton'", RadioButton.class);
        target.groupActionMembersFlexBoxLayout = Utils.findRequiredViewAsType(source, R.id.group_action_members_flex_box_layout, "field 'groupActionMembersFlexBoxLayout'", FlexboxLayout.class);
        target.groupActionMembersFloatingSearchView = Utils.findRequiredViewAsType(source, R.id.group_action_members_floating_search_view, "field 'groupActionMembersFloatingSearchView'", FloatingSearchView.class);
        // This lookup has no type check because the fragment declares the field as a plain View.
        target.groupActionDisableView = Utils.findRequiredView(source, R.id.group_action_disable_view, "field 'groupActionDisableView'");
        target.groupActionProgressBar = Utils.findRequiredViewAsType(source, R.id.group_action_progress_bar, "field 'groupActionProgressBar'", AVLoadingIndicatorView.class);
        target.groupActionParentGroupTextView = Utils.findRequiredViewAsType(source, R.id.group_action_parent_group_text_view, "field 'groupActionParentGroupTextView'", TextView.class);
        target.groupActionParentGroupEditText = Utils.findRequiredViewAsType(source, R.id.group_action_parent_group_edit_text, "field 'groupActionParentGroupEditText'", AppCompatEditText.class);
        target.groupActionGroupEncodedPrivacyRadioButton = Utils.findRequiredViewAsType(source, R.id.group_action_group_encoded_privacy_radio_button, "field 'groupActionGroupEncodedPrivacyRadioButton'", RadioButton.class);

    }

    /**
     * Copies target to a local and nulls the field before clearing, so a second call returns at
     * the null check and does nothing.
     */
    @Override
    public void unbind() {
        GroupActionFragment target = this.target;
        if (target == null) return;
        this.target = null;

        // After this runs, the fragment no longer holds these views, and any code that reads one
        // of these fields gets null.
        target.groupActionMainLayout = null;
        target.groupActionRefreshLayout = null;
        target.groupActionNestedScroll = null;
        target.groupActionContent = null;
        target.groupActionIcon = null;
        target.groupActionGroupIconFrameLayout = null;
        target.groupActionGroupNameEditText = null;
        target.groupActionGroupDetailsEditText = null;
        target.groupActionGroupPrivacyRadioGroup = null;
        target.groupActionGroupPublicPrivacyRadioButton = null;
        target.groupActionGroupClosedPrivacyRadioButton = null;
        target.groupActionGroupPrivatePrivacyRadioButton = null;
        target.groupActionMembersFlexBoxLayout = null;
        target.groupActionMembersFloatingSearchView = null;
        target.groupActionDisableView = null;
        target.groupActionProgressBar = null;
        target.groupActionParentGroupTextView = null;
        target.groupActionParentGroupEditText = null;
        target.groupActionGroupEncodedPrivacyRadioButton = null;
    }
}
