/*
 * Renders language skills in a RecyclerView with names, a level label and edit and delete buttons,
 * and forwards button taps to an OnSkillActionListener. The list passed in is held by reference,
 * so the add, remove, replace and clear methods change that same list and then notify
 * RecyclerView. The buttons show only when the stored login response parses to a user whose id
 * equals the provider id given at construction. Level labels and visibility are chosen per row in
 * onBindViewHolder from the skill's level.
 */
package net.misaren.hit.models.main.profile.languageskill;

import android.content.Context;
import com.google.gson.Gson;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;


import java.util.List;

import net.misaren.hit.models.login.LoginUser;
import net.misaren.hit.utility.AppPreferences;
import net.misaren.mhit.R;

public class LanguageSkillAdapter extends RecyclerView.Adapter<LanguageSkillAdapter.LanguageSkillViewHolder> {
    /**
     * This is the same list object the fragment created, so edits here also change the fragment's
     * list.
     */
    private List<LanguageSkill> skills;
    /**
     * Taken from the parent in onCreateViewHolder. onBindViewHolder needs it for getString, which
     * works because RecyclerView creates a holder before binding it.
     */
    private Context context;
    /**
     * Compared against the logged-in user id in onBindViewHolder, with equals called on this
     * value, so it must not be null.
     */
    private String providerId = "";
    private LanguageSkillAdapter.OnSkillActionListener listener;
    Gson gson;
    LoginUser loginUser;
    String loginResponse;

    /**
     * The login response is read once here, so a login or logout after construction only takes
     * effect when a new adapter is built.
     */
    public LanguageSkillAdapter(List<LanguageSkill> languageSkills, String healthcareProviderId) {
        this.skills = languageSkills;
        this.providerId = healthcareProviderId;
        gson = new Gson();
        loginResponse = AppPreferences.getInstance().getString("LOGIN_RESPONSE", null);
        if (loginResponse != null) {
            loginUser = gson.fromJson(loginResponse, LoginUser.class);
            loginUser.getTokenExpiresDate();
        }
    }

    /**
     * Empties the shared list in place and redraws every row.
     */
    public void clearSkills() {
        this.skills.clear();
        notifyDataSetChanged();
    }

    public void setListener(OnSkillActionListener listener) {
        this.listener = listener;
    }

    @Override
    public LanguageSkillAdapter.LanguageSkillViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.language_skill_item, viewGroup, false);
        context = viewGroup.getContext();
        LanguageSkillAdapter.LanguageSkillViewHolder sectionViewHolder = new LanguageSkillAdapter.LanguageSkillViewHolder(v);
        return sectionViewHolder;
    }

    @Override
    public void onBindViewHolder(LanguageSkillAdapter.LanguageSkillViewHolder languageSkillViewHolder, int i) {
        languageSkillViewHolder.nativeName.setText(skills.get(i).getNativeName());
        languageSkillViewHolder.englishName.setText(skills.get(i).getEnglishName());
        // A negative level hides the whole level block; otherwise the switch picks the label for
        // levels 0 (native) to 6.
        if (skills.get(i).getLevel() >= 0) {
            languageSkillViewHolder.levelText.setVisibility(View.VISIBLE);
            languageSkillViewHolder.levelIcon.setVisibility(View.VISIBLE);
            languageSkillViewHolder.levelTitle.setVisibility(View.VISIBLE);
            switch (skills.get(i).getLevel()) {
                case 0:
                    languageSkillViewHolder.levelText.setText(context.getString(R.string.native_level));
                    break;
                case 1:
                    languageSkillViewHolder.levelText.setText(context.getString(R.string.beginner_level));
                    break;
                case 2:
                    languageSkillViewHolder.levelText.setText(context.getString(R.string.elemntary_level));
                    break;
                case 3:
                    languageSkillViewHolder.levelText.setText(context.getString(R.string.intermdiate_level));
                    break;
                case 4:
                    languageSkillViewHolder.levelText.setText(context.getString(R.string.upper_intermediate_level));
                    break;
                case 5:
                    languageSkillViewHolder.levelText.setText(context.getString(R.string.advanced_level));
                    break;
                case 6:
                    languageSkillViewHolder.levelText.setText(context.getString(R.string.proficient_level));
                    break;
            }

        } else {
            // All three level views are set back to GONE because a recycled holder may still be
            // VISIBLE from an earlier row.
            languageSkillViewHolder.levelText.setVisibility(View.GONE);
            languageSkillViewHolder.levelTitle.setVisibility(View.GONE);
            languageSkillViewHolder.levelIcon.setVisibility(View.GONE);
        }
        // Only the provider who owns the profile may edit or delete entries
        if (loginUser != null) {
            if (providerId.equals(loginUser.getUserId())) {
                languageSkillViewHolder.editButton.setVisibility(View.VISIBLE);
                languageSkillViewHolder.deleteButton.setVisibility(View.VISIBLE);
            } else {
                languageSkillViewHolder.editButton.setVisibility(View.GONE);
                languageSkillViewHolder.deleteButton.setVisibility(View.GONE);
            }
        } else {
            languageSkillViewHolder.editButton.setVisibility(View.GONE);
            languageSkillViewHolder.deleteButton.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    /**
     * Removes by equals. LanguageSkill does not override equals, so only the identical object is
     * matched.
     */
    public void removeSkill(LanguageSkill skill) {
        skills.remove(skill);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return skills.size();
    }

    @Override
    public long getItemId(int i) {
        return super.getItemId(i);
    }

    public void addSkill(LanguageSkill languageSkill) {
        // Inserting at index size() appends the skill. Afterwards the new row sits at size()-1,
        // for example index 4 when the list had 4 rows.
        skills.add(skills.size(), languageSkill);
        notifyItemInserted(skills.size() - 1);
    }

    /**
     * position must lie in 0..size()-1, or remove throws. Removing and then inserting at the same
     * index leaves every other row where it was.
     */
    public void replaceSkill(LanguageSkill skill, int position) {
        skills.remove(position);
        skills.add(position, skill);
        // The skill is sent as a payload, but only the two-argument onBindViewHolder is
        // overridden, so the row is rebound in full.
        notifyItemChanged(position, skill);
    }

    /**
     * Appends the batch and redraws every row, rather than notifying only the inserted range.
     */
    public void addSkills(List<LanguageSkill> languageSkills) {
        // Appends the batch after the current rows. With 3 rows and a batch of 2, the new
        // skills take indices 3 and 4.
        skills.addAll(languageSkills);
        notifyDataSetChanged();
    }

    /**
     * Looks up the row's views once and handles taps on its edit and delete buttons itself.
     */
    public class LanguageSkillViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private AppCompatImageView levelIcon, editButton, deleteButton;
        private TextView levelTitle, nativeName, englishName, levelText;

        public LanguageSkillViewHolder(View itemView) {
            super(itemView);
            levelIcon = itemView.findViewById(R.id.lang_skill_level_icon);
            levelTitle = itemView.findViewById(R.id.lang_skill_level_title);
            editButton = itemView.findViewById(R.id.edit_lang_skill_button);
            deleteButton = itemView.findViewById(R.id.delete_lang_skill_button);
            nativeName = itemView.findViewById(R.id.lang_skill_native_name);
            englishName = itemView.findViewById(R.id.lang_skill_english_name);
            levelText = itemView.findViewById(R.id.lang_skill_level);
            editButton.setOnClickListener(this);
            deleteButton.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // Ignores taps on a row whose position is pending an update or that has already been
            // removed.
            if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
            switch (v.getId()) {
                case R.id.delete_lang_skill_button:
                    // listener must be set through setListener before any tap, because it is
                    // called without a null check.
                    listener.onDeleteSkill(skills.get(getAdapterPosition()), getAdapterPosition());
                    break;
                case R.id.edit_lang_skill_button:
                    listener.onEditSkill(skills.get(getAdapterPosition()), getAdapterPosition());
                    break;
            }
        }
    }

    /**
     * Implemented by the fragment. position is the adapter position at the moment of the tap.
     */
    public interface OnSkillActionListener {

        void onDeleteSkill(LanguageSkill languageSkill, int position);

        void onEditSkill(LanguageSkill languageSkill, int position);
    }
}
