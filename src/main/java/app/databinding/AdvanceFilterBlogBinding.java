/*
 * Connects the advanced blog filter layout to an AdvanceFilteringBlogPresenter by turning taps on
 * nine views into presenter calls. Construction collects the layout's views into a 17-slot array,
 * hands them to the superclass, builds one ClickListener per action with its own id, and marks the
 * binding dirty. A later binding pass in executeBindings then attaches those listeners. At click
 * time onItemClick switches on the id and calls the matching presenter method. mDirtyFlags is
 * shared state, and each method that reads or writes it synchronizes on this.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.arlib.floatingsearchview.FloatingSearchView;
import com.google.android.flexbox.FlexboxLayout;
import com.wang.avi.AVLoadingIndicatorView;

import app.databinding.callback.ClickListener;
import net.misaren.hit.models.main.communication.advancefilteringblog.AdvanceFilteringBlogPresenter;
import net.misaren.mhit.R;

/**
 * Binding for the advanced blog filter screen; forwards clicks on its views to the presenter.
 */
public class AdvanceFilterBlogBinding extends FragmentAdvanceFilteringBlogBinding implements ClickListener.ClickHandler  {

    /**
     * No included sub-layouts, so mapBindings receives null for them.
     */
    private static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Maps layout ids of views without a binding tag to their slot in the bindings array; slots 10
     * to 16 are filled this way, and mapBindings locates the lower slots itself.
     */
    private static final SparseIntArray viewsWithIds = new SparseIntArray();

    static {
        viewsWithIds.put(R.id.advance_filter_blog_nested_scroll_view, 10);
        viewsWithIds.put(R.id.advance_filter_blog_advance_search_layout, 11);
        viewsWithIds.put(R.id.advance_filter_blog_tag_flex_box_layout, 12);
        viewsWithIds.put(R.id.advance_filter_blog_sort_by_layout, 13);
        viewsWithIds.put(R.id.advance_filter_blog_floating_search_view, 14);
        viewsWithIds.put(R.id.advance_filter_blog_disable_view, 15);
        viewsWithIds.put(R.id.advance_filter_blog_progress_bar, 16);
    }

    // bit 0: view model changed, bit 1: click listeners have to be attached
    private long mDirtyFlags = -1L;
    /**
     * One listener per clickable action; each is created once in the constructor and reused on
     * every binding pass.
     */
    private final View.OnClickListener sortByCommunicationClickListener;
    private final View.OnClickListener addTagsClickListener;
    private final View.OnClickListener categoryClickListener;
    private final View.OnClickListener accountTypeClickListener;
    private final View.OnClickListener searchClickListener;
    private final View.OnClickListener sortByDefaultClickListener;
    private final View.OnClickListener resetClickListener;
    private final View.OnClickListener subCategoryClickListener;
    private final View.OnClickListener myFeedClickListener;

    /**
     * Collects the layout's views under root into an array of 17 slots (highest index 16) and
     * passes it to the private constructor.
     */
    public AdvanceFilterBlogBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 17, includes, viewsWithIds));
    }

    /**
    * Sets the binding variable in this binding to the given value.
    * <p>
    * Automatically re-binds items.
    *
    * @param viewModel The variable value to set.
    */
    @Override
    public void setViewModel(AdvanceFilteringBlogPresenter viewModel) {
        this.viewModel = viewModel;
        // Sets the view-model bit under the same lock executeBindings uses to read and clear the
        // flags.
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies observers registered for property id 1, then asks the framework to schedule a
        // binding pass.
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    
    /**
     * Forwards a click on one of the bound views to the presenter, if one is set.
     *
     * @param sourceId The ID of the listener that fired
     * @param view The clicked view
     */
    @Override
    public final void onItemClick(int sourceId, View view) {
        // Each case recomputes this from the local copy; a null presenter makes the click a no-op,
        // and an id with no case falls through the switch and does nothing.
        boolean viewModelNotNull = true;
        // localize variables for thread safety
        AdvanceFilteringBlogPresenter viewModel = this.viewModel;



        // The cases use the same ids the constructor gives the listeners. For example,
        // clearButton's listener carries 7 and reaches applyAdvancedSearch, while searchEditText's
        // carries 9 and reaches showAccountTypeDialog.
        switch(sourceId) {
            case 1: {
                viewModelNotNull = ((viewModel) != (null)) ? true : false;
                if (viewModelNotNull) {
                    viewModel.loadCategories();
                }
                break;
            }
            case 9: {
                viewModelNotNull = ((viewModel) != (null)) ? true : false;
                if (viewModelNotNull) {
                    viewModel.showAccountTypeDialog();
                }
                break;
            }
            case 2: {
                viewModelNotNull = ((viewModel) != (null)) ? true : false;
                if (viewModelNotNull) {
                    viewModel.loadSubCategories();
                }
                break;
            }
            case 5: {
                viewModelNotNull = ((viewModel) != (null)) ? true : false;
                if (viewModelNotNull) {
                    viewModel.openSortedCommunication();
                }
                break;
            }
            case 6: {
                viewModelNotNull = ((viewModel) != (null)) ? true : false;
                if (viewModelNotNull) {
                    viewModel.openSortedByDefault();
                }
                break;
            }
            case 7: {
                viewModelNotNull = ((viewModel) != (null)) ? true : false;
                if (viewModelNotNull) {
                    viewModel.applyAdvancedSearch();
                }
                break;
            }
            case 4: {
                viewModelNotNull = ((viewModel) != (null)) ? true : false;
                if (viewModelNotNull) {
                    viewModel.resetFilters();
                }
                break;
            }
            case 3: {
                viewModelNotNull = ((viewModel) != (null)) ? true : false;
                if (viewModelNotNull) {
                    viewModel.validateTagsAndSearch();
                }
                break;
            }
            case 8: {
                viewModelNotNull = ((viewModel) != (null)) ? true : false;
                if (viewModelNotNull) {
                    viewModel.openMyFeed();
                }
                break;
            }
        }
    }
    @Override
    public boolean hasPendingBindings() {
        // True while any flag bit is set, including the all-ones starting value; only
        // executeBindings resets the flags to zero.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces every flag with the listener bit, so the next binding pass attaches all
                // click listeners again, and any pending view-model bit is overwritten.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    /**
     * Each cast must match the type of the view in that slot or construction throws
     * ClassCastException; slots 10 to 16 come from viewsWithIds, so a layout change means updating
     * both the casts and that table.
     */
    private AdvanceFilterBlogBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (AppCompatEditText) bindings[3]
            , (AppCompatButton) bindings[4]
            , (LinearLayout) bindings[11]
            , (AppCompatEditText) bindings[1]
            , (View) bindings[15]
            , (FloatingSearchView) bindings[14]
            , (CoordinatorLayout) bindings[0]
            , (LinearLayout) bindings[9]
            , (LinearLayout) bindings[8]
            , (NestedScrollView) bindings[10]
            , (LinearLayout) bindings[7]
            , (AVLoadingIndicatorView) bindings[16]
            , (AppCompatButton) bindings[6]
            , (LinearLayout) bindings[13]
            , (AppCompatEditText) bindings[2]
            , (FlexboxLayout) bindings[12]
            , (AppCompatButton) bindings[5]
            );
        // Clears the tags that mapBindings used to locate these ten views; setRootTag then stores
        // this binding on the root view so it can be looked up from it.
        this.searchEditText.setTag(null);
        this.applyButton.setTag(null);
        this.titleEditText.setTag(null);
        this.coordinatorLayout.setTag(null);
        this.resultsLayout.setTag(null);
        this.listLayout.setTag(null);
        this.submitButton.setTag(null);
        this.clearButton.setTag(null);
        this.noteEditText.setTag(null);
        this.detailsLayout.setTag(null);
        setRootTag(root);
        // listeners
        sortByCommunicationClickListener = new ClickListener(this, 5);
        // Ids 1 to 9 each match a case in onItemClick; a listener built with an id that has no
        // case would make its view's clicks do nothing.
        categoryClickListener = new ClickListener(this, 1);
        subCategoryClickListener = new ClickListener(this, 2);
        accountTypeClickListener = new ClickListener(this, 9);
        sortByDefaultClickListener = new ClickListener(this, 6);
        myFeedClickListener = new ClickListener(this, 8);
        searchClickListener = new ClickListener(this, 7);
        addTagsClickListener = new ClickListener(this, 3);
        resetClickListener = new ClickListener(this, 4);
        // Invalidate through binding in case of dirty changes.
        invalidateAll();
    }
    /**
     * Accepts no variable id, so the presenter can be set only through setViewModel.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    /**
     * No observable fields are tracked (the superclass gets a local field count of 0), so this
     * never requests a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copies and resets the flags under the lock, so a flag set while this pass runs starts
        // another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Only the listener bit from invalidateAll enters this branch; the view-model bit alone
        // does not. Mapping: searchEditText to 9, applyButton 3, titleEditText 1, resultsLayout 8,
        // listLayout 5, submitButton 4, clearButton 7, noteEditText 2, detailsLayout 6.
        if ((dirtyFlags & 0x2L) != 0) {
            this.searchEditText.setOnClickListener(this.accountTypeClickListener);
            this.applyButton.setOnClickListener(this.addTagsClickListener);
            this.titleEditText.setOnClickListener(this.categoryClickListener);
            this.resultsLayout.setOnClickListener(this.myFeedClickListener);
            this.listLayout.setOnClickListener(this.sortByCommunicationClickListener);
            this.submitButton.setOnClickListener(this.resetClickListener);
            this.clearButton.setOnClickListener(this.searchClickListener);
            this.noteEditText.setOnClickListener(this.subCategoryClickListener);
            this.detailsLayout.setOnClickListener(this.sortByDefaultClickListener);
        }
    }
}
