/*
 * Concrete binding for the advanced blog search bottom sheet: it finds fourteen views in the
 * inflated tree, wraps six of them in click listeners and routes each click to the presenter. The
 * constructor maps the views, clears their binding tags, creates the listeners and calls
 * invalidateAll, which sets a dirty bit and schedules executeBindings. That pass attaches each
 * listener to its view. Later clicks arrive in onItemClick with the listener's number and call the
 * matching presenter method. The dirty flags are the only mutable shared state and are read and
 * cleared under the object's lock.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.flexbox.FlexboxLayout;
import com.wang.avi.AVLoadingIndicatorView;

import app.databinding.callback.ClickListener;
import net.misaren.hit.models.main.communication.advancedsearch.AdvanceSearchBlogPresenter;
import net.misaren.mhit.R;

public class AdvanceSearchBlogBottomSheetBindingImpl extends AdvanceSearchBlogBottomSheetBinding implements ClickListener.ClickHandler {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Maps the layout ids of views that are needed only by id to their slots 7 to 13 in the bindings
   * array; slots 0 to 6 hold the tagged views the library finds.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.blog_lyt_parent, 7);
    sViewsWithIds.put(R.id.blog_title_layout, 8);
    sViewsWithIds.put(R.id.blog_lang_text, 9);
    sViewsWithIds.put(R.id.blog_nested_scroll, 10);
    sViewsWithIds.put(R.id.blog_flex_box_layout, 11);
    sViewsWithIds.put(R.id.disable_view_adv_search_blog, 12);
    sViewsWithIds.put(R.id.advanced_search_blog_progress_bar, 13);
  }

  /**
   * Each callback keeps the number it was built with; executeBindings decides which view gets
   * which number.
   */
  private final View.OnClickListener mCallback6;

  private final View.OnClickListener mCallback4;

  private final View.OnClickListener mCallback5;

  private final View.OnClickListener mCallback2;

  private final View.OnClickListener mCallback3;

  private final View.OnClickListener mCallback1;

  /**
   * Starts with every bit set; the invalidateAll call at the end of the constructor then replaces
   * it with 0x2.
   */
  private long mDirtyFlags = -1L;

  public AdvanceSearchBlogBottomSheetBindingImpl(DataBindingComponent bindingComponent,
      View root) {
    // 14 is the size of the bindings array, one slot for each index from 0 through 13 used below.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
  }

  private AdvanceSearchBlogBottomSheetBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (AppCompatEditText) bindings[3]
        , (AVLoadingIndicatorView) bindings[13]
        , (AppCompatButton) bindings[4]
        , (CoordinatorLayout) bindings[0]
        , (AppCompatEditText) bindings[1]
        , (FlexboxLayout) bindings[11]
        , (TextView) bindings[9]
        , (LinearLayout) bindings[7]
        , (NestedScrollView) bindings[10]
        , (AppCompatButton) bindings[5]
        , (androidx.appcompat.widget.AppCompatButton) bindings[6]
        , (AppCompatEditText) bindings[2]
        , (LinearLayout) bindings[8]
        , (View) bindings[12]
        );
    // Clears the tags the library used to find these views, so the views can use their tags for
    // other purposes.
    this.blogEditText.setTag(null);
    this.applyButton.setTag(null);
    this.cancelButton.setTag(null);
    this.searchButton.setTag(null);
    this.searchEditText.setTag(null);
    this.rootLayout.setTag(null);
    this.titleEditText.setTag(null);
    setRootTag(root);
    // listeners
    mCallback6 = new ClickListener(this, 6);
    mCallback4 = new ClickListener(this, 4);
    mCallback5 = new ClickListener(this, 5);
    mCallback2 = new ClickListener(this, 2);
    mCallback3 = new ClickListener(this, 3);
    mCallback1 = new ClickListener(this, 1);
    // Must run after the callbacks exist, because the pass it schedules attaches them to the
    // views.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Plain assignment rather than OR, so a pending 0x1 from setViewModel is dropped; only the
        // 0x2 bit causes any work in executeBindings.
        mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public void setViewModel(AdvanceSearchBlogPresenter Viewmodel) {
    this.viewModel = Viewmodel;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(1);
    super.requestRebind();
  }

  @Override
  public final void onItemClick(int flag, View view) {
    switch (flag) {
      case 1: {
        // viewModel.loadCategories()
        AdvanceSearchBlogPresenter viewModel = this.viewModel;

        boolean viewModelJavaLangObjectNull = false;

        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {
          viewModel.loadCategories();
        }
        break;
      }
      case 2: {
        // viewModel.loadSubCategories()
        AdvanceSearchBlogPresenter viewModel = this.viewModel;

        boolean viewModelJavaLangObjectNull = false;

        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {
          viewModel.loadSubCategories();
        }
        break;
      }
      case 3: {
        // viewModel.showAccountTypeDialog()
        AdvanceSearchBlogPresenter viewModel = this.viewModel;

        boolean viewModelJavaLangObjectNull = false;

        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {
          viewModel.showAccountTypeDialog();
        }
        break;
      }
      case 4: {
        // viewModel.onAddTagClicked()
        AdvanceSearchBlogPresenter viewModel = this.viewModel;

        boolean viewModelJavaLangObjectNull = false;

        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {
          viewModel.onAddTagClicked();
        }
        break;
      }
      case 5: {
        // viewModel.resetFilters()
        AdvanceSearchBlogPresenter viewModel = this.viewModel;

        boolean viewModelJavaLangObjectNull = false;

        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {
          viewModel.resetFilters();
        }
        break;
      }
      case 6: {
        // viewModel.search()
        AdvanceSearchBlogPresenter viewModel = this.viewModel;

        boolean viewModelJavaLangObjectNull = false;

        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {
          viewModel.search();
        }
        break;
      }
    }
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    // The flags are copied and zeroed under the lock, so a setViewModel call that races with this
    // pass marks the next pass instead of being lost.
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // This bit is set only by invalidateAll, so the listeners are attached once per invalidation.
    // For example, dirtyFlags of 0x3 passes the test, but 0x1 alone does not.
    if ((dirtyFlags & 0x2L) != 0) {
        this.blogEditText.setOnClickListener(mCallback3);
        this.applyButton.setOnClickListener(mCallback4);
        this.cancelButton.setOnClickListener(mCallback5);
        this.searchButton.setOnClickListener(mCallback6);
        this.searchEditText.setOnClickListener(mCallback2);
        this.titleEditText.setOnClickListener(mCallback1);
    }
  }
}
