/*
 * Connects the advanced research search bottom sheet to an AdvanceSearchResearchPresenter held in
 * viewModel. The constructors map eleven views, clear the tags of the five views in slots 0 to 4,
 * build four ClickListener objects with source ids 1 to 4 and call invalidateAll. executeBindings
 * attaches the listeners to the keyword and date fields and to the reset and apply buttons when
 * dirty bit 0x2 is set. onItemClick turns the tapped id into a presenter call, reading viewModel
 * at click time, so replacing the presenter needs no rewiring.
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

import com.wang.avi.AVLoadingIndicatorView;

import app.databinding.callback.ClickListener;

import net.misaren.mhit.R;

public class ResearchAdvancedSearchBindingImpl extends AdvanceSearchResearchBottomSheetBinding implements ClickListener.ClickHandler {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to slots 5 to 10; slots 0 to 4 are the tagged views cleared in the
     * constructor.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    private final View.OnClickListener searchClickListener;
    private final View.OnClickListener clearClickListener;
    private final View.OnClickListener toggleClickListener;
    private final View.OnClickListener cancelClickListener;
    /**
     * Bit 0x1 marks a new presenter and bit 0x2 marks listeners still to attach; the -1 start
     * value is overwritten by invalidateAll.
     */
    private long mDirtyFlags = -1L;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.research_lyt_parent, 5);
        sViewsWithIds.put(R.id.research_title_layout, 6);
        sViewsWithIds.put(R.id.research_lang_text, 7);
        sViewsWithIds.put(R.id.research_nested_scroll, 8);
        sViewsWithIds.put(R.id.disable_view_adv_search_research, 9);
        sViewsWithIds.put(R.id.advanced_search_research_progress_bar, 10);
        sIncludes = null;
    }

    public ResearchAdvancedSearchBindingImpl(@Nullable DataBindingComponent bindingComponent,
        @NonNull View root) {
        this(bindingComponent, root,
            ViewDataBinding.mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    private ResearchAdvancedSearchBindingImpl(
        @Nullable DataBindingComponent bindingComponent,
        @NonNull View root, @NonNull Object[] bindings) {
        // Casts follow the superclass constructor's parameter order, starting with the progress
        // bar in slot 10.
        super(bindingComponent, root, 0, (AVLoadingIndicatorView) bindings[10],
            (View) bindings[9],
            (CoordinatorLayout) bindings[0],
            (AppCompatEditText) bindings[1],
            (TextView) bindings[7],
            (LinearLayout) bindings[5],
            (NestedScrollView) bindings[8],
            (AppCompatEditText) bindings[2],
            (AppCompatButton) bindings[3],
            (AppCompatButton) bindings[4],
            (LinearLayout) bindings[6]
        );
        this.coordinatorLayout.setTag(null);
        this.keywordEditText.setTag(null);
        this.dateEditText.setTag(null);
        this.resetButton.setTag(null);
        this.applyButton.setTag(null);
        setRootTag(root);
        // listeners
        searchClickListener = new ClickListener(this, 2);
        // Routing in onItemClick: id 1 from keywordEditText loads categories, id 2 from
        // dateEditText loads owners, id 3 from resetButton resets filters, and id 4 from
        // applyButton applies the search.
        clearClickListener = new ClickListener(this, 3);
        toggleClickListener = new ClickListener(this, 1);
        cancelClickListener = new ClickListener(this, 4);
        // Schedules the first pass, which attaches all four listeners.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Overwrites the flags with 2, dropping a pending 0x1 that executeBindings never
            // reads.
            mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public void setViewModel(
        @Nullable net.misaren.hit.models.main.research.advancesearch.AdvanceSearchResearchPresenter AdvancedSearch) {
        this.viewModel = AdvancedSearch;
        synchronized (this) {
            mDirtyFlags |= 1;
        }
        // Notifies property id 1 and schedules a rebind; that pass leaves the listeners alone
        // unless 0x2 is set, since the new presenter is read at the next tap.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Always false: the presenter can only be set through setViewModel.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields exist (local field count 0), so no field change triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Reading and clearing under the lock keeps an invalidation that lands mid-pass for
            // the following pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Example: flags 2 give 2 & 2 = 2, so the four listeners are set; flags 1 from
        // setViewModel alone give 0 and skip this block.
        if ((dirtyFlags & 0x2L) != 0) {
            this.keywordEditText.setOnClickListener(toggleClickListener);
            this.dateEditText.setOnClickListener(searchClickListener);
            this.resetButton.setOnClickListener(clearClickListener);
            this.applyButton.setOnClickListener(cancelClickListener);
        }
    }

    // callback impls
    @Override
    public final void onItemClick(int sourceId, View view) {
        // localize variables for thread safety
        // advanceSearchPresenter
        net.misaren.hit.models.main.research.advancesearch.AdvanceSearchResearchPresenter AdvancedSearch = viewModel;
        // AdvancedSearch != null
        boolean AdvancedSearchJavaLangObjectNull = false;

        // A null presenter or an id outside 1 to 4 makes the tap do nothing.
        switch (sourceId) {
            case 1: {
                // AdvancedSearch != null
                AdvancedSearchJavaLangObjectNull = (AdvancedSearch) != (null);
                if (AdvancedSearchJavaLangObjectNull) {

                    AdvancedSearch.loadCategories();
                }
                break;
            }
            case 2: {
                // AdvancedSearch != null
                AdvancedSearchJavaLangObjectNull = (AdvancedSearch) != (null);
                if (AdvancedSearchJavaLangObjectNull) {

                    AdvancedSearch.loadOwners();
                }
                break;
            }
            case 3: {
                // AdvancedSearch != null
                AdvancedSearchJavaLangObjectNull = (AdvancedSearch) != (null);
                if (AdvancedSearchJavaLangObjectNull) {

                    AdvancedSearch.resetFilters();
                }
                break;
            }
            case 4: {
                // AdvancedSearch != null
                AdvancedSearchJavaLangObjectNull = (AdvancedSearch) != (null);
                if (AdvancedSearchJavaLangObjectNull) {

                    AdvancedSearch.applyAdvancedSearch();
                }
                break;
            }
        }
    }
}
