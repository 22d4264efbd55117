/*
 * Presenter behind the advanced question-and-answer search bottom sheet. It fills in the sheet's
 * category, sub-category, account type and tag filters. Categories and tags are fetched through
 * the question services the first time they are asked for, kept in fields, and offered through a
 * searchable filter dialog. Sub-categories are fetched again on every call, because they depend on
 * the chosen category. Each pick updates categoryId, subCategoryId, accountTypeId or the tag chips
 * tracked in selectedTags. applySearchAndNavigate writes this state into a Bundle and JSON params
 * for a new QuestionAndAnswerFragment, and restoreArguments reads the same Bundle keys back to
 * rebuild the sheet.
 */
package net.misaren.hit.models.main.questionandanswer.advancedsearch;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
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

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.network.VarargsCallback;
import app.ui.search.FilterAdapter;
import app.ui.search.FilterItem;
import net.misaren.hit.app.AppActionHelper;
import net.misaren.hit.models.main.questionandanswer.askquestion.model.QuestionCategory;
import net.misaren.hit.models.main.questionandanswer.askquestion.model.QuestionSubCategory;
import net.misaren.hit.models.main.questionandanswer.askquestion.model.QuestionTag;
import net.misaren.hit.models.main.questionandanswer.askquestion.presenter.QuestionCategoriesPresenter;
import net.misaren.hit.models.main.questionandanswer.askquestion.presenter.QuestionSubCategoriesPresenter;
import net.misaren.hit.models.main.questionandanswer.askquestion.presenter.QuestionTagsPresenter;
import net.misaren.hit.models.main.questionandanswer.rootfragment.QuestionAndAnswerFragment;
import net.misaren.hit.models.main.searchresult.results.SearchLoader;
import net.misaren.hit.utility.AppConstants;
import net.misaren.mhit.R;

/**
 * Presenter for the {@link AdvanceSearchQuesAndAnsBottomSheetFragment}
 */
public class AdvancedSearchQuesAndAnsPresenter extends AppActionHelper implements FilterAdapter.FilterSelectListener {

    /**
     * Taken from the sheet once in the constructor; used for strings, dialogs, inflation and the
     * fragment transaction.
     */
    FragmentActivity activity; //Activity
    /**
     * Holds the picked position in accountTypes minus one. For example, picking the third entry
     * (which = 2) stores 1, and applySearchAndNavigate reads accountTypes[1 + 1] to get the same
     * label back.
     */
    int accountTypeId; //Type of account id
    /**
     * Resolved once and used to tint the account type dialog title.
     */
    int accentColor;

    private AdvanceSearchQuesAndAnsBottomSheetFragment bottomSheet;

    /**
     * Service that loads categories for the addressee picker in loadAddressees.
     */
    QuestionCategoriesPresenter addresseeService; //Question categories service
    /**
     * Service that loads the sub-categories of categoryId in loadSubCategories.
     */
    QuestionSubCategoriesPresenter subCategoryService;//Question sub categories service
    /**
     * Service that loads the tag list in loadTagList.
     */
    QuestionTagsPresenter tagService;//Question Tags service

    /**
     * Stays null until the first tag load succeeds; loadTagList treats null as "fetch", and
     * selectTagByName maps picked names back to ids through it.
     */
    List<QuestionTag> remoteTags;//Tags
    /**
     * Category cache; null makes loadAddressees call the service, a list makes it reopen the
     * dialog straight away.
     */
    List<QuestionCategory> addressees; //List of addressee categories
    /**
     * Replaced on every loadSubCategories success, since the list depends on the current
     * categoryId.
     */
    List<QuestionSubCategory> subCategories; //List of sub categories
    /**
     * Dialog items built once from remoteTags and reused for every later tag dialog.
     */
    List<FilterItem> tagItems; //Tagitems
    /**
     * One entry per chip in the flexbox, linked to its close icon through viewId; serialized into
     * the Bundle on apply.
     */
    List<SearchTag> selectedTags;//list of selected tags

    Gson gson; //Gson

    /**
     * Labels from the account_types string array, shown in the account dialog and indexed with
     * accountTypeId + 1.
     */
    final String[] accountTypes; //Account types
    /**
     * An empty string means no category is chosen; applySearchAndNavigate then leaves it out of
     * the params.
     */
    private String categoryId = ""; //Category id
    /**
     * Same empty-string rule as categoryId; cleared whenever a new category is picked.
     */
    private String subCategoryId = "";//Sub category id

    /**
     * Created in the constructor, so delayed posts run on that thread's looper; used to re-enable
     * the add-tag button.
     */
    Handler handler;

    /**
     * Scratch flag set by the duplicate scan in addTagChip and reset there to false, so the next
     * call starts clean.
     */
    boolean tagExists = false;//tag exists
    /**
     * Becomes true only after an account type is picked or restored; it decides whether
     * accountTypeId goes into the params and the Bundle.
     */
    boolean accountRequired = false; //Account type is required or not

    public void onViewReady() {
    }// onViewReady

    /**
     * Creates the services and lists up front, so selectedTags and tagItems are never null in the
     * other methods; the sheet must already have an activity for the colour and the string array
     * to load.
     */
    public AdvancedSearchQuesAndAnsPresenter(AdvanceSearchQuesAndAnsBottomSheetFragment bottomSheet) {

        this.bottomSheet = bottomSheet;
        activity = bottomSheet.getActivity();
        new SearchLoader();
        selectedTags = new ArrayList<>();
        addresseeService = new QuestionCategoriesPresenter();
        subCategoryService = new QuestionSubCategoriesPresenter();
        gson = new Gson();
        tagService = new QuestionTagsPresenter();
        tagItems = new ArrayList<>();
        handler = new Handler();
        accentColor = ContextCompat.getColor(activity, R.color.colorAccent);

        Resources res = activity.getResources();
        accountTypes = res.getStringArray(R.array.account_types);
    }

    /**
     * Load tag list
     */
    private void loadTagList() {
        // A non-null remoteTags means tagItems is already filled, so the dialog opens with no
        // request. The button is re-enabled 500 ms later because validateTagsAndLoad disabled it.
        if (remoteTags != null) {
            showSearchFilterDialog(activity, tagItems, filterItem -> selectTagByName(filterItem.getBody()));
            handler.postDelayed(() -> bottomSheet.getAddTagButton().setEnabled(true), 500);
        } else {
            // Shows the blocking overlay and the spinner for as long as the request runs.
            bottomSheet.getDisableView().setVisibility(View.VISIBLE);
            bottomSheet.getProgressBar().smoothToShow();
            tagService.loadTags(0, 100, "", new VarargsCallback() {
                @Override
                public void onError(Object... varargs) {
                    // On failure remoteTags stays null, so the next tap tries again; the button is
                    // re-enabled to allow that.
                    showRequestError(bottomSheet.getAdvancedSearchContainer(), varargs);
                    bottomSheet.getProgressBar().smoothToHide();
                    bottomSheet.getDisableView().setVisibility(View.GONE);
                    bottomSheet.getAddTagButton().setEnabled(true);
                }

                @Override
                public void onSuccess(Object... varargs) {
                    // varargs[0] is cast to the tag list. Once it is set, this branch is not
                    // reached again, so tagItems is filled only once.
                    remoteTags = (List<QuestionTag>) varargs[0];
                    for (int i = 0; i < remoteTags.size(); i++) {
                        QuestionTag tag = remoteTags.get(i);
                        tagItems.add(new FilterItem(tag.getName(), tag.getId()));
                    }

                    // In this first-load path the pick callback also hides the spinner and
                    // overlay, although the lines below already hide them as soon as the dialog is
                    // shown.
                    showSearchFilterDialog(activity, tagItems, filterItem -> {
                        bottomSheet.getProgressBar().hide();
                        bottomSheet.getDisableView().setVisibility(View.GONE);
                        selectTagByName(filterItem.getBody());
                    });

                    bottomSheet.getProgressBar().hide();
                    bottomSheet.getDisableView().setVisibility(View.GONE);
                    bottomSheet.getAddTagButton().setEnabled(true);
                }
            });
        }
    }

    /**
     * Show addressees
     *
     * @param categories categories
     */
    private void showAddressees(final List<QuestionCategory> categories) {

        // Turns each category into a name/id item for the filter dialog.
        List<FilterItem> items = new ArrayList<>();

        for (int i = 0; i < categories.size(); i++) {
            items.add(new FilterItem(categories.get(i).getName(), categories.get(i).getId()));
        }

        showSearchFilterDialog(activity, items, new FilterListener() {
            @Override
            public void onSearchResult(com.arlib.floatingsearchview.suggestions.model.SearchSuggestion result) {
                // The pick comes back as text only, so the category is found again by name; if two
                // names are equal, the first one wins.
                for (int j = 0; j < categories.size(); j++) {
                    if (categories.get(j).getName().equals(result.getBody())) {
                        bottomSheet.getCategoryEditText().setText(categories.get(j).getName());
                        categoryId = categories.get(j).getId();

                        //Reset sub category
                        subCategoryId = "";
                        bottomSheet.getSubCategoryEditText().setText(R.string.category);

                        //Set selected category
                        bottomSheet.getCategoryEditText().setText(categories.get(j).getName());
                        break;
                    }
                }
            }
        });
    }

    /**
     * Show sub categories
     *
     * @param subCategories sub categories
     */
    private void showSubCategories(List<QuestionSubCategory> subCategories) {
        // Builds the dialog items from names and ids, like showAddressees.
        List<FilterItem> items = new ArrayList<>();

        //Add titles
        for (int i = 0; i < subCategories.size(); i++) {
            items.add(new FilterItem(subCategories.get(i).getName(), subCategories.get(i).getId()));
        }

        // Finds the picked sub-category by name and stores its id; the first match ends the
        // search.
        showSearchFilterDialog(activity, items, result -> {
            for (int j = 0; j < subCategories.size(); j++) {
                if (subCategories.get(j).getName().equals(result.getBody())) {
                    bottomSheet.getSubCategoryEditText().setText(subCategories.get(j).getName());
                    subCategoryId = subCategories.get(j).getId();
                    break;
                }
            }
        });
    }

    /**
     * Function to check and load tags
     */
    public void validateTagsAndLoad() {
        // Disabled to block repeated taps while the dialog or request is pending; every branch
        // below or in loadTagList enables it again.
        bottomSheet.getAddTagButton().setEnabled(false);

        // Counts only the selected tags. With 4 selected the dialog opens, so a fifth can be
        // added; with 5 a snackbar refuses.
        int j = 0;

        for (int i = 0; i < selectedTags.size(); i++) {
            if (selectedTags.get(i).isSelected()) {
                j++;
            }
        }

        if (j < 5) {
            loadTagList();
        } else {
            showSnackbar(bottomSheet.getAdvancedSearchContainer(), activity.getString(R.string.tags_invalid), false);
            bottomSheet.getAddTagButton().setEnabled(true);
        }
    }

    /**
     * Function to load addressees
     */
    public void loadAddressees() {
        // A null cache triggers a fetch; after one success the stored list is reused.
        if (addressees == null) {
            bottomSheet.getDisableView().setVisibility(View.VISIBLE);
            bottomSheet.getProgressBar().smoothToShow();
            addresseeService.loadCategories(2, new VarargsCallback() {
                @Override
                public void onError(Object... varargs) {
                    // Reads varargs[1] as a flag that picks the no-connection message, and
                    // varargs[0] as an error type. A type other than DATA_ERROR or SERVER_ERROR
                    // shows no snackbar, but the spinner and overlay are hidden either way.
                    boolean internet = (boolean) varargs[1];
                    if (activity != null) {
                        if (internet) {
                            showSnackbar(bottomSheet.getAdvancedSearchContainer(), activity.getString(R.string.no_internet_connection), false);
                        } else {
                            int type = (int) varargs[0];
                            if (type == AppConstants.DATA_ERROR) {
                                showSnackbar(bottomSheet.getAdvancedSearchContainer(), activity.getString(R.string.data_error), false);
                            } else if (type == AppConstants.SERVER_ERROR) {
                                showSnackbar(bottomSheet.getAdvancedSearchContainer(), activity.getString(R.string.server_error), false);
                            }
                        }
                    }
                    bottomSheet.advancedSearchQuesAndAnsProgressBar.smoothToHide();
                    bottomSheet.getDisableView().setVisibility(View.GONE);
                }

                @Override
                public void onSuccess(Object... varargs) {
                    // Cached so that later calls skip the request.
                    addressees = (List<QuestionCategory>) varargs[0];
                    showAddressees(addressees);
                    bottomSheet.getProgressBar().smoothToHide();
                    bottomSheet.getDisableView().setVisibility(View.GONE);
                }
            });
        } else {
            showAddressees(addressees);
        }
    }

    /**
     * Restore arguments
     */
    @SuppressLint("ResourceType")
    public void restoreArguments() {

        // Reads the Bundle that applySearchAndNavigate writes, so the sheet reopens with the last
        // applied filters.
        Bundle data = bottomSheet.getArguments();

        if (data != null) {
            // Empty-string defaults keep the "nothing chosen" meaning used by
            // applySearchAndNavigate.
            categoryId = data.getString("categoryId", "");
            subCategoryId = data.getString("subCategoryId", "");
            accountRequired = data.getBoolean("ACCOUNT_REQUIRED", false);
            // Defaults to 0 when the key is absent, which happens when no account type was
            // required; the value matters only when accountRequired is true.
            accountTypeId = data.getInt("accountTypeId");
            // Missing text keys fall back to the placeholder strings. For example,
            // ACCOUNT_TYPE_TEXT is written only when accountRequired is true, so otherwise the
            // account placeholder shows.
            bottomSheet.getCategoryEditText().setText(data.getString("QUESTION_CATEGORY_TEXT", activity.getString(R.string.who_are_you_addressing)));
            bottomSheet.getSubCategoryEditText().setText(data.getString("QUESTION_SUB_CATEGORY_TEXT", activity.getString(R.string.category)));
            bottomSheet.getAccountTypeEditText().setText(data.getString("ACCOUNT_TYPE_TEXT", activity.getString(R.string.account_type)));

            // A JSON array of SearchTag written on apply; null when the key is absent.
            String tagModelList = data.getString("TAG_MODEL_LIST_ADV_SEARCH", null);

            if (tagModelList != null) {
                // The anonymous TypeToken keeps the generic List<SearchTag> type that Gson needs
                // to build SearchTag objects.
                List<SearchTag> selectedTagList = gson.fromJson(tagModelList, new com.google.gson.reflect.TypeToken<List<SearchTag>>() {
                }.getType());
                // The accent background marks that at least one tag is present; removing the last
                // chip restores the primary background.
                if (!selectedTagList.isEmpty())
                    bottomSheet.getAddTagButton().setBackground(bottomSheet.getResources().getDrawable(R.drawable.view_rounded_accent));

                // Rebuilds one chip per saved tag; the saved selected flag is copied so the tag
                // count and the params treat it as before.
                for (int i = 0; i < selectedTagList.size(); i++) {

                    LayoutInflater inflater = (LayoutInflater) activity.getApplicationContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);

                    // Inflated without a parent, so layout params and margins are set by hand
                    // below.
                    final ConstraintLayout dynamicTagCard = (ConstraintLayout) inflater.inflate(R.layout.dynamic_tag_light_button_layout_item, null);

                    dynamicTagCard.setBackground(bottomSheet.getResources().getDrawable(R.drawable.rounded_overlay_dark_view));

                    ViewGroup.MarginLayoutParams tagViewParams = new ConstraintLayout.LayoutParams(

                            ViewGroup.LayoutParams.WRAP_CONTENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT

                    );
                    // setMargins takes pixels, so the spacing does not scale with screen density.
                    tagViewParams.setMargins(10, 10, 10, 10);
                    dynamicTagCard.setLayoutParams(tagViewParams);

                    final TextView dynamicButton = (TextView) dynamicTagCard.findViewById(R.id.tag_button);
                    dynamicButton.setTextColor(bottomSheet.getResources().getColor(android.R.color.white));
                    final ImageView tagCloseImage = (AppCompatImageView) dynamicTagCard.findViewById(R.id.close_tag_image);

                    dynamicButton.setTextSize(12);
                    dynamicButton.setText(selectedTagList.get(i).getTagName());

                    // The saved viewId points at views that no longer exist, so a fresh id is
                    // generated and stored both on the close icon and in the new SearchTag.
                    int tagViewId = View.generateViewId();

                    tagCloseImage.setId(tagViewId);

                    SearchTag tag = new SearchTag();
                    tag.setTagId(selectedTagList.get(i).getTagId());
                    tag.setTagName(selectedTagList.get(i).getTagName());
                    tag.setViewId(tagViewId);
                    tag.setSelected(selectedTagList.get(i).isSelected());

                    selectedTags.add(tag);

                    bottomSheet.getFlexboxLayout().addView(dynamicTagCard);

                    // A close tap finds the entry whose viewId matches the icon's id, removes both
                    // the chip and the entry, and resets the button background once the list is
                    // empty.
                    tagCloseImage.setOnClickListener(view -> {
                        for (int j = 0; j < selectedTags.size(); j++) {
                            if (selectedTags.get(j).getViewId() == view.getId()) {
                                bottomSheet.getFlexboxLayout().removeView(dynamicTagCard);
                                selectedTags.remove(j);

                                if (selectedTags.size() == 0) {
                                    bottomSheet.getAddTagButton().setBackground(bottomSheet.getResources().getDrawable(R.drawable.rounded_primary_view));
                                }
                                break;
                            }
                        }
                    });
                }
            }
        }
    }

    /**
     * Reset filters
     */
    public void resetFilters() {
        // Clears the labels, ids, flags and chips; cached lists and accountTypeId stay as they
        // are, and accountRequired false makes accountTypeId unused.
        bottomSheet.getCategoryEditText().setText(R.string.who_are_you_addressing);
        bottomSheet.getSubCategoryEditText().setText(R.string.category);
        bottomSheet.getAccountTypeEditText().setText(activity.getString(R.string.account_type));
        bottomSheet.getFlexboxLayout().removeAllViews();

        categoryId = "";
        subCategoryId = "";
        accountRequired = false;
        tagExists = false;

        selectedTags.clear();
    }

    /**
     * Apply questions and answer filters to the fragment
     */
    public void applySearchAndNavigate() {

        // Builds two outputs: params for the search request and a Bundle that restoreArguments can
        // read back.
        JsonArray tagsId = new JsonArray();
        Map<String, Object> params = new HashMap<>();

        // Only chosen ids go into the params; the Bundle below stores the ids even when they are
        // empty.
        if (!categoryId.equals("")) {
            params.put("categoryId", categoryId);
        }

        if (!subCategoryId.equals("")) {
            params.put("subCategoryId", subCategoryId);
        }

        if (accountRequired) {
            params.put("accountTypeId", accountTypeId);
        }

        // Only selected tags add their ids to tagsId, while the Bundle keeps every chip through
        // TAG_MODEL_LIST_ADV_SEARCH.
        for (int i = 0; i < selectedTags.size(); i++) {
            if (selectedTags.get(i).isSelected()) {
                tagsId.add(selectedTags.get(i).getTagId());
            }
        }

        Bundle data = new Bundle();

        data.putString("categoryId", categoryId);
        // The visible labels are saved so that the restored sheet shows the same texts without
        // another request.
        data.putString("QUESTION_CATEGORY_TEXT", bottomSheet.getCategoryEditText().getText().toString());
        data.putString("subCategoryId", subCategoryId);
        data.putString("QUESTION_SUB_CATEGORY_TEXT", bottomSheet.getSubCategoryEditText().getText().toString());

        if (accountRequired) {
            data.putInt("accountTypeId", accountTypeId);
            // Reverses the which - 1 mapping from showAccountTypeDialog.
            data.putString("ACCOUNT_TYPE_TEXT", accountTypes[accountTypeId + 1]);
        }

        data.putBoolean("ACCOUNT_REQUIRED", accountRequired);
        // The chips' viewIds are serialized too, but restoreArguments replaces them with new ones.
        data.putString("TAG_MODEL_LIST_ADV_SEARCH", gson.toJson(selectedTags));
        // tagsId is always present, as an empty array when no tag is selected. An example result
        // is {"categoryId":"c1","tagsId":["t1","t2"]}.
        params.put("tagsId", tagsId);
        data.putString("QUE_AND_ANS_ADVANCE_SEARCH_ARGS", gson.toJson(params));
        // Marker value that travels with the search arguments to the new fragment.
        data.putString("ADVANCE_SEARCH_TYPE", "ADVANCE_SEARCH_TYPE");

        Fragment fragment = new QuestionAndAnswerFragment();
        fragment.setArguments(data);

        FragmentTransaction fragmentManager = activity.getSupportFragmentManager().beginTransaction();
        fragmentManager.setCustomAnimations(android.R.animator.fade_in, android.R.animator.fade_out);
        // Replaces whatever is in main_content with the new fragment under the tag "QNA".
        fragmentManager.replace(R.id.main_content, fragment, "QNA");
        fragmentManager.commit();
        // The sheet is closed right after the transaction is committed.
        bottomSheet.getDialog().dismiss();
    }

    /**
     * Load sub categories
     */
    public void loadSubCategories() {
        // Sub-categories need a category, so with none chosen only a snackbar is shown and no
        // request is made.
        if (!categoryId.equals("")) {
            bottomSheet.getDisableView().setVisibility(View.VISIBLE);
            bottomSheet.getProgressBar().smoothToShow();
            // There is no cache check here, because the result depends on categoryId and may
            // change between calls.
            subCategoryService.loadSubCategories(2, categoryId, new VarargsCallback() {
                @Override
                public void onError(Object... varargs) {
                    // Same error handling as in loadAddressees: varargs[1] picks the connection
                    // message, and varargs[0] picks the data or server message.
                    boolean internet = (boolean) varargs[1];
                    if (activity != null) {
                        if (internet) {
                            showSnackbar(bottomSheet.getAdvancedSearchContainer(), activity.getString(R.string.no_internet_connection), false);
                        } else {
                            int type = (int) varargs[0];
                            if (type == AppConstants.DATA_ERROR) {
                                showSnackbar(bottomSheet.getAdvancedSearchContainer(), activity.getString(R.string.data_error), false);
                            } else if (type == AppConstants.SERVER_ERROR) {
                                showSnackbar(bottomSheet.getAdvancedSearchContainer(), activity.getString(R.string.server_error), false);
                            }
                        }
                    }
                    bottomSheet.getProgressBar().smoothToHide();
                    bottomSheet.getDisableView().setVisibility(View.GONE);
                }

                @Override
                public void onSuccess(Object... varargs) {
                    subCategories = (List<QuestionSubCategory>) varargs[0];
                    showSubCategories(subCategories);
                    bottomSheet.getProgressBar().smoothToHide();
                    bottomSheet.getDisableView().setVisibility(View.GONE);
                }
            });
        } else {
            showSnackbar(bottomSheet.getAdvancedSearchContainer(), activity.getString(R.string.choose_question_category_first), false);
        }
    }

    /**
     * Show account type dialog
     */
    public void showAccountTypeDialog() {

        // Picking an entry sets the label, stores which - 1 (so the first entry gives -1) and
        // marks the account type as required.
        AlertDialog alert = new AlertDialog.Builder(activity, R.style.MyAlertDialogStyle)
                .setTitle(activity.getString(R.string.account_type))
                .setItems(accountTypes, (dialog, which) -> {
                    bottomSheet.getAccountTypeEditText().setText(accountTypes[which]);
                    accountTypeId = which - 1;
                    accountRequired = true;
                })
                .show();

        // getIdentifier returns 0 when the platform has no "alertTitle" id, and then the title
        // keeps its default font and colour.
        int dividerId = activity.getResources().getIdentifier("alertTitle", "id", "android");
        if (dividerId > 0) {
            TextView textView = alert.findViewById(dividerId);
            textView.setTypeface(ResourcesCompat.getFont(activity, R.font.montserrat_bold));
            textView.setTextColor(accentColor);
        }
    }

    /**
     * Create tag
     *
     * @param tagName String to represent the tag name
     * @param tagId String to represent tag id
     */
    @SuppressLint("ResourceType")
    private void addTagChip(String tagName, String tagId) {

        // The accent background is set before the duplicate check, so it is applied even when the
        // tag is rejected.
        bottomSheet.getAddTagButton().setBackground(bottomSheet.getResources().getDrawable(R.drawable.view_rounded_accent));
        // Duplicates are found by tag id, not by name.
        for (int i = 0; i < selectedTags.size(); i++) {
            if (selectedTags.get(i).getTagId().equals(tagId)) {
                tagExists = true;
                break;
            }
        }

        // A new chip follows the same steps as in restoreArguments, but is always marked selected.
        if (!tagExists) {

            LayoutInflater inflater = (LayoutInflater) activity.getApplicationContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            final ConstraintLayout dynamicTagCard = (ConstraintLayout) inflater.inflate(R.layout.dynamic_tag_light_button_layout_item, null);

            dynamicTagCard.setBackground(bottomSheet.getResources().getDrawable(R.drawable.rounded_overlay_dark_view));

            ViewGroup.MarginLayoutParams tagViewParams = new ConstraintLayout.LayoutParams(

                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT

            );
            tagViewParams.setMargins(10, 10, 10, 10);
            dynamicTagCard.setLayoutParams(tagViewParams);

            final TextView dynamicButton = (TextView) dynamicTagCard.findViewById(R.id.tag_button);
            dynamicButton.setTextColor(bottomSheet.getResources().getColor(android.R.color.white));
            final ImageView tagCloseImage = (AppCompatImageView) dynamicTagCard.findViewById(R.id.close_tag_image);

            dynamicButton.setTextSize(12);
            dynamicButton.setText(tagName);

            // A unique id shared by the close icon and the SearchTag lets the click listener find
            // the right entry.
            int tagViewId = View.generateViewId();

            tagCloseImage.setId(tagViewId);

            SearchTag tag = new SearchTag();
            tag.setTagId(tagId);
            tag.setTagName(tagName);
            tag.setViewId(tagViewId);
            tag.setSelected(true);

            selectedTags.add(tag);

            bottomSheet.getFlexboxLayout().addView(dynamicTagCard);

            // A close tap removes the chip view and its entry, and restores the primary background
            // once no tags are left.
            tagCloseImage.setOnClickListener(view -> {
                for (int j = 0; j < selectedTags.size(); j++) {
                    if (selectedTags.get(j).getViewId() == view.getId()) {
                        bottomSheet.getFlexboxLayout().removeView(dynamicTagCard);
                        selectedTags.remove(j);

                        if (selectedTags.size() == 0) {
                            bottomSheet.getAddTagButton().setBackground(bottomSheet.getResources().getDrawable(R.drawable.rounded_primary_view));
                        }
                        break;
                    }
                }
            });
        } else {
            // Cleared here because the flag is a field and would otherwise make every later tag
            // look like a duplicate.
            tagExists = false;
            showSnackbar(bottomSheet.getAdvancedSearchContainer(), activity.getString(R.string.tag_already_added, tagName), false);
        }
    }

    /**
     * Adds a new tag
     * @param tagName name of the tag picked in the search dialog
     */
    private void selectTagByName(String tagName) {
        // Every remote tag whose name equals the pick is passed to addTagChip, so two tags with
        // one name but different ids would each add a chip.
        for (int j = 0; j < remoteTags.size(); j++) {
            if (remoteTags.get(j).getName().equals(tagName)) {
                addTagChip(tagName, remoteTags.get(j).getId());
            }
        }
    }


}// AdvancedSearchQuesAndAnsPresenter
