/*
 * Captures the dialog's views once, in final fields, and replays them on every click, so one
 * instance belongs to one dialog; a dialog built again needs a new listener.
 */
package net.misaren.hit.models.main.profile;

import android.view.View;

import com.google.android.material.textfield.TextInputEditText;
import com.wang.avi.AVLoadingIndicatorView;

/**
 * Submit button of the social edit dialog: hands the seven link inputs and the dialog's busy views
 * to the owner's saveSocialLinks.
 */
class SocialInfoSaveListener implements View.OnClickListener
{
    final ProfileSectionsFragment owner;
    final TextInputEditText facebook;
    final TextInputEditText twitter;
    final TextInputEditText instagram;
    final TextInputEditText telegram;
    final TextInputEditText youtube;
    final TextInputEditText whatsApp;
    final TextInputEditText linkedIn;
    final View disableView;
    final AVLoadingIndicatorView progressBar;
    final View dialogLayout;

    /**
     * The seven link inputs share one type, so passing them in a different order still compiles
     * but silently swaps the links; the order here must match the call site.
     */
    SocialInfoSaveListener(ProfileSectionsFragment owner, TextInputEditText facebook, TextInputEditText twitter,
                           TextInputEditText instagram, TextInputEditText telegram, TextInputEditText youtube,
                           TextInputEditText whatsApp, TextInputEditText linkedIn, View disableView,
                           AVLoadingIndicatorView progressBar, View dialogLayout)
    {
        this.owner = owner;
        this.facebook = facebook;
        this.twitter = twitter;
        this.instagram = instagram;
        this.telegram = telegram;
        this.youtube = youtube;
        this.whatsApp = whatsApp;
        this.linkedIn = linkedIn;
        this.disableView = disableView;
        this.progressBar = progressBar;
        this.dialogLayout = dialogLayout;
    }

    @Override
    public void onClick(View view)
    {
        // The clicked view is passed last, after the captured fields, which keep the same order as
        // the constructor's parameters.
        owner.saveSocialLinks(facebook, twitter, instagram, telegram, youtube, whatsApp, linkedIn,
                disableView, progressBar, dialogLayout, view);
    }
}
