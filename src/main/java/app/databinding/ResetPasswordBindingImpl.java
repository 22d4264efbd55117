/*
 * Wires up the reset password screen: it maps seven views, keeps the submit button in a private
 * field, and attaches one listener to it on the first binding pass. A click calls
 * submitNewPassword on the current ResetPasswordPresenter if one is set. setModel stores the
 * presenter and marks the binding dirty. The listener reads the field at click time, so the
 * presenter may be set before or after the listener is attached.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import net.misaren.mhit.R;

public class ResetPasswordBindingImpl extends ResetPasswordBinding implements app.databinding.callback.ClickListener.ClickHandler {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Ids map to slots 2 to 6. Slot 0 is the root scroll view, and slot 1 is the submit button,
     * which is reached only through mboundView1.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.input_linear_layout, 2);
        sViewsWithIds.put(R.id.new_password_edit_text, 3);
        sViewsWithIds.put(R.id.confirm_password_edit_text, 4);
        sViewsWithIds.put(R.id.reset_password_disable_view, 5);
        sViewsWithIds.put(R.id.reset_password_progress_bar, 6);
    }
    // views
    private final androidx.appcompat.widget.AppCompatButton mboundView1;
    private final android.view.View.OnClickListener mCallbackSubmit;

    // bit 0x1: model changed, bit 0x2: listeners need to be bound
    private long mDirtyFlags = -1L;

    public ResetPasswordBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ResetPasswordBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.google.android.material.textfield.TextInputEditText) bindings[4]
            , (android.widget.LinearLayout) bindings[2]
            , (com.google.android.material.textfield.TextInputEditText) bindings[3]
            , (android.view.View) bindings[5]
            , (androidx.core.widget.NestedScrollView) bindings[0]
            , (com.wang.avi.AVLoadingIndicatorView) bindings[6]
            );
        // Slot 1 is not in sViewsWithIds, so mapBindings found it by its tag; the next line clears
        // that tag.
        this.mboundView1 = (androidx.appcompat.widget.AppCompatButton) bindings[1];
        this.mboundView1.setTag(null);
        this.scrollView.setTag(null);
        setRootTag(root);
        // listeners
        mCallbackSubmit = new app.databinding.callback.ClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Returns true from construction until the first executeBindings, and again after each
            // setModel until the next pass.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setModel(net.misaren.hit.models.main.resetpassword.ResetPasswordPresenter Model) {
        this.model = Model;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Cleared under the lock before acting, so a setModel that arrives in the meantime
            // leaves its bit set for a later pass.
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x2L) != 0) {
            this.mboundView1.setOnClickListener(mCallbackSubmit);
        }
    }
    // callback impls
    @Override
    public final void onItemClick(int callbackId, android.view.View callbackArg_0) {
        // localize variables for thread safety
        // model
        net.misaren.hit.models.main.resetpassword.ResetPasswordPresenter Model = model;
        // model != null
        boolean ModelJavaLangObjectNull = false;

        // The null check uses the local copy; with no presenter the click is ignored.
        ModelJavaLangObjectNull = (Model) != (null);
        if (ModelJavaLangObjectNull) {
            Model.submitNewPassword();
        }
    }
}
