/*
 * RecyclerView adapter that draws one row per skill from the list it is handed. Rows hide their
 * start-date, end-date and details parts when those values are null or empty. Edit and delete
 * buttons show only when the provider id given to the constructor matches the id of the logged-in
 * user, which is read once from the stored login JSON. The add, replace, remove and clear methods
 * change that same list and then tell RecyclerView what changed. Taps on the buttons reach the
 * listener set through setOnSkillActionListener, which must be registered before any row can be
 * clicked.
 */
package net.misaren.hit.models.main.profile.skill;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;

import java.util.List;

import net.misaren.hit.models.login.LoginUser;
import net.misaren.hit.utility.AppUtils;
import com.ms.square.android.expandabletextview.ExpandableTextView;
import net.misaren.hit.utility.AppPreferences;
import net.misaren.mhit.R;

public class SkillAdapter extends RecyclerView.Adapter<SkillAdapter.SkillViewHolder> {
  /**
   * Compared with the current user's id in onBindViewHolder to decide whether a row offers edit
   * and delete.
   */
  private String providerId = "";
  /**
   * Java assignment keeps the caller's list object, so changes made here and by the caller are
   * seen by both.
   */
  private List<Skill> skills;
    private OnSkillActionListener listener;
    Gson gson;
    String loginResponse;
    /**
     * Stays null when no login response is stored, and then every row hides its edit and delete
     * buttons.
     */
    LoginUser currentUser;

  public SkillAdapter(List<Skill> skillsList, String healthcareProviderId) {
    skills = skillsList;
    providerId = healthcareProviderId;
    gson = new Gson();

    // The login JSON is read only in the constructor, so a later login change is not seen until a
    // new adapter is built.
    loginResponse = AppPreferences.getInstance().getString("LOGIN_RESPONSE", null);
    if (loginResponse != null) {
      currentUser = gson.fromJson(loginResponse, LoginUser.class);
      currentUser.getTokenExpiresDate();
    }
  }

  /**
   * Empties the shared list and redraws every row; SkillFragment.addSkills calls this before
   * adding a refreshed page.
   */
  public void clearSkills() {
    skills.clear();

    notifyDataSetChanged();
  }

  public void setOnSkillActionListener(OnSkillActionListener listener) {
        this.listener = listener;
  }

    public interface OnSkillActionListener {
        void onEditSkill(Skill skill, int position);
        void onDeleteSkill(Skill skill, int position);
    }

  @Override
  public void onBindViewHolder( SkillViewHolder skillViewHolder, int position) {
      skillViewHolder.nameText.setText(skills.get(position).getName());

      if(skills.get(position).getStartDate() != null && (! skills.get(position).getStartDate().equals(""))) {
          skillViewHolder.startDateIcon.setVisibility(View.VISIBLE);
          skillViewHolder.startDateTitle.setVisibility(View.VISIBLE);
          skillViewHolder.startDateText.setVisibility(View.VISIBLE);
          // The stored string is parsed and then formatted back with the same pattern through
          // AppUtils before display.
          skillViewHolder.startDateText.setText(AppUtils.formatDate(AppUtils.parseDate(skills.get(position).getStartDate(),"yyyy-mm-dd"), "yyyy-mm-dd"));
      }
      else {
          skillViewHolder.startDateIcon.setVisibility(View.GONE);
          skillViewHolder.startDateTitle.setVisibility(View.GONE);
          skillViewHolder.startDateText.setVisibility(View.GONE);
      }
      if(skills.get(position).getEndDate() != null && (! skills.get(position).getEndDate().equals(""))) {
          skillViewHolder.endDateIcon.setVisibility(View.VISIBLE);
          skillViewHolder.endDateTitle.setVisibility(View.VISIBLE);
          skillViewHolder.endDateText.setVisibility(View.VISIBLE);
          skillViewHolder.endDateText.setText(AppUtils.formatDate(AppUtils.parseDate(skills.get(position).getEndDate(),"yyyy-mm-dd"), "yyyy-mm-dd"));
      }
      else {
          skillViewHolder.endDateIcon.setVisibility(View.GONE);
          skillViewHolder.endDateTitle.setVisibility(View.GONE);
          skillViewHolder.endDateText.setVisibility(View.GONE);
      }
      if(skills.get(position).getDetails() != null && (!skills.get(position).getDetails().isEmpty())) {
          skillViewHolder.detailsText.setVisibility(View.VISIBLE);
          skillViewHolder.detailsTitle.setVisibility(View.VISIBLE);
          skillViewHolder.detailsIcon.setVisibility(View.VISIBLE);
          skillViewHolder.detailsText.setText(skills.get(position).getDetails());
      }
      else {
          skillViewHolder.detailsText.setVisibility(View.GONE);
          skillViewHolder.detailsTitle.setVisibility(View.GONE);
          skillViewHolder.detailsIcon.setVisibility(View.GONE);
      }

      // Both conditions must hold for the buttons to appear: a user was loaded and providerId
      // equals that user's id. Any other case hides them.
      if(currentUser != null) {
      if(providerId.equals(currentUser.getUserId())) {
          skillViewHolder.editButton.setVisibility(View.VISIBLE);
          skillViewHolder.deleteButton.setVisibility(View.VISIBLE);
      }
      else {
          skillViewHolder.editButton.setVisibility(View.GONE);
          skillViewHolder.deleteButton.setVisibility(View.GONE);
      }}
      else {
          skillViewHolder.editButton.setVisibility(View.GONE);
          skillViewHolder.deleteButton.setVisibility(View.GONE);
      }
  }

  @Override
  public SkillViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    // attachToRoot is false because RecyclerView adds the row view to the parent itself.
    View layoutView =
      LayoutInflater.from(parent.getContext()).inflate(R.layout.skill_list_item, parent, false);

    parent.getContext();

    return new SkillViewHolder(layoutView);
  }

  @Override
  public int getItemViewType(int position) {
    return super.getItemViewType(position);
  }

  /**
   * Skill does not override equals, so only the same instance is removed. If it is absent the list
   * is unchanged, but every row is still redrawn.
   */
  public void removeSkill(Skill skill) {
    skills.remove(skill);
    notifyDataSetChanged();
  }

  @Override
  public int getItemCount() {
    return skills.size();
  }

  @Override
  public long getItemId(int position) {
    return super.getItemId(position);
  }

  public void addSkill(Skill skill) {

    // Inserting at index size appends. With three skills the new one lands at index 3, and the
    // notify call reports position 3.
    skills.add(skills.size(), skill);
    notifyItemInserted(skills.size() - 1);

  }

  /**
   * Remove-then-add at the same index keeps every other position stable. position must be between
   * 0 and size-1, or remove throws. The skill is passed as a payload, but onBindViewHolder here
   * ignores payloads and rebinds the whole row.
   */
  public void replaceSkill(Skill skill, int position) {

    skills.remove(position);

    skills.add(position, skill);

    notifyItemChanged(position, skill);

  }

  public void addSkills(List<Skill> newSkills) {
    // New skills go after those already in the list, and every row is then redrawn.
    skills.addAll(newSkills);
    notifyDataSetChanged();
  }

  /**
   * Looks up each row view once and acts as the click listener for both the edit and the delete
   * button.
   */
  public class SkillViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

      private AppCompatImageView editButton;
      private AppCompatImageView deleteButton;
      private TextView nameText;
      private TextView startDateText;
      private AppCompatImageView startDateIcon;
      private AppCompatImageView endDateIcon;
      private TextView endDateTitle;
      private TextView endDateText;
      private TextView startDateTitle;
      private ExpandableTextView detailsText;
      private AppCompatImageView detailsIcon;
      private TextView detailsTitle;

    public SkillViewHolder(View itemView) {
      super(itemView);

        editButton = itemView.findViewById(R.id.edit_skill_button);
        deleteButton = itemView.findViewById(R.id.delete_skill_button);

        nameText = itemView.findViewById(R.id.skill_name);
        startDateText = itemView.findViewById(R.id.skill_start_date);
        startDateIcon = itemView.findViewById(R.id.skill_start_date_icon);
        endDateIcon = itemView.findViewById(R.id.skill_end_date_icon);
        endDateTitle = itemView.findViewById(R.id.skill_end_date_title);
        endDateText = itemView.findViewById(R.id.skill_end_date);
        startDateTitle = itemView.findViewById(R.id.skill_start_date_title);
        endDateText = itemView.findViewById(R.id.skill_end_date);
        detailsText = itemView.findViewById(R.id.skill_details);
        detailsIcon = itemView.findViewById(R.id.skill_details_icon);
        detailsTitle = itemView.findViewById(R.id.skill_details_title);

        editButton.setOnClickListener(this);
        deleteButton.setOnClickListener(this);
    }

      @Override
    public void onClick(View view) {
          // A click on a row that is being removed or laid out has no adapter position, and
          // handling it would index the list wrongly.
          if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
          int id = view.getId();
          // Only the delete and edit ids are handled; a click from any other view is ignored.
          if (id != R.id.delete_skill_button) {
              if (id == R.id.edit_skill_button) {
                  listener.onEditSkill(skills.get(getAdapterPosition()), getAdapterPosition());
              }
          } else {
              listener.onDeleteSkill(skills.get(getAdapterPosition()), getAdapterPosition());
          }
       }
  }
}
