/*
 * Concrete change password binding: it maps eight views, keeps the submit button in a private
 * field and sends its single click listener to the presenter's submit method. The constructor
 * clears the view tags, creates the listener and calls invalidateAll; the executeBindings pass
 * that follows attaches the listener. The dirty flags are shared state guarded by the object's
 * lock.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.wang.avi.AVLoadingIndicatorView;

import app.databinding.callback.ClickListener;
import net.misaren.hit.models.main.changepassowrd.ChangePasswordPresenter;
import net.misaren.mhit.R;

public class ChangePasswordBindingImpl extends ChangePasswordBinding implements ClickListener.ClickHandler {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    // Slots 2 to 7 are views found by id; slot 0 is the scroll view root and slot 1 is the submit
    // button.
    sViewsWithIds.put(R.id.input_linear_layout, 2);
    sViewsWithIds.put(R.id.current_password_edit_text, 3);
    sViewsWithIds.put(R.id.new_password_phone_edit_text, 4);
    sViewsWithIds.put(R.id.confirm_password_edit_text, 5);
    sViewsWithIds.put(R.id.change_password_disable_view, 6);
    sViewsWithIds.put(R.id.change_password_progress_bar, 7);
  }

  /**
   * Private because the abstract base has no field for this button; only this class attaches its
   * listener.
   */
  private final AppCompatButton submitButton;

  private final View.OnClickListener mCallback1;

  private long mDirtyFlags = -1L;

  public ChangePasswordBindingImpl(DataBindingComponent bindingComponent, View root) {
    // 8 matches array slots 0 through 7, which the private constructor reads.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }

  private ChangePasswordBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0, (View) bindings[6], (NestedScrollView) bindings[0]
        , (AVLoadingIndicatorView) bindings[7], (TextInputEditText) bindings[5]
        , (TextInputEditText) bindings[3], (LinearLayout) bindings[2]
        , (TextInputEditText) bindings[4]);
    this.scrollView.setTag(null);
    this.submitButton = (AppCompatButton) bindings[1];
    this.submitButton.setTag(null);
    setRootTag(root);
    // listeners
    mCallback1 = new ClickListener(this, 1);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Replaces any pending 0x1 bit; only 0x2 makes executeBindings attach the listener.
        mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public void setViewModel(ChangePasswordPresenter Viewmodel) {
    this.viewModel = Viewmodel;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(1);
    super.requestRebind();
  }

  @Override
  public final void onItemClick(int flag, View view) {
    // viewModel != null
    boolean viewModelJavaLangObjectNull = false;
    // viewModel
    ChangePasswordPresenter viewModel = this.viewModel;



    viewModelJavaLangObjectNull = (viewModel) != (null);
    if (viewModelJavaLangObjectNull) {




      viewModel.submit();
    }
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
      // Zeroed under the lock so that a flag set at the same time is kept for the next pass.
      mDirtyFlags = 0;
    }
    if ((dirtyFlags & 0x2L) != 0) {
        this.submitButton.setOnClickListener(mCallback1);
    }
  }
}
