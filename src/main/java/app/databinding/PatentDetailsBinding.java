/*
 * Declares the base binding type for the patent-details fragment layout. It holds one public final
 * reference per view that a concrete binding passes in, plus a protected PatentDetailsPresenter
 * slot. The concrete class supplies setPatentDetails and the binding logic. The static bind
 * methods look up the binding for an already inflated view through ViewDataBinding with the
 * fragment_patent_details layout ID, and the one-argument form uses the default
 * DataBindingComponent.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.flexbox.FlexboxLayout;
import com.wang.avi.AVLoadingIndicatorView;

import net.misaren.hit.models.main.profile.patent.patentdetails.PatentDetailsPresenter;
import net.misaren.mhit.R;

public abstract class PatentDetailsBinding extends ViewDataBinding {
  /**
   * View references are fixed at construction, so code that uses this binding can read them
   * directly without findViewById.
   */
  public final View headerView;

  public final View overlayView;

  public final LinearLayout emptyLayout;

  public final RecyclerView recyclerView;

  public final TextView titleText;

  public final LinearLayout contentLayout;

  public final ImageView iconImage;

  public final ConstraintLayout detailsLayout;

  public final TextView subtitleText;

  public final LinearLayout tagsLayout;

  public final TextView dateText;

  public final TextView nameText;

  public final TextView numberText;

  public final TextView statusText;

  public final FlexboxLayout chipsLayout;

  public final ConstraintLayout infoLayout;

  public final LinearLayout sectionLayout;

  public final CoordinatorLayout coordinatorLayout;

  public final NestedScrollView scrollView;

  public final TextView fieldOneText;

  public final TextView fieldTwoText;

  public final TextView fieldThreeText;

  public final TextView fieldFourText;

  public final LinearLayout listLayout;

  public final RecyclerView secondRecyclerView;

  public final TextView sectionTitleText;

  public final AVLoadingIndicatorView loadingIndicator;

  public final SwipeRefreshLayout refreshLayout;

  public final TextView labelOneText;

  public final TextView labelTwoText;

  public final TextView labelThreeText;

  public final LinearLayout leftLayout;

  public final LinearLayout rightLayout;

  public final TextView valueText;

  public final TextView actionText;

  /**
   * This slot holds the presenter passed to setPatentDetails. It is protected, so only the
   * concrete binding and code in this package read it.
   */
  protected PatentDetailsPresenter mPatentDetails;

  /**
   * Parameters are matched by position with the arguments the concrete binding passes. Many share
   * a type, such as the TextViews, so swapping two still compiles but silently assigns the wrong
   * views.
   */
  protected PatentDetailsBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                 View headerView, View overlayView, LinearLayout emptyLayout,
                                 RecyclerView recyclerView, TextView titleText,
                                 LinearLayout contentLayout, ImageView iconImage,
                                 ConstraintLayout detailsLayout, TextView subtitleText,
                                 LinearLayout tagsLayout, TextView dateText, TextView nameText,
                                 TextView numberText, TextView statusText,
                                 FlexboxLayout chipsLayout, ConstraintLayout infoLayout,
                                 LinearLayout sectionLayout, CoordinatorLayout coordinatorLayout,
                                 NestedScrollView scrollView, TextView fieldOneText,
                                 TextView fieldTwoText, TextView fieldThreeText,
                                 TextView fieldFourText, LinearLayout listLayout,
                                 RecyclerView secondRecyclerView, TextView sectionTitleText,
                                 AVLoadingIndicatorView loadingIndicator,
                                 SwipeRefreshLayout refreshLayout, TextView labelOneText,
                                 TextView labelTwoText, TextView labelThreeText,
                                 LinearLayout leftLayout, LinearLayout rightLayout,
                                 TextView valueText, TextView actionText) {
    // _localFieldCount goes to ViewDataBinding, which uses it to size its tracking of observable
    // fields.
    super(_bindingComponent, _root, _localFieldCount);
    this.headerView = headerView;
    this.overlayView = overlayView;
    this.emptyLayout = emptyLayout;
    this.recyclerView = recyclerView;
    this.titleText = titleText;
    this.contentLayout = contentLayout;
    this.iconImage = iconImage;
    this.detailsLayout = detailsLayout;
    this.subtitleText = subtitleText;
    this.tagsLayout = tagsLayout;
    this.dateText = dateText;
    this.nameText = nameText;
    this.numberText = numberText;
    this.statusText = statusText;
    this.chipsLayout = chipsLayout;
    this.infoLayout = infoLayout;
    this.sectionLayout = sectionLayout;
    this.coordinatorLayout = coordinatorLayout;
    this.scrollView = scrollView;
    this.fieldOneText = fieldOneText;
    this.fieldTwoText = fieldTwoText;
    this.fieldThreeText = fieldThreeText;
    this.fieldFourText = fieldFourText;

    // The assignments only copy the given references and add no checks, so a null argument leaves
    // the matching field null.
    this.listLayout = listLayout;
    this.secondRecyclerView = secondRecyclerView;
    this.sectionTitleText = sectionTitleText;
    this.loadingIndicator = loadingIndicator;

    this.refreshLayout = refreshLayout;
    this.labelOneText = labelOneText;
    this.labelTwoText = labelTwoText;
    this.labelThreeText = labelThreeText;
    this.leftLayout = leftLayout;
    this.rightLayout = rightLayout;
    this.valueText = valueText;
    this.actionText = actionText;
  }

  /**
   * Each concrete binding decides how the presenter is stored and which views it updates.
   */
  public abstract void setPatentDetails(PatentDetailsPresenter patentDetails);

  @Deprecated
  public static PatentDetailsBinding bind(View view, Object component) {
    // The result is cast to this type. If the view's layout maps to another binding class, the
    // cast throws ClassCastException.
    return (PatentDetailsBinding) ViewDataBinding.bind(component, view, R.layout.fragment_patent_details);
  }

  public static PatentDetailsBinding bind(View view) {
    // The default component from DataBindingUtil is passed on, so callers without a custom
    // component can use this overload.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
}
