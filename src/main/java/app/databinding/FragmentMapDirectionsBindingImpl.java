/*
 * Builds the map directions binding from a four-slot array holding the root, the MapView, the
 * disable view and the progress bar. It registers no listeners and tracks no variables, so a
 * binding pass only clears dirtyFlags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.mapbox.mapboxsdk.maps.MapView;
import com.wang.avi.AVLoadingIndicatorView;

import net.misaren.hit.models.main.profile.mapdirection.MapDirectionsListener;
import net.misaren.mhit.R;

/**
 * Binds the map directions screen. It has no click handling and nothing to evaluate.
 */
public class FragmentMapDirectionsBindingImpl extends FragmentMapDirectionsBinding  {
  private static final IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewIdMap = new SparseIntArray();

  static {
    // Slots 1 to 3. Slot 0 is the root layout, so mapBindings gets a count of 4.
    sViewIdMap.put(R.id.map_view_direction, 1);
    sViewIdMap.put(R.id.disable_view_map_location_picker, 2);
    sViewIdMap.put(R.id.map_location_picker_progress_bar, 3);
  }

  /**
   * -1 keeps hasPendingBindings() true until executeBindings() first runs.
   */
  private long dirtyFlags = -1;

  public FragmentMapDirectionsBindingImpl(DataBindingComponent bindingComponent,
      View root) {
    // Four slots, indices 0 to 3, matching the highest index in sViewIdMap.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewIdMap));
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
    synchronized(this) {
      // Clearing the flags is the whole pass; afterwards hasPendingBindings() returns false.
      this.dirtyFlags = 0;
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
      // Bit 0x2 drives nothing here; it only keeps hasPendingBindings() true until the requested
      // pass runs.
      dirtyFlags = 2;
    }
    requestRebind();
  }

  private FragmentMapDirectionsBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Matched by position: slot 2 disable view, 0 root, 3 progress bar, 1 MapView.
    super(bindingComponent, root, 0, (View) bindings[2]
        , (CoordinatorLayout) bindings[0]
        , (AVLoadingIndicatorView) bindings[3]
        , (MapView) bindings[1]
        );
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  /**
   * The argument is not kept and no rebind is requested, so calling this leaves the views
   * unchanged.
   */
  @Override
  public void setViewModel(MapDirectionsListener viewModel) {
  }
}
