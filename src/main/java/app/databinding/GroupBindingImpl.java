/*
 * Connects the group layout's floating action button to a GroupPresenter. mapBindings fills six
 * slots, and the private constructor gives them to the base class, clears the tags of the root and
 * the tag-mapped button, creates one ClickListener with id 1 and calls invalidateAll(). The next
 * executeBindings() sees bit 0x2 and sets that listener on addButton. Each click then calls
 * onAddGroupClicked() on the presenter stored at that moment.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;
import com.wang.avi.AVLoadingIndicatorView;

import net.misaren.hit.models.main.group.GroupPresenter;
import net.misaren.hit.utility.NonSwipeableViewPager;
import net.misaren.mhit.R;

import app.databinding.callback.ClickListener;
import app.databinding.callback.ClickListener.ClickHandler;

/**
 * Binds the group screen. Its single listener goes on addButton.
 */
public class GroupBindingImpl extends FragmentGroupBinding implements ClickHandler {
  private static final IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewIdMap = new SparseIntArray();

  static {
    // Slot 1 has no id entry because it is the tag-mapped FloatingActionButton. Slot 0 is the
    // root.
    sViewIdMap.put(R.id.group_tab_layout, 2);
    sViewIdMap.put(R.id.group_view_pager, 3);
    sViewIdMap.put(R.id.group_disable_view, 4);
    sViewIdMap.put(R.id.group_progress_bar, 5);
  }

  private long dirtyFlags = -1;

  private final View.OnClickListener groupActionListener;

  public GroupBindingImpl(DataBindingComponent bindingComponent, View root) {
    // Six slots, indices 0 to 5; slot 1 is filled from a layout tag rather than from sViewIdMap.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewIdMap));
  }

  @Override
  public void setViewModel(GroupPresenter viewModel) {
    this.mViewModel = viewModel;
    synchronized(this) {
      // executeBindings() does not read bit 0x1; the listener reads mViewModel on each click, so
      // nothing needs re-attaching.
      dirtyFlags |= 1;
    }
    notifyPropertyChanged(1);
    super.requestRebind();
  }

  @Override
  public final void onItemClick(int view, View callbackArg_0) {
    // The id is not checked, so any id calls onAddGroupClicked(), though only id 1 is created
    // here. With no presenter set, the click does nothing.
    boolean mViewModelNonNull = mViewModel != null;
    if (mViewModelNonNull) {
      mViewModel.onAddGroupClicked();
    }
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Overwrites the flags with 0x2 so the next executeBindings() attaches the listener.
      dirtyFlags = 2;
    }
    requestRebind();
  }

  private GroupBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Matched by position: slot 1 button, 4 disable view, 0 root, 5 progress bar, 2 TabLayout, 3
    // NonSwipeableViewPager. A different view class in any slot makes its cast throw here.
    super(bindingComponent, root, 0, (FloatingActionButton) bindings[1]
        , (View) bindings[4]
        , (CoordinatorLayout) bindings[0]
        , (AVLoadingIndicatorView) bindings[5]
        , (TabLayout) bindings[2]
        , (NonSwipeableViewPager) bindings[3]
        );
    this.addButton.setTag(null);
    this.coordinatorLayout.setTag(null);
    setRootTag(root);
    this.groupActionListener = new ClickListener(this, 1);
    // Replaces the initial -1 with 0x2 and requests the first pass, which attaches the listener.
    invalidateAll();
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // Returns false for every id; the presenter can only be set through setViewModel.
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Copy and clear under the lock; bits set in the meantime are kept for the next pass.
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    if ((dirtyFlags & 0x2L) != 0) {
      this.addButton.setOnClickListener(this.groupActionListener);
    }
  }
}
