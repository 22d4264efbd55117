/*
 * Holds the views of the group details layout as public final fields, filled once by the protected
 * constructor from arguments a subclass passes in order, plus a presenter that only a subclass can
 * store. The one-argument bind fetches the default component from DataBindingUtil and hands it to
 * the deprecated overload. That overload asks ViewDataBinding.bind to build a binding for the view
 * against the group details layout, then casts the result. A caller gets the binding first and
 * then supplies the presenter through setViewModel, since this class never assigns it.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;
import com.wang.avi.AVLoadingIndicatorView;

import de.hdodenhof.circleimageview.CircleImageView;

import net.misaren.hit.models.main.group.groupdetails.GroupDetailsPresenter;
import net.misaren.hit.utility.CustomViewPager;
import net.misaren.hit.utility.StickyScrollView;
import net.misaren.mhit.R;

/**
 * Base binding for the group details screen. It holds header, tab, pager, list-state and avatar
 * views for fragment_group_details.
 */
public abstract class GroupDetailsBinding extends ViewDataBinding {
  /**
   * Each view field is public final, so callers may read any view directly but can never replace
   * one; after construction only the presenter field can change.
   */
  public final LinearLayout headerLayout;

  public final LinearLayout contentLayout;

  public final Button actionButton;

  public final ConstraintLayout mainLayout;

  public final ImageView coverImage;

  public final ImageView profileImage;

  public final View overlayView;

  public final ImageView backImage;

  public final FloatingActionButton fab;

  public final CircleImageView groupAvatar;

  public final ImageView editImage;

  public final TextView nameText;

  public final ImageView shareImage;

  public final Button joinButton;

  public final LinearLayout membersLayout;

  public final CoordinatorLayout coordinatorLayout;

  public final TextView descriptionText;

  public final ImageView infoImage;

  public final LinearLayout infoLayout;

  public final StickyScrollView scrollView;

  public final View dividerTop;

  public final View dividerBottom;

  public final LinearLayout tabContainer;

  public final LinearLayout postsLayout;

  public final TextView statusText;

  public final TextView postsTitleText;

  public final TextView postsCountText;

  public final ImageView menuImage;

  public final LinearLayout emptyLayout;

  public final AVLoadingIndicatorView progressBar;

  public final AVLoadingIndicatorView loadMoreProgress;

  public final SwipeRefreshLayout swipeRefreshLayout;

  public final CircleImageView adminAvatar;

  public final TabLayout tabLayout;

  public final CircleImageView ownerAvatar;

  public final CustomViewPager viewPager;

  public final View bottomDivider;

  /**
   * This class never assigns the presenter, so it stays null until a subclass stores one, for
   * example inside setViewModel; code reading it must allow for null.
   */
  protected GroupDetailsPresenter viewModel;

  /**
   * Takes 38 views positionally after the three framework arguments. Many share a type: ImageView,
   * LinearLayout, View, TextView, CircleImageView, and two AVLoadingIndicatorView. Misordered
   * arguments of the same type compile but bind the wrong view, for example dividerTop and
   * dividerBottom, or progressBar and loadMoreProgress. Any change to this list must be matched
   * exactly in the subclass that supplies the bindings array.
   */
  protected GroupDetailsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout headerLayout, LinearLayout contentLayout, Button actionButton,
      ConstraintLayout mainLayout, ImageView coverImage, ImageView profileImage, View overlayView,
      ImageView backImage, FloatingActionButton fab, CircleImageView groupAvatar,
      ImageView editImage, TextView nameText, ImageView shareImage, Button joinButton,
      LinearLayout membersLayout, CoordinatorLayout coordinatorLayout, TextView descriptionText,
      ImageView infoImage, LinearLayout infoLayout, StickyScrollView scrollView, View dividerTop,
      View dividerBottom, LinearLayout tabContainer, LinearLayout postsLayout, TextView statusText,
      TextView postsTitleText, TextView postsCountText, ImageView menuImage,
      LinearLayout emptyLayout, AVLoadingIndicatorView progressBar,
      AVLoadingIndicatorView loadMoreProgress, SwipeRefreshLayout swipeRefreshLayout,
      CircleImageView adminAvatar, TabLayout tabLayout, CircleImageView ownerAvatar,
      CustomViewPager viewPager, View bottomDivider) {
    // The framework constructor must run first; _localFieldCount sets how many observable local
    // fields ViewDataBinding tracks for this binding, and the subclass chooses that number.
    super(_bindingComponent, _root, _localFieldCount);
    // No argument is checked for null; a missing view is stored as null and only fails when a
    // caller later uses that field.
    this.headerLayout = headerLayout;
    this.contentLayout = contentLayout;
    this.actionButton = actionButton;
    this.mainLayout = mainLayout;
    this.coverImage = coverImage;
    this.profileImage = profileImage;
    this.overlayView = overlayView;
    this.backImage = backImage;
    this.fab = fab;
    this.groupAvatar = groupAvatar;
    this.editImage = editImage;
    this.nameText = nameText;
    this.shareImage = shareImage;
    this.joinButton = joinButton;
    this.membersLayout = membersLayout;
    this.coordinatorLayout = coordinatorLayout;
    this.descriptionText = descriptionText;
    this.infoImage = infoImage;
    this.infoLayout = infoLayout;
    this.scrollView = scrollView;
    this.dividerTop = dividerTop;
    this.dividerBottom = dividerBottom;
    this.tabContainer = tabContainer;
    this.postsLayout = postsLayout;
    this.statusText = statusText;
    this.postsTitleText = postsTitleText;
    this.postsCountText = postsCountText;
    this.menuImage = menuImage;
    this.emptyLayout = emptyLayout;
    this.progressBar = progressBar;
    this.loadMoreProgress = loadMoreProgress;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.adminAvatar = adminAvatar;
    this.tabLayout = tabLayout;
    this.ownerAvatar = ownerAvatar;
    this.viewPager = viewPager;
    this.bottomDivider = bottomDivider;
  }

  /**
   * The only way to set the protected presenter field from outside the package hierarchy.
   */
  public abstract void setViewModel(GroupDetailsPresenter viewModel);

  /**
   * Both bind overloads end in the same layout binding and cast, so this one differs only in using
   * the default component.
   */
  public static GroupDetailsBinding bind(View view) {
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  /**
   * Binds against R.layout.fragment_group_details; the cast assumes the result is this type.
   */
  @Deprecated
  public static GroupDetailsBinding bind(View view, Object component) {
    // A null result passes through the cast as null, while a binding of another class throws
    // ClassCastException here.
    return (GroupDetailsBinding)ViewDataBinding.bind(component, view, R.layout.fragment_group_details);
  }
}
