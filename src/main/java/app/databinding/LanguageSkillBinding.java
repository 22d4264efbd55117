/*
 * Typed binding for the language skill layout that exposes a list, swipe-to-refresh container,
 * floating action button, loading indicator, and header, footer and empty views as final fields.
 * Setting a LanguageSkillPresenter is declared abstract for a subclass to fill in. bind(view)
 * attaches to an already inflated view through the default binding component.
 */
package app.databinding;

import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.wang.avi.AVLoadingIndicatorView;

import net.misaren.hit.models.main.profile.languageskill.LanguageSkillPresenter;
import net.misaren.mhit.R;

public abstract class LanguageSkillBinding extends ViewDataBinding {
  public final FloatingActionButton fab;

  public final View headerView;

  public final CoordinatorLayout coordinatorLayout3;

  public final AVLoadingIndicatorView loadingIndicator4;

  public final RecyclerView recyclerView;

  public final SwipeRefreshLayout swipeRefresh;

  public final View footerView;

  public final View emptyView;

  /**
   * Protected holder available to a subclass for the presenter passed to setViewModel.
   */
  protected LanguageSkillPresenter mViewModel;

  /**
   * Forwards the component, root and local field count to ViewDataBinding before copying each of
   * the eight views into its final field, so the fields are fixed once construction ends.
   */
  protected LanguageSkillBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FloatingActionButton fab, View headerView, CoordinatorLayout coordinatorLayout3,
      AVLoadingIndicatorView loadingIndicator4, RecyclerView recyclerView,
      SwipeRefreshLayout swipeRefresh, View footerView, View emptyView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.fab = fab;
    this.headerView = headerView;
    this.coordinatorLayout3 = coordinatorLayout3;
    this.loadingIndicator4 = loadingIndicator4;
    this.recyclerView = recyclerView;
    this.swipeRefresh = swipeRefresh;
    this.footerView = footerView;
    this.emptyView = emptyView;
  }

  public abstract void setViewModel(LanguageSkillPresenter viewModel);

  /**
   * Binds rather than inflates: the given view is bound to fragment_language_skill with the given
   * component and the result is cast to this type.
   */
  @Deprecated
  public static LanguageSkillBinding inflate(android.view.View view, Object component) {
    return (LanguageSkillBinding) ViewDataBinding.bind(component, view, R.layout.fragment_language_skill);
  }

  /**
   * Delegates to inflate with the default component from DataBindingUtil.
   */
  public static LanguageSkillBinding bind(android.view.View view) {
    return inflate(view, DataBindingUtil.getDefaultComponent());
  }
}
