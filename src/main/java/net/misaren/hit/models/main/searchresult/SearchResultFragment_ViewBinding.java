/*
 * Connects each annotated view field of SearchResultFragment to its view in an inflated layout and
 * clears those fields again. ButterKnife.bind constructs it: the constructor looks up every id in
 * source and assigns the matching field. unbind nulls the same fields and may be called only once.
 */
package net.misaren.hit.models.main.searchresult;

import android.view.View;
import android.widget.LinearLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.wang.avi.AVLoadingIndicatorView;

import net.misaren.mhit.R;

public class SearchResultFragment_ViewBinding implements Unbinder {
        /**
         * Held until unbind; null marks the bindings as cleared.
         */
        private SearchResultFragment target;

public SearchResultFragment_ViewBinding(SearchResultFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws when the id is missing or the view is not of the given
        // class, and the quoted field name appears in that error.
        target.searchResultMainContainer = Utils.findRequiredViewAsType(source, R.id.search_result_main_container,
                "field 'searchResultMainContainer'", CoordinatorLayout.class);
        target.searchResultRecyclerView = Utils.findRequiredViewAsType(source, R.id.search_result_recycler_view,
                "field 'searchResultRecyclerView'", RecyclerView.class);
        target.searchResultRefreshLayout = Utils.findRequiredViewAsType(source, R.id.search_result_refresh_layout,
                "field 'searchResultRefreshLayout'", SwipeRefreshLayout.class);
        target.searchResultProgressBar = Utils.findRequiredViewAsType(source, R.id.search_result_progress_bar,
                "field 'searchResultProgressBar'", AVLoadingIndicatorView.class);
        target.advanceSearchResultFab = Utils.findRequiredViewAsType(source, R.id.advance_search_result_fab,
                "field 'advanceSearchResultFab'", FloatingActionButton.class);
        // The field is a plain View, so only presence is checked, not type.
        target.disableViewSearchResult = Utils.findRequiredView(source, R.id.disable_view_search_result,
                "field 'disableViewSearchResult'");
        target.noInternetLayout = Utils.findRequiredViewAsType(source, R.id.no_internet_layout,
                "field 'noInternetLayout'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        SearchResultFragment target = this.target;
        // A second unbind throws because the first one set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clears every field the constructor assigned, so the fragment holds no views after
        // unbind.
        target.searchResultMainContainer = null;
        target.searchResultRecyclerView = null;
        target.searchResultRefreshLayout = null;
        target.searchResultProgressBar = null;
        target.advanceSearchResultFab = null;
        target.disableViewSearchResult = null;
        target.noInternetLayout = null;
    }
}
