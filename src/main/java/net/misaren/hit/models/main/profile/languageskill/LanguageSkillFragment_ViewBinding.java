/*
 * Connects LanguageSkillFragment's view fields to the views inside a given root and clears them
 * again on unbind. The constructor looks up each id and assigns the typed view directly to the
 * fragment's package-visible fields, so those fields cannot be private. unbind drops its fragment
 * reference first, so a second call returns at once. It then nulls every view field, so the
 * fragment holds no views once its layout is gone.
 */
package net.misaren.hit.models.main.profile.languageskill;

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

public class LanguageSkillFragment_ViewBinding implements Unbinder {
  private LanguageSkillFragment target;

  public LanguageSkillFragment_ViewBinding(LanguageSkillFragment target, View source) {
    this.target = target;
    // findRequiredViewAsType throws if the id is missing from the layout or the view has a
    // different type. The quoted text names the field in that error.
    target.langSkillMainContent = Utils.findRequiredViewAsType(source, R.id.lang_skill_main_content, "field 'langSkillMainContent'", CoordinatorLayout.class);
    target.langSkillRefreshLayout = Utils.findRequiredViewAsType(source, R.id.lang_skill_refresh_layout, "field 'langSkillRefreshLayout'", SwipeRefreshLayout.class);
    target.langSkillRecyclerView = Utils.findRequiredViewAsType(source, R.id.lang_skill_recycler_view, "field 'langSkillRecyclerView'", RecyclerView.class);
    target.customFabAddLangSkill = Utils.findRequiredViewAsType(source, R.id.custom_fab_add_lang_skill, "field 'customFabAddLangSkill'", FloatingActionButton.class);
    target.noInternetLayout = Utils.findRequiredViewAsType(source, R.id.no_internet_layout, "field 'noInternetLayout'", LinearLayout.class);
    // langSkillDisableView is declared as a plain View, so the lookup needs no type argument.
    target.langSkillDisableView = Utils.findRequiredView(source, R.id.lang_skill_disable_view, "field 'langSkillDisableView'");
    target.langSkillProgressBar = Utils.findRequiredViewAsType(source, R.id.lang_skill_progress_bar, "field 'langSkillProgressBar'", AVLoadingIndicatorView.class);
    target.noDataLayout = Utils.findRequiredViewAsType(source, R.id.no_data_layout, "field 'noDataLayout'", LinearLayout.class);
  }

    @Override
    public void unbind() {
        LanguageSkillFragment target = this.target;
        // Already unbound, so there is nothing to clear.
        if (target == null) return;
        this.target = null;

        target.langSkillMainContent = null;
        target.langSkillRefreshLayout = null;
        target.langSkillRecyclerView = null;
        target.customFabAddLangSkill = null;
        target.noInternetLayout = null;
        target.langSkillDisableView = null;
        target.langSkillProgressBar = null;
        target.noDataLayout = null;
    }
}
