/*
 * Holds typed references to the views of the fragment_profile layout, so callers reach each view
 * as a field instead of looking it up by id. The class is abstract, so what the static bind
 * methods return is a subclass instance. Those methods pass the root view and the fragment_profile
 * layout id to the data binding library and cast the result to this type. The constructor first
 * hands the binding component, root view and local field count to ViewDataBinding, then copies
 * every view argument into a public final field that is never reassigned. The one mutable value,
 * profileViewModel, is protected and is supplied through the abstract setProfileViewModel, which
 * callers can only invoke once bind has produced an instance.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatRatingBar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.flexbox.FlexboxLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.mapbox.mapboxsdk.maps.MapView;
import com.wang.avi.AVLoadingIndicatorView;

import de.hdodenhof.circleimageview.CircleImageView;

import im.ene.toro.widget.Container;

import net.cachapa.expandablelayout.ExpandableLayout;
import net.misaren.hit.models.main.profile.ProfileSectionsFragment;

public abstract class ProfileFragmentBinding extends ViewDataBinding {
  /**
   * Each public final field from here on holds one view of the bound layout. Because it is final,
   * it points at the same view object for the life of this binding, so callers change the view's
   * state, never the reference.
   */
  public final TextView titleText;

  public final CardView titleCard;

  /**
   * First of four ExpandableLayout fields, together with addressExpandable, historyExpandable and
   * expandableTwo; this class only stores them and never changes whether they are expanded.
   */
  public final ExpandableLayout detailsExpandable;

  /**
   * Declared as AppCompatImageView, while thumbnailImage and several other image fields are plain
   * ImageView and avatarCircle is a CircleImageView; each field exposes only the methods of its
   * declared type unless the caller casts.
   */
  public final AppCompatImageView avatarImage;

  public final TextView subtitleText;

  public final LinearLayout infoRow;

  public final TextView phoneText;

  public final TextView emailText;

  /**
   * A ViewStubProxy wraps a ViewStub rather than a finished view. Until the stub is inflated its
   * content does not exist, so callers check isInflated() or inflate through getViewStub() before
   * using getRoot(), and getViewStub() returns null once inflation has happened. Every other
   * ViewStubProxy field in this class follows the same rule.
   */
  public final ViewStubProxy stubPrimary;

  /**
   * The only field of type Container here; the binding keeps the reference and makes no calls on
   * it.
   */
  public final Container videoContainer;

  public final LinearLayout buttonRow;

  public final ExpandableLayout addressExpandable;

  public final AppCompatImageView editIcon;

  public final AppCompatImageView deleteIcon;

  /**
   * One of five AVLoadingIndicatorView fields, with loaderThree, loaderFour, loaderTwo and
   * contentLoader; nothing in this class shows, hides or starts any of them.
   */
  public final AVLoadingIndicatorView loadingIndicator;

  /**
   * Divider fields are declared as plain View, so only View methods such as setVisibility are
   * available on them without a cast.
   */
  public final View dividerTop;

  public final View dividerBottom;

  public final TextView captionText;

  public final ViewStubProxy stubSecondary;

  public final ImageView thumbnailImage;

  public final LinearLayout sectionLayout;

  public final TextView nameLabel;

  public final TextView birthLabel;

  public final ExpandableLayout historyExpandable;

  public final AppCompatImageView historyIcon;

  public final CardView historyCard;

  public final TextView historyTitle;

  public final LinearLayout historyRow;

  public final TextView historyDate;

  public final TextView historyStatus;

  public final ViewStubProxy stubHistory;

  public final AppCompatImageView infoIcon;

  public final ViewStubProxy stubAlerts;

  public final ViewStubProxy stubNotes;

  public final AppCompatImageView iconFour;

  public final AppCompatImageView iconFive;

  public final AppCompatImageView iconStart;

  public final AppCompatImageView iconMiddle;

  public final FrameLayout frameNine;

  public final ViewStubProxy stubFour;

  public final LinearLayout rowOne;

  public final TextView textThirtyFive;

  public final TextView textThirtySix;

  public final FrameLayout frameOne;

  public final Button actionButton;

  public final ViewStubProxy stubOne;

  /**
   * One of two FloatingActionButton fields, with fabAdd; this class attaches no click listener to
   * either.
   */
  public final FloatingActionButton fabSecondary;

  public final FrameLayout frameTwo;

  public final ImageView imageTen;

  public final AVLoadingIndicatorView loaderThree;

  public final FrameLayout frameFive;

  public final FrameLayout frameThree;

  public final CardView cardTwo;

  public final AppCompatImageView iconEnd;

  public final TextView textSeventeen;

  public final ConstraintLayout constraintTwo;

  public final CardView cardThree;

  public final AppCompatImageView iconExtra;

  public final TextView textEighteen;

  public final LinearLayout rowSixteen;

  public final LinearLayout rowTwo;

  public final LinearLayout rowThree;

  public final LinearLayout rowFour;

  public final FrameLayout frameFour;

  public final ImageView imageOne;

  public final ViewStubProxy stubTwo;

  public final LinearLayout rowSeventeen;

  public final TextView textOne;

  public final TextView textTwo;

  public final FlexboxLayout flexLayout;

  public final LinearLayout rowFive;

  public final ViewStubProxy stubFive;

  public final FrameLayout photoFrame;

  public final ImageView imageTwo;

  public final ImageView imageThree;

  public final ExpandableLayout expandableTwo;

  public final CardView footerCard;

  public final TextView textNineteen;

  public final AppCompatImageView iconSix;

  public final ImageView imageFour;

  public final ImageView imageFive;

  public final RelativeLayout relativeLayout;

  public final AVLoadingIndicatorView loaderFour;

  public final LinearLayout rowEighteen;

  public final TextView textTwenty;

  public final TextView textTwentyOne;

  public final TextView textTwentyTwo;

  public final View dividerTwo;

  public final FrameLayout actionFrame;

  public final FrameLayout frameSix;

  public final LinearLayout rowSix;

  public final LinearLayout rowSeven;

  public final LinearLayout rowEight;

  public final TextView textThree;

  public final TextView textTwentyThree;

  public final ConstraintLayout constraintThree;

  public final TextView textTwentyFour;

  public final TextView textFour;

  public final LinearLayout photoRow;

  public final LinearLayout rowNine;

  public final TextView textFive;

  public final TextView textTwentyFive;

  public final TextView textSix;

  public final LinearLayout rowTen;

  public final TextView textTwentySix;

  /**
   * Like stubPrimary, this is a stub proxy. photoFrame, photoRow, photoLabel and photoCaption are
   * ordinary views that already exist when the constructor runs, while the content behind this
   * stub exists only after inflation.
   */
  public final ViewStubProxy stubPhoto;

  public final ImageView imageSeven;

  public final LinearLayout rowEleven;

  public final TextView textTwentySeven;

  public final TextView photoLabel;

  public final LinearLayout rowTwelve;

  public final LinearLayout rowThirteen;

  public final LinearLayout rowFourteen;

  public final ViewStubProxy stubSix;

  public final View dividerThree;

  public final AppCompatButton appCompatButton;

  public final AVLoadingIndicatorView loaderTwo;

  public final TextView textSeven;

  public final TextView photoCaption;

  public final LinearLayout topRow;

  public final CoordinatorLayout coordinatorLayout;

  public final NestedScrollView scrollView;

  public final AVLoadingIndicatorView contentLoader;

  public final TextView textEight;

  /**
   * Stored as AppCompatRatingBar; its rating is neither read nor written in this class.
   */
  public final AppCompatRatingBar ratingBar;

  public final TextView textTwentyEight;

  public final View dividerMiddle;

  public final TextView textNine;

  public final TextView textTen;

  public final TextView textEleven;

  public final CircleImageView avatarCircle;

  public final LinearLayout rowFifteen;

  public final TextView textTwentyNine;

  public final ViewStubProxy stubAction;

  /**
   * Only the reference is stored here: no refresh listener and no refreshing state is set, so
   * whatever starts or stops the refresh indicator must do so through this field.
   */
  public final SwipeRefreshLayout refreshLayout;

  public final AppCompatImageView iconSeven;

  public final FloatingActionButton fabAdd;

  public final TextView textTwelve;

  public final TextView textThirty;

  public final FrameLayout frameSeven;

  public final TextView textThirteen;

  public final AppCompatCheckBox checkBox;

  public final AppCompatImageView footerIcon;

  public final ViewStubProxy stubThree;

  public final CardView topCard;

  public final FlexboxLayout flexTwo;

  public final AppCompatImageView topIcon;

  public final TextView textThirtyOne;

  public final FrameLayout contentFrame;

  public final ImageView imageEight;

  public final FrameLayout footerFrame;

  public final ImageView contentImage;

  public final TextView textThirtyTwo;

  public final TextView textFourteen;

  public final TextView textThirtyThree;

  public final TextView textThirtyFour;

  public final TextView footerText;

  public final TextView textFifteen;

  public final ConstraintLayout constraintLayout;

  /**
   * A MapView expects its host to forward lifecycle calls such as onCreate, onStart, onStop and
   * onDestroy. This binding makes none of those calls and only exposes the instance.
   */
  public final MapView mapView;

  public final ViewStubProxy stubSeven;

  public final FrameLayout footerFrameTwo;

  public final ImageView imageSix;

  public final LinearLayout rowNineteen;

  public final TextView textSixteen;

  public final TextView topText;

  public final FrameLayout frameEight;

  public final ImageView imageNine;

  /**
   * The only field that is neither final nor a view. It is protected so subclasses can reach it,
   * and it stays at Java's default of null until something assigns it, because no code in this
   * class writes it.
   */
  protected ProfileSectionsFragment profileViewModel;

  /**
   * Takes the binding component, the root view and the count of observable fields to track, then
   * every view in the same order as the field declarations. Arguments bind by position, so
   * swapping two arguments of the same type, such as titleText and subtitleText (both TextView),
   * still compiles but points each field at the other view.
   */
  protected ProfileFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView titleText, CardView titleCard, ExpandableLayout detailsExpandable,
      AppCompatImageView avatarImage, TextView subtitleText, LinearLayout infoRow,
      TextView phoneText, TextView emailText, ViewStubProxy stubPrimary, Container videoContainer,
      LinearLayout buttonRow, ExpandableLayout addressExpandable, AppCompatImageView editIcon,
      AppCompatImageView deleteIcon, AVLoadingIndicatorView loadingIndicator, View dividerTop,
      View dividerBottom, TextView captionText, ViewStubProxy stubSecondary, ImageView thumbnailImage,
      LinearLayout sectionLayout, TextView nameLabel, TextView birthLabel,
      ExpandableLayout historyExpandable, AppCompatImageView historyIcon, CardView historyCard,
      TextView historyTitle, LinearLayout historyRow, TextView historyDate, TextView historyStatus,
      ViewStubProxy stubHistory, AppCompatImageView infoIcon, ViewStubProxy stubAlerts,
      ViewStubProxy stubNotes, AppCompatImageView iconFour, AppCompatImageView iconFive,
      AppCompatImageView iconStart, AppCompatImageView iconMiddle, FrameLayout frameNine,
      ViewStubProxy stubFour, LinearLayout rowOne, TextView textThirtyFive, TextView textThirtySix,
      FrameLayout frameOne, Button actionButton, ViewStubProxy stubOne,
      FloatingActionButton fabSecondary, FrameLayout frameTwo, ImageView imageTen,
      AVLoadingIndicatorView loaderThree, FrameLayout frameFive, FrameLayout frameThree,
      CardView cardTwo, AppCompatImageView iconEnd, TextView textSeventeen,
      ConstraintLayout constraintTwo, CardView cardThree, AppCompatImageView iconExtra,
      TextView textEighteen, LinearLayout rowSixteen, LinearLayout rowTwo, LinearLayout rowThree,
      LinearLayout rowFour, FrameLayout frameFour, ImageView imageOne, ViewStubProxy stubTwo,
      LinearLayout rowSeventeen, TextView textOne, TextView textTwo, FlexboxLayout flexLayout,
      LinearLayout rowFive, ViewStubProxy stubFive, FrameLayout photoFrame, ImageView imageTwo,
      ImageView imageThree, ExpandableLayout expandableTwo, CardView footerCard,
      TextView textNineteen, AppCompatImageView iconSix, ImageView imageFour, ImageView imageFive,
      RelativeLayout relativeLayout, AVLoadingIndicatorView loaderFour, LinearLayout rowEighteen,
      TextView textTwenty, TextView textTwentyOne, TextView textTwentyTwo, View dividerTwo,
      FrameLayout actionFrame, FrameLayout frameSix, LinearLayout rowSix, LinearLayout rowSeven,
      LinearLayout rowEight, TextView textThree, TextView textTwentyThree,
      ConstraintLayout constraintThree, TextView textTwentyFour, TextView textFour,
      LinearLayout photoRow, LinearLayout rowNine, TextView textFive, TextView textTwentyFive,
      TextView textSix, LinearLayout rowTen, TextView textTwentySix, ViewStubProxy stubPhoto,
      ImageView imageSeven, LinearLayout rowEleven, TextView textTwentySeven, TextView photoLabel,
      LinearLayout rowTwelve, LinearLayout rowThirteen, LinearLayout rowFourteen,
      ViewStubProxy stubSix, View dividerThree, AppCompatButton appCompatButton,
      AVLoadingIndicatorView loaderTwo, TextView textSeven, TextView photoCaption,
      LinearLayout topRow, CoordinatorLayout coordinatorLayout, NestedScrollView scrollView,
      AVLoadingIndicatorView contentLoader, TextView textEight, AppCompatRatingBar ratingBar,
      TextView textTwentyEight, View dividerMiddle, TextView textNine, TextView textTen,
      TextView textEleven, CircleImageView avatarCircle, LinearLayout rowFifteen,
      TextView textTwentyNine, ViewStubProxy stubAction, SwipeRefreshLayout refreshLayout,
      AppCompatImageView iconSeven, FloatingActionButton fabAdd, TextView textTwelve,
      TextView textThirty, FrameLayout frameSeven, TextView textThirteen, AppCompatCheckBox checkBox,
      AppCompatImageView footerIcon, ViewStubProxy stubThree, CardView topCard,
      FlexboxLayout flexTwo, AppCompatImageView topIcon, TextView textThirtyOne,
      FrameLayout contentFrame, ImageView imageEight, FrameLayout footerFrame,
      ImageView contentImage, TextView textThirtyTwo, TextView textFourteen,
      TextView textThirtyThree, TextView textThirtyFour, TextView footerText, TextView textFifteen,
      ConstraintLayout constraintLayout, MapView mapView, ViewStubProxy stubSeven,
      FrameLayout footerFrameTwo, ImageView imageSix, LinearLayout rowNineteen,
      TextView textSixteen, TextView topText, FrameLayout frameEight, ImageView imageNine) {
    // Must be the first statement under Java's rules. It passes the component, root and local
    // field count to ViewDataBinding, which sizes its tracking of observable fields from
    // _localFieldCount and makes _root the value later returned by getRoot().
    super(_bindingComponent, _root, _localFieldCount);
    // Each parameter shadows the field of the same name, so the this. prefix is what makes the
    // assignment reach the field. Without it the parameter would be assigned to itself, and the
    // compiler would reject the constructor for leaving a final field unset.
    this.titleText = titleText;
    this.titleCard = titleCard;
    this.detailsExpandable = detailsExpandable;
    this.avatarImage = avatarImage;
    this.subtitleText = subtitleText;
    this.infoRow = infoRow;
    this.phoneText = phoneText;
    this.emailText = emailText;
    this.stubPrimary = stubPrimary;
    this.videoContainer = videoContainer;
    this.buttonRow = buttonRow;
    this.addressExpandable = addressExpandable;
    this.editIcon = editIcon;
    this.deleteIcon = deleteIcon;
    this.loadingIndicator = loadingIndicator;
    this.dividerTop = dividerTop;
    this.dividerBottom = dividerBottom;
    this.captionText = captionText;
    this.stubSecondary = stubSecondary;
    this.thumbnailImage = thumbnailImage;
    this.sectionLayout = sectionLayout;
    this.nameLabel = nameLabel;
    this.birthLabel = birthLabel;
    this.historyExpandable = historyExpandable;
    this.historyIcon = historyIcon;
    this.historyCard = historyCard;
    this.historyTitle = historyTitle;
    this.historyRow = historyRow;
    this.historyDate = historyDate;
    this.historyStatus = historyStatus;
    this.stubHistory = stubHistory;
    this.infoIcon = infoIcon;
    this.stubAlerts = stubAlerts;
    this.stubNotes = stubNotes;
    this.iconFour = iconFour;
    this.iconFive = iconFive;
    this.iconStart = iconStart;
    this.iconMiddle = iconMiddle;
    this.frameNine = frameNine;
    this.stubFour = stubFour;
    this.rowOne = rowOne;
    this.textThirtyFive = textThirtyFive;
    this.textThirtySix = textThirtySix;
    this.frameOne = frameOne;
    this.actionButton = actionButton;
    this.stubOne = stubOne;
    this.fabSecondary = fabSecondary;
    this.frameTwo = frameTwo;
    this.imageTen = imageTen;
    this.loaderThree = loaderThree;
    this.frameFive = frameFive;
    this.frameThree = frameThree;
    this.cardTwo = cardTwo;
    this.iconEnd = iconEnd;
    this.textSeventeen = textSeventeen;
    this.constraintTwo = constraintTwo;
    this.cardThree = cardThree;
    this.iconExtra = iconExtra;
    this.textEighteen = textEighteen;
    this.rowSixteen = rowSixteen;
    this.rowTwo = rowTwo;
    this.rowThree = rowThree;
    this.rowFour = rowFour;
    this.frameFour = frameFour;
    this.imageOne = imageOne;
    this.stubTwo = stubTwo;
    this.rowSeventeen = rowSeventeen;
    this.textOne = textOne;
    this.textTwo = textTwo;
    this.flexLayout = flexLayout;
    this.rowFive = rowFive;
    this.stubFive = stubFive;
    this.photoFrame = photoFrame;
    this.imageTwo = imageTwo;
    this.imageThree = imageThree;
    this.expandableTwo = expandableTwo;
    this.footerCard = footerCard;
    this.textNineteen = textNineteen;
    this.iconSix = iconSix;
    this.imageFour = imageFour;
    this.imageFive = imageFive;
    this.relativeLayout = relativeLayout;
    this.loaderFour = loaderFour;
    this.rowEighteen = rowEighteen;
    this.textTwenty = textTwenty;
    this.textTwentyOne = textTwentyOne;
    this.textTwentyTwo = textTwentyTwo;
    this.dividerTwo = dividerTwo;
    this.actionFrame = actionFrame;
    this.frameSix = frameSix;
    this.rowSix = rowSix;
    this.rowSeven = rowSeven;
    this.rowEight = rowEight;
    this.textThree = textThree;
    this.textTwentyThree = textTwentyThree;
    this.constraintThree = constraintThree;
    this.textTwentyFour = textTwentyFour;
    this.textFour = textFour;
    this.photoRow = photoRow;
    this.rowNine = rowNine;
    this.textFive = textFive;
    this.textTwentyFive = textTwentyFive;
    this.textSix = textSix;
    this.rowTen = rowTen;
    this.textTwentySix = textTwentySix;
    this.stubPhoto = stubPhoto;
    this.imageSeven = imageSeven;
    this.rowEleven = rowEleven;
    this.textTwentySeven = textTwentySeven;
    this.photoLabel = photoLabel;
    this.rowTwelve = rowTwelve;
    this.rowThirteen = rowThirteen;
    this.rowFourteen = rowFourteen;
    this.stubSix = stubSix;
    this.dividerThree = dividerThree;
    this.appCompatButton = appCompatButton;
    this.loaderTwo = loaderTwo;
    this.textSeven = textSeven;
    this.photoCaption = photoCaption;
    this.topRow = topRow;
    this.coordinatorLayout = coordinatorLayout;
    this.scrollView = scrollView;
    this.contentLoader = contentLoader;
    this.textEight = textEight;
    this.ratingBar = ratingBar;
    this.textTwentyEight = textTwentyEight;
    this.dividerMiddle = dividerMiddle;
    this.textNine = textNine;
    this.textTen = textTen;
    this.textEleven = textEleven;
    this.avatarCircle = avatarCircle;
    this.rowFifteen = rowFifteen;
    this.textTwentyNine = textTwentyNine;
    this.stubAction = stubAction;
    this.refreshLayout = refreshLayout;
    this.iconSeven = iconSeven;
    this.fabAdd = fabAdd;
    this.textTwelve = textTwelve;
    this.textThirty = textThirty;
    this.frameSeven = frameSeven;
    this.textThirteen = textThirteen;
    this.checkBox = checkBox;
    this.footerIcon = footerIcon;
    this.stubThree = stubThree;
    this.topCard = topCard;
    this.flexTwo = flexTwo;
    this.topIcon = topIcon;
    this.textThirtyOne = textThirtyOne;
    this.contentFrame = contentFrame;
    this.imageEight = imageEight;
    this.footerFrame = footerFrame;
    this.contentImage = contentImage;
    this.textThirtyTwo = textThirtyTwo;
    this.textFourteen = textFourteen;
    this.textThirtyThree = textThirtyThree;
    this.textThirtyFour = textThirtyFour;
    this.footerText = footerText;
    this.textFifteen = textFifteen;
    this.constraintLayout = constraintLayout;
    this.mapView = mapView;
    this.stubSeven = stubSeven;
    this.footerFrameTwo = footerFrameTwo;
    this.imageSix = imageSix;
    this.rowNineteen = rowNineteen;
    this.textSixteen = textSixteen;
    this.topText = topText;
    this.frameEight = frameEight;
    // This is the last field assignment. Java requires every final field to be assigned exactly
    // once in each constructor, so adding a view field means adding a parameter, a field and an
    // assignment in matching positions.
    this.imageNine = imageNine;
  }

  /**
   * Abstract, so how the value is received and used is defined by the subclass. This class
   * declares only that callers pass a ProfileSectionsFragment.
   */
  public abstract void setProfileViewModel(ProfileSectionsFragment profileViewModel);

  /**
   * A deprecated variant that takes the binding component explicitly as an Object. The library's
   * result is cast to this class, so a view whose binding is of another type fails with
   * ClassCastException.
   */
  @Deprecated
  public static ProfileFragmentBinding bind(View v, Object component) {
    // Passes the fragment_profile layout id so the library can match the view against that layout
    // and look up or create its binding.
    return (ProfileFragmentBinding) ViewDataBinding.bind(component, v, net.misaren.mhit.R.layout.fragment_profile);
  }

  /**
   * The preferred entry point. It uses DataBindingUtil.getDefaultComponent(), which is null unless
   * a default was set with DataBindingUtil.setDefaultComponent, and otherwise behaves exactly like
   * the two-argument bind.
   */
  public static ProfileFragmentBinding bind(View v) {
    return bind(v, DataBindingUtil.getDefaultComponent());
  }
}
