package net.misaren.hit.models.main.profile;

import android.animation.ObjectAnimator;
import android.content.ContentResolver;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.webkit.MimeTypeMap;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import com.google.android.gms.common.api.f_2;
import com.google.android.material.textfield.TextInputEditText;
import com.google.gson.JsonArray;
import com.tsongkha.spinnerdatepicker.DatePicker;
import com.tsongkha.spinnerdatepicker.a_2;
import com.wang.avi.AVLoadingIndicatorView;

import app.resource.d_2;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import l.c0;

import net.cachapa.expandablelayout.ExpandableLayout;
import net.misaren.hit.app.AppActionHelper;
import net.misaren.hit.models.login.LoginUser;
import net.misaren.hit.models.main.communication.addblog.AddBlogFragment;
import net.misaren.hit.models.main.profile.attachment.FileReference;
import net.misaren.hit.models.main.profile.attachment.UserProfile;
import net.misaren.hit.models.main.profile.award.AwardFragment;
import net.misaren.hit.models.main.profile.award.service.AwardListFetcher;
import net.misaren.hit.models.main.profile.certificate.service.CertificateListService;
import net.misaren.hit.models.main.profile.course.p.CourseListCall;
import net.misaren.hit.models.main.profile.department.model.DepartmentSummary;
import net.misaren.hit.models.main.profile.experience.network.ExperienceFetcher;
import net.misaren.hit.models.main.profile.service.BasicInfoSetter;
import net.misaren.hit.models.main.profile.service.ContactInfoSetter;
import net.misaren.hit.models.main.profile.service.GeneralInfoSetter;
import net.misaren.hit.models.main.profile.service.PhotoUploader;
import net.misaren.hit.models.main.questionandanswer.advancedsearch.SearchTag;
import net.misaren.hit.models.main.rootactivity.MainActivity;
import net.misaren.hit.models.registration.response.Option;
import net.misaren.hit.utility.AppConstants;
import net.misaren.hit.utility.AppPreferences;
import net.misaren.mhit.R;

/**
 * Drives the profile screen's sections. Each collapsible card pairs a toggle with its own rotation
 * counter for the arrow icon. List cards load their first page and then show either the results or
 * an empty icon. The basic-info save and the profile photo upload also live here.
 */
public class ProfileSectionsFragment extends AppActionHelper implements a_2.a_3, f_2.b_2, f_2.a_2 {
    AppCompatImageView editDepartmentButton;
    ExpandableLayout licenseCardLayout;
    ConstraintLayout firstDepartmentLayout;

    TextView firstDepartmentName;
    TextView firstDepartmentTeamCount;
    TextView firstDepartmentDetails;

    ConstraintLayout secondDepartmentLayout;

    AppCompatEditText organizationTypeInput;

    TextView secondDepartmentName;
    TextView secondDepartmentTeamCount;
    TextView secondDepartmentDetails;

    String contactInfoId;
    ExpandableLayout certificateCardExpandableLayout;
    TextView seeMoreDepartmentText;
    String organizationTypeId;
    TextView emptyText;
    String parentId;
    ExpandableLayout departmentExpandableLayout;
    TextInputEditText firstNameEditText;
    AppCompatImageView certificateExpandIcon;
    AppCompatImageView departmentExpandIcon;
    TextInputEditText lastNameEditText;
    AVLoadingIndicatorView certificateLoader;
    Button expandDepartmentCardButton;
    TextInputEditText touchNameInput;
    AppCompatImageView patentEmptyIcon;
    AVLoadingIndicatorView departmentLoader;
    EditText aboutEditText;
    AppCompatImageView awardsEmptyIcon;
    public String userId;
    AVLoadingIndicatorView awardsLoader;
    ExpandableLayout awardsLayout;
    AppCompatImageView experienceEmptyIcon;
    UserProfile profileData2;
    AVLoadingIndicatorView experienceLoader;
    View basicInfoDisableView;
    AVLoadingIndicatorView basicProgressBar;
    ExpandableLayout expandableLayout;
    ExpandableLayout patentCardLayout;
    List<Option> optionList;
    AppCompatEditText cityEditText;
    AppCompatImageView editLicenseButton;
    AppCompatEditText birthdayInput;
    TextView languageTitle;
    d_2 binding;
    private String birthdate;
    Double longitude;
    private long createdTimestamp;
    AppCompatImageView coursesEmptyIcon;
    AVLoadingIndicatorView courseProgressBar;
    public boolean editMode = false;

    /**
     * When false, a touch name that is taken still blocks saving, but no error text is shown.
     */
    boolean shouldShowNameError = true;
    /**
     * Saving checks availability only when the touch name differs from this value. An unchanged
     * name never needs the check.
     */
    String initialTouchName = "";
    boolean refreshing = false;

    /**
     * Every list card asks for page 0 with pageSize items, so each card shows at most two entries.
     */
    int pageIndex = 0;
    /**
     * pageOffset is the rotation of the profile section's expand icon, not a list offset. It only
     * ever holds 0 or 180.
     */
    int pageSize = 2, pageOffset = 0;

    /**
     * These rotation counters hold 0 or 180 and record where each card's arrow currently points.
     */
    int experienceRotation = 0;
    int coursesRotation = 0;
    int awardsRotation = 0;
    int teamRotation = 0;
    boolean touchNameAvailable = false;

    ProfileFragment profileFragment;
    androidx.fragment.app.d_2 activity;
    com.google.gson.f_2 gson33;
    LoginUser loginSession;
    Map<String, Object> extraParams;
    BasicInfoSetter basicInfoSetter;
    private PhotoUploader photoUploader;
    Map<String, Object> requestParams;
    GeneralInfoSetter generalInfoSetter;
    ContactInfoSetter contactInfoSetter;
    ExperienceFetcher experiencePresenter;
    CertificateListService certificatesPresenter;
    CourseListCall coursesPresenter;
    AwardListFetcher awardsPresenter;
    List<SearchTag> searchResults;

    public void uploadProfileImage(Intent data) throws IOException {
        // Without a picked URI nothing happens: no upload starts and the loader stays hidden.
        if (data != null && data.getData() != null) {
            l.x.b_2 body = null;
            String extension = "";
            // The extension decides the compression format. A URI with no scheme leaves it empty,
            // so neither branch below applies.
            if (data.getData().getScheme() != null) {
                // A content URI has no usable file name, so the extension comes from the MIME type
                // the resolver reports.
                if (data.getData().getScheme().equals("content")) {
                    ContentResolver cR = activity.getContentResolver();
                    MimeTypeMap mime = MimeTypeMap.getSingleton();

                    extension = mime.getExtensionFromMimeType(cR.getType(data.getData()));
                } else {
                    extension = MimeTypeMap.getFileExtensionFromUrl(Uri.fromFile(new File(data.getData().getPath())).toString());
                }
            }
            // JPEG and PNG are compressed at quality 100 into the public Pictures directory before
            // upload. Both branches differ only in format and name suffix.
            if (extension.toLowerCase().equals("jpg")) {
                e.a.a.a_2 compressor = new e.a.a.a_2(activity);

                // Set quality
                compressor.c(100);
                // Set the compression format
                compressor.a(Bitmap.CompressFormat.JPEG);
                // Set the output path
                compressor.a(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getAbsolutePath());


                // Compress to file
                File compressedImage = compressor.a(new File(data.getData().getPath()));

                // The part is named "FileDto" with a fixed file name. Only the suffix follows the
                // picked image.
                body = l.x.b_2.a("FileDto", "dGVzdA==.jpg", c0.create(l.w.b("*/*"), compressedImage));
            } else if (extension.toLowerCase().equals("png")) {
                e.a.a.a_2 compressor = new e.a.a.a_2(activity);

                // Set quality
                compressor.c(100);
                // Set the compression format
                compressor.a(Bitmap.CompressFormat.PNG);
                // Set the output path
                compressor.a(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getAbsolutePath());


                // Compress to file
                File compressedImage = compressor.a(new File(data.getData().getPath()));

                body = l.x.b_2.a("FileDto", "dGVzdA==.png", c0.create(l.w.b("*/*"), compressedImage));
            }
            // Sent as plain text "false" alongside the file part.
            c0 isProfileImage = c0.create(l.w.b("text/plain"), "false");
            // The change button stays disabled until one of the callbacks runs, so a second upload
            // cannot start while this one is in flight.
            profileFragment.getImageLoader().smoothToShow();
            profileFragment.getChangeImageButton().setEnabled(false);


            photoUploader.uploadPhoto(body, isProfileImage, new app.network.VarargsCallback() {
                @Override
                public void onResult(Object... objects) {
                    // objects[1] is read before objects[0]. Both callbacks hide the loader and
                    // re-enable the button regardless of the outcome.
                    boolean error = (boolean) objects[1];
                    profileFragment.getImageLoader().smoothToHide();
                    profileFragment.getChangeImageButton().setEnabled(true);

                    if (activity != null && !error) {
                        int errorType = (Integer) objects[0];
                        if (errorType == AppConstants.DATA_ERROR_CODE) {
                            showSnackbar(profileFragment.getContainerLayout(),
                                    activity.getString(R.string.data_error),
                                    false);
                        } else if (errorType == AppConstants.SERVER_ERROR_CODE) {
                            showSnackbar(profileFragment.getContainerLayout(),
                                    activity.getString(R.string.server_error),
                                    false);

                        }
                    }
                }

                @Override
                public void onFailure(Object... objects) {
                    FileReference fileReference = (FileReference) objects[0];
                    // The returned URL is written into the cached session and saved under
                    // LOGIN_RESPONSE, so it survives a restart.
                    loginSession.setPhotoUrl(fileReference.getFileDto().getUrl());

                    AppPreferences sharedPreferences = AppPreferences.getInstance();
                    sharedPreferences.putString("LOGIN_RESPONSE", gson33.a(loginSession));
                    sharedPreferences.apply();

                    com.bumptech.glide.i_2 gRf =
                            com.bumptech.glide.b_2.e(activity.getApplicationContext());
                    gRf.b(new com.bumptech.glide.p.e_2().b().b(150));
                    gRf.a(data.getData()).a(profileFragment.getProfileImageView());
                    com.bumptech.glide.h_2<Drawable> gRfr =
                            com.bumptech.glide.b_2.e(activity.getApplicationContext()).a(data.getData());
                    gRfr.b(new com.bumptech.glide.p.d_2<Drawable>() {
                        @Override
                        public boolean a(Drawable resource, Object model, com.bumptech.glide.p.i.h_2<Drawable> target, com.bumptech.glide.load.a_2 dataSource, boolean isFirstResource) {
                            com.bumptech.glide.i_2 gRf =
                                    com.bumptech.glide.b_2.e(activity.getApplicationContext());
                            gRf.b(new com.bumptech.glide.p.e_2().b().b(150));
                            // activity must be a MainActivity here. Any other host throws
                            // ClassCastException when the navigation and toolbar images are
                            // updated.
                            gRf.d(resource).a(((MainActivity) activity).getNavigationProfileImage());

                            com.bumptech.glide.i_2 gRfBorder =
                                    com.bumptech.glide.b_2.e(activity.getApplicationContext());
                            gRfBorder.b(new com.bumptech.glide.p.e_2().b().b(100));
                            gRfBorder.d(resource).a(((MainActivity) activity).getToolbarProfileImage());

                            return false;
                        }

                        @Override
                        public boolean a(com.bumptech.glide.load.n.p exception, Object model, com.bumptech.glide.p.i.h_2<Drawable> target, boolean isFirstResource) {
                            return false;
                        }
                    });
                    // The same picked URI is reused for the profile, navigation and toolbar
                    // images, so no download of the uploaded copy is needed.
                    gRfr.a(profileFragment.getProfileImageView());
                    ((MainActivity) activity).getToolbarProfileImage().setBorderColor(activity.getResources().getColor(android.R.color.white));
                    ((MainActivity) activity).getToolbarProfileImage().setBorderWidth(3);

                    // The loader and button are reset again here even though they were already
                    // reset above.
                    profileFragment.getImageLoader().smoothToHide();
                    profileFragment.getChangeImageButton().setEnabled(true);
                }
            });
        }
    }

    public void rotateExpandIcon(View v) {
        // Each call turns the icon a half turn from where it last stopped. For example, from 180
        // it animates 180 to 360 and stores 0, so the arrow alternates between its two positions.
        ObjectAnimator anim = ObjectAnimator.ofFloat(v, "rotation", pageOffset, pageOffset + 180);
        anim.setDuration(500);
        anim.start();
        pageOffset = (pageOffset + 180) % 360;
    }

    public void toggleDepartments(View view) {
        // The icon turns first on every call, so its counter must stay in step with the layout.
        // Changing one without the other leaves the arrow pointing the wrong way.
        rotateTeamIcon(view);

        if (departmentExpandableLayout.a()) {
            departmentExpandableLayout.a(false, true);
        } else {
            departmentExpandableLayout.a(true, true);
        }
    }

    /**
     * The fields are checked in a fixed order, and only the first empty one gets an error. The
     * requests go out only when every check passes.
     */
    private void saveOrganization(app.network.VarargsCallback callback) {
        boolean verified = true;

        refreshing = true;
        // Focus moves to the first field before checking, so the user lands at the top of the
        // form.
        firstNameEditText.requestFocus();
        if (firstNameEditText.getText().toString().equals("")) {
            refreshing = false;
            firstNameEditText.setError(profileFragment.getString(R.string.this_field_is_required));
            verified = false;
        } else if (lastNameEditText.getText().toString().equals("")) {
            refreshing = false;
            lastNameEditText.setError(profileFragment.getString(R.string.this_field_is_required));
            verified = false;
        } else if (touchNameInput.getText().toString().equals("")) {
            refreshing = false;
            touchNameInput.setError(profileFragment.getString(R.string.this_field_is_required));
            verified = false;
        } else if (contactInfoId.equals("")) {
            refreshing = false;
            organizationTypeInput.setError(profileFragment.getString(R.string.this_field_is_required));
            verified = false;
        } else if (!(initialTouchName.equals(touchNameInput.getText().toString()))) {
            if (!touchNameAvailable) {
                if (shouldShowNameError) {
                    touchNameInput.setError(profileFragment.getString(R.string.touch_name_error));
                }
                verified = false;
            }
        }

        if (verified) {
            // Only the ids of selected tags are sent as "levels". With nothing selected an empty
            // array is sent.
            JsonArray filteredArray = new JsonArray();
            for (int i = 0; i < searchResults.size(); i++) {
                if (searchResults.get(i).isSelected()) {
                    filteredArray.add(searchResults.get(i).getId());
                }
            }
            // requestParams and extraParams are fields reused across saves, so each put replaces
            // the value left by an earlier save under the same key.
            requestParams.put(AppConstants.FIRST_NAME, firstNameEditText.getText().toString());
            requestParams.put(AppConstants.LAST_NAME, lastNameEditText.getText().toString());

            extraParams.put(AppConstants.FIRST_NAME, firstNameEditText.getText().toString());
            extraParams.put(AppConstants.LAST_NAME, lastNameEditText.getText().toString());
            extraParams.put(AppConstants.CREATED_TIMESTAMP, createdTimestamp);
            extraParams.put(AppConstants.BIRTHDATE, birthdate);
            requestParams.put(AppConstants.CONTACT_INFO_ID, contactInfoId);
            extraParams.put("summary", aboutEditText.getText().toString());
            requestParams.put(AppConstants.TOUCH_NAME, touchNameInput.getText().toString());
            requestParams.put("organizationTypeId", organizationTypeId);
            requestParams.put("parentHealthcareProviderId", parentId);
            requestParams.put("levels", filteredArray);

            // The overlay and progress bar are shown here, and only when the form passed
            // validation.
            basicInfoDisableView.setVisibility(View.VISIBLE);
            basicProgressBar.setVisibility(View.VISIBLE);
            // Both requests report back through the same callback
            basicInfoSetter.setBasicInfo(extraParams, new app.network.VarargsCallback() {
                @Override
                public void onResult(Object... objects) {
                    // Failure details are passed through unchanged. On success the callback gets
                    // no data.
                    callback.onResult(objects);
                }

                @Override
                public void onFailure(Object... objects) {
                    callback.onFailure();
                }
            });
            generalInfoSetter.setGeneralInfo(requestParams, new app.network.VarargsCallback() {
                @Override
                public void onResult(Object... objects) {
                    callback.onResult(objects);
                }

                @Override
                public void onFailure(Object... objects) {
                    callback.onFailure();
                }
            });
        }
    }

    public d_2 getBinding() {
        return binding;
    }

    public void toggleLanguages(View view) {
        rotateLanguageArrow(view);

        if (expandableLayout.a()) {
            expandableLayout.a(false, true);
        } else {
            expandableLayout.a(true, true);
        }
    }

    public void toggleLicenses(View view) {
        rotateExperienceIcon2(view);

        if (licenseCardLayout.a()) {
            licenseCardLayout.a(false, true);
        } else {
            licenseCardLayout.a(true, true);
        }
    }

    public void toggleCourses(View view) {
        rotateView(view);

        if (patentCardLayout.a()) {
            patentCardLayout.a(false, true);
        } else {
            patentCardLayout.a(true, true);
        }
    }

    public void openAddBlog() {
        Bundle bundle = new Bundle();
        // The key is spelled "IIS_FROM_PROFILE", and the blog screen reads it under that exact
        // name.
        bundle.putBoolean("IIS_FROM_PROFILE", true);
        bundle.putString("USER_ID", userId);
        Fragment fragment = new AddBlogFragment();
        fragment.setArguments(bundle);
        ((MainActivity) activity).titleBar.setTitle(activity.getString(R.string.edit_blog));
        androidx.fragment.app.p transaction = activity.getSupportFragmentManager().a();
        transaction.a(android.R.animator.fade_in, android.R.animator.fade_out, android.R.animator.fade_in, android.R.animator.fade_out);
        transaction.a(R.id.main_content, fragment, "ADD_BLOG");
        // Both screens opened from here go into the back stack entry "PROFILE", so back returns to
        // the profile.
        transaction.a("PROFILE");
        transaction.a();
    }


    public void loadAwards(String searchText) {
        awardsLoader.smoothToShow();
        awardsEmptyIcon.setVisibility(View.GONE);

        // The empty string and true are passed unchanged to every list fetch in this class. On
        // failure the card is shown with a null list and false status.
        awardsPresenter.fetchAwards(pageIndex, pageSize, true, "", searchText, new app.network.VarargsCallback() {
            @Override
            public void onResult(Object... objects) {
                showAwardCards(null, false, searchText);
            }

            @Override
            public void onFailure(Object... objects) {
                List resultAwardsList = (List) objects[0];
                showAwardCards(resultAwardsList, true, searchText);
            }
        });
    }

    public void rotateAwardsIcon(View v) {
        ObjectAnimator anim = ObjectAnimator.ofFloat(v, "rotation", awardsRotation, awardsRotation + 180);
        anim.setDuration(500);
        anim.start();
        awardsRotation = (awardsRotation + 180) % 360;
    }

    public void toggleProfileSection(View view) {
        rotateExpandIcon(view);
        if (profileFragment.getProfileExpandableLayout().a()) {
            profileFragment.getProfileExpandableLayout().a(false, true);
        } else {
            profileFragment.getProfileExpandableLayout().a(true, true);
        }
    }

    public void openEditAward() {
        Bundle bundle = new Bundle();

        // Requires profileData2 and its data to be loaded before the edit award screen can be
        // opened.
        bundle.putString(AppConstants.FIRST_NAME, profileData2.getData().getFirstName());
        bundle.putBoolean("IS_EDIT_AWARD", true);
        bundle.putString("healthcareProviderId", profileData2.getData().getHealthcareProviderId());

        Fragment fragment = new AwardFragment();
        fragment.setArguments(bundle);
        androidx.fragment.app.p transaction = activity.getSupportFragmentManager().a();
        transaction.a(android.R.animator.fade_in, android.R.animator.fade_out, android.R.animator.fade_in, android.R.animator.fade_out);
        transaction.a(R.id.main_content, fragment, "AWARD");
        transaction.a("PROFILE");
        transaction.a();
    }

    public void rotateCoursesIcon(View v) {
        ObjectAnimator anim = ObjectAnimator.ofFloat(v, "rotation", coursesRotation, coursesRotation + 180);
        anim.setDuration(500);
        anim.start();
        coursesRotation = (coursesRotation + 180) % 360;
    }

    public void loadExperience(String searchText) {

        experienceLoader.smoothToShow();
        experienceEmptyIcon.setVisibility(View.GONE);

        experiencePresenter.fetchExperiences(pageIndex, pageSize, true, "", searchText, new app.network.VarargsCallback() {
            @Override
            public void onResult(Object... objects) {
                updateExperience(null, false, searchText);
            }

            @Override
            public void onFailure(Object... objects) {
                List resultExperienceList = (List) objects[0];

                updateExperience(resultExperienceList, true, searchText);
            }
        });
    }

    public void toggleExperience(View v) {
        rotateExperienceIcon(v);

        if (certificateCardExpandableLayout.a()) {
            certificateCardExpandableLayout.a(false, true);
        } else {
            certificateCardExpandableLayout.a(true, true);
        }
    }

    public void toggleAwards(View view) {
        rotateProjectArrow(view);

        if (awardsLayout.a()) {
            awardsLayout.a(false, true);
        } else {
            awardsLayout.a(true, true);
        }
    }

    public void rotateExperienceIcon(View v) {
        ObjectAnimator anim = ObjectAnimator.ofFloat(v, "rotation", experienceRotation, experienceRotation + 180);
        anim.setDuration(500);
        anim.start();
        experienceRotation = (experienceRotation + 180) % 360;
    }

    public void rotateTeamIcon(View v) {
        ObjectAnimator anim = ObjectAnimator.ofFloat(v, "rotation", teamRotation, teamRotation + 180);
        anim.setDuration(500);
        anim.start();
        teamRotation = (teamRotation + 180) % 360;
    }

    public void loadCertificates(String searchText) {
        certificateLoader.smoothToShow();
        // Unlike the other loaders, this one hides the expand icon rather than an empty icon while
        // loading.
        certificateExpandIcon.setVisibility(View.GONE);
        certificatesPresenter.fetchCertificates(pageIndex, pageSize, true, "", searchText, new app.network.VarargsCallback() {
            @Override
            public void onResult(Object... objects) {
                updateCertificates(null, false, searchText);
            }

            @Override
            public void onFailure(Object... objects) {
                List resultCertificateList = (List) objects[0];
                updateCertificates(resultCertificateList, true, searchText);
            }
        });
    }

    @Override
    public void a(DatePicker view, int selectedYear, int selectedMonth, int selectedDay) {
        // The display string shows the month as 1 to 12. The stored value keeps the zero-based
        // month in Calendar.
        birthdayInput.setText(activity.getString(R.string.birthday, selectedYear, selectedMonth + 1, selectedDay));
        // The time of day comes from the current moment, because only the date fields are
        // replaced.
        Calendar cal = Calendar.getInstance();
        cal.set(Calendar.YEAR, selectedYear);
        // The picker's month is zero-based, as is Calendar's
        cal.set(Calendar.MONTH, selectedMonth);
        cal.set(Calendar.DAY_OF_MONTH, selectedDay);
        // Example: 5 March 1990 picked at 14:22:10 in UTC+3 gives "1990-03-05T14:22:10+0300". The
        // English locale keeps the digits Latin whatever the device language.
        birthdate = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", new Locale("en")).format(cal.getTime());

        birthdayInput.setError("", null);
    }

    /**
     * When status is true the list must hold at least one department, or get(0) throws. Only the
     * first two rows are shown. Any further entries are reached through the see more link.
     */
    public void showDepartments(List<DepartmentSummary> resultDepartmentList, boolean status, String message) {
        if (status) {
            patentEmptyIcon.setVisibility(View.GONE);
            departmentLoader.smoothToHide();
            departmentExpandIcon.setVisibility(View.VISIBLE);
            expandDepartmentCardButton.setVisibility(View.VISIBLE);
            departmentExpandableLayout.setEnabled(true);
            DepartmentSummary firstDepartment = resultDepartmentList.get(0);
            firstDepartmentName.setText(firstDepartment.getName());
            firstDepartmentTeamCount.setText("Team Member Count: " + String.valueOf(firstDepartment.getTeamMemberCount()));
            firstDepartmentDetails.setText(firstDepartment.getDescription());
            firstDepartmentLayout.setVisibility(View.VISIBLE);

            // An exact size of 2 fills the second row. A single result hides it.
            if (resultDepartmentList.size() == 2) {
                DepartmentSummary secondDepartment = resultDepartmentList.get(1);
                secondDepartmentName.setText(secondDepartment.getName());
                secondDepartmentTeamCount.setText("Team Member Count: " + String.valueOf(secondDepartment.getTeamMemberCount()));
                secondDepartmentDetails.setText(secondDepartment.getDescription());
                secondDepartmentLayout.setVisibility(View.VISIBLE);
            } else {
                secondDepartmentLayout.setVisibility(View.GONE);
            }
            emptyText.setVisibility(View.GONE);
            seeMoreDepartmentText.setVisibility(View.VISIBLE);

        } else {
            departmentLoader.smoothToHide();
            firstDepartmentLayout.setVisibility(View.GONE);
            secondDepartmentLayout.setVisibility(View.GONE);
            seeMoreDepartmentText.setVisibility(View.GONE);

            emptyText.setVisibility(View.GONE);
            departmentExpandIcon.setVisibility(View.GONE);
            expandDepartmentCardButton.setVisibility(View.GONE);

            patentEmptyIcon.setVisibility(View.VISIBLE);
            // On failure the card is forced open so the empty icon stays visible. The arrow is
            // turned only when this code opens the card, which keeps it matching the layout. The
            // card is then disabled so the user cannot collapse it.
            if (!departmentExpandableLayout.a()) {
                departmentExpandableLayout.setExpanded(true);
                rotateTeamIcon(departmentExpandIcon);
            }
            departmentExpandableLayout.setEnabled(false);
            profileFragment.getAddDepartmentButton().setVisibility(View.VISIBLE);

            // The edit button follows editMode, while the add button is always shown when there
            // are no departments.
            if (editMode) {
                editDepartmentButton.setVisibility(View.VISIBLE);
            } else {
                editDepartmentButton.setVisibility(View.GONE);
            }
        }
    }

    public void loadCourses2(String searchText) {
        courseProgressBar.smoothToShow();
        coursesEmptyIcon.setVisibility(View.GONE);
        coursesPresenter.loadCourses(pageIndex, pageSize, true, "", searchText, new app.network.VarargsCallback() {
            @Override
            public void onResult(Object... objects) {
                bindCourses(null, false, searchText);
            }

            @Override
            public void onFailure(Object... objects) {
                List resultCoursesList = (List) objects[0];
                bindCourses(resultCoursesList, true, searchText);
            }
        });
    }
}
