/*
 * Relays ItemTouchHelper events on a poll-option list to a PollSwipeListener. Moves pass adapter
 * positions, while picking up and releasing an OptionViewHolder trigger onItemSwiped and
 * onItemCleared. Long-press dragging is turned off.
 */
package net.misaren.hit.utility;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import net.misaren.hit.models.main.chat.conversation.conversationattachment.conversationattachmentpoll.PollOptionAdapter.OptionViewHolder;

public class PollSwipeCallback extends ItemTouchHelper.Callback {

    private final PollSwipeListener listener;

    public PollSwipeCallback(final PollSwipeListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean onMove(final RecyclerView recyclerView, final RecyclerView.ViewHolder viewHolder, final RecyclerView.ViewHolder target) {
        // Positions are adapter positions read during the drag; returning true tells
        // ItemTouchHelper the move happened, so the listener must reorder its data to match.
        listener.moveItem(viewHolder.getAdapterPosition(), target.getAdapterPosition());
        return true;
    }

    @Override
    public boolean isLongPressDragEnabled() {
        return false;
    }

    @Override
    public boolean isItemViewSwipeEnabled() {
        return true;
    }

    @Override
    public void onSelectedChanged(final RecyclerView.ViewHolder viewHolder, final int direction) {
        // The second argument is the action state; any non-zero value means a drag or swipe has
        // begun on this holder.
        if (direction != 0)
            if (viewHolder instanceof OptionViewHolder) {
                final OptionViewHolder itemViewHolder = (OptionViewHolder) viewHolder;
                listener.onItemSwiped(itemViewHolder);
            }

        super.onSelectedChanged(viewHolder, direction);
    }

    @Override
    public void clearView(final RecyclerView recyclerView, final RecyclerView.ViewHolder viewHolder) {
        // Runs after the interaction ends; the super call resets the view before the listener is
        // told.
        super.clearView(recyclerView, viewHolder);
        if (viewHolder instanceof OptionViewHolder) {
            final OptionViewHolder itemViewHolder = (OptionViewHolder) viewHolder;
            listener.onItemCleared(itemViewHolder);
        }
    }

    @Override
    public int getMovementFlags(final RecyclerView recyclerView, final RecyclerView.ViewHolder viewHolder) {
        // Drag flags 3 are UP (1) plus DOWN (2); swipe flags 0 grant no swipe direction, so a
        // swipe gesture does not reach onSwiped.
        return ItemTouchHelper.Callback.makeMovementFlags(3, 0);
    }

    @Override
    public void onSwiped(final RecyclerView.ViewHolder viewHolder, final int direction) {
    }


    public interface PollSwipeListener {
        void moveItem(int fromPosition, int toPosition);

        void onItemSwiped(OptionViewHolder itemViewHolder);

        void onItemCleared(OptionViewHolder itemViewHolder);
    }
}
