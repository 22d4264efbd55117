/*
 * Shows a bottom-sheet menu of actions on one research item and decides which rows are visible
 * before it appears. The caller passes the item and its flags through setResearchData and sets a
 * host fragment through one of the setters. onCreateDialog then binds the views and builds a
 * ResearchMenuPresenter, which reads those values back through the getters, and applies the
 * visibility rules. The presenter runs the row actions and reports them to the host.
 */
package net.misaren.hit.models.main.research.researchmenu;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.gson.Gson;

import java.util.Calendar;

import app.databinding.ResearchMenuChoicesBottomSheetBinding;

import net.misaren.hit.models.login.LoginUser;
import net.misaren.hit.models.main.group.groupdetails.researchgroupdetails.ResearchGroupDetailsFragment;
import net.misaren.hit.models.main.research.researchinforamtion.ResearchInformationFragment;
import net.misaren.hit.models.main.research.rootfragment.Research;
import net.misaren.hit.models.main.research.rootfragment.ResearchFragment;
import net.misaren.hit.utility.AppPreferences;
import net.misaren.mhit.R;

public class ResearchMenuChoicesBottomSheetFragment extends BottomSheetDialogFragment {

    /**
     * A new presenter is built each time onCreateDialog runs, and it takes its own copies of the
     * item and position at that moment.
     */
    ResearchMenuPresenter presenter;
    private ResearchFragment researchFragment;
    private ResearchGroupDetailsFragment groupDetailsFragment;
    private ResearchInformationFragment researchInformationFragment;
    private Research researchItem;
    private String selectedId;
    private int researchPosition;
    private boolean isOwner;
    /**
     * When true, the edit, delete, suggest and report rows are hidden, whatever the ownership or
     * tags.
     */
    private boolean readOnly;
    @BindView(R.id.edit_research_layout)
    LinearLayout editResearchLayout;
    @BindView(R.id.delete_research_layout)
    LinearLayout deleteResearchLayout;
    @BindView(R.id.suggest_research_layout)
    LinearLayout suggestResearchLayout;
    @BindView(R.id.report_research_layout)
    LinearLayout reportResearchLayout;
    @BindView(R.id.share_research_layout)
    LinearLayout shareResearchLayout;
    /**
     * The inflated view is bound a second time through data binding, so the layout's viewModel
     * variable refers to the presenter.
     */
    ResearchMenuChoicesBottomSheetBinding binding;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The superclass builds the dialog, and the cast relies on BottomSheetDialogFragment
        // returning a BottomSheetDialog.
        BottomSheetDialog dialog = (BottomSheetDialog) super.onCreateDialog(savedInstanceState);
        View view = View.inflate(getContext(), R.layout.fragment_research_menu_choices_bottom_sheet, null);
        // Fills the @BindView fields from the inflated view; the visibility code below needs them
        // to be non-null.
        ButterKnife.bind(this, view);
        dialog.setContentView(view);
        binding = ResearchMenuChoicesBottomSheetBinding.bind(view);
        // The presenter constructor reads researchItem and researchPosition now, so
        // setResearchData must have been called before the dialog is created.
        presenter = new ResearchMenuPresenter(this);
        binding.setViewModel(presenter);
        BottomSheetBehavior.from((View) view.getParent());
        // Only the share row keeps its layout default here; the read-only case skips every
        // ownership and tag check.
        if (readOnly){
            deleteResearchLayout.setVisibility(View.GONE);
            editResearchLayout.setVisibility(View.GONE);
            suggestResearchLayout.setVisibility(View.GONE);
            reportResearchLayout.setVisibility(View.GONE);
        }else {

            // An owner sees edit and delete without any tag check. The login check further down
            // can still hide them.
            if (isOwner) {
                deleteResearchLayout.setVisibility(View.VISIBLE);
                editResearchLayout.setVisibility(View.VISIBLE);
            } else {
                // A non-owner gets edit or delete only when the item has a group id and its tag
                // ids pass the matching presenter check. Without a group id both stay hidden.
                if (researchItem != null && researchItem.getGroupId()!=null){
                    if (presenter.containsCode13(researchItem.getTagIds())) {
                        deleteResearchLayout.setVisibility(View.VISIBLE);
                    } else {
                        deleteResearchLayout.setVisibility(View.GONE);
                    }
                    if (presenter.containsCode12(researchItem.getTagIds())) {
                        editResearchLayout.setVisibility(View.VISIBLE);
                    } else {
                        editResearchLayout.setVisibility(View.GONE);
                    }
                }else {
                    deleteResearchLayout.setVisibility(View.GONE);
                    editResearchLayout.setVisibility(View.GONE);
                }
            }

        }
        // Reads the stored login JSON. With nothing stored, fromJson returns null for the null
        // string, and the expiry check is skipped, leaving the rows as set above.
        String loginInfo = AppPreferences.getInstance().getString("LOGIN_RESPONSE", null);
        LoginUser loginUser = new Gson().fromJson(loginInfo, LoginUser.class);
        // This runs after every rule above and overrides them, so even an owner or a read-write
        // item loses edit and delete. Because the test is <=, an expiry time exactly equal to now
        // already counts as expired.
        if (loginUser != null && loginUser.getTokenExpiresDate() != null) {
            // an expired session may not edit or delete
            if (loginUser.getTokenExpiresDate().getTime()<=Calendar.getInstance().getTime().getTime()){
                deleteResearchLayout.setVisibility(View.GONE);
                editResearchLayout.setVisibility(View.GONE);
            }
        }
        return dialog;
    }

    public ResearchFragment getResearchFragment() {
        return researchFragment;
    }

    public int getResearchPosition() {
        return researchPosition;
    }

    public ResearchGroupDetailsFragment getGroupDetailsFragment() {
        return groupDetailsFragment;
    }

    public ResearchInformationFragment getResearchInformationFragment() {
        return researchInformationFragment;
    }

    public Research getResearchItem() {
        return researchItem;
    }

    public String getSelectedId() {
        return selectedId;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Applies the dialog style in onCreate, which runs before onCreateDialog builds the dialog
        // that uses it.
        setStyle(BottomSheetDialogFragment.STYLE_NORMAL, R.style.MyDialog);
    }

    public void setResearchFragment(ResearchFragment researchFragment) {
        this.researchFragment = researchFragment;
    }

    public void setResearchInformationFragment(ResearchInformationFragment researchInformationFragment) {
        this.researchInformationFragment = researchInformationFragment;
    }

    /**
     * Sets the data that onCreateDialog and the presenter read. The userId argument is accepted
     * but not stored.
     */
    public void setResearchData(Research researchItem, String selectedId, String userId, int researchPosition, boolean isOwner, boolean readOnly) {
        this.researchItem = researchItem;
        this.selectedId = selectedId;
        this.researchPosition = researchPosition;
        this.isOwner = isOwner;
        this.readOnly = readOnly;
    }

    public void setGroupDetailsFragment(ResearchGroupDetailsFragment groupDetailsFragment) {
        this.groupDetailsFragment = groupDetailsFragment;
    }

}
