/*
 * Declares an abstract data-binding base that holds final references to the views of the
 * fragment_add_blog layout, plus a presenter field. A subclass passes all forty-six views by
 * position into the constructor, which stores each one once, and the subclass implements
 * setViewModel. The two static bind methods ask the data-binding library for the binding of a
 * given view against that layout id and cast the result to this type. The one-argument form fills
 * in the library's default component and then takes the same path as the two-argument form.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.flexbox.FlexboxLayout;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.wang.avi.AVLoadingIndicatorView;

import net.misaren.hit.models.main.communication.addblog.AddBlogPresenter;
import net.misaren.mhit.R;

/**
 * Abstract holder for the views of R.layout.fragment_add_blog plus the presenter bound to them; a
 * subclass supplies the views and implements setViewModel.
 */
public abstract class FragmentAddBlogBinding extends ViewDataBinding {
  /**
   * Seven fields share the Button type: buttonStart, buttonEnd, buttonSubmit, buttonAttach,
   * buttonFifth, buttonSixth and buttonEighth. Only their argument order keeps each one tied to
   * its own view.
   */
  public final Button buttonStart;

  public final Button buttonEnd;

  /**
   * Both scroll views are NestedScrollView: scrollViewTop is the third constructor argument and
   * scrollViewBottom the fourth.
   */
  public final NestedScrollView scrollViewTop;

  public final NestedScrollView scrollViewBottom;

  /**
   * The two radio buttons are not next to each other in the parameter list, because layoutOptions
   * sits between them as the sixth argument.
   */
  public final RadioButton radioOptionOne;

  public final LinearLayout layoutOptions;

  public final RadioButton radioOptionTwo;

  public final RadioGroup radioGroup;

  public final Button buttonSubmit;

  public final CoordinatorLayout coordinatorLayout;

  /**
   * playerView is the only field of its type, as are radioGroup, coordinatorLayout, checkBoxAgree,
   * refreshLayout and progressBar. An argument for any of these put in the wrong position fails to
   * compile.
   */
  public final PlayerView playerView;

  public final Button buttonAttach;

  /**
   * Three FlexboxLayout fields share this type: flexboxLayoutFiles, flexboxLayoutAttachments and
   * flexboxLayoutFourth.
   */
  public final FlexboxLayout flexboxLayoutFiles;

  public final TextInputEditText inputTitle;

  public final TextInputLayout inputLayoutTitle;

  /**
   * Four AVLoadingIndicatorView fields exist, the Title, Second, Third and Fourth indicators, and
   * they are spread across the parameter list rather than grouped.
   */
  public final AVLoadingIndicatorView loadingIndicatorTitle;

  public final EditText editTextDescription;

  /**
   * Declared as plain View, so a view of any type placed in this position compiles, even one meant
   * for another field.
   */
  public final View viewDisable;

  public final FlexboxLayout flexboxLayoutAttachments;

  public final ConstraintLayout layoutRoot;

  /**
   * inputTitle, inputTextSecond and inputTextThird are the three TextInputEditText fields. Each is
   * paired with the TextInputLayout declared just after it, and inputLayoutFifth has no such
   * partner.
   */
  public final TextInputEditText inputTextSecond;

  public final TextInputLayout inputLayoutSecond;

  public final AVLoadingIndicatorView loadingIndicatorSecond;

  public final CheckBox checkBoxAgree;

  /**
   * AppCompatButton extends Button, so this argument would also fit a Button parameter. A plain
   * Button cannot be passed here.
   */
  public final AppCompatButton buttonSecondary;

  public final AVLoadingIndicatorView loadingIndicatorThird;

  public final TextInputEditText inputTextThird;

  public final TextInputLayout inputLayoutThird;

  public final AVLoadingIndicatorView loadingIndicatorFourth;

  public final FlexboxLayout flexboxLayoutFourth;

  public final EditText editTextFourth;

  public final Button buttonFifth;

  /**
   * imageViewFirst, imageViewSecond and imageViewThird are the ImageView fields, and the three
   * TextView and three ConstraintLayout fields below follow the same same-type pattern.
   */
  public final ImageView imageViewFirst;

  public final ImageView imageViewSecond;

  public final TextInputLayout inputLayoutFifth;

  public final EditText editTextFifth;

  public final Button buttonSixth;

  public final ConstraintLayout layoutSeventh;

  public final SwipeRefreshLayout refreshLayout;

  public final Button buttonEighth;

  public final ProgressBar progressBar;

  public final TextView textViewFirst;

  public final TextView textViewSecond;

  public final ImageView imageViewThird;

  public final ConstraintLayout layoutEighth;

  public final TextView textViewThird;

  /**
   * Stays null until a subclass stores a presenter through setViewModel, so code reading it must
   * allow for null.
   */
  protected AddBlogPresenter viewModel;

  /**
   * Subclasses pass every view by position. Parameters of the same type can be swapped without a
   * compile error: exchanging buttonStart and buttonEnd would still build but would attach each
   * field to the other button.
   */
  protected FragmentAddBlogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button buttonStart, Button buttonEnd, NestedScrollView scrollViewTop,
      NestedScrollView scrollViewBottom, RadioButton radioOptionOne, LinearLayout layoutOptions,
      RadioButton radioOptionTwo, RadioGroup radioGroup, Button buttonSubmit,
      CoordinatorLayout coordinatorLayout, PlayerView playerView, Button buttonAttach,
      FlexboxLayout flexboxLayoutFiles, TextInputEditText inputTitle,
      TextInputLayout inputLayoutTitle, AVLoadingIndicatorView loadingIndicatorTitle,
      EditText editTextDescription, View viewDisable, FlexboxLayout flexboxLayoutAttachments,
      ConstraintLayout layoutRoot, TextInputEditText inputTextSecond,
      TextInputLayout inputLayoutSecond, AVLoadingIndicatorView loadingIndicatorSecond,
      CheckBox checkBoxAgree, AppCompatButton buttonSecondary,
      AVLoadingIndicatorView loadingIndicatorThird, TextInputEditText inputTextThird,
      TextInputLayout inputLayoutThird, AVLoadingIndicatorView loadingIndicatorFourth,
      FlexboxLayout flexboxLayoutFourth, EditText editTextFourth, Button buttonFifth,
      ImageView imageViewFirst, ImageView imageViewSecond, TextInputLayout inputLayoutFifth,
      EditText editTextFifth, Button buttonSixth, ConstraintLayout layoutSeventh,
      SwipeRefreshLayout refreshLayout, Button buttonEighth, ProgressBar progressBar,
      TextView textViewFirst, TextView textViewSecond, ImageView imageViewThird,
      ConstraintLayout layoutEighth, TextView textViewThird) {
    // The view fields are final, so they are assigned once here and never change for the life of
    // the binding.
    super(_bindingComponent, _root, _localFieldCount);
    // Each assignment copies the parameter of the same name. No argument is checked, so a null
    // passed by a subclass stays in its final field.
    this.buttonStart = buttonStart;
    this.buttonEnd = buttonEnd;
    this.scrollViewTop = scrollViewTop;
    this.scrollViewBottom = scrollViewBottom;
    this.radioOptionOne = radioOptionOne;
    this.layoutOptions = layoutOptions;
    this.radioOptionTwo = radioOptionTwo;
    this.radioGroup = radioGroup;
    this.buttonSubmit = buttonSubmit;
    this.coordinatorLayout = coordinatorLayout;
    this.playerView = playerView;
    this.buttonAttach = buttonAttach;
    this.flexboxLayoutFiles = flexboxLayoutFiles;
    this.inputTitle = inputTitle;
    this.inputLayoutTitle = inputLayoutTitle;
    this.loadingIndicatorTitle = loadingIndicatorTitle;
    this.editTextDescription = editTextDescription;
    this.viewDisable = viewDisable;
    this.flexboxLayoutAttachments = flexboxLayoutAttachments;
    this.layoutRoot = layoutRoot;
    this.inputTextSecond = inputTextSecond;
    this.inputLayoutSecond = inputLayoutSecond;
    this.loadingIndicatorSecond = loadingIndicatorSecond;
    this.checkBoxAgree = checkBoxAgree;
    this.buttonSecondary = buttonSecondary;
    this.loadingIndicatorThird = loadingIndicatorThird;
    this.inputTextThird = inputTextThird;
    this.inputLayoutThird = inputLayoutThird;
    this.loadingIndicatorFourth = loadingIndicatorFourth;
    this.flexboxLayoutFourth = flexboxLayoutFourth;
    this.editTextFourth = editTextFourth;
    this.buttonFifth = buttonFifth;
    this.imageViewFirst = imageViewFirst;
    this.imageViewSecond = imageViewSecond;
    this.inputLayoutFifth = inputLayoutFifth;
    this.editTextFifth = editTextFifth;
    this.buttonSixth = buttonSixth;
    this.layoutSeventh = layoutSeventh;
    this.refreshLayout = refreshLayout;
    this.buttonEighth = buttonEighth;
    this.progressBar = progressBar;
    this.textViewFirst = textViewFirst;
    this.textViewSecond = textViewSecond;
    this.imageViewThird = imageViewThird;
    this.layoutEighth = layoutEighth;
    // viewModel is not set here, so after construction it stays null until setViewModel runs.
    this.textViewThird = textViewThird;
  }

  /**
   * Subclasses decide how a new presenter is stored and when the views are updated from it.
   */
  public abstract void setViewModel(AddBlogPresenter viewModel);

  /**
   * The cast fails with ClassCastException if the binding the library returns for this view is not
   * a FragmentAddBlogBinding.
   */
  @Deprecated
  public static FragmentAddBlogBinding bind(View view, Object bindingComponent) {
    // The layout id names the layout the library binds the view against, and the returned
    // ViewDataBinding is narrowed to this abstract type.
    return (FragmentAddBlogBinding)ViewDataBinding.bind(bindingComponent, view, R.layout.fragment_add_blog);
  }

  /**
   * Uses the process-wide default component, which may be null when none was registered.
   */
  public static FragmentAddBlogBinding bind(View view) {
    // Delegates to the two-argument form, so both entry points share one layout id and one cast.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
}
