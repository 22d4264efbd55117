package net.misaren.hit.models.main.pendinglist;

import androidx.fragment.app.FragmentActivity;

import net.misaren.hit.app.AppActionHelper;

/**
 * Keeps the fragment's activity, taken in the constructor, which PendingListFragment calls from
 * onCreateView.
 */
public class PendingListPresenter extends AppActionHelper {

    private FragmentActivity activity;

    public PendingListPresenter(PendingListFragment fragment) {
        activity = fragment.getActivity();
    }

    /**
     * Called when the screen shows again: takes the fragment's current activity.
     */
    public void attachFragment(PendingListFragment fragment) {
        activity = fragment.getActivity();
    }

}
