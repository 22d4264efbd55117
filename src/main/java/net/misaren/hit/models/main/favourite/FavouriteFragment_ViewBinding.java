/*
 * Fills FavouriteFragment's six @BindView fields from its inflated view and clears them again on
 * unbind. Each lookup is required, so a missing id or a view of the wrong type throws during
 * binding, naming the field in the message. ButterKnife.bind in the fragment's onCreateView
 * creates this binder.
 */
package net.misaren.hit.models.main.favourite;

import android.view.View;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.wang.avi.AVLoadingIndicatorView;

import net.misaren.mhit.R;

public class FavouriteFragment_ViewBinding implements Unbinder {
        /**
         * Null after unbind, which is how a second unbind is detected.
         */
        private FavouriteFragment target;

public FavouriteFragment_ViewBinding(FavouriteFragment target, View source) {
        this.target = target;

        target.favouriteRecyclerView = Utils.findRequiredViewAsType(source, R.id.favourite_recycler_view, "field 'favouriteRecyclerView'", RecyclerView.class);
        target.favouriteRefreshLayout = Utils.findRequiredViewAsType(source, R.id.favourite_refresh_layout, "field 'favouriteRefreshLayout'", SwipeRefreshLayout.class);
        target.favouriteProgressBar = Utils.findRequiredViewAsType(source, R.id.favourite_progress_bar, "field 'favouriteProgressBar'", AVLoadingIndicatorView.class);
        target.disableViewFavourite = Utils.findRequiredView(source, R.id.disable_view_favourite, "field 'disableViewFavourite'");
        target.favMainContent = Utils.findRequiredViewAsType(source, R.id.fav_main_content, "field 'favMainContent'", ConstraintLayout.class);
        target.noInternetLayout = Utils.findRequiredViewAsType(source, R.id.no_internet_layout, "field 'noInternetLayout'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        FavouriteFragment target = this.target;
        // Unbinding twice throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared first, so the binder no longer holds the fragment.
        this.target = null;

        target.favouriteRecyclerView = null;
        target.favouriteRefreshLayout = null;
        target.favouriteProgressBar = null;
        target.disableViewFavourite = null;
        target.favMainContent = null;
        target.noInternetLayout = null;
    }
}
