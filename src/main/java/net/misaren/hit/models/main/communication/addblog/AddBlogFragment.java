/*
 * Runs the add/edit blog form: onCreateView inflates fragment_add_blog, binds it and creates an
 * AddBlogPresenter that the layout also gets as its view model. It then fills the form from the
 * arguments and, for an existing blog, asks the presenter to load it. From then on the presenter
 * reads and changes the form through the view getters below. Results from the pickers and the
 * permission prompts come back to this fragment, which hands them to the presenter. The lifecycle
 * methods keep the drawer locked and the keyboard resizing the window while the form is in front.
 */
package net.misaren.hit.models.main.communication.addblog;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.flexbox.FlexboxLayout;
import com.google.android.material.textfield.TextInputLayout;
import com.wang.avi.AVLoadingIndicatorView;

import app.databinding.FragmentAddBlogBinding;
import app.resource.TutorialView;

import net.misaren.hit.models.main.rootactivity.MainActivity;
import net.misaren.mhit.R;

/**
 * Form screen for adding a blog, or editing one when the arguments carry "BlogId". The views come
 * from the data-binding object of fragment_add_blog and are handed to AddBlogPresenter through
 * getters. The host must be MainActivity.
 */
public class AddBlogFragment extends Fragment {

    /**
     * Set in onCreateView; every view getter reads through it, so calling one before the view
     * exists throws a NullPointerException.
     */
    FragmentAddBlogBinding viewBinder;
    View rootView;
    AddBlogPresenter presenter;
    DrawerLayout drawerLayout;
    /**
     * An empty string means a new blog; otherwise it holds the "BlogId" argument. The refresh
     * listener reads it at swipe time, not at creation.
     */
    String blogId = "";
    /**
     * Stays null until setUpTutorial builds it, so getTutorial can return null.
     */
    TutorialView tutorial;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The drawer stays locked closed while this form is in front, as on the ask-question form.
        drawerLayout = ((MainActivity) context).findViewById(R.id.drawer_layout);
        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this, onCreateOptionsMenu below is never called for this fragment.
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Drops items that were inflated earlier so only menu_settings shows for this screen.
        menu.clear();
        inflater.inflate(R.menu.menu_settings, menu);
        // The search item is still handed to the activity's search view, if it has one, and is
        // then hidden because the form has no search.
        MenuItem searchItem = menu.findItem(R.id.action_search);
        if (((MainActivity) getActivity()).getSearchView() != null) {
            ((MainActivity) getActivity()).getSearchView().setMenuItem(searchItem);
        }
        searchItem.setVisible(false);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_add_blog, container, false);
        viewBinder = FragmentAddBlogBinding.bind(rootView);
        // The presenter must exist before the argument block below writes presenter.groupId and
        // may call loadBlogForEdit.
        presenter = new AddBlogPresenter(this);
        viewBinder.setViewModel(presenter);

        getRefreshAddBlog().setColorSchemeResources(R.color.colorPrimary);
        // A swipe reloads the blog being edited; a new blog has nothing to reload.
        getRefreshAddBlog().setOnRefreshListener(() -> {
            if (!blogId.isEmpty())
                presenter.loadBlogForEdit(blogId);
            else
                getRefreshAddBlog().setRefreshing(false);
        });

        // With no arguments the form starts blank as a new, ungrouped blog.
        Bundle args = getArguments();
        if (args != null) {
            // A blog opened from a group is posted to that group.
            if (args.getBoolean("IS_FROM_GROUPS", false) && !args.getString("GROUP_ID", "").isEmpty()) {
                presenter.groupId = args.getString("GROUP_ID", "");
                getBlogGroupEditText().setText(args.getString("GROUP_NAME", ""));
                getBlogGroupInputLayout().setVisibility(View.VISIBLE);
                // The group option is radioOptionOne (see getAddBlogPrivacyGroupRadioButton).
                getAddBlogPrivacyGroupRadioButton().setChecked(true);
            }
            // A missing key gives "", which keeps the form in add mode.
            blogId = args.getString("BlogId", "");
            if (!blogId.isEmpty())
                presenter.loadBlogForEdit(blogId);
        }

        // getActivity is null once the fragment is detached; the header and FAB changes are then
        // skipped.
        if (getActivity() != null) {
            ((MainActivity) getActivity()).getAdvanceFilterIcon().setVisibility(View.GONE);
            ((MainActivity) getActivity()).setFabHidden(true);
        }
        return rootView;
    }

    /**
     * Points once at the health-care-only check box, as the ask-question form does. Back closes it
     * first (MainActivity asks getTutorial()).
     */
    private void setUpTutorial() {
        TutorialView.Builder builder = new TutorialView.Builder(getActivity());
        builder.focusOn(getBlogHealthCareOnlyCheckBox());
        // TextUtils.concat returns a SpannedString when any part is Spanned, and Html.fromHtml
        // gives a Spanned, so the cast holds. The result is the styled title, a line break, then
        // the plain description.
        builder.title((Spanned) TextUtils.concat(Html.fromHtml(getString(R.string.ask_to_health_care_tut_title)),
                "\n", getString(R.string.ask_to_health_care_tut_desc)));
        builder.titleStyle(R.style.MyTitleStyle, Gravity.START | Gravity.BOTTOM);
        builder.closeOnTouch(true);
        builder.showOnce("id5");
        builder.focusRoundedRectangle();
        builder.backgroundColor(ContextCompat.getColor(getActivity(), R.color.colorAccent));
        builder.roundRectRadius(10);
        // Stored before show so getTutorial already returns it while it is on screen.
        tutorial = builder.build();
        tutorial.show();
    }

    public TutorialView getTutorial() {
        return tutorial;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The presenter decides which picker the result belongs to by its request code.
        presenter.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Each picker asks for storage permission under its own request code (3 gallery, 4 camera,
     * 5 video, 24 document, 47 audio) and is opened again once it is granted.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // An interrupted request gives empty result arrays, and only the first result is checked.
        // A denial, or a code not listed, does nothing.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            switch (requestCode) {
                case 3:
                    presenter.selectPhoto();
                    break;
                case 4:
                    presenter.openCamera();
                    break;
                case 5:
                    presenter.pickVideo();
                    break;
                case 24:
                    presenter.pickDocument();
                    break;
                case 47:
                    presenter.pickAudio();
                    break;
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Locks again here because onPause unlocks the drawer whenever the form leaves the
        // foreground.
        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Unlocks so the screen that comes next gets its drawer back.
        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }

    public AddBlogPresenter getPresenter() {
        return presenter;
    }

    /**
     * The getters below tie each form role to a binding field whose id doesn't name that role (for
     * example, the add-video button is buttonSubmit). A layout id change must be matched here.
     */
    public NestedScrollView getAddBlogMainLayout() {
        return viewBinder.scrollViewTop;
    }

    public View getBlogDisableView() {
        return viewBinder.viewDisable;
    }

    public AVLoadingIndicatorView getBlogProgressBar() {
        return viewBinder.loadingIndicatorThird;
    }

    public AVLoadingIndicatorView getBlogCategoryProgressBar() {
        return viewBinder.loadingIndicatorTitle;
    }

    public AVLoadingIndicatorView getBlogSubCategoryProgressBar() {
        return viewBinder.loadingIndicatorFourth;
    }

    public AVLoadingIndicatorView getBlogGroupPregressBar() {
        return viewBinder.loadingIndicatorSecond;
    }

    public SwipeRefreshLayout getRefreshAddBlog() {
        return viewBinder.refreshLayout;
    }

    public EditText getBlogCategoryEditText() {
        return viewBinder.inputTitle;
    }

    public EditText getBlogSubCategoryEditText() {
        return viewBinder.inputTextThird;
    }

    public EditText getBlogGroupEditText() {
        return viewBinder.inputTextSecond;
    }

    public TextInputLayout getBlogGroupInputLayout() {
        return viewBinder.inputLayoutSecond;
    }

    public EditText getBlogTitleEditText() {
        return viewBinder.editTextFourth;
    }

    public EditText getBlogDetailEditText() {
        return viewBinder.editTextDescription;
    }

    public CheckBox getBlogHealthCareOnlyCheckBox() {
        return viewBinder.checkBoxAgree;
    }

    public FlexboxLayout getBlogTagFlexBoxLayout() {
        return viewBinder.flexboxLayoutFourth;
    }

    public FlexboxLayout getBlogFileFlexBoxLayout() {
        return viewBinder.flexboxLayoutAttachments;
    }

    /**
     * The names cross over: this returns flexboxLayoutFiles, while getBlogFileFlexBoxLayout
     * returns flexboxLayoutAttachments.
     */
    public FlexboxLayout getBlogAttachmentFlexBoxLayout() {
        return viewBinder.flexboxLayoutFiles;
    }

    public Button getAddTagsButton() {
        return viewBinder.buttonEighth;
    }

    public Button getCameraButton() {
        return viewBinder.buttonFifth;
    }

    public Button getGalleryButton() {
        return viewBinder.buttonSixth;
    }

    public Button getAddVideoButton() {
        // The add-video button is bound to buttonSubmit; the post button is buttonSecondary
        // (getBlogPostButton).
        return viewBinder.buttonSubmit;
    }

    public Button getAddYoutubeButton() {
        return viewBinder.buttonAttach;
    }

    public Button getAddBlogAttachmentButton() {
        return viewBinder.buttonStart;
    }

    public Button getAddBlogAudioButton() {
        return viewBinder.buttonEnd;
    }

    public Button getBlogPostButton() {
        return viewBinder.buttonSecondary;
    }

    public CoordinatorLayout getAddBlogVideoLayout() {
        return viewBinder.coordinatorLayout;
    }

    public PlayerView getBlogVideoView() {
        return viewBinder.playerView;
    }

    public ProgressBar getBlogVideoViewProgressBar() {
        return viewBinder.progressBar;
    }

    public ConstraintLayout getYoutubeLayout() {
        return viewBinder.layoutEighth;
    }

    public TextView getYoutubeTitle() {
        return viewBinder.textViewThird;
    }

    public TextView getYoutubeDesc() {
        return viewBinder.textViewSecond;
    }

    public ImageView getYoutubeImage() {
        return viewBinder.imageViewThird;
    }

    public LinearLayout getAddBlogPrivacyLayout() {
        return viewBinder.layoutOptions;
    }

    public RadioGroup getAddBlogPrivacyRadioGroup() {
        return viewBinder.radioGroup;
    }

    /**
     * Public is radioOptionTwo and group is radioOptionOne, so neither order nor id gives the
     * meaning.
     */
    public RadioButton getAddBlogPrivacyPublicRadioButton() {
        return viewBinder.radioOptionTwo;
    }

    public RadioButton getAddBlogPrivacyGroupRadioButton() {
        return viewBinder.radioOptionOne;
    }
}
