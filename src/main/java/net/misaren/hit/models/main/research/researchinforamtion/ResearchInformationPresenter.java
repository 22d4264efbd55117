/*
 * Drives the research detail screen. It loads one research item by id, copies the result into a
 * ResearchInformation and fills the fragment's views, and it handles the item's menu, edit,
 * delete, attachment download and owner profile actions. Control enters through readArguments,
 * which starts loadResearch; the repository callback then fills research and menuItem and calls
 * populateViews, which builds the attachment rows through addFileViews. The loading flag allows
 * one load at a time. The later actions use the shared research, menuItem and attachments, so they
 * rely on an earlier successful load. Login state is read once, in the constructor, from stored
 * preferences.
 */
package net.misaren.hit.models.main.research.researchinforamtion;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;

import app.network.VarargsCallback;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.misaren.hit.app.AppActionHelper;
import net.misaren.hit.models.login.LoginUser;
import net.misaren.hit.models.main.questionandanswer.askquestion.AskQuestionRequest;
import net.misaren.hit.models.main.research.addresearch.AddResearchFragment;
import net.misaren.hit.models.main.research.researchinforamtion.api.ResearchInformationRepository;
import net.misaren.hit.models.main.research.researchmenu.ResearchMenuChoicesBottomSheetFragment;
import net.misaren.hit.models.main.research.rootfragment.Research;
import net.misaren.hit.models.main.research.rootfragment.model.Contributor;
import net.misaren.hit.models.main.research.rootfragment.requests.ResearchRemover;
import net.misaren.hit.models.main.rootactivity.MainActivity;
import net.misaren.hit.utility.AppConstants;
import net.misaren.hit.utility.AppPreferences;
import net.misaren.hit.utility.AppUtils;
import net.misaren.mhit.R;

public class ResearchInformationPresenter extends AppActionHelper {

  ResearchInformation research;
  String researchId;
  /**
   * The attachment whose row was clicked last; downloadAttachment falls back to it when passed
   * null.
   */
  AskQuestionRequest selectedAttachment;
  Gson gson;

  /**
   * True while no load is running; loadResearch clears it on start and both callbacks set it back,
   * so a call during a running load only stops the refresh spinner.
   */
  boolean loading = true;
  /**
   * Passed to the menu as its index; nothing shown here changes it from 0.
   */
  int menuIndex = 0;
  Map<String, Object> deleteParams;
  ResearchRemover deleteRequest;
  ResearchInformationFragment fragment;
  FragmentActivity activity;
  ResearchInformationRepository researchService;
  /**
   * One entry per file row added by addFileViews, matched to clicks through the view id stored as
   * priority; the shown code only ever appends to it.
   */
  List<AskQuestionRequest> attachments;
  String loginResponseJson;
  LoginUser loginUser;
  /**
   * Holds the token expiry date from the stored login; showMenu compares it with the current time.
   */
  Date lastLoginDate;
  /**
   * Scratch counter that addFileViews uses to find the last file row.
   */
  int fileIndex;
  /**
   * The Research object handed to the bottom-sheet menu; onSuccess fills its id, title, group id
   * and tag ids.
   */
  Research menuItem;

  /**
   * The activity is captured once here, so it is null if the fragment is not attached yet; the
   * callbacks check it before building messages.
   */
  public ResearchInformationPresenter(ResearchInformationFragment researchInformationFragment) {
    fragment = researchInformationFragment;
    activity = researchInformationFragment.getActivity();
    gson = new Gson();
    researchService = new ResearchInformationRepository();
    attachments = new ArrayList<>();
    loginResponseJson = AppPreferences.getInstance().getString("LOGIN_RESPONSE",
        null);
    // Without a stored login response, loginUser and lastLoginDate stay null and showMenu treats
    // the user as logged out.
    if (loginResponseJson != null) {
      loginUser = gson.fromJson(loginResponseJson, LoginUser.class);
      lastLoginDate = loginUser.getTokenExpiresDate();
    }
    menuItem = new Research();
    deleteRequest = new ResearchRemover();
    deleteParams = new HashMap<>();
  }

  /**
   * Needs a non-null bundle. When ResearchId is absent, researchId keeps its current value, which
   * is null on first use, and a load still starts.
   */
  public void readArguments(Bundle arguments) {
    if (arguments.getString("ResearchId") != null) {
      researchId = arguments.getString("ResearchId");
    }
    loadResearch(false);
  }

  /**
   * isRefreshing is passed on to populateViews, so a pull-to-refresh clears the old file rows
   * before new ones are added.
   */
  public void loadResearch(boolean isRefreshing) {
    if (loading) {
      loading = false;
      fragment.getResearchInfoProgressBar().smoothToShow();
      // The callback args are positional: on success args[0] is the loaded model, and on error
      // args[1] is the no-internet flag and args[0] the status code.
      researchService.loadResearchInformation(researchId, new VarargsCallback() {
        @Override
        public void onSuccess(Object... args) {
          net.misaren.hit.models.main.research.researchinforamtion.model.ResearchInformation researchInformation =
                  (net.misaren.hit.models.main.research.researchinforamtion.model.ResearchInformation) args[0];
          // A new model replaces the old one on every success, even when the result is null; a
          // null result then leaves research empty, and populateViews is skipped.
          ResearchInformationPresenter.this.research = new ResearchInformation();
          if (researchInformation != null) {
            // Fields are copied crosswise: username receives the title, title the description,
            // specification the document URL, referenceUrl the type id, subSpecification the
            // research URL, description the references and referencesText the group name.
            // populateViews reads them back with these same pairings, so a change must be made in
            // both places.
            ResearchInformationPresenter.this.research.setUsername(
                    researchInformation.getTitle()
            );
            ResearchInformationPresenter.this.research.setTitle(
                    researchInformation.getDescription()
            );
            ResearchInformationPresenter.this.research.setSpecification(
                    researchInformation.getDocumentUrl()
            );
            ResearchInformationPresenter.this.research.setProviderType(
                    researchInformation.getResearchType()
            );
            ResearchInformationPresenter.this.research.setReferenceUrl(
                    researchInformation.getResearchTypeId()
            );
            ResearchInformationPresenter.this.research.setSubSpecification(
                    researchInformation.getResearchUrl()
            );
            ResearchInformationPresenter.this.research.setDate(
                    researchInformation.getPublishDate()
            );
            ResearchInformationPresenter.this.research.setDescription(
                    researchInformation.getReferences()
            );
            ResearchInformationPresenter.this.research.setOwner(
                    researchInformation.getResearchOwner()
            );
            ResearchInformationPresenter.this.research.setGroupId(
                    researchInformation.getGroupId()
            );
            ResearchInformationPresenter.this.research.setReferencesText(
                    researchInformation.getGroupName()
            );
            ResearchInformationPresenter.this.research.setIds(
                    researchInformation.getLoginUserGroupPermissions()
            );

            // The menu item carries the id, title and group id as the feed's items do, and the
            // login user's group permissions as tag ids.
            ResearchInformationPresenter.this.menuItem.setId(researchInformation.getResearchId());
            ResearchInformationPresenter.this.menuItem.setTitle(researchInformation.getTitle());
            ResearchInformationPresenter.this.menuItem.setGroupId(researchInformation.getGroupId());
            ResearchInformationPresenter.this.menuItem.setTagIds(researchInformation.getLoginUserGroupPermissions());

            // The list is created only when the loaded one has entries. Example: statuses 1, 0, 1
            // keep two contributors, while statuses 0, 2 leave an empty list that populateViews
            // hides.
            if (researchInformation.getContributors() != null
                    && researchInformation.getContributors().size() > 0) {
              ResearchInformationPresenter.this.research.setContributors(
                      new ArrayList<Contributor>()
              );

              // Only contributors with request status 1 are listed
              for (int i = 0; i < researchInformation.getContributors().size(); i++) {
                if (researchInformation.getContributors().get(i).getRequestStatus() == 1) {
                  ResearchInformationPresenter.this.research.getContributors().add(
                          researchInformation.getContributors().get(i)
                  );
                }
              }
            }
            ResearchInformationPresenter.this.research.setFiles(researchInformation.getFiles());
            ResearchInformationPresenter.this.research.setResearchId(researchInformation.getResearchId());
          } else {
            // The snackbar needs activity for its string, so the message is skipped when the
            // fragment was not attached at construction.
            if (ResearchInformationPresenter.this.activity != null) {
              ResearchInformationPresenter.this.showSnackbar(
                      ResearchInformationPresenter.this.fragment.getResearchInfoMainContent(),
                      ResearchInformationPresenter.this.activity.getString(R.string.no_more_item),
                      false
              );
            }
          }

          // The flag is reset before any view work, so an exception thrown in populateViews does
          // not block later loads.
          ResearchInformationPresenter.this.loading = true;
          if (researchInformation != null) {
            ResearchInformationPresenter.this.populateViews(isRefreshing);
          }
          // A null or empty list skips updateContributors and leaves the adapter as it was;
          // populateViews, when it ran, has already hidden the list.
          if (ResearchInformationPresenter.this.research.getContributors() != null
                  && ResearchInformationPresenter.this.research.getContributors().size() > 0) {

            ResearchInformationPresenter.this.fragment.updateContributors(
                    ResearchInformationPresenter.this.research.getContributors()
            );
          }

          // The refresh spinner, progress bar and disable view are cleared whether or not data
          // arrived.
          ResearchInformationPresenter.this.fragment.getResearchInfoRefreshLayout().setRefreshing(
                  false
          );

          ResearchInformationPresenter.this.fragment.getResearchInfoProgressBar().smoothToHide();
          ResearchInformationPresenter.this.fragment.getResearchInfoDisableView().setVisibility(
                  View.GONE
          );
        }

        @Override
        public void onError(Object... args) {
          // The status code in args[0] is cast only when this flag is false.
          boolean noInternet = (boolean) args[1];
          ResearchInformationPresenter.this.loading = true;
          if (ResearchInformationPresenter.this.activity != null) {
            if (noInternet) {
              ResearchInformationPresenter.this.showSnackbar(
                      ResearchInformationPresenter.this.fragment.getResearchInfoMainContent(),
                      ResearchInformationPresenter.this.activity.getString(
                              R.string.no_internet_connection
                      ),
                      false
              );
            } else {
              int statusCode = (int) args[0];
              // Only DATA_ERROR and SERVER_ERROR get a message; any other status code shows
              // nothing.
              if (statusCode
                      == AppConstants.DATA_ERROR) {
                ResearchInformationPresenter.this.showSnackbar(
                        ResearchInformationPresenter.this.fragment.getResearchInfoMainContent(),
                        ResearchInformationPresenter.this.activity.getString(R.string.data_error),
                        false
                );
              } else if (statusCode == AppConstants.SERVER_ERROR) {
                ResearchInformationPresenter.this.showSnackbar(
                        ResearchInformationPresenter.this.fragment.getResearchInfoMainContent(),
                        ResearchInformationPresenter.this.activity.getString(R.string.server_error),
                        false
                );
              }
            }
          }

          ResearchInformationPresenter.this.fragment.getResearchInfoRefreshLayout().setRefreshing(
                  false
          );

          ResearchInformationPresenter.this.fragment.getResearchInfoProgressBar().smoothToHide();
          ResearchInformationPresenter.this.fragment.getResearchInfoDisableView().setVisibility(
                  View.GONE
          );
          // The no-internet layout is made visible on every error, including data and server
          // errors.
          ResearchInformationPresenter.this.fragment.getNoInternetLayout().setVisibility(View.VISIBLE);
        }
      });
    } else {
      // A load is already running, so only the pull-to-refresh spinner is stopped.
      fragment.getResearchInfoRefreshLayout().setRefreshing(false);
    }
  }

  public void onPause() {

  }

  /**
   * Passes the chosen research and menu key, together with activity and fragment, to the inherited
   * reportResearch helper.
   */
  public void onMenuChoice(Research research, String key) {
    reportResearch(activity, fragment, research, key);
  }

  /**
   * Both storage permissions must be granted. Otherwise they are requested through the fragment,
   * so the result goes to the fragment's permission callback and no download starts here. With a
   * null argument the download uses selectedAttachment, which the row click listener sets before
   * calling this.
   */
  public void downloadAttachment(AskQuestionRequest askQuestionRequest) {
    if (ContextCompat.checkSelfPermission(activity,
        Manifest.permission.WRITE_EXTERNAL_STORAGE)
        != PackageManager.PERMISSION_GRANTED
        || ContextCompat.checkSelfPermission(activity,
        Manifest.permission.READ_EXTERNAL_STORAGE)
        != PackageManager.PERMISSION_GRANTED) {

      fragment.requestPermissions(MainActivity.PERMISSIONS, 22);
    } else {
      if (askQuestionRequest != null) {
        startDownload(activity, askQuestionRequest,
            fragment.getResearchInfoMainContent());
      } else {
        startDownload(activity, selectedAttachment,
            fragment.getResearchInfoMainContent());
      }
    }
  }

  /**
   * The id comes from this.research, so a load must have succeeded first; the cast below requires
   * the host activity to be a MainActivity.
   */
  public void editResearch(Research research) {
    Bundle args = new Bundle();
    args.putString("ResearchId", this.research.getResearchId());
    // IS_FROM_GROUPS is carried over only when this screen's own arguments set it to true.
    if (fragment.getArguments() != null
        && fragment.getArguments().getBoolean("IS_FROM_GROUPS")) {
      args.putBoolean("IS_FROM_GROUPS", true);
    }

    AddResearchFragment updateFragment = new AddResearchFragment();
    updateFragment.setArguments(args);

    ((MainActivity) activity).getSupportActionBar().setTitle(
        activity.getString(R.string.edit_research)
    );

    // The action bar title has already changed even when no fragment manager is available and the
    // edit screen is not opened.
    if (fragment.getFragmentManager() != null) {
      FragmentTransaction transaction =
          fragment.getFragmentManager().beginTransaction();
      transaction.setCustomAnimations(android.R.animator.fade_in,
          android.R.animator.fade_out,
          android.R.animator.fade_in,
          android.R.animator.fade_out);
      // The edit screen is added on top of this one rather than replacing it, and it is pushed on
      // the back stack so back returns here.
      transaction.add(R.id.main_content,
          updateFragment, "ADD_RESEARCH");
      transaction.addToBackStack("RESEARCH_INFO");
      transaction.commit();
    }
  }

  /**
   * deleteParams is a field, so the map keeps its keys across calls: itemId is overwritten each
   * time, and GroupId only when the loaded group id is non-null.
   */
  public void deleteResearch(Research research) {
    // The disable view and progress bar stay shown until one of the two callbacks hides them.
    fragment.getResearchInfoDisableView().setVisibility(View.VISIBLE);
    fragment.getResearchInfoProgressBar().smoothToShow();
    deleteParams.put("itemId", this.research.getResearchId());
    if (this.research.getGroupId() != null) {
      deleteParams.put("GroupId", this.research.getGroupId());
    }
    // Here onSuccess is the success path: it records the removal and leaves the screen. onError
    // reports errors, and only the no-internet case gets a message.
    deleteRequest.removeResearch(deleteParams, new VarargsCallback() {
      @Override
      public void onError(Object... args) {
        boolean noInternet = (boolean) args[1];

        if (activity != null) {
          if (noInternet) {
            showSnackbar(
                fragment.getResearchInfoMainContent(),
                activity.getString(R.string.no_internet_connection),
                false);
          }
        }

        fragment.getResearchInfoProgressBar().smoothToHide();
        fragment.getResearchInfoDisableView().setVisibility(View.GONE);
      }

      @Override
      public void onSuccess(Object... args) {
        fragment.getResearchInfoProgressBar().smoothToHide();
        fragment.getResearchInfoDisableView().setVisibility(View.GONE);
        AppPreferences appPreferences = AppPreferences.getInstance();
        // The RESEARCH_REMOVED flag is stored and applied before leaving the screen.
        appPreferences.putBoolean("RESEARCH_REMOVED", true);
        appPreferences.apply();
        activity.onBackPressed();
      }
    });
  }

  /**
   * Requires research, its owner and its file list to be non-null; each value set in onSuccess is
   * read back here under its crosswise name.
   */
  public void populateViews(boolean isRefreshing) {
    // On refresh the old file rows are removed first; otherwise addFileViews would append a second
    // set.
    if (isRefreshing) {
      fragment.getResearchInfoFilesFlexBox().removeAllViews();
    }

    fragment.getResearchInfoUsername().setText(
        Html.fromHtml("<b>" + research.getOwner().getInTouchPointName() + "</b>"));
    // Account type 1 shows the business label and 0 the individual label; any other value leaves
    // the text as it was.
    if (research.getOwner().getAccountType() == 1) {
      fragment.getResearchInfoHealthcareProviderType().setText(
          "(" + activity.getString(R.string.business) + ")");
    } else if (research.getOwner().getAccountType() == 0) {
      fragment.getResearchInfoHealthcareProviderType().setText(
          "(" + activity.getString(R.string.individual) + ")");
    }

    fragment.getResearchInfoUserSpecification().setText(
            research.getOwner().getSpecification()
    );
    fragment.getResearchInfoUserSubSpecification().setText(
            research.getOwner().getSubSpecification()
    );

    // The default user photo serves as both placeholder and error image, applied as defaults on
    // the request manager before the avatar load.
    RequestOptions requestOptions = new RequestOptions();
    requestOptions.placeholder(R.mipmap.user_photo);
    requestOptions.error(R.mipmap.user_photo);

    RequestManager requestManager = Glide.with(activity);
    requestManager.applyDefaultRequestOptions(requestOptions);

    // The avatar address is the owner's photo path appended to a fixed media base.
    RequestBuilder<Drawable> requestBuilder = requestManager
            .load("https://media.example/" + research.getOwner().getPhoto());
    requestBuilder.thumbnail(0.3f);
    requestBuilder.into(fragment.getResearchInfoUserAvatar());

    // The bold title line shows username, which holds the loaded title; the description view below
    // shows title, which holds the loaded description.
    fragment.getResearchInfoTitleTextView().setText(
            Html.fromHtml("<b>" + research.getUsername() + "</b>")
    );
    fragment.getResearchInfoTypeTextView().setText(
            Html.fromHtml("<b>" + research.getProviderType() + "</b>")
    );

    fragment.getResearchInfoDescription().setText(
            Html.fromHtml(research.getTitle())
    );

    // The URL row shows specification when it is non-empty, else subSpecification, else it is
    // hidden. Example: an empty specification and a non-empty subSpecification show the latter.
    if (research.getSpecification() != null
            && !research.getSpecification().equals("")) {
      AppActionHelper.applyLanguageGravity(fragment.getResearchInfoUrlTextView());
      fragment.getResearchInfoUrlIcon().setVisibility(View.VISIBLE);
      fragment.getResearchInfoUrlTitle().setVisibility(View.VISIBLE);
      fragment.getResearchInfoUrlTextView().setVisibility(View.VISIBLE);
      fragment.getResearchInfoUrlTextView().setText(research.getSpecification());
    } else if (research.getSubSpecification() != null
            && !research.getSubSpecification().equals("")) {
      AppActionHelper.applyLanguageGravity(fragment.getResearchInfoUrlTextView());
      fragment.getResearchInfoUrlIcon().setVisibility(View.VISIBLE);
      fragment.getResearchInfoUrlTitle().setVisibility(View.VISIBLE);
      fragment.getResearchInfoUrlTextView().setVisibility(View.VISIBLE);
      fragment.getResearchInfoUrlTextView().setText(research.getSubSpecification());
    } else {
      fragment.getResearchInfoUrlIcon().setVisibility(View.GONE);
      fragment.getResearchInfoUrlTitle().setVisibility(View.GONE);
      fragment.getResearchInfoUrlTextView().setVisibility(View.GONE);
    }

    // Only null hides the date row; the text is parsed and formatted with the same pattern, so it
    // is shown in that form.
    if (research.getDate() != null) {
      fragment.getResearchInfoPublishDateIcon().setVisibility(View.VISIBLE);
      fragment.getResearchInfoPublishDateTitle().setVisibility(View.VISIBLE);
      fragment.getResearchInfoPublishDateTextView().setVisibility(View.VISIBLE);
      fragment.getResearchInfoPublishDateTextView().setText(
          AppUtils.formatDate(AppUtils.parseDate(research.getDate(), "yyyy-MM-dd"),
              "yyyy-MM-dd")
      );
    } else {
      fragment.getResearchInfoPublishDateIcon().setVisibility(View.GONE);
      fragment.getResearchInfoPublishDateTitle().setVisibility(View.GONE);
      fragment.getResearchInfoPublishDateTextView().setVisibility(View.GONE);
    }

    if (research.getContributors() != null
            && research.getContributors().size() > 0) {
      fragment.getResearchInfoContributorRecyclerView().setVisibility(View.VISIBLE);
    } else {
      fragment.getResearchInfoContributorRecyclerView().setVisibility(View.GONE);
    }

    fragment.getHideResearchInfo().setVisibility(View.VISIBLE);
    // An empty file list hides the attachment title and icon and adds no rows.
    if (research.getFiles().size() > 0) {
      fragment.getResearchInfoAttachmentTitle().setVisibility(View.VISIBLE);
      fragment.getResearchInfoFilesIcon().setVisibility(View.VISIBLE);
      addFileViews();
    } else {
      fragment.getResearchInfoAttachmentTitle().setVisibility(View.GONE);
      fragment.getResearchInfoFilesIcon().setVisibility(View.GONE);
    }

    // description holds the loaded references here, rendered as HTML when non-empty.
    if (research.getDescription() != null
            && !research.getDescription().equals("")) {
      fragment.getResearchReferencesIcon().setVisibility(View.VISIBLE);
      fragment.getResearchInfoReferencesTitle().setVisibility(View.VISIBLE);
      fragment.getResearchInfoReferencesTextView().setVisibility(View.VISIBLE);
      fragment.getResearchInfoReferencesTextView().setText(
              Html.fromHtml(research.getDescription()));
    } else {
      fragment.getResearchReferencesIcon().setVisibility(View.GONE);
      fragment.getResearchInfoReferencesTitle().setVisibility(View.GONE);
      fragment.getResearchInfoReferencesTextView().setVisibility(View.GONE);
    }
  }

  /**
   * Builds one row per file, adds it to the flex box and records a matching attachment entry, so a
   * click on the row can find its file again.
   */
  public void addFileViews() {
    for (int i = 0; i < research.getFiles().size(); i++) {
      fileIndex = i;
      AskQuestionRequest askQuestionRequest = new AskQuestionRequest();

      LayoutInflater inflater = (LayoutInflater) activity.getApplicationContext()
          .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
      // Inflated without a parent, so the root's layout attributes from the XML are not applied;
      // the flex box gives the row default layout parameters when it is added.
      ConstraintLayout layout = (ConstraintLayout) inflater.inflate(
          R.layout.dynamic_research_file_layout_item, null);
      ImageView imageView = layout.findViewById(R.id.research_file_image);
      TextView textView = layout.findViewById(R.id.research_file_name);
      ImageView commaImageView = layout.findViewById(R.id.research_file_comma);

      textView.setText(research.getFiles().get(i).getName());
      // The generated view id links the clicked item back to its attachment
      int id = View.generateViewId();
      layout.setId(id);
      // AskQuestionRequest fields are reused here: priority carries the view id, detail the file
      // URL and title the file name.
      askQuestionRequest.setPriority(id);
      askQuestionRequest.setDetail(
              research.getFiles().get(i).getUrl()
      );
      askQuestionRequest.setTitle(
              research.getFiles().get(i).getName()
      );
      attachments.add(askQuestionRequest);

      // Known extensions pick an icon, and .png, .jpg and .jpeg load the file itself as a 25-pixel
      // image with a grey placeholder. A null or unlisted extension keeps the layout's default
      // image.
      if (research.getFiles().get(i).getExtension() != null) {
        switch (research.getFiles().get(i).getExtension()) {
          case ".doc":
            imageView.setImageResource(R.drawable.docx);
            break;
          case ".docx":
            imageView.setImageResource(R.drawable.docx);
            break;
          case ".xlsx":
            imageView.setImageResource(R.drawable.excel);
            break;
          case ".xls":
            imageView.setImageResource(R.drawable.excel);
            break;
          case ".tiff":
            imageView.setImageResource(R.drawable.tiff);
            break;
          case ".odf":
            imageView.setImageResource(R.drawable.odf);
            break;
          case ".otf":
            imageView.setImageResource(R.drawable.otf);
            break;
          case ".ppsx":
            imageView.setImageResource(R.drawable.pps);
            break;
          case ".pps":
            imageView.setImageResource(R.drawable.pps);
            break;
          case ".pdf":
            imageView.setImageResource(R.drawable.pdf);
            break;
          case ".png": {
            RequestOptions options = new RequestOptions();
            options.placeholder(R.color.grey_300);
            options.error(R.color.grey_300);
            options.override(25);
            Glide.with(activity).load(
                    "https://media.example/" + research.getFiles().get(i).getUrl())
                    .apply(options)
                    .into(imageView);
            break;
          }
          case ".jpg": {
            RequestOptions options = new RequestOptions();
            options.placeholder(R.color.grey_300);
            options.error(R.color.grey_300);
            options.override(25);
            Glide.with(activity).load(
                    "https://media.example/" + research.getFiles().get(i).getUrl())
                    .apply(options)
                    .into(imageView);
            break;
          }
          case ".jpeg": {
            RequestOptions options = new RequestOptions();
            options.placeholder(R.color.grey_300);
            options.error(R.color.grey_300);
            options.override(25);
            Glide.with(activity).load(
                    "https://media.example/" + research.getFiles().get(i).getUrl())
                    .apply(options)
                    .into(imageView);
            break;
          }
          case ".gif":
            imageView.setImageResource(R.drawable.gif);
            break;
        }
      }

      // fileIndex becomes i + 1, so it equals the size only for the last file. Example: with three
      // files the comma is hidden at i = 2.
      fileIndex++;
      if (fileIndex == research.getFiles().size()) {
        commaImageView.setVisibility(View.GONE);
      }

      fragment.getResearchInfoFilesFlexBox().addView(layout);
      // The listener finds the attachment whose priority equals the clicked view's id, records it
      // as selectedAttachment and starts its download.
      layout.setOnClickListener((View v) -> {
        for (int n = 0; n < attachments.size(); n++) {
          if (v.getId() == attachments.get(n).getPriority()) {
            selectedAttachment = attachments.get(n);
            downloadAttachment(attachments.get(n));
          }
        }
      });
    }
  }

  /**
   * With a stored login whose expiry is still in the future, the menu opens with the fifth flag
   * true only when the login user id equals the owner id. An expired login shows the login dialog
   * and opens no menu. With no stored login, the menu opens with the last flag true instead.
   */
  public void showMenu() {

    ResearchMenuChoicesBottomSheetFragment menu
        = new ResearchMenuChoicesBottomSheetFragment();
    menu.setResearchInformationFragment(fragment);

    if (loginUser != null) {
      if (lastLoginDate.getTime() > Calendar.getInstance().getTime().getTime()) {
        if (loginUser.getUserId().equals(research.getOwner().getId())) {
          menu.setResearchData(menuItem, null, null, menuIndex, true, false);
        } else {
          menu.setResearchData(menuItem, null, null, menuIndex, false, false);
        }
      } else {
        showLoginDialog(activity);
        return;
      }
    } else {
      menu.setResearchData(menuItem, null, null, menuIndex, false, true);
    }

    menu.show(activity.getSupportFragmentManager(), menu.getTag());
  }

  /**
   * Requires a loaded owner; the preview opens for any owner id other than the constant compared
   * below.
   */
  public void openOwnerProfile() {
    if (!research.getOwner().getId().equals(
            "00000000-0000-0000-0000-000000000000"
    )) {
      showProfilePreviewDialog(
              research.getOwner().getId(),
              fragment, fragment.getResearchInfoProgressBar(),
              fragment.getResearchInfoDisableView()
      );
    }
  }
}
