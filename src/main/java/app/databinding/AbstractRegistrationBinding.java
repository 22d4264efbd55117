/*
 * Holds references to the views of one registration layout, each in a public final field, plus a
 * nullable presenter slot. The constructor copies every view argument into the field of the same
 * name, so once construction ends, callers read views straight from these fields instead of
 * searching the hierarchy. The view fields are fixed from then on. The presenter is the only value
 * that moves, and it moves only through the abstract setter that each subclass implements.
 */
package app.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.wang.avi.AVLoadingIndicatorView;

import net.misaren.hit.models.registration.RegistrationPresenter;

/**
 * Abstract binding for a registration layout. A subclass finds each view, passes it to the
 * constructor, and binds the presenter through setRegistrationModel.
 */
public abstract class AbstractRegistrationBinding extends ViewDataBinding {
  @NonNull
  public final RadioGroup radioGroup;

  /**
   * Switch is the only field of its type, so the compiler will reject any other view type passed
   * into this slot.
   */
  @NonNull
  public final Switch switchControl;

  @NonNull
  public final ImageView imageView;

  /**
   * This is one of eleven TextInputEditText fields, from inputText to inputTextEleventh.
   * TextInputEditText extends EditText, so a TextInputEditText also compiles in any of the three
   * EditText slots. A mix-up between these two groups would not be caught.
   */
  @NonNull
  public final TextInputEditText inputText;

  @NonNull
  public final TextInputLayout inputLayout;

  /**
   * This is one of nine TextView fields, spread through the list. Only their position in the
   * argument list decides which view lands in which field.
   */
  @NonNull
  public final TextView labelText;

  @NonNull
  public final RadioButton radioButton;

  @NonNull
  public final TextView captionText;

  /**
   * checkBox and checkBoxSecond share a type and sit next to each other, so swapping them compiles
   * silently.
   */
  @NonNull
  public final CheckBox checkBox;

  @NonNull
  public final CheckBox checkBoxSecond;

  @NonNull
  public final TextView hintText;

  @NonNull
  public final TextInputEditText inputTextSecond;

  /**
   * This is one of eight RelativeLayout fields. Along with the seven AVLoadingIndicatorView and
   * five TextInputLayout fields, these repeated types are where a shifted argument is most likely
   * to go unnoticed.
   */
  @NonNull
  public final RelativeLayout containerLayout;

  @NonNull
  public final AVLoadingIndicatorView loadingIndicator;

  @NonNull
  public final TextInputLayout inputLayoutSecond;

  @NonNull
  public final EditText editText;

  @NonNull
  public final TextInputEditText inputTextThird;

  @NonNull
  public final RelativeLayout containerLayoutSecond;

  @NonNull
  public final AVLoadingIndicatorView loadingIndicatorSecond;

  @NonNull
  public final TextInputLayout inputLayoutThird;

  /**
   * Declared as plain View, this slot accepts any view at all. The compiler cannot catch a wrong
   * argument here or in dividerViewSecond.
   */
  @NonNull
  public final View dividerView;

  /**
   * This is one of six LinearLayout fields, from linearLayout to linearLayoutSixth. They are
   * interleaved with other types, so the number at the end of the name is the only guide to the
   * matching parameter.
   */
  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final RelativeLayout containerLayoutThird;

  @NonNull
  public final AVLoadingIndicatorView loadingIndicatorThird;

  @NonNull
  public final EditText editTextSecond;

  @NonNull
  public final RadioButton radioButtonSecond;

  @NonNull
  public final TextInputEditText inputTextFourth;

  /**
   * This is one of five ConstraintLayout fields. Like the LinearLayout group, any of them can take
   * another's argument without a compile error.
   */
  @NonNull
  public final ConstraintLayout constraintContainer;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final RadioButton radioButtonThird;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView descriptionText;

  /**
   * This is the only AppCompatImageView field. AppCompatImageView extends ImageView, so it also
   * fits any of the five ImageView slots. A plain ImageView cannot fill this one.
   */
  @NonNull
  public final AppCompatImageView appIconImage;

  @NonNull
  public final TextInputEditText inputTextFifth;

  @NonNull
  public final LinearLayout linearLayoutSecond;

  @NonNull
  public final LinearLayout linearLayoutThird;

  @NonNull
  public final ConstraintLayout constraintContainerSecond;

  @NonNull
  public final RadioButton radioButtonFourth;

  @NonNull
  public final View dividerViewSecond;

  @NonNull
  public final ImageView iconImageSecond;

  @NonNull
  public final TextInputEditText inputTextSixth;

  @NonNull
  public final TextInputEditText inputTextSeventh;

  @NonNull
  public final RelativeLayout containerLayoutFourth;

  @NonNull
  public final LinearLayout linearLayoutFourth;

  @NonNull
  public final ImageView iconImageThird;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final ConstraintLayout constraintContainerThird;

  @NonNull
  public final LinearLayout linearLayoutFifth;

  @NonNull
  public final ConstraintLayout constraintContainerFourth;

  /**
   * This is the second of two RadioGroup fields. Either one accepts the other's view.
   */
  @NonNull
  public final RadioGroup radioGroupSecond;

  @NonNull
  public final TextInputEditText inputTextEighth;

  /**
   * This is the only NestedScrollView field, so its argument position is checked by type.
   */
  @NonNull
  public final NestedScrollView nestedScroll;

  @NonNull
  public final EditText editTextThird;

  @NonNull
  public final AVLoadingIndicatorView loadingIndicatorFourth;

  @NonNull
  public final ConstraintLayout constraintContainerFifth;

  @NonNull
  public final TextInputEditText inputTextNinth;

  @NonNull
  public final TextInputLayout inputLayoutFourth;

  @NonNull
  public final RelativeLayout containerLayoutFifth;

  @NonNull
  public final AVLoadingIndicatorView loadingIndicatorFifth;

  @NonNull
  public final LinearLayout linearLayoutSixth;

  @NonNull
  public final TextInputEditText inputTextTenth;

  @NonNull
  public final TextInputLayout inputLayoutFifth;

  @NonNull
  public final RelativeLayout containerLayoutSixth;

  @NonNull
  public final AVLoadingIndicatorView loadingIndicatorSixth;

  @NonNull
  public final TextView captionTextSecond;

  @NonNull
  public final ImageView iconImageFourth;

  @NonNull
  public final RelativeLayout containerLayoutSeventh;

  @NonNull
  public final AVLoadingIndicatorView loadingIndicatorSeventh;

  @NonNull
  public final TextView captionTextThird;

  @NonNull
  public final TextInputEditText inputTextEleventh;

  /**
   * This is the last view field. It pairs with the final constructor parameter and the final
   * assignment, and all three must move together when views are added or removed.
   */
  @NonNull
  public final RelativeLayout containerLayoutEighth;

  /**
   * This is the only mutable field. It stays null until setRegistrationModel is called, so any
   * code that reads it must handle null.
   */
  @Nullable
  protected RegistrationPresenter registrationModel;

  /**
   * Parameters arrive in the same order as the fields. Many share a type (TextInputEditText,
   * RelativeLayout, AVLoadingIndicatorView, TextView), so two neighbours can be swapped without a
   * compile error. Keep the positions aligned with the caller.
   */
  protected AbstractRegistrationBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RadioGroup radioGroup, Switch switchControl, ImageView imageView,
      TextInputEditText inputText, TextInputLayout inputLayout, TextView labelText,
      RadioButton radioButton, TextView captionText, CheckBox checkBox, CheckBox checkBoxSecond,
      TextView hintText, TextInputEditText inputTextSecond, RelativeLayout containerLayout,
      AVLoadingIndicatorView loadingIndicator, TextInputLayout inputLayoutSecond, EditText editText,
      TextInputEditText inputTextThird, RelativeLayout containerLayoutSecond,
      AVLoadingIndicatorView loadingIndicatorSecond, TextInputLayout inputLayoutThird,
      View dividerView, LinearLayout linearLayout, ImageView iconImage,
      RelativeLayout containerLayoutThird, AVLoadingIndicatorView loadingIndicatorThird,
      EditText editTextSecond, RadioButton radioButtonSecond, TextInputEditText inputTextFourth,
      ConstraintLayout constraintContainer, TextView titleText, RadioButton radioButtonThird,
      TextView subtitleText, TextView descriptionText, AppCompatImageView appIconImage,
      TextInputEditText inputTextFifth, LinearLayout linearLayoutSecond,
      LinearLayout linearLayoutThird, ConstraintLayout constraintContainerSecond,
      RadioButton radioButtonFourth, View dividerViewSecond, ImageView iconImageSecond,
      TextInputEditText inputTextSixth, TextInputEditText inputTextSeventh,
      RelativeLayout containerLayoutFourth, LinearLayout linearLayoutFourth,
      ImageView iconImageThird, TextView statusText, ConstraintLayout constraintContainerThird,
      LinearLayout linearLayoutFifth, ConstraintLayout constraintContainerFourth,
      RadioGroup radioGroupSecond, TextInputEditText inputTextEighth, NestedScrollView nestedScroll,
      EditText editTextThird, AVLoadingIndicatorView loadingIndicatorFourth,
      ConstraintLayout constraintContainerFifth, TextInputEditText inputTextNinth,
      TextInputLayout inputLayoutFourth, RelativeLayout containerLayoutFifth,
      AVLoadingIndicatorView loadingIndicatorFifth, LinearLayout linearLayoutSixth,
      TextInputEditText inputTextTenth, TextInputLayout inputLayoutFifth,
      RelativeLayout containerLayoutSixth, AVLoadingIndicatorView loadingIndicatorSixth,
      TextView captionTextSecond, ImageView iconImageFourth, RelativeLayout containerLayoutSeventh,
      AVLoadingIndicatorView loadingIndicatorSeventh, TextView captionTextThird,
      TextInputEditText inputTextEleventh, RelativeLayout containerLayoutEighth) {
    // Java requires this call first. The base class gets the binding component, the root view and
    // _localFieldCount, which sizes its tracking of observable fields. The subclasses in this
    // package pass 0.
    super(_bindingComponent, _root, _localFieldCount);
    // These are plain copies with no validation. Each field holds exactly the reference passed in,
    // and nothing reassigns it afterwards.
    this.radioGroup = radioGroup;
    // The assignments follow the field order. Reordering them changes nothing, but if one is
    // deleted, a final field is left unassigned, which Java rejects at compile time.
    this.switchControl = switchControl;
    this.imageView = imageView;
    this.inputText = inputText;
    this.inputLayout = inputLayout;
    this.labelText = labelText;
    this.radioButton = radioButton;
    this.captionText = captionText;
    this.checkBox = checkBox;
    this.checkBoxSecond = checkBoxSecond;
    this.hintText = hintText;
    this.inputTextSecond = inputTextSecond;
    this.containerLayout = containerLayout;
    // The argument is stored without touching the indicator, so whatever visibility or animation
    // state it has in the inflated layout is kept.
    this.loadingIndicator = loadingIndicator;
    this.inputLayoutSecond = inputLayoutSecond;
    this.editText = editText;
    this.inputTextThird = inputTextThird;
    this.containerLayoutSecond = containerLayoutSecond;
    this.loadingIndicatorSecond = loadingIndicatorSecond;
    this.inputLayoutThird = inputLayoutThird;
    this.dividerView = dividerView;
    this.linearLayout = linearLayout;
    this.iconImage = iconImage;
    this.containerLayoutThird = containerLayoutThird;
    this.loadingIndicatorThird = loadingIndicatorThird;
    this.editTextSecond = editTextSecond;
    this.radioButtonSecond = radioButtonSecond;
    this.inputTextFourth = inputTextFourth;
    this.constraintContainer = constraintContainer;
    this.titleText = titleText;
    this.radioButtonThird = radioButtonThird;
    this.subtitleText = subtitleText;
    this.descriptionText = descriptionText;
    // The field keeps the AppCompatImageView type, so callers can use its subtype methods without
    // a cast.
    this.appIconImage = appIconImage;
    this.inputTextFifth = inputTextFifth;
    this.linearLayoutSecond = linearLayoutSecond;
    this.linearLayoutThird = linearLayoutThird;
    this.constraintContainerSecond = constraintContainerSecond;
    this.radioButtonFourth = radioButtonFourth;
    this.dividerViewSecond = dividerViewSecond;
    this.iconImageSecond = iconImageSecond;
    this.inputTextSixth = inputTextSixth;
    this.inputTextSeventh = inputTextSeventh;
    this.containerLayoutFourth = containerLayoutFourth;
    this.linearLayoutFourth = linearLayoutFourth;
    this.iconImageThird = iconImageThird;
    this.statusText = statusText;
    this.constraintContainerThird = constraintContainerThird;
    this.linearLayoutFifth = linearLayoutFifth;
    this.constraintContainerFourth = constraintContainerFourth;
    this.radioGroupSecond = radioGroupSecond;
    this.inputTextEighth = inputTextEighth;
    // Only the reference is stored. The scroll position is read and changed through this object by
    // whoever uses the field.
    this.nestedScroll = nestedScroll;
    this.editTextThird = editTextThird;
    this.loadingIndicatorFourth = loadingIndicatorFourth;
    this.constraintContainerFifth = constraintContainerFifth;
    this.inputTextNinth = inputTextNinth;
    this.inputLayoutFourth = inputLayoutFourth;
    this.containerLayoutFifth = containerLayoutFifth;
    this.loadingIndicatorFifth = loadingIndicatorFifth;
    this.linearLayoutSixth = linearLayoutSixth;
    this.inputTextTenth = inputTextTenth;
    this.inputLayoutFifth = inputLayoutFifth;
    this.containerLayoutSixth = containerLayoutSixth;
    this.loadingIndicatorSixth = loadingIndicatorSixth;
    this.captionTextSecond = captionTextSecond;
    this.iconImageFourth = iconImageFourth;
    this.containerLayoutSeventh = containerLayoutSeventh;
    this.loadingIndicatorSeventh = loadingIndicatorSeventh;
    this.captionTextThird = captionTextThird;
    this.inputTextEleventh = inputTextEleventh;
    // After this assignment every final field is set. registrationModel keeps its default null
    // from Java field initialisation until a subclass setter stores a presenter.
    this.containerLayoutEighth = containerLayoutEighth;
  }

  /**
   * The signature accepts null, so a subclass has to cope with an absent presenter as well as a
   * real one.
   */
  public abstract void setRegistrationModel(@Nullable RegistrationPresenter registrationModel);
}
