/*
 * Drives a notification settings screen. It binds on/off switches to keys in AppPreferences, loads
 * the communication and QnA category lists the first time their sections are expanded, and opens a
 * dialog of subcategories for a chosen category. Changes made in that dialog, for one subcategory
 * or the whole category, go through SubscriptionActionRepository. On success the returned topics
 * are subscribed or unsubscribed on the device, recorded in subscribedList and saved as JSON under
 * SUBSCRIBED_LIST. The dialog's checkbox, overlay, progress bar and adapter are kept in fields so
 * the save callbacks can update or roll back the open dialog, so saveSubscriptions needs
 * showSubCategoryDialog to have run first.
 */
package net.misaren.hit.models.main.settings.notification;

import android.app.Dialog;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.network.VarargsCallback;
import net.misaren.hit.app.AppActionHelper;
import net.misaren.hit.models.main.questionandanswer.askquestion.model.QuestionCategory;
import net.misaren.hit.models.main.questionandanswer.askquestion.model.QuestionSubCategory;
import net.misaren.hit.models.main.questionandanswer.askquestion.presenter.QuestionCategoriesPresenter;
import net.misaren.hit.models.main.questionandanswer.askquestion.presenter.QuestionSubCategoriesPresenter;
import net.misaren.hit.models.main.settings.notification.k.SubCategoryAdapter;
import net.misaren.hit.models.main.settings.notification.l.SubscriptionActionRepository;
import net.misaren.hit.models.main.settings.notification.m.CategoryItem;
import net.misaren.hit.models.main.settings.notification.m.SubCategoryItem;
import net.misaren.hit.models.main.settings.notification.n.SubscriptionPayload;
import net.misaren.hit.models.main.settings.notification.n.SubscriptionTopic;
import net.misaren.hit.utility.AppConstants;
import net.misaren.hit.utility.AppPreferences;
import net.misaren.mhit.R;

/**
 * Registered as the adapter's SubCategoryListener, so a row toggle comes back through
 * onSubCategoryToggled and becomes a one-item save. showSnackbar, subscribeToTopic and
 * unsubscribeFromTopic are not declared here and are inherited through AppActionHelper.
 */
public class NotificationSettingsPresenter extends AppActionHelper implements SubCategoryAdapter.SubCategoryListener {
    private FragmentActivity activity;
    private NotificationsSettingsFragment fragment;
    private QuestionCategoriesPresenter qnaRepository;
    private QuestionSubCategoriesPresenter subCategoryRepository;
    /**
     * The raw category lists double as loaded flags. Null means never fetched or the last fetch
     * failed; non-null means the expander only reopens the section without another request.
     */
    List<QuestionCategory> qnaCategories;
    List<QuestionCategory> communicationCategories;
    /**
     * Display items built from the raw lists. Each is filled once, by the single successful load
     * of its section, and then handed to the fragment.
     */
    List<CategoryItem> communicationCategoryItems;
    List<CategoryItem> qnaCategoryItems;
    /**
     * Reused for every dialog. loadSubCategories clears it before each request, then fills it and
     * passes the same list to the dialog and adapter, so opening another category replaces the
     * contents a previous dialog was holding.
     */
    List<SubCategoryItem> subCategoryItems;
    AVLoadingIndicatorView subCategoryProgressBar;
    /**
     * Topics this device has subscribed to. The list is restored from the SUBSCRIBED_LIST JSON at
     * construction and fully rewritten there after every successful save.
     */
    List<SubscriptionTopic> subscribedList;
    /**
     * These views belong to the currently open subcategory dialog and are reassigned each time
     * showSubCategoryDialog runs. The save callbacks use them to show progress and to revert the
     * checkbox after a failure.
     */
    AppCompatCheckBox notificationCategoryCheckBox;
    View disabledOverlay;
    View subCategoryDialogView;
    SubCategoryAdapter subCategoryAdapter;
    SubscriptionActionRepository notificationSettingsRepository;
    /**
     * The no-argument Handler binds to the looper of the thread that builds the presenter; it is
     * used only to delay section expansion.
     */
    Handler handler;
    Gson gson;

    /**
     * The activity is captured once here. If the fragment is not attached yet it is null, and the
     * error callbacks then skip all their UI work. A stored SUBSCRIBED_LIST replaces the empty
     * list, so with no stored value subscribedList stays empty but non-null. initSwitches runs
     * last and reads switches from the fragment, so the fragment's views must already exist when
     * the presenter is built.
     */
    public NotificationSettingsPresenter(NotificationsSettingsFragment fragment) {
        this.fragment = fragment;
        qnaRepository = new QuestionCategoriesPresenter();
        subCategoryRepository = new QuestionSubCategoriesPresenter();
        notificationSettingsRepository = new SubscriptionActionRepository();
        activity = fragment.getActivity();
        handler = new Handler();
        communicationCategoryItems = new ArrayList<>();
        qnaCategoryItems = new ArrayList<>();
        subCategoryItems = new ArrayList<>();
        subscribedList = new ArrayList<>();
        String subscribed = AppPreferences.getInstance().getString("SUBSCRIBED_LIST", null);
        gson = new Gson();
        if (subscribed != null) {
            subscribedList = gson.fromJson(subscribed, new TypeToken<List<SubscriptionTopic>>() {
            }.getType());
        }

        initSwitches();
    }

    /**
     * With cached categories this only expands the section and sets the up arrow. Otherwise it
     * shows the overlay and progress bar over the screen and fetches categories with argument 3,
     * where the QnA loader passes 2.
     */
    private void loadCommunicationCategories(){
        if (communicationCategories != null) {
            fragment.getBlogsNotificationExpand().setImageResource(R.drawable.ic_up_arrow);
            fragment.getBlogsNotificationsExpandableLayout().setExpanded(true);
        } else {
            fragment.getNotificationProgressbar().smoothToShow();
            fragment.getDisableViewFragment().setVisibility(View.VISIBLE);
            qnaRepository.loadCategories(3, new VarargsCallback() {
                @Override
                public void onError(Object... response) {
                    // Error responses carry the network flag in response[1] and an error code in
                    // response[0]. The code is read only when the flag is false, and codes other
                    // than REQUEST_FAILED and SERVER_ERROR show no snackbar at all.
                    boolean isNetworkError = (boolean) response[1];
                    if (activity != null) {
                        if (isNetworkError) {
                            showSnackbar(activity.getCurrentFocus(), activity.getString(R.string.no_internet_connection), false);
                        } else {
                            int errorCode = (int) response[0];
                            if (errorCode == AppConstants.REQUEST_FAILED) {
                                showSnackbar(activity.getCurrentFocus(), activity.getString(R.string.data_error), false);
                            } else if (errorCode == AppConstants.SERVER_ERROR) {
                                showSnackbar(activity.getCurrentFocus(), activity.getString(R.string.server_error), false);
                            }
                        }
                        // Overlay and progress bar are released only inside the activity check.
                        // The section stays collapsed and communicationCategories stays null,
                        // which allows a retry.
                        fragment.getDisableViewFragment().setVisibility(View.GONE);
                        fragment.getNotificationProgressbar().smoothToHide();
                    }
                }

                // Success arrives here: response[0] holds the loaded category list, while onError
                // carries the error outcome. communicationCategories is set only on this path, so
                // a failed load leaves it null and the next expand requests again.
                @Override
                public void onSuccess(Object... response) {
                    communicationCategories = (List<QuestionCategory>) response[0];
                    // Each QuestionCategory becomes a CategoryItem carrying id, name and
                    // subscribed flag. For example, two categories with only the second subscribed
                    // give items flagged [false, true].
                    for (int i = 0; i < communicationCategories.size(); i++) {
                        CategoryItem categoryItem = new CategoryItem();
                        QuestionCategory category = communicationCategories.get(i);
                        categoryItem.setId(category.getId());
                        categoryItem.setName(category.getName());
                        if (communicationCategories.get(i).isSubscribed()) {
                            categoryItem.setSubscribed(true);
                        } else {
                            categoryItem.setSubscribed(false);
                        }
                        communicationCategoryItems.add(categoryItem);
                    }
                    fragment.showBlogsCategories(communicationCategoryItems);
                    // Expansion waits 200 ms on the handler after the items reach the fragment,
                    // while the overlay, progress bar and arrow update at once.
                    handler.postDelayed(() -> fragment.getBlogsNotificationsExpandableLayout().setExpanded(true), 200);
                    fragment.getDisableViewFragment().setVisibility(View.GONE);
                    fragment.getNotificationProgressbar().smoothToHide();
                    fragment.getBlogsNotificationExpand().setImageResource(R.drawable.ic_up_arrow);
                }
            });
        }
    }

    /**
     * Same flow as loadCommunicationCategories, for the QnA section, into its own list.
     */
    private void loadQnaCategories(){
        if (qnaCategories != null) {
            fragment.getQnaNotificationsExpandableLayout().setExpanded(true);
            fragment.getQnaNotificationExpand().setImageResource(R.drawable.ic_up_arrow);
        } else {
            fragment.getDisableViewFragment().setVisibility(View.VISIBLE);
            fragment.getNotificationProgressbar().smoothToShow();
            qnaRepository.loadCategories(2, new VarargsCallback() {
                @Override
                public void onError(Object... response) {
                    boolean isNetworkError = (boolean) response[1];
                    if (activity != null) {
                        if (isNetworkError) {
                            showSnackbar(activity.getCurrentFocus(), activity.getString(R.string.no_internet_connection), false);
                        } else {
                            int errorCode = (int) response[0];
                            if (errorCode == AppConstants.REQUEST_FAILED) {
                                showSnackbar(activity.getCurrentFocus(), activity.getString(R.string.data_error), false);
                            } else if (errorCode == AppConstants.SERVER_ERROR) {
                                showSnackbar(activity.getCurrentFocus(), activity.getString(R.string.server_error), false);
                            }
                        }
                        fragment.getDisableViewFragment().setVisibility(View.GONE);
                        fragment.getNotificationProgressbar().smoothToHide();
                    }
                }

                @Override
                public void onSuccess(Object... response) {
                    // Assigned only on success, so a failed QnA fetch is retried on the next
                    // expand, and qnaCategoryItems is filled just once.
                    qnaCategories = (List<QuestionCategory>) response[0];
                    for (int i = 0; i < qnaCategories.size(); i++) {
                        CategoryItem categoryItem = new CategoryItem();
                        QuestionCategory category = qnaCategories.get(i);
                        categoryItem.setId(category.getId());
                        categoryItem.setName(category.getName());

                        if (qnaCategories.get(i).isSubscribed()) {
                            categoryItem.setSubscribed(true);
                        } else {
                            categoryItem.setSubscribed(false);
                        }
                        qnaCategoryItems.add(categoryItem);
                    }
                    fragment.showQnaCategories(qnaCategoryItems);
                    handler.postDelayed(() -> fragment.getQnaNotificationsExpandableLayout().setExpanded(true), 200);
                    fragment.getDisableViewFragment().setVisibility(View.GONE);
                    fragment.getNotificationProgressbar().smoothToHide();
                    fragment.getQnaNotificationExpand().setImageResource(R.drawable.ic_up_arrow);
                }
            });
        }
    }


    /**
     * Puts each of the five switches into its stored state before any listener is attached, so
     * these initial setChecked calls write nothing back. Missing keys default to true. On first
     * run this leaves the QnA and communication switches unchecked and the three following
     * switches checked.
     */
    private void initSwitches() {
        // These switches are shown checked when the matching subscribe preference is off
        if (AppPreferences.getInstance().getBoolean("SUBSCRIBE_QNA", true)) {
            fragment.getQnaNotificationsSwitch().setChecked(false);
        } else {
            fragment.getQnaNotificationsSwitch().setChecked(true);
        }

        if (AppPreferences.getInstance().getBoolean("SUBSCRIBE_COMMUNICATION", true)) {
            fragment.getBlogsNotificationsSwitch().setChecked(false);
        } else {
            fragment.getBlogsNotificationsSwitch().setChecked(true);
        }

        // Mirrors the load rule. Checking stores SUBSCRIBE_QNA as false and unchecking stores
        // true, so reopening the screen restores the same switch state.
        fragment.getQnaNotificationsSwitch().setOnCheckedChangeListener((compoundButton, isChecked) -> {
            if (isChecked) {
                AppPreferences preferences = AppPreferences.getInstance();
                preferences.putBoolean("SUBSCRIBE_QNA", false);
                preferences.apply();
            } else {
                AppPreferences preferences = AppPreferences.getInstance();
                preferences.putBoolean("SUBSCRIBE_QNA", true);
                preferences.apply();
            }
        });
        fragment.getBlogsNotificationsSwitch().setOnCheckedChangeListener((compoundButton, isChecked) -> {
            if (isChecked) {
                AppPreferences preferences = AppPreferences.getInstance();
                preferences.putBoolean("SUBSCRIBE_COMMUNICATION", false);
                preferences.apply();
            } else {
                AppPreferences preferences = AppPreferences.getInstance();
                preferences.putBoolean("SUBSCRIBE_COMMUNICATION", true);
                preferences.apply();
            }
        });

        // Following switches map directly: the stored boolean equals the checked state, and it
        // counts as true when absent.
        if (AppPreferences.getInstance().getBoolean("FOLLOWING_NOTIFICATION", true)) {
            fragment.getFollowingNotificationSwitch().setChecked(true);
        }else{
            fragment.getFollowingNotificationSwitch().setChecked(false);
        }

        fragment.getFollowingNotificationSwitch().setOnCheckedChangeListener((compoundButton, isChecked) -> {
            if (isChecked) {
                AppPreferences preferences = AppPreferences.getInstance();
                preferences.putBoolean("FOLLOWING_NOTIFICATION", true);
                preferences.apply();
            } else {
                AppPreferences preferences = AppPreferences.getInstance();
                preferences.putBoolean("FOLLOWING_NOTIFICATION", false);
                preferences.apply();
            }
        });


        if (AppPreferences.getInstance().getBoolean("QNA_FOLLOWING_NOTIFICATION", true)) {
            fragment.getQnaFollowingNotificationSwitch().setChecked(true);
        }else{
            fragment.getQnaFollowingNotificationSwitch().setChecked(false);
        }if (AppPreferences.getInstance().getBoolean("COMMUNICATION_FOLLOWING_NOTIFICATION", true)) {
            fragment.getBlogsFollowingNotificationSwitch().setChecked(true);
        }else{
            fragment.getBlogsFollowingNotificationSwitch().setChecked(false);
        }

        fragment.getQnaFollowingNotificationSwitch().setOnCheckedChangeListener((compoundButton, isChecked) -> {
            if (isChecked) {
                AppPreferences preferences = AppPreferences.getInstance();
                preferences.putBoolean("QNA_FOLLOWING_NOTIFICATION", true);
                preferences.apply();
            } else {
                AppPreferences preferences = AppPreferences.getInstance();
                preferences.putBoolean("QNA_FOLLOWING_NOTIFICATION", false);
                preferences.apply();
            }
        });
        // Same direct mapping as the other following switches, with isChecked written straight
        // through.
        fragment.getBlogsFollowingNotificationSwitch().setOnCheckedChangeListener((compoundButton, isChecked) -> {
            AppPreferences preferences = AppPreferences.getInstance();
            preferences.putBoolean("COMMUNICATION_FOLLOWING_NOTIFICATION", isChecked);
            preferences.apply();
        });


    }

    public void toggleCommunicationExpanded() {
        // When isExpanded() returns true the arrow goes back to drop-down and setExpanded(false, true) is called.
        // Otherwise the categories are loaded or reused.
        if (fragment.getBlogsNotificationsExpandableLayout().isExpanded()) {
            fragment.getBlogsNotificationExpand().setImageResource(R.drawable.ic_arrow_drop_down);
            fragment.getBlogsNotificationsExpandableLayout().setExpanded(false, true);
        } else {
           loadCommunicationCategories();
        }
    }

    /**
     * Flips the following switch and stores the new state. setChecked also fires the listener
     * attached in initSwitches, which writes the same FOLLOWING_NOTIFICATION value, so both writes
     * agree.
     */
    public void toggleFollowingNotification() {
        if (fragment.getFollowingNotificationSwitch().isChecked()) {
            fragment.getFollowingNotificationSwitch().setChecked(false);
            AppPreferences preferences = AppPreferences.getInstance();
            preferences.putBoolean("FOLLOWING_NOTIFICATION", false);
            preferences.apply();
        } else {
            fragment.getFollowingNotificationSwitch().setChecked(true);
            AppPreferences preferences = AppPreferences.getInstance();
            preferences.putBoolean("FOLLOWING_NOTIFICATION", true);
            preferences.apply();
        }
    }

    /**
     * Same flip-and-store as toggleFollowingNotification, applied to QNA_FOLLOWING_NOTIFICATION.
     */
    public void toggleQnaFollowing() {
        if (fragment.getQnaFollowingNotificationSwitch().isChecked()) {
            fragment.getQnaFollowingNotificationSwitch().setChecked(false);
            AppPreferences preferences = AppPreferences.getInstance();
            preferences.putBoolean("QNA_FOLLOWING_NOTIFICATION", false);
            preferences.apply();
        } else {
            fragment.getQnaFollowingNotificationSwitch().setChecked(true);
            AppPreferences preferences = AppPreferences.getInstance();
            preferences.putBoolean("QNA_FOLLOWING_NOTIFICATION", true);
            preferences.apply();
        }
    }

    /**
     * An open QnA section collapses with animation and gets the drop-down arrow. A closed one goes
     * through loadQnaCategories, which either reopens cached items or fetches them.
     */
    public void toggleQnaCategories() {
        if (fragment.getQnaNotificationsExpandableLayout().isExpanded()) {
            fragment.getQnaNotificationExpand().setImageResource(R.drawable.ic_arrow_drop_down);
            fragment.getQnaNotificationsExpandableLayout().setExpanded(false, true);
        } else {
            loadQnaCategories();
        }
    }

    /**
     * Same flip-and-store pattern, applied to COMMUNICATION_FOLLOWING_NOTIFICATION.
     */
    public void toggleCommunicationFollowing() {
        if (fragment.getBlogsFollowingNotificationSwitch().isChecked()) {
            fragment.getBlogsFollowingNotificationSwitch().setChecked(false);
            AppPreferences preferences = AppPreferences.getInstance();
            preferences.putBoolean("COMMUNICATION_FOLLOWING_NOTIFICATION", false);
            preferences.apply();
        } else {
            fragment.getBlogsFollowingNotificationSwitch().setChecked(true);
            AppPreferences preferences = AppPreferences.getInstance();
            preferences.putBoolean("COMMUNICATION_FOLLOWING_NOTIFICATION", true);
            preferences.apply();
        }
    }

    /**
     * performClick toggles the switch as a tap would, so its listener stores the inverted
     * SUBSCRIBE_COMMUNICATION value.
     */
    public void clickCommunicationSwitch() {
        fragment.getBlogsNotificationsSwitch().performClick();
    }

    /**
     * Same as clickCommunicationSwitch, so the QnA switch listener stores the inverted
     * SUBSCRIBE_QNA value.
     */
    public void clickQnaSwitch() {
        fragment.getQnaNotificationsSwitch().performClick();
    }

    /**
     * Fetches the subcategories of a category for the given platform id and opens the dialog on
     * success. subCategoryItems is cleared before the request, so the list shared with an earlier
     * dialog is emptied even when the fetch fails.
     */
    public void loadSubCategories(CategoryItem categoryId, int parentPosition, int hitPlatformId) {
        subCategoryItems.clear();
        fragment.getDisableViewFragment().setVisibility(View.VISIBLE);
        fragment.getNotificationProgressbar().smoothToShow();
        subCategoryRepository.loadSubCategories(hitPlatformId, categoryId.getId(), new VarargsCallback() {
            @Override
            public void onError(Object... response) {
                boolean isNetworkError = (boolean) response[1];
                if (activity != null) {
                    if (isNetworkError) {
                        // These snackbars anchor to the fragment's main content view rather than
                        // the focused view, and no dialog opens on failure.
                        showSnackbar(fragment.getNotificationMainContent(), activity.getString(R.string.no_internet_connection), false);
                    } else {
                        int errorCode = (int) response[0];
                        if (errorCode == AppConstants.REQUEST_FAILED) {
                            showSnackbar(fragment.getNotificationMainContent(), activity.getString(R.string.data_error), false);
                        } else if (errorCode == AppConstants.SERVER_ERROR) {
                            showSnackbar(fragment.getNotificationMainContent(), activity.getString(R.string.server_error), false);
                        }
                    }
                    fragment.getDisableViewFragment().setVisibility(View.GONE);
                    fragment.getNotificationProgressbar().smoothToHide();
                }

            }

            @Override
            public void onSuccess(Object... response) {
                List<QuestionSubCategory> subCategories = (List<QuestionSubCategory>) response[0];
                // The subcategory id becomes the item's topic, which saveSubscriptions later sends
                // as sourceId.
                for (int i = 0; i < subCategories.size(); i++) {
                    QuestionSubCategory subCategory = subCategories.get(i);
                    SubCategoryItem subCategoryItem = new SubCategoryItem();
                    subCategoryItem.setTopic(subCategory.getId());
                    subCategoryItem.setTitle(subCategory.getName());
                    if (subCategory.isSubscribed()) {
                        subCategoryItem.setSubscribed(true);
                    } else {
                        subCategoryItem.setSubscribed(false);
                    }
                    subCategoryItems.add(subCategoryItem);
                }
                // Overlay and progress are cleared before the dialog opens, and the filled
                // subCategoryItems list becomes the dialog's data.
                fragment.getDisableViewFragment().setVisibility(View.GONE);
                fragment.getNotificationProgressbar().smoothToHide();
                showSubCategoryDialog(subCategoryItems, categoryId, parentPosition, hitPlatformId);

            }
        });
    }


    /**
     * Builds a title-less, cancelable dialog around a RecyclerView of subcategories plus a
     * whole-category checkbox. hitLearn is the platform id passed in from loadSubCategories, and
     * it is sent with every save started from this dialog.
     */
    private void showSubCategoryDialog(List<SubCategoryItem> subCategories, CategoryItem categoryItem, int parentPosition, int hitLearn) {
        subCategoryDialogView = fragment.getLayoutInflater().inflate(R.layout.sub_category_notification_settings_dialog, null);
        Dialog notificationSubCategoryDialog = new Dialog(activity);
        notificationSubCategoryDialog.setCancelable(true);
        notificationSubCategoryDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        notificationSubCategoryDialog.setContentView(subCategoryDialogView);
        // The layout params copy the window's current attributes when a window exists, are widened
        // to MATCH_PARENT in both directions, and are applied to the window after show().
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        if (notificationSubCategoryDialog.getWindow() != null) {
            layoutParams.copyFrom(notificationSubCategoryDialog.getWindow().getAttributes());
        }
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
        RecyclerView recyclerView = notificationSubCategoryDialog.findViewById(R.id.sub_category_recycler_view);
        ConstraintLayout notificationCategoryLayout = notificationSubCategoryDialog.findViewById(R.id.notification_category_layout);
        notificationCategoryCheckBox = notificationSubCategoryDialog.findViewById(R.id.notification_category);
        subCategoryProgressBar = notificationSubCategoryDialog.findViewById(R.id.sub_category_notification_progress_bar);
        disabledOverlay = notificationSubCategoryDialog.findViewById(R.id.recycler_view_disabled);
        ImageButton subCategoryDialogButton = notificationSubCategoryDialog.findViewById(R.id.bt_setting_close);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        subCategoryAdapter = new SubCategoryAdapter(subCategories);
        subCategoryAdapter.setListener(this);
        recyclerView.setAdapter(subCategoryAdapter);
        subCategoryAdapter.setParentPosition(hitLearn);

        // Counts the subscribed items up to the first unsubscribed one
        int subscribedCount = 0;
        for (int i = 0; i < subCategories.size(); i++) {
            if (subCategories.get(i).isSubscribed()) {
                subscribedCount++;
            } else {
                break;
            }
        }
        // When every item is subscribed, the category counts as fully on: the checkbox is checked
        // and the overlay is shown over the list. For example, [true, true, false] counts 2 of 3
        // and leaves the checkbox unchecked. An empty list counts 0 of 0 and is treated as all
        // subscribed.
        if (subscribedCount == subCategories.size()) {
            disabledOverlay.setVisibility(View.VISIBLE);
            notificationCategoryCheckBox.setChecked(true);
        }


        // Tapping the row forwards to the checkbox, whose performClick toggles it before its own
        // click listener runs.
        notificationCategoryLayout.setOnClickListener(view -> notificationCategoryCheckBox.performClick());

        // The listener sees the already toggled state. Checked sends status 1 for every item and
        // shows the overlay; unchecked sends status 0 and hides it. parentPosition -1 tells
        // saveSubscriptions this is a whole-category change.
        notificationCategoryCheckBox.setOnClickListener(view -> {
            if (notificationCategoryCheckBox.isChecked()) {
                disabledOverlay.setVisibility(View.VISIBLE);
                saveSubscriptions(subCategories, -1, hitLearn, 1);
            } else {
                disabledOverlay.setVisibility(View.GONE);
                saveSubscriptions(subCategories, -1, hitLearn, 0);
            }
        });


        // The close button dismisses the dialog and clears the adapter. Cancelling with back
        // dismisses without running this clear.
        subCategoryDialogButton.setOnClickListener(view -> {
            notificationSubCategoryDialog.dismiss();
            subCategoryAdapter.clear();
        });
        notificationSubCategoryDialog.show();
        notificationSubCategoryDialog.getWindow().setAttributes(layoutParams);
    }

    /**
     * Builds one request entry per item and sends them all in one updateSubscriptions call. Status
     * 1 sets every entry true, status 0 sets every entry false, and any other status value sends
     * an empty payload. parentPosition -1 marks a whole-category change from the checkbox; any
     * other value marks a single-row change at that adapter position.
     */
    public void saveSubscriptions(List<SubCategoryItem> subCategoryItem, int parentPosition, int hitLearn, int status) {
        subCategoryProgressBar.smoothToShow();
        List<Map<String, Object>> subscriptionPayload = new ArrayList<>();
        // sourceType is fixed at 1 for every entry, while sourceId is the item's topic and
        // hitPlatform is the passed hitLearn. For example, a subscribed item with topic T under
        // status -1 yields {status=false, hitPlatform=hitLearn, sourceId=T, sourceType=1}.
        Integer sourceType = 1;

        if (status == 1) {
            for (int i = 0; i < subCategoryItem.size(); i++) {
                Map<String, Object> subscription = new HashMap<>();
                subscription.put("status", true);
                subscription.put("hitPlatform", hitLearn);
                subscription.put("sourceId", subCategoryItem.get(i).getTopic());
                subscription.put("sourceType", sourceType);
                subscriptionPayload.add(subscription);
            }
        }

        if (status == 0) {
            for (int i = 0; i < subCategoryItem.size(); i++) {
                Map<String, Object> subscription = new HashMap<>();
                subscription.put("status", false);
                subscription.put("hitPlatform", hitLearn);
                subscription.put("sourceId", subCategoryItem.get(i).getTopic());
                subscription.put("sourceType", sourceType);
                subscriptionPayload.add(subscription);
            }
        }

        // Status -1 flips the current subscription state of each item
        if (status == -1) {
            for (int i = 0; i < subCategoryItem.size(); i++) {
                Map<String, Object> subscription = new HashMap<>();
                subscription.put("status", !subCategoryItem.get(i).isSubscribed());
                subscription.put("hitPlatform", hitLearn);
                subscription.put("sourceId", subCategoryItem.get(i).getTopic());
                subscription.put("sourceType", sourceType);
                subscriptionPayload.add(subscription);
            }
        }


        // Success arrives in onSuccess with a SubscriptionPayload in response[0], and errors
        // arrive in onError, the same split as the category loaders.
        notificationSettingsRepository.updateSubscriptions(subscriptionPayload, new VarargsCallback() {
            @Override
            public void onSuccess(Object... response) {
                SubscriptionPayload payload = (SubscriptionPayload) response[0];
                // The topics to act on come from the server's response, not from the request. Each
                // subscribe entry is subscribed on the device and appended to subscribedList,
                // marked for removal on logout.
                for (int i = 0; i < payload.getSubscribe().size(); i++) {
                    subscribeToTopic(payload.getSubscribe().get(i).getTopic());
                    SubscriptionTopic subscriptionTopic = new SubscriptionTopic();
                    subscriptionTopic.setTopic(payload.getSubscribe().get(i).getTopic());
                    subscriptionTopic.setRemoveOnLogout(true);
                    subscribedList.add(subscriptionTopic);
                }
                // Each unsubscribe entry calls unsubscribeFromTopic and removes a freshly built
                // SubscriptionTopic from subscribedList. List.remove matches through
                // SubscriptionTopic.equals and removes at most one entry per call.
                for (int j = 0; j < payload.getUnsubscribe().size(); j++) {
                    unsubscribeFromTopic(payload.getUnsubscribe().get(j).getTopic());

                    SubscriptionTopic subscriptionTopic = new SubscriptionTopic();
                    subscriptionTopic.setTopic(payload.getUnsubscribe().get(j).getTopic());
                    subscriptionTopic.setRemoveOnLogout(true);
                    subscribedList.remove(subscriptionTopic);
                }

                // The whole list is rewritten as JSON, which the constructor reads back the next
                // time the presenter is built.
                AppPreferences preferences = AppPreferences.getInstance();
                preferences.putString("SUBSCRIBED_LIST", gson.toJson(subscribedList));
                preferences.apply();

                // A whole-category save marks every item and refreshes the row at the same index;
                // status -1 with parentPosition -1 updates no rows here. A single-row save flips
                // its one item and refreshes the row at parentPosition.
                if (parentPosition == -1) {
                    if (status == 1) {
                        for (int i = 0; i < subCategoryItem.size(); i++) {
                            subCategoryItem.get(i).setSubscribed(true);
                            subCategoryAdapter.replaceItem(subCategoryItem.get(i), i);
                        }
                    } else if (status == 0) {
                        for (int i = 0; i < subCategoryItem.size(); i++) {
                            subCategoryItem.get(i).setSubscribed(false);
                            subCategoryAdapter.replaceItem(subCategoryItem.get(i), i);
                        }
                    }
                } else {
                    subCategoryItem.get(0).setSubscribed(!subCategoryItem.get(0).isSubscribed());
                    subCategoryAdapter.replaceItem(subCategoryItem.get(0), parentPosition);
                }
                subCategoryProgressBar.smoothToHide();
            }

            @Override
            public void onError(Object... response) {
                boolean isNetworkError = (boolean) response[1];
                if (activity != null) {
                    if (isNetworkError) {
                        showSnackbar(subCategoryDialogView, activity.getString(R.string.no_internet_connection), false);
                    } else {
                        int errorCode = (int) response[0];
                        if (errorCode == AppConstants.REQUEST_FAILED) {
                            showSnackbar(subCategoryDialogView, activity.getString(R.string.data_error), false);
                        } else if (errorCode == AppConstants.SERVER_ERROR) {
                            showSnackbar(subCategoryDialogView, activity.getString(R.string.server_error), false);
                        }
                    }
                    // After a failure, a single row is redrawn from its unchanged item. A
                    // whole-category change flips the checkbox and overlay back to their state
                    // before the tap. All of this happens only while activity is non-null.
                    if (parentPosition != -1) {
                        subCategoryAdapter.replaceItem(subCategoryItem.get(0), parentPosition);
                    } else {
                        if (notificationCategoryCheckBox.isChecked()) {
                            disabledOverlay.setVisibility(View.GONE);
                            notificationCategoryCheckBox.setChecked(false);
                        } else {
                            disabledOverlay.setVisibility(View.VISIBLE);
                            notificationCategoryCheckBox.setChecked(true);
                        }
                    }
                    subCategoryProgressBar.smoothToHide();
                }
            }
        });
    }

    /**
     * Wraps the tapped item in a one-element list and saves with status -1. The request then asks
     * for the opposite of the item's current state, and position tells the success path which row
     * to refresh.
     */
    @Override
    public void onSubCategoryToggled(SubCategoryItem subCategoryItem, int position, int hitLearn) {
        saveSubscriptions(Collections.singletonList(subCategoryItem), position, hitLearn, -1);
    }
}
