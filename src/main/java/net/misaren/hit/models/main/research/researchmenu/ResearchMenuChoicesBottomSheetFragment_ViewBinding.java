/*
 * Connects the fragment's five @BindView layout fields to views found by id under the given root
 * view, and clears them again on unbind.
 */
package net.misaren.hit.models.main.research.researchmenu;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.misaren.mhit.R;

public class ResearchMenuChoicesBottomSheetFragment_ViewBinding implements Unbinder {
        private ResearchMenuChoicesBottomSheetFragment target;

/**
 * findRequiredViewAsType throws if an id is absent or its view is not a LinearLayout, so the
 * layout must contain all five rows.
 */
public ResearchMenuChoicesBottomSheetFragment_ViewBinding(ResearchMenuChoicesBottomSheetFragment target, View source) {
        this.target = target;

        target.editResearchLayout = Utils.findRequiredViewAsType(source, R.id.edit_research_layout, "field 'editResearchLayout'", LinearLayout.class);
        target.deleteResearchLayout = Utils.findRequiredViewAsType(source, R.id.delete_research_layout, "field 'deleteResearchLayout'", LinearLayout.class);
        target.suggestResearchLayout = Utils.findRequiredViewAsType(source, R.id.suggest_research_layout, "field 'suggestResearchLayout'", LinearLayout.class);
        target.reportResearchLayout = Utils.findRequiredViewAsType(source, R.id.report_research_layout, "field 'reportResearchLayout'", LinearLayout.class);
        target.shareResearchLayout = Utils.findRequiredViewAsType(source, R.id.share_research_layout, "field 'shareResearchLayout'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        ResearchMenuChoicesBottomSheetFragment target = this.target;
        // target is nulled on the first call, so a second unbind throws instead of silently doing
        // nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the fields drops the fragment's references to the views once they are no longer
        // used.
        target.editResearchLayout = null;
        target.deleteResearchLayout = null;
        target.suggestResearchLayout = null;
        target.reportResearchLayout = null;
        target.shareResearchLayout = null;
    }
}
