/*
 * Binds the advanced-search bottom sheet: mapBindings fills a 14-slot array, and the constructor
 * hands the views to the superclass, clears the tags of eight of them and builds seven
 * ClickListener objects with ids 1 to 7. The first executeBindings attaches those listeners, and
 * each click returns through onItemClick, which reads the model once and calls the presenter
 * method picked by the id. Setting the model only marks a flag, since the listeners read it at
 * click time.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.flexbox.FlexboxLayout;
import com.wang.avi.AVLoadingIndicatorView;

import app.databinding.callback.ClickListener;
import net.misaren.hit.models.main.questionandanswer.advancedsearch.AdvancedSearchQuesAndAnsPresenter;
import net.misaren.mhit.R;

public class AdvanceSearchBottomSheetBindingImpl extends AdvanceSearchBottomSheetBinding implements ClickListener.ClickHandler {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    // Slots 8 to 13 are views found by id; 13 is the highest index, so mapBindings is asked for 14
    // slots.
    sViewsWithIds.put(R.id.lyt_parent, 8);
    sViewsWithIds.put(R.id.lang_title_layout, 9);
    sViewsWithIds.put(R.id.lang_text, 10);
    sViewsWithIds.put(R.id.nested_scroll, 11);
    sViewsWithIds.put(R.id.flex_box_layout, 12);
    sViewsWithIds.put(R.id.advanced_search_ques_and_ans_progress_bar, 13);
  }

  @NonNull
  private final View.OnClickListener onClickNavigate;

  @NonNull
  private final View.OnClickListener onClickSearch;

  @NonNull
  private final View.OnClickListener onClickClear;

  @NonNull
  private final View.OnClickListener onClickToggle;

  @NonNull
  private final View.OnClickListener onClickBack;

  @NonNull
  private final View.OnClickListener onClickApply;

  @NonNull
  private final View.OnClickListener onClickReset;

  // State Change
  private long dirtyFlags = -1;

  // Constructor
  public AdvanceSearchBottomSheetBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
  }

  // Constructor For View
  private AdvanceSearchBottomSheetBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Slot 0 is the CoordinatorLayout root; the superclass takes the views in its own parameter
    // order, so the index in each cast, not its position, ties a field to a view.
    super(bindingComponent, root, 0, (AppCompatEditText) bindings[3], (AppCompatButton) bindings[4], (CoordinatorLayout) bindings[0], (AVLoadingIndicatorView) bindings[13], (AppCompatEditText) bindings[1], (View) bindings[7], (FlexboxLayout) bindings[12], (TextView) bindings[10], (LinearLayout) bindings[9], (LinearLayout) bindings[8], (NestedScrollView) bindings[11], (AppCompatButton) bindings[5], (AppCompatButton) bindings[6], (AppCompatEditText) bindings[2]);
    // View Binding With Fields
    this.searchEditText.setTag(null);
    this.searchButton.setTag(null);
    this.coordinatorLayout.setTag(null);
    this.advancedSearchEditText.setTag(null);
    this.dividerView.setTag(null);
    this.resetButton.setTag(null);
    this.applyButton.setTag(null);
    this.keywordEditText.setTag(null);
    setRootTag(root);
    // listeners
    onClickNavigate = new ClickListener(this, 6);
    onClickSearch = new ClickListener(this, 7);
    onClickClear = new ClickListener(this, 4);
    onClickToggle = new ClickListener(this, 5);
    onClickBack = new ClickListener(this, 2);
    onClickApply = new ClickListener(this, 3);
    // onClickReset has id 1, which onItemClick turns into loadAddressees; each id here picks its
    // case there.
    onClickReset = new ClickListener(this, 1);
    invalidateAll();
  }

  // Mandatory View Functions
  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (dirtyFlags != 0) {
        return true;
      }
      return false;
    }
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Replaces the flags with 0x2, the only bit executeBindings acts on.
      dirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // Returns false for any id; the model has to be set through setModel.
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized (this) {
      // Copying and clearing under the lock keeps any flag set while binding runs for the next
      // pass.
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    // For example keywordEditText gets onClickReset, id 1, so tapping it calls loadAddressees;
    // searchEditText gets onClickBack, id 2, which calls loadSubCategories.
    if ((dirtyFlags & 0x2L) != 0) {
      // Listeners
      this.searchEditText.setOnClickListener(onClickBack);
      this.searchButton.setOnClickListener(onClickNavigate);
      this.advancedSearchEditText.setOnClickListener(onClickApply);
      this.dividerView.setOnClickListener(onClickSearch);
      this.resetButton.setOnClickListener(onClickToggle);
      this.applyButton.setOnClickListener(onClickClear);
      this.keywordEditText.setOnClickListener(onClickReset);
    }
  }

  @Override
  public final void onItemClick(int flag, View viewData) {
    // Reading mModel once before the switch means each case tests and calls the same object even
    // if setModel runs meanwhile.
    AdvancedSearchQuesAndAnsPresenter myModel = this.mModel;
    switch (flag){
      case 1: {
        // The expression is 1 only for a non-null model, so the presenter is called only when one
        // is set; ids outside 1 to 7 do nothing.
        if ((myModel == null ? 0 : 1) != 0) {
          myModel.loadAddressees();
        }
        break;
      }
      case 2: {
        if ((myModel == null ? 0 : 1) != 0) {
          myModel.loadSubCategories();
        }
        break;
      }
      case 3: {
        if ((myModel == null ? 0 : 1) != 0) {
          myModel.showAccountTypeDialog();
        }
        break;
      }
      case 4: {
        if ((myModel == null ? 0 : 1) != 0) {
          myModel.validateTagsAndLoad();
        }
        break;
      }
      case 5: {
        if ((myModel == null ? 0 : 1) != 0) {
          myModel.resetFilters();
        }
        break;
      }
      case 6: {
        if ((myModel == null ? 0 : 1) != 0) {
          myModel.applySearchAndNavigate();
        }
        break;
      }
      case 7: {
        if ((myModel == null ? 0 : 1) != 0) {
          myModel.onViewReady();
        }
        break;
      }
      }
  }

  @Override
  public void setModel(@Nullable AdvancedSearchQuesAndAnsPresenter model) {
    this.mModel = model;
    synchronized (this) {
      // Only bit 0x1 is set, which executeBindings ignores, so a new model changes no view and the
      // listeners use it on the next click.
      dirtyFlags |= 0x1L;
    }
    // Notifies observers that property id 1 changed, then schedules a rebind.
    notifyPropertyChanged(1);
    super.requestRebind();
  }
}
