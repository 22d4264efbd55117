/*
 * Holds typed references to the views of the fragment_search layout and the SearchPresenter value
 * the layout is bound to. The static bind methods pass a root view and the layout id to the data
 * binding library and cast the result to this abstract type, so callers receive a subclass
 * instance. The constructor passes the component, root and local field count up to
 * ViewDataBinding, then copies each view into a public final field. The bound value arrives
 * through setSearchViewModel.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatRatingBar;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.wang.avi.AVLoadingIndicatorView;

import net.cachapa.expandablelayout.ExpandableLayout;
import net.misaren.hit.models.main.search.SearchPresenter;

public abstract class SearchFragmentBinding extends ViewDataBinding {
  public final RadioButton radioOne;

  public final CardView cardOne;

  public final AppCompatImageView iconOne;

  public final RadioButton radioTwo;

  /**
   * A RadioGroup keeps at most one of its direct RadioButton children checked. This class holds
   * radioGroup, radioOne and radioTwo as separate references and does not link them itself.
   */
  public final RadioGroup radioGroup;

  public final TextView labelOne;

  public final FloatingActionButton fabOne;

  public final TextView labelTwo;

  public final FloatingActionButton fabTwo;

  public final TextView labelThree;

  public final CardView cardTwo;

  public final ExpandableLayout expandableOne;

  public final AppCompatImageView iconTwo;

  /**
   * One of two RecyclerView fields, with recyclerTwo. No adapter or layout manager is set in this
   * class, and a RecyclerView shows no items until both are set.
   */
  public final RecyclerView recyclerOne;

  public final TextView labelFour;

  /**
   * First of six AppCompatEditText fields, inputOne through inputSix; their text is neither read
   * nor written here.
   */
  public final AppCompatEditText inputOne;

  public final AppCompatEditText inputTwo;

  public final View dividerOne;

  public final AppCompatEditText inputThree;

  public final AppCompatCheckBox checkOne;

  public final LinearLayout rowOne;

  public final CardView cardThree;

  public final AppCompatRatingBar ratingOne;

  public final FloatingActionButton fabThree;

  public final TextView labelFive;

  public final CardView cardFour;

  public final ExpandableLayout expandableTwo;

  public final AppCompatImageView iconThree;

  public final RecyclerView recyclerTwo;

  public final TextView labelSix;

  public final AppCompatCheckBox checkTwo;

  public final AppCompatCheckBox checkThree;

  public final FloatingActionButton fabFour;

  public final TextView labelSeven;

  public final TextView labelEight;

  public final TextView labelNine;

  public final TextView labelTen;

  public final TextView labelEleven;

  public final TextView labelTwelve;

  public final TextView labelThirteen;

  public final CoordinatorLayout coordinatorOne;

  public final AVLoadingIndicatorView loaderOne;

  public final AppCompatEditText inputFour;

  public final AppCompatEditText inputFive;

  public final CardView cardFive;

  public final AppCompatImageView iconFour;

  public final AppCompatEditText inputSix;

  /**
   * Protected and never written in this class, so it stays null until a subclass assigns it.
   */
  protected SearchPresenter searchViewModel;

  /**
   * Takes the component, the root view and the observable-field count, then the views in
   * declaration order. The many TextView and AppCompatEditText arguments bind by position, so
   * swapping labelOne and labelTwo would still compile but mislabel both fields.
   */
  protected SearchFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RadioButton radioOne, CardView cardOne, AppCompatImageView iconOne, RadioButton radioTwo,
      RadioGroup radioGroup, TextView labelOne, FloatingActionButton fabOne, TextView labelTwo,
      FloatingActionButton fabTwo, TextView labelThree, CardView cardTwo,
      ExpandableLayout expandableOne, AppCompatImageView iconTwo, RecyclerView recyclerOne,
      TextView labelFour, AppCompatEditText inputOne, AppCompatEditText inputTwo, View dividerOne,
      AppCompatEditText inputThree, AppCompatCheckBox checkOne, LinearLayout rowOne,
      CardView cardThree, AppCompatRatingBar ratingOne, FloatingActionButton fabThree,
      TextView labelFive, CardView cardFour, ExpandableLayout expandableTwo,
      AppCompatImageView iconThree, RecyclerView recyclerTwo, TextView labelSix,
      AppCompatCheckBox checkTwo, AppCompatCheckBox checkThree, FloatingActionButton fabFour,
      TextView labelSeven, TextView labelEight, TextView labelNine, TextView labelTen,
      TextView labelEleven, TextView labelTwelve, TextView labelThirteen,
      CoordinatorLayout coordinatorOne, AVLoadingIndicatorView loaderOne, AppCompatEditText inputFour,
      AppCompatEditText inputFive, CardView cardFive, AppCompatImageView iconFour,
      AppCompatEditText inputSix) {
    // Hands the first three arguments to ViewDataBinding before any field is set, as Java
    // requires.
    super(_bindingComponent, _root, _localFieldCount);
    this.radioOne = radioOne;
    this.cardOne = cardOne;
    this.iconOne = iconOne;
    this.radioTwo = radioTwo;
    this.radioGroup = radioGroup;
    this.labelOne = labelOne;
    this.fabOne = fabOne;
    this.labelTwo = labelTwo;
    this.fabTwo = fabTwo;
    this.labelThree = labelThree;
    this.cardTwo = cardTwo;
    this.expandableOne = expandableOne;
    this.iconTwo = iconTwo;
    this.recyclerOne = recyclerOne;
    this.labelFour = labelFour;
    this.inputOne = inputOne;
    this.inputTwo = inputTwo;
    this.dividerOne = dividerOne;
    this.inputThree = inputThree;
    this.checkOne = checkOne;
    this.rowOne = rowOne;
    this.cardThree = cardThree;
    this.ratingOne = ratingOne;
    this.fabThree = fabThree;
    this.labelFive = labelFive;
    this.cardFour = cardFour;
    this.expandableTwo = expandableTwo;
    this.iconThree = iconThree;
    this.recyclerTwo = recyclerTwo;
    this.labelSix = labelSix;
    this.checkTwo = checkTwo;
    this.checkThree = checkThree;
    this.fabFour = fabFour;
    this.labelSeven = labelSeven;
    this.labelEight = labelEight;
    this.labelNine = labelNine;
    this.labelTen = labelTen;
    this.labelEleven = labelEleven;
    this.labelTwelve = labelTwelve;
    this.labelThirteen = labelThirteen;
    this.coordinatorOne = coordinatorOne;
    this.loaderOne = loaderOne;
    this.inputFour = inputFour;
    this.inputFive = inputFive;
    this.cardFive = cardFive;
    this.iconFour = iconFour;
    this.inputSix = inputSix;
  }

  /**
   * Abstract setter for the SearchPresenter that the layout is bound to; its body belongs to the
   * subclass.
   */
  public abstract void setSearchViewModel(SearchPresenter searchViewModel);

  /**
   * A deprecated variant that takes the component explicitly. Casting the library's result to this
   * class fails with ClassCastException if the view's binding is of another type.
   */
  @Deprecated
  public static SearchFragmentBinding bind(View v, Object component) {
    return (SearchFragmentBinding) ViewDataBinding.bind(component, v, net.misaren.mhit.R.layout.fragment_search);
  }

  /**
   * Uses DataBindingUtil.getDefaultComponent(), which is null unless a default component was set,
   * and otherwise matches the two-argument bind.
   */
  public static SearchFragmentBinding bind(View v) {
    return bind(v, DataBindingUtil.getDefaultComponent());
  }
}
