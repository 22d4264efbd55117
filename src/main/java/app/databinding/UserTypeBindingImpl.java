/*
 * Binds a registration screen where the user picks one of two roles and continues, routing taps on
 * four views to a UserTypePresenter. The constructor maps the inflated layout's 13 views into an
 * array, keeps the continue button, builds four numbered ClickListener objects and calls
 * invalidateAll. The next executeBindings pass attaches those listeners. Each tap then comes back
 * through onItemClick with its listener's number and is forwarded to whatever presenter
 * mUserTypeModel holds at that moment. Dirty flags, read and written under synchronized(this),
 * record what still needs binding.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.wang.avi.AVLoadingIndicatorView;

import app.databinding.callback.ClickListener;
import net.misaren.hit.models.registration.usertype.UserTypePresenter;
import net.misaren.mhit.R;

public class UserTypeBindingImpl extends UserTypeBinding implements ClickListener.ClickHandler {

    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    private static final SparseIntArray viewIdsMap;
    /**
     * Bit 1 is set when a new presenter is given and bit 2 by invalidateAll; zero means nothing is
     * pending.
     */
    private long dirtyFlags;
    private final View.OnClickListener clickListener4;
    private final AppCompatButton continueButton;
    private final View.OnClickListener clickListener3;
    private final View.OnClickListener clickListener2;
    private final View.OnClickListener clickListener1;

    public UserTypeBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 13 is the size of the bindings array, one slot per mapped view, indexes 0 to 12.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 13, includedLayouts, viewIdsMap));
    }

    static {
        includedLayouts = null;
        // Maps view ids to slots 5 to 12 of the bindings array; slots 0 to 4 hold the views whose
        // tags the constructor clears.
        viewIdsMap = new SparseIntArray();
        viewIdsMap.put(R.id.register_new, 5);
        viewIdsMap.put(R.id.account_text, 6);
        viewIdsMap.put(R.id.user_type_text_view, 7);
        viewIdsMap.put(R.id.user_type_pictures_layout, 8);
        viewIdsMap.put(R.id.health_care_provider_image_view, 9);
        viewIdsMap.put(R.id.user_image_view, 10);
        viewIdsMap.put(R.id.user_type_details, 11);
        viewIdsMap.put(R.id.user_type_progress_bar, 12);
    }

    private UserTypeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (TextView) bindings[6], (View) bindings[4], (ImageView) bindings[9], (FrameLayout) bindings[1], (TextView) bindings[5], (ConstraintLayout) bindings[0], (ImageView) bindings[10], (FrameLayout) bindings[2], (TextView) bindings[11], (LinearLayout) bindings[8], (AVLoadingIndicatorView) bindings[12], (TextView) bindings[7]);
        // Starts with every bit set; the invalidateAll call at the end of the constructor replaces
        // this with 2.
        this.dirtyFlags = -1;
        // Tags on the mapped views are cleared once the views are held in fields.
        this.overlayView.setTag(null);
        this.leftFrame.setTag(null);
        this.continueButton = (AppCompatButton) bindings[3];
        this.continueButton.setTag(null);
        this.contentLayout.setTag(null);
        this.rightFrame.setTag(null);
        setRootTag(root);
        // Each number here matches a case in onItemClick, which decides what the tap does.
        this.clickListener4 = new ClickListener(this, 4);
        this.clickListener3 = new ClickListener(this, 3);
        this.clickListener2 = new ClickListener(this, 2);
        this.clickListener1 = new ClickListener(this, 1);
        // This comes after the listeners are created, because the pass it schedules attaches them.
        invalidateAll();
    }

    @Override
    public void setUserTypeModel(UserTypePresenter userTypeModel) {
        this.mUserTypeModel = userTypeModel;
        synchronized (this) {
            // Only bit 1 is set here, and executeBindings acts only on bit 2. A new presenter
            // still takes effect because onItemClick reads mUserTypeModel on every tap.
            this.dirtyFlags |= 1;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public final void onItemClick(int viewId, View view) {
        boolean modelSet = false;
        UserTypePresenter userTypePresenter;
        switch (viewId) {
            case 1:
                userTypePresenter = this.mUserTypeModel;
                if (userTypePresenter != null) {
                    modelSet = true;
                }
                if (modelSet) {
                    userTypePresenter.selectHealthCareProvider();
                    return;
                }
                return;
            case 2:
                userTypePresenter = this.mUserTypeModel;
                if (userTypePresenter != null) {
                    modelSet = true;
                }
                if (modelSet) {
                    userTypePresenter.selectUser();
                    return;
                }
                return;
            case 3:
                userTypePresenter = this.mUserTypeModel;
                if (userTypePresenter != null) {
                    modelSet = true;
                }
                if (modelSet) {
                    userTypePresenter.submitSelection();
                    return;
                }
                return;
            case 4:
                userTypePresenter = this.mUserTypeModel;
                if (userTypePresenter != null) {
                    modelSet = true;
                }
                if (modelSet) {
                    userTypePresenter.release();
                    return;
                }
                return;
            default:
                return;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns false for every id, so no variable can be set through this generic path; the
        // presenter is set through setUserTypeModel.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so a field change never causes a rebind here.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Reading and clearing the flags in one locked step means a flag set while binding runs
        // starts a new pass and is not lost.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Flag 2 is set by invalidateAll: the click listeners still have to be attached
        if ((dirtyFlags & 2) != 0) {
            this.overlayView.setOnClickListener(this.clickListener4);
            this.leftFrame.setOnClickListener(this.clickListener1);
            this.continueButton.setOnClickListener(this.clickListener3);
            this.rightFrame.setOnClickListener(this.clickListener2);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // This is true while any bit remains set, for example 2 right after construction or
            // bit 1 after setUserTypeModel.
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This assigns rather than ORs, which drops bit 1; a pass under bit 2 attaches all the
            // listeners.
            this.dirtyFlags = 2;
        }
        requestRebind();
    }
}
