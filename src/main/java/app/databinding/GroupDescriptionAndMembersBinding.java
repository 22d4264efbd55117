/*
 * Holds typed references to the views of the group description and members fragment layout, so
 * callers reach them without looking each one up by id. It also declares a presenter setter that a
 * subclass implements to feed the layout. An instance comes from bind, which ties an already
 * inflated root view to this layout resource and casts the resulting binding. The constructor only
 * stores the views it is handed, and the final fields never change after that.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.ms.square.android.expandabletextview.ExpandableTextView;
import com.wang.avi.AVLoadingIndicatorView;

import net.misaren.hit.models.main.group.groupdetails.descriptionandmembers.GroupDescriptionAndMembersPresenter;
import net.misaren.mhit.R;

public abstract class GroupDescriptionAndMembersBinding extends ViewDataBinding {
  public final ImageButton backButton;

  public final TextView bottomText;

  public final LinearLayout firstListLayout;

  public final RecyclerView firstList;

  public final TextView contentTitle;

  public final LinearLayout secondListLayout;

  public final RecyclerView secondList;

  public final TextView emptyText;

  public final ConstraintLayout headerLayout;

  public final ExpandableTextView descriptionText;

  public final LinearLayout groupLayout;

  public final TextView groupTitle;

  public final View divider;

  public final LinearLayout thirdListLayout;

  public final RecyclerView thirdList;

  public final TextView infoText;

  public final CoordinatorLayout coordinatorLayout;

  public final NestedScrollView scrollView;

  public final LinearLayout fourthListLayout;

  public final RecyclerView fourthList;

  public final TextView membersTitle;

  public final AVLoadingIndicatorView loadingIndicator;

  public final SwipeRefreshLayout refreshLayout;

  public final View footerView;

  /**
   * Takes the binding component, the root view and the count of observable fields the binding
   * tracks, then the views in field order. Each view is stored exactly once, so a null passed here
   * leaves that field null for the binding's whole life.
   */
  protected GroupDescriptionAndMembersBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageButton backButton, TextView bottomText,
      LinearLayout firstListLayout, RecyclerView firstList, TextView contentTitle,
      LinearLayout secondListLayout, RecyclerView secondList, TextView emptyText,
      ConstraintLayout headerLayout, ExpandableTextView descriptionText, LinearLayout groupLayout,
      TextView groupTitle, View divider, LinearLayout thirdListLayout, RecyclerView thirdList,
      TextView infoText, CoordinatorLayout coordinatorLayout, NestedScrollView scrollView,
      LinearLayout fourthListLayout, RecyclerView fourthList, TextView membersTitle,
      AVLoadingIndicatorView loadingIndicator, SwipeRefreshLayout refreshLayout, View footerView) {
    // The base class has to be set up first: it keeps the component and root and sizes its
    // field-listener array from _localFieldCount before any view is assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.backButton = backButton;
    this.bottomText = bottomText;
    this.firstListLayout = firstListLayout;
    this.firstList = firstList;
    this.contentTitle = contentTitle;
    this.secondListLayout = secondListLayout;
    this.secondList = secondList;
    this.emptyText = emptyText;
    this.headerLayout = headerLayout;
    this.descriptionText = descriptionText;
    this.groupLayout = groupLayout;
    this.groupTitle = groupTitle;
    this.divider = divider;
    this.thirdListLayout = thirdListLayout;
    this.thirdList = thirdList;
    this.infoText = infoText;
    this.coordinatorLayout = coordinatorLayout;
    this.scrollView = scrollView;
    this.fourthListLayout = fourthListLayout;
    this.fourthList = fourthList;
    this.membersTitle = membersTitle;
    this.loadingIndicator = loadingIndicator;
    this.refreshLayout = refreshLayout;
    this.footerView = footerView;
  }

  /**
   * A concrete subclass implements this; it is how the presenter reaches the layout's binding
   * expressions.
   */
  public abstract void setViewModel(GroupDescriptionAndMembersPresenter viewModel);

  public static GroupDescriptionAndMembersBinding bind(View view) {
    // DataBindingUtil's default component stays null unless the app registers one, so callers who
    // never set it pass null on to the two-argument overload.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static GroupDescriptionAndMembersBinding bind(View view, Object component) {
    // The view must be the root of fragment_group_description_and_members. The cast assumes that
    // the binding created for that layout is a subclass of this type.
    return (GroupDescriptionAndMembersBinding)bind(component, view, R.layout.fragment_group_description_and_members);
  }
}
