/*
 * Connects three views of the course layout to a CourseFormController through click listeners.
 * mapBindings fills eight slots, slot 1 coming from a layout tag, and the private constructor
 * passes them to the base class, clears the tags it used, builds ClickListeners with ids 1 to 3
 * and calls invalidateAll(). The next executeBindings() sees bit 0x2 and sets the listeners on
 * addButton, topView and bottomView. Each click arrives in onItemClick with its id, which opens
 * the course dialog for id 1 and refreshes for ids 2 and 3, using the controller stored at that
 * moment.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.wang.avi.AVLoadingIndicatorView;

import app.databinding.callback.ClickListener;
import app.databinding.callback.ClickListener.ClickHandler;
import net.misaren.hit.models.main.profile.course.CourseFormController;
import net.misaren.mhit.R;

/**
 * Binds the course screen.
 */
public class CourseFragmentBindingImpl extends FragmentCourseBinding implements ClickHandler {
  private static final IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewIdMap = new SparseIntArray();

  static {
    // No id maps to slot 1. That slot is filled from a layout tag and passed on as the
    // FloatingActionButton.
    sViewIdMap.put(R.id.no_data_layout, 2);
    sViewIdMap.put(R.id.no_internet_layout, 3);
    sViewIdMap.put(R.id.course_refresh_layout, 4);
    sViewIdMap.put(R.id.course_recycler_view, 5);
    sViewIdMap.put(R.id.course_disable_view, 6);
    sViewIdMap.put(R.id.course_progress_bar, 7);
  }

  private long dirtyFlags = -1;

  /**
   * Named for refresh but carries id 1, which opens the course dialog; the id, not the name,
   * selects the case.
   */
  private final View.OnClickListener refreshClickListener;

  private final View.OnClickListener retryClickListener;

  private final View.OnClickListener emptyClickListener;

  public CourseFragmentBindingImpl(DataBindingComponent bindingComponent, View root) {
    // Eight slots, indices 0 to 7.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewIdMap));
  }

  @Override
  public void setViewModel(CourseFormController viewModel) {
    this.mViewModel = viewModel;
    synchronized(this) {
      // Bit 0x1 is never tested in executeBindings(); listeners read viewModel on each click instead.
      dirtyFlags |= 1;
    }
    notifyPropertyChanged(1);
    super.requestRebind();
  }

  @Override
  public final void onItemClick(int view, View callbackArg_0) {
    // An id with no case does nothing, and while no controller is set each case returns without
    // acting.
    switch(view) {
      case 1: {
        boolean viewModelNonNull = mViewModel != null;
        if (viewModelNonNull) {
          mViewModel.showCourseDialog();
        }
        break;
      }
      case 2: {
        boolean viewModelNonNull = mViewModel != null;
        if (viewModelNonNull) {
          mViewModel.onRefresh();
        }
        break;
      }
      case 3: {
        boolean viewModelNonNull = mViewModel != null;
        if (viewModelNonNull) {
          mViewModel.onRefresh();
        }
        break;
      }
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
      // Overwrites any pending bits, the initial -1 included, with the single bit
      // executeBindings() acts on.
      dirtyFlags = 2;
    }
    requestRebind();
  }

  private CourseFragmentBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Matched by position: slot 6 disable view, 0 root, 7 progress bar, 5 RecyclerView, 4
    // SwipeRefreshLayout, 1 FloatingActionButton, then slots 2 and 3 as plain Views. If the layout
    // puts another view class in one of these slots, the cast throws ClassCastException here.
    super(bindingComponent, root, 0, (View) bindings[6]
        , (CoordinatorLayout) bindings[0]
        , (AVLoadingIndicatorView) bindings[7]
        , (RecyclerView) bindings[5]
        , (SwipeRefreshLayout) bindings[4]
        , (FloatingActionButton) bindings[1]
        , (View) bindings[2]
        , (View) bindings[3]
        );
    // The root and slot 1 were both found through layout tags, so both tags are cleared before
    // setRootTag records this binding on the root.
    this.coordinatorLayout.setTag(null);
    this.addButton.setTag(null);
    setRootTag(root);
    // Ids pair with onItemClick cases: addButton gets 1 (showCourseDialog), while topView gets
    // 2 and bottomView gets 3 (both onRefresh).
    this.refreshClickListener = new ClickListener(this, 1);
    this.emptyClickListener = new ClickListener(this, 3);
    this.retryClickListener = new ClickListener(this, 2);
    // Replaces the initial -1 with 0x2 and requests the first pass, which attaches all three
    // listeners.
    invalidateAll();
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // Returns false for every id, so the controller can only be stored through setViewModel.
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No local fields are registered, so no field change is ever reported.
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Snapshot, then reset under the lock, so flags raised during the pass are not lost.
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    // 0x2 is present on the first pass, from the initial -1 or invalidateAll(); setViewModel only
    // adds 0x1, which does not pass this test.
    if ((dirtyFlags & 0x2L) != 0) {
      this.addButton.setOnClickListener(this.refreshClickListener);
      this.topView.setOnClickListener(this.retryClickListener);
      this.bottomView.setOnClickListener(this.emptyClickListener);
    }
  }
}
