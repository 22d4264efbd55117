package net.misaren.hit.models.main.profile;
import android.content.IntentSender;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import com.google.android.gms.common.api.f_2;
import com.google.android.gms.location.LocationRequest;
import com.tsongkha.spinnerdatepicker.a_2;
import com.wang.avi.AVLoadingIndicatorView;

import app.network.VarargsCallback;
import app.resource.d_2;
import java.util.List;

import net.cachapa.expandablelayout.ExpandableLayout;
import net.misaren.hit.app.AppActionHelper;
import net.misaren.hit.models.login.LoginUser;
import net.misaren.hit.models.main.profile.course.q.CourseSummary;
import net.misaren.hit.models.main.profile.education.EducationFragment;
import net.misaren.hit.models.main.profile.education.remote.FetchEducations;
import net.misaren.hit.models.main.profile.license.response.LicenseInfo;
import net.misaren.hit.models.main.profile.attachment.UserProfile;
import net.misaren.hit.models.main.profile.service.FlagsSetter;
import net.misaren.hit.utility.AppConstants;
import net.misaren.hit.utility.AppUtils;
import net.misaren.mhit.R;

/**
 * Drives the profile section cards (counted items, courses, departments, education, licenses). It
 * uses views owned by profileFragment, inflates each card lazily, and shows at most two rows per
 * card.
 */
public class ProfileSectionsFragment extends AppActionHelper
        implements a_2.a_3, f_2.b_2, f_2.a_2 {
    //licences
    int currentStatusColor;
    /**
     * Edit buttons and license status rows read this flag only when a section is refreshed or
     * bound. Cards already on screen keep their old state until they are bound again.
     */
    public boolean editMode = false;
    AppCompatImageView educationExpandIcon;
    TextView licenseListText;
    AVLoadingIndicatorView educationLoader;
    TextView licenseEmptyText;
    TextView secondLicenseStatus;
    TextView firstLicenseStatusLabel;
    TextView firstLicenseStatus;
    ConstraintLayout secondLicenseLayout;
    AppCompatImageView editLicenseButton;
    TextView secondLicenseStatusLabel;
    AppCompatImageView firstLicenseImage;
    ConstraintLayout firstLicenseLayout;
    AVLoadingIndicatorView licenseProgressBar;
    AppCompatImageView secondLicenseImage;
    Button expandLicenseCardButton;
    FrameLayout firstLicenseFile;
    FrameLayout secondLicenseFile;
    AppCompatImageView secondLicenseBadge;
    AppCompatImageView firstLicenseBadge;
    TextView firstLicenseName;
    TextView firstLicenseDetails;
    TextView secondLicenseName;
    TextView secondLicenseDetails;
    AppCompatImageView licenseImage;

    AppCompatImageView licenseExpandIcon;
    ExpandableLayout licenseCardLayout;

    //course
    AppCompatImageView editCourseButton;
    TextView headerLabel;
    ConstraintLayout firstCourseLayout;
    TextView firstCourseName;
    TextView firstCourseDate;
    TextView firstCoursePlace;
    TextView seeMoreCourseText;

    TextView secondCourseDate;
    TextView secondCoursePlace;
    Button expandCourseCardButton;

    TextView secondCourseName;
    AppCompatImageView courseExpandIcon;
    ExpandableLayout courseExpandLayout;


    ConstraintLayout secondCourseLayout;
    AppCompatImageView coursesEmptyIcon;
    AVLoadingIndicatorView courseProgressBar;
    //department
    AppCompatImageView editDepartmentButton;
    ConstraintLayout firstDepartmentLayout;
    TextView emptyText;
    Button expandDepartmentCardButton;
    AppCompatImageView patentEmptyIcon;

    AppCompatImageView departmentExpandIcon;
    ExpandableLayout departmentExpandableLayout;
    AVLoadingIndicatorView departmentLoader;


    TextView firstDepartmentName;
    TextView firstDepartmentTeamCount;
    TextView firstDepartmentDetails;
    TextView seeMoreDepartmentText;

    ConstraintLayout secondDepartmentLayout;
    TextView secondDepartmentName;
    TextView secondDepartmentTeamCount;
    TextView secondDepartmentDetails;
    ProfileFragment profileFragment;
    d_2 mainView;
    androidx.fragment.app.d_2 activity;


    LoginUser loginSession;

    FlagsSetter flagsSetter;

    /**
     * A page of two matches the two row slots (first and second) that each card has.
     */
    int pageIndex = 0,
            pageSize = 2;


    com.google.gson.f_2 gson;

    /**
     * This must be set before refreshCountedSection or openEditEducation runs; both read the
     * provider profile from it without a null check.
     */
    UserProfile profileData2;

    // Shows the loader and starts loading while the profile reports items, otherwise shows the empty state.
    public void refreshCountedSection(String userId) {
        // A count of zero (or less) skips loading and shows the empty text straight away.
        if (profileData2.getHealthcareProviderProfile().getCountedItemsCount() > 0L) {
            profileFragment.getCountedProgressBar().smoothToShow();
            profileFragment.getCountedSeeMoreText().setVisibility(View.GONE);
            profileFragment.getCountedItemsLayout().setVisibility(View.GONE);
            profileFragment.getCountedEmptyText().setVisibility(View.GONE);
            profileFragment.getCountedExpandIcon().setVisibility(View.GONE);
            profileFragment.getCountedExpandButton().setVisibility(View.GONE);
            profileFragment.getCountedReloadButton().setVisibility(View.GONE);

            // The arrow is rotated only when the layout actually changes from collapsed to
            // expanded, which keeps the icon in step with the layout's state.
            if (!profileFragment.getCountedExpandableLayout().a()) {
                profileFragment.getCountedExpandableLayout().setExpanded(true);
                rotateCountedSectionIcon(profileFragment.getCountedExpandIcon());
            }
            // The section is locked open so it cannot be collapsed while items load or while the
            // empty state is shown.
            profileFragment.getCountedExpandableLayout().setEnabled(false);

            profileFragment.getCountedCard().setVisibility(View.VISIBLE);

            loadCountedSection(userId);
        } else {
            profileFragment.getCountedProgressBar().smoothToHide();
            profileFragment.getCountedSeeMoreText().setVisibility(View.GONE);
            profileFragment.getCountedItemsLayout().setVisibility(View.GONE);
            profileFragment.getCountedEmptyText().setVisibility(View.VISIBLE);
            profileFragment.getCountedExpandIcon().setVisibility(View.GONE);
            profileFragment.getCountedExpandButton().setVisibility(View.GONE);

            if (!profileFragment.getCountedExpandableLayout().a()) {
                profileFragment.getCountedExpandableLayout().setExpanded(true);
                rotateCountedSectionIcon(profileFragment.getCountedExpandIcon());
            }
            profileFragment.getCountedExpandableLayout().setEnabled(false);

            // The profile fragment is notified of the empty state before the card becomes visible.
            profileFragment.onCountedSectionEmpty();

            profileFragment.getCountedCard().setVisibility(View.VISIBLE);
        }
    }


    public void refreshCourses(String userId) {
        // The card is inflated only once. Every course view field stays null until this first
        // call, so bindCourses must not run before refreshCourses.
        if (!coursesInflated) {
            coursesInflated = true;
            View courseView = profileFragment.getCourseCard().inflate();

            editCourseButton = courseView.findViewById(R.id.edit_course_info_button);
            firstCourseLayout = courseView.findViewById(R.id.profile_item_first_course);
            firstCourseName = courseView.findViewById(R.id.profile_item_first_course_name);
            firstCourseDate = courseView.findViewById(R.id.profile_item_first_course_date);
            firstCoursePlace = courseView.findViewById(R.id.profile_item_first_course_place);
            secondCourseLayout = courseView.findViewById(R.id.profile_item_second_course);
            secondCourseName = courseView.findViewById(R.id.profile_item_second_course_name);
            secondCourseDate = courseView.findViewById(R.id.profile_item_second_course_date);
            secondCoursePlace = courseView.findViewById(R.id.profile_item_second_course_place);
            seeMoreCourseText = courseView.findViewById(R.id.see_more_course);
            headerLabel = courseView.findViewById(R.id.no_course_text);
            courseExpandIcon = courseView.findViewById(R.id.course_expand_icon);
            courseExpandLayout = courseView.findViewById(R.id.course_card_expandable_layout);
            expandCourseCardButton = courseView.findViewById(R.id.expand_course_card_frame);
            coursesEmptyIcon = courseView.findViewById(R.id.reload_course_button);
            courseProgressBar = courseView.findViewById(R.id.courses_progress_bar);

            editCourseButton.setOnClickListener(view -> {
                openEditCourses();
            });


            firstCourseLayout.setOnClickListener(view -> openCourses());

            secondCourseLayout.setOnClickListener(view -> openCourses());

            seeMoreCourseText.setOnClickListener(view -> openCourses());
            headerLabel.setOnClickListener(view -> openEditCourses());
            courseExpandIcon.setOnClickListener(this::toggleCourseSection);

            expandCourseCardButton.setOnClickListener(view -> {
                toggleCourseSection(courseExpandIcon);
            });

            // This listener is attached only on the first call, so the reload button keeps that
            // call's userId. A later refresh with a different userId still reloads courses for the
            // first one.
            coursesEmptyIcon.setOnClickListener(view -> loadCourses2(userId));
        }

        // When coursesLoaded is false (its starting value), nothing is fetched and the whole
        // course card is hidden, not shown empty.
        if (coursesLoaded) {
            courseProgressBar.smoothToShow();
            seeMoreCourseText.setVisibility(View.GONE);
            firstCourseLayout.setVisibility(View.GONE);
            secondCourseLayout.setVisibility(View.GONE);
            headerLabel.setVisibility(View.GONE);
            courseExpandIcon.setVisibility(View.GONE);
            expandCourseCardButton.setVisibility(View.GONE);
            coursesEmptyIcon.setVisibility(View.GONE);


            if (!courseExpandLayout.a()) {
                courseExpandLayout.setExpanded(true);
                rotateCourseArrow(courseExpandIcon);
            }
            // The section stays locked open while loading. bindCourses re-enables it only on
            // success; a failure keeps it locked.
            courseExpandLayout.setEnabled(false);

            profileFragment.getCourseCard().setVisibility(View.VISIBLE);

            // The edit button follows editMode only while loading. In the hidden-card branch it is
            // always hidden.
            if (editMode) {
                editCourseButton.setVisibility(View.VISIBLE);
            } else {
                editCourseButton.setVisibility(View.GONE);
            }

            loadCourses2(userId);
        } else {
            courseProgressBar.smoothToHide();
            seeMoreCourseText.setVisibility(View.GONE);
            firstCourseLayout.setVisibility(View.GONE);
            secondCourseLayout.setVisibility(View.GONE);
            editCourseButton.setVisibility(View.GONE);
            headerLabel.setVisibility(View.GONE);
            courseExpandIcon.setVisibility(View.GONE);
            expandCourseCardButton.setVisibility(View.GONE);


            if (!courseExpandLayout.a()) {
                courseExpandLayout.setExpanded(true);
                rotateCourseArrow(courseExpandIcon);
            }
            courseExpandLayout.setEnabled(false);

            profileFragment.getCourseCard().setVisibility(View.GONE);
        }
    }

    public void requestLocationUpdates() {


        LocationRequest locationRequest = LocationRequest.b();
        locationRequest.c(10000L);
        locationRequest.b(5000L);
        locationRequest.a(100);
        com.google.android.gms.location.f_2.a_2 locationSettingsRequestBuilder =
                new com.google.android.gms.location.f_2.a_2();
        locationSettingsRequestBuilder.a(locationRequest);
        // Two listeners are attached to the same task: the first opens directions on success, the
        // second handles failures.
        c.d.b.c.f.h_2 task = com.google.android.gms.location.e_2.a(activity)
                .a(locationSettingsRequestBuilder.a());
        task.a(
                activity,
                (c.d.b.c.f.e_2<com.google.android.gms.location.g_2>) locationSettings -> openDirections()
        );
        // Failures of any type other than i_2 are dropped with no feedback. An exception while
        // sending is swallowed as well, so openDirections runs only from the success listener.
        task.a(
                activity, (c.d.b.c.f.d_2) e -> {
                    if (e instanceof com.google.android.gms.common.api.i_2) {
                        com.google.android.gms.common.api.i_2 resolvableApiException =
                                (com.google.android.gms.common.api.i_2) e;
                        try {
                            resolvableApiException.a(activity, 10);
                        } catch (IntentSender.SendIntentException ignored) {
                        }
                    }
                }
        );

    }

    public void openEditEducation() {

        androidx.fragment.app.d_2 fm = activity;
        Bundle bundle = new Bundle();

        // profileData2 must already be set. Its provider profile supplies both the user id and the
        // provider id passed to the education screen.
        bundle.putString(AppConstants.USER_ID, profileData2.getHealthcareProviderProfile().getUserId());
        // This flag asks the education screen to open for editing. The key text must match the one
        // it reads.
        bundle.putBoolean("IS_EDIT_EDUCATION", true);
        bundle.putString("healthcareProviderId", profileData2.getHealthcareProviderProfile().getHealthcareProviderId());


        Fragment educationFragment = new EducationFragment();

        educationFragment.setArguments(bundle);


        androidx.fragment.app.p ft = fm.getSupportFragmentManager().a();

        ft.a(android.R.animator.fade_in, android.R.animator.fade_out, android.R.animator.fade_in,
                android.R.animator.fade_out);


        ft.a(R.id.main_content, educationFragment, "EDUCATION");
        ft.a("PROFILE");
        ft.a();
    }


    public void refreshDepartments(String userId) {
        if (!departmentsInflated) {
            // The department card is inflated once. All department view fields stay null until
            // this first call.
            departmentsInflated = true;
            View departmentView = profileFragment.getDepartmentCard().inflate();

            editDepartmentButton = departmentView.findViewById(R.id.edit_department_info_button);
            firstDepartmentLayout = departmentView.findViewById(R.id.profile_item_first_department);
            firstDepartmentName = departmentView.findViewById(R.id.profile_item_first_department_name);
            firstDepartmentTeamCount = departmentView.findViewById(R.id.profile_item_first_department_team_member_count);
            firstDepartmentDetails = departmentView.findViewById(R.id.profile_item_first_department_details);
            secondDepartmentLayout = departmentView.findViewById(R.id.profile_item_second_department);
            secondDepartmentName = departmentView.findViewById(R.id.profile_item_second_department_name);
            secondDepartmentTeamCount = departmentView.findViewById(R.id.profile_item_second_department_team_member_count);
            secondDepartmentDetails = departmentView.findViewById(R.id.profile_item_second_department_details);
            seeMoreDepartmentText = departmentView.findViewById(R.id.see_more_department);
            emptyText = departmentView.findViewById(R.id.no_department_text);
            departmentExpandIcon = departmentView.findViewById(R.id.department_expand_icon);
            departmentExpandableLayout = departmentView.findViewById(R.id.department_card_expandable_layout);
            expandDepartmentCardButton = departmentView.findViewById(R.id.expand_department_card_frame);
            patentEmptyIcon = departmentView.findViewById(R.id.reload_department_button);
            departmentLoader = departmentView.findViewById(R.id.departments_progress_bar);

            editDepartmentButton.setOnClickListener(view -> {
                openEditDepartments();
            });
            firstDepartmentLayout.setOnClickListener(view -> openDepartment());

            secondDepartmentLayout.setOnClickListener(view -> openDepartment());

            seeMoreDepartmentText.setOnClickListener(view -> openDepartment());

            emptyText.setOnClickListener(view -> openEditDepartments());

            departmentExpandIcon.setOnClickListener(this::toggleDepartments);

            expandDepartmentCardButton.setOnClickListener(view -> {
                toggleDepartments(departmentExpandIcon);
            });

            // This listener is set only once, during the first inflate, so the reload button
            // always fetches departments for the userId of that first call.
            patentEmptyIcon.setOnClickListener(view -> loadDepartments(userId));
        }

        // When departmentsLoaded is false (its starting value), no fetch happens and the
        // department card is hidden entirely.
        if (departmentsLoaded) {
            departmentLoader.smoothToShow();
            seeMoreDepartmentText.setVisibility(View.GONE);
            firstDepartmentLayout.setVisibility(View.GONE);
            secondDepartmentLayout.setVisibility(View.GONE);
            emptyText.setVisibility(View.GONE);
            departmentExpandIcon.setVisibility(View.GONE);
            expandDepartmentCardButton.setVisibility(View.GONE);
            patentEmptyIcon.setVisibility(View.GONE);

            if (!departmentExpandableLayout.a()) {
                departmentExpandableLayout.setExpanded(true);
                rotateTeamIcon(departmentExpandIcon);
            }
            // The section stays locked open until the department results are bound.
            departmentExpandableLayout.setEnabled(false);

            profileFragment.getDepartmentCard().setVisibility(View.VISIBLE);

            if (editMode) {
                editDepartmentButton.setVisibility(View.VISIBLE);
            } else {
                editDepartmentButton.setVisibility(View.GONE);
            }

            loadDepartments(userId);
        } else {
            departmentLoader.smoothToHide();
            seeMoreDepartmentText.setVisibility(View.GONE);
            firstDepartmentLayout.setVisibility(View.GONE);
            secondDepartmentLayout.setVisibility(View.GONE);
            editDepartmentButton.setVisibility(View.GONE);
            emptyText.setVisibility(View.GONE);
            departmentExpandIcon.setVisibility(View.GONE);
            expandDepartmentCardButton.setVisibility(View.GONE);


            if (!departmentExpandableLayout.a()) {
                departmentExpandableLayout.setExpanded(true);
                rotateTeamIcon(departmentExpandIcon);
            }
            departmentExpandableLayout.setEnabled(false);

            profileFragment.getDepartmentCard().setVisibility(View.GONE);
        }
    }

    public void loadEducation(String userId) {


        // The loader stays up and the expand icon hidden until updateEducationList settles the
        // card.
        educationLoader.smoothToShow();
        educationExpandIcon.setVisibility(View.GONE);

        // The paging values, the flag and the empty string are passed unchanged for every call.
        // Only userId varies.
        educationRepository.fetch(pageIndex, pageSize, true, "", userId, new VarargsCallback() {
            @Override
            public void onFailure(Object... args) {
                // A failure hands updateEducationList a null list with success false, so it must
                // not read the list on that path.
                updateEducationList(null, false, userId);
            }

            @Override
            public void onSuccess(Object... args) {
                // Success must deliver the list as the first argument. The cast is unchecked, so
                // any other type fails here.
                List data = (List) args[0];
                updateEducationList(data, true, userId);
            }
        });

    }


    FetchEducations educationRepository;


    public void bindCourses(List<CourseSummary> data,boolean success, String userId) {
        if (success) {
            coursesEmptyIcon.setVisibility(View.GONE);
            courseProgressBar.smoothToHide();

            // populate data
            courseExpandIcon.setVisibility(View.VISIBLE);
            expandCourseCardButton.setVisibility(View.VISIBLE);
            courseExpandLayout.setEnabled(true);

            // A successful result must hold at least one course. An empty list throws here instead
            // of reaching the empty state.
            CourseSummary firstCourse = data.get(0);
            firstCourseName.setText(firstCourse.getName());
            firstCourseDate.setText(activity.getString(R.string.start_date_) + " " + AppUtils
                    .formatDate(AppUtils.parseDate(firstCourse.getDate(), "yyyy-mm-dd"), "yyyy-mm-dd"));
            firstCoursePlace.setText(firstCourse.getPlace());
            firstCourseLayout.setVisibility(View.VISIBLE);

            // The second row shows only when the list has exactly two items. A longer list hides
            // it, so the fetch must return no more than two.
            if (data.size()== 2) {
                CourseSummary secondCourse = data.get(1);
                secondCourseName.setText(secondCourse.getName());
                secondCourseDate.setText(activity.getString(R.string.start_date_) + " " + AppUtils
                        .formatDate(AppUtils.parseDate(secondCourse.getDate(), "yyyy-mm-dd"), "yyyy-mm-dd"));
                secondCoursePlace.setText(secondCourse.getPlace());
                secondCourseLayout.setVisibility(View.VISIBLE);
            } else {
                secondCourseLayout.setVisibility(View.GONE);
            }

            headerLabel.setVisibility(View.GONE);
            seeMoreCourseText.setVisibility(View.VISIBLE);


        } else {
            // On failure the card stays visible with the reload icon showing, locked open, so the
            // reload button can be reached.
            courseProgressBar.smoothToHide();
            firstCourseLayout.setVisibility(View.GONE);
            secondCourseLayout.setVisibility(View.GONE);
            seeMoreCourseText.setVisibility(View.GONE);
            headerLabel.setVisibility(View.GONE);
            courseExpandIcon.setVisibility(View.GONE);
            expandCourseCardButton.setVisibility(View.GONE);
            coursesEmptyIcon.setVisibility(View.VISIBLE);

            if (!courseExpandLayout.a()) {
                courseExpandLayout.setExpanded(true);
                rotateCourseArrow(courseExpandIcon);
            }
            courseExpandLayout.setEnabled(false);

            profileFragment.getCourseCard().setVisibility(View.VISIBLE);

            if (editMode) {
                editCourseButton.setVisibility(View.VISIBLE);
            } else {
                editCourseButton.setVisibility(View.GONE);
            }
        }

    }
    public void bindLicenses(final List<LicenseInfo> data, boolean success, String userId) {
        if (success) {
            // licenseImage is hidden and the loader stopped before the rows are filled.
            licenseImage.setVisibility(View.GONE);
            licenseProgressBar.smoothToHide();

            // populate data
            licenseExpandIcon.setVisibility(View.VISIBLE);

            expandLicenseCardButton.setVisibility(View.VISIBLE);
            licenseCardLayout.setEnabled(true);

            // A successful result must hold at least one license. An empty list throws here rather
            // than showing the empty text.
            LicenseInfo firstLicenseInfo = data.get(0);
            // Title, details, file preview and status are set on the first row before it is made
            // visible.
            firstLicenseName.setText(firstLicenseInfo.getTitle());

            // A null or empty description hides the details line instead of leaving a blank gap.
            if (firstLicenseInfo.getDescription() != null
                    && !firstLicenseInfo.getDescription().isEmpty()) {
                firstLicenseDetails.setVisibility(View.VISIBLE);
                firstLicenseDetails.setText(firstLicenseInfo.getDescription());
            } else {
                firstLicenseDetails.setVisibility(View.GONE);
            }

            showFilePreviewByName(
                    firstLicenseInfo.getFileUrl(),
                    firstLicenseImage,
                    firstLicenseFile,
                    firstLicenseBadge
            );

            // Status 1 is the only value shown as verified. Every other value, including
            // unexpected ones, shows as pending. The item's approved flag is overwritten on every
            // bind, whatever it held before.
            if (firstLicenseInfo.getLicenseStatus() == 1) {
                firstLicenseInfo.setApproved(true);
            } else {
                firstLicenseInfo.setApproved(false);
            }

            if (firstLicenseInfo.isApproved()) {
                // currentStatusColor ends up holding the colour of the last license bound, which
                // is the second one when two are shown.
                currentStatusColor = b.h.e.a_2.a(
                        activity,
                        R.color.colorAccent
                );
                firstLicenseStatus.setText(activity.getString(R.string.verified));
                firstLicenseStatus.setTextColor(currentStatusColor);
            } else {
                currentStatusColor = b.h.e.a_2.a(
                        activity,
                        R.color.colorAccentOrange
                );
                firstLicenseStatus.setText(activity.getString(R.string.pending));
                firstLicenseStatus.setTextColor(currentStatusColor);
            }

            // The verification status and its label appear only in edit mode. Outside it, approval
            // is not shown at all.
            if (editMode) {
                firstLicenseStatus.setVisibility(View.VISIBLE);
                firstLicenseStatusLabel.setVisibility(View.VISIBLE);
            } else {
                firstLicenseStatus.setVisibility(View.GONE);
                firstLicenseStatusLabel.setVisibility(View.GONE);
            }

            firstLicenseLayout.setVisibility(View.VISIBLE);

            // The second license row is filled only for a list of exactly two. Otherwise it is
            // hidden.
            if (data.size() == 2) {
                LicenseInfo secondLicenseInfo = data.get(1);
                secondLicenseName.setText(secondLicenseInfo.getTitle());

                if (secondLicenseInfo.getDescription() != null
                        && !secondLicenseInfo.getDescription().isEmpty()) {
                    secondLicenseDetails.setVisibility(View.VISIBLE);
                    secondLicenseDetails.setText(secondLicenseInfo.getDescription());
                } else {
                    secondLicenseDetails.setVisibility(View.GONE);
                }

                showFilePreviewByName(
                        secondLicenseInfo.getFileUrl(),
                        secondLicenseImage,
                        secondLicenseFile,
                        secondLicenseBadge
                );

                if (secondLicenseInfo.getLicenseStatus() == 1) {
                    secondLicenseInfo.setApproved(true);
                } else {
                    secondLicenseInfo.setApproved(false);
                }

                if (secondLicenseInfo.isApproved()) {
                    currentStatusColor = b.h.e.a_2.a(
                            activity,
                            R.color.colorAccent
                    );
                    secondLicenseStatus.setText(activity.getString(R.string.verified));
                    secondLicenseStatus.setTextColor(currentStatusColor);
                } else {
                    currentStatusColor = b.h.e.a_2.a(
                            activity,
                            R.color.colorAccentOrange
                    );
                    secondLicenseStatus.setText(activity.getString(R.string.pending));
                    secondLicenseStatus.setTextColor(currentStatusColor);
                }

                if (editMode) {
                    secondLicenseStatus.setVisibility(View.VISIBLE);
                    secondLicenseStatusLabel.setVisibility(View.VISIBLE);
                } else {
                    secondLicenseStatus.setVisibility(View.GONE);
                    secondLicenseStatusLabel.setVisibility(View.GONE);
                }

                secondLicenseLayout.setVisibility(View.VISIBLE);
            } else {
                secondLicenseLayout.setVisibility(View.GONE);
            }

            // On success the list header replaces the empty text.
            licenseEmptyText.setVisibility(View.GONE);
            licenseListText.setVisibility(View.VISIBLE);
        } else {
            // On failure the rows, the list header and the empty text are hidden, licenseImage is
            // shown, and the card is locked open and kept visible.
            licenseProgressBar.smoothToHide();
            licenseListText.setVisibility(View.GONE);
            firstLicenseLayout.setVisibility(View.GONE);
            secondLicenseLayout.setVisibility(View.GONE);
            licenseEmptyText.setVisibility(View.GONE);
            licenseExpandIcon.setVisibility(View.GONE);
            expandLicenseCardButton.setVisibility(View.GONE);
            licenseImage.setVisibility(View.VISIBLE);

            if (!licenseCardLayout.a()) {
                licenseCardLayout.setExpanded(true);
                rotateExperienceIcon2(licenseExpandIcon);
            }
            licenseCardLayout.setEnabled(false);

            profileFragment.getLicensesInfoCard().setVisibility(View.VISIBLE);

            if (editMode) {
                editLicenseButton.setVisibility(View.VISIBLE);
            } else {
                editLicenseButton.setVisibility(View.GONE);
            }
        }
    }

    public d_2 getMainView() {
        return mainView;
    }



    /**
     * The loaded flags decide whether a refresh fetches a section or hides its card. The inflated
     * flags make each card inflate only once. All start false.
     */
    boolean coursesLoaded = false;
    boolean departmentsLoaded = false;
    boolean coursesInflated = false;
    boolean departmentsInflated = false;



}
