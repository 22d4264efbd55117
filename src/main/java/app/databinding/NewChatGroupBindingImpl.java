/*
 * Binds the new chat group layout to its presenter. mapBindings fills eleven view slots, and the
 * private constructor passes them to the superclass. It then creates one click listener with
 * source id 1 and calls invalidateAll. The next executeBindings attaches that listener to
 * createFloatingButton. A click calls openNameAndIconScreen on the presenter when one is set.
 * setModel, invalidateAll and executeBindings share dirtyFlags under a lock on the binding.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.wang.avi.AVLoadingIndicatorView;

import app.databinding.callback.ClickListener;
import net.misaren.hit.models.main.chat.newconversation.newchatgroup.NewChatGroupPresenter;
import net.misaren.mhit.R;

public class NewChatGroupBindingImpl extends NewChatGroupBinding implements ClickListener.ClickHandler {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    // Slots 2 to 10 are keyed by layout id. Slots 0 and 1 are not listed; the constructor casts
    // them to the root CoordinatorLayout and the floating button.
    sViewsWithIds.put(R.id.no_internet_layout, 2);
    sViewsWithIds.put(R.id.no_data_layout, 3);
    sViewsWithIds.put(R.id.new_chat_group_refresh_layout, 4);
    sViewsWithIds.put(R.id.new_chat_group_added_participant_card, 5);
    sViewsWithIds.put(R.id.new_chat_group_added_participant_recycler_view, 6);
    sViewsWithIds.put(R.id.new_chat_group_recycler_separate_line, 7);
    sViewsWithIds.put(R.id.new_chat_group_participant_recycler_view, 8);
    sViewsWithIds.put(R.id.new_chat_group_disable_view, 9);
    sViewsWithIds.put(R.id.new_chat_group_progress_bar, 10);
  }

  @NonNull
  private final View.OnClickListener onClickCreate;

  // State Change
  private long dirtyFlags = -1;

  // Constructor
  public NewChatGroupBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Eleven slots, 0 to 10, cover the highest index used, 10.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
  }

  // Constructor For View
  private NewChatGroupBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Arguments follow the superclass constructor's parameter order, not slot order. A cast that
    // does not match the view in its slot fails with ClassCastException.
    super(bindingComponent, root, 0, (ConstraintLayout) bindings[5], (RecyclerView) bindings[6], (View) bindings[9], (CoordinatorLayout) bindings[0], (FloatingActionButton) bindings[1], (RecyclerView) bindings[8], (AVLoadingIndicatorView) bindings[10], (View) bindings[7], (SwipeRefreshLayout) bindings[4], (View) bindings[3], (View) bindings[2]);
    // View Binding With Fields
    this.coordinatorLayout.setTag(null);
    this.createFloatingButton.setTag(null);
    setRootTag(root);
    // listeners
    onClickCreate = new ClickListener(this, 1);
    invalidateAll();
  }

  // Data Binding Setters
  @Override
  public void setModel(@Nullable NewChatGroupPresenter model) {
    this.mModel = model;
    synchronized (this) {
      // OR keeps a pending 0x2, for example 0x2 becomes 0x3. Only 0x2 makes executeBindings touch
      // a view.
      dirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(1);
    super.requestRebind();
  }

  // Mandatory View Functions
  @Override
  public boolean hasPendingBindings() {
    // dirtyFlags starts at -1, so a new binding stays pending until executeBindings zeroes the
    // mask.
    synchronized (this) {
      if (dirtyFlags != 0) {
        return true;
      }
      return false;
    }
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Overwrites the mask, dropping 0x1. That is harmless because executeBindings does nothing
      // for that bit.
      dirtyFlags = 0x2L;
    }
    requestRebind();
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
    synchronized (this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    if ((dirtyFlags & 0x2L) != 0) {
      // Listeners
      this.createFloatingButton.setOnClickListener(onClickCreate);
    }
  }

  // Only one click source is registered, so the id is not checked
  @Override
  public final void onItemClick(int flag, View viewData) {
    NewChatGroupPresenter myModel = this.mModel;
    // The ternary turns the null test into 1 or 0 and compares it with 0. The result is the same
    // as a plain non-null check.
    if ((myModel != null ? 1 : 0) != 0) {
      myModel.openNameAndIconScreen();
    }
  }
}
