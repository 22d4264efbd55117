/*
 * Declares the view fields of the research information layout plus one protected presenter field
 * for subclasses. The protected constructor passes the binding component, root and local field
 * count to ViewDataBinding, then stores each of its 37 view arguments in the field of the same
 * name. bind(View) goes through bindTo with the default component, which asks ViewDataBinding.bind
 * for a binding of fragment_research_information and casts the result to this type.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.flexbox.FlexboxLayout;
import com.wang.avi.AVLoadingIndicatorView;

import de.hdodenhof.circleimageview.CircleImageView;

import net.misaren.hit.models.main.research.researchinforamtion.ResearchInformationPresenter;
import net.misaren.mhit.R;

/**
 * Holds the views of fragment_research_information. Every field is final and is set once by the
 * constructor.
 */
public abstract class FragmentResearchInformationBinding extends ViewDataBinding {
  /**
   * rootLayout, contentLayout and headerLayout are all ConstraintLayout, so only their positions
   * tell them apart.
   */
  public final ConstraintLayout rootLayout;

  public final AppCompatButton actionButton;

  /**
   * Typed as plain View, like shadowView and overlayView, so any view class can fill these
   * positions.
   */
  public final View divider;

  /**
   * The first of 15 TextView fields, the most common type in this class.
   */
  public final TextView titleText;

  public final ConstraintLayout contentLayout;

  public final LinearLayout infoContainer;

  public final FrameLayout frameContainer;

  public final View shadowView;

  public final TextView subtitleText;

  public final CardView infoCard;

  public final ConstraintLayout headerLayout;

  public final RecyclerView researchRecyclerView;

  public final TextView durationText;

  public final TextView participantsText;

  public final FlexboxLayout tagsLayout;

  public final ImageView avatarImage;

  public final View overlayView;

  /**
   * The only AppCompatImageView; the other images are ImageView apart from profileImage, so only
   * this field offers AppCompat image methods without a cast.
   */
  public final AppCompatImageView backImage;

  public final NestedScrollView scrollView;

  public final AVLoadingIndicatorView progressBar;

  public final ImageView logoImage;

  public final TextView statusText;

  public final TextView dateText;

  public final ImageView arrowImage;

  public final TextView locationText;

  public final TextView footerText;

  public final SwipeRefreshLayout refreshLayout;

  public final TextView codeText;

  public final TextView codeLabelText;

  public final ImageView shareImage;

  public final TextView priceText;

  public final TextView priceLabelText;

  /**
   * The parameter is typed CircleImageView, so a caller must pass that class or a subclass; a
   * plain ImageView is rejected at compile time.
   */
  public final CircleImageView profileImage;

  /**
   * joinButton and actionButton are the two AppCompatButton fields, told apart only by position.
   */
  public final AppCompatButton joinButton;

  public final TextView ownerNameText;

  public final TextView ownerRoleText;

  public final TextView ownerInfoText;

  /**
   * Protected so subclasses can store and read the presenter. Nothing in this class assigns it.
   */
  protected ResearchInformationPresenter mViewModel;

  /**
   * Arguments are matched by position only. Many neighbours share a type, such as durationText and
   * participantsText, or codeText and codeLabelText. A swap compiles and binds the wrong view
   * without any error.
   */
  protected FragmentResearchInformationBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout rootLayout, AppCompatButton actionButton, View divider,
      TextView titleText, ConstraintLayout contentLayout, LinearLayout infoContainer,
      FrameLayout frameContainer, View shadowView, TextView subtitleText, CardView infoCard,
      ConstraintLayout headerLayout, RecyclerView researchRecyclerView, TextView durationText,
      TextView participantsText, FlexboxLayout tagsLayout, ImageView avatarImage, View overlayView,
      AppCompatImageView backImage, NestedScrollView scrollView,
      AVLoadingIndicatorView progressBar, ImageView logoImage, TextView statusText,
      TextView dateText, ImageView arrowImage, TextView locationText, TextView footerText,
      SwipeRefreshLayout refreshLayout, TextView codeText, TextView codeLabelText,
      ImageView shareImage, TextView priceText, TextView priceLabelText, CircleImageView profileImage,
      AppCompatButton joinButton, TextView ownerNameText, TextView ownerRoleText,
      TextView ownerInfoText) {
    // Java assigns these fields only after the super call returns, so every view field is still
    // null while the base constructor runs.
    super(_bindingComponent, _root, _localFieldCount);
    // Nothing tests for null, so a null argument leaves that final field null for the life of the
    // binding.
    this.rootLayout = rootLayout;
    this.actionButton = actionButton;
    this.divider = divider;
    this.titleText = titleText;
    this.contentLayout = contentLayout;
    this.infoContainer = infoContainer;
    this.frameContainer = frameContainer;
    this.shadowView = shadowView;
    this.subtitleText = subtitleText;
    this.infoCard = infoCard;
    this.headerLayout = headerLayout;
    this.researchRecyclerView = researchRecyclerView;
    this.durationText = durationText;
    this.participantsText = participantsText;
    this.tagsLayout = tagsLayout;
    this.avatarImage = avatarImage;
    this.overlayView = overlayView;
    this.backImage = backImage;
    this.scrollView = scrollView;
    this.progressBar = progressBar;
    this.logoImage = logoImage;
    this.statusText = statusText;
    this.dateText = dateText;
    this.arrowImage = arrowImage;
    this.locationText = locationText;
    this.footerText = footerText;
    this.refreshLayout = refreshLayout;
    this.codeText = codeText;
    this.codeLabelText = codeLabelText;
    this.shareImage = shareImage;
    this.priceText = priceText;
    this.priceLabelText = priceLabelText;
    this.profileImage = profileImage;
    this.joinButton = joinButton;
    this.ownerNameText = ownerNameText;
    this.ownerRoleText = ownerRoleText;
    // The constructor ends here without setting mViewModel, so a new binding holds no presenter
    // until a subclass stores one.
    this.ownerInfoText = ownerInfoText;
  }

  /**
   * Abstract, so each subclass decides how the presenter is stored.
   */
  public abstract void setViewModel(ResearchInformationPresenter viewModel);

  public static FragmentResearchInformationBinding bind(View view) {
    // getDefaultComponent() returns the component set on DataBindingUtil, which is null when none
    // has been set.
    return bindTo(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Deprecated; prefer bind(View). The cast requires the view to come from
   * fragment_research_information.
   */
  @Deprecated
  public static FragmentResearchInformationBinding bindTo(View view, Object component) {
    // Uses the protected static ViewDataBinding.bind helper with this layout's id; a binding of
    // any other type would make this cast throw ClassCastException.
    return (FragmentResearchInformationBinding)bind(component, view, R.layout.fragment_research_information);
  }
}
