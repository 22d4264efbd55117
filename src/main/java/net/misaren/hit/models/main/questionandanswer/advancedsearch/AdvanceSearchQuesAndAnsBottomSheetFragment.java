/*
 * Shows the advanced question-and-answer search form as a bottom sheet dialog. onCreateDialog
 * inflates the layout, binds the views with ButterKnife and the layout with data binding, and
 * attaches a presenter made from this fragment, which then restores the arguments. The getters
 * give out the bound widgets. onStart collapses the sheet and onResume then expands it, so after
 * each start or resume the sheet ends up fully open.
 */
package net.misaren.hit.models.main.questionandanswer.advancedsearch;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.flexbox.FlexboxLayout;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.wang.avi.AVLoadingIndicatorView;

import app.databinding.AdvanceSearchBottomSheetBinding;

import net.misaren.mhit.R;

public class AdvanceSearchQuesAndAnsBottomSheetFragment extends BottomSheetDialogFragment {

    @BindView(R.id.advanced_search_container)
    CoordinatorLayout advancedSearchContainer;

    @BindView(R.id.flex_box_layout)
    FlexboxLayout flexboxLayout;

    @BindView(R.id.advanced_search_ques_and_ans_progress_bar)
    AVLoadingIndicatorView advancedSearchQuesAndAnsProgressBar;

    @BindView(R.id.category_edit_text)
    EditText categoryEditText;

    @BindView(R.id.sub_category_edit_text)
    EditText subCategoryEditText;

    @BindView(R.id.account_type_edit_text)
    EditText accountTypeEditText;

    @BindView(R.id.search_button)
    Button searchButton;

    @BindView(R.id.reset_button)
    Button resetButton;

    @BindView(R.id.advance_search_add_tags_button)
    Button addTagButton;

    @BindView(R.id.disable_view_adv_search_qaa)
    View disableViewAdvSearchQAA;

    /**
     * Stays null until onCreateDialog runs, so the lifecycle methods below check it before use.
     */
    private BottomSheetBehavior behavior;

    AdvanceSearchBottomSheetBinding binding;

    /**
     * Created in onCreateDialog with a reference to this fragment; it is also the data-binding
     * model of the layout.
     */
    AdvancedSearchQuesAndAnsPresenter presenter;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The cast holds because BottomSheetDialogFragment builds a BottomSheetDialog.
        BottomSheetDialog dialog = (BottomSheetDialog) super.onCreateDialog(savedInstanceState);

        View view = View.inflate(getContext(), R.layout.fragment_advance_search_ques_and_ans_bottom_sheet, null);
        // Binding here sets the view fields before the presenter is created and restoreArguments
        // runs.
        ButterKnife.bind(this, view);
        dialog.setContentView(view);

        binding = AdvanceSearchBottomSheetBinding.bind(view);
        binding.setModel(presenter = new AdvancedSearchQuesAndAnsPresenter(this));
        // The parent exists only after setContentView, which puts the view into the dialog's sheet
        // container that carries the behavior, so this must come after that call.
        behavior = BottomSheetBehavior.from(((View) view.getParent()));
        // Called last, so the binding, the presenter and the behavior are all set when it runs.
        presenter.restoreArguments();

        return dialog;
    }

    public EditText getAccountTypeEditText() {
        return accountTypeEditText;
    }

    public AVLoadingIndicatorView getProgressBar() {
        return advancedSearchQuesAndAnsProgressBar;
    }

    public EditText getCategoryEditText() {
        return categoryEditText;
    }

    public View getDisableView() {
        return disableViewAdvSearchQAA;
    }

    public FlexboxLayout getFlexboxLayout() {
        return flexboxLayout;
    }

    public CoordinatorLayout getAdvancedSearchContainer() {
        return advancedSearchContainer;
    }

    public EditText getSubCategoryEditText() {
        return subCategoryEditText;
    }

    public Button getAddTagButton() {
        return addTagButton;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The style has to be set here, because onCreateDialog builds the dialog after onCreate.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.MyDialog);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (behavior != null) {
            behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // onStart runs before onResume, so this collapsed state holds only until onResume sets the
        // sheet to expanded.
        if (behavior != null) {
            behavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
        }
    }
}
