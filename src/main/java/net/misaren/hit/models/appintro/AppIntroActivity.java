/*
 * Six-slide first-run intro. A timer restarted on each slide change advances the slides, and the
 * registration buttons of the current slide get their listeners at that point. Done and skip both
 * clear the first-run flag, open the main screen and finish. Which slide index holds each button
 * depends on whether APP_LANG is "ar". Individual and business registration go through
 * RegistrationLauncher, which cancels this activity's slideTimer.
 */
package net.misaren.hit.models.appintro;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;

import androidx.fragment.app.Fragment;

import com.github.paolorotolo.appintro.AppIntro;

import net.misaren.hit.models.main.rootactivity.MainActivity;
import net.misaren.hit.models.registration.RegistrationActivity;
import net.misaren.hit.utility.AppPreferences;
import net.misaren.mhit.R;

public class AppIntroActivity extends AppIntro {

    // timer that advances the slides automatically
    CountDownTimer slideTimer;

    /**
     * Handles the individual and business buttons and cancels slideTimer once registration starts.
     */
    RegistrationLauncher registrationLauncher;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        registrationLauncher = new RegistrationLauncher(AppIntroActivity.this);

        // Slide order matters. onSlideChanged finds the buttons by zero-based pager index, so
        // index 2 means the third layout added here.
        addSlide(SlideFragment.newInstance(R.layout.first_slide));
        addSlide(SlideFragment.newInstance(R.layout.second_slide));
        addSlide(SlideFragment.newInstance(R.layout.third_slide));
        addSlide(SlideFragment.newInstance(R.layout.fourth_slide));
        addSlide(SlideFragment.newInstance(R.layout.fifth_slide));
        addSlide(SlideFragment.newInstance(R.layout.sixth_slide));

        setSkipTextTypeface("fonts/montserrat_regular.otf");
        setDoneTextTypeface("fonts/montserrat_regular.otf");

        showSkipButton(true);
        setColorSkipButton(getResources().getColor(R.color.colorPrimary));

        setProgressButtonEnabled(true);

        setIndicatorColor(getResources().getColor(R.color.colorAccent), getResources().getColor(R.color.colorPrimary));
        setNextArrowColor(getResources().getColor(R.color.colorPrimary));

        setColorDoneText(getResources().getColor(R.color.colorPrimary));
        setSeparatorColor(getResources().getColor(R.color.colorPrimary));

        setFadeAnimation();
    }

    @Override
    protected void onDestroy() {
        // cancel slide timer, which exists only once a slide change has started it
        if (slideTimer != null)
            slideTimer.cancel();
        super.onDestroy();
    }

    @Override
    public void onDonePressed(Fragment currentFragment) {
        super.onDonePressed(currentFragment);

        // set go through app intro false
        AppPreferences preferences = AppPreferences.getInstance();
        preferences.putBoolean("IS_FIRST_TIME_TO_OPEN", false);
        preferences.apply();

        // The main screen starts before finish(), so leaving the intro lands on it.
        Intent mainActivityIntent = new Intent(getApplicationContext(), MainActivity.class);
        startActivity(mainActivityIntent);

        // cancel slide timer, which exists only once a slide change has started it
        if (slideTimer != null)
            slideTimer.cancel();

        finish();
    }

    @Override
    public void onSkipPressed(Fragment currentFragment) {
        super.onSkipPressed(currentFragment);

        // set go through app intro false
        AppPreferences preferences = AppPreferences.getInstance();
        preferences.putBoolean("IS_FIRST_TIME_TO_OPEN", false);
        preferences.apply();

        Intent mainActivityIntent = new Intent(getApplicationContext(), MainActivity.class);
        startActivity(mainActivityIntent);

        // cancel slide timer, which exists only once a slide change has started it
        if (slideTimer != null)
            slideTimer.cancel();

        finish();
    }

    @Override
    public void onSlideChanged(Fragment oldFragment, Fragment newFragment) {
        super.onSlideChanged(oldFragment, newFragment);

        // Slide changes reported while finishing are ignored, so no timer starts after done or
        // skip.
        if (this.isFinishing()) return;

        // Only one timer is kept: the previous one is cancelled before a new one replaces the
        // field, so each slide gets a fresh interval.
        if (slideTimer != null)
            slideTimer.cancel();

        // 800000 ms total, ticking every 8000 ms. Ticks arrive at about 800000, 792000 and 784000
        // ms left. The 799000 threshold lets the second tick perform the first advance, about 8 s
        // after the change.
        slideTimer = new CountDownTimer(800000L, 8000L) {
            @Override
            public void onTick(long millisUntilFinished) {
                // skip the tick fired right at start
                if (millisUntilFinished < 799000L)
                    getPager().setCurrentItem(getPager().getCurrentItem() + 1);
            }

            @Override
            public void onFinish() {

            }
        }.start();

        // A missing APP_LANG defaults to "en", so any value but "ar" takes the else branch. Arabic
        // indices are: user 1, individual 2, business 3. Otherwise they are: business 2,
        // individual 3, user 4. Listeners are attached each time the slide holding the button
        // becomes current.
        if (AppPreferences.getInstance().getString("APP_LANG", "en").equals("ar")) {

            //third page register as individual
            if (getPager().getCurrentItem() == 2) {

                findViewById(R.id.register_as_individual).setOnClickListener(view -> {
                    // The launcher is called only from listeners set after the timer is created,
                    // so slideTimer is non-null when it cancels it.
                    registrationLauncher.startRegistration(false);
                });
            }

            //second page register as user
            if (getPager().getCurrentItem() == 1) {

                findViewById(R.id.register_as_user).setOnClickListener(view -> {
                    // User registration starts RegistrationActivity directly, with REGISTER_AS -1L
                    // and no account-type load. Unlike done and skip, it does not finish this
                    // activity. The launcher uses 0L for individual and 1L for business.
                    Intent intent = new Intent(AppIntroActivity.this, RegistrationActivity.class);
                    intent.putExtra("REGISTER_AS", -1L);
                    startActivity(intent);
                    slideTimer.cancel();
                    // set go through app intro false
                    AppPreferences preferences = AppPreferences.getInstance();
                    preferences.putBoolean("IS_FIRST_TIME_TO_OPEN", false);
                    preferences.apply();
                });
            }

            //fourth page register as business
            if (getPager().getCurrentItem() == 3)
                findViewById(R.id.register_as_business).setOnClickListener(view -> registrationLauncher.startRegistration(true));

            if (getPager().getCurrentItem() != 3) {
                getPager().getCurrentItem();
            }

        } else {

            //fourth page register as individual
            if (getPager().getCurrentItem() == 3)
                findViewById(R.id.register_as_individual).setOnClickListener(v -> registrationLauncher.startRegistration(false));

            //fifth page register as user
            if (getPager().getCurrentItem() == 4) {

                // Same handling as the Arabic user button, on slide index 4.
                findViewById(R.id.register_as_user).setOnClickListener(view -> {
                    Intent intent = new Intent(AppIntroActivity.this, RegistrationActivity.class);
                    intent.putExtra("REGISTER_AS", -1L);
                    startActivity(intent);
                    slideTimer.cancel();
                    // set go through app intro false
                    AppPreferences preferences = AppPreferences.getInstance();
                    preferences.putBoolean("IS_FIRST_TIME_TO_OPEN", false);
                    preferences.apply();
                });
            }

            //third page register as business
            if (getPager().getCurrentItem() == 2)
                findViewById(R.id.register_as_business).setOnClickListener(view -> registrationLauncher.startRegistration(true));

            if (getPager().getCurrentItem() == 6) {
                getPager().getCurrentItem();
            }

            if (getPager().getCurrentItem() != 3) {
                getPager().getCurrentItem();
            }
        }
    }
}
