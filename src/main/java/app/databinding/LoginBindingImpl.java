/*
 * Binds the login screen to a LoginPresenter through three buttons. The login button calls login,
 * the forgot button opens the reset password dialog and the sign-up button opens registration. The
 * constructor maps fifteen view slots, passes them to the parent binding, clears the tags on the
 * scroll view and three buttons, creates one ClickListener per button and calls invalidateAll.
 * executeBindings attaches the listeners only on a pass where bit 0x2 is set. setViewModel stores
 * the presenter in the inherited field that onItemClick reads at click time, so a new presenter
 * takes effect without reattaching anything.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.databinding.callback.ClickListener;

public class LoginBindingImpl extends LoginBinding implements ClickListener.ClickHandler {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps ids to slots 4 to 14. Slots 0 to 3 are absent; they hold the NestedScrollView and three
     * AppCompatButtons, whose tags the constructor clears afterwards.
     */
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        sViewsWithIds.put(net.misaren.mhit.R.id.user_type_progress_bar, 4);
        sViewsWithIds.put(net.misaren.mhit.R.id.title_text_0, 5);
        sViewsWithIds.put(net.misaren.mhit.R.id.title_text_1, 6);
        sViewsWithIds.put(net.misaren.mhit.R.id.title_text_2, 7);
        sViewsWithIds.put(net.misaren.mhit.R.id.input_layout, 8);
        sViewsWithIds.put(net.misaren.mhit.R.id.input_linear_layout, 9);
        sViewsWithIds.put(net.misaren.mhit.R.id.login_email_edit_text, 10);
        sViewsWithIds.put(net.misaren.mhit.R.id.login_password_edit_text, 11);
        sViewsWithIds.put(net.misaren.mhit.R.id.forget_icon, 12);
        sViewsWithIds.put(net.misaren.mhit.R.id.register_icon, 13);
        sViewsWithIds.put(net.misaren.mhit.R.id.login_progress_bar, 14);
    }
    /**
     * One listener per button, built once in the constructor and reused on every binding pass.
     */
    private final android.view.View.OnClickListener mCallback3;
    private final android.view.View.OnClickListener mCallback2;
    private final android.view.View.OnClickListener mCallback1;
    // bit 0 (0x1L): viewModel, bit 1 (0x2L): set by invalidateAll
    private long mDirtyFlags = -1L;

    public LoginBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Passes 15 as the slot count, one more than the highest index, 14, in sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }

    private LoginBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Argument order must match the parent constructor. The casts fix what each slot holds,
        // for example slot 0 as the NestedScrollView and slots 10 and 11 as the EditTexts with ids
        // login_email_edit_text and login_password_edit_text.
        super(bindingComponent, root, 0
                , (android.widget.ImageView) bindings[12]
                , (androidx.appcompat.widget.AppCompatButton) bindings[2]
                , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[8]
                , (android.widget.LinearLayout) bindings[9]
                , (android.widget.EditText) bindings[10]
                , (androidx.appcompat.widget.AppCompatButton) bindings[1]
                , (androidx.core.widget.NestedScrollView) bindings[0]
                , (android.widget.EditText) bindings[11]
                , (com.wang.avi.AVLoadingIndicatorView) bindings[14]
                , (android.widget.ImageView) bindings[13]
                , (androidx.appcompat.widget.AppCompatButton) bindings[3]
                , (android.widget.TextView) bindings[5]
                , (android.widget.TextView) bindings[6]
                , (android.widget.TextView) bindings[7]
                , (com.wang.avi.AVLoadingIndicatorView) bindings[4]
        );
        // Clears these tags once mapBindings has used them. setRootTag then links this binding to
        // the root view.
        this.loginButton.setTag(null);
        this.forgotButton.setTag(null);
        this.scrollView.setTag(null);
        this.signUpButton.setTag(null);
        setRootTag(root);
        // The numbers 1 to 3 match the cases in onItemClick. executeBindings puts 1 on
        // loginButton, 2 on forgotButton and 3 on signUpButton.
        mCallback3 = new ClickListener(this, 3);
        mCallback2 = new ClickListener(this, 2);
        mCallback1 = new ClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void setViewModel(net.misaren.hit.models.login.LoginPresenter viewModel) {

        // Writes the parent's field directly and touches only bit 0x1, so this alone never
        // reattaches listeners.
        super.viewModel = viewModel;
        synchronized (this) {
            // OR keeps a pending 0x2, so calling this before the first pass gives 0x3 and the
            // listeners are still attached.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public final void onItemClick(int sourceId, android.view.View callbackArg0) {
        switch (sourceId) {
            case 1:
            {
                // Each case copies the field into a local, so the null check and the call use the
                // same presenter. With no presenter the click is ignored.
                net.misaren.hit.models.login.LoginPresenter viewModel = this.viewModel;
                boolean hasViewModel = false;

                hasViewModel = (viewModel) != (null);
                if (hasViewModel) {

                    viewModel.login();
                }
                break;
            }
            case 2:
            {
                net.misaren.hit.models.login.LoginPresenter viewModel = this.viewModel;
                boolean hasViewModel = false;

                hasViewModel = (viewModel) != (null);
                if (hasViewModel) {

                    viewModel.showResetPasswordDialog();
                }
                break;
            }
            case 3:
            {
                net.misaren.hit.models.login.LoginPresenter viewModel = this.viewModel;
                boolean hasViewModel = false;

                hasViewModel = (viewModel) != (null);
                if (hasViewModel) {

                    viewModel.openRegistration();
                }
                break;
            }
        }
        return;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Stays true from construction or setViewModel until executeBindings zeroes the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assignment drops any pending 0x1, which executeBindings never reads, so nothing is
            // lost.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Always false, so setViewModel is the only way to supply the presenter.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields are tracked, so this always reports no change.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Snapshot and clear under the lock the setters use, so a bit set while a pass runs
            // stays for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Worked example: flags of 0x3 after construction and setViewModel give 0x3 & 0x2 = 2, so
        // all three listeners are set. A later setViewModel gives 0x1 & 0x2 = 0, and that pass
        // does nothing.
        if ((dirtyFlags & 0x2L) != 0) {

            this.forgotButton.setOnClickListener(mCallback2);
            this.loginButton.setOnClickListener(mCallback1);
            this.signUpButton.setOnClickListener(mCallback3);
        }
    }
}
