/*
 * Links the fragment's six view fields to views in its inflated layout and clears them again. The
 * constructor looks up each id in the source view and assigns the result to the matching field.
 * unbind nulls the same fields and drops the target, so the fragment stops holding those views.
 */
package net.misaren.hit.models.main.group.groupdetails.researchgroupdetails;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.wang.avi.AVLoadingIndicatorView;

import net.misaren.mhit.R;

public class ResearchGroupDetailsFragment_ViewBinding implements Unbinder {
    /**
     * Held until unbind so it knows which fragment to clear, and set to null to mark the binding
     * as done.
     */
    private ResearchGroupDetailsFragment target;

    public ResearchGroupDetailsFragment_ViewBinding(ResearchGroupDetailsFragment t, View source) {
        this.target = t;
        // Each lookup uses the required-view helper with a field description, so a missing id
        // fails here instead of leaving a null field.
        t.researchGroupDetailsMainContent = Utils.findRequiredViewAsType(source, R.id.research_group_details_main_content, "field 'researchGroupDetailsMainContent'", CoordinatorLayout.class);
        t.researchGroupDetailsRecyclerView = Utils.findRequiredViewAsType(source, R.id.research_group_details_recycler_view, "field 'researchGroupDetailsRecyclerView'", RecyclerView.class);
        t.noInternetLayout = Utils.findRequiredViewAsType(source, R.id.no_internet_layout, "field 'noInternetLayout'", LinearLayout.class);
        t.noDataLayout = Utils.findRequiredViewAsType(source, R.id.no_data_layout, "field 'noDataLayout'", LinearLayout.class);
        // The disable view is bound as a plain View, so no type is checked.
        t.researchGroupDetailsDisableView = Utils.findRequiredView(source, R.id.research_group_details_disable_view, "field 'researchGroupDetailsDisableView'");
        t.researchGroupDetailsProgressBar = Utils.findRequiredViewAsType(source, R.id.research_group_details_progress_bar, "field 'researchGroupDetailsProgressBar'", AVLoadingIndicatorView.class);
    }
    @Override
    @CallSuper
    public void unbind() {
        ResearchGroupDetailsFragment t = this.target;
        // A second call to unbind throws, because the first one already cleared target.
        if (t == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        t.researchGroupDetailsMainContent = null;
        t.researchGroupDetailsRecyclerView = null;
        t.noInternetLayout = null;
        t.noDataLayout = null;
        t.researchGroupDetailsDisableView = null;
        t.researchGroupDetailsProgressBar = null;
    }
}
