/*
 * RecyclerView adapter that draws one row per group member and decides, per row, whether Leave,
 * Remove or neither is shown. The constructor parses the stored login response so onBindViewHolder
 * can spot the viewer's own row by person id. The fragment sets the admin or moderator flag from
 * the viewer's own level and registers itself as the listener. onCreateViewHolder captures the
 * Context that binding later uses for badge text. Button clicks in a MemberViewHolder are turned
 * into onLeave or onRemove calls carrying the member and its current position.
 */
package net.misaren.hit.models.main.chat.conversation.conversationgroupmembers;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

import net.misaren.hit.models.login.LoginUser;
import net.misaren.hit.utility.AppPreferences;
import net.misaren.mhit.R;

/**
 * Conversation Group Members Adapter
 **/

public class ConversationGroupMembersAdapter extends RecyclerView.Adapter<ConversationGroupMembersAdapter.MemberViewHolder> {


    private Gson gson;
    private String loginResponse;
    private LoginUser loginUser;
    /**
     * The caller's list, kept by reference: clearMembers, removeMember and addMembers change it in
     * place, so the fragment's adapterMembers list changes with it.
     */
    private List<ConversationGroupMember> members;
    private OnMemberActionListener listener;
    /**
     * Set in onCreateViewHolder and read in onBindViewHolder for the badge strings. RecyclerView
     * creates a holder before binding it, so the field is filled by the first bind.
     */
    private Context context;
    /**
     * The fragment calls setAdmin(true) when the viewer's own row has level 2 and
     * setModerator(true) when it has level 1.
     */
    private boolean isAdmin;
    private boolean isModerator;

    /**
     * loginUser stays null when no login response is stored. In that case onBindViewHolder leaves
     * both buttons' visibility untouched.
     */
    public ConversationGroupMembersAdapter(List<ConversationGroupMember> members) {
        this.members = members;
        gson = new Gson();
        loginResponse = AppPreferences.getInstance().getString("LOGIN_RESPONSE", null);
        if (loginResponse != null) {
            loginUser = gson.fromJson(loginResponse, LoginUser.class);
            loginUser.getTokenExpiresDate();
        }
    }
    public void setAdmin(boolean admin) {
        isAdmin = admin;
    }
    public void setModerator(boolean moderator) {
        isModerator = moderator;
    }

    public void clearMembers() {
        members.clear();
        this.notifyDataSetChanged();
    }

    /**
     * Removes by adapter position and animates only that row. A position outside the list makes
     * List.remove throw IndexOutOfBoundsException.
     */
    public void removeMember(int position) {
        members.remove(position);
        this.notifyItemRemoved(position);
    }


    public void setOnMemberActionListener(OnMemberActionListener listener) {
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(MemberViewHolder holder, int position) {
        holder.nameView.setText(members.get(position).getFirstName() + " " + members.get(position).getLastName());


        // Button visibility is only decided when a login user was parsed.
        if (loginUser != null) {


            // Viewer's own row: an owner (level 2) gets no buttons and so cannot leave here.
            // Levels 1 and 0 both get only Leave. Remove never appears on one's own row.
            if (members.get(position).getPersonId().equals(loginUser.getUserId())) {
                if (members.get(position).getLevel() == 2) {
                    holder.leaveButton.setVisibility(View.GONE);
                    holder.removeButton.setVisibility(View.GONE);
                } else if (members.get(position).getLevel() == 1) {
                    holder.leaveButton.setVisibility(View.VISIBLE);
                    holder.removeButton.setVisibility(View.GONE);
                } else {
                    holder.leaveButton.setVisibility(View.VISIBLE);
                    holder.removeButton.setVisibility(View.GONE);
                }
            } else {
                // Other members' rows: the admin flag shows Remove on every other row, owners
                // included. The moderator flag shows Remove on all but owner rows. Without either
                // flag, both buttons are hidden.
                if (isAdmin) {
                    holder.removeButton.setVisibility(View.VISIBLE);
                    holder.leaveButton.setVisibility(View.GONE);
                } else if (isModerator) {
                    if(members.get(position).getLevel()!=2) {
                        holder.removeButton.setVisibility(View.VISIBLE);
                        holder.leaveButton.setVisibility(View.GONE);
                    } else {
                        holder.leaveButton.setVisibility(View.GONE);
                        holder.removeButton.setVisibility(View.GONE);
                    }
                } else {
                    holder.leaveButton.setVisibility(View.GONE);
                    holder.removeButton.setVisibility(View.GONE);
                }
            }



        }
        // Badge by level: 0 hides it, 1 shows the admin string and 2 the owner string. Any other
        // value matches no case, so the badge is left as it was.
        switch (members.get(position).getLevel()) {


            case 0: {

                holder.badgeView.setVisibility(View.GONE);

                break;
            }
            case 1: {
                holder.badgeView.setVisibility(View.VISIBLE);
                holder.badgeView.setText(context.getString(R.string.admin__));
                break;
            }
            case 2: {
                holder.badgeView.setVisibility(View.VISIBLE);
                holder.badgeView.setText(context.getString(R.string.owner));
                break;
            }
        }

    }

    @Override
    public MemberViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.conversation_group_member_list_item, parent, false);
        // Stored for onBindViewHolder, which has no parent view from which to get a Context.
        context = parent.getContext();

        return new MemberViewHolder(view);
    }

    /**
     * Returns the default, so every row uses the same view type.
     */
    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    @Override
    public int getItemCount() {
        return members.size();
    }

    /**
     * Returns the default, so rows have no stable ids.
     */
    @Override
    public long getItemId(int position) {
        return super.getItemId(position);
    }

    /**
     * Appends, then refreshes the whole list. The fragment's showMembers clears the list first
     * when asked, so the result is a copy of the given list.
     */
    public void addMembers(List<ConversationGroupMember> members) {
        this.members.addAll(members);
        this.notifyDataSetChanged();
    }

    /**
     * Implemented by the fragment, which hands both actions to the presenter.
     */
    public interface OnMemberActionListener {
        void onLeave(ConversationGroupMember item, int position);

        void onRemove(ConversationGroupMember item, int position);

    }

    public class MemberViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private ConstraintLayout card;
        private CircleImageView avatarView;

        private TextView nameView;
        private TextView aboutView;
        private TextView badgeView;
        private TextView leaveButton;
        private TextView removeButton;


        /**
         * Both buttons share this holder as their click listener; onClick tells them apart by view
         * id.
         */
        public MemberViewHolder(View itemView) {
            super(itemView);
            card = itemView.findViewById(R.id.conversation_group_member_card);
            avatarView = itemView.findViewById(R.id.conversation_group_member_user_avatar);
            nameView = itemView.findViewById(R.id.conversation_group_member_user_name);
            aboutView = itemView.findViewById(R.id.conversation_group_member_user_about);
            badgeView = itemView.findViewById(R.id.conversation_group_member_badge);
            leaveButton = itemView.findViewById(R.id.conversation_group_member_leave);
            removeButton = itemView.findViewById(R.id.conversation_group_member_remove);

            leaveButton.setOnClickListener(this);
            removeButton.setOnClickListener(this);


        }


        @Override
        public void onClick(View view) {
            // A click can arrive while the row is being removed or the data reloaded. It then has
            // no position, and using NO_POSITION (-1) as an index would throw.
            if (this.getAdapterPosition() == RecyclerView.NO_POSITION) {
                return;
            }
            switch (view.getId()) {

                case R.id.conversation_group_member_leave:
                    // listener must be set before any click; the fragment sets it right after
                    // creating the adapter.
                    listener.onLeave(members.get(this.getAdapterPosition()), this.getAdapterPosition());
                    break;
                case R.id.conversation_group_member_remove:
                    listener.onRemove(members.get(this.getAdapterPosition()), this.getAdapterPosition());

                    break;

            }

        }
    }


}
