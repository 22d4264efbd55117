/*
 * Concrete binding for the search result screen that routes two click targets to a
 * SearchResultPresenter. The constructor maps views into a seven-slot array, passes them to
 * SearchResultBinding, creates two ClickListener objects with ids 1 and 2, and calls invalidateAll
 * to schedule their attachment. executeBindings attaches the listeners only on a full rebind.
 * onItemClick reads searchResult at click time, so a model swap needs no reattachment. dirtyFlags
 * is shared state guarded by the instance lock.
 */
package app.databinding;

import android.util.SparseIntArray;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.wang.avi.AVLoadingIndicatorView;

import app.databinding.callback.ClickListener;
import net.misaren.hit.models.main.searchresult.SearchResultPresenter;
import net.misaren.mhit.R;

public class SearchResultFragmentBindingImpl extends SearchResultBinding implements ClickListener.ClickHandler {

    /**
     * No included layouts.
     */
    private static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Maps layout ids to slots 2 to 6. The root in slot 0 and the fab in slot 1 are located by
     * their binding tags.
     */
    private static final SparseIntArray viewIds;

    static {
        viewIds = new SparseIntArray();
        viewIds.put(R.id.no_internet_layout, 2);
        viewIds.put(R.id.search_result_refresh_layout, 3);
        viewIds.put(R.id.search_result_recycler_view, 4);
        viewIds.put(R.id.disable_view_search_result, 5);
        viewIds.put(R.id.search_result_progress_bar, 6);
    }

    // bit 0x1: search result changed, bit 0x2: full rebind requested
    private long dirtyFlags = -1L;

    /**
     * Final, so each full rebind attaches the same listener objects.
     */
    private final android.view.View.OnClickListener retryClickListener;
    private final android.view.View.OnClickListener noInternetClickListener;

    /**
     * Seven slots: 0 the root CoordinatorLayout, 1 the fab, 2 to 6 from viewIds.
     */
    public SearchResultFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, includes, viewIds));
    }

    /**
     * A root that is not a CoordinatorLayout fails its cast here with ClassCastException.
     */
    private SearchResultFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (FloatingActionButton) bindings[1]
                , (android.view.View) bindings[5]
                , (android.view.View) bindings[2]
                , (CoordinatorLayout) bindings[0]
                , (AVLoadingIndicatorView) bindings[6]
                , (RecyclerView) bindings[4]
                , (SwipeRefreshLayout) bindings[3]
        );
        // Clears the binding tags of the tag-located views after capture.
        this.fab.setTag(null);
        this.coordinatorLayout.setTag(null);
        setRootTag(root);

        // Ids match the onItemClick cases: 1 calls release, 2 calls refresh.
        this.retryClickListener = new ClickListener(this, 1);
        this.noInternetClickListener = new ClickListener(this, 2);
        // Overwrites the initial all-bits value with 0x2 and schedules the first executeBindings.
        invalidateAll();
    }

    /**
     * Sets bit 0x1 and requests a rebind, but executeBindings acts only on 0x2. The new presenter
     * is picked up when a listener next fires.
     */
    @Override
    public void setSearchResult(SearchResultPresenter searchResult) {
        this.searchResult = searchResult;
        synchronized (this) {
            dirtyFlags |= 1;
        }
        // Notifies observers of property id 1.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    /**
     * A null searchResult turns the click into a no-op. For example, a fab tap arrives as id 1 and
     * calls release, while a tap on progressOverlay arrives as id 2 and calls refresh.
     */
    @Override
    public final void onItemClick(int sourceId, android.view.View callbackArg_0) {
        boolean searchResultNotNull = false;
        switch (sourceId) {
            case 1: {
                SearchResultPresenter searchResult = this.searchResult;
                searchResultNotNull = searchResult != null;
                if (searchResultNotNull) {
                    searchResult.release();
                }
                break;
            }
            case 2: {
                SearchResultPresenter searchResult = this.searchResult;
                searchResultNotNull = searchResult != null;
                if (searchResultNotNull) {
                    searchResult.refresh();
                }
                break;
            }
        }
    }

    /**
     * Accepts no variable by id, so setSearchResult is the only way to set the model.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    /**
     * No observable fields are tracked, since the local field count is 0.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Snapshots and clears dirtyFlags under the lock, so a concurrent setSearchResult is kept for
     * the next pass.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        // Listeners are attached only when 0x2 was set. A 0x1-only snapshot does nothing.
        if ((dirtyFlags & 0x2L) != 0) {
            this.fab.setOnClickListener(this.retryClickListener);
            this.progressOverlay.setOnClickListener(this.noInternetClickListener);
        }
    }

    /**
     * True while any bit remains, including 0x1 alone.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    /**
     * Assigning 0x2 discards a pending 0x1, which executeBindings would ignore anyway.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }
}
