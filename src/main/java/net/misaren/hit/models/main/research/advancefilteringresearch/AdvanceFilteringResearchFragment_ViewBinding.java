/*
 * Binds the fragment's view fields to views found inside an inflated layout and later clears them
 * again. The constructor looks up each view by its resource id under the given root and assigns it
 * to the matching field of the target fragment. unbind sets those same fields to null and drops
 * its own reference to the target, so the fragment stops holding the old views.
 */
package net.misaren.hit.models.main.research.advancefilteringresearch;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.arlib.floatingsearchview.FloatingSearchView;
import com.wang.avi.AVLoadingIndicatorView;

import net.misaren.mhit.R;

public class AdvanceFilteringResearchFragment_ViewBinding implements Unbinder {

    /**
     * Fragment whose fields are filled in; set to null by unbind, which is what makes a second
     * unbind call return at once without touching any field.
     */
    private AdvanceFilteringResearchFragment target;

    /**
     * Source must be the inflated root that contains every id listed here. Each required lookup
     * throws if the id is missing under source, and the typed lookups also throw if the view is
     * not of the stated class; the quoted field name is there to name the field in that error.
     */
    public AdvanceFilteringResearchFragment_ViewBinding(AdvanceFilteringResearchFragment target, View source) {
        this.target = target;
        target.advanceFilterResearchMainContent = Utils.findRequiredViewAsType(source, R.id.advance_filter_research_main_container, "field 'advanceFilterResearchMainContent'", CoordinatorLayout.class);
        target.advanceFilterResearchNestedScrollView = Utils.findRequiredViewAsType(source, R.id.advance_filter_research_nested_scroll_view, "field 'advanceFilterResearchNestedScrollView'", NestedScrollView.class);
        target.advanceFilterResearchAdvanceSearchLayout = Utils.findRequiredViewAsType(source, R.id.advance_filter_research_advance_search_layout, "field 'advanceFilterResearchAdvanceSearchLayout'", LinearLayout.class);
        target.advanceFilterResearchTypeEditText = Utils.findRequiredViewAsType(source, R.id.advance_filter_research_type_edit_text, "field 'advanceFilterResearchTypeEditText'", AppCompatEditText.class);
        target.advanceFilterResearchOwnerEditText = Utils.findRequiredViewAsType(source, R.id.advance_filter_research_owner_edit_text, "field 'advanceFilterResearchOwnerEditText'", AppCompatEditText.class);
        target.advanceFilterResearchTagResetButton = Utils.findRequiredViewAsType(source, R.id.advance_filter_research_tag_reset_button, "field 'advanceFilterResearchTagResetButton'", AppCompatButton.class);
        target.advanceFilterResearchSearchButton = Utils.findRequiredViewAsType(source, R.id.advance_filter_research_search_button, "field 'advanceFilterResearchSearchButton'", AppCompatButton.class);
        target.advanceFilterResearchSortByLayout = Utils.findRequiredViewAsType(source, R.id.advance_filter_research_sort_by_layout, "field 'advanceFilterResearchSortByLayout'", LinearLayout.class);
        target.advanceFilterResearchNormalOrderingLayout = Utils.findRequiredViewAsType(source, R.id.advance_filter_research_normal_ordering_layout, "field 'advanceFilterResearchNormalOrderingLayout'", LinearLayout.class);
        target.advanceFilterResearchMyApprovalLayout = Utils.findRequiredViewAsType(source, R.id.advance_filter_research_my_approval_layout, "field 'advanceFilterResearchMyApprovalLayout'", LinearLayout.class);
        target.advanceFilterResearchFloatingSearchView = Utils.findRequiredViewAsType(source, R.id.advance_filter_research_floating_search_view, "field 'advanceFilterResearchFloatingSearchView'", FloatingSearchView.class);
        // The disable view is fetched as a plain View with no class check, so the layout may use
        // any view type for this id.
        target.advanceFilterResearchDisableView = Utils.findRequiredView(source, R.id.advance_filter_research_disable_view, "field 'advanceFilterResearchDisableView'");
        target.advanceFilterResearchProgressBar = Utils.findRequiredViewAsType(source, R.id.advance_filter_research_progress_bar, "field 'advanceFilterResearchProgressBar'", AVLoadingIndicatorView.class);
    }

    @Override
    public void unbind() {
        // Copying to a local and checking for null guards against a repeated unbind after the
        // target was already released.
        AdvanceFilteringResearchFragment target = this.target;
        if (target == null) {
            return;
        }
        this.target = null;

        // Each field assigned in the constructor is nulled here; a field added to one list must be
        // added to the other, or the fragment keeps a reference to that view.
        target.advanceFilterResearchMainContent = null;
        target.advanceFilterResearchNestedScrollView = null;
        target.advanceFilterResearchAdvanceSearchLayout = null;
        target.advanceFilterResearchTypeEditText = null;
        target.advanceFilterResearchOwnerEditText = null;
        target.advanceFilterResearchTagResetButton = null;
        target.advanceFilterResearchSearchButton = null;
        target.advanceFilterResearchSortByLayout = null;
        target.advanceFilterResearchNormalOrderingLayout = null;
        target.advanceFilterResearchMyApprovalLayout = null;
        target.advanceFilterResearchFloatingSearchView = null;
        target.advanceFilterResearchDisableView = null;
        target.advanceFilterResearchProgressBar = null;
    }

}
