/*
 * Binds the advanced research filter screen to an AdvanceFilteringResearchPresenter by attaching
 * one click listener to each of six views, so that taps call presenter methods. The public
 * constructor maps the layout into a 13-slot array and hands it to the private one. The private
 * one passes the views to the superclass, creates the listeners and calls invalidateAll. That sets
 * dirty bit 0x2, and the next executeBindings pass attaches the listeners. Each listener is built
 * with this handler and a case number that onItemClick switches on, and each case skips its
 * presenter call while no presenter is set.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.arlib.floatingsearchview.FloatingSearchView;
import com.wang.avi.AVLoadingIndicatorView;

import app.databinding.callback.ClickListener;
import app.databinding.callback.ClickListener.ClickHandler;
import net.misaren.hit.models.main.research.advancefilteringresearch.AdvanceFilteringResearchPresenter;
import net.misaren.mhit.R;

public class AdvanceFilterResearchBindingImpl extends FragmentAdvanceFilteringResearchBinding implements ClickHandler {
  /**
   * No included layouts, so mapBindings receives null for them.
   */
  private static final IncludedLayouts sIncludes = null;

  /**
   * Maps view ids without layout tags to slots 7 to 12 of the bindings array; slots 0 to 6 hold
   * the tagged views that the private constructor casts.
   */
  private static final SparseIntArray sViewIdMap = new SparseIntArray();

  static {
    sViewIdMap.put(R.id.advance_filter_research_nested_scroll_view, 7);
    sViewIdMap.put(R.id.advance_filter_research_advance_search_layout, 8);
    sViewIdMap.put(R.id.advance_filter_research_sort_by_layout, 9);
    sViewIdMap.put(R.id.advance_filter_research_floating_search_view, 10);
    sViewIdMap.put(R.id.advance_filter_research_disable_view, 11);
    sViewIdMap.put(R.id.advance_filter_research_progress_bar, 12);
  }

  /**
   * -1 sets every bit, so hasPendingBindings() reports pending work before the first pass.
   */
  private long dirtyFlags = -1;

  /**
   * Each of the six listeners is created once in the private constructor and reattached on every
   * pass where bit 0x2 is set.
   */
  private final View.OnClickListener applyFilterListener;

  private final View.OnClickListener clearFilterListener;

  private final View.OnClickListener sortListener;

  private final View.OnClickListener advancedSearchListener;

  private final View.OnClickListener searchListener;

  private final View.OnClickListener closeListener;

  public AdvanceFilterResearchBindingImpl(DataBindingComponent bindingComponent, View root) {
    // The 13 slots cover indices 0 through 12, and the highest, 12, is the progress bar from
    // sViewIdMap.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 13, sIncludes, sViewIdMap));
  }

  @Override
  public void setViewModel(AdvanceFilteringResearchPresenter viewModel) {
    this.mViewModel = viewModel;
    synchronized(this) {
      // Bit 0x1 only marks the new presenter. executeBindings() acts on 0x2 alone, so this bit is just cleared.
      dirtyFlags |= 1;
    }
    // Notifies observers with property id 1 before scheduling the rebind.
    notifyPropertyChanged(1);
    super.requestRebind();
  }

  @Override
  public final void onItemClick(int view, View callbackArg_0) {
    // Numbers 1 to 6 come from the ClickListener instances, and any other value matches no case
    // and does nothing; for example, clearButton holds closeListener, which was built with 3, so a
    // tap on it calls resetFilters.
    switch(view) {
      case 1: {
        boolean mViewModelNonNull = mViewModel != null;
        if (mViewModelNonNull) {
          mViewModel.loadResearchTypes();
        }
        break;
      }
      case 2: {
        boolean mViewModelNonNull = mViewModel != null;
        if (mViewModelNonNull) {
          mViewModel.loadResearchOwners();
        }
        break;
      }
      case 3: {
        boolean mViewModelNonNull = mViewModel != null;
        if (mViewModelNonNull) {
          mViewModel.resetFilters();
        }
        break;
      }
      case 4: {
        boolean mViewModelNonNull = mViewModel != null;
        if (mViewModelNonNull) {
          mViewModel.search();
        }
        break;
      }
      case 5: {
        boolean mViewModelNonNull = mViewModel != null;
        if (mViewModelNonNull) {
          mViewModel.openNormalOrdering();
        }
        break;
      }
      case 6: {
        boolean mViewModelNonNull = mViewModel != null;
        if (mViewModelNonNull) {
          mViewModel.openApprovalList();
        }
        break;
      }
    }
  }

  @Override
  public boolean hasPendingBindings() {
    // Reads the flags under the same lock that setViewModel, invalidateAll and executeBindings
    // use, so a bit set on another thread is seen here.
    synchronized(this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    // Replaces all pending bits with 0x2, the one bit executeBindings() uses to attach listeners.
    synchronized(this) {
      dirtyFlags = 2;
    }
    requestRebind();
  }

  private AdvanceFilterResearchBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Slot numbers match sViewIdMap and the layout tags, e.g. slot 8 is the advance search layout
    // and slot 12 the progress bar; 0 observed local fields agrees with onFieldChange always
    // returning false.
    super(bindingComponent, root, 0, (LinearLayout) bindings[8]
        , (View) bindings[11]
        , (FloatingSearchView) bindings[10]
        , (CoordinatorLayout) bindings[0]
        , (LinearLayout) bindings[6]
        , (NestedScrollView) bindings[7]
        , (LinearLayout) bindings[5]
        , (AppCompatEditText) bindings[2]
        , (AVLoadingIndicatorView) bindings[12]
        , (AppCompatButton) bindings[4]
        , (LinearLayout) bindings[9]
        , (AppCompatButton) bindings[3]
        , (AppCompatEditText) bindings[1]
        );
    // Clears the tags on the seven views taken from tagged slots 0 to 6 now that they are mapped.
    this.coordinatorLayout.setTag(null);
    this.sectionLayout.setTag(null);
    this.optionsLayout.setTag(null);
    this.keywordEdit.setTag(null);
    this.applyButton.setTag(null);
    this.clearButton.setTag(null);
    this.titleEdit.setTag(null);
    setRootTag(root);
    // Numbers map to onItemClick cases as 1 loadResearchTypes, 2 loadResearchOwners, 3
    // resetFilters, 4 search, 5 openNormalOrdering and 6 openApprovalList.
    this.applyFilterListener = new ClickListener(this, 1);
    this.clearFilterListener = new ClickListener(this, 6);
    this.sortListener = new ClickListener(this, 4);
    this.advancedSearchListener = new ClickListener(this, 5);
    this.searchListener = new ClickListener(this, 2);
    this.closeListener = new ClickListener(this, 3);
    // Runs last so the rebind it schedules finds every listener already assigned.
    invalidateAll();
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // Returns false for every id, so the presenter can be set only through setViewModel.
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable fields are tracked, so a field change never marks bindings dirty here.
    return false;
  }

  @Override
  protected void executeBindings() {
    // Copies and clears the flags under the lock, so bits set after this point cause a further
    // pass instead of being lost.
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    // Listeners read mViewModel at click time, so they need attaching only when 0x2 is set, and a
    // pass with just 0x1 leaves them as they are.
    if ((dirtyFlags & 0x2L) != 0) {
      this.sectionLayout.setOnClickListener(this.clearFilterListener);
      this.optionsLayout.setOnClickListener(this.advancedSearchListener);
      this.keywordEdit.setOnClickListener(this.searchListener);
      this.applyButton.setOnClickListener(this.sortListener);
      this.clearButton.setOnClickListener(this.closeListener);
      this.titleEdit.setOnClickListener(this.applyFilterListener);
    }
  }
}
