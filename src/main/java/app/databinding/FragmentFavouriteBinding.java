/*
 * Holds the favourites screen's views and a protected FavouritePresenter field that a subclass
 * sets through setFavourite. The constructor calls ViewDataBinding's constructor, then copies each
 * view into its final field. The static helpers bind an existing view under
 * R.layout.fragment_favourite.
 */
package app.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.wang.avi.AVLoadingIndicatorView;

import net.misaren.hit.models.main.favourite.FavouritePresenter;
import net.misaren.mhit.R;

/**
 * Favourites Screen
 */
public abstract class FragmentFavouriteBinding extends ViewDataBinding {
    // Binding Variables
    protected FavouritePresenter favourites;

    // Views:

    // The Recycler View
    public final RecyclerView favouriteList;

    // Layouts:
    // The Empty View
    public final View emptyView;

    /**
     * Both emptyView and bottomView are plain View fields, so either can receive any kind of view.
     */
    public final View bottomView;

    // ConstraintLayout
    public final ConstraintLayout listLayout;

    // Swipe Layout
    public final SwipeRefreshLayout refreshLayout;

    // ProgressBars
    public final AVLoadingIndicatorView loadingProgressBar;

    /**
     * emptyView and bottomView are both View parameters, first and last in the list. Only their
     * position keeps them apart.
     */
    protected FragmentFavouriteBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                       View emptyView, ConstraintLayout listLayout, AVLoadingIndicatorView loadingProgressBar,
                                       RecyclerView favouriteList, SwipeRefreshLayout refreshLayout, View bottomView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.emptyView = emptyView;
        this.listLayout = listLayout;
        this.loadingProgressBar = loadingProgressBar;
        this.favouriteList = favouriteList;
        this.refreshLayout = refreshLayout;
        this.bottomView = bottomView;
    }

    public abstract void setFavourite(FavouritePresenter favourites);

    /**
     * Binds, rather than inflates, the given view with the default component.
     */
    public static FragmentFavouriteBinding inflate(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentFavouriteBinding bind(View view, Object component) {
        // The cast holds only when the binding found for the view belongs to fragment_favourite.
        return (FragmentFavouriteBinding) bind(component, view, R.layout.fragment_favourite);
    }

}
