/*
 * Shows the poll options as editable rows in a RecyclerView and keeps the backing list in step
 * with row edits, removals and drag moves. Each row's view holder passes text changes, remove
 * clicks and drag-handle touches to an OptionListener. In this code that listener is the poll
 * fragment, which hands them to the presenter. As the PollSwipeListener, the adapter reorders the
 * list in moveItem. A position counter lets the entry animation play once for each newly reached
 * position.
 */
package net.misaren.hit.models.main.chat.conversation.conversationattachment.conversationattachmentpoll;

import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import net.misaren.hit.utility.PollSwipeCallback;
import net.misaren.mhit.R;

public class PollOptionAdapter extends RecyclerView.Adapter<PollOptionAdapter.OptionViewHolder> implements PollSwipeCallback.PollSwipeListener {


    /**
     * Set by setListener; every holder callback calls it, so it must be set before rows are bound.
     */
    private OptionListener listener;


    /**
     * The same list instance the fragment passed in; the presenter reads and changes it directly
     * too.
     */
    public ArrayList<PollOption> options;
    /**
     * Highest position already animated; -1 means none, so position 0 animates on its first bind.
     */
    private int lastPosition = -1;
    /**
     * Captured in onCreateViewHolder and used by animateItem to load the animation.
     */
    private Context context;

    public interface OptionListener {

        void onOptionRemoved(int pos);

        void onOptionTouch(View v, MotionEvent event, int pos);

        void onOptionTextChanged(CharSequence charSequence, int start, int before, int count, int pos);

        void afterTextChanged(Editable s);

        void beforeTextChanged(CharSequence s, int start,
                               int count, int after);

    }

    public PollOptionAdapter(ArrayList<PollOption> options) {
        this.options = options;
    }

    public ArrayList<PollOption> getOptions() {
        return options;
    }

    public class OptionViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener,
            View.OnTouchListener, TextWatcher {

        private EditText editText;
        private ImageView removeButton;
        private ImageView dragHandle;
        View itemView;

        public OptionViewHolder(View v) {
            super(v);

            // Looks up the row's handle, field and remove button once per holder and registers the
            // holder as the listener for each.
            dragHandle = (ImageView) v.findViewById(R.id.poll_list_button_drag_and_drop);
            editText = (EditText) v.findViewById(R.id.poll_list_edit_text_option);
            removeButton = (ImageView) v.findViewById(R.id.poll_list_button_remove);

            itemView = v;
            editText.setOnClickListener(OptionViewHolder.this);
            removeButton.setOnClickListener(OptionViewHolder.this);
            dragHandle.setOnTouchListener(OptionViewHolder.this);
            // The watcher is added once per holder and stays with the row as it is rebound to
            // other positions; it finds its option through getAdapterPosition.
            editText.addTextChangedListener(OptionViewHolder.this);

        }

        @Override
        public void afterTextChanged(Editable s) {
            listener.afterTextChanged(s);
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {
            listener.beforeTextChanged(s, start, count, after);
        }

        @Override
        public void onClick(View view) {
            // Only the remove button is handled; clicks on the text field match no case.
            switch (view.getId()) {
                case R.id.poll_list_button_remove:
                    listener.onOptionRemoved(getAdapterPosition());
                    break;

            }
        }

        @Override
        public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
            // The position is read when the text changes, so after moves or removals the text goes
            // to whichever option the row now shows.
            listener.onOptionTextChanged(charSequence, start, before, count, getAdapterPosition());

        }

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            listener.onOptionTouch(v, event, getAdapterPosition());
            // Returning false leaves the event unconsumed, so the handle's own touch handling
            // still runs.
            return false;
        }
    }

    public void removeOption(int pos) {
        options.remove(pos);
        notifyItemRemoved(pos);
        // Removing position 2 sets lastPosition to 1, so rows bound at 2 or later play the entry
        // animation again.
        lastPosition = pos - 1;
    }

    public void addOption(PollOption option) {
        // Adds only while the list holds at most ten entries; the new row goes at the end and is
        // announced at that index.
        if (options.size() <= 10) {
            options.add(options.size(), option);
            notifyItemInserted(options.size() - 1);
        }
    }

    public void setListener(OptionListener listener) {
        this.listener = listener;
    }


    /**
     * The field gets its option's text, so a reused row shows no other option's text. The text
     * watcher then writes that same text back to the option at this position.
     */
    @Override
    public void onBindViewHolder(OptionViewHolder holder, int position) {
        holder.editText.setText(options.get(position).getText());
        animateItem(holder.itemView, position);
    }

    @Override
    public OptionViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        // Rows are inflated without attaching to the parent, as RecyclerView requires.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.poll_list_item, parent, false);
        context = parent.getContext();
        return new OptionViewHolder(v);
    }


    private void animateItem(View viewToAnimate, int position) {

        // Positions at or below lastPosition, such as rows scrolled back into view, are shown
        // without animation.
        if (position > lastPosition) {
            Animation animation = AnimationUtils.loadAnimation(context, R.anim.sacle_zero_to_full_vertical);
            viewToAnimate.startAnimation(animation);
            lastPosition = position;
        }
    }


    @Override
    public int getItemViewType(int position) {
        // Every row uses the default view type.
        return super.getItemViewType(position);
    }


    @Override
    public void moveItem(int fromPosition, int toPosition) {
        // Removes and then reinserts, which shifts the items in between: moving 0 to 2 in [A, B,
        // C] gives [B, C, A].
        options.add(toPosition, options.remove(fromPosition));
        notifyItemMoved(fromPosition, toPosition);
    }

    @Override
    public void onItemCleared(OptionViewHolder viewHolder) {
        // Resets the row's background to white.
        viewHolder.itemView.setBackgroundColor(Color.WHITE);
    }

    @Override
    public void onItemSwiped(OptionViewHolder holder) {

    }

    @Override
    public int getItemCount() {
        return options.size();
    }
}
