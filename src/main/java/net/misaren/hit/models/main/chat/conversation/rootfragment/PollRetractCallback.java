/*
 * Applies a successful removal of the current user's vote on one option to the local PollOption,
 * then redraws that rating row; on error it only hides the progress bar. The presenter, option,
 * poll and option indexes and showRates all come from the PollRetractListener that created it.
 */
package net.misaren.hit.models.main.chat.conversation.rootfragment;

import app.network.VarargsCallback;

class PollRetractCallback implements VarargsCallback {

    final PollRetractListener listener;

    PollRetractCallback(PollRetractListener listener) {
        this.listener = listener;
    }

    @Override
    public void onError(Object... objects) {
        listener.presenter.chatFragment.getProgressBar().smoothToHide();
    }

    // Removes the current user's rating from the option and recomputes its sum, count and score
    @Override
    public void onSuccess(Object... objects) {
        // Example: sum 17 over count 3 with a user rating of 7 becomes sum 10 and count 2, so
        // score 5; integer division truncates, so sum 11 over 2 also gives 5.
        int sum =  listener.option.getSum() - listener.option.getUserRating();
        listener.option.setUserRating(-1);
        listener.option.setSum(sum);
        listener.option.setCount(listener.option.getCount() - 1);

        // When the last rating is withdrawn, count is 0 and the score is set to 0 instead of
        // dividing.
        if(listener.option.getCount() != 0) {
            listener.option.setScore(sum/listener.option.getCount());
        }else{
            listener.option.setScore(0);
        }

        for(int i = 0; i < listener.option.getRaters().size(); i++){
            // Stops after the first match, so only one entry is removed; with no match the list is
            // unchanged.
            if(listener.option.getRaters().get(i).getUserId().equals(listener.presenter.loginUser.getPersonId())){
                listener.option.getRaters().remove(i);
                break;
            }
        }

        listener.presenter.chatFragment.updateRatingAt(listener.option, listener.pollIndex, listener.optionIndex, listener.showRates);
        listener.presenter.chatFragment.getProgressBar().smoothToHide();

    }
}
