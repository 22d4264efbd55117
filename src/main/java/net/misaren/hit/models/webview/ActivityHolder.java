package net.misaren.hit.models.webview;

import androidx.fragment.app.FragmentActivity;

/**
 * This class hold the fragment's activity to can pass it to xml by databinding binding library
 *
 */

public class ActivityHolder {

    FragmentActivity activity;

    /**
     * Captured once. It is null if the fragment is not attached when this runs.
     */
    public ActivityHolder(WebViewFragment fragment) {
        activity = fragment.getActivity();
    }
}
