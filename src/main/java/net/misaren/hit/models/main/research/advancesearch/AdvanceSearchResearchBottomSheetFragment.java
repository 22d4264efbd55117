/*
 * Shows the research advanced-search form as a bottom-sheet dialog, with category and owner
 * fields, a loading indicator and an overlay that blocks input while loading. onCreateDialog
 * inflates the layout, binds its views with ButterKnife and data binding, and creates the
 * presenter with this fragment as its view. It then has the presenter refill the fields from the
 * fragment arguments. The presenter reaches the widgets only through the getters here. The sheet's
 * behavior is kept so the lifecycle callbacks can set its state.
 */
package net.misaren.hit.models.main.research.advancesearch;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.wang.avi.AVLoadingIndicatorView;

import app.databinding.AdvanceSearchResearchBottomSheetBinding;

import net.misaren.mhit.R;

public class AdvanceSearchResearchBottomSheetFragment extends BottomSheetDialogFragment {
    @BindView(R.id.disable_view_adv_search_research)
    View disableViewAdvSearchResearch;
    @BindView(R.id.advanced_search_research_progress_bar)
    AVLoadingIndicatorView advSearchResearchProgressBar;
    @BindView(R.id.research_advanced_search_container)
    CoordinatorLayout researchAdvSearchContainer;
    @BindView(R.id.research_category_edit_text)
    AppCompatEditText researchCategoryEditText;
    @BindView(R.id.research_owner_edit_text)
    AppCompatEditText researchOwnerEditText;
    @BindView(R.id.research_nested_scroll)
    NestedScrollView researchNestedScroll;
    AdvanceSearchResearchBottomSheetBinding binding;
    AdvanceSearchResearchPresenter presenter;
    /**
     * Null until onCreateDialog runs, which is why onStart and onResume check it before use.
     */
    private BottomSheetBehavior bottomSheet;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        BottomSheetDialog dialog = (BottomSheetDialog) super.onCreateDialog(savedInstanceState);
        View v = View.inflate(getContext(),
                R.layout.fragment_advance_search_research_bottom_sheet, null);
        // Binding must happen before restoreArguments, because the presenter writes into the bound
        // edit texts.
        ButterKnife.bind(this, v);
        dialog.setContentView(v);
        binding = AdvanceSearchResearchBottomSheetBinding.inflate(v);
        // The presenter reads getActivity() in its constructor, so it is created here while the
        // fragment is attached.
        presenter = new AdvanceSearchResearchPresenter(this);

        binding.setViewModel(presenter);

        // Read after setContentView, because only then is the layout placed inside the dialog's
        // sheet container; before that its parent would be null.
        bottomSheet = BottomSheetBehavior.from((View) v.getParent());

        // Runs last, once the views, binding and presenter all exist.
        presenter.restoreArguments();
        return dialog;
    }

    public AVLoadingIndicatorView getAdvSearchResearchProgressBar() {
        return advSearchResearchProgressBar;
    }

    public View getDisableViewAdvSearchResearch() {
        return disableViewAdvSearchResearch;
    }

    public CoordinatorLayout getResearchAdvSearchContainer() {
        return researchAdvSearchContainer;
    }

    public AppCompatEditText getResearchCategoryEditText() {
        return researchCategoryEditText;
    }

    public AppCompatEditText getResearchOwnerEditText() {
        return researchOwnerEditText;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set in onCreate so the style is in place before onCreateDialog builds the dialog.
        setStyle(STYLE_NORMAL, R.style.MyDialog);
    }

    @Override
    public void onResume() {
        super.onResume();
        if(bottomSheet != null) {
            // onStart runs before onResume, so the collapse in onStart is followed by this expand
            // and the sheet shows fully open.
            bottomSheet.setState(BottomSheetBehavior.STATE_EXPANDED);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        if(bottomSheet != null) {
            // Collapsed first, then expanded by onResume right after.
            bottomSheet.setState(BottomSheetBehavior.STATE_COLLAPSED);
        }
    }
}
