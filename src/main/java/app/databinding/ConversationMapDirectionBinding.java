/*
 * Binds the conversation map-direction fragment layout, exposing its root CoordinatorLayout, map
 * view, disabling overlay and progress indicator through the base class. No view takes a bound
 * value, so binding passes only clear the dirty flags. setConversationMapModel accepts a
 * DirectionStateHolder but does not store it or mark anything dirty.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.mapbox.mapboxsdk.maps.MapView;
import com.wang.avi.AVLoadingIndicatorView;

import net.misaren.hit.models.main.chat.conversation.rootfragment.conversationmapdirection.DirectionStateHolder;
import net.misaren.mhit.R;

public class ConversationMapDirectionBinding extends FragmentConversationMapDirectionBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  /**
   * Gives the map view, overlay and indicator slots 1 to 3. Slot 0 is the root, making 4 slots in
   * all.
   */
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.conversation_map_direction_map_view, 1);
    sViewsWithIds.put(R.id.conversation_map_direction_disable_view, 2);
    sViewsWithIds.put(R.id.conversation_map_direction_progress_bar, 3);
  }

  public ConversationMapDirectionBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }
  private ConversationMapDirectionBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (View) bindings[2]
        , (CoordinatorLayout) bindings[0]
        , (MapView) bindings[1]
        , (AVLoadingIndicatorView) bindings[3]
        );
    // Clears the root's layout tag before the binding attaches itself to the root view.
    this.coordinatorLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }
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
  public void invalidateAll() {
    synchronized(this) {
      // Sets a nonzero flag so hasPendingBindings reports true until the next executeBindings
      // clears it.
      dirtyFlags = 0x2L;
    }
    requestRebind();
  }
  @Override
  public boolean setVariable(int variableId, Object variable) {
    // Every variable id is refused, and the result false tells callers that nothing was set.
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // There are no view updates to run, so a pass only resets the flags to zero.
      this.dirtyFlags = 0;
    }
  }

  // Nothing in this layout is bound to the variable.
  @Override
  public void setConversationMapModel(DirectionStateHolder directionModel) {
  }
}
