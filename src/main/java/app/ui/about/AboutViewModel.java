/*
 * Each click method passes one fixed profile link and the fragment's activity to a matching helper
 * inherited from AppActionHelper. The fragment is kept from construction on, and its activity is
 * read only when a click happens.
 */
package app.ui.about;

import net.misaren.hit.app.AppActionHelper;

/**
 * The four contact images of the about screen, each opening one of the app's social links.
 */
public class AboutViewModel extends AppActionHelper {

    private AboutFragment fragment;

    public AboutViewModel(AboutFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * The activity is fetched on each click rather than stored, so it reflects the fragment's
     * state at that moment.
     */
    public void onFirstImageClick() {
        openFacebook("https://www.facebook.com/example_app", fragment.getActivity());
    }

    public void onSecondImageClick() {
        openOfficialTwitter("https://twitter.com/example_app", fragment.getActivity());
    }

    public void onThirdImageClick() {
        openInstagram("https://www.instagram.com/example_app", fragment.getActivity());
    }

    public void onFourthImageClick() {
        openLinkedIn("https://www.linkedin.com/company/example_app", fragment.getActivity());
    }
}
