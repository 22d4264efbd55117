/*
 * Shows a list of PermissionItem objects as check boxes, binding each row's name and checked state
 * from its item. checkAll and uncheckAll change every item and redraw the list. A tap on a box
 * first copies the box's state into its item and then calls the listener, so the listener always
 * sees the updated item.
 */
package net.misaren.hit.models.main.group.groupaction;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import net.misaren.mhit.R;

/**
 * Lists the permissions of a member dialog, one check box per permission. A tap updates the
 * item's checked state and then tells the listener, which reads the box through the holder.
 */
public class GroupPermissionAdapter extends RecyclerView.Adapter<GroupPermissionAdapter.PermissionViewHolder> {

    /**
     * addPermissions appends to this list, so reloading needs clearPermissions first or rows are
     * duplicated.
     */
    private List<PermissionItem> permissions;
    private OnPermissionClickListener listener;

    public GroupPermissionAdapter() {
        permissions = new ArrayList<>();
    }

    public void setOnPermissionClickListener(OnPermissionClickListener listener) {
        this.listener = listener;
    }

    public void addPermissions(List<PermissionItem> items) {
        permissions.addAll(items);
        notifyDataSetChanged();
    }

    public void clearPermissions() {
        permissions.clear();
        notifyDataSetChanged();
    }

    public void checkAll() {
        for (PermissionItem item : permissions) {
            item.setChecked(true);
        }
        notifyDataSetChanged();
    }

    public void uncheckAll() {
        for (PermissionItem item : permissions) {
            item.setChecked(false);
        }
        notifyDataSetChanged();
    }

    @Override
    public PermissionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.group_permission_list_item, parent, false);
        return new PermissionViewHolder(view);
    }

    @Override
    public void onBindViewHolder(PermissionViewHolder holder, int position) {
        PermissionItem item = permissions.get(position);
        holder.checkBox.setText(item.getName());
        // Setting the state here doesn't reach the listener, because the holder listens for
        // clicks, not for checked-state changes.
        holder.checkBox.setChecked(item.isChecked());
    }

    @Override
    public int getItemCount() {
        return permissions.size();
    }

    public class PermissionViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private AppCompatCheckBox checkBox;

        public PermissionViewHolder(View itemView) {
            super(itemView);
            checkBox = itemView.findViewById(R.id.group_permission_check_box);
            checkBox.setOnClickListener(this);
        }

        public AppCompatCheckBox getCheckBox() {
            return checkBox;
        }

        @Override
        public void onClick(View v) {
            int position = getAdapterPosition();
            // NO_POSITION comes from a holder whose row was removed or is waiting for layout;
            // updating an item then could hit the wrong index.
            if (position == RecyclerView.NO_POSITION) {
                return;
            }
            // The model is updated before the listener call so that a later rebind keeps the tap.
            permissions.get(position).setChecked(checkBox.isChecked());
            if (listener != null) {
                listener.onPermissionClicked(permissions.get(position), position);
            }
        }
    }

    public interface OnPermissionClickListener {
        void onPermissionClicked(PermissionItem permissionItem, int position);
    }
}
