/*
 * Starts a poll reset when the reset entry of a popup menu is chosen. It fills the presenter's
 * shared resetParams with the room id from the fragment arguments, the message id and an isValid
 * flag, shows the progress bar, and calls the reset API with a PollResetCallback that reads this
 * listener's fields back.
 */
package net.misaren.hit.models.main.chat.conversation.rootfragment;

import android.view.MenuItem;
import android.widget.PopupMenu;

import java.util.Objects;

import net.misaren.mhit.R;

class PollResetListener implements PopupMenu.OnMenuItemClickListener {

    final ConversationPresenter presenter;
    final ChatItem chatItem;
    final int position;

    PollResetListener(ConversationPresenter presenter, ChatItem chatItem, int position) {
        this.presenter = presenter;
        this.chatItem = chatItem;
        this.position = position;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {

        if (item.getItemId() == R.id.menu_option_poll_reset) {
            // requireNonNull throws NullPointerException if the fragment arguments hold no id,
            // before any request starts; the shared map keeps its keys, so each call overwrites
            // the previous values.
            presenter.resetParams.put("roomId", Objects.requireNonNull(presenter.chatFragment.arguments.getString("id")));
            presenter.resetParams.put("id", chatItem.getId());
            presenter.resetParams.put("isValid", true);
            presenter.chatFragment.getProgressBar().smoothToShow();
            presenter.resetPollApi.resetPoll(presenter.resetParams, new PollResetCallback(this));
        }

        // Returns false for every item, including the handled one, so the click is reported as not
        // consumed.
        return false;
    }
}
