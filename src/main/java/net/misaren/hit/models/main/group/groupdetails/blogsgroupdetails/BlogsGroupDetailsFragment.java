/*
 * Shows one group's blogs in a scrolling list that can play media, and turns each row action from
 * BlogListAdapter into a presenter call or a screen pushed over R.id.main_content. onCreateView
 * binds the views, builds the presenter, reads the stored login and then sets up the list. The
 * first page and later pages come from presenter.loadBlogs and return through showBlogs. Opening a
 * blog records that row in the selected fields and hasPendingBlog, and restoreState later either
 * drops the row or reloads it. Playback is stopped by setting the container's PlayerSelector to
 * NONE when another screen or sheet opens, and resumed with DEFAULT.
 */
package net.misaren.hit.models.main.group.groupdetails.blogsgroupdetails;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.wang.avi.AVLoadingIndicatorView;

import im.ene.toro.PlayerSelector;
import im.ene.toro.widget.Container;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import app.databinding.FragmentBlogsGroupDetailsBinding;

import net.misaren.hit.models.login.LoginUser;
import net.misaren.hit.models.main.communication.blogmenu.BlogMenuChoicesBottomSheetFragment;
import net.misaren.hit.models.main.communication.comment.BlogInformationFragment;
import net.misaren.hit.models.main.communication.rootfragment.BlogListAdapter;
import net.misaren.hit.models.main.communication.rootfragment.CommunicationDetails;
import net.misaren.hit.models.main.questionandanswer.askquestion.AskQuestionRequest;
import net.misaren.hit.models.vote.VoteFragment;
import net.misaren.hit.utility.AppConstants;
import net.misaren.hit.utility.AppPreferences;
import net.misaren.hit.utility.AppUtils;
import net.misaren.mhit.R;

public class BlogsGroupDetailsFragment extends Fragment
        implements BlogListAdapter.OnBlogActionListener {


    /**
     * Data binding over the same root view that ButterKnife binds; its view model is the
     * presenter.
     */
    FragmentBlogsGroupDetailsBinding binding;
    View rootView;
    BlogsGroupDetailsPresenter presenter;
    String loginResponse;
    Gson gson;
    /**
     * Parsed from the stored LOGIN_RESPONSE JSON in onCreateView; it stays null when nothing is
     * stored, and onMoreClicked and setupRecycler treat that as a signed-out user.
     */
    LoginUser loginInfo;
    /**
     * Token expiry taken from loginInfo; onMoreClicked compares it with the current time to decide
     * whether the session is still valid.
     */
    Date loginDate;
    @BindView(R.id.blogs_group_details_main_content) CoordinatorLayout blogsGroupDetailsMainContent;
    @BindView(R.id.blogs_group_details_recycler_view) Container blogsGroupDetailsRecyclerView;
    BlogListAdapter adapter;
    /**
     * Backing list handed to the adapter; it must be assigned before setupRecycler runs.
     */
    List<CommunicationDetails> blogs;
    /**
     * selectedBlog, selectedPosition and selectedBlogId describe the row last opened through
     * onItemClicked or onCommentClicked, for use by restoreState.
     */
    CommunicationDetails selectedBlog;
    int selectedPosition;
    String selectedBlogId;
    @BindView(R.id.no_internet_layout) LinearLayout noInternetLayout;
    @BindView(R.id.no_data_layout) LinearLayout noDataLayout;
    @BindView(R.id.blogs_group_details_disable_view) View blogsGroupDetailsDisableView;
    @BindView(R.id.blogs_group_details_progress_bar) AVLoadingIndicatorView blogsGroupDetailsProgressBar;
    /**
     * Set when a blog screen is opened and cleared by restoreState, so each opening leads to at
     * most one remove or reload of the recorded row.
     */
    boolean hasPendingBlog = false;


    /**
     * There are three cases. A login whose token expires after now opens the menu sheet with the
     * last flag false. An expired login shows the login dialog and returns before any sheet is
     * shown or playback is stopped. No stored login opens the sheet with the last flag true. The
     * sheet is given this fragment so it can call back into it.
     */
    @Override
    public void onMoreClicked(CommunicationDetails model, View view, int position, boolean isBlogOwner) {

        BlogMenuChoicesBottomSheetFragment blogMenuChoicesBottomSheetFragment = new BlogMenuChoicesBottomSheetFragment();
        blogMenuChoicesBottomSheetFragment.setBlogsGroupDetailsFragment(this);

        if (loginInfo != null) {
            if (loginDate.getTime() > Calendar.getInstance().getTime().getTime()) {
                blogMenuChoicesBottomSheetFragment.configure(model, null, null, position,
                        isBlogOwner, false);
            } else {
                presenter.showLoginDialog(getContext());
                return;
            }
        } else {
            blogMenuChoicesBottomSheetFragment.configure(model, null, null, position,
                    isBlogOwner, true);
        }

        // The sheet is shown only while attached to an activity, but playback is stopped either
        // way.
        if (getActivity() != null) {
            blogMenuChoicesBottomSheetFragment.show(getActivity().getSupportFragmentManager(), blogMenuChoicesBottomSheetFragment.getTag());
        }
        blogsGroupDetailsRecyclerView.setPlayerSelector(PlayerSelector.NONE);
    }

    /**
     * Records the row before navigating so that restoreState knows which row to remove or refresh.
     */
    @Override
    public void onItemClicked(CommunicationDetails model, int position) {

        hasPendingBlog = true;
        selectedPosition = position;
        selectedBlogId = model.getId();
        selectedBlog = model;

        blogsGroupDetailsRecyclerView.setPlayerSelector(PlayerSelector.NONE);

        // The blog screen gets the id and IS_FROM_GROUPS true as arguments. It is added over
        // R.id.main_content rather than replacing it, so this fragment and its list stay in place
        // underneath, and the back stack entry "GROUPS" lets Back remove it.
        Fragment fragment = new BlogInformationFragment();
        Bundle args = new Bundle();
        args.putString("BlogId", model.getId());
        args.putBoolean("IS_FROM_GROUPS", true);
        fragment.setArguments(args);
        if (getActivity() != null) {
            getActivity().getSupportFragmentManager();
            FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();

            transaction.setCustomAnimations(android.R.animator.fade_in, android.R.animator.fade_out,
                    android.R.animator.fade_in, android.R.animator.fade_out);

            transaction.add(R.id.main_content, fragment, "BLOG_INFO");
            transaction.addToBackStack("GROUPS");
            transaction.commit();
        }
    }

    /**
     * Opens the vote screen for this blog with both counts; it differs from onEmphasisLongClicked
     * only in VOTE_TYPE, which is 0 here and 1 there.
     */
    @Override
    public void onUsefulLongClicked(CommunicationDetails model, int position) {

        Bundle args = new Bundle();
        args.putString("itemId", model.getId());
        args.putInt("ITEM_TYPE", 2);
        args.putInt("VOTE_TYPE", 0);
        args.putLong("USEFUL_COUNT", model.getUsefulCount());
        args.putLong("EMPHASIS_COUNT", model.getEmphasisCount());
        Fragment fragment = new VoteFragment();
        fragment.setArguments(args);

        if (getActivity() != null) {
            getActivity().getSupportFragmentManager();
            FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();

            // Slide animations are used for the vote screen, while the blog screen fades in and
            // out.
            transaction.setCustomAnimations(R.anim.slide_out_right, R.anim.slide_in_right,
                    R.anim.slide_in_left, R.anim.slide_out_left);

            transaction.add(R.id.main_content, fragment, "VOTE");
            transaction.addToBackStack("GROUPS");
            transaction.commit();
        }
    }

    @Override
    public void onEmphasisLongClicked(CommunicationDetails model, int position) {

        Bundle args = new Bundle();
        args.putString("itemId", model.getId());
        args.putInt("ITEM_TYPE", 2);
        args.putInt("VOTE_TYPE", 1);
        args.putLong("EMPHASIS_COUNT", model.getEmphasisCount());
        args.putLong("USEFUL_COUNT", model.getUsefulCount());
        Fragment fragment = new VoteFragment();
        fragment.setArguments(args);

        if (getActivity() != null) {
            getActivity().getSupportFragmentManager();
            FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();

            transaction.setCustomAnimations(R.anim.slide_out_right, R.anim.slide_in_right,
                    R.anim.slide_in_left, R.anim.slide_out_left);

            transaction.add(R.id.main_content, fragment, "VOTE");
            transaction.addToBackStack("GROUPS");
            transaction.commit();
        }
    }

    /**
     * The login check and the network call happen in the presenter; this fragment only passes the
     * row, its position and the progress and disable views.
     */
    @Override
    public void onEmphasisClicked(CommunicationDetails model, int position) {
        presenter.toggleBlogLikeIfLoggedIn(getActivity(), this,
                model, position, blogsGroupDetailsProgressBar, blogsGroupDetailsDisableView);
    }

    @Override
    public void onUsefulClicked(CommunicationDetails model, int position) {
        presenter.likeBlogIfLoggedIn(getActivity(), this,
                model, position, blogsGroupDetailsProgressBar, blogsGroupDetailsDisableView);
    }

    /**
     * Same bookkeeping and navigation as onItemClicked, except that playback is not stopped first.
     */
    @Override
    public void onCommentClicked(CommunicationDetails model, int position) {
        hasPendingBlog = true;
        selectedPosition = position;
        selectedBlogId = model.getId();
        selectedBlog = model;

        Fragment fragment = new BlogInformationFragment();
        Bundle args = new Bundle();
        args.putString("BlogId", model.getId());
        args.putBoolean("IS_FROM_GROUPS", true);
        fragment.setArguments(args);
        if (getActivity() != null) {
            getActivity().getSupportFragmentManager();
            FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();

            transaction.setCustomAnimations(android.R.animator.fade_in, android.R.animator.fade_out,
                    android.R.animator.fade_in, android.R.animator.fade_out);

            transaction.add(R.id.main_content, fragment, "BLOG_INFO");
            transaction.addToBackStack("GROUPS");
            transaction.commit();
        }
    }

    /**
     * Precondition: blogs is assigned. With no stored login, the adapter gets a null user id.
     * The first page is requested before the scroll listener is attached.
     */
    public void setupRecycler() {

        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        blogsGroupDetailsRecyclerView.setLayoutManager(layoutManager);

        adapter = new BlogListAdapter(blogs, loginInfo != null ? loginInfo.getUserId() : null, this);
        adapter.setListener(this);

        blogsGroupDetailsRecyclerView.setAdapter(adapter);

        // The first page is requested with refresh true, which resets the presenter's paging and
        // shows the progress bar.
        presenter.loadBlogs(true);

        blogsGroupDetailsRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // dy is positive only when scrolling down, so upward scrolls never trigger paging.
                if (dy > 0) {
                    int visibleItemCount = layoutManager.getChildCount();
                    int totalItemCount = layoutManager.getItemCount();
                    int firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();

                    // Load the next page when close to the end of the list
                    if ((visibleItemCount + firstVisibleItemPosition) >= totalItemCount - 15) {
                        // The offline layout is hidden before every attempt; the presenter shows
                        // it again if the request fails while the list is empty.
                        noInternetLayout.setVisibility(View.GONE);
                        presenter.loadBlogs(false);
                    }
                }
            }
        });
    }

    /**
     * Only the position is used; the adapter removes whatever row sits there.
     */
    public void removeBlogAt(CommunicationDetails receivedModel, int position) {
        adapter.removeItem(position);
    }

    /**
     * Replaces the row at position with a freshly loaded model; presenter.loadBlogComments calls
     * this.
     */
    public void updateBlog(CommunicationDetails model, int position) {
        adapter.updateItem(model, position);
    }

    /**
     * Order matters here. ButterKnife must fill the view fields first. After that, presenter,
     * loginInfo and blogs must all exist before setupRecycler, which builds the adapter and
     * requests the first page.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.fragment_blogs_group_details, container, false);
        ButterKnife.bind(this, rootView);
        binding = FragmentBlogsGroupDetailsBinding.bind(rootView);

        presenter = new BlogsGroupDetailsPresenter(this);
        binding.setViewModel(presenter);

        // A stored login is parsed once here; a signed-out user leaves loginInfo and loginDate
        // null.
        gson = new Gson();
        loginResponse = AppPreferences.getInstance().getString("LOGIN_RESPONSE", null);
        if (loginResponse != null) {
            loginInfo = gson.fromJson(loginResponse, LoginUser.class);
            loginDate = loginInfo.getTokenExpiresDate();
        }
        blogs = new ArrayList<>();
        setupRecycler();

        return rootView;
    }

    /**
     * Request code 22 is the one the presenter's downloadWithPermission uses. Only the first
     * result is checked here, and downloadWithPermission checks both storage permissions again
     * before downloading.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        switch (requestCode) {
            case 22:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    presenter.downloadWithPermission();
                }
                break;
        }
    }

    /**
     * This can run before onCreateView, while the container is still null, hence the checks.
     * Becoming visible resumes playback and gives the list focus; becoming hidden stops playback.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        if (isVisibleToUser) {
            if (blogsGroupDetailsRecyclerView != null && blogsGroupDetailsRecyclerView.getPlayerSelector() != null) {
                blogsGroupDetailsRecyclerView.setPlayerSelector(PlayerSelector.DEFAULT);
                blogsGroupDetailsRecyclerView.requestFocus();
            }
        } else {
            if (blogsGroupDetailsRecyclerView != null && blogsGroupDetailsRecyclerView.getPlayerSelector() != null) {
                blogsGroupDetailsRecyclerView.setPlayerSelector(PlayerSelector.NONE);
            }
        }
    }

    @Override
    public void onFileClicked(AskQuestionRequest model, int position) {
        presenter.openAttachment(model, position);
    }

    public LinearLayout getNoInternetLayout() {
        return noInternetLayout;
    }

    public LinearLayout getNoDataLayout() {
        return noDataLayout;
    }

    @Override
    public void onReloadClicked(CommunicationDetails model, int position) {
        presenter.loadBlogImages(getActivity(), blogsGroupDetailsRecyclerView, model, position);
    }

    /**
     * Codes 0 to 3 map to edit, remove, suggest and report; the last two share reportBlog and
     * differ only in the string passed. Any other code does nothing.
     */
    public void handleMenuOption(int option, CommunicationDetails model, int position) {

        switch (option) {

            case 0:
                presenter.editBlog(getActivity(), this, model);
                break;

            case 1:
                presenter.removeBlogItem(getActivity(), this, model, position, blogsGroupDetailsProgressBar);
                break;

            case 2:
                presenter.reportBlog(getActivity(), this, model, "SUGGEST");
                break;

            case 3:
                presenter.reportBlog(getActivity(), this, model, "REPORT");
                // Report Blog
                break;
        }
    }

    @Override
    public void onUserClicked(CommunicationDetails model, int position) {

        if (model.getUserId().equals("00000000-0000-0000-0000-000000000000")) {

        } else {
            presenter.showProfilePreviewDialog(model.getUserId(), this, blogsGroupDetailsProgressBar,
                    blogsGroupDetailsDisableView);
        }
    }

    public AVLoadingIndicatorView getProgressBar() {
        return blogsGroupDetailsProgressBar;
    }

    public Container getRecyclerView() {
        return blogsGroupDetailsRecyclerView;
    }

    @Override
    public void onAttachmentsClicked(CommunicationDetails model) {
        presenter.loadBlogAttachments(getActivity(), this, model, blogsGroupDetailsProgressBar, blogsGroupDetailsDisableView);
    }

    /**
     * Acts on the row recorded by onItemClicked or onCommentClicked. If the shared BLOG_REMOVED
     * preference is set, that row is removed and the flag is reset so a later return doesn't
     * remove another row; otherwise the blog is fetched again to refresh its row.
     */
    public void restoreState() {

        if (hasPendingBlog) {
            hasPendingBlog = false;
            if (AppPreferences.getInstance().getBoolean("BLOG_REMOVED", false)) {
                removeBlogAt(selectedBlog, selectedPosition);
                AppPreferences temp = AppPreferences.getInstance();
                temp.putBoolean("BLOG_REMOVED", false);
                temp.apply();
            } else {
                presenter.loadBlogComments(selectedBlogId, selectedPosition);
            }
        }

        // Playback resumes in every case, even without a pending blog.
        if (blogsGroupDetailsRecyclerView != null && blogsGroupDetailsRecyclerView.getPlayerSelector() != null) {
            blogsGroupDetailsRecyclerView.setPlayerSelector(PlayerSelector.DEFAULT);
        }
    }

    /**
     * A refresh clears the list first so the new first page replaces it; later pages are appended.
     * An empty receivedBlogs with fetchFresh true leaves the list empty.
     */
    public void showBlogs(List<CommunicationDetails> receivedBlogs, boolean fetchFresh) {
        if (fetchFresh) {
            adapter.clear();
        }
        adapter.addItems(receivedBlogs, "NORMAL_SEARCH");
    }

    @Override
    public void onShareClicked(CommunicationDetails model) {
        // The shared link is AppConstants.BLOG_URL_PREFIX followed by the blog id.
        AppUtils.shareText(AppConstants.BLOG_URL_PREFIX + model.getId(), getActivity());
    }

    /**
     * The presenter uses this as the parent view when it starts a download.
     */
    public CoordinatorLayout getMainContent() {
        return blogsGroupDetailsMainContent;
    }
}
