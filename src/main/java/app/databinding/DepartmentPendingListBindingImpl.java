/*
 * Binds the department pending list layout to a DepartmentPendingListPresenter through two click
 * listeners and binds no data values. setModel stores the presenter and sets bit 0x1, and
 * invalidateAll sets bit 0x2. executeBindings takes and clears the flags under the lock, and when
 * 0x2 is set it attaches the listeners to the disable view and the empty view. Each click ends in
 * onItemClick, which reads the presenter stored at that moment and asks it to refresh.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.wang.avi.AVLoadingIndicatorView;

import app.databinding.callback.ClickListener;
import net.misaren.hit.models.main.pendinglist.departmentspendinglist.DepartmentPendingListPresenter;
import net.misaren.mhit.R;

public class DepartmentPendingListBindingImpl extends DepartmentPendingListBinding implements ClickListener.ClickHandler {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Maps six id-only views to slots 1 to 6 of the array that mapBindings fills. Slot 0 holds the
   * coordinator root, so the array needs 7 slots.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.no_internet_layout, 1);
    sViewsWithIds.put(R.id.no_data_layout, 2);
    sViewsWithIds.put(R.id.department_pending_list_refresh_layout, 3);
    sViewsWithIds.put(R.id.department_pending_list_recycler_view, 4);
    sViewsWithIds.put(R.id.department_pending_list_disable_view, 5);
    sViewsWithIds.put(R.id.department_pending_list_progress_bar, 6);
  }

  @NonNull
  private final View.OnClickListener onClickRetry;

  @NonNull
  private final View.OnClickListener onClickRefresh;

  // State Change
  private long dirtyFlags = -1;

  // Constructor
  public DepartmentPendingListBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }

  // Constructor For View
  private DepartmentPendingListBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Passes 0 as the count of observed fields, so onFieldChange never has anything to handle.
    // Each cast takes a view from its slot; for example, slot 4 is the RecyclerView.
    super(bindingComponent, root, 0, (View) bindings[2], (CoordinatorLayout) bindings[0], (AVLoadingIndicatorView) bindings[6], (RecyclerView) bindings[4], (SwipeRefreshLayout) bindings[3], (View) bindings[5], (View) bindings[1]);
    // View Binding With Fields
    this.coordinatorLayout.setTag(null);
    setRootTag(root);
    // listeners
    onClickRetry = new ClickListener(this, 2);
    // Ids 1 and 2 match the two cases in onItemClick. Both listeners exist before invalidateAll
    // runs, so the pass it requests attaches real listeners.
    onClickRefresh = new ClickListener(this, 1);
    invalidateAll();
  }

  // Data Binding Setters
  @Override
  public void setModel(@Nullable DepartmentPendingListPresenter model) {
    this.mModel = model;
    synchronized (this) {
      // Bit 0x1 only records the change, because executeBindings never tests it. Clicks read
      // mModel when they happen.
      dirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(1);
    super.requestRebind();
  }

  // Mandatory View Functions
  @Override
  public boolean hasPendingBindings() {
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
      // This assigns rather than ORs, so any pending 0x1 bit is dropped. Nothing is lost, because
      // only 0x2 is ever read.
      dirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // No variable id is handled, so the presenter can only arrive through setModel. A generic call
    // stores nothing and returns false.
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
      // Copies and clears in one locked step. A setModel or invalidateAll arriving during this
      // pass then sets fresh bits for the next pass instead of being wiped.
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    if ((dirtyFlags & 0x2L) != 0) {
      // Listeners
      this.disableView.setOnClickListener(onClickRetry);
      this.emptyView.setOnClickListener(onClickRefresh);
    }
  }

  @Override
  public final void onItemClick(int flag, View viewData) {
    // Reads the presenter once into a local, so a setModel(null) landing between the null test and
    // the call cannot cause a NullPointerException.
    DepartmentPendingListPresenter myModel = this.mModel;
    // Flag 1 comes from the empty view and flag 2 from the disable view, and both refresh. With no
    // presenter stored, a click does nothing.
    switch (flag){
      case 1: {
        if ((myModel == null ? 0 : 1) != 0) {
          myModel.startRefresh();
        }
        break;
      }
      case 2: {
        if ((myModel == null ? 0 : 1) != 0) {
          myModel.startRefresh();
        }
        break;
      }
      }
  }
}
