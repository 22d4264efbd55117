/*
 * Shows a comment and its replies and lets the user add, edit, delete and open replies, passing
 * each action to a BlogReplyPresenter and taking the results back through public methods.
 * onCreateView builds everything in a set order: views bound by ButterKnife and data binding, the
 * presenter set as the layout's view model, the saved login, then the list and pull-to-refresh.
 * The presenter receives the fragment's arguments only when the slide_in_up enter animation ends,
 * or at once for any other enter. It updates the screen through the getters and through
 * showReplies, scrollToReply, editReply and deleteReply, which forward to the adapter.
 */
package net.misaren.hit.models.main.communication.reply;

import android.animation.ObjectAnimator;
import android.content.Context;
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

import app.databinding.BlogReplyBinding;

import net.misaren.hit.models.login.LoginUser;
import net.misaren.hit.models.main.communication.comment.model.CommentReply;
import net.misaren.hit.models.main.rootactivity.MainActivity;
import net.misaren.hit.utility.AppPreferences;
import net.misaren.mhit.R;

public class BlogReplyFragment extends Fragment implements BlogReplyAdapter.OnReplyClickListener {
    /**
     * Created once in setupRecyclerView. Every list change below goes through it, so it must exist
     * before the presenter calls showReplies or the other update methods.
     */
    BlogReplyAdapter adapter;
    @BindView(R.id.add_reply_image)
    ImageView addReplyImage;
    @BindView(R.id.blog_body_layout_reply)
    ConstraintLayout blogBodyLayoutReply;
    @BindView(R.id.blog_date_reply)
    TextView blogDateReply;
    @BindView(R.id.blog_emphasis_count_reply)
    TextView blogEmphasisCountReply;
    @BindView(R.id.blog_emphasis_icon_reply)
    ImageView blogEmphasisIconReply;
    @BindView(R.id.blog_reply_container)
    ConstraintLayout blogReplyContainer;
    @BindView(R.id.blog_reply_count)
    TextView blogReplyCount;
    @BindView(R.id.blog_reply_count_reply)
    TextView blogReplyCountReply;
    @BindView(R.id.blog_reply_icon_reply)
    ImageView blogReplyIconReply;
    @BindView(R.id.blog_reply_layout)
    ConstraintLayout blogReplyLayout;
    @BindView(R.id.blog_reply_nested_scroll_view)
    NestedScrollView blogReplyNestedScrollView;
    @BindView(R.id.blog_reply_recycler_view)
    RecyclerView blogReplyRecyclerView;
    @BindView(R.id.blog_text_reply)
    TextView blogTextReply;
    @BindView(R.id.blog_useful_count_reply)
    TextView blogUsefulCountReply;
    @BindView(R.id.blog_useful_icon_reply)
    ImageView blogUsefulIconReply;
    @BindView(R.id.blogger__avatar_reply)
    CircleImageView bloggerAvatarReply;
    @BindView(R.id.blogger_username_reply)
    TextView bloggerUsernameReply;
    BlogReplyBinding binding;
    /**
     * Stays empty when no login is saved, and the adapter then receives the empty id.
     */
    String currentUserId = "";
    DrawerLayout drawerLayout;
    Gson gson;
    @BindView(R.id.hide_constraint_layout_blog_reply)
    ConstraintLayout hideConstraintLayoutBlogReply;
    LinearLayoutManager layoutManager;
    String language;
    /**
     * Stays null when no login response is stored; only loadLoginResponse sets it.
     */
    net.misaren.hit.models.login.LoginUser loginUser;
    String loginResponseJson;
    @BindView(R.id.no_internet_layout)
    LinearLayout noInternetLayout;
    @BindView(R.id.refresh_blog_reply_layout)
    SwipeRefreshLayout refreshBlogReplyLayout;
    @BindView(R.id.reply_content_layout)
    LinearLayout replyContentLayout;
    @BindView(R.id.disable_view_reply)
    View replyDisableView;
    @BindView(R.id.reply_edit_text)
    EditText replyEditText;
    @BindView(R.id.reply_progress_bar)
    AVLoadingIndicatorView replyProgressBar;
    /**
     * A fresh empty list made in onCreateView and passed to the adapter's constructor before any
     * reply is loaded.
     */
    List<CommentReply> replies;
    BlogReplyPresenter presenter;
    View rootView;

    /**
     * Rebuilds the user from the JSON saved under "LOGIN_RESPONSE". gson must already be created,
     * and when nothing is saved, loginUser is left as it was.
     */
    private void loadLoginResponse() {
        loginResponseJson = AppPreferences.getInstance().getString("LOGIN_RESPONSE", null);
        if (loginResponseJson != null) {
            loginUser = this.gson.fromJson(loginResponseJson, LoginUser.class);
            loginUser.getTokenExpiresDate();
        }
    }

    /**
     * Must run after loadLoginResponse, because the user id given to the adapter comes from
     * loginUser.
     */
    private void setupRecyclerView() {
        if (loginUser != null) {
            currentUserId = loginUser.getUserId();
        }
        layoutManager = new LinearLayoutManager(getContext());
        // Reverse layout puts the first item at the bottom and fills upward.
        layoutManager.setReverseLayout(true);
        blogReplyRecyclerView.setLayoutManager(layoutManager);
        adapter = new BlogReplyAdapter(replies, currentUserId);
        // The list sits inside blogReplyNestedScrollView, so scrolling is left to that outer view.
        blogReplyRecyclerView.setNestedScrollingEnabled(false);
        adapter.setListener(this);
        blogReplyRecyclerView.setAdapter(adapter);
    }

    @Override
    public void onReplyLongClick(final CommentReply model, View anchor, final int position, String userId) {
        ContextThemeWrapper wrapper = new ContextThemeWrapper(getContext(), R.style.popupMenuStyle);
        final PopupMenu menu = new PopupMenu(wrapper, anchor);
        menu.getMenuInflater().inflate(R.menu.menu_remove, menu.getMenu());
        if (userId != null && !userId.isEmpty()) {
            if (userId.equals(model.getPersonId())) {
                menu.setOnMenuItemClickListener(item -> {
                    switch (item.getItemId()) {
                        case R.id.delete:
                            presenter.deleteReply(model);
                            break;
                        case R.id.edit:
                            // The captured position goes to the presenter with the reply;
                            // editReply below takes a position in the same form and passes it to
                            // adapter.updateReply.
                            presenter.editReply(model, position);
                    }
                    // The menu is dismissed after any item, even one that matches no case, and
                    // returning true marks the click as handled.
                    menu.dismiss();
                    return true;
                });
                menu.show();
            } else if (presenter.blogComment.getGroupId() != null && presenter.blogComment.getLoginUserGroupPermissions() != null) {
                // Other users' replies can only be deleted by group moderators
                menu.getMenu().removeItem(R.id.edit);
                if (presenter.containsCode10(presenter.blogComment.getLoginUserGroupPermissions())) {
                    menu.setOnMenuItemClickListener(item -> {
                        if (item.getItemId() == R.id.delete) {
                            presenter.deleteReply(model);
                        }
                        menu.dismiss();
                        return true;
                    });
                    menu.show();
                }
            }
        }
    }

    public RelativeLayout getReplyInputLayout() {
        // Looked up by id on each call rather than bound, so it returns null if the layout has no
        // view with that id.
        return rootView.findViewById(R.id.leave_reply_layout);
    }

    public void deleteReply(CommentReply model) {
        adapter.removeReply(model);
    }

    public TextView getBlogEmphasisCountReply() {
        return blogEmphasisCountReply;
    }

    public ImageView getBlogEmphasisIconReply() {
        return blogEmphasisIconReply;
    }

    public ConstraintLayout getBlogReplyContainer() {
        return blogReplyContainer;
    }

    public TextView getBlogReplyCount() {
        return blogReplyCount;
    }

    public TextView getBlogReplyCountReply() {
        return blogReplyCountReply;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must be MainActivity, because the context is cast to it. Locking the drawer
        // closed keeps it from being swiped open over this screen.
        drawerLayout = ((MainActivity) context).findViewById(R.id.drawer_layout);
        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
    }

    public NestedScrollView getBlogReplyNestedScrollView() {
        return blogReplyNestedScrollView;
    }


    public RecyclerView getBlogReplyRecyclerView() {
        return blogReplyRecyclerView;
    }

    public TextView getBlogTextReply() {
        return blogTextReply;
    }

    public TextView getBlogUsefulCountReply() {
        return blogUsefulCountReply;
    }

    public ImageView getBlogUsefulIconReply() {
        return blogUsefulIconReply;
    }

    public CircleImageView getBloggerAvatarReply() {
        return bloggerAvatarReply;
    }

    public TextView getBloggerUsernameReply() {
        return bloggerUsernameReply;
    }

    public ConstraintLayout getHideConstraintLayoutBlogReply() {
        return hideConstraintLayoutBlogReply;
    }

    @Override
    public Animation onCreateAnimation(int transit, boolean enter, int nextAnim) {
        Animation anim = null;
        // For any other transition this returns null and no listener is set. An entry without
        // slide_in_up calls handleArguments at once.
        if (nextAnim == R.anim.slide_in_up) {
            anim = AnimationUtils.loadAnimation(getActivity(), nextAnim);
            if (anim != null && enter) {
                // Load the replies only once the enter animation has finished
                anim.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationEnd(Animation anim) {
                        // Relies on refreshBlogReplyLayout and presenter already being set by
                        // onCreateView.
                        refreshBlogReplyLayout.setEnabled(true);
                        presenter.handleArguments(getArguments());
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {
                    }

                    @Override
                    public void onAnimationStart(Animation animation) {
                    }
                });
            }
        } else if (enter) {
            refreshBlogReplyLayout.setEnabled(true);
            presenter.handleArguments(getArguments());
        }
        return anim;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the view to its container
        // itself.
        rootView = inflater.inflate(R.layout.fragment_blog_reply, container, false);
        ButterKnife.bind(this, rootView);
        // ButterKnife and data binding both bind the same rootView. The binding then takes the
        // presenter as its view model, so the presenter must be built before setViewModel.
        binding = BlogReplyBinding.bind(rootView);
        presenter = new BlogReplyPresenter(this);
        binding.setViewModel(presenter);
        // gson and replies must be set here, before loadLoginResponse and setupRecyclerView use
        // them.
        gson = new Gson();
        replies = new ArrayList<>();
        // Defaults to "en" when no language is saved. Only "ar" swaps the send icon; any other
        // value keeps the layout's icon.
        language = AppPreferences.getInstance().getString("APP_LANG", "en");
        if (language.equals("ar")) {
            addReplyImage.setImageResource(R.drawable.ic_send_answer_ar);
        }
        loadLoginResponse();
        setupRecyclerView();
        setupRefreshLayout();
        ((MainActivity) getActivity()).showBackButton(true);
        ((MainActivity) getActivity()).getMainToolbar().setTitle(getString(R.string.replies));
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Locks the drawer again on every resume, not only on attach, so returning to this screen
        // keeps it shut.
        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
    }

    public LinearLayout getNoInternetLayout() {
        return noInternetLayout;
    }

    public SwipeRefreshLayout getRefreshBlogReplyLayout() {
        return refreshBlogReplyLayout;
    }

    public LinearLayout getReplyContentLayout() {
        return replyContentLayout;
    }

    public View getReplyDisableView() {
        return replyDisableView;
    }

    public EditText getReplyEditText() {
        return replyEditText;
    }

    public AVLoadingIndicatorView getReplyProgressBar() {
        return replyProgressBar;
    }

    public void reloadReplies() {
        // Hides the offline notice before reloading. This is also the pull-to-refresh action set
        // in setupRefreshLayout.
        noInternetLayout.setVisibility(View.GONE);
        presenter.loadBlogDetails();
    }

    public void lockDrawerAndShowTitle() {
        ((MainActivity) getActivity()).showBackButton(true);
        ((MainActivity) getActivity()).getMainToolbar().setTitle(getString(R.string.replies));
        // Repeats the toolbar steps from onCreateView together with the drawer lock from onResume.
        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
    }

    public void setupRefreshLayout() {
        refreshBlogReplyLayout.setColorSchemeResources(R.color.colorPrimary);
        refreshBlogReplyLayout.setOnRefreshListener(this::reloadReplies);
    }

    public void editReply(CommentReply reply, int position) {
        adapter.updateReply(reply, position);
    }

    public TextView getBlogDateReply() {
        return blogDateReply;
    }

    @Override
    public void onReplyClick(CommentReply model, int position) {
        // A plain tap opens the reply's author through the presenter; position is not used.
        presenter.openReplyAuthor(model);
    }

    public void scrollToReply(CommentReply reply) {
        // Animates the outer view's scrollY to the recycler's bottom over 1000 ms. The target is
        // read before addReply runs, so it is the bottom as it was before the new row.
        ObjectAnimator objectAnimator = ObjectAnimator.ofInt(blogReplyNestedScrollView, "scrollY",
                new int[]{blogReplyRecyclerView.getBottom()});
        objectAnimator.setDuration(1000).start();
        adapter.addReply(reply);
    }


    public void showReplies(List<CommentReply> replies) {
        // Clears first, so the given list replaces what is shown rather than adding to it.
        adapter.clearReplies();
        adapter.addReplies(replies);
    }

}
