/*
 * Opens the sections of a profile from the advanced-profile screen. Each show method builds the
 * matching section fragment and gives it the screen's own arguments bundle, so values such as the
 * provider id and name that AwardFragment reads come through unchanged. It then adds the fragment
 * over main_content in a fade-animated transaction recorded on the back stack, so Back returns
 * here. The add actions and the remaining tile handlers only open the coming-soon dialog from
 * AppActionHelper, using the activity captured at construction.
 */
package net.misaren.hit.models.main.profile.advanceProfile;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;

import net.misaren.hit.app.AppActionHelper;
import net.misaren.hit.models.main.profile.award.AwardFragment;
import net.misaren.hit.models.main.profile.certificate.CertificateFragment;
import net.misaren.hit.models.main.profile.course.CourseFragment;
import net.misaren.hit.models.main.profile.department.DepartmentFragment;
import net.misaren.hit.models.main.profile.education.EducationFragment;
import net.misaren.hit.models.main.profile.experience.ExperienceFragment;
import net.misaren.hit.models.main.profile.languageskill.LanguageSkillFragment;
import net.misaren.hit.models.main.profile.license.LicenseFragment;
import net.misaren.hit.models.main.profile.patent.PatentFragment;
import net.misaren.hit.models.main.profile.product.ProductFragment;
import net.misaren.hit.models.main.profile.project.ProjectFragment;
import net.misaren.hit.models.main.profile.skill.SkillFragment;
import net.misaren.hit.models.main.profile.volunteering.VolunteeringFragment;
import net.misaren.mhit.R;

public class AdvanceProfilePresenter extends AppActionHelper {

    /**
     * Read at click time, not at construction, so each section gets the arguments the fragment
     * holds at that moment.
     */
    AdvanceProfileFragment fragment;
    /**
     * Captured once in the constructor. Every transaction and every coming-soon dialog goes
     * through this activity and its support fragment manager.
     */
    private FragmentActivity activity;

    public AdvanceProfilePresenter(AdvanceProfileFragment fragment) {
        this.fragment = fragment;
        this.activity = fragment.getActivity();
    }

    /**
     * Adds AwardFragment on top of the advanced-profile view instead of replacing it. The four
     * animations are enter, exit, pop-enter and pop-exit, so the screen fades both when it opens
     * and when Back closes it.
     */
    public void showAward() {
        // This must be read before the next line, because from there on the local variable named
        // fragment shadows the field.
        Bundle arguments = fragment.arguments;
        Fragment fragment = new AwardFragment();
        fragment.setArguments(arguments);
        FragmentTransaction manager = activity.getSupportFragmentManager().beginTransaction();
        manager.setCustomAnimations(android.R.animator.fade_in, android.R.animator.fade_out,
                android.R.animator.fade_in, android.R.animator.fade_out);
        // The AWARD tag lets findFragmentByTag locate this instance later.
        manager.add(R.id.main_content, fragment, "AWARD");
        // Every section uses this same entry name, so the name marks entries opened from this
        // screen, not which section was opened.
        manager.addToBackStack("ADVANCE_PROFILE");
        // commit only schedules the transaction; the fragment is added when the manager next runs
        // its pending operations.
        manager.commit();
    }


    /**
     * Follows the same steps as showAward, adding CertificateFragment under the tag CERTIFICATE.
     */
    public void showCertificate() {
        Bundle arguments = fragment.arguments;
        Fragment fragment = new CertificateFragment();
        fragment.setArguments(arguments);
        FragmentTransaction manager = activity.getSupportFragmentManager().beginTransaction();
        manager.setCustomAnimations(android.R.animator.fade_in, android.R.animator.fade_out,
                android.R.animator.fade_in, android.R.animator.fade_out);
        manager.add(R.id.main_content, fragment, "CERTIFICATE");
        manager.addToBackStack("ADVANCE_PROFILE");
        manager.commit();
    }

    /**
     * Follows the same steps as showAward, adding CourseFragment under the tag COURSE.
     */
    public void showCourse() {
        Bundle arguments = fragment.arguments;
        Fragment fragment = new CourseFragment();
        fragment.setArguments(arguments);
        FragmentTransaction manager = activity.getSupportFragmentManager().beginTransaction();
        manager.setCustomAnimations(android.R.animator.fade_in, android.R.animator.fade_out,
                android.R.animator.fade_in, android.R.animator.fade_out);
        manager.add(R.id.main_content, fragment, "COURSE");
        manager.addToBackStack("ADVANCE_PROFILE");
        manager.commit();
    }


    /**
     * Follows the same steps as showAward, adding DepartmentFragment under the tag DEPARTMENT.
     */
    public void showDepartment() {
        Bundle arguments = fragment.arguments;
        Fragment fragment = new DepartmentFragment();
        fragment.setArguments(arguments);
        FragmentTransaction manager = activity.getSupportFragmentManager().beginTransaction();
        manager.setCustomAnimations(android.R.animator.fade_in, android.R.animator.fade_out,
                android.R.animator.fade_in, android.R.animator.fade_out);
        manager.add(R.id.main_content, fragment, "DEPARTMENT");
        manager.addToBackStack("ADVANCE_PROFILE");
        manager.commit();
    }

    /**
     * Follows the same steps as showAward, adding EducationFragment under the tag EDUCATION.
     */
    public void showEducation() {
        Bundle arguments = fragment.arguments;
        Fragment fragment = new EducationFragment();
        fragment.setArguments(arguments);
        FragmentTransaction manager = activity.getSupportFragmentManager().beginTransaction();
        manager.setCustomAnimations(android.R.animator.fade_in, android.R.animator.fade_out,
                android.R.animator.fade_in, android.R.animator.fade_out);
        manager.add(R.id.main_content, fragment, "EDUCATION");
        manager.addToBackStack("ADVANCE_PROFILE");
        manager.commit();
    }

    /**
     * Follows the same steps as showAward, adding ExperienceFragment under the tag EXPERIENCE.
     */
    public void showExperience() {

        Bundle arguments = fragment.arguments;
        Fragment fragment = new ExperienceFragment();
        fragment.setArguments(arguments);
        FragmentTransaction manager = activity.getSupportFragmentManager().beginTransaction();
        manager.setCustomAnimations(android.R.animator.fade_in, android.R.animator.fade_out,
                android.R.animator.fade_in, android.R.animator.fade_out);
        manager.add(R.id.main_content, fragment, "EXPERIENCE");
        manager.addToBackStack("ADVANCE_PROFILE");
        manager.commit();
    }

    /**
     * Adding experience has no screen; only the coming-soon dialog appears.
     */
    public void showExperienceAddDialog() {
        showComingSoonDialog(activity);
    }


    /**
     * Follows the same steps as showAward, adding LanguageSkillFragment under the tag LANG_SKILL.
     */
    public void showLanguageSkill() {
        Bundle arguments = fragment.arguments;
        Fragment fragment = new LanguageSkillFragment();
        fragment.setArguments(arguments);
        FragmentTransaction manager = activity.getSupportFragmentManager().beginTransaction();
        manager.setCustomAnimations(android.R.animator.fade_in, android.R.animator.fade_out,
                android.R.animator.fade_in, android.R.animator.fade_out);
        manager.add(R.id.main_content, fragment, "LANG_SKILL");
        manager.addToBackStack("ADVANCE_PROFILE");
        manager.commit();
    }

    public void showLanguageAddDialog() {
        showComingSoonDialog(activity);
    }

    /**
     * Follows the same steps as showAward, adding LicenseFragment under the tag LICENSE.
     */
    public void showLicense() {
        Bundle arguments = fragment.arguments;
        Fragment fragment = new LicenseFragment();
        fragment.setArguments(arguments);
        FragmentTransaction manager = activity.getSupportFragmentManager().beginTransaction();
        manager.setCustomAnimations(android.R.animator.fade_in, android.R.animator.fade_out,
                android.R.animator.fade_in, android.R.animator.fade_out);
        manager.add(R.id.main_content, fragment, "LICENSE");
        manager.addToBackStack("ADVANCE_PROFILE");
        manager.commit();
    }

    /**
     * Follows the same steps as showAward, adding PatentFragment under the tag PATENT.
     */
    public void showPatent() {
        Bundle arguments = fragment.arguments;
        Fragment fragment = new PatentFragment();
        fragment.setArguments(arguments);
        FragmentTransaction manager = activity.getSupportFragmentManager().beginTransaction();
        manager.setCustomAnimations(android.R.animator.fade_in, android.R.animator.fade_out,
                android.R.animator.fade_in, android.R.animator.fade_out);
        manager.add(R.id.main_content, fragment, "PATENT");
        manager.addToBackStack("ADVANCE_PROFILE");
        manager.commit();
    }

    /**
     * Follows the same steps as showAward, adding ProductFragment under the tag PRODUCT.
     */
    public void showProduct() {
        Bundle arguments = fragment.arguments;
        Fragment fragment = new ProductFragment();
        fragment.setArguments(arguments);
        FragmentTransaction manager = activity.getSupportFragmentManager().beginTransaction();
        manager.setCustomAnimations(android.R.animator.fade_in, android.R.animator.fade_out,
                android.R.animator.fade_in, android.R.animator.fade_out);
        manager.add(R.id.main_content, fragment, "PRODUCT");
        manager.addToBackStack("ADVANCE_PROFILE");
        manager.commit();
    }

    /**
     * Follows the same steps as showAward, adding ProjectFragment under the tag PROJECT.
     */
    public void showProject() {

        Bundle arguments = fragment.arguments;
        Fragment fragment = new ProjectFragment();
        fragment.setArguments(arguments);
        FragmentTransaction manager = activity.getSupportFragmentManager().beginTransaction();
        manager.setCustomAnimations(android.R.animator.fade_in, android.R.animator.fade_out,
                android.R.animator.fade_in, android.R.animator.fade_out);
        manager.add(R.id.main_content, fragment, "PROJECT");
        manager.addToBackStack("ADVANCE_PROFILE");
        manager.commit();
    }

    public void showProjectAddDialog() {
        showComingSoonDialog(activity);
    }


    /**
     * Follows the same steps as showAward, adding SkillFragment under the tag SKILL.
     */
    public void showSkill() {
        Bundle arguments = fragment.arguments;
        Fragment fragment = new SkillFragment();
        fragment.setArguments(arguments);
        FragmentTransaction manager = activity.getSupportFragmentManager().beginTransaction();
        manager.setCustomAnimations(android.R.animator.fade_in, android.R.animator.fade_out,
                android.R.animator.fade_in, android.R.animator.fade_out);
        manager.add(R.id.main_content, fragment, "SKILL");
        manager.addToBackStack("ADVANCE_PROFILE");
        manager.commit();
    }

    public void showSkillAddDialog() {
        showComingSoonDialog(activity);
    }

    /**
     * Recommendations, images, videos and lectures have tiles but no screens yet; like the add
     * actions above, their taps show the coming-soon dialog.
     */
    public void onRecommendationClick() {
        showComingSoonDialog(activity);
    }

    public void onImagesClick() {
        showComingSoonDialog(activity);
    }

    public void onVideoClick() {
        showComingSoonDialog(activity);
    }

    public void onLecturesClick() {
        showComingSoonDialog(activity);
    }

    /**
     * Follows the same steps as showAward, adding VolunteeringFragment under the tag VOLUNTEERING.
     */
    public void showVolunteering() {
        Bundle arguments = fragment.arguments;
        Fragment fragment = new VolunteeringFragment();
        fragment.setArguments(arguments);
        FragmentTransaction manager = activity.getSupportFragmentManager().beginTransaction();
        manager.setCustomAnimations(android.R.animator.fade_in, android.R.animator.fade_out,
                android.R.animator.fade_in, android.R.animator.fade_out);
        manager.add(R.id.main_content, fragment, "VOLUNTEERING");
        manager.addToBackStack("ADVANCE_PROFILE");
        manager.commit();
    }
}
