/*
 * Binds the advance-filtering group fragment layout by mapping its views into the base binding
 * class and wiring its no-internet and no-data views to click callbacks. A dirty-flag word decides
 * what executeBindings does. setFilterModel stores a GroupListPresenter that the callbacks read
 * only at click time, and a click on either view calls refreshGroups on it. The constructor ends
 * with invalidateAll, so the first binding pass attaches both listeners.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.arlib.floatingsearchview.FloatingSearchView;
import com.wang.avi.AVLoadingIndicatorView;

import app.databinding.callback.ClickListener;
import net.misaren.hit.models.main.group.advancefilteringgroup.GroupListPresenter;
import net.misaren.mhit.R;

public class AdvanceFilterGroupBinding extends FragmentAdvanceFilteringGroupBinding implements ClickListener.ClickHandler {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  /**
   * Maps each view ID to its slot in the array that mapBindings fills. Slot 0 holds the root
   * CoordinatorLayout, so the array needs 8 entries.
   */
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.no_internet_layout, 1);
    sViewsWithIds.put(R.id.no_data_layout, 2);
    sViewsWithIds.put(R.id.advance_filter_group_refresh_layout, 3);
    sViewsWithIds.put(R.id.advance_filter_group_recycler_view, 4);
    sViewsWithIds.put(R.id.advance_filter_group_floating_search_view, 5);
    sViewsWithIds.put(R.id.advance_filter_group_disable_view, 6);
    sViewsWithIds.put(R.id.advance_filter_group_progress_bar, 7);
  }
  // listeners
  private final View.OnClickListener mCallback1;
  private final View.OnClickListener mCallback2;

  public AdvanceFilterGroupBinding(DataBindingComponent bindingComponent, View root) {
    // mapBindings walks the inflated tree and returns the 8-slot array laid out by sViewsWithIds,
    // which the private constructor then unpacks by index.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }
  private AdvanceFilterGroupBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slots are passed by position. Each cast must match the view the layout places under that ID,
    // or construction throws ClassCastException.
    super(bindingComponent, root, 0
        , (View) bindings[6]
        , (FloatingSearchView) bindings[5]
        , (CoordinatorLayout) bindings[0]
        , (AVLoadingIndicatorView) bindings[7]
        , (RecyclerView) bindings[4]
        , (SwipeRefreshLayout) bindings[3]
        , (View) bindings[2]
        , (View) bindings[1]
        );
    // Clears the root's layout tag before setRootTag attaches this binding to the root view.
    this.coordinatorLayout.setTag(null);
    setRootTag(root);
    // listeners
    mCallback1 = new ClickListener(this, 1);
    mCallback2 = new ClickListener(this, 2);
    invalidateAll();
  }
  /**
   * Bit 0x1 marks a new filterModel and bit 0x2 marks a full invalidation. Only 0x2 causes work in
   * executeBindings. Reads and writes happen under this object's monitor.
   */
  private long dirtyFlags = -1L;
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
  public void setFilterModel(GroupListPresenter filterModel) {
    this.filterModel = filterModel;
    synchronized(this) {
      dirtyFlags |= 0x1L;
    }
    // Observers of this binding are told variable 1 changed. The listeners read the presenter
    // afresh on each click, so no listener needs rebinding.
    notifyPropertyChanged(1);
    super.requestRebind();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // This assigns rather than ORs, so a pending 0x1 bit is dropped, which has no effect because
      // executeBindings ignores that bit.
      dirtyFlags = 0x2L;
    }
    requestRebind();
  }
  @Override
  public boolean setVariable(int variableId, Object variable) {
    // Returns false for every id, so this binding takes no variable through the generic path. The
    // presenter must come through setFilterModel.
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
      // The flags are snapshotted and cleared under the lock, so a change made during this pass
      // sets a fresh bit and is handled on the next pass.
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    // Listeners attach only after invalidateAll. For example, setFilterModel alone leaves the
    // flags at 0x1, and this block is skipped.
    if ((dirtyFlags & 0x2L) != 0) {
      this.noDataView.setOnClickListener(mCallback2);
      this.noInternetView.setOnClickListener(mCallback1);
    }
  }
  // Listener Stub Implementations
  @Override
  public final void onItemClick(int position, View view) {
    // localize variables for thread safety
    // filterModel != null
    boolean filterModelJavaLangObjectNull = false;
    // filterModel
    GroupListPresenter filterModel = this.filterModel;

    switch(position) {
      case 1: {
        // If no presenter has been set, the click does nothing.
        filterModelJavaLangObjectNull = (filterModel) != (null);
        if (filterModelJavaLangObjectNull) {
          filterModel.refreshGroups();
        }
        break;
      }
      case 2: {
        filterModelJavaLangObjectNull = (filterModel) != (null);
        if (filterModelJavaLangObjectNull) {
          filterModel.refreshGroups();
        }
        break;
      }
    }
  }
}
