/*
 * Shows the advanced blog search form in a bottom-sheet dialog and hands its views to an
 * AdvanceSearchBlogPresenter, which data binding sets as the layout's view model. onCreateDialog
 * builds everything: it inflates the layout once and binds it twice, by ButterKnife for the fields
 * and by data binding for the presenter, and then the presenter restores its arguments. The owning
 * CommunicationFragment must be passed in before the sheet is dismissed, because onDismiss resets
 * the player selector of that fragment's blog list.
 */
package net.misaren.hit.models.main.communication.advancedsearch;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.flexbox.FlexboxLayout;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.wang.avi.AVLoadingIndicatorView;

import im.ene.toro.PlayerSelector;

import app.databinding.AdvanceSearchBlogBottomSheetBinding;

import net.misaren.hit.models.main.communication.rootfragment.CommunicationFragment;
import net.misaren.mhit.R;

public class AdvanceSearchBlogBottomSheetFragment extends BottomSheetDialogFragment {


    @BindView(R.id.blog_advanced_search_container)
    CoordinatorLayout blogAdvancedSearchContainer;
    @BindView(R.id.blog_flex_box_layout)
    FlexboxLayout blogFlexboxLayout;
    @BindView(R.id.advanced_search_blog_progress_bar)
    AVLoadingIndicatorView advancedSearchBlogProgressBar;
    @BindView(R.id.blog_category_edit_text)
    EditText blogCategoryEditText;
    @BindView(R.id.blog_sub_category_edit_text)
    EditText blogSubCategoryEditText;
    @BindView(R.id.account_type_edit_text)
    EditText accountTypeEditText;
    @BindView(R.id.blog_search_button)
    Button blogSearchButton;
    @BindView(R.id.blog_reset_button)
    Button blogResetButton;
    @BindView(R.id.blog_advance_search_add_tags_button)
    Button blogAddTagButton;
    @BindView(R.id.disable_view_adv_search_blog)
    View disableViewAdvSearchBlog;
    AdvanceSearchBlogPresenter presenter;
    AdvanceSearchBlogBottomSheetBinding searchBinder;
    CommunicationFragment communicationFragment;
    /**
     * Set in onCreateDialog and null until then, which is why the lifecycle methods check it.
     */
    private BottomSheetBehavior bottomSheetBehavior;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        BottomSheetDialog dialog = (BottomSheetDialog) super.onCreateDialog(savedInstanceState);
        View contentView = View.inflate(getContext(), R.layout.fragment_advance_search_blog_bottom_sheet, null);
        ButterKnife.bind(this, contentView);
        dialog.setContentView(contentView);

        // Data binding binds the same inflated view a second time so that the layout's expressions
        // can reach the presenter.
        searchBinder = AdvanceSearchBlogBottomSheetBinding.bind(contentView);
        presenter = new AdvanceSearchBlogPresenter(this);
        searchBinder.setViewModel(presenter);

        // The behavior is read from the content view's parent, which exists only after
        // setContentView has attached the view to the dialog.
        bottomSheetBehavior = BottomSheetBehavior.from((View) contentView.getParent());
        presenter.restoreArguments();
        return dialog;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // onCreate runs before onCreateDialog, so the dialog is built with the MyDialog theme.
        setStyle(STYLE_NORMAL, R.style.MyDialog);
    }

    /**
     * The view getters return null until ButterKnife.bind in onCreateDialog has filled the fields.
     */
    public EditText getAccountTypeEditText() {
        return accountTypeEditText;
    }

    public AVLoadingIndicatorView getAdvancedSearchBlogProgressBar() {
        return advancedSearchBlogProgressBar;
    }

    public Button getBlogAddTagButton() {
        return blogAddTagButton;
    }

    public CoordinatorLayout getBlogAdvancedSearchContainer() {
        return blogAdvancedSearchContainer;
    }

    public EditText getBlogCategoryEditText() {
        return blogCategoryEditText;
    }

    public FlexboxLayout getBlogFlexboxLayout() {
        return blogFlexboxLayout;
    }

    public EditText getBlogSubCategoryEditText() {
        return blogSubCategoryEditText;
    }

    public View getDisableViewAdvSearchBlog() {
        return disableViewAdvSearchBlog;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // communicationFragment is used here without a null check, so setCommunicationFragment
        // must have been called first; the blog list then goes back to PlayerSelector.DEFAULT.
        communicationFragment.getBlogsRecyclerView().setPlayerSelector(PlayerSelector.DEFAULT);

    }

    public void setCommunicationFragment(CommunicationFragment communicationFragment) {
        this.communicationFragment = communicationFragment;
    }


    @Override
    public void onResume() {
        super.onResume();
        if (bottomSheetBehavior != null) {
            bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        }

    }


    @Override
    public void onStart() {
        super.onStart();
        // onStart runs before onResume, so each time the dialog starts the sheet is first
        // collapsed and then expanded, and it ends up expanded when shown.
        if (bottomSheetBehavior != null) {
            bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
        }
    }
}
