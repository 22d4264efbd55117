/*
 * Handles the server reply to a poll reset started by PollResetListener, reaching the presenter,
 * fragment, item and row position through that listener's fields. On success it clears every
 * option in place and redraws the message row. On either outcome it hides the progress bar the
 * listener showed.
 */
package net.misaren.hit.models.main.chat.conversation.rootfragment;

import java.util.ArrayList;

import app.network.VarargsCallback;

class PollResetCallback implements VarargsCallback {

    final PollResetListener listener;

    PollResetCallback(PollResetListener listener) {
        this.listener = listener;
    }

    @Override
    public void onError(Object... objects) {
        listener.presenter.chatFragment.getProgressBar().smoothToHide();
    }

    // Clears raters and all rating totals of every option in the poll
    @Override
    public void onSuccess(Object... objects) {
        // getOptions() must be non-null here; the options are edited in place, so updateMessageAt
        // redraws this same ChatItem at the stored position.
        for (int i = 0; i < listener.chatItem.getOptions().size(); i++) {
            listener.chatItem.getOptions().get(i).setRaters(new ArrayList<PollVote>());
            listener.chatItem.getOptions().get(i).setScore(0);
            // -1 restores the not-rated state, which the adapter draws as zero stars.
            listener.chatItem.getOptions().get(i).setUserRating(-1);
            listener.chatItem.getOptions().get(i).setSum(0);
            listener.chatItem.getOptions().get(i).setCount(0);
        }

        listener.presenter.chatFragment.updateMessageAt(listener.chatItem, listener.position);
        listener.presenter.chatFragment.getProgressBar().smoothToHide();
    }
}
