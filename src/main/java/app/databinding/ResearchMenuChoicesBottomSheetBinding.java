/*
 * Gives typed access to the views of the research menu bottom sheet: two layouts, an icon, a title
 * and four action layouts. It also carries the presenter those views are bound to. A caller binds
 * an inflated root view through bind and then hands a presenter to setViewModel.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.misaren.hit.models.main.research.researchmenu.ResearchMenuPresenter;
import net.misaren.mhit.R;

public abstract class ResearchMenuChoicesBottomSheetBinding extends ViewDataBinding {
  public final LinearLayout topLayout;

  public final LinearLayout middleLayout;

  public final ImageView iconView;

  public final TextView titleView;

  public final LinearLayout firstActionLayout;

  public final LinearLayout secondActionLayout;

  public final LinearLayout thirdActionLayout;

  public final LinearLayout fourthActionLayout;

  /**
   * Protected so the implementing subclass can keep the presenter passed to setViewModel. The
   * constructor never sets it, so it stays null until that call.
   */
  protected ResearchMenuPresenter mViewModel;

  protected ResearchMenuChoicesBottomSheetBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout topLayout, LinearLayout middleLayout, ImageView iconView,
      TextView titleView, LinearLayout firstActionLayout, LinearLayout secondActionLayout,
      LinearLayout thirdActionLayout, LinearLayout fourthActionLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.topLayout = topLayout;
    this.middleLayout = middleLayout;
    this.iconView = iconView;
    this.titleView = titleView;
    this.firstActionLayout = firstActionLayout;
    this.secondActionLayout = secondActionLayout;
    this.thirdActionLayout = thirdActionLayout;
    this.fourthActionLayout = fourthActionLayout;
  }

  public abstract void setViewModel(ResearchMenuPresenter viewModel);

  public static ResearchMenuChoicesBottomSheetBinding bind(View view) {
    // Falls back to DataBindingUtil's default component, which is null unless the app registered
    // one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ResearchMenuChoicesBottomSheetBinding bind(View view,
      Object component) {
    // Delegates to ViewDataBinding's bind with this layout's id. The cast relies on the binding
    // for fragment_research_menu_choices_bottom_sheet being an instance of this class.
    return (ResearchMenuChoicesBottomSheetBinding)bind(component, view, R.layout.fragment_research_menu_choices_bottom_sheet);
  }
}
