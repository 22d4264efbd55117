/*
 * Builds the bottom-sheet menu of blog actions and picks which rows to show from the flags passed
 * to configure, the item's group permissions and the stored login's expiry. The host screen calls
 * configure and its own setter before the dialog is created. onCreateDialog then binds the rows,
 * creates a BlogMenuPresenter that reads the item, position and hosts back through the getters,
 * and sets visibility. The presenter sets shared, deleted or reported when an action runs, and
 * onDismiss reads them to decide whether playback resumes.
 */
package net.misaren.hit.models.main.communication.blogmenu;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.gson.Gson;

import im.ene.toro.PlayerSelector;

import java.util.Calendar;

import app.databinding.BlogMenuChoicesBottomSheetBinding;

import net.misaren.hit.models.login.LoginUser;
import net.misaren.hit.models.main.communication.comment.BlogInformationFragment;
import net.misaren.hit.models.main.communication.rootfragment.CommunicationDetails;
import net.misaren.hit.models.main.communication.rootfragment.CommunicationFragment;
import net.misaren.hit.models.main.group.groupdetails.blogsgroupdetails.BlogsGroupDetailsFragment;
import net.misaren.hit.models.main.profile.ProfileFragment;
import net.misaren.hit.utility.AppPreferences;
import net.misaren.mhit.R;

public class BlogMenuChoicesBottomSheetFragment extends BottomSheetDialogFragment {
    BlogMenuChoicesBottomSheetBinding binding;
    BlogMenuPresenter presenter;
    /**
     * Host references: the presenter sends each action to the first non-null of communication,
     * blog information, group details and profile, while onDismiss checks blog information before
     * communication and ignores the other two.
     */
    private CommunicationFragment communicationFragment;
    private CommunicationDetails blogItem;
    private int position;
    @BindView(R.id.edit_blog_layout)
    LinearLayout editBlogLayout;
    @BindView(R.id.delete_blog_layout)
    LinearLayout deleteBlogLayout;
    @BindView(R.id.suggest_blog_layout)
    LinearLayout suggestBlogLayout;
    @BindView(R.id.report_blog_layout)
    LinearLayout reportBlogLayout;
    @BindView(R.id.share_blog_layout)
    LinearLayout shareBlogLayout;
    private BlogsGroupDetailsFragment blogsGroupDetailsFragment;
    private BlogInformationFragment blogInformationFragment;
    private String blogId;
    private boolean showOwnerOptions;
    /**
     * hideAllOptions wins over showOwnerOptions: with both true, all four rows are hidden. No
     * branch here ever hides the share row.
     */
    private boolean hideAllOptions;
    private ProfileFragment profileFragment;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        BottomSheetDialog bottomSheetDialog = (BottomSheetDialog) super.onCreateDialog(savedInstanceState);
        View contentView = View.inflate(getContext(), R.layout.fragment_blog_menu_choices_bottom_sheet, null);
        // Binding fills the five row fields, and the visibility code below uses them, so it has to
        // stay after this call.
        ButterKnife.bind(this, contentView);
        bottomSheetDialog.setContentView(contentView);
        binding = BlogMenuChoicesBottomSheetBinding.inflate(contentView);
        // The presenter copies blogItem, position and the activity in its constructor, so
        // configure must run before the dialog is built.
        presenter = new BlogMenuPresenter(this);
        binding.setBlogMenuModel(presenter);
        BottomSheetBehavior.from((View) contentView.getParent());
        if (hideAllOptions) {
            deleteBlogLayout.setVisibility(View.GONE);
            editBlogLayout.setVisibility(View.GONE);
            suggestBlogLayout.setVisibility(View.GONE);
            reportBlogLayout.setVisibility(View.GONE);
        } else if (showOwnerOptions) {
            deleteBlogLayout.setVisibility(View.VISIBLE);
            editBlogLayout.setVisibility(View.VISIBLE);
        } else {
            // Reached only when both flags are false. Delete and edit appear only for items with a
            // note, and only where the presenter allows it for the author.
            if (blogItem != null && blogItem.getNote() != null) {
                // Delete and edit are decided separately, so a permission list can allow one row
                // without the other.
                if (presenter.containsCode8(blogItem.getGroupPermissions())) {
                    deleteBlogLayout.setVisibility(View.VISIBLE);
                } else {
                    deleteBlogLayout.setVisibility(View.GONE);
                }

                if (presenter.containsCode7(blogItem.getGroupPermissions())) {
                    editBlogLayout.setVisibility(View.VISIBLE);
                } else {
                    editBlogLayout.setVisibility(View.GONE);
                }
            } else {
                deleteBlogLayout.setVisibility(View.GONE);
                editBlogLayout.setVisibility(View.GONE);
            }

        }
        // This check runs after the flag branches and can only hide rows, so it also overrides
        // showOwnerOptions. With no stored login, Gson returns null for the null string and the
        // rows chosen above stand; a login with no expiry date leaves them as well.
        String loginResponseJson = AppPreferences.getInstance().getString("LOGIN_RESPONSE", null);
        LoginUser loginResponse = new Gson().fromJson(loginResponseJson, LoginUser.class);
        if (loginResponse != null && loginResponse.getTokenExpiresDate() != null) {
            // An expired login token hides the owner actions.
            if (loginResponse.getTokenExpiresDate().getTime() <= Calendar.getInstance().getTime().getTime()) {

                deleteBlogLayout.setVisibility(View.GONE);
                editBlogLayout.setVisibility(View.GONE);
            }
        }
        return bottomSheetDialog;
    }

    /**
     * The presenter reaches the hosts, item and position through these getters; each returns null,
     * or 0 for position, until configure or the matching setter has run.
     */
    public BlogInformationFragment getBlogInformationFragment() {
        return blogInformationFragment;
    }

    public BlogsGroupDetailsFragment getBlogsGroupDetailsFragment() {
        return blogsGroupDetailsFragment;
    }

    public CommunicationDetails getBlogItem() {
        return blogItem;
    }

    public CommunicationFragment getCommunicationFragment() {
        return communicationFragment;
    }

    public int getPosition() {
        return position;
    }

    public ProfileFragment getProfileFragment() {
        return profileFragment;
    }

    public String getBlogId() {
        return blogId;
    }

    /**
     * The style is set here because it must be in place before onCreateDialog builds the dialog.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NORMAL, R.style.MyDialog);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);

        // Playback goes on only when the menu closed without an action.
        if (blogInformationFragment != null) {
            if (blogInformationFragment.getVideoPlayer() != null) {
                // Edit and suggest set none of the flags, so after either one playback resumes as
                // if the menu had just been closed.
                if (!presenter.shared && !presenter.deleted && !presenter.reported) {
                    blogInformationFragment.getVideoPlayer().play();
                }
            }

        } else if (communicationFragment != null) {
            if (!presenter.shared && !presenter.deleted && !presenter.reported) {
                communicationFragment.getBlogsRecyclerView().setPlayerSelector(PlayerSelector.DEFAULT);
            }

        }
    }

    public void setCommunicationFragment(CommunicationFragment communicationFragment) {
        this.communicationFragment = communicationFragment;
    }

    public void setBlogInformationFragment(BlogInformationFragment blogInformationFragment) {
        this.blogInformationFragment = blogInformationFragment;
    }


    /**
     * blogId is only returned by getBlogId; the flags take effect only if they are set before
     * onCreateDialog runs.
     */
    public void configure(CommunicationDetails blogItem, String blogId, String groupName, int position, boolean showOwnerOptions, boolean hideAllOptions) {
        this.blogItem = blogItem;
        this.blogId = blogId;
        this.position = position;
        this.showOwnerOptions = showOwnerOptions;
        this.hideAllOptions = hideAllOptions;

    }

    public void setBlogsGroupDetailsFragment(BlogsGroupDetailsFragment blogsGroupDetailsFragment) {
        this.blogsGroupDetailsFragment = blogsGroupDetailsFragment;
    }

    public void setProfileFragment(ProfileFragment profileFragment) {
        this.profileFragment = profileFragment;
    }
}
