/*
 * Backs the blog advanced-search bottom sheet. It collects a category, a subcategory of that
 * category, an account type and up to five tags into fields, then turns them into a filter JSON
 * plus a Bundle and swaps a CommunicationFragment into the main content. Categories, subcategories
 * and tags are fetched through the question repositories with VarargsCallback. During each fetch
 * an overlay view and a progress bar block the sheet. Categories and tags are cached after their
 * first successful load, while subcategories are refetched every time. restoreArguments reads back
 * the same Bundle keys that search writes, so a key renamed in one must be renamed in the other.
 */
package net.misaren.hit.models.main.communication.advancedsearch;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.network.VarargsCallback;
import app.ui.search.FilterAdapter;
import app.ui.search.FilterItem;

import net.misaren.hit.app.AppActionHelper;
import net.misaren.hit.models.main.communication.rootfragment.CommunicationFragment;
import net.misaren.hit.models.main.questionandanswer.advancedsearch.SearchTag;
import net.misaren.hit.models.main.questionandanswer.askquestion.model.QuestionCategory;
import net.misaren.hit.models.main.questionandanswer.askquestion.model.QuestionSubCategory;
import net.misaren.hit.models.main.questionandanswer.askquestion.model.QuestionTag;
import net.misaren.hit.models.main.questionandanswer.askquestion.presenter.QuestionCategoriesPresenter;
import net.misaren.hit.models.main.questionandanswer.askquestion.presenter.QuestionSubCategoriesPresenter;
import net.misaren.hit.models.main.questionandanswer.askquestion.presenter.QuestionTagsPresenter;
import net.misaren.hit.utility.AppConstants;
import net.misaren.mhit.R;

/**
 * Holds the sheet's filter state and drives its dialogs, chips and fetches, reaching views only
 * through the bottom sheet's getters.
 */
public class AdvanceSearchBlogPresenter extends AppActionHelper implements FilterAdapter.FilterSelectListener {

    private Gson gson;
    private Handler handler;
    private int accentColor;
    /**
     * Set to true only by choosing an entry in the account-type dialog. While false,
     * accountTypeIndex is left out of both the filters and the Bundle, so a stale index is
     * ignored.
     */
    private boolean accountTypeRequired = false;
    private FragmentActivity activity;
    private QuestionTagsPresenter tagRepository;
    private QuestionCategoriesPresenter categoryRepository;
    private QuestionSubCategoriesPresenter subCategoryRepository;
    /**
     * Replaced on every subcategory fetch and never reused as a cache.
     */
    private List<QuestionSubCategory> subCategories;
    /**
     * Stays null until the first category fetch succeeds; loadCategories treats null as "not
     * loaded yet".
     */
    private List<QuestionCategory> categories;
    /**
     * Stays null until the tag fetch succeeds. showTagPicker uses null to choose between fetching
     * and reusing tagItems.
     */
    private List<QuestionTag> tags;
    /**
     * One entry per chip currently built. Each entry's viewId equals the id given to that chip's
     * close image, and the close listeners rely on this to find their entry.
     */
    private List<SearchTag> selectedTags;
    /**
     * Filled only inside the tag-load success callback, which runs only while tags is null, so the
     * list is built once.
     */
    private List<FilterItem> tagItems;
    /**
     * The empty string means "no category chosen". search then omits the key, and
     * loadSubCategories refuses to fetch.
     */
    private String categoryId = "";
    private String subCategoryId = "";
    /**
     * Index-aligned with the dialog items, so accountTypeIndex both selects the label here and is
     * sent as accountTypeId.
     */
    private final String [] accountTypes;
    private int accountTypeIndex;
    private AdvanceSearchBlogBottomSheetFragment bottomSheet;
    /**
     * Scratch flag used only inside addTag. It is reset in the duplicate branch so the next call
     * starts from false.
     */
    private boolean tagAdded= false;


    /**
     * The sheet must already be attached to an activity, because the activity is used straight
     * away to read a colour and a string array.
     */
    public AdvanceSearchBlogPresenter(AdvanceSearchBlogBottomSheetFragment bottomSheet) {
        this.bottomSheet = bottomSheet;
        this.activity = bottomSheet.getActivity();
        this.categoryRepository = new QuestionCategoriesPresenter();
        this.subCategoryRepository = new QuestionSubCategoriesPresenter();
        this.tagRepository = new QuestionTagsPresenter();
        this.selectedTags = new ArrayList<>();
        this.tagItems = new ArrayList<>();
        this.gson = new Gson();
        // The no-argument Handler binds to the constructing thread's looper, so the delayed
        // re-enable in showTagPicker runs on that thread.
        handler = new Handler();
        accentColor = ContextCompat.getColor(activity, R.color.colorAccent);
        accountTypes = activity.getResources().getStringArray(R.array.account_types_without_user);
    }


    /**
     * Opens the tag dialog. It reuses the cached items when tags is loaded, and otherwise fetches
     * them first behind the overlay.
     */
    private void showTagPicker() {
        if (tags != null) {
            showSearchFilterDialog(activity, tagItems, filterItem -> selectTag(filterItem.getBody()));
            // Re-enables the add button that onAddTagClicked disabled, 500 ms after the dialog is
            // shown.
            handler.postDelayed(() -> bottomSheet.getBlogAddTagButton().setEnabled(true), 500);
        } else {
            bottomSheet.getDisableViewAdvSearchBlog().setVisibility(View.VISIBLE);
            bottomSheet.getAdvancedSearchBlogProgressBar().smoothToShow();
            // A failed load leaves tags null, so the next tap tries the fetch again.
            tagRepository.loadTags(0, 100, "", new VarargsCallback() {
                @Override
                public void onSuccess(Object... totalAndRecords) {
                    // Index 0 carries the record list; the cast is unchecked.
                    tags = (List<QuestionTag>) totalAndRecords[0];
                    for (int q = 0; q < tags.size(); q++)
                        tagItems.add(new FilterItem(tags.get(q).getName(), tags.get(q).getId()));

                    // The selection callback hides the overlay again before adding the tag. This
                    // has no further effect because the overlay is already hidden just below.
                    showSearchFilterDialog(activity, tagItems, filterItem -> {
                        bottomSheet.getAdvancedSearchBlogProgressBar().hide();
                        bottomSheet.getDisableViewAdvSearchBlog().setVisibility(View.GONE);
                        selectTag(filterItem.getBody());
                    });
                    bottomSheet.getAdvancedSearchBlogProgressBar().hide();
                    bottomSheet.getDisableViewAdvSearchBlog().setVisibility(View.GONE);
                    bottomSheet.getBlogAddTagButton().setEnabled(true);
                }

                @Override
                public void onError(Object... options) {
                    // The button is re-enabled here too, since no dialog opens on failure.
                    showRequestError(bottomSheet.getBlogAdvancedSearchContainer(), options);
                    bottomSheet.getAdvancedSearchBlogProgressBar().smoothToHide();
                    bottomSheet.getDisableViewAdvSearchBlog().setVisibility(View.GONE);
                    bottomSheet.getBlogAddTagButton().setEnabled(true);
                }
            });
        }
    }

    /**
     * Each chosen item is matched back by name, not id. If two categories share a name, the first
     * one in the list wins.
     */
    private void selectCategory(List<QuestionCategory> questionCategories) {
        List<FilterItem> items = new ArrayList<>();
        for (int i = 0; i < questionCategories.size(); i++)
            items.add(new FilterItem(questionCategories.get(i).getName(), questionCategories.get(i).getId()));
        showSearchFilterDialog(activity, items, filterItem -> {
            for (int j = 0; j < questionCategories.size(); j++) {
                if (questionCategories.get(j).getName().equals(filterItem.getBody())) {
                    bottomSheet.getBlogCategoryEditText().setText(questionCategories.get(j).getName());
                    categoryId = questionCategories.get(j).getId();
                    // A subcategory belongs to the previous category, so its id and label are
                    // cleared whenever the category changes.
                    subCategoryId = "";
                    bottomSheet.getBlogSubCategoryEditText().setText(R.string.category);
                    bottomSheet.getBlogCategoryEditText().setText(questionCategories.get(j).getName());
                    break;
                }
            }
        });
    }

    /**
     * Same name-based match as selectCategory. Only the subcategory id and label change.
     */
    private void selectSubCategory(List<QuestionSubCategory> subCategories) {
        List<FilterItem> items = new ArrayList<>();
        for (int i = 0; i < subCategories.size(); i++)
            items.add(new FilterItem(subCategories.get(i).getName(), subCategories.get(i).getId()));
        showSearchFilterDialog(activity, items, filterItem -> {
            for (int j = 0; j < subCategories.size(); j++) {
                if (subCategories.get(j).getName().equals(filterItem.getBody())) {
                    bottomSheet.getBlogSubCategoryEditText().setText(subCategories.get(j).getName());
                    subCategoryId = subCategories.get(j).getId();
                    break;
                }
            }
        });
    }

    /**
     * accountTypeIndex is not cleared. Setting accountTypeRequired to false is enough to keep it
     * out of the next search.
     */
    public void resetFilters() {
        bottomSheet.getBlogCategoryEditText().setText(R.string.who_are_you_addressing);
        bottomSheet.getBlogSubCategoryEditText().setText(R.string.category);
        bottomSheet.getAccountTypeEditText().setText(activity.getString(R.string.account_type));
        bottomSheet.getBlogFlexboxLayout().removeAllViews();
        categoryId = "";
        subCategoryId = "";
        accountTypeRequired = false;
        tagAdded = false;
        selectedTags.clear();

    }

    /**
     * Builds two outputs from the same state. One is the filters map, serialised as the request
     * JSON. The other is a Bundle that also carries display texts and the tag list, so the sheet
     * can be restored later.
     */
    public void search() {
        JsonArray selectedTagsId = new JsonArray();
        Map<String, Object> filters = new HashMap<>();
        // An empty id means "any", so the key is left out entirely rather than sent empty.
        if (!categoryId.equals("")) {
            filters.put("categoryId", categoryId);
        }
        if (!subCategoryId.equals("")) {
            filters.put("subCategoryId", subCategoryId);
        }
        if (accountTypeRequired) {
            filters.put("accountTypeId", accountTypeIndex);
        }
        // Only tags flagged as selected become ids. Tags added through addTag are always selected,
        // while restored tags keep their saved flag.
        for (int j = 0; j < selectedTags.size(); j++) {
            if (selectedTags.get(j).isSelected()) {
                selectedTagsId.add(selectedTags.get(j).getTagId());
            }
        }
        // categoryId and subCategoryId are stored even when empty, which restoreArguments reads
        // back as "none".
        Bundle args = new Bundle();
        args.putString("categoryId", categoryId);
        args.putString("QUESTION_CATEGORY_TEXT", bottomSheet.getBlogCategoryEditText().getText().toString());
        args.putString("subCategoryId", subCategoryId);
        args.putString("QUESTION_SUB_CATEGORY_TEXT", bottomSheet.getBlogSubCategoryEditText().getText().toString());
        if (accountTypeRequired) {
            args.putInt("accountTypeId", accountTypeIndex);
            args.putString("ACCOUNT_TYPE_TEXT", accountTypes[accountTypeIndex]);
        }
        args.putBoolean("ACCOUNT_REQUIRED", accountTypeRequired);
        // The whole SearchTag list, viewIds included, is kept so restoreArguments can rebuild the
        // chips.
        args.putString("TAG_MODEL_LIST_ADV_SEARCH", gson.toJson(selectedTags));
        // tagsId is always present, possibly as an empty array. For example, category "c1",
        // account index 2 and one selected tag "t9" serialise to keys categoryId "c1",
        // accountTypeId 2 and tagsId ["t9"].
        filters.put("tagsId", selectedTagsId);
        args.putString("BLOG_ADVANCE_SEARCH_ARGS", gson.toJson(filters));
        args.putString("ADVANCE_SEARCH_TYPE", "ADVANCE_SEARCH_TYPE");
        Fragment fragment = new CommunicationFragment();
        fragment.setArguments(args);
        FragmentManager fragmentManager = activity.getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.setCustomAnimations(android.R.animator.fade_in, android.R.animator.fade_out);
        // The result fragment replaces whatever is in main_content under the tag "COMMUNICATION".
        // The sheet is dismissed only after the commit is queued.
        transaction.replace(R.id.main_content, fragment, "COMMUNICATION");
        transaction.commit();
        bottomSheet.getDialog().dismiss();
    }


    /**
     * Requires a chosen category. Unlike categories, the list is fetched again on every call.
     */
    public void loadSubCategories() {
        if (!categoryId.equals("")) {
            bottomSheet.getDisableViewAdvSearchBlog().setVisibility(View.VISIBLE);
            bottomSheet.getAdvancedSearchBlogProgressBar().smoothToShow();
            subCategoryRepository.loadSubCategories(3, categoryId, new VarargsCallback() {
                @Override
                public void onError(Object... totalAndRecords) {
                    // On error, index 1 is a no-internet flag and index 0 an error code. Codes
                    // other than the two known ones show no message but still remove the overlay.
                    boolean noInternet = (boolean) totalAndRecords[1];
                    if (activity != null) {
                        if (noInternet)
                            showSnackbar(bottomSheet.getBlogAdvancedSearchContainer(), activity.getString(R.string.no_internet_connection), false);
                        else {
                            int errorCode = (int) totalAndRecords[0];
                            if (errorCode == AppConstants.DATA_ERROR_CODE)
                                showSnackbar(bottomSheet.getBlogAdvancedSearchContainer(), activity.getString(R.string.data_error), false);
                            else if (errorCode == AppConstants.SERVER_ERROR_CODE)
                                showSnackbar(bottomSheet.getBlogAdvancedSearchContainer(), activity.getString(R.string.server_error), false);
                        }
                    }
                    bottomSheet.getAdvancedSearchBlogProgressBar().smoothToHide();
                    bottomSheet.getDisableViewAdvSearchBlog().setVisibility(View.GONE);
                }

                @Override
                public void onSuccess(Object... options) {
                    subCategories = (List<QuestionSubCategory>) options[0];
                    selectSubCategory(subCategories);
                    bottomSheet.getAdvancedSearchBlogProgressBar().smoothToHide();
                    bottomSheet.getDisableViewAdvSearchBlog().setVisibility(View.GONE);
                }
            });
        } else
            showSnackbar(bottomSheet.getBlogAdvancedSearchContainer(), activity.getString(R.string.choose_question_category_first), false);
    }

    /**
     * Reads the keys written by search. When the sheet has no arguments, the fields keep their
     * defaults.
     */
    public void restoreArguments() {
        Bundle args = bottomSheet.getArguments();
        if (args != null) {
            categoryId = args.getString("categoryId", "");
            subCategoryId = args.getString("subCategoryId", "");
            accountTypeRequired = args.getBoolean("ACCOUNT_REQUIRED", false);
            // getInt falls back to 0 when the key is absent. That value is only used if
            // ACCOUNT_REQUIRED was true.
            accountTypeIndex = args.getInt("accountTypeId");
            bottomSheet.getBlogCategoryEditText().setText(args.getString("QUESTION_CATEGORY_TEXT"
                    , activity.getString(R.string.who_are_you_addressing)));
            bottomSheet.getBlogSubCategoryEditText().setText(args.getString("QUESTION_SUB_CATEGORY_TEXT"
                    , activity.getString(R.string.category)));
            bottomSheet.getAccountTypeEditText().setText(args.getString("ACCOUNT_TYPE_TEXT"
                    , activity.getString(R.string.account_type)));
            // When the key is missing, no chips are rebuilt and selectedTags is left unchanged.
            String tagsJsons = args.getString("TAG_MODEL_LIST_ADV_SEARCH", null);
            if (tagsJsons != null) {
                // Rebuild the tag chips from the serialized selection
                List<SearchTag> restoredTags = gson.fromJson(tagsJsons, new TypeToken<List<SearchTag>>() {
                }.getType());
                // An accent add button marks that at least one tag exists; the close listeners
                // revert it when the last chip goes.
                if (!restoredTags.isEmpty())
                    bottomSheet.getBlogAddTagButton().setBackground(bottomSheet.getResources().getDrawable(R.drawable.view_rounded_accent));
                for (int p = 0; p < restoredTags.size(); p++) {
                    // The chip is inflated without a parent, so its layout params and 10 px
                    // margins are set by hand.
                    ConstraintLayout constraintLayout = (ConstraintLayout) ((LayoutInflater) activity.getApplicationContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.dynamic_tag_light_button_layout_item, null);
                    constraintLayout.setBackground(bottomSheet.getResources().getDrawable(R.drawable.rounded_overlay_dark_view));
                    ConstraintLayout.LayoutParams params = new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.WRAP_CONTENT, ConstraintLayout.LayoutParams.WRAP_CONTENT);
                    params.setMargins(10, 10, 10, 10);
                    constraintLayout.setLayoutParams(params);
                    TextView mTextView = constraintLayout.findViewById(R.id.tag_button);
                    mTextView.setTextColor(bottomSheet.getResources().getColor(android.R.color.white));
                    AppCompatImageView closeImageView = constraintLayout.findViewById(R.id.close_tag_image);
                    mTextView.setTextSize(12);
                    mTextView.setText(restoredTags.get(p).getTagName());
                    // A fresh id is generated because the saved viewId referred to a view that no
                    // longer exists. The new id links the rebuilt close image to its new
                    // SearchTag.
                    int myRandomId = View.generateViewId();
                    closeImageView.setId(myRandomId);
                    SearchTag tag = new SearchTag();
                    tag.setTagId(restoredTags.get(p).getTagId());
                    tag.setTagName(restoredTags.get(p).getTagName());
                    tag.setViewId(myRandomId);
                    tag.setSelected(restoredTags.get(p).isSelected());
                    selectedTags.add(tag);
                    // The tag enters selectedTags even when the sheet is detached; only the chip
                    // view is skipped.
                    if (bottomSheet.isAdded())
                        bottomSheet.getBlogFlexboxLayout().addView(constraintLayout);
                    // Finds the entry by the clicked view's id, removes both chip and entry, and
                    // stops at the first match.
                    closeImageView.setOnClickListener(closeView -> {
                        for (int i = 0; i < selectedTags.size(); i++) {
                            if (selectedTags.get(i).getViewId() == closeView.getId()) {
                                bottomSheet.getBlogFlexboxLayout().removeView(constraintLayout);
                                selectedTags.remove(i);
                                if (selectedTags.size() == 0)
                                    bottomSheet.getBlogAddTagButton().setBackground(bottomSheet.getResources().getDrawable(R.drawable.rounded_primary_view));
                                break;
                            }
                        }
                    });
                }
            }
        }
    }

    /**
     * Picking an item sets the label, the index and the required flag together, so search starts
     * sending accountTypeId.
     */
    public void showAccountTypeDialog() {
        AlertDialog dialog = new AlertDialog.Builder(activity, R.style.MyAlertDialogStyle).setTitle(activity.getString(R.string.account_type))
                .setItems(accountTypes, (dialogInterface, i) -> {
                    bottomSheet.getAccountTypeEditText().setText(accountTypes[i]);
                    accountTypeIndex = i;
                    accountTypeRequired = true;
                }).show();
        // The platform title view is looked up by name. getIdentifier returns 0 when the name is
        // unknown, which skips the styling.
        int textViewId = activity.getResources().getIdentifier("alertTitle", "id", "android");
        if (textViewId > 0) {
            TextView tv = dialog.findViewById(textViewId);
            tv.setTypeface(ResourcesCompat.getFont(activity, R.font.montserrat_bold));
            tv.setTextColor(accentColor);
        }
    }

    /**
     * Disables the add button at once. Every path re-enables it: after a delay when cached, inside
     * the load callbacks, or right here.
     */
    public void onAddTagClicked() {
        bottomSheet.getBlogAddTagButton().setEnabled(false);
        int selectedCount = 0;
        for (int i = 0; i < selectedTags.size(); i++) {
            if (selectedTags.get(i).isSelected())
                selectedCount++;
        }
        // Allows adding while fewer than five tags are selected. With four selected the picker
        // opens; with five the snackbar shows instead.
        if (selectedCount < 5)
            showTagPicker();
        else {
            showSnackbar(bottomSheet.getBlogAdvancedSearchContainer(), activity.getString(R.string.tags_invalid), false);
            bottomSheet.getBlogAddTagButton().setEnabled(true);
        }
    }


    /**
     * The first successful fetch caches the list. Later calls open the dialog straight from the
     * cache, without a request.
     */
    public void loadCategories() {
        if (categories == null) {
            bottomSheet.getDisableViewAdvSearchBlog().setVisibility(View.VISIBLE);
            bottomSheet.getAdvancedSearchBlogProgressBar().smoothToShow();
            categoryRepository.loadCategories(3, new VarargsCallback() {
                @Override
                public void onError(Object... totalAndRecords) {
                    boolean noInternet = (boolean) totalAndRecords[1];
                    if (activity != null) {
                        if (noInternet)
                            showSnackbar(bottomSheet.getBlogAdvancedSearchContainer(), activity.getString(R.string.no_internet_connection), false);
                        else {
                            int errorCode = (int) totalAndRecords[0];
                            if (errorCode == AppConstants.DATA_ERROR_CODE)
                                showSnackbar(bottomSheet.getBlogAdvancedSearchContainer(), activity.getString(R.string.data_error), false);
                            else if (errorCode == AppConstants.SERVER_ERROR_CODE)
                                showSnackbar(bottomSheet.getBlogAdvancedSearchContainer(), activity.getString(R.string.server_error), false);
                        }
                    }
                    bottomSheet.getAdvancedSearchBlogProgressBar().smoothToHide();
                    bottomSheet.getDisableViewAdvSearchBlog().setVisibility(View.GONE);
                }

                @Override
                public void onSuccess(Object... options) {
                    // As in the other loads, the list arrives through onSuccess in options[0].
                    categories = (List<QuestionCategory>) options[0];
                    // The dialog opens before the overlay is hidden, in the same callback.
                    selectCategory(categories);
                    bottomSheet.getAdvancedSearchBlogProgressBar().smoothToHide();
                    bottomSheet.getDisableViewAdvSearchBlog().setVisibility(View.GONE);
                }
            });
        } else
            selectCategory(categories);
    }

    /**
     * Compares against every loaded tag and calls addTag for each name match, so tags sharing a
     * name are each tried.
     */
    private void selectTag(String tagName) {
        for (int j = 0; j < tags.size(); j++) {

            if (tags.get(j).getName().equals(tagName)) {
                addTag(tagName, tags.get(j).getId());
            }
        }
    }

    /**
     * The accent background is applied even when the tag turns out to be a duplicate.
     */
    private void addTag(String tagName, String tagId) {
        bottomSheet.getBlogAddTagButton().setBackground(bottomSheet.getResources().getDrawable(R.drawable.view_rounded_accent));

        // Duplicates are detected by tag id, regardless of each entry's selected flag.
        for (int i = 0; i < selectedTags.size(); i++) {
            if (selectedTags.get(i).getTagId().equals(tagId)) {
                tagAdded = true;
                break;
            }
        }
        if (!tagAdded) {
            ConstraintLayout constraintLayout = (ConstraintLayout) ((LayoutInflater) activity.getApplicationContext().
                    getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.dynamic_tag_light_button_layout_item, null);
            constraintLayout.setBackground(bottomSheet.getResources().getDrawable(R.drawable.rounded_overlay_dark_view));
            ConstraintLayout.LayoutParams params = new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.WRAP_CONTENT, ConstraintLayout.LayoutParams.WRAP_CONTENT);
            params.setMargins(10, 10, 10, 10);
            constraintLayout.setLayoutParams(params);
            TextView mTextView = constraintLayout.findViewById(R.id.tag_button);
            mTextView.setTextColor(bottomSheet.getResources().getColor(android.R.color.white));
            AppCompatImageView closeImageView = constraintLayout.findViewById(R.id.close_tag_image);
            mTextView.setTextSize(12);
            mTextView.setText(tagName);
            // Each chip's close image gets a unique generated id. That id is stored in the
            // SearchTag so the listener below can find the matching entry.
            int myRandomId = View.generateViewId();
            closeImageView.setId(myRandomId);
            SearchTag tag = new SearchTag();
            tag.setTagId(tagId);
            tag.setTagName(tagName);
            tag.setViewId(myRandomId);
            tag.setSelected(true);
            selectedTags.add(tag);
            // When the sheet is detached, the tag is recorded but no chip is shown.
            if (bottomSheet.isAdded())
                bottomSheet.getBlogFlexboxLayout().addView(constraintLayout);
            closeImageView.setOnClickListener(view -> {
                for (int i = 0; i < selectedTags.size(); i++) {
                    if (selectedTags.get(i).getViewId() == view.getId()) {
                        bottomSheet.getBlogFlexboxLayout().removeView(constraintLayout);
                        selectedTags.remove(i);
                        if (selectedTags.size() == 0)
                            bottomSheet.getBlogAddTagButton().setBackground(bottomSheet.getResources().getDrawable(R.drawable.rounded_primary_view));
                        break;
                    }
                }

            });
        } else {
            // Clears the flag so the next addTag call checks duplicates afresh.
            tagAdded = false;
            showSnackbar(bottomSheet.getBlogAdvancedSearchContainer(), activity.getString(R.string.tag_already_added, tagName), false);
        }
    }
}
