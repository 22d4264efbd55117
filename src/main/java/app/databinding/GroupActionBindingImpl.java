/*
 * Binds a group form to a GroupActionPresenter. Its clicks pick an image, open a group chooser,
 * choose one of four privacy settings and save. The private constructor receives 26 mapped view
 * slots, clears the tags on eight views, builds seven ClickListeners numbered 1 to 7 and
 * invalidates everything. The first executeBindings pass attaches them to seven views, and
 * onItemClick routes each number to one presenter method. It reads the viewModel field at click
 * time, so a later setViewModel needs no rebinding. mDirtyFlags is shared by setViewModel,
 * invalidateAll, hasPendingBindings and executeBindings and is changed only under this object's
 * lock.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.databinding.callback.ClickListener;
import net.misaren.mhit.R;

public class GroupActionBindingImpl extends GroupActionBinding implements ClickListener.ClickHandler {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots 8 to 25 are located by id; slots 0 to 7 are left for mapBindings to fill from binding
     * tags, which is why 26 slots are requested.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.group_action_refresh_layout, 8);
        sViewsWithIds.put(R.id.group_action_nested_scroll, 9);
        sViewsWithIds.put(R.id.group_action_content, 10);
        sViewsWithIds.put(R.id.group_action_icon, 11);
        sViewsWithIds.put(R.id.group_action_group_icon_frame_layout, 12);
        sViewsWithIds.put(R.id.group_action_group_general_information_layout, 13);
        sViewsWithIds.put(R.id.group_action_group_name_text_view, 14);
        sViewsWithIds.put(R.id.group_action_group_name_edit_text, 15);
        sViewsWithIds.put(R.id.group_action_group_details_text_view, 16);
        sViewsWithIds.put(R.id.group_action_group_details_edit_text, 17);
        sViewsWithIds.put(R.id.group_action_parent_group_text_view, 18);
        sViewsWithIds.put(R.id.group_action_group_privacy_layout, 19);
        sViewsWithIds.put(R.id.group_action_group_privacy_radio_group, 20);
        sViewsWithIds.put(R.id.group_action_group_members_layout, 21);
        sViewsWithIds.put(R.id.group_action_members_flex_box_layout, 22);
        sViewsWithIds.put(R.id.group_action_members_floating_search_view, 23);
        sViewsWithIds.put(R.id.group_action_disable_view, 24);
        sViewsWithIds.put(R.id.group_action_progress_bar, 25);
    }
    // listeners
    private final View.OnClickListener mCallback6;
    private final View.OnClickListener mCallback4;
    private final View.OnClickListener mCallback2;
    private final View.OnClickListener mCallback7;
    private final View.OnClickListener mCallback5;
    private final View.OnClickListener mCallback3;
    private final View.OnClickListener mCallback1;

    public GroupActionBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 26, sIncludes, sViewsWithIds));
    }
    @Override
    public void setViewModel(net.misaren.hit.models.main.group.groupaction.GroupActionPresenter ViewModel) {
        this.viewModel = ViewModel;
        synchronized (this) {
            // Marks a pending pass, but no view work depends on 0x1; the new presenter is reached
            // through the field on the next click.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    @Override
    public final void onItemClick(int id, View callbackArg_0) {
        // Read once per click, so the presenter used is the last one passed to setViewModel; while
        // none is set, every case does nothing.
        net.misaren.hit.models.main.group.groupaction.GroupActionPresenter viewModel = this.viewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;

        // Routing as wired in executeBindings: manageGroupDisableView 1 reaches onPickImageClick,
        // hashTagFilterEditText 2 reaches loadGroupChooser, manageGroupHiddenRadioButton 3 reaches
        // selectPrivacyNoneOrSetup, addGroupPublicRadioButton 4 reaches selectPrivacyPublic,
        // manageGroupRestrictedRadioButton 5 reaches selectPrivacyRestricted,
        // addGroupPrivateRadioButton 6 reaches selectPrivacyPrivate and manageGroupSaveButton 7
        // reaches saveGroup; any other number does nothing.
        switch(id) {
            case 1: {
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.onPickImageClick();
                }
                break;
            }
            case 2: {
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.loadGroupChooser();
                }
                break;
            }
            case 3: {
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.selectPrivacyNoneOrSetup();
                }
                break;
            }
            case 4: {
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.selectPrivacyPublic();
                }
                break;
            }
            case 5: {
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.selectPrivacyRestricted();
                }
                break;
            }
            case 6: {
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.selectPrivacyPrivate();
                }
                break;
            }
            case 7: {
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.saveGroup();
                }
                break;
            }
        }
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any nonzero bit counts, so this is true from construction until the first pass and
            // again after setViewModel or invalidateAll.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // Replaces all bits with 0x2, the bit that makes the next executeBindings attach
                // the seven listeners; a pending 0x1 is dropped, which changes nothing on screen.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }
    private GroupActionBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts must follow the base constructor's parameter order and each slot's real view
        // type; two swapped indices would hand over the wrong view or throw ClassCastException
        // when the binding is created.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatButton) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[10]
            , (android.view.View) bindings[24]
            , (android.widget.RadioButton) bindings[4]
            , (com.google.android.material.textfield.TextInputEditText) bindings[17]
            , (android.widget.TextView) bindings[16]
            , (android.widget.RadioButton) bindings[6]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.FrameLayout) bindings[12]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[21]
            , (com.google.android.material.textfield.TextInputEditText) bindings[15]
            , (android.widget.TextView) bindings[14]
            , (android.widget.LinearLayout) bindings[19]
            , (android.widget.RadioGroup) bindings[20]
            , (android.widget.RadioButton) bindings[5]
            , (android.widget.RadioButton) bindings[3]
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[11]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[1]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0]
            , (com.google.android.flexbox.FlexboxLayout) bindings[22]
            , (com.arlib.floatingsearchview.FloatingSearchView) bindings[23]
            , (androidx.core.widget.NestedScrollView) bindings[9]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[2]
            , (android.widget.TextView) bindings[18]
            , (com.wang.avi.AVLoadingIndicatorView) bindings[25]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[8]
            );
        // These eight views were placed by their binding tags, which are cleared once the mapping
        // is done.
        this.manageGroupSaveButton.setTag(null);
        this.addGroupPublicRadioButton.setTag(null);
        this.addGroupPrivateRadioButton.setTag(null);
        this.manageGroupRestrictedRadioButton.setTag(null);
        this.manageGroupHiddenRadioButton.setTag(null);
        this.manageGroupDisableView.setTag(null);
        this.manageGroupLayout.setTag(null);
        this.hashTagFilterEditText.setTag(null);
        setRootTag(root);
        // listeners
        mCallback6 = new ClickListener(this, 6);
        mCallback4 = new ClickListener(this, 4);
        mCallback2 = new ClickListener(this, 2);
        mCallback7 = new ClickListener(this, 7);
        mCallback5 = new ClickListener(this, 5);
        mCallback3 = new ClickListener(this, 3);
        mCallback1 = new ClickListener(this, 1);
        invalidateAll();
    }
    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variable id is recognised, so binding a value by id returns false and changes
        // nothing; setViewModel is the only way to store a presenter.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Copying and clearing under the lock means a flag raised during this pass leaves a
            // new pending pass instead of being wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Runs on construction and after any later invalidateAll; a pass with only 0x1 set
        // attaches nothing.
        if ((dirtyFlags & 0x2L) != 0) {
            this.manageGroupSaveButton.setOnClickListener(mCallback7);
            this.addGroupPublicRadioButton.setOnClickListener(mCallback4);
            this.addGroupPrivateRadioButton.setOnClickListener(mCallback6);
            this.manageGroupRestrictedRadioButton.setOnClickListener(mCallback5);
            this.manageGroupHiddenRadioButton.setOnClickListener(mCallback3);
            this.manageGroupDisableView.setOnClickListener(mCallback1);
            this.hashTagFilterEditText.setOnClickListener(mCallback2);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
