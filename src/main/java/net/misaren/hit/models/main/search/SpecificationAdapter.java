/*
 * Lists Specification items as a name and a checkbox, backed by a list that the caller owns. The
 * adapter keeps the caller's reference, so clearItems and addSpecifications change that same list
 * and then redraw everything. A tap on an item's checkbox goes to the registered
 * SpecificationListener with the item, its position and the type string given at construction. The
 * adapter itself never changes an item's checked flag on a tap.
 */
package net.misaren.hit.models.main.search;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import net.misaren.mhit.R;

public class SpecificationAdapter extends RecyclerView.Adapter<SpecificationAdapter.SpecificationViewHolder> {
    private String specificationType;
    private List<Specification> specifications;
    private SpecificationListener listener;

    public interface SpecificationListener{
        public void onSpecificationClicked(Specification specification, int index, String type);
    }

    public SpecificationAdapter(List<Specification> specs, String type){
        specifications = specs;
        specificationType = type;
    }

    public void clearItems(){
        specifications.clear();
        notifyDataSetChanged();
    }

    /**
     * Resets every item's flag in the model and then redraws, so visible checkboxes pick up the
     * change; an empty list only triggers the redraw.
     */
    public void clearSelections(){
        for (int i = 0; i < specifications.size(); i++) {
            specifications.get(i).setChecked(false);
        }
        notifyDataSetChanged();
    }

    public void setListener(SpecificationListener listener){
        this.listener = listener;
    }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    @Override
    public long getItemId(int position) {
        return super.getItemId(position);
    }

    @Override
    public void onBindViewHolder(SpecificationViewHolder viewHolder, int i){
        // The checked state is set from the model on every bind because holders are recycled, and
        // a reused checkbox would otherwise keep the previous item's state.
        viewHolder.nameText.setText(specifications.get(i).getName());
        viewHolder.checkBox.setChecked(specifications.get(i).isChecked());
    }

    @Override
    public SpecificationViewHolder onCreateViewHolder(ViewGroup viewGroup, int i){
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.specification_list_item, viewGroup, false);
        viewGroup.getContext();
        return new SpecificationViewHolder(view);
    }

    @Override
    public int getItemCount(){
        return specifications.size();
    }

    public void addSpecifications(List<Specification> newSpecifications){
        specifications.addAll(newSpecifications);
        notifyDataSetChanged();
    }

    public class SpecificationViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{
        private ConstraintLayout card;
        private TextView nameText;
        private AppCompatCheckBox checkBox;

        public SpecificationViewHolder(View view){
            super(view);
            card = view.findViewById(R.id.specification_card);
            nameText = view.findViewById(R.id.specification_name);
            checkBox = view.findViewById(R.id.specification_check_box);
            // Only the checkbox is clickable; taps on the card or the name text report nothing.
            checkBox.setOnClickListener(this);
        }

        public AppCompatCheckBox getCheckBox(){
            return checkBox;
        }

        @Override
        public void onClick(View v) {
            int position = getAdapterPosition();
            // getAdapterPosition returns NO_POSITION, which is -1, while a holder is being removed
            // or after notifyDataSetChanged until the next layout; returning here keeps
            // specifications.get(-1) from being called.
            if (position == RecyclerView.NO_POSITION) {
                return;
            }
            listener.onSpecificationClicked(specifications.get(position), position, specificationType);
        }
    }
}
