/*
 * Concrete binding that wires two buttons and a checkbox to a LoginSheetPresenter. Clicks reach
 * onItemClick with id 1 or 2, checkbox changes reach onItemChecked, and each forwards to whichever
 * presenter is set when the event fires. mDirtyFlags, guarded by synchronized(this), drives
 * rebinding: setters and invalidateAll raise bits, and executeBindings snapshots and clears them.
 * Listeners are attached only under bit 0x2, which the constructor's invalidateAll sets.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CompoundButton;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;

import app.databinding.callback.CheckedChangeListener;
import app.databinding.callback.ClickListener;
import app.ui.loginsheet.LoginSheetPresenter;

public class OptionItemBinding extends LoginOrVisitorBottomSheetBinding implements ClickListener.ClickHandler, CheckedChangeListener.CheckedChangeHandler {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    // views
    private final android.widget.FrameLayout mainFrame;
    private final android.widget.Button firstButton;
    private final android.widget.Button secondButton;
    private final androidx.appcompat.widget.AppCompatCheckBox optionCheckBox;
    // listeners
    private final View.OnClickListener mCallback1;
    private final CompoundButton.OnCheckedChangeListener mCheckedListener;
    private final View.OnClickListener mCallback2;

    public OptionItemBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    @Override
    public void setViewModel(LoginSheetPresenter ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    @Override
    public final void onItemClick(int id, View callbackArg_0) {
        LoginSheetPresenter viewModel = this.mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;

        switch(id) {
            case 1: {
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.onLoginClicked();
                }
                break;
            }
            case 2: {
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.onVisitorClicked();
                }
                break;
            }
        }
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // This assigns rather than ORs, so a pending 0x1 bit is replaced. executeBindings
                // tests only 0x2, so the result is the same.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }
    private OptionItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        this.mainFrame = (android.widget.FrameLayout) bindings[0];
        this.mainFrame.setTag(null);
        this.firstButton = (android.widget.Button) bindings[1];
        this.firstButton.setTag(null);
        this.secondButton = (android.widget.Button) bindings[2];
        this.secondButton.setTag(null);
        this.optionCheckBox = (androidx.appcompat.widget.AppCompatCheckBox) bindings[3];
        this.optionCheckBox.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new ClickListener(this, 1);
        mCheckedListener = new CheckedChangeListener(this, 3);
        mCallback2 = new ClickListener(this, 2);
        invalidateAll();
    }
    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variable can be set by id; the presenter can only be set through setViewModel.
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
            // Snapshot and clear under the lock, so changes made during binding run in a later
            // pass. Example: construction leaves 0x2, setViewModel makes it 0x3, this pass reads
            // 0x3 and attaches listeners because 0x3 & 0x2 is nonzero.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x2L) != 0) {
            this.firstButton.setOnClickListener(mCallback1);
            this.secondButton.setOnClickListener(mCallback2);
            // Passing null as the inverse-binding listener installs mCheckedListener directly on
            // the checkbox.
            CompoundButtonBindingAdapter.setListeners(this.optionCheckBox, mCheckedListener, null);
        }
    }
    @Override
    public final void onItemChecked(int id, CompoundButton buttonView, boolean isChecked) {
        LoginSheetPresenter viewModel = this.mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;

        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {
            viewModel.setLoginPromptSuppressed(isChecked);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
