package net.misaren.hit.utility;

import androidx.recyclerview.widget.RecyclerView;

import net.misaren.hit.models.main.chat.conversation.conversationattachment.conversationattachmentpoll.PollOptionsAdapter.OptionViewHolder;

/**
 * Relays drag and swipe events from RecyclerView to a PollSwipeListener. Only OptionViewHolder
 * instances reach onItemSwiped and onItemCleared, and other holders are ignored.
 */
public class PollSwipeCallback extends androidx.recyclerview.widget.g_2.f_2 {

    private final PollSwipeListener listener;

    public PollSwipeCallback(final PollSwipeListener listener) {
        // A null listener fails on the first event.
        this.listener = listener;
    }

    @Override
    public boolean b(final RecyclerView recyclerView, final RecyclerView.d0 viewHolder, final RecyclerView.d0 target) {
        // Always returns true, so every move is reported as accepted.
        listener.moveItem(viewHolder.l(), target.l());
        return true;
    }

    @Override
    public boolean b() {
        return false;
    }

    @Override
    public boolean c() {
        return true;
    }

    @Override
    public void a(final RecyclerView.d0 viewHolder, final int direction) {
        // A direction of 0 skips the listener, but the base call runs either way.
        if (direction != 0)
            if (viewHolder instanceof OptionViewHolder) {
                final OptionViewHolder itemViewHolder = (OptionViewHolder) viewHolder;
                listener.onItemSwiped(itemViewHolder);
            }

        super.a(viewHolder, direction);
    }

    @Override
    public void a(final RecyclerView recyclerView, final RecyclerView.d0 viewHolder) {
        // The base class runs first, then the listener.
        super.a(recyclerView, viewHolder);
        if (viewHolder instanceof OptionViewHolder) {
            final OptionViewHolder itemViewHolder = (OptionViewHolder) viewHolder;
            listener.onItemCleared(itemViewHolder);
        }
    }

    @Override
    public int c(final RecyclerView recyclerView, final RecyclerView.d0 viewHolder) {
        return androidx.recyclerview.widget.g_2.f_2.d(3, 0);
    }

    @Override
    public void b(final RecyclerView.d0 viewHolder, final int direction) {
    }


    public interface PollSwipeListener {
        void moveItem(int fromPosition, int toPosition);

        void onItemSwiped(OptionViewHolder itemViewHolder);

        void onItemCleared(OptionViewHolder itemViewHolder);
    }
}
