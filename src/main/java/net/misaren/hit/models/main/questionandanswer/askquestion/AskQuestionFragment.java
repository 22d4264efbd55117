/*
 * Hosts the ask-question form and hands its logic to an AskQuestionPresenter. onAttach locks the
 * activity's drawer closed, and onResume and onPause re-lock and unlock it. onCreateView inflates
 * the layout, binds the views with ButterKnife and a data binding, and creates the presenter with
 * this fragment. It then restores the presenter's state from the arguments and starts a two-step
 * tutorial. The presenter reaches the views through the public getters. Activity results and
 * permission results are forwarded to it, so both callbacks assume onCreateView has already run.
 */
package net.misaren.hit.models.main.questionandanswer.askquestion;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.flexbox.FlexboxLayout;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.wang.avi.AVLoadingIndicatorView;

import app.resource.TutorialSequence;
import app.resource.TutorialView;

import app.databinding.FragmentAskQuestionBinding;

import net.misaren.hit.models.main.rootactivity.MainActivity;
import net.misaren.mhit.R;

public class AskQuestionFragment extends Fragment {


    @BindView(R.id.category_edit_text)
    TextInputEditText categoryEditText;
    @BindView(R.id.sub_category_edit_text)
    TextInputEditText subCategoryEditText;
    @BindView(R.id.question_title_edit_text)
    EditText questionTitleEditText;
    @BindView(R.id.question_detail_edit_text)
    EditText questionDetailEditText;
    @BindView(R.id.add_tags_button)
    Button addTagsButton;
    @BindView(R.id.upload_attachments_button)
    Button uploadAttachmentsButton;
    @BindView(R.id.health_care_only_check_box)
    CheckBox healthCareOnlyCheckBox;
    @BindView(R.id.ask_anonymous_check_box)
    CheckBox askAnonymousCheckBox;
    @BindView(R.id.ask_button)
    Button askButton;
    @BindView(R.id.ask_question_progress_bar)
    AVLoadingIndicatorView askQuestionProgressBar;
    @BindView(R.id.tag_flex_box_layout)
    FlexboxLayout tagFlexBoxLayout;
    @BindView(R.id.file_flex_box_layout)
    FlexboxLayout fileFlexBoxLayout;
    @BindView(R.id.refresh_ask_layout)
    SwipeRefreshLayout refreshAskQuestion;
    @BindView(R.id.fake_edit_text)
    EditText fakeEditText;
    @BindView(R.id.disable_view_ask_question)
    View disableViewAskQuestion;
    @BindView(R.id.category_progress_bar)
    AVLoadingIndicatorView categoryProgressBar;
    @BindView(R.id.sub_category_progress_bar)
    AVLoadingIndicatorView subCategoryProgressBar;
    @BindView(R.id.ask_main_layout)
    NestedScrollView askMainLayout;
    @BindView(R.id.group_progress_bar)
    AVLoadingIndicatorView groupProgressBar;
    @BindView(R.id.group_input_layout)
    TextInputLayout groupInputLayout;
    @BindView(R.id.group_edit_text)
    TextInputEditText groupEditText;
    @BindView(R.id.ask_question_privacy_layout)
    LinearLayout askQuestionPrivacyLayout;
    @BindView(R.id.ask_question_privacy_radio_group)
    RadioGroup askQuestionPrivacyRadioGroup;
    @BindView(R.id.ask_question_privacy_public)
    RadioButton askQuestionPrivacyPublicRadioButton;
    @BindView(R.id.ask_question_privacy_group)
    RadioButton askQuestionPrivacyGroupRadioButton;

    /**
     * Inflated over the already-inflated rootView, so the data binding and the ButterKnife fields
     * point at the same view objects; it receives the presenter as its question variable.
     */
    FragmentAskQuestionBinding viewBinder;
    View rootView;

    /**
     * Created in onCreateView; attachPresenter treats null here as meaning the view has not been
     * created yet.
     */
    AskQuestionPresenter presenter;
    TutorialView anonymousTutorial;
    TutorialView healthCareTutorial;
    TutorialSequence tutorialSequence;

    /**
     * Looked up from the activity in onAttach and then relocked or unlocked on each resume and
     * pause.
     */
    DrawerLayout drawerLayout;


    /**
     * Must run after ButterKnife.bind, because focusOn targets the two bound check boxes; builds
     * one tutorial for each check box and chains them into a sequence that starts showing at once.
     */
    private void setUpTutorials() {

        // Resolved once and shared by both tutorials as their background.
        int colorAccent = ContextCompat.getColor(getActivity(), R.color.colorAccent);

        // Healthcare only check box
        TutorialView.Builder healthCareBuilder = new TutorialView.Builder(getActivity());
        healthCareBuilder.focusOn(healthCareOnlyCheckBox);
        // TextUtils.concat returns a spanned result when any piece is spanned, and Html.fromHtml
        // yields a Spanned, so the cast holds; the title is the HTML-styled heading, a newline,
        // then the plain description.
        healthCareBuilder.title((Spanned) TextUtils.concat(Html.fromHtml(getActivity().getString(R.string.ask_to_health_care_tut_title))
                , "\n", getActivity().getString(R.string.ask_to_health_care_tut_desc)));
        healthCareBuilder.titleStyle(R.style.MyTitleStyle, Gravity.START | Gravity.BOTTOM);
        healthCareBuilder.closeOnTouch(true);
        // Each tutorial has its own showOnce key, so each one records separately whether it has
        // been shown.
        healthCareBuilder.showOnce("id3");
        healthCareBuilder.focusRoundedRectangle();
        healthCareBuilder.backgroundColor(colorAccent);
        healthCareBuilder.roundRectRadius(10);
        healthCareTutorial = healthCareBuilder.build();

        // Anonymous question
        TutorialView.Builder anonymousBuilder = new TutorialView.Builder(getActivity());
        anonymousBuilder.focusOn(askAnonymousCheckBox);
        anonymousBuilder.title((Spanned) TextUtils.concat(Html.fromHtml(getActivity().getString(R.string.ask_anonymous_tut_title))
                , "\n", getActivity().getString(R.string.ask_anonymous_tut_desc)));
        anonymousBuilder.titleStyle(R.style.MyTitleStyle, Gravity.START | Gravity.BOTTOM);
        anonymousBuilder.closeOnTouch(true);
        anonymousBuilder.showOnce("id4");
        anonymousBuilder.focusRoundedRectangle();
        anonymousBuilder.backgroundColor(colorAccent);
        anonymousBuilder.roundRectRadius(10);
        anonymousTutorial = anonymousBuilder.build();

        // Add and launch tutorials
        TutorialSequence sequence = new TutorialSequence();
        sequence.add(healthCareTutorial);
        sequence.add(anonymousTutorial);
        tutorialSequence = sequence;
        sequence.show();
    }

    /**
     * Sets up swipe down to refresh behavior.
     */
    private void setUpRefreshLayout() {

        // initialising the swipe refresh layout
        refreshAskQuestion.setColorSchemeResources(R.color.colorPrimary); // spin the refreshing color
        // The lambda reads the presenter field when the swipe happens, so onCreateView creates the
        // presenter before calling this method.
        refreshAskQuestion.setOnRefreshListener(() -> presenter.loadAttachments()); // this is  what is called when you spin it
    }

    /**
     * Sets the activity's soft input mode whenever the focus of the question fields changes.
     */
    private void setUpFocusListeners() {

        // The mode is set to ADJUST_RESIZE whether focus is gained or lost, and the same is done
        // for the detail field below.
        questionTitleEditText.setOnFocusChangeListener((view, hasFocus) -> {
            getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        });
        getQuestionDetailEditText().setOnFocusChangeListener((view, hasFocus) -> {
            getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        });
    }

    /**
     * MainActivity's back-stack hook when the ask screen shows again (a screen opened over it was
     * popped): puts back what onCreateView set on the activity, since the screen above may have
     * shown the hideable view and the FAB again. The original called a presenter method under a
     * name that has no counterpart (gaps: openAnswerFragment(this)); the presenter keeps this
     * fragment, so only the activity's state needs restoring. Does nothing before onCreateView.
     */
    public void attachPresenter() {
        // presenter is null before onCreateView, and the activity is null once the fragment is
        // detached; either case would make the casts below fail.
        if (presenter == null || getActivity() == null) {
            return;
        }
        ((MainActivity) getActivity()).getAdvanceFilterIcon().setVisibility(View.GONE);
        ((MainActivity) getActivity()).setFabHidden(true);
    }

    /**
     * The view getters below exist for the presenter and for anything else that holds this
     * fragment; each returns null before onCreateView.
     */
    public CheckBox getAskAnonymousCheckBox() {
        return askAnonymousCheckBox;
    }

    public Button getAskButton() {
        return askButton;
    }

    public NestedScrollView getAskMainLayout() {
        return askMainLayout;
    }

    public LinearLayout getAskQuestionPrivacyLayout() {
        return askQuestionPrivacyLayout;
    }

    public RadioGroup getAskQuestionPrivacyRadioGroup() {
        return askQuestionPrivacyRadioGroup;
    }

    public RadioButton getAskQuestionPrivacyPublicRadioButton() {
        return askQuestionPrivacyPublicRadioButton;
    }

    public RadioButton getAskQuestionPrivacyGroupRadioButton() {
        return askQuestionPrivacyGroupRadioButton;
    }


    public AVLoadingIndicatorView getAskQuestionProgressBar() {
        return askQuestionProgressBar;
    }

    public AVLoadingIndicatorView getCategoryProgressBar() {
        return categoryProgressBar;
    }

    public AVLoadingIndicatorView getSubCategoryProgressBar() {
        return subCategoryProgressBar;
    }

    public AVLoadingIndicatorView getGroupProgressBar() {
        return groupProgressBar;
    }

    public TextInputLayout getGroupInputLayout() {
        return groupInputLayout;
    }

    public TextInputEditText getGroupEditText() {
        return groupEditText;
    }

    public TextInputEditText getCategoryEditText() {
        return categoryEditText;
    }

    public TextInputEditText getSubCategoryEditText() {
        return subCategoryEditText;
    }

    public EditText getQuestionTitleEditText() {
        return questionTitleEditText;
    }

    public EditText getQuestionDetailEditText() {
        return questionDetailEditText;
    }

    public Button getAddTagsButton() {
        return addTagsButton;
    }

    public Button getUploadAttachmentsButton() {
        return uploadAttachmentsButton;
    }

    public FlexboxLayout getTagFlexBoxLayout() {
        return tagFlexBoxLayout;
    }

    public FlexboxLayout getFileFlexBoxLayout() {
        return fileFlexBoxLayout;
    }

    public CheckBox getHealthCareOnlyCheckBox() {
        return healthCareOnlyCheckBox;
    }

    public SwipeRefreshLayout getRefreshAskQuestion() {
        return refreshAskQuestion;
    }

    public EditText getFakeEditText() {
        return fakeEditText;
    }

    public View getDisableViewAskQuestion() {
        return disableViewAskQuestion;
    }

    @TargetApi(Build.VERSION_CODES.KITKAT)
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // super runs first, and then the presenter handles every request code; the presenter must
        // already exist.
        presenter.onActivityResult(requestCode, resultCode, data);
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast throws unless the hosting activity is MainActivity; the drawer stays locked
        // closed for as long as this screen is attached and resumed.
        drawerLayout = ((MainActivity) context).findViewById(R.id.drawer_layout);
        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this, the fragment's onCreateOptionsMenu below would not be called.
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Clearing first drops the items other screens added, so only menu_settings shows; the
        // search item is still handed to the activity's search view, if there is one, and is then
        // hidden.
        menu.clear();
        inflater.inflate(R.menu.menu_settings, menu);

        MenuItem myActionMenuItem = menu.findItem(R.id.action_search);
        if (((MainActivity) getActivity()).getSearchView() != null) {
            ((MainActivity) getActivity()).getSearchView()
                    .setMenuItem(myActionMenuItem);
        }
        myActionMenuItem.setVisible(false);
        super.onCreateOptionsMenu(menu, inflater);

    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // attachToRoot is false because the fragment manager adds the returned view to the
        // container.
        rootView = inflater.inflate(R.layout.fragment_ask_question, container, false);
        ButterKnife.bind(this, rootView);
        viewBinder = FragmentAskQuestionBinding.inflate(rootView);
        // The presenter must exist before the binding variable, the refresh listener and
        // restoreFromArguments use it.
        presenter = new AskQuestionPresenter(this);
        viewBinder.setQuestion(presenter);
        setUpRefreshLayout();
        presenter.restoreFromArguments();
        setUpFocusListeners();
        setUpTutorials();
        // healthCareTutorial is only assigned in setUpTutorials, so that call must stay above this
        // check. Focus moves to the ask button only when isShownBefore() returns false.
        if (!healthCareTutorial.isShownBefore()) {
            askButton.requestFocus();
        }
        // The same two calls are repeated in attachPresenter when this screen shows again from the
        // back stack.
        if (getActivity() != null) {
            ((MainActivity) getActivity()).getAdvanceFilterIcon().setVisibility(View.GONE);
            ((MainActivity) getActivity()).setFabHidden(true);
        }
        return rootView;
    }


    @Override
    public void onPause() {
        super.onPause();
        // Unlocking on pause lets other screens use the drawer, and onResume locks it again.
        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }

    @TargetApi(Build.VERSION_CODES.KITKAT)
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // An interrupted permission request delivers empty results
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            // The request code is not checked, so any request whose first permission is granted
            // opens the file picker.
            presenter.openFilePicker();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }

    /**
     * Both tutorial getters return null until setUpTutorials has run in onCreateView.
     */
    public TutorialView getAnonymousTutorial() {
        return anonymousTutorial;
    }

    public TutorialView getHealthCareTutorial() {
        return healthCareTutorial;
    }

    public AskQuestionPresenter getPresenter() {
        return presenter;
    }
}
