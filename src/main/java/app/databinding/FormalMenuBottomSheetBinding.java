/*
 * Holds the icon, title, item list and container views of the formal menu bottom sheet, and
 * declares a presenter setter that a concrete subclass implements. The constructor stores the
 * views it is given unchanged, and inflate and bind wrap ViewDataBinding's layout-based bind for
 * fragment_formal_menu_bottom_sheet. Unlike the other sheet bindings, this class keeps no
 * presenter field of its own, so the subclass decides where the FormalMenuHost is held.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import net.misaren.hit.models.main.chat.formalmenu.FormalMenuHost;
import net.misaren.mhit.R;

public abstract class FormalMenuBottomSheetBinding extends ViewDataBinding {
  @NonNull
  public final ImageView iconView;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final RecyclerView itemsRecyclerView;

  @NonNull
  public final LinearLayout containerLayout;

  protected FormalMenuBottomSheetBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                         ImageView iconView, TextView titleView, RecyclerView itemsRecyclerView,
                                         LinearLayout containerLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.iconView = iconView;
    this.titleView = titleView;
    this.itemsRecyclerView = itemsRecyclerView;
    this.containerLayout = containerLayout;
  }

  /**
   * This is the layout's variable, and the subclass decides how it is stored and when the views
   * refresh.
   */
  public abstract void setFormalMenuModel(@Nullable FormalMenuHost formalMenuModel);

  @Deprecated
  public static FormalMenuBottomSheetBinding bind(@NonNull View view,
                                                  @Nullable Object component) {
    return (FormalMenuBottomSheetBinding)bind(component, view, R.layout.fragment_formal_menu_bottom_sheet);
  }

  @NonNull
  public static FormalMenuBottomSheetBinding inflate(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
}
