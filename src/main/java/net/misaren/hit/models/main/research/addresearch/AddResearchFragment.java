/*
 * Shows the form for creating or editing a research entry and hands the data work to an
 * AddResearchPresenter. onCreateView inflates the layout and binds the annotated views with
 * ButterKnife. It then binds the same layout through data binding, creates the presenter, sets it
 * as the binding's research variable and picks a mode from the arguments. The presenter gets the
 * views through the public getters, and the fragment forwards activity results and permission
 * results to it. While the fragment is resumed, the host MainActivity's drawer is locked closed.
 */
package net.misaren.hit.models.main.research.addresearch;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.widget.NestedScrollView;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.databinding.FragmentAddResearchBinding;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.flexbox.FlexboxLayout;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.wang.avi.AVLoadingIndicatorView;

import net.misaren.hit.models.main.rootactivity.MainActivity;
import net.misaren.mhit.R;

public class AddResearchFragment extends Fragment {

    /**
     * Views bound by ButterKnife from fragment_add_research; they stay null until onCreateView
     * calls bind.
     */
    @BindView(R.id.add_research_progress_bar)
    AVLoadingIndicatorView addResearchProgressBar;
    @BindView(R.id.upload_attachments_button)
    Button uploadAttachmentsButton;
    @BindView(R.id.add_contributors_button)
    Button addContributorsButton;
    @BindView(R.id.refresh_add_research_layout)
    SwipeRefreshLayout refreshAddResearchLayout;
    @BindView(R.id.research_publish_date_edit_text)
    TextInputEditText researchPublishDateEditText;
    @BindView(R.id.research_category_edit_text)
    TextInputEditText researchCategoryEditText;
    @BindView(R.id.research_group_edit_text)
    TextInputEditText researchGroupEditText;
    @BindView(R.id.research_category_progress_bar)
    AVLoadingIndicatorView researchCategoryProgressBar;
    @BindView(R.id.research_group_input_layout)
    TextInputLayout researchGroupInputLayout;
    @BindView(R.id.research_group_progress_bar)
    AVLoadingIndicatorView researchGroupProgressBar;
    @BindView(R.id.research_publish_date_text_input_layout)
    TextInputLayout researchPublishDateTextInputLayout;
    @BindView(R.id.file_flex_box_layout)
    FlexboxLayout fileFlexBoxLayout;
    @BindView(R.id.contributors_flex_box_layout)
    FlexboxLayout contributorsFlexBoxLayout;
    @BindView(R.id.post_button)
    Button postButton;
    @BindView(R.id.fake)
    TextInputLayout fakeEditTExt;
    @BindView(R.id.add_contributors_info)
    TextView addContributorsInfo;
    @BindView(R.id.add_contributors_info_image)
    AppCompatImageView addContributorsInfoImage;
    @BindView(R.id.add_research_privacy_layout)
    LinearLayout addResearchPrivacyLayout;
    @BindView(R.id.add_research_privacy_radio_group)
    RadioGroup addResearchPrivacyRadioGroup;
    @BindView(R.id.add_research_privacy_public)
    RadioButton addResearchPrivacyPublicRadioButton;
    @BindView(R.id.add_research_privacy_group)
    RadioButton addResearchPrivacyGroupRadioButton;
    @BindView(R.id.add_research_main_layout)
    NestedScrollView addResearchMainLayout;
    @BindView(R.id.disable_view_add_research)
    View addResearchDisableView;
    @BindView(R.id.is_published_check_box)
    CheckBox isPublishCheckBox;
    @BindView(R.id.research_title_edit_text)
    EditText researchTitleEditText;
    @BindView(R.id.research_detail_edit_text)
    EditText researchDetailEditText;
    @BindView(R.id.research_references_edit_text)
    EditText researchReferencesEditText;
    @BindView(R.id.research_url_edit_text)
    EditText researchUrlEditText;

    View rootView;
    /**
     * Created in onCreateView, so callbacks that use it, such as onActivityResult and the refresh
     * listener, rely on the view having been created first.
     */
    AddResearchPresenter presenter;
    FragmentAddResearchBinding viewBinder;
    /**
     * Drawer of the host MainActivity, found in onAttach and locked or unlocked as the fragment
     * resumes and pauses.
     */
    DrawerLayout drawerLayout;
    /**
     * Set only when the arguments carry ResearchId, and pull-to-refresh reloads with this value.
     */
    String researchId;

    @TargetApi(Build.VERSION_CODES.KITKAT)
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every activity result goes to the presenter unchanged, after the base class has seen it.
        presenter.handleActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must be a MainActivity, or this cast throws ClassCastException; locking the
        // drawer closed stops it being swiped open over the form.
        drawerLayout = ((MainActivity) context).findViewById(R.id.drawer_layout);
        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        rootView = inflater.inflate(R.layout.fragment_add_research, container, false);
        ButterKnife.bind(this, rootView);
        // The same root view is bound twice: ButterKnife fills the @BindView fields, and
        // FragmentAddResearchBinding gives the layout expressions the presenter through
        // setResearch.
        viewBinder = FragmentAddResearchBinding.bind(rootView);
        // Created after ButterKnife.bind, so every view the getters return is already set when the
        // presenter receives this fragment.
        presenter = new AddResearchPresenter(AddResearchFragment.this);
        viewBinder.setResearch(presenter);
        setupRefreshLayout();
        // There are three modes. A ResearchId loads an existing entry for editing, IS_FROM_GROUPS
        // fixes the group, and no arguments at all start a new public entry. Arguments with
        // neither key run neither inner branch, which leaves the views as inflated.
        if (getArguments() != null) {
            if (getArguments().getString("ResearchId") != null) {
                researchId = getArguments().getString("ResearchId");
                // Edit mode: the presenter fills the form, and pull-to-refresh is enabled so it
                // can be reloaded.
                presenter.loadResearchInfo(researchId);
                refreshAddResearchLayout.setEnabled(true);
            } else if (getArguments().getBoolean("IS_FROM_GROUPS", false)) {
                researchGroupEditText.setText(getArguments().getString("GROUP_NAME"));
                // The group id goes straight into the presenter's field, and the group text field
                // is disabled so the user cannot change it.
                presenter.groupId = getArguments().getString("GROUP_ID");

                researchGroupEditText.setEnabled(false);
                researchGroupInputLayout.setVisibility(View.VISIBLE);
                addResearchPrivacyLayout.setVisibility(View.VISIBLE);
                // Every privacy control is disabled and Group is checked, so the user cannot
                // choose Public for an entry started from a group.
                addResearchPrivacyRadioGroup.setEnabled(false);
                addResearchPrivacyPublicRadioButton.setEnabled(false);
                addResearchPrivacyGroupRadioButton.setEnabled(false);
                addResearchPrivacyPublicRadioButton.setChecked(false);
                addResearchPrivacyGroupRadioButton.setChecked(true);

                refreshAddResearchLayout.setEnabled(false);
            }
        } else {
            // New entry without a group: the group field is hidden and the privacy choice stays
            // open, with Public checked by default.
            refreshAddResearchLayout.setEnabled(false);
            researchGroupInputLayout.setVisibility(View.GONE);
            addResearchPrivacyLayout.setVisibility(View.VISIBLE);
            addResearchPrivacyRadioGroup.setEnabled(true);
            addResearchPrivacyPublicRadioButton.setEnabled(true);
            addResearchPrivacyGroupRadioButton.setEnabled(true);
            addResearchPrivacyPublicRadioButton.setChecked(true);
            addResearchPrivacyGroupRadioButton.setChecked(false);
        }
        // getActivity() is checked for null, and the cast again assumes a MainActivity host.
        if (getActivity() != null) {
            ((MainActivity) getActivity()).getBottomView().setVisibility(View.GONE);
            ((MainActivity) getActivity()).showBackButton(true);
        }
        // Focus listeners are set last, after every view they touch has been bound.
        setupFocusListeners();
        return rootView;
    }

    private void setupRefreshLayout() {
        refreshAddResearchLayout.setColorSchemeResources(R.color.colorPrimary);
        // Reloads with the current researchId; the layout is enabled only in edit mode, where that
        // id has been set.
        refreshAddResearchLayout.setOnRefreshListener(() -> presenter.loadResearchInfo(researchId));
    }

    /**
     * View.setOnScrollChangeListener exists only from API 23, hence the M target on this method.
     */
    @TargetApi(Build.VERSION_CODES.M)
    private void setupFocusListeners() {
        // The cast picks View's listener overload over NestedScrollView's own
        // setOnScrollChangeListener, which would otherwise make the lambda ambiguous.
        addResearchMainLayout.setOnScrollChangeListener((View.OnScrollChangeListener) (v, scrollX, scrollY, oldScrollX, oldScrollY) -> {
            // Drop the title field's focus while scrolling
            researchTitleEditText.clearFocus();
        });

        // Both text fields set SOFT_INPUT_ADJUST_RESIZE on any focus change, gained or lost, so
        // the window resizes for the keyboard instead of letting it cover the field.
        researchTitleEditText.setOnFocusChangeListener((v, hasFocus) -> getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE));

        researchDetailEditText.setOnFocusChangeListener((v, hasFocus) -> getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE));
    }

    @Override
    public void onPause() {
        super.onPause();
        // Unlocks the drawer once this form is no longer in front; onResume locks it again.
        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }

    @TargetApi(Build.VERSION_CODES.KITKAT)
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first grant result is checked, so the request is treated as asking for one
        // permission. If it is granted, the presenter picks files; a denial or an empty result
        // array does nothing.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            presenter.pickFiles();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The drawer lock and soft-input mode are applied again here because onPause released the
        // lock, for example while another activity was in front.
        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }

    /**
     * These getters expose the bound views to code outside the fragment, such as the presenter
     * built with this fragment, and return null before onCreateView binds them.
     */
    public AddResearchPresenter getPresenter() {
        return presenter;
    }

    public SwipeRefreshLayout getRefreshAddResearchLayout() {
        return refreshAddResearchLayout;
    }

    public TextInputEditText getResearchCategoryEditText() {
        return researchCategoryEditText;
    }

    public AVLoadingIndicatorView getResearchCategoryProgressBar() {
        return researchCategoryProgressBar;
    }

    public EditText getResearchDetailEditText() {
        return researchDetailEditText;
    }

    public TextInputEditText getResearchGroupEditText() {
        return researchGroupEditText;
    }

    public TextInputLayout getResearchGroupInputLayout() {
        return researchGroupInputLayout;
    }

    public AVLoadingIndicatorView getResearchGroupProgressBar() {
        return researchGroupProgressBar;
    }

    public TextInputEditText getResearchPublishDateEditText() {
        return researchPublishDateEditText;
    }

    public TextInputLayout getResearchPublishDateTextInputLayout() {
        return researchPublishDateTextInputLayout;
    }

    public EditText getResearchReferencesEditText() {
        return researchReferencesEditText;
    }

    public EditText getResearchTitleEditText() {
        return researchTitleEditText;
    }

    public EditText getResearchUrlEditText() {
        return researchUrlEditText;
    }

    public Button getUploadAttachmentsButton() {
        return uploadAttachmentsButton;
    }

    public Button getAddContributorsButton() {
        return addContributorsButton;
    }

    public FlexboxLayout getContributorsFlexBoxLayout() {
        return contributorsFlexBoxLayout;
    }

    public TextInputLayout getFakeEditTExt() {
        return fakeEditTExt;
    }

    public FlexboxLayout getFileFlexBoxLayout() {
        return fileFlexBoxLayout;
    }

    public TextView getAddContributorsInfo() {
        return addContributorsInfo;
    }

    public AppCompatImageView getAddContributorsInfoImage() {
        return addContributorsInfoImage;
    }

    public LinearLayout getAddResearchPrivacyLayout() {
        return addResearchPrivacyLayout;
    }

    public RadioGroup getAddResearchPrivacyRadioGroup() {
        return addResearchPrivacyRadioGroup;
    }

    public RadioButton getAddResearchPrivacyPublicRadioButton() {
        return addResearchPrivacyPublicRadioButton;
    }

    public RadioButton getAddResearchPrivacyGroupRadioButton() {
        return addResearchPrivacyGroupRadioButton;
    }

    public NestedScrollView getAddResearchMainLayout() {
        return addResearchMainLayout;
    }

    public View getAddResearchDisableView() {
        return addResearchDisableView;
    }

    public AVLoadingIndicatorView getAddResearchProgressBar() {
        return addResearchProgressBar;
    }

    public CheckBox getIsPublishCheckBox() {
        return isPublishCheckBox;
    }
}
