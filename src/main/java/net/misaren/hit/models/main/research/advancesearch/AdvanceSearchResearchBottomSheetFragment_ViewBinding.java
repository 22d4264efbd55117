/*
 * Assigns each view field of the advanced-search sheet fragment by looking up its id in the
 * inflated layout. The findRequired lookups fail with a message naming the field if the id is
 * absent, and the AsType variants also check the view's class. unbind is empty, so the fragment
 * keeps its view references after unbinding.
 */
package net.misaren.hit.models.main.research.advancesearch;

import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.wang.avi.AVLoadingIndicatorView;

import net.misaren.mhit.R;

public class AdvanceSearchResearchBottomSheetFragment_ViewBinding implements Unbinder {
    /**
     * source is the layout root inflated in onCreateDialog, and each id must exist in that layout.
     */
    public AdvanceSearchResearchBottomSheetFragment_ViewBinding(AdvanceSearchResearchBottomSheetFragment target, View source) {
        target.researchAdvSearchContainer = Utils.findRequiredViewAsType(source, R.id.research_advanced_search_container, "field 'researchAdvSearchContainer'", CoordinatorLayout.class);
        target.researchNestedScroll = Utils.findRequiredViewAsType(source, R.id.research_nested_scroll, "field 'researchNestedScroll'", NestedScrollView.class);
        target.researchCategoryEditText = Utils.findRequiredViewAsType(source, R.id.research_category_edit_text, "field 'researchCategoryEditText'", AppCompatEditText.class);
        target.researchOwnerEditText = Utils.findRequiredViewAsType(source, R.id.research_owner_edit_text, "field 'researchOwnerEditText'", AppCompatEditText.class);
        // The overlay is only used for visibility changes, so no cast to a narrower type is made.
        target.disableViewAdvSearchResearch = Utils.findRequiredView(source, R.id.disable_view_adv_search_research, "field 'disableViewAdvSearchResearch'");
        target.advSearchResearchProgressBar = Utils.findRequiredViewAsType(source, R.id.advanced_search_research_progress_bar, "field 'advSearchResearchProgressBar'", AVLoadingIndicatorView.class);
    }

    @Override
    public void unbind() {

    }
}
