/*
 * Runs the advanced question-search screen: the user picks a category, then a subcategory, an
 * account type and up to five tags, and the chosen filters are handed to a
 * QuestionAndAnswerFragment. Categories, subcategories and tags come from presenter services
 * through VarargsCallback results, and each result feeds a searchable picker dialog whose choice
 * updates both the fragment's fields and this object's id fields. applyFilters serialises those
 * fields into a request-parameter JSON and also saves a Bundle in MainActivity, which
 * restoreFilters reads back the next time this presenter is constructed with the restore flag set.
 * The sort and my-questions openers swap in the results fragment directly, and some of them first
 * check the stored login token.
 */
package net.misaren.hit.models.main.questionandanswer.advancefilteringqna;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.network.VarargsCallback;
import app.ui.search.FilterItem;
import net.misaren.hit.app.AppActionHelper;
import net.misaren.hit.models.login.LoginUser;
import net.misaren.hit.models.main.questionandanswer.advancedsearch.SearchTag;
import net.misaren.hit.models.main.questionandanswer.askquestion.model.QuestionCategory;
import net.misaren.hit.models.main.questionandanswer.askquestion.model.QuestionSubCategory;
import net.misaren.hit.models.main.questionandanswer.askquestion.model.QuestionTag;
import net.misaren.hit.models.main.questionandanswer.askquestion.presenter.QuestionCategoriesPresenter;
import net.misaren.hit.models.main.questionandanswer.askquestion.presenter.QuestionSubCategoriesPresenter;
import net.misaren.hit.models.main.questionandanswer.askquestion.presenter.QuestionTagsPresenter;
import net.misaren.hit.models.main.questionandanswer.rootfragment.QuestionAndAnswerFragment;
import net.misaren.hit.models.main.rootactivity.MainActivity;
import net.misaren.hit.utility.AppConstants;
import net.misaren.hit.utility.AppPreferences;
import net.misaren.mhit.R;

/**
 * Holds every filter choice as mutable fields shared by the dialog callbacks, the tag chips' close
 * handlers and applyFilters, so all of them must run on the UI thread that owns the fragment's
 * views.
 */
public class AdvanceFilteringQnaPresenter extends AppActionHelper {
    FragmentActivity activity;
    AdvanceFilteringQuestionAndAnswerFragment fragment;
    QuestionCategoriesPresenter categoryService;
    List<QuestionCategory> categories;
    Gson gson;
    QuestionSubCategoriesPresenter subCategoryService;
    List<QuestionSubCategory> subCategories;
    /**
     * The three id fields use the empty string for "nothing chosen"; applyFilters leaves a key out
     * of the request parameters while its id is empty.
     */
    private String categoryId = "";
    private String subCategoryId = "";
    private String groupId = "";
    /**
     * Set only by the account-type dialog or by a restore, and cleared by resetFilters; while it
     * is false, accountTypeIndex is ignored by applyFilters.
     */
    boolean accountRequired = false;
    /**
     * Scratch flag for addTag's duplicate check; addTag sets it back to false on the duplicate
     * path, so it is false again at the start of each call.
     */
    boolean tagExists = false;
    /**
     * Tags shown as chips, each linked to its chip by the generated id of the chip's close image;
     * only entries with isSelected true are sent as tagsId.
     */
    List<SearchTag> selectedTags;
    QuestionTagsPresenter tagService;
    int accentColor;
    /**
     * Tag list from the first successful tag request; once it is non-null, loadTags reuses it and
     * dialogItems instead of making another request.
     */
    List<QuestionTag> groups;
    List<FilterItem> dialogItems;
    Handler handler;
    final String[] accountTypes;
    /**
     * Stored as the dialog position minus one, so accountTypes[accountTypeIndex + 1] gives back
     * the label the user picked.
     */
    int accountTypeIndex;
    String loginResponse;
    /**
     * Token expiry time read from the saved login response; the gated openers compare it with the
     * current time.
     */
    Date loginDate;
    LoginUser loginModel;


    /**
     * Reads the activity from the fragment, so it must be built while the fragment is attached;
     * getColor and getStringArray fail on a null activity.
     */
    public AdvanceFilteringQnaPresenter(AdvanceFilteringQuestionAndAnswerFragment fragment) {
        this.fragment = fragment;
        this.activity = fragment.getActivity();
        selectedTags = new ArrayList<>();
        categoryService = new QuestionCategoriesPresenter();
        subCategoryService = new QuestionSubCategoriesPresenter();
        gson = new Gson();
        tagService = new QuestionTagsPresenter();
        dialogItems = new ArrayList<>();
        handler = new Handler();
        accentColor = ContextCompat.getColor(activity, R.color.colorAccent);
        accountTypes = activity.getResources().getStringArray(R.array.account_types);
        // restoreFilters uses selectedTags and gson, so it has to run after they are created
        // above. Clearing the flag first means one saved search is restored only once, until
        // applyFilters sets the flag again.
        if (((MainActivity)activity).isRestoreAdvanceSearch()){
            ((MainActivity)activity).setRestoreAdvanceSearch(false);
            restoreFilters();
        }
        // With no saved login response, loginModel and loginDate stay null and the gated openers
        // show the register/login dialog instead of reading loginDate.
        loginResponse = AppPreferences.getInstance().getString("LOGIN_RESPONSE",null);
        if (loginResponse!=null){
            loginModel = gson.fromJson(loginResponse,LoginUser.class);
            loginDate = loginModel.getTokenExpiresDate();
        }

    }

    /**
     * Builds the picker from the categories in their list order. The selection is matched back by
     * display name rather than by id, so if two categories share a name the first one wins.
     */
    private void showCategoryDialog(List<QuestionCategory> categories) {
        List<FilterItem> dialogItems = new ArrayList<>();
        for (int i = 0; i < categories.size(); i++) {
            dialogItems.add(new FilterItem(categories.get(i).getName(), categories.get(i).getId()));
        }
        showSearchFilterDialog(activity, dialogItems, filters -> {
            for (int i = 0; i < categories.size(); i++) {
                if (categories.get(i).getName().equals(filters.getBody())) {
                    fragment.getAdvanceFilterQnaCategoryEditText()
                            .setText(categories.get(i).getName());
                    categoryId = categories.get(i).getId();
                    // A new category makes any earlier subcategory choice stale, so its id is
                    // cleared and its field goes back to the placeholder text; loadSubCategories
                    // then queries with the new categoryId.
                    subCategoryId = "";
                    fragment.getAdvanceFilterQnaSubCategoryEditText()
                            .setText(R.string.category);
                    fragment.getAdvanceFilterQnaCategoryEditText()
                            .setText(categories.get(i).getName());
                    break;
                }
            }
        });
    }


    /**
     * Same name-matching pattern as the category picker, but it changes only the subcategory field
     * and id and leaves the category untouched.
     */
    private void showSubCategoryDialog(List<QuestionSubCategory> subCategories) {
        List<FilterItem> dialogItems = new ArrayList<>();
        for (int i = 0; i < subCategories.size(); i++) {
            dialogItems.add(new FilterItem(subCategories.get(i).getName(), subCategories.get(i).getId()));
        }
        showSearchFilterDialog(activity, dialogItems, filters -> {
            for (int i = 0; i < subCategories.size(); i++) {
                if (subCategories.get(i).getName().equals(filters.getBody())) {
                    fragment.getAdvanceFilterQnaSubCategoryEditText()
                            .setText(subCategories.get(i).getName());
                    subCategoryId = subCategories.get(i).getId();
                    break;
                }
            }
        });
    }

    /**
     * Lists the account_types string array; picking position 2, for example, shows
     * accountTypes[2], stores accountTypeIndex 1 and sets accountRequired.
     */
    public void showAccountTypeDialog() {
        AlertDialog dialog = new AlertDialog.Builder(activity, R.style.MyAlertDialogStyle)
                .setTitle(activity.getString(R.string.account_type))
                .setItems(accountTypes, (dialog1, which) -> {
                    fragment.getAdvanceFilterQnaAccountTypeEditText()
                            .setText(accountTypes[which]);
                    // The stored index is one less than the dialog position
                    accountTypeIndex = which-1;
                    accountRequired = true;
                }).show();

        // Styles the platform dialog title, which is looked up by the framework id name
        // "alertTitle". getIdentifier returns 0 when no such id exists, so the styling is skipped
        // in that case.
        int titleId = activity.getResources().getIdentifier("alertTitle", "id", "android");
        if (titleId > 0) {
            TextView dialogTitle = (TextView) dialog.findViewById(titleId);
            dialogTitle.setTypeface(ResourcesCompat.getFont(activity, R.font.montserrat_bold));
            dialogTitle.setTextColor(accentColor);
        }
    }

    /**
     * Runs from the add-tags action: it counts selected tags and opens the tag picker only below
     * five. With 4 selected the picker opens; with 5 a message shows instead. The button is
     * disabled first so repeated taps cannot start parallel loads, and every path re-enables it:
     * here, in loadTags after a delay, or in its callbacks.
     */
    public void onSearchClicked() {
        int selectedTagCount = 0;
        fragment.getAdvanceFilterQnaAddTagsButton().setEnabled(false);
        for (int i = 0; i < selectedTags.size(); i++) {
            if (selectedTags.get(i).isSelected())
                selectedTagCount++;
        }
        // Restored tags keep their saved isSelected value and tags added through addTag are always
        // selected, so the count matches what applyFilters will send.
        if (selectedTagCount < 5) {
            loadTags();
        } else {
            showSnackbar(fragment.getAdvanceFilterQnaMainContainer(),
                    activity.getString(R.string.tags_invalid), false);
            fragment.getAdvanceFilterQnaAddTagsButton().setEnabled(true);
        }

    }

    /**
     * Requests categories only while none are cached; the overlay and progress bar block input
     * until one of the callbacks hides them.
     */
    public void loadCategories() {
        if (categories == null) {
            fragment.getAdvanceFilterQnaDisableView().setVisibility(View.VISIBLE);
            fragment.getAdvanceFilterQnaProgressBar().smoothToShow();
            categoryService.loadCategories(2, new VarargsCallback() {
                @Override
                public void onError(Object... args) {
                    // onError carries only error details: args[1] is the network-error flag, and
                    // args[0] is a request error code that is read only when that flag is false.
                    // Codes other than DATA_ERROR and SERVER_ERROR show no message, but the
                    // progress overlay is hidden in every case.
                    boolean isNetworkError = (boolean) args[1];
                    if (activity != null) {
                        if (isNetworkError) {
                            showSnackbar(fragment.getAdvanceFilterQnaMainContainer(),
                                    activity.getString(R.string.no_internet_connection), false);
                        } else {
                            int requestError = (int) args[0];
                            if (requestError == AppConstants.DATA_ERROR) {
                                showSnackbar(fragment.getAdvanceFilterQnaMainContainer(),
                                        activity.getString(R.string.data_error), false);
                            } else if (requestError == AppConstants.SERVER_ERROR) {
                                showSnackbar(fragment.getAdvanceFilterQnaMainContainer(),
                                        activity.getString(R.string.server_error), false);
                            }
                        }

                    }
                    fragment.getAdvanceFilterQnaProgressBar().smoothToHide();
                    fragment.getAdvanceFilterQnaDisableView().setVisibility(View.GONE);
                }

                @Override
                public void onSuccess(Object... args) {
                    // onSuccess is where the loaded category list arrives, in
                    // args[0]. The list is kept in categories, so later calls open the dialog
                    // without another request.
                    categories = (List<QuestionCategory>) args[0];
                    showCategoryDialog(categories);
                    fragment.getAdvanceFilterQnaProgressBar().smoothToHide();
                    fragment.getAdvanceFilterQnaDisableView().setVisibility(View.GONE);
                }
            });
        } else {
            showCategoryDialog(categories);
        }
    }

    /**
     * Reads back the Bundle that applyFilters saved in MainActivity, using the same keys. Missing
     * text keys fall back to the same placeholder strings that resetFilters uses.
     */
    public void restoreFilters() {
        Bundle args = ((MainActivity) activity).getAdvanceSearchArgs();
        if (args!=null){
            categoryId = args.getString("categoryId","");
            groupId = args.getString("groupId","");
            subCategoryId = args.getString("subCategoryId","");
            accountRequired = args.getBoolean("ACCOUNT_REQUIRED",false);
            // getInt yields 0 when the key is absent, which happens whenever ACCOUNT_REQUIRED was
            // false at save time; the value only matters when accountRequired is true.
            accountTypeIndex = args.getInt("accountTypeId");
            fragment.getAdvanceFilterQnaCategoryEditText().setText(args.getString("QUESTION_CATEGORY_TEXT",
                    activity.getString(R.string.who_are_you_addressing)));
            fragment.getAdvanceFilterQnaSubCategoryEditText().setText(args.getString("QUESTION_SUB_CATEGORY_TEXT",
                    activity.getString(R.string.category)));
            fragment.getAdvanceFilterQnaAccountTypeEditText().setText(args.getString("ACCOUNT_TYPE_TEXT",
                    activity.getString(R.string.account_type)));
            String tagsArray = args.getString("TAG_MODEL_LIST_ADV_SEARCH",null);
            if (tagsArray!=null){
                // Tags come back from the JSON that applyFilters wrote. Each one gets a new chip
                // and a fresh generated view id, because the saved viewId referred to a close
                // image that no longer exists.
                List<SearchTag> list = gson.fromJson(tagsArray,new TypeToken<List<SearchTag>>(){}.getType());
                if (list.size()>0){
                    fragment.getAdvanceFilterQnaAddTagsButton()
                            .setBackground(fragment.getResources()
                            .getDrawable(R.drawable.view_rounded_accent));
                    for (int i=0;i<list.size();i++){
                        LayoutInflater inflater = (LayoutInflater) activity
                                .getApplicationContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                        final ConstraintLayout buttonLayout = (ConstraintLayout)
                                inflater.inflate(R.layout.dynamic_tag_light_button_layout_item, null);
                        buttonLayout.setBackground(fragment.getResources()
                                .getDrawable(R.drawable.rounded_overlay_dark_view));
                        ConstraintLayout.LayoutParams params = new ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                                ViewGroup.LayoutParams.WRAP_CONTENT);
                        params.setMargins(10, 10, 10, 10);
                        buttonLayout.setLayoutParams(params);
                        TextView tagButton = (TextView) buttonLayout.findViewById(R.id.tag_button);
                        tagButton.setTextColor(fragment.getResources().getColor(android.R.color.white));
                        AppCompatImageView closeImage = (AppCompatImageView) buttonLayout.findViewById(R.id.close_tag_image);
                        tagButton.setTextSize(12);
                        tagButton.setText(list.get(i).getTagName());

                        // The close image's id is the only link between a chip and its SearchTag,
                        // so the listener below matches on it to find which entry to remove.
                        final int viewId = View.generateViewId();
                        closeImage.setId(viewId);
                        final SearchTag model = new SearchTag();
                        model.setTagId(list.get(i).getTagId());
                        model.setTagName(list.get(i).getTagName());
                        model.setViewId(viewId);
                        model.setSelected(list.get(i).isSelected());
                        selectedTags.add(model);


                        fragment.getAdvanceFilterQnaTagFlexBoxLayout()
                                .addView(buttonLayout);

                        // Removes both the chip and its model, and when no tags remain it switches
                        // the add-tags button back to its normal background, as addTag's handler
                        // does.
                        closeImage.setOnClickListener(view -> {
                            for (int z=0;z<selectedTags.size();z++) {
                                if(selectedTags.get(z).getViewId() == view.getId()) {
                                    fragment.getAdvanceFilterQnaTagFlexBoxLayout()
                                            .removeView(buttonLayout);
                                    selectedTags.remove(z);
                                    if (selectedTags.size()==0){
                                        fragment.getAdvanceFilterQnaAddTagsButton()
                                                .setBackground(fragment.getResources().getDrawable(R.drawable.rounded_primary_view));
                                    }
                                    break;
                                }
                            }
                        });
                    }
                }
            }
        }
    }

    /**
     * Opens the results fragment in sort mode with type 1 and no login check. The replace into
     * main_content is put on the back stack under ADVANCE_FILTER_QNA, so Back returns to this
     * screen.
     */
    public void openSortByType1() {
        Bundle args = new Bundle();
        args.putBoolean("IS_ADVANCE_FILTERING_QNA",true);
        args.putString("SEARCH_TYPE","SORT_BY");
        args.putInt("SORT_BY_TYPE",1);
        Fragment qnaFragment = new QuestionAndAnswerFragment();
        qnaFragment.setArguments(args);
        FragmentTransaction fragmentTransaction = activity.getSupportFragmentManager().beginTransaction();
        fragmentTransaction.setCustomAnimations(android.R.animator.fade_in, android.R.animator.fade_out);
        fragmentTransaction.replace(R.id.main_content, qnaFragment,
                "QNA");
        fragmentTransaction.addToBackStack("ADVANCE_FILTER_QNA");
        fragmentTransaction.commit();
    }

    /**
     * Gated version of the sort opener. With a saved login whose expiry is after now, it opens
     * sort type 4; with an expired token it shows the login dialog; with no saved login it shows
     * the register/login dialog.
     */
    public void openSortByType4() {
        if (loginResponse!=null){
            // Compares epoch milliseconds, so a token that expires at exactly the current
            // millisecond counts as expired.
            if (loginDate.getTime() > Calendar.getInstance().getTime().getTime()){
                Bundle args = new Bundle();
                args.putBoolean("IS_ADVANCE_FILTERING_QNA",true);
                args.putString("SEARCH_TYPE","SORT_BY");
                args.putInt("SORT_BY_TYPE",4);
                Fragment qnaFragment = new QuestionAndAnswerFragment();
                qnaFragment.setArguments(args);
                FragmentTransaction fragmentTransaction = activity
                        .getSupportFragmentManager()
                        .beginTransaction();
                fragmentTransaction.setCustomAnimations(android.R.animator.fade_in, android.R.animator.fade_out);
                fragmentTransaction.replace(R.id.main_content, qnaFragment,
                        "QNA");
                fragmentTransaction.addToBackStack("ADVANCE_FILTER_QNA");
                fragmentTransaction.commit();
            }else {
                showLoginDialog(activity);
            }
        }else {
            showRegisterLoginDialog(activity,fragment.getAdvanceFilterQnaProgressBar());
        }
    }

    /**
     * Uses the same login gate as openSortByType4 but opens the MY_QUESTIONS search type, which
     * sets no sort type.
     */
    public void openMyQuestions() {
        if (loginResponse!=null){
            if (loginDate.getTime() > Calendar.getInstance().getTime().getTime()){
                Bundle args = new Bundle();
                args.putBoolean("IS_ADVANCE_FILTERING_QNA",true);
                args.putString("SEARCH_TYPE","MY_QUESTIONS");
                Fragment qnaFragment = new QuestionAndAnswerFragment();
                qnaFragment.setArguments(args);
                FragmentTransaction fragmentTransaction = activity
                        .getSupportFragmentManager()
                        .beginTransaction();
                fragmentTransaction.setCustomAnimations(android.R.animator.fade_in, android.R.animator.fade_out);
                fragmentTransaction.replace(R.id.main_content, qnaFragment,
                        "QNA");
                fragmentTransaction.addToBackStack("ADVANCE_FILTER_QNA");
                fragmentTransaction.commit();
            }else {
                showLoginDialog(activity);
            }
        }else {
            showRegisterLoginDialog(activity,fragment.getAdvanceFilterQnaProgressBar());
        }
    }

    /**
     * Ungated sort opener for type 3, built like openSortByType1.
     */
    public void openSortByType3() {
        Bundle args = new Bundle();
        args.putBoolean("IS_ADVANCE_FILTERING_QNA",true);
        args.putString("SEARCH_TYPE","SORT_BY");
        args.putInt("SORT_BY_TYPE",3);
        Fragment qnaFragment = new QuestionAndAnswerFragment();
        qnaFragment.setArguments(args);
        FragmentTransaction fragmentTransaction = activity.getSupportFragmentManager().beginTransaction();
        fragmentTransaction.setCustomAnimations(android.R.animator.fade_in, android.R.animator.fade_out);
        fragmentTransaction.replace(R.id.main_content, qnaFragment,
                "QNA");
        fragmentTransaction.addToBackStack("ADVANCE_FILTER_QNA");
        fragmentTransaction.commit();
    }

    /**
     * Ungated sort opener for type 0, built like openSortByType1.
     */
    public void openSortByType0() {
        Bundle args = new Bundle();
        args.putBoolean("IS_ADVANCE_FILTERING_QNA",true);
        args.putString("SEARCH_TYPE","SORT_BY");
        args.putInt("SORT_BY_TYPE", 0);
        Fragment qnaFragment = new QuestionAndAnswerFragment();
        qnaFragment.setArguments(args);
        FragmentTransaction fragmentTransaction = activity.getSupportFragmentManager().beginTransaction();
        fragmentTransaction.setCustomAnimations(android.R.animator.fade_in, android.R.animator.fade_out);
        fragmentTransaction.replace(R.id.main_content, qnaFragment,
                "QNA");
        fragmentTransaction.addToBackStack("ADVANCE_FILTER_QNA");
        fragmentTransaction.commit();
    }

    /**
     * Gated sort opener for type 2, using the same token-expiry check as openSortByType4.
     */
    public void openSortByType2() {
        if (loginResponse!=null){
            if (loginDate.getTime() > Calendar.getInstance().getTime().getTime()){
                Bundle args = new Bundle();
                args.putBoolean("IS_ADVANCE_FILTERING_QNA",true);
                args.putString("SEARCH_TYPE","SORT_BY");
                args.putInt("SORT_BY_TYPE",2);
                Fragment qnaFragment = new QuestionAndAnswerFragment();
                qnaFragment.setArguments(args);
                FragmentTransaction fragmentTransaction = activity
                        .getSupportFragmentManager()
                        .beginTransaction();
                fragmentTransaction.setCustomAnimations(android.R.animator.fade_in, android.R.animator.fade_out);
                fragmentTransaction.replace(R.id.main_content, qnaFragment,
                        "QNA");
                fragmentTransaction.addToBackStack("ADVANCE_FILTER_QNA");
                fragmentTransaction.commit();
            }else {
                showLoginDialog(activity);
            }
        }else {
            showRegisterLoginDialog(activity,fragment.getAdvanceFilterQnaProgressBar());
        }
    }

    /**
     * Puts every field back to its placeholder and removes all chips. groupId and the saved
     * restore Bundle in MainActivity are left unchanged, and so are the cached categories and
     * tags.
     */
    public void resetFilters() {
        fragment.getAdvanceFilterQnaCategoryEditText().setText(R.string.who_are_you_addressing);
        fragment.getAdvanceFilterQnaSubCategoryEditText().setText(R.string.category);
        fragment.getAdvanceFilterQnaAccountTypeEditText().setText(activity.getString(R.string.account_type));
        fragment.getAdvanceFilterQnaTagFlexBoxLayout().removeAllViews();
        fragment.getAdvanceFilterQnaAddTagsButton().setBackground(fragment.getResources().getDrawable(R.drawable.rounded_primary_view));
        categoryId = "";
        subCategoryId = "";
        accountRequired = false;
        tagExists = false;
        selectedTags.clear();
    }

    /**
     * Builds two outputs from the same state: the request-parameter map, serialised to JSON, and
     * the Bundle of ids and field texts that restoreFilters reads back. For example, with category
     * "7", no subcategory, no account type and one selected tag "t1", the parameters hold only
     * categoryId "7" and tagsId ["t1"].
     */
    public void applyFilters() {
        JsonArray array = new JsonArray();
        Map<String,Object> params = new HashMap<>();

        if (!categoryId.equals("")) {
            params.put("categoryId", categoryId);
        }
        if (!subCategoryId.equals("")) {
            params.put("subCategoryId", subCategoryId);
        }
        // accountTypeId is sent as the stored index, which is the dialog position minus one, and
        // not as the position itself.
        if (accountRequired){
            params.put("accountTypeId",accountTypeIndex);
        }
        for (int i = 0; i < selectedTags.size(); i++) {
            if (selectedTags.get(i).isSelected()) {
                array.add(selectedTags.get(i).getTagId());
            }
        }
        Bundle args = new Bundle();
        args.putString("categoryId",categoryId);
        args.putString("groupId",groupId);
        args.putString("QUESTION_CATEGORY_TEXT",fragment.getAdvanceFilterQnaCategoryEditText().getText().toString());
        args.putString("subCategoryId",subCategoryId);
        args.putString("QUESTION_SUB_CATEGORY_TEXT",fragment.getAdvanceFilterQnaSubCategoryEditText().getText().toString());
        if (accountRequired){
            args.putInt("accountTypeId",accountTypeIndex);
            // Converts the stored index back to the dialog position to save the label the user
            // saw, so restoreFilters can show it without the dialog.
            args.putString("ACCOUNT_TYPE_TEXT",accountTypes[accountTypeIndex+1]);
        }
        args.putBoolean("ACCOUNT_REQUIRED",accountRequired);
        args.putString("TAG_MODEL_LIST_ADV_SEARCH",gson.toJson(selectedTags));
        // tagsId is added on every call, even when no tag is selected, in which case it is an
        // empty JSON array.
        params.put("tagsId",array);
        if (!groupId.isEmpty()) {
            params.put("groupId", groupId);
        }

        args.putString("QUE_AND_ANS_ADVANCE_SEARCH_ARGS",gson.toJson(params));
        args.putString("ADVANCE_SEARCH_TYPE","ADVANCE_SEARCH_TYPE");
        args.putBoolean("IS_ADVANCE_FILTERING_QNA",true);
        args.putString("SEARCH_TYPE","ADVANCE_SEARCH");
        // MainActivity keeps the args and the restore flag, so a presenter constructed later while
        // the flag is set repopulates the screen from them.
        Fragment qnaFragment = new QuestionAndAnswerFragment();
        qnaFragment.setArguments(args);
        ((MainActivity)activity).setRestoreAdvanceSearch(true);
        ((MainActivity)activity).setAdvanceSearchArgs(args);
        FragmentTransaction fragmentTransaction = activity
                .getSupportFragmentManager()
                .beginTransaction();
        fragmentTransaction.setCustomAnimations(android.R.animator.fade_in, android.R.animator.fade_out);
        fragmentTransaction.replace(R.id.main_content, qnaFragment,
                "QNA");
        fragmentTransaction.addToBackStack("ADVANCE_FILTER_QNA");
        fragmentTransaction.commit();
    }

    /**
     * The first call builds dialogItems from the fetched tags; later calls reuse groups and
     * dialogItems and make no request.
     */
    private void loadTags() {
        if (groups != null) {
            showSearchFilterDialog(activity, dialogItems,
                    filters -> selectTagByTitle(filters.getBody()));
            // In the cached branch nothing else re-enables the add-tags button, so it is turned
            // back on 500 ms after the dialog opens.
            handler.postDelayed(() -> fragment.getAdvanceFilterQnaAddTagsButton().setEnabled(true),500);
        } else {
            fragment.getAdvanceFilterQnaDisableView().setVisibility(View.VISIBLE);
            fragment.getAdvanceFilterQnaProgressBar().smoothToShow();
            // Success fills groups and dialogItems only once, because later calls take the cached
            // branch; dialogItems is appended to, not cleared.
            tagService.loadTags(0, 100, "", new VarargsCallback() {
                @Override
                public void onSuccess(Object... args) {
                    // As with categories, the tag list arrives through onSuccess. groups and
                    // dialogItems are filled once here and reused by the cached branch above,
                    // which does not rebuild dialogItems.
                    groups = (List<QuestionTag>) args[0];
                    for (int i = 0; i < groups.size(); i++) {
                        dialogItems.add(new FilterItem(groups.get(i).getName(), groups.get(i).getId()));
                    }
                    showSearchFilterDialog(activity, dialogItems, filters -> {
                        fragment.getAdvanceFilterQnaProgressBar().hide();
                        fragment.getAdvanceFilterQnaDisableView().setVisibility(View.GONE);
                        selectTagByTitle(filters.getBody());
                    });
                    fragment.getAdvanceFilterQnaProgressBar().hide();
                    fragment.getAdvanceFilterQnaDisableView().setVisibility(View.GONE);
                    fragment.getAdvanceFilterQnaAddTagsButton().setEnabled(true);

                }

                @Override
                public void onError(Object... args) {
                    showRequestError(fragment.getAdvanceFilterQnaMainContainer(), args);
                    fragment.getAdvanceFilterQnaProgressBar().smoothToHide();
                    fragment.getAdvanceFilterQnaDisableView().setVisibility(View.GONE);
                    fragment.getAdvanceFilterQnaAddTagsButton().setEnabled(true);


                }
            });
        }
    }

    /**
     * Needs a chosen category, since the request is scoped by categoryId; without one it shows a
     * hint and sends nothing. Unlike categories, subcategories are not cached, so every call makes
     * a request.
     */
    public void loadSubCategories() {
        if (!categoryId.equals("")) {
            fragment.getAdvanceFilterQnaDisableView().setVisibility(View.VISIBLE);
            fragment.getAdvanceFilterQnaProgressBar().smoothToShow();
            // Error handling matches the category request: the network flag is in args[1], the
            // error code is in args[0], and the overlay is hidden in every case.
            subCategoryService.loadSubCategories(2, categoryId,
                    new VarargsCallback() {
                        @Override
                        public void onError(Object... args) {
                            boolean isNetworkError = (boolean) args[1];
                            if (activity != null) {
                                if (isNetworkError) {
                                    showSnackbar(fragment.getAdvanceFilterQnaMainContainer(),
                                            activity.getString(R.string.no_internet_connection), false);
                                } else {
                                    int requestError = (int) args[0];
                                    if (requestError == AppConstants.DATA_ERROR) {
                                        showSnackbar(fragment.getAdvanceFilterQnaMainContainer(),
                                                activity.getString(R.string.data_error), false);
                                    } else if (requestError == AppConstants.SERVER_ERROR) {
                                        showSnackbar(fragment.getAdvanceFilterQnaMainContainer(),
                                                activity.getString(R.string.server_error), false);
                                    }
                                }
                            }
                            fragment.getAdvanceFilterQnaProgressBar().smoothToHide();
                            fragment.getAdvanceFilterQnaDisableView().setVisibility(View.GONE);

                        }

                        @Override
                        public void onSuccess(Object... args) {
                            subCategories = (List<QuestionSubCategory>) args[0];
                            showSubCategoryDialog(subCategories);
                            fragment.getAdvanceFilterQnaProgressBar().smoothToHide();
                            fragment.getAdvanceFilterQnaDisableView().setVisibility(View.GONE);

                        }
                    });
        } else {
            showSnackbar(fragment.getAdvanceFilterQnaMainContainer(),
                    activity.getString(R.string.choose_question_category_first), false);
        }


    }

    /**
     * Has no break, so every tag whose name equals the title is passed to addTag; addTag skips any
     * whose id is already in selectedTags.
     */
    private void selectTagByTitle(String title) {
        for (int i = 0; i < groups.size(); i++) {
            if (groups.get(i).getName().equals(title)) {
                addTag(title, groups.get(i).getId());
            }
        }
    }

    /**
     * Adds a chip and a selected SearchTag unless a tag with the same id is already present, in
     * which case it shows the already-added message instead.
     */
    private void addTag(String tagName, String tagId) {

        // The accent background is set before the duplicate check, so it shows even when the tag
        // turns out to be a duplicate; that is harmless because a duplicate means the list is
        // already non-empty.
        fragment.getAdvanceFilterQnaAddTagsButton().setBackground(fragment.getResources().getDrawable(R.drawable.view_rounded_accent));
        for (int i = 0; i < selectedTags.size(); i++) {
            if (selectedTags.get(i).getTagId().equals(tagId)) {
                tagExists = true;
                break;
            }
        }
        // The chip is built the same way restoreFilters builds one: an inflated layout with a dark
        // background, WRAP_CONTENT size, 10 px margins and white 12 sp text.
        if (!tagExists) {
            LayoutInflater inflater = (LayoutInflater) activity
                    .getApplicationContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            final ConstraintLayout buttonLayout = (ConstraintLayout)
                    inflater.inflate(R.layout.dynamic_tag_light_button_layout_item, null);
            buttonLayout.setBackground(fragment.getResources().getDrawable(R.drawable.rounded_overlay_dark_view));
            ConstraintLayout.LayoutParams params = new ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            params.setMargins(10, 10, 10, 10);
            buttonLayout.setLayoutParams(params);
            TextView tagButton = (TextView) buttonLayout.findViewById(R.id.tag_button);
            tagButton.setTextColor(fragment.getResources().getColor(android.R.color.white));
            AppCompatImageView closeImage = (AppCompatImageView) buttonLayout.findViewById(R.id.close_tag_image);
            tagButton.setTextSize(12);
            tagButton.setText(tagName);

            // A unique generated id on the close image ties this chip to its model; the removal
            // listener searches selectedTags for the matching viewId.
            final int viewId = View.generateViewId();
            closeImage.setId(viewId);
            final SearchTag model = new SearchTag();
            model.setTagId(tagId);
            model.setTagName(tagName);
            model.setViewId(viewId);
            model.setSelected(true);
            selectedTags.add(model);

            fragment.getAdvanceFilterQnaTagFlexBoxLayout().addView(buttonLayout);

            // Removes only the first matching entry and then stops, and turns the add-tags button
            // back to its normal background once no tags are left.
            closeImage.setOnClickListener(view -> {
                for (int i = 0; i < selectedTags.size(); i++) {
                    if (selectedTags.get(i).getViewId() == view.getId()) {
                        fragment.getAdvanceFilterQnaTagFlexBoxLayout().removeView(buttonLayout);
                        selectedTags.remove(i);
                        if (selectedTags.size() == 0) {
                            fragment.getAdvanceFilterQnaAddTagsButton()
                                    .setBackground(fragment.getResources()
                                            .getDrawable(R.drawable.rounded_primary_view));
                        }
                        break;

                    }
                }
            });
        } else {
            // Clears the scratch flag so the next addTag call starts its duplicate check from
            // false.
            tagExists = false;
            showSnackbar(fragment.getAdvanceFilterQnaMainContainer(),
                    activity.getString(R.string.tag_already_added, tagName), false);
        }
    }

    /**
     * Sets the groupId that applyFilters sends, and saves only when it is non-empty; resetFilters
     * does not clear it.
     */
    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

}
