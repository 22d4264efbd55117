/*
 * Binds the group details screen to a GroupDetailsPresenter and turns seven view clicks into
 * presenter calls. The constructor maps 37 view slots, clears the tags on nine views, creates
 * ClickListeners numbered 1 to 7 and calls invalidateAll. The resulting executeBindings pass
 * attaches those listeners. onItemClick chooses a presenter method by number and reads the
 * viewModel field at click time. A presenter set later through setViewModel is therefore used
 * without rebinding, and a null one makes the click do nothing. mDirtyFlags is shared by
 * setViewModel, invalidateAll, hasPendingBindings and executeBindings and is changed only under
 * this object's lock.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;
import com.wang.avi.AVLoadingIndicatorView;

import de.hdodenhof.circleimageview.CircleImageView;

import net.misaren.hit.models.main.group.groupdetails.GroupDetailsPresenter;
import net.misaren.hit.utility.CustomViewPager;
import net.misaren.hit.utility.StickyScrollView;
import net.misaren.mhit.R;

import app.databinding.callback.ClickListener;

@SuppressWarnings("deprecation")
public class GroupDetailsBindingImpl extends GroupDetailsBinding implements ClickListener.ClickHandler{

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 9 to 36 are located by id, leaving 0 to 8 for mapBindings to fill from binding
        // tags.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.group_details_no_data_layout_for_recycler_view, 9);
        sViewsWithIds.put(R.id.group_details_no_internet_layout_for_recycler_view, 10);
        sViewsWithIds.put(R.id.no_internet_layout, 11);
        sViewsWithIds.put(R.id.group_details_refresh_layout, 12);
        sViewsWithIds.put(R.id.group_details_nested_scroll, 13);
        sViewsWithIds.put(R.id.group_details_content, 14);
        sViewsWithIds.put(R.id.group_details_cover_image, 15);
        sViewsWithIds.put(R.id.group_details_main_info_layout, 16);
        sViewsWithIds.put(R.id.group_details_button_layout, 17);
        sViewsWithIds.put(R.id.group_details_parent_group_layout, 18);
        sViewsWithIds.put(R.id.group_details_parent_group_title, 19);
        sViewsWithIds.put(R.id.group_details_parent_group_name, 20);
        sViewsWithIds.put(R.id.group_details_first_member_icon, 21);
        sViewsWithIds.put(R.id.group_details_second_member_icon, 22);
        sViewsWithIds.put(R.id.group_details_third_member_icon, 23);
        sViewsWithIds.put(R.id.group_details_members_count, 24);
        sViewsWithIds.put(R.id.group_details_members_icon, 25);
        sViewsWithIds.put(R.id.group_details_buttons_layout, 26);
        sViewsWithIds.put(R.id.group_details_group_name, 27);
        sViewsWithIds.put(R.id.group_details_privacy_layout, 28);
        sViewsWithIds.put(R.id.group_details_privacy_icon, 29);
        sViewsWithIds.put(R.id.group_details_privacy, 30);
        sViewsWithIds.put(R.id.group_details_group_icon, 31);
        sViewsWithIds.put(R.id.group_details_tab_layout, 32);
        sViewsWithIds.put(R.id.group_details_view_pager, 33);
        sViewsWithIds.put(R.id.group_details_progress_bar_for_recycler_view, 34);
        sViewsWithIds.put(R.id.group_details_disable_view, 35);
        sViewsWithIds.put(R.id.group_details_progress_bar, 36);
    }
    // listeners
    private final android.view.View.OnClickListener mCallback4;
    private final android.view.View.OnClickListener mCallback6;
    private final android.view.View.OnClickListener mCallback1;
    private final android.view.View.OnClickListener mCallback5;
    private final android.view.View.OnClickListener mCallback7;
    private final android.view.View.OnClickListener mCallback3;
    private final android.view.View.OnClickListener mCallback2;

    @SuppressWarnings("unchecked")
    public GroupDetailsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 37 slots cover every index from 0 up to the highest id-mapped slot, 36.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 37, sIncludes, sViewsWithIds));
    }
    private GroupDetailsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts must follow the base constructor's parameter order and the real view type at
        // each slot; two swapped indices would hand over the wrong view or throw
        // ClassCastException when the binding is created.
        super(bindingComponent, root, 0
            , (LinearLayout) bindings[17]
            , (LinearLayout) bindings[26]
            , (Button) bindings[6]
            , (ConstraintLayout) bindings[14]
            , (ImageView) bindings[15]
            , (ImageView) bindings[2]
            , (View) bindings[35]
            , (ImageView) bindings[1]
            , (FloatingActionButton) bindings[8]
            , (CircleImageView) bindings[21]
            , (ImageView) bindings[31]
            , (TextView) bindings[27]
            , (ImageView) bindings[3]
            , (Button) bindings[5]
            , (LinearLayout) bindings[16]
            , (CoordinatorLayout) bindings[0]
            , (TextView) bindings[24]
            , (ImageView) bindings[25]
            , (LinearLayout) bindings[4]
            , (StickyScrollView) bindings[13]
            , (View) bindings[9]
            , (View) bindings[10]
            , (LinearLayout) bindings[7]
            , (LinearLayout) bindings[18]
            , (TextView) bindings[20]
            , (TextView) bindings[19]
            , (TextView) bindings[30]
            , (ImageView) bindings[29]
            , (LinearLayout) bindings[28]
            , (AVLoadingIndicatorView) bindings[36]
            , (AVLoadingIndicatorView) bindings[34]
            , (SwipeRefreshLayout) bindings[12]
            , (CircleImageView) bindings[22]
            , (TabLayout) bindings[32]
            , (CircleImageView) bindings[23]
            , (CustomViewPager) bindings[33]
            , (View) bindings[11]
            );
        // These nine views were placed by their binding tags, which are cleared once the mapping
        // is done; tabContainer and coordinatorLayout get no listener afterwards.
        this.actionButton.setTag(null);
        this.profileImage.setTag(null);
        this.backImage.setTag(null);
        this.fab.setTag(null);
        this.shareImage.setTag(null);
        this.joinButton.setTag(null);
        this.coordinatorLayout.setTag(null);
        this.infoLayout.setTag(null);
        this.tabContainer.setTag(null);
        setRootTag(root);
        // listeners
        mCallback4 = new ClickListener(this, 4);
        mCallback6 = new ClickListener(this, 6);
        mCallback1 = new ClickListener(this, 1);
        mCallback5 = new ClickListener(this, 5);
        mCallback7 = new ClickListener(this, 7);
        mCallback3 = new ClickListener(this, 3);
        mCallback2 = new ClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces all bits with 0x2, the bit that makes the next executeBindings attach
                // the listeners; a pending 0x1 is dropped, which changes nothing on screen.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero bit counts, so this is true from construction until the first pass and
            // again after setViewModel or invalidateAll.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable GroupDetailsPresenter Vm) {
        this.viewModel = Vm;
        synchronized(this) {
            // Marks a pending pass, but no view work depends on 0x1; clicks reach the new
            // presenter through the field.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under the lock means a flag raised during this pass leaves a
            // new pending pass instead of being wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Wiring, traced through onItemClick: backImage 1 reaches openEditGroup, profileImage 2
        // reaches deleteGroup, shareImage 3 and infoLayout 4 reach openDescriptionAndMembers,
        // joinButton 5 reaches openInviteMember, actionButton 6 reaches openConversation and fab 7
        // reaches openAddContent.
        if ((dirtyFlags & 0x2L) != 0) {

            this.actionButton.setOnClickListener(mCallback6);
            this.profileImage.setOnClickListener(mCallback2);
            this.backImage.setOnClickListener(mCallback1);
            this.fab.setOnClickListener(mCallback7);
            this.shareImage.setOnClickListener(mCallback3);
            this.joinButton.setOnClickListener(mCallback5);
            this.infoLayout.setOnClickListener(mCallback4);
        }
    }

    // Listener Stub Implementations

    @Override
    public final void onItemClick(int index, View view) {
        // Numbers outside 1 to 7 match no case and do nothing.
        switch(index) {
                case 1: {
                    // viewModel != null
                    boolean viewModelJavaLangObjectNull = false;
                    // viewModel
                    GroupDetailsPresenter viewModel = this.viewModel;
                    // The field was copied into a local first, so the null check and the call use
                    // the same reference even if setViewModel replaces it in between.
                    viewModelJavaLangObjectNull = (viewModel) != (null);
                    if (viewModelJavaLangObjectNull) {



                        viewModel.openEditGroup();
                    }
                    break;
                }
                case 2: {
                    // viewModel != null
                    boolean viewModelJavaLangObjectNull = false;
                    // viewModel
                    GroupDetailsPresenter viewModel = this.viewModel;
                    viewModelJavaLangObjectNull = (viewModel) != (null);
                    if (viewModelJavaLangObjectNull) {



                        viewModel.deleteGroup();
                    }
                    break;
                }
                case 3: {
                    // viewModel != null
                    boolean viewModelJavaLangObjectNull = false;
                    // viewModel
                    GroupDetailsPresenter viewModel = this.viewModel;
                    viewModelJavaLangObjectNull = (viewModel) != (null);
                    if (viewModelJavaLangObjectNull) {



                        viewModel.openDescriptionAndMembers();
                    }
                    break;
                }
                case 4: {
                    // viewModel != null
                    boolean viewModelJavaLangObjectNull = false;
                    // viewModel
                    GroupDetailsPresenter viewModel = this.viewModel;
                    viewModelJavaLangObjectNull = (viewModel) != (null);
                    if (viewModelJavaLangObjectNull) {



                        // Cases 3 and 4 both reach this method, so a tap on shareImage and a tap
                        // on infoLayout have the same effect.
                        viewModel.openDescriptionAndMembers();
                    }
                    break;
                }
                case 5: {
                    // viewModel != null
                    boolean viewModelJavaLangObjectNull = false;
                    // viewModel
                    GroupDetailsPresenter viewModel = this.viewModel;
                    viewModelJavaLangObjectNull = (viewModel) != (null);
                    if (viewModelJavaLangObjectNull) {



                        viewModel.openInviteMember();
                    }
                    break;
                }
                case 6: {
                    // viewModel != null
                    boolean viewModelJavaLangObjectNull = false;
                    // viewModel
                    GroupDetailsPresenter viewModel = this.viewModel;
                    viewModelJavaLangObjectNull = (viewModel) != (null);
                    if (viewModelJavaLangObjectNull) {



                        viewModel.openConversation();
                    }
                    break;
                }
                case 7: {
                    // viewModel != null
                    boolean viewModelJavaLangObjectNull = false;
                    // viewModel
                    GroupDetailsPresenter viewModel = this.viewModel;
                    viewModelJavaLangObjectNull = (viewModel) != (null);
                    if (viewModelJavaLangObjectNull) {



                        viewModel.openAddContent();
                    }
                    break;
                }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): invalidateAll
    flag mapping end*/

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variable id is recognised, so binding a value by id returns false and stores nothing;
        // setViewModel is the only way to store a presenter.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so a change notification is never treated as a reason
        // to rebind.
        return false;
    }
}
