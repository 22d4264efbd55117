/*
 * Screen that shows one answer with its replies and lets the user reload them or long-press a
 * reply to edit or delete it. onCreateView binds the views and creates a ReplyPresenter tied to
 * the layout. It then reads the stored login to get the user id and builds a reversed list whose
 * ReplyAdapter shares the fragment's replies list. Loading waits for the enter transition: the
 * refresh gesture stays off and presenter.readArguments is not called until the slide ends. Public
 * getters hand out the bound widgets. setReplies, addReply, removeReply and updateReply forward
 * list changes to the adapter. The navigation drawer is locked closed from attach onward.
 */
package net.misaren.hit.models.main.questionandanswer.reply;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.view.ContextThemeWrapper;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.wang.avi.AVLoadingIndicatorView;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

import app.databinding.ReplyBinding;

import net.misaren.hit.models.login.LoginUser;
import net.misaren.hit.models.main.questionandanswer.answer.model.Comment;
import net.misaren.hit.models.main.rootactivity.MainActivity;
import net.misaren.hit.utility.AppPreferences;
import net.misaren.mhit.R;

public class ReplyFragment extends Fragment implements ReplyAdapter.ReplyActionListener {

    /**
     * Filled by ButterKnife.bind in onCreateView, so these fields are null before that call.
     */
    @BindView(R.id.answerer_avatar_reply)
    CircleImageView answererAvatarReply;
    @BindView(R.id.answerer_username_reply)
    TextView answererUsernameReply;
    @BindView(R.id.answer_date_reply)
    TextView answerDateReply;
    @BindView(R.id.answer_text_reply)
    TextView answerTextReply;
    @BindView(R.id.emphasis_icon_reply)
    ImageView emphasisIconReply;
    @BindView(R.id.useful_icon_reply)
    ImageView usefulIconReply;
    @BindView(R.id.attachment_icon_reply)
    ImageView attachmentIconReply;
    @BindView(R.id.reply_icon_reply)
    ImageView replyIconReply;
    @BindView(R.id.emphasis_count_reply)
    TextView emphasisCountReply;
    @BindView(R.id.useful_count_reply)
    TextView usefulCountReply;
    @BindView(R.id.attachment_count_reply)
    TextView attachmentCountReply;
    @BindView(R.id.reply_count_reply)
    TextView replyCountReply;
    @BindView(R.id.reply_progress_bar)
    AVLoadingIndicatorView replyProgressBar;
    @BindView(R.id.reply_recycler_view)
    RecyclerView replyRecyclerView;
    @BindView(R.id.refresh_reply_layout)
    SwipeRefreshLayout replyRefreshLayout;
    @BindView(R.id.leave_reply_layout)
    RelativeLayout leaveReplyLayout;
    @BindView(R.id.add_reply_image)
    ImageView addReplyImage;
    @BindView(R.id.reply_edit_text)
    EditText replyEditText;
    @BindView(R.id.reply_nested_scroll_view)
    NestedScrollView replyNestedScrollView;
    @BindView(R.id.disable_view_reply)
    View disableViewReply;
    @BindView(R.id.hide_constraint_layout_reply)
    ConstraintLayout hideConstraintLayoutReply;
    @BindView(R.id.reply_content_layout)
    LinearLayout replyContentLayout;
    @BindView(R.id.reply_count)
    TextView replyCount;
    @BindView(R.id.no_internet_layout)
    LinearLayout noInternetLayout;

    Gson gson;
    ReplyPresenter presenter;
    ReplyBinding binding;
    LoginUser loginUser;
    ReplyAdapter replyAdapter;
    /**
     * The same list instance the adapter holds. It is created in onCreateView before
     * setupRecyclerView hands it over.
     */
    List<Comment> replies;
    /**
     * userId starts empty and stays empty without a stored login, in which case onItemLongClick
     * returns before showing any menu.
     */
    String loginResponse, language, userId = "";
    View rootView;
    DrawerLayout drawerLayout;
    /**
     * Reversed, so the newest reply, at index 0, sits at the bottom.
     */
    public LinearLayoutManager layoutManager;


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Casts the host to MainActivity, so the fragment must be attached to that activity.
        // Locking the drawer closed stops the side menu from being opened over this screen.
        drawerLayout = (DrawerLayout) ((MainActivity) context).findViewById(R.id.drawer_layout);
        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
    }

    @Override
    public Animation onCreateAnimation(int transit, boolean enter, int nextAnim) {

        // Stays null for any nextAnim other than slide_in_up, so no custom Animation is supplied
        // in that case.
        Animation animation = null;

            if (nextAnim == R.anim.slide_in_up) {
                animation = AnimationUtils.loadAnimation(getActivity(), nextAnim);
                // The listener is set only on enter. Refresh is enabled and arguments are read
                // once the slide ends, so loading does not start mid-animation. An entry without
                // slide_in_up enables refresh and reads arguments at once.
                if (animation != null && enter) {
                    animation.setAnimationListener(new Animation.AnimationListener() {
                        @Override
                        public void onAnimationStart(Animation animation) {
                        }

                        @Override
                        public void onAnimationEnd(Animation animation) {
                          replyRefreshLayout.setEnabled(true);
                         // Passed as is, including null when the fragment has no arguments.
                         presenter.readArguments(getArguments());
                        }

                        @Override
                        public void onAnimationRepeat(Animation animation) {
                        }
                    });
                }
            } else if (enter) {
                replyRefreshLayout.setEnabled(true);
                presenter.readArguments(getArguments());
            }
            return animation;

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.fragment_reply, container, false);
        ButterKnife.bind(this, rootView);
        // The data-binding object wraps the same root view that ButterKnife bound, so both sets of
        // references point into one hierarchy.
        binding = ReplyBinding.bind(rootView);
        // Must exist before onCreateAnimation runs, since that callback calls readArguments on it.
        presenter = new ReplyPresenter(this);
        binding.setViewModel(presenter);
        // Must be created before setupRecyclerView, which passes this list to the adapter.
        replies = new ArrayList<>();
        gson = new Gson();
        // Kept off until the enter animation ends, or until an entry without slide_in_up.
        replyRefreshLayout.setEnabled(false);
        // Language defaults to en. Only ar switches the send icon to its ar drawable.
        language = AppPreferences.getInstance().getString("APP_LANG", "en");
        if (language.equals("ar")) {
            addReplyImage.setImageResource(R.drawable.ic_send_answer_ar);
        }

        // Order matters: loadLoginUser needs gson already created, and it fills loginUser, which
        // setupRecyclerView reads to set userId.
        loadLoginUser();
        setupRecyclerView();
        setupRefreshLayout();

        ((MainActivity) getActivity()).showBackButton(true);
        ((MainActivity) getActivity()).getMainToolbar().setTitle(getString(R.string.replies));
        return rootView;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only request code 22 with the first permission granted opens the attachment chooser. A
        // denial or an empty result array does nothing.
        if (requestCode == 22 && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            presenter.showAttachmentChooser(null, getActivity(), this);
        }
    }

    /**
     * These getters return the bound widgets and return null before onCreateView has bound them.
     */
    public NestedScrollView getReplyNestedScrollView() {
        return replyNestedScrollView;
    }

    public AVLoadingIndicatorView getReplyProgressBar() {
        return replyProgressBar;
    }

    public TextView getAnswerDateReply() {
        return answerDateReply;
    }

    public TextView getAnswerTextReply() {
        return answerTextReply;
    }

    public CircleImageView getAnswererAvatarReply() {
        return answererAvatarReply;
    }

    public TextView getAnswererUsernameReply() {
        return answererUsernameReply;
    }

    public RecyclerView getReplyRecyclerView() {
        return replyRecyclerView;
    }

    public SwipeRefreshLayout getReplyRefreshLayout() {
        return replyRefreshLayout;
    }

    public TextView getAttachmentCountReply() {
        return attachmentCountReply;
    }

    public View getDisableViewReply() {
        return disableViewReply;
    }

    public TextView getEmphasisCountReply() {
        return emphasisCountReply;
    }

    public ImageView getEmphasisIconReply() {
        return emphasisIconReply;
    }

    public ConstraintLayout getHideConstraintLayoutReply() {
        return hideConstraintLayoutReply;
    }

    public LinearLayout getNoInternetLayout() {
        return noInternetLayout;
    }

    public LinearLayout getReplyContentLayout() {
        return replyContentLayout;
    }

    public TextView getReplyCount() {
        return replyCount;
    }

    public TextView getReplyCountReply() {
        return replyCountReply;
    }

    public TextView getUsefulCountReply() {
        return usefulCountReply;
    }

    public EditText getReplyEditText() {
        return replyEditText;
    }

    public ImageView getUsefulIconReply() {
        return usefulIconReply;
    }

    /**
     * Reloads by asking the presenter for the answer again. The swipe gesture triggers this.
     */
    public void refreshReplies() {
        presenter.loadAnswer();
    }

    /**
     * Repeats the toolbar set-up from onCreateView and the drawer lock from onAttach, so they can
     * be re-applied without recreating the view.
     */
    public void restoreToolbar() {
        ((MainActivity) getActivity()).showBackButton(true);
        ((MainActivity) getActivity()).getMainToolbar().setTitle(getString(R.string.replies));
        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
    }

    public void setupRefreshLayout() {
        replyRefreshLayout.setColorSchemeResources(R.color.colorPrimary);
        // The listener is set here, but swipes only fire once the layout is enabled after the
        // enter transition.
        replyRefreshLayout.setOnRefreshListener(() -> {
            refreshReplies();
        });
    }

    private void setupRecyclerView() {

        if (loginUser != null) userId = loginUser.getUserId();
        layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setReverseLayout(true);
        replyRecyclerView.setLayoutManager(layoutManager);
        replyAdapter = new ReplyAdapter(replies, userId);
        // With nested scrolling off, the enclosing NestedScrollView does all the scrolling, which
        // is the view addReply animates.
        replyRecyclerView.setNestedScrollingEnabled(false);
        replyAdapter.setActionListener(this);

        replyRecyclerView.setAdapter(replyAdapter);
    }

    private void loadLoginUser() {
        loginResponse = AppPreferences.getInstance().getString("LOGIN_RESPONSE", null);
        if (loginResponse != null) {
            // Parses the stored login response with Gson; malformed JSON throws from fromJson.
            loginUser = gson.fromJson(loginResponse, LoginUser.class);
            loginUser.getTokenExpiresDate();
        }
    }

    @Override
    public void onItemLongClick(Comment reply, View view, int position, String userId) {
        // Builds the popup from menu_remove, which holds delete and edit items, styled by
        // popupMenuStyle.
        ContextThemeWrapper wrapper = new ContextThemeWrapper(getContext(), R.style.popupMenuStyle);
        final PopupMenu menu = new PopupMenu(wrapper, view);
        menu.getMenuInflater().inflate(R.menu.menu_remove, menu.getMenu());
        // Without a user id no menu is ever shown.
        if (userId == null || userId.isEmpty()) return;

        //check if current user own the comment
        if (userId.equals(reply.getPersonId())) {
            // The owner gets both items: delete goes to presenter.deleteComment, and edit goes to
            // startEditing with the row position.
            menu.setOnMenuItemClickListener(item -> {
                switch (item.getItemId()) {

                    case R.id.delete:
                        presenter.deleteComment(reply);
                        break;
                    case R.id.edit:
                        presenter.startEditing(reply, position);
                        break;
                }
                menu.dismiss();
                return true;
            });
            menu.show();

            //someone else's reply: only deletion is offered, and only to group moderators
        } else if (presenter.answer.getGroupId() != null && presenter.answer.getLoginUserGroupPermissions() != null) {
            menu.getMenu().removeItem(R.id.edit);
            // Delete is offered only when containsCode18 accepts the login user's group
            // permissions. Otherwise, or outside a group, no menu appears.
            if (presenter.containsCode18(presenter.answer.getLoginUserGroupPermissions())) {
                menu.setOnMenuItemClickListener(item -> {
                    switch (item.getItemId()) {
                        case R.id.delete:
                            presenter.deleteComment(reply);
                            break;
                    }
                    menu.dismiss();
                    return true;
                });
                menu.show();
            }
        }
    }

    @Override
    public void onItemClick(Comment reply, int position) {
        // Tapping a reply's name or avatar opens its author through the presenter.
        presenter.openCommentAuthor(reply);
    }

    public void addReply(Comment reply) {
        // Animates the scroll view's scrollY to the list's bottom edge over one second, because
        // that is where the reversed list shows a new reply. The bottom is read before the reply
        // is added.
        ObjectAnimator animator = ObjectAnimator.ofInt(replyNestedScrollView, "scrollY", replyRecyclerView.getBottom());
        animator.setDuration(1000);
        animator.start();

        replyAdapter.addReply(reply);
    }

    public void setReplies(List<Comment> replies) {
        // Clears first, so a reload replaces the rows instead of appending. The incoming items are
        // copied in by addAll rather than the list being kept.
        replyAdapter.clearReplies();
        replyAdapter.addReplies(replies);
    }

    public void removeReply(Comment reply) {
        replyAdapter.removeReply(reply);
    }

    public void updateReply(Comment reply, int position) {
        // position must still be the adapter index of the reply being edited.
        replyAdapter.updateReply(reply, position);
    }
}
