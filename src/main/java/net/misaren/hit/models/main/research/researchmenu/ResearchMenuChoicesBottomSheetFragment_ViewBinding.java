package net.misaren.hit.models.main.research.researchmenu;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.misaren.mhit.R;

public class ResearchMenuChoicesBottomSheetFragment_ViewBinding implements Unbinder {
    public ResearchMenuChoicesBottomSheetFragment_ViewBinding(ResearchMenuChoicesBottomSheetFragment target, View source) {
        target.editResearchLayout = Utils.b(source, R.id.edit_research_layout, "field 'editResearchLayout'", LinearLayout.class);
        target.deleteResearchLayout = Utils.b(source, R.id.delete_research_layout, "field 'deleteResearchLayout'", LinearLayout.class);
        target.suggestResearchLayout = Utils.b(source, R.id.suggest_research_layout, "field 'suggestResearchLayout'", LinearLayout.class);
        target.reportResearchLayout = Utils.b(source, R.id.report_research_layout, "field 'reportResearchLayout'", LinearLayout.class);
        target.shareResearchLayout = Utils.b(source, R.id.share_research_layout, "field 'shareResearchLayout'", LinearLayout.class);
    }
}
