/*
 * Drives the advanced blog filter screen. It loads categories, sub categories and tags through
 * loader presenters and shows them in picker dialogs. The chosen ids are kept in fields, which
 * applyAdvancedSearch turns into a JSON argument map and a Bundle for a new CommunicationFragment.
 * That Bundle is also stored on MainActivity with a pending flag; when the presenter is built
 * again, the constructor consumes the flag and restoreFromBundle refills the fields and tag chips
 * from it. Loaded categories and tags are cached so later dialogs skip the request, and the sort
 * and feed actions check the stored login token before navigating.
 */
package net.misaren.hit.models.main.communication.advancefilteringblog;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;

import app.network.VarargsCallback;
import app.ui.search.FilterItem;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.misaren.hit.app.AppActionHelper;
import net.misaren.hit.models.login.LoginUser;
import net.misaren.hit.models.main.communication.rootfragment.CommunicationFragment;
import net.misaren.hit.models.main.questionandanswer.advancedsearch.SearchTag;
import net.misaren.hit.models.main.questionandanswer.askquestion.model.QuestionCategory;
import net.misaren.hit.models.main.questionandanswer.askquestion.model.QuestionSubCategory;
import net.misaren.hit.models.main.questionandanswer.askquestion.model.QuestionTag;
import net.misaren.hit.models.main.questionandanswer.askquestion.presenter.QuestionCategoriesPresenter;
import net.misaren.hit.models.main.questionandanswer.askquestion.presenter.QuestionSubCategoriesPresenter;
import net.misaren.hit.models.main.questionandanswer.askquestion.presenter.QuestionTagsPresenter;
import net.misaren.hit.models.main.rootactivity.MainActivity;
import net.misaren.hit.utility.AppConstants;
import net.misaren.hit.utility.AppPreferences;
import net.misaren.mhit.R;

public class AdvanceFilteringBlogPresenter extends AppActionHelper
{
    /**
     * Fragment whose views this presenter reads and updates; the activity is taken from it in the
     * constructor.
     */
    AdvanceFilteringBlogFragment fragment;
    /**
     * An empty string means none is chosen; applyAdvancedSearch only adds a map key for a
     * non-empty id, and showCategoryDialog clears subCategoryId whenever the category changes.
     */
    private String categoryId = "", subCategoryId = "";
    /**
     * Scratch flag for addTag: it is set true when the id is already selected and reset to false
     * in the duplicate branch, so it is false at the start of each addTag call.
     */
    private boolean tagExists = false;
    /**
     * Becomes true only once an account type is picked and gates whether accountTypeId is sent and
     * saved, since accountTypeId defaults to 0 and cannot express that nothing was chosen.
     */
    private boolean accountRequired = false;
    private QuestionCategoriesPresenter categoryLoader;
    private QuestionSubCategoriesPresenter subCategoryLoader;
    private QuestionTagsPresenter tagLoader;
    /**
     * Cached after the first successful load so loadCategories shows the dialog without another
     * request; null means not loaded yet.
     */
    private List<QuestionCategory> categories;
    private List<QuestionSubCategory> subCategories;
    /**
     * Null until the first successful tag load; loadTags uses null to decide whether to query, and
     * selectTagByName looks names up in this list.
     */
    private List<QuestionTag> tags;
    /**
     * Tags the user has added, in chip order; each entry's view id equals the id of its chip's
     * close image, which is how a close click finds its entry.
     */
    private List<SearchTag> selectedTags;
    /**
     * Picker entries filled from the loaded tags in loadTags and reused for later tag dialogs.
     */
    private List<FilterItem> pickerItems;
    private FragmentActivity activity;
    private Gson gson;
    private int accountTypeId;
    private LoginUser loginResponse;
    private Date tokenExpiry;
    private String loginResponseJson;
    /**
     * Indexed by the position picked in the account type dialog; that position is stored as
     * accountTypeId and used again as an index when the search bundle is built.
     */
    private final String[] accountTypeNames;
    /**
     * Posts the delayed re-enabling of the add tags button.
     */
    private Handler handler;
    /**
     * Extra filter set from outside through setGroupId; empty means no group and keeps it out of
     * the argument map.
     */
    private String groupId;

    private int accentColor;



    public AdvanceFilteringBlogPresenter(AdvanceFilteringBlogFragment fragment)
    {
        super();
        groupId = "";
        this.fragment = fragment;
        activity = fragment.getActivity();
        categoryLoader = new QuestionCategoriesPresenter();
        subCategoryLoader = new QuestionSubCategoriesPresenter();
        tagLoader = new QuestionTagsPresenter();
        selectedTags = new ArrayList<>();
        pickerItems = new ArrayList<>();
        gson = new Gson();
        handler = new Handler();
        accentColor = ContextCompat.getColor(activity, R.color.colorAccent);
        accountTypeNames = activity.getResources().getStringArray(R.array.account_types_without_user);
        // The restore runs only after gson, selectedTags and activity are set, because
        // restoreFromBundle uses them. Clearing the flag first means the same bundle is not
        // restored again unless applyAdvancedSearch sets the flag anew.
        if (((MainActivity) activity).hasPendingAdvanceFilter()){
            ((MainActivity) activity).setPendingAdvanceFilter(false);//Consume the pending advance filter and restore it
            restoreFromBundle();
        }
        /**Read the saved login response and its token expiry date**/
        loginResponseJson = AppPreferences.getInstance().getString("LOGIN_RESPONSE", null);
        // Without a saved login response, loginResponse and tokenExpiry stay null; the open
        // methods test loginResponseJson first, so they read tokenExpiry only when a response was
        // stored.
        if(loginResponseJson != null)
        {
            loginResponse = gson.fromJson(loginResponseJson, LoginUser.class);
            tokenExpiry = loginResponse.getTokenExpiresDate();
        }

    }
    //This carries out server call to retrieve all tags then allows user to select tags from a dialog box
    private void loadTags()
    {
        // A non-null tags list means an earlier load succeeded and pickerItems already holds its
        // entries, so the dialog opens at once without a request.
        if (tags != null)
        {
            showSearchFilterDialog(activity, pickerItems, item ->
            {
                selectTagByName(item.getBody());

            });
            //Delay is required since this is fired when the add tags button is clicked, keeps the button disabled for half a second after dialog is opened to prevent it from being clicked again
            handler.postDelayed(() -> fragment.getAdvanceFilterBlogAddTagsButton().setEnabled(true), 500);
        }
        //Otherwise, server call is made first before dialog is shown
        else
        {
            // The disable view covers the screen while the request runs and the progress bar shows
            // activity; both are undone in each callback.
            fragment.getAdvanceFilterBlogDisableView().setVisibility(View.VISIBLE);
            fragment.getAdvanceFilterBlogProgressBar().smoothToShow();
            // Passes 0, 100 and an empty string through to the loader unchanged; results[0] is
            // expected to be the tag list.
            tagLoader.loadTags(0, 100, "", new VarargsCallback()
            {
                @Override
                public void onError(Object... errors)
                {
                    // On failure tags stays null, so the next tap on add tags starts a fresh
                    // request; the button is enabled again because validateTagsAndSearch disabled
                    // it.
                    showRequestError(fragment.getAdvanceFilterBlogMainContainer(), errors);

                    fragment.getAdvanceFilterBlogProgressBar().smoothToHide();
                    fragment.getAdvanceFilterBlogDisableView().setVisibility(View.GONE);
                    fragment.getAdvanceFilterBlogAddTagsButton().setEnabled(true);
                }

                @Override
                public void onSuccess(Object... results)
                {
                    // Caching the list here makes later loadTags calls take the fast branch, and
                    // pickerItems is filled from this freshly loaded list.
                    tags = (List<QuestionTag>) results[0];
                    for (int i = 0; i < tags.size(); i++)
                    {
                        //Prepare the dialog box items from the loaded tags
                        QuestionTag tag = tags.get(i);
                        // Each picker item pairs the tag's name with its id, but the pick comes
                        // back by name only and is resolved in selectTagByName.
                        FilterItem filterItem = new FilterItem(tag.getName(), tag.getId());
                        pickerItems.add(filterItem);
                    }
                    // The picker callback hides the loading overlay again before adding the chosen
                    // tag by name.
                    showSearchFilterDialog(activity, pickerItems, item ->
                    {
                        fragment.getAdvanceFilterBlogProgressBar().hide();
                        fragment.getAdvanceFilterBlogDisableView().setVisibility(View.GONE);
                        selectTagByName(item.getBody());

                    });
                    fragment.getAdvanceFilterBlogProgressBar().hide();
                    fragment.getAdvanceFilterBlogDisableView().setVisibility(View.GONE);
                    fragment.getAdvanceFilterBlogAddTagsButton().setEnabled(true);
                }
            });
        }
    }

    /**
     * Builds a fresh picker list from the given categories and, on pick, finds the category by its
     * display name; the first name match wins because of the break.
     */
    private void showCategoryDialog(final List<QuestionCategory> categoryList)
    {
        List<FilterItem> pickerItems = new ArrayList<>();
        for (int i = 0; i < categoryList.size(); i++)
        {
            FilterItem filterItem = new FilterItem(categoryList.get(i).getName(), categoryList.get(i).getId());
            pickerItems.add(filterItem);
        }
        showSearchFilterDialog(activity, pickerItems, item ->
        {
            for (int i = 0; i < categoryList.size(); i++)
            {
                if (categoryList.get(i).getName().equals(item.getBody()))
                {
                    fragment.getAdvanceFilterBlogCategoryEditText().setText(categoryList.get(i).getName());
                    //Reset sub category
                    categoryId = categoryList.get(i).getId(); subCategoryId = "";
                    fragment.getAdvanceFilterBlogSubCategoryEditText().setText(R.string.category);
                    fragment.getAdvanceFilterBlogCategoryEditText().setText(categoryList.get(i).getName());
                    break;
                }
            }
        });
    }

    /**
     * Uses the same name matching as showCategoryDialog; only subCategoryId and its field change,
     * while categoryId is untouched.
     */
    private void showSubCategoryDialog(final List<QuestionSubCategory> subCategoryList)
    {
        List<FilterItem> pickerItems = new ArrayList<>();
        for (int i = 0; i < subCategoryList.size(); i++)
        {
            FilterItem filterItem = new FilterItem(subCategoryList.get(i).getName(), subCategoryList.get(i).getId());
            pickerItems.add(filterItem);
        }
        showSearchFilterDialog(activity, pickerItems, item ->
        {
            for (int i = 0; i < subCategoryList.size(); i++)
            {
                if (subCategoryList.get(i).getName().equals(item.getBody()))
                {
                    fragment.getAdvanceFilterBlogSubCategoryEditText().setText(subCategoryList.get(i).getName());
                    subCategoryId = subCategoryList.get(i).getId();
                    break;
                }
            }
        });
    }

    /**
     * Reads back the bundle that applyAdvancedSearch stored on MainActivity, using the same keys.
     * Absent strings fall back to empty ids or default labels; a missing accountTypeId reads as 0
     * but is only used when ACCOUNT_REQUIRED is true.
     */
    public void restoreFromBundle()
    {
        /**First of all restore bundle in order not to lose any data**/
        Bundle bundle = ((MainActivity) activity).getAdvanceFilterBundle();
        if (bundle != null)
        {
            categoryId = bundle.getString("categoryId","");
            groupId = bundle.getString("groupId","");
            subCategoryId = bundle.getString("subCategoryId","");
            accountRequired = bundle.getBoolean("ACCOUNT_REQUIRED", false);
            accountTypeId = bundle.getInt("accountTypeId");
            fragment.getAdvanceFilterBlogCategoryEditText().setText(bundle.getString("QUESTION_CATEGORY_TEXT", activity.getString(R.string.who_are_you_addressing)));
            fragment.getAdvanceFilterBlogSubCategoryEditText().setText(bundle.getString("QUESTION_SUB_CATEGORY_TEXT", activity.getString(R.string.category)));
            fragment.getAdvanceFilterBlogAccountTypeEditText().setText(bundle.getString("ACCOUNT_TYPE_TEXT", activity.getString(R.string.account_type)));
            // The tag list was saved as Gson JSON of selectedTags; for example, two saved tags
            // rebuild two chips and two selectedTags entries.
            String tagList = bundle.getString("TAG_MODEL_LIST_ADV_SEARCH", null);
            if(tagList != null)
            {
                List<SearchTag> savedTags = gson.fromJson(tagList, new TypeToken<List<SearchTag>>() { }.getType());
                if (savedTags.size()>0)
                {
                    // The accent background marks that at least one tag is present; the close
                    // handler below switches back to the primary style when the last tag is
                    // removed.
                    fragment.getAdvanceFilterBlogAddTagsButton().setBackground(fragment.getResources().getDrawable(R.drawable.view_rounded_accent));
                    for (int i = 0; i < savedTags.size(); i++)
                    {
                        //Inflate tag view and add to flexbox layout
                        LayoutInflater inflater = (LayoutInflater) activity.getApplicationContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                        // The chip is inflated without a parent, so its layout params are set here
                        // by hand, with a margin of 10 on each side.
                        final ConstraintLayout tagLayout = (ConstraintLayout) inflater.inflate(R.layout.dynamic_tag_light_button_layout_item, null);
                        tagLayout.setBackground(fragment.getResources().getDrawable(R.drawable.rounded_overlay_dark_view));
                        final ConstraintLayout.LayoutParams constraintParams = new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.WRAP_CONTENT,
                                ConstraintLayout.LayoutParams.WRAP_CONTENT);
                        constraintParams.setMargins(10, 10, 10, 10);
                        tagLayout.setLayoutParams(constraintParams);
                        final TextView tagButton = tagLayout.findViewById(R.id.tag_button);
                        tagButton.setTextColor(fragment.getResources().getColor(android.R.color.white));
                        final ImageView closeTagImage = (AppCompatImageView) tagLayout.findViewById(R.id.close_tag_image);
                        tagButton.setTextSize(12);
                        String tagName = savedTags.get(i).getTagName();
                        tagButton.setText(tagName);
                        // The chips are new views, so a fresh view id is generated instead of
                        // reusing the saved one, and each new SearchTag gets that id so close
                        // clicks can match it.
                        int tagId = View.generateViewId();
                        closeTagImage.setId(tagId);
                        //Create new tag object for the selected tags list
                        SearchTag newTag = new SearchTag();
                        newTag.setTagId(savedTags.get(i).getTagId());
                        newTag.setTagName(savedTags.get(i).getTagName());
                        newTag.setViewId(tagId);
                        // The saved selected flag is kept, so a tag saved as unselected stays out
                        // of the tagsId array and out of the count in validateTagsAndSearch.
                        newTag.setSelected(savedTags.get(i).isSelected());
                        selectedTags.add(newTag);
                        //Add to flex box layout only when fragment is added
                        if (fragment.isAdded())
                        {
                            fragment.getAdvanceFilterBlogTagFlexBoxLayout().addView(tagLayout);
                        }
                        //Set on click listener for close button of the tag
                        closeTagImage.setOnClickListener(view ->
                        {
                            // The close image's id is looked up in selectedTags rather than
                            // captured as an index, since earlier removals shift positions in the
                            // list.
                            for (int j = 0; j < selectedTags.size(); j++)
                            {
                                if (selectedTags.get(j).getViewId() == view.getId())
                                {
                                    //Remove view and tag from list
                                    fragment.getAdvanceFilterBlogTagFlexBoxLayout().removeView(tagLayout);
                                    selectedTags.remove(j);
                                    if (selectedTags.size() == 0)
                                    {
                                        fragment.getAdvanceFilterBlogAddTagsButton().setBackground(fragment.getResources().getDrawable(R.drawable.rounded_primary_view));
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
     * Requires a stored login and an unexpired token before navigating. For example, an expiry
     * 1000 ms after the current time passes, while an expiry at or before now shows the login
     * dialog.
     */
    public void openSortedCommunication()
    {
        /**
         * 1. check if the user is logged in
         * **/
        if(loginResponseJson != null)
        {
            /** if yes, check if session is active or has been interrupted
             * **/

            if(tokenExpiry.getTime() > Calendar.getInstance().getTime().getTime())
            {
                //session is alive
                Bundle extras = new Bundle();
                extras.putBoolean("IS_ADVANCE_FILTERING_BLOG", true);
                extras.putString("SEARCH_TYPE", "SORT_BY");
                // Same navigation as openSortedByDefault, except that sort type 1 is passed and
                // login is checked first.
                extras.putInt("SORT_BY_TYPE", 1);
                Fragment communicationFragment = new CommunicationFragment();
                communicationFragment.setArguments(extras);
                FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
                transaction.setCustomAnimations(android.R.animator.fade_in, android.R.animator.fade_out);
                // Replacing main_content and adding to the back stack under ADVANCE_FILTER_BLOG
                // lets the back button return to this filter screen.
                transaction.replace(R.id.main_content, communicationFragment, "COMMUNICATION");
                transaction.addToBackStack("ADVANCE_FILTER_BLOG");
                transaction.commit();

            }

            else
            {
                 // An expired token leads to showLoginDialog, while having no stored login at all
                 // leads to showRegisterLoginDialog below.
                 showLoginDialog(activity);/// user has to login to take action
            }

        }
        else
        {
           showRegisterLoginDialog(activity, fragment.getAdvanceFilterBlogProgressBar());
        }



    }

    /**
     * Uses the same login and expiry checks as openSortedCommunication, but opens the feed search
     * type and passes no sort type.
     */
    public void openMyFeed()
    {
        /**
         * 1. check if the user is logged in
         * **/
        if(loginResponseJson != null)
        {
            /** if yes, check if session is active or has been interrupted
             * **/

            if(tokenExpiry.getTime() > Calendar.getInstance().getTime().getTime())
            {
                //session is alive
                Bundle extras = new Bundle();
                extras.putBoolean("IS_ADVANCE_FILTERING_BLOG", true);
                extras.putString("SEARCH_TYPE", "MY_FEED_");

                Fragment communicationFragment = new CommunicationFragment();
                communicationFragment.setArguments(extras);
                FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
                transaction.setCustomAnimations(android.R.animator.fade_in, android.R.animator.fade_out);
                transaction.replace(R.id.main_content, communicationFragment, "COMMUNICATION");
                transaction.addToBackStack("ADVANCE_FILTER_BLOG");
                transaction.commit();
            }

            else
            {
                 showLoginDialog(activity);/// user has to login to take action
            }
        }
        else
        {
            showRegisterLoginDialog(activity, fragment.getAdvanceFilterBlogProgressBar());
        }


    }

    /**
     * Opens the sorted list with sort type 0 and, unlike the other two open methods, without any
     * login check; no filter state is passed.
     */
    public void openSortedByDefault()
    {
        Bundle extras = new Bundle();
        extras.putBoolean("IS_ADVANCE_FILTERING_BLOG", true);
        extras.putString("SEARCH_TYPE", "SORT_BY");
        extras.putInt("SORT_BY_TYPE", 0);
        Fragment communicationFragment = new CommunicationFragment();
        communicationFragment.setArguments(extras);
        FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
        transaction.setCustomAnimations(android.R.animator.fade_in, android.R.animator.fade_out);
        transaction.replace(R.id.main_content, communicationFragment, "COMMUNICATION");
        transaction.addToBackStack("ADVANCE_FILTER_BLOG");
        transaction.commit();
    }

    /**
     * Clears the visible fields, chips and stored ids. accountTypeId keeps its last value but is
     * ignored once accountRequired is false; groupId and the cached categories and tags are kept.
     */
    public void resetFilters()
    {
        //Reset all buttons to default
        fragment.getAdvanceFilterBlogCategoryEditText().setText(R.string.who_are_you_addressing);
        fragment.getAdvanceFilterBlogSubCategoryEditText().setText(R.string.category);
        fragment.getAdvanceFilterBlogAccountTypeEditText().setText(activity.getString(R.string.account_type));
        //Remove tags and reset tags button
        fragment.getAdvanceFilterBlogTagFlexBoxLayout().removeAllViews();
        fragment.getAdvanceFilterBlogAddTagsButton().setBackground(fragment.getResources().getDrawable(R.drawable.rounded_primary_view));

        //Reset all saved data
        categoryId = ""; subCategoryId = ""; accountRequired = false; tagExists = false; selectedTags.clear();
    }

    /**
     * Builds two things: a map of only the chosen filters, serialized to JSON as the search
     * arguments, and a bundle with every field and label so restoreFromBundle can rebuild the
     * screen. For example, categoryId "7", no sub category, no account type, an empty groupId and
     * selected tags "a" and "b" give the map keys categoryId and tagsId, with tagsId holding
     * ["a","b"].
     */
    public void applyAdvancedSearch()
    {
        JsonArray selectedTagsArray = new JsonArray();
        Map<String, Object> map = new HashMap<>();
        if(!categoryId.equals("")){
            map.put("categoryId", categoryId);
        }
        if(!subCategoryId.equals("")){
            map.put("subCategoryId", subCategoryId);
        }
        if(accountRequired){
            map.put("accountTypeId", accountTypeId);
        }

        // Only tags flagged selected go into tagsId; the whole selectedTags list, flags included,
        // is saved separately for the restore.
        for(int i=0; i < selectedTags.size(); i++){
            if(selectedTags.get(i).isSelected()){
                selectedTagsArray.add(selectedTags.get(i).getTagId());
            }
        }
        //Prepare parameters to be sent to new search fragment
        Bundle bundle = new Bundle();
        bundle.putString("categoryId", categoryId);
        bundle.putString("groupId", groupId);
        bundle.putString("QUESTION_CATEGORY_TEXT", fragment.getAdvanceFilterBlogCategoryEditText().getText().toString());
        bundle.putString("subCategoryId", subCategoryId);
        bundle.putString("QUESTION_SUB_CATEGORY_TEXT", fragment.getAdvanceFilterBlogSubCategoryEditText().getText().toString());
        if (accountRequired)
        {
            bundle.putInt("accountTypeId", accountTypeId);
            // The label comes from the same array the dialog showed, so it matches what was
            // displayed; it is only saved when a type was picked.
            bundle.putString("ACCOUNT_TYPE_TEXT", accountTypeNames[accountTypeId]);

        }
        bundle.putBoolean("ACCOUNT_REQUIRED", accountRequired);
        bundle.putString("TAG_MODEL_LIST_ADV_SEARCH", gson.toJson(selectedTags));
        // tagsId is always present, as an empty array when no tag is selected.
        map.put("tagsId", selectedTagsArray);
        if(!groupId.isEmpty()){
            map.put("groupId", groupId);
        }
        bundle.putString("BLOG_ADVANCE_SEARCH_ARGS", gson.toJson(map));
        bundle.putString("ADVANCE_SEARCH_TYPE", "ADVANCE_SEARCH_TYPE");
        bundle.putBoolean("IS_ADVANCE_FILTERING_BLOG", true);
        bundle.putString("SEARCH_TYPE", "ADVANCE_SEARCH");
        Fragment communicationFragment = new CommunicationFragment();
        communicationFragment.setArguments(bundle);
        //Flag the advance filter as pending in main activity, then save this new bundle there
        ((MainActivity) activity).setPendingAdvanceFilter(true);
        ((MainActivity) activity).setAdvanceFilterBundle(bundle);
        FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
        transaction.setCustomAnimations(android.R.animator.fade_in, android.R.animator.fade_out);
        transaction.replace(R.id.main_content, communicationFragment, "COMMUNICATION");
        transaction.addToBackStack("ADVANCE_FILTER_BLOG");
        transaction.commit();
    }

    /**
     * Sub categories are fetched on every call rather than cached, since they depend on the
     * current categoryId.
     */
    public void loadSubCategories()
    {
        //If category has been selected only, sub category list can be obtained
        if(!categoryId.equals(""))
        {
            fragment.getAdvanceFilterBlogDisableView().setVisibility(View.VISIBLE);
            fragment.getAdvanceFilterBlogProgressBar().smoothToShow();
            // Passes 3 and the current categoryId to the loader unchanged; results[0] is expected
            // to be the sub category list.
            subCategoryLoader.loadSubCategories(3, categoryId, new VarargsCallback()
            {
                @Override
                public void onSuccess(Object... results)
                {
                    //Update editable field
                    subCategories = (List<QuestionSubCategory>) results[0];
                    // The dialog is opened with the freshly loaded list, and picking from it sets
                    // subCategoryId.
                    showSubCategoryDialog(subCategories);
                    fragment.getAdvanceFilterBlogProgressBar().smoothToHide();
                    fragment.getAdvanceFilterBlogDisableView().setVisibility(View.GONE);
                }

                @Override
                public void onError(Object... results)
                {
                    // results[1] is read as a no-internet flag and results[0] as an error code;
                    // codes other than QUERY_ERROR and SERVER_ERROR show no message, but the
                    // overlay is hidden in every case.
                    boolean error = (boolean) results[1];
                    if (activity != null)
                    {
                        if (error)
                        {
                            //Display a snackbar to show that no internet is available
                            showSnackbar(fragment.getAdvanceFilterBlogMainContainer(),
                                    activity.getString(R.string.no_internet_connection), false);
                        }
                        else
                        {
                            int code = (int) results[0];
                            if (code == AppConstants.QUERY_ERROR)
                            {
                                //Display a snackbar to show that query error occurred
                                showSnackbar(fragment.getAdvanceFilterBlogMainContainer(),
                                        activity.getString(R.string.data_error), false);
                            }
                            else if (code == AppConstants.SERVER_ERROR)
                            {
                                //Display a snackbar to show that server error occurred
                                showSnackbar(fragment.getAdvanceFilterBlogMainContainer(),
                                        activity.getString(R.string.server_error), false);
                            }
                        }
                    }

                    fragment.getAdvanceFilterBlogProgressBar().smoothToHide();
                    fragment.getAdvanceFilterBlogDisableView().setVisibility(View.GONE);
                }
            });
        }
        else
        {
            // Without a category there is nothing to query, so only a hint is shown.
            showSnackbar(fragment.getAdvanceFilterBlogMainContainer(),
                    activity.getString(R.string.choose_question_category_first), false);
        }
    }

    public void loadCategories()
    {
        //Only query if it has not yet been queried
        if (categories == null)
        {
            fragment.getAdvanceFilterBlogDisableView().setVisibility(View.VISIBLE);
            fragment.getAdvanceFilterBlogProgressBar().smoothToShow();
            categoryLoader.loadCategories(3, new VarargsCallback()
            {
                @Override
                public void onSuccess(Object... values) {
                    //Update editable field
                    categories = (List<QuestionCategory>) values[0];
                    showCategoryDialog(categories);
                    fragment.getAdvanceFilterBlogProgressBar().smoothToHide();
                    fragment.getAdvanceFilterBlogDisableView().setVisibility(View.GONE);
                }

                @Override
                public void onError(Object... results) {
                    // Same error handling as loadSubCategories; categories stays null after an
                    // error, so the next call queries again.
                    boolean error = (boolean) results[1];
                    if (activity != null)
                    {
                        if (error)
                        {
                            //Display a snackbar to show that no internet is available
                            showSnackbar(fragment.getAdvanceFilterBlogMainContainer(),
                                    activity.getString(R.string.no_internet_connection), false);
                        }
                        else
                        {
                            int code = (int) results[0];
                            if (code == AppConstants.QUERY_ERROR)
                            {
                                //Display a snackbar to show that query error occurred
                                showSnackbar(fragment.getAdvanceFilterBlogMainContainer(),
                                        activity.getString(R.string.data_error), false);
                            }
                            else if (code == AppConstants.SERVER_ERROR)
                            {
                                //Display a snackbar to show that server error occurred
                                showSnackbar(fragment.getAdvanceFilterBlogMainContainer(),
                                        activity.getString(R.string.server_error), false);
                            }
                        }
                    }

                    fragment.getAdvanceFilterBlogProgressBar().smoothToHide();
                    fragment.getAdvanceFilterBlogDisableView().setVisibility(View.GONE);
                }
            });
        }
        else
        {
            showCategoryDialog(categories);
        }
    }

    /**
     * Picking an item stores its position as accountTypeId and sets accountRequired, so
     * applyAdvancedSearch sends that type.
     */
    public void showAccountTypeDialog()
    {
        AlertDialog dialog = new AlertDialog.Builder(activity, R.style.MyAlertDialogStyle)
                                            .setTitle(activity.getString(R.string.account_type))
                                            .setItems(accountTypeNames, (dialog1, which) ->
                                            {
                                                fragment.getAdvanceFilterBlogAccountTypeEditText().setText(accountTypeNames[which]);
                                                accountTypeId = which;
                                                accountRequired = true;
                                            }).show();

        //This is to ensure the title is in correct font and color as set in style
        int titleId = activity.getResources().getIdentifier("alertTitle", "id", "android");
        if (titleId > 0)
        {
            TextView dialogTitle =  dialog.findViewById(titleId);
            dialogTitle.setTypeface(ResourcesCompat.getFont(activity, R.font.montserrat_bold));
            dialogTitle.setTextColor(accentColor);
        }
    }

    /**
     * Counts only tags flagged selected: with 4 selected the picker still opens so a fifth can be
     * added, and with 5 or more a message is shown instead. The button is disabled first so
     * repeated taps cannot open several dialogs, and each path here or in loadTags enables it
     * again.
     */
    public void validateTagsAndSearch()
    {
            int count = 0;
            fragment.getAdvanceFilterBlogAddTagsButton().setEnabled(false);
            for(int i=0; i<selectedTags.size(); i++)
            {
                if(selectedTags.get(i).isSelected())
                {
                    count +=1;
                }
            }

            if (count < 5){
                loadTags();
            }else {
                showSnackbar(fragment.getAdvanceFilterBlogMainContainer(), activity.getString(R.string.tags_invalid), false);
                fragment.getAdvanceFilterBlogAddTagsButton().setEnabled(true);
            }

        }

    /**
     * Adds every tag whose name equals the picked text, so the display name is the only link from
     * the picker back to the tag id.
     */
    private void selectTagByName(final String tagText)
    {
        for (int i = 0; i < tags.size(); i++)
        {
            if (tags.get(i).getName().equals(tagText))
            {
                final String id = tags.get(i).getId();
                addTag(tagText, id);
            }
        }
    }

    /**
     * Scans selectedTags by id first. A duplicate only shows a message; otherwise a chip is
     * inflated, its close image gets a fresh view id, and a selected SearchTag with that id is
     * recorded.
     */
    private void addTag(String tagText, String id)
    {
        // The background is switched to the accent style before the duplicate check, so it is set
        // even when nothing new is added.
        fragment.getAdvanceFilterBlogAddTagsButton().setBackground(fragment.getResources().getDrawable(R.drawable.view_rounded_accent));
        for (int i = 0; i < selectedTags.size(); i++)
        {
            if (selectedTags.get(i).getTagId().equals(id))
            {
                tagExists = true;
                break;
            }
        }

        //If tag was not found, add new tag
        if (!tagExists)
        {
            //Inflate tag view and add to flexbox layout
            LayoutInflater inflater = (LayoutInflater) activity.getApplicationContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            final ConstraintLayout tagLayout = (ConstraintLayout) inflater.inflate(R.layout.dynamic_tag_light_button_layout_item, null);
            tagLayout.setBackground(fragment.getResources().getDrawable(R.drawable.rounded_overlay_dark_view));
            final ConstraintLayout.LayoutParams constraintParams = new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.WRAP_CONTENT,
                    ConstraintLayout.LayoutParams.WRAP_CONTENT);
            constraintParams.setMargins(10, 10, 10, 10);
            tagLayout.setLayoutParams(constraintParams);
            final TextView tagButton = tagLayout.findViewById(R.id.tag_button);
            tagButton.setTextColor(fragment.getResources().getColor(android.R.color.white));
            final ImageView closeTagImage = (AppCompatImageView) tagLayout.findViewById(R.id.close_tag_image);
            tagButton.setTextSize(12);
            tagButton.setText(tagText);
            int tagId = View.generateViewId();
            closeTagImage.setId(tagId);

            //Create new tag object for the selected tags list
            SearchTag searchTag = new SearchTag();
            searchTag.setTagId(id);
            searchTag.setTagName(tagText);
            searchTag.setViewId(tagId);
            searchTag.setSelected(true);
            // The tag is recorded in selectedTags even if the fragment is not attached, so it
            // still counts for the search and the tag limit.
            selectedTags.add(searchTag);
            //Add to flex box layout only when fragment is added
            if (fragment.isAdded())
            {
                fragment.getAdvanceFilterBlogTagFlexBoxLayout().addView(tagLayout);
            }
            //Set on click listener for close button of the tag
            closeTagImage.setOnClickListener(view ->
            {
                for (int i = 0; i < selectedTags.size(); i++)
                {
                    if (selectedTags.get(i).getViewId() == view.getId())
                    {
                        //Remove view and tag from list
                        fragment.getAdvanceFilterBlogTagFlexBoxLayout().removeView(tagLayout);
                        selectedTags.remove(i);
                        if (selectedTags.size() == 0)
                        {
                            fragment.getAdvanceFilterBlogAddTagsButton().setBackground(fragment.getResources().getDrawable(R.drawable.rounded_primary_view));
                        }
                        break;
                    }
                }
            });
        }
        else
        {
            //Change tag exists status for next iteration
            tagExists = false;
            showSnackbar(fragment.getAdvanceFilterBlogMainContainer(), activity.getString(R.string.tag_already_added, tagText), false);
        }
    }

    /**
     * The value is sent in the argument map and saved in the bundle when non-empty, and it
     * survives resetFilters.
     */
    public void setGroupId(String groupId)
    {
        this.groupId = groupId;
    }

}
