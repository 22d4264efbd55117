/*
 * Fills the fragment's view fields from its inflated layout and clears them again, under
 * ButterKnife's Unbinder contract. The constructor looks up each of nine views by id in the given
 * source view, and unbind sets the same fields back to null.
 */
package net.misaren.hit.models.main.research.rootfragment;

import android.view.View;
import android.widget.LinearLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.wang.avi.AVLoadingIndicatorView;

import net.misaren.mhit.R;

public class ResearchFragment_ViewBinding implements Unbinder {
      /**
       * Kept from binding until unbind, where it is nulled so that a later call can detect the
       * cleared state.
       */
      private ResearchFragment target;

public ResearchFragment_ViewBinding(ResearchFragment target, View source) {
        this.target = target;

    // findRequiredViewAsType throws when the id is missing or the view has another type, and the
    // message names the field.
    target.researchMainContent = Utils.findRequiredViewAsType(source, R.id.research_main_content, "field 'researchMainContent'", CoordinatorLayout.class);
    target.researchRefreshLayout = Utils.findRequiredViewAsType(source, R.id.research_refresh_layout, "field 'researchRefreshLayout'", SwipeRefreshLayout.class);
    target.researchRecyclerView = Utils.findRequiredViewAsType(source, R.id.research_recycler_view, "field 'researchRecyclerView'", RecyclerView.class);
    target.noInternetLayout = Utils.findRequiredViewAsType(source, R.id.no_internet_layout, "field 'noInternetLayout'", LinearLayout.class);
    target.researchProgressBar = Utils.findRequiredViewAsType(source, R.id.research_progress_bar, "field 'researchProgressBar'", AVLoadingIndicatorView.class);
    target.researchFabAdd = Utils.findRequiredViewAsType(source, R.id.research_fab_add, "field 'researchFabAdd'", FloatingActionButton.class);
    // The overlay is bound as a plain View, so only the presence check applies.
    target.researchDisableView = Utils.findRequiredView(source, R.id.research_disable_view, "field 'researchDisableView'");
    target.researchBottomNavigationView = Utils.findRequiredViewAsType(source, R.id.research_bottom_navigation_view, "field 'researchBottomNavigationView'", BottomNavigationView.class);
    target.researchFabAdvSearch = Utils.findRequiredViewAsType(source, R.id.research_fab_advance_search, "field 'researchFabAdvSearch'", FloatingActionButton.class);
  }

    @Override
    public void unbind() {
        ResearchFragment target = this.target;
        // A second unbind throws instead of doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.researchMainContent = null;
        target.researchRefreshLayout = null;
        target.researchRecyclerView = null;
        target.noInternetLayout = null;
        target.researchProgressBar = null;
        target.researchFabAdd = null;
        target.researchDisableView = null;
        target.researchBottomNavigationView = null;
        target.researchFabAdvSearch = null;
    }
}
