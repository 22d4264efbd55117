/*
 * Binds the formal-menu bottom sheet, exposing its title row, icon, text and recycler view through
 * the base class and keeping the root FrameLayout privately. No view takes a bound value, so
 * binding passes only clear the flags. setFormalMenuModel accepts a FormalMenuHost but neither
 * stores it nor schedules a rebind.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import net.misaren.hit.models.main.chat.formalmenu.FormalMenuHost;
import net.misaren.mhit.R;

public class FormalMenuBinding extends FormalMenuBottomSheetBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  /**
   * Gives the title row, icon, text and recycler view slots 1 to 4. The root FrameLayout takes
   * slot 0, making 5 slots.
   */
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.title_layout, 1);
    sViewsWithIds.put(R.id.filter_icon, 2);
    sViewsWithIds.put(R.id.filter_text, 3);
    sViewsWithIds.put(R.id.formal_menu_recycler_view, 4);
  }
  // views
  private final FrameLayout frameLayout;

  public FormalMenuBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }
  private FormalMenuBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (ImageView) bindings[2]
        , (TextView) bindings[3]
        , (RecyclerView) bindings[4]
        , (LinearLayout) bindings[1]
        );
    // The root comes from slot 0, and its tag is cleared because the view is now held in a field.
    this.frameLayout = (FrameLayout) bindings[0];
    this.frameLayout.setTag(null);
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
      // A nonzero value keeps hasPendingBindings true until the next pass clears it.
      dirtyFlags = 0x2L;
    }
    requestRebind();
  }
  @Override
  public boolean setVariable(int variableId, Object variable) {
    // No variable id is accepted, so generic callers get false.
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // With nothing bound, a pass only zeroes the flags.
      this.dirtyFlags = 0;
    }
  }

  // Nothing in this layout is bound to the variable.
  @Override
  public void setFormalMenuModel(FormalMenuHost menuHost) {
  }
}
