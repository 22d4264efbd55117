/*
 * Starts removal of the current user's vote on one poll option when the retract entry of a popup
 * menu is chosen. It writes the room id and option id into the presenter's shared retractParams,
 * shows the progress bar, and calls the remove-vote API with a PollRetractCallback that reads this
 * listener's fields.
 */
package net.misaren.hit.models.main.chat.conversation.rootfragment;

import android.view.MenuItem;
import android.widget.PopupMenu;

import java.util.Objects;

import net.misaren.mhit.R;

class PollRetractListener implements PopupMenu.OnMenuItemClickListener{

    final ConversationPresenter presenter;
    final PollOption option;
    final int pollIndex;
    final int optionIndex;
    final boolean showRates;

    PollRetractListener(ConversationPresenter presenter, PollOption option, int pollIndex,int optionIndex, boolean showRates) {
        this.presenter = presenter;
        this.option = option;
        this.pollIndex = pollIndex;
        this.optionIndex = optionIndex;
        this.showRates = showRates;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {

        if(item.getItemId() == R.id.menu_option_poll_retract){
            // requireNonNull throws NullPointerException if the arguments lack an id; the shared
            // map is reused, so earlier values under these keys are overwritten.
            presenter.retractParams.put("roomId", Objects.requireNonNull(presenter.chatFragment.arguments.getString("id")));
            presenter.retractParams.put("id", option.getOptionId());
            presenter.chatFragment.getProgressBar().smoothToShow();
            presenter.removePollVoteApi.removePollVote(presenter.retractParams, new PollRetractCallback(this));
        }

        // Returns false even when handled, so the click is reported as not consumed.
        return false;
    }
}
