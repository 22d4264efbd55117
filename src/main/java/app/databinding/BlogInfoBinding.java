/*
 * Binds a blog-information fragment layout to a BlogInformationPresenter. A static table assigns
 * layout view ids to slots of the bindings array. The constructor hands the located views to the
 * superclass and builds fifteen numbered click and long-click listeners that all route back into
 * onItemClick or onItemLongClick by their number. The only mutable state is a dirty-flag word
 * guarded by the instance lock: invalidateAll, called at the end of construction, sets bit 0x2,
 * and executeBindings attaches every listener when it sees that bit. The presenter given to
 * setCommentViewModel is read at click time, so clicks before it is set do nothing.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.flexbox.FlexboxLayout;
import com.pierfrancescosoffritti.youtubeplayer.player.YouTubePlayerView;
import com.wang.avi.AVLoadingIndicatorView;

import de.hdodenhof.circleimageview.CircleImageView;

import app.databinding.callback.ClickListener;
import app.databinding.callback.LongClickListener;
import net.misaren.hit.models.main.communication.comment.BlogInformationPresenter;
import net.misaren.mhit.R;

/**
 * Serves as its own click and long-click handler, so each listener carries only this binding and a
 * source id, and the dispatch switches below map that id to a presenter call.
 */
public class BlogInfoBinding extends FragmentBlogInformationBinding implements ClickListener.ClickHandler, LongClickListener.LongClickHandler {


    /**
     * Stays null because the layout includes no other binding layouts.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps a layout view id to its slot in the bindings array filled by mapBindings. Slots 0 to 10
     * are absent here, so those views are found through their binding tags instead.
     */
    private static final SparseIntArray sViewsWithIds;
    /**
     * Each listener field is created once in the constructor and reused by every later
     * executeBindings pass; the digit is the source id passed to onItemClick or onItemLongClick.
     */
    private final View.OnClickListener mOnClickCallback2;
    private final View.OnClickListener mOnClickCallback14;
    private final View.OnLongClickListener mOnLongClickCallback10;
    private final View.OnLongClickListener mOnLongClickCallback6;
    private final View.OnClickListener mOnClickCallback15;
    private final View.OnClickListener mOnClickCallback3;
    private final View.OnClickListener mOnClickCallback11;
    private final View.OnClickListener mOnClickCallback7;
    private final View.OnClickListener mOnClickCallback12;
    private final View.OnLongClickListener mOnLongClickCallback4;
    private final View.OnLongClickListener mOnLongClickCallback8;
    private final View.OnClickListener mOnClickCallback13;
    private final View.OnClickListener mOnClickCallback1;
    private final View.OnClickListener mOnClickCallback9;
    private final View.OnClickListener mOnClickCallback5;
    /**
     * Bit 0x1 marks a new presenter and bit 0x2 marks a full invalidation. Starting at -1 sets
     * every bit, so hasPendingBindings reports true even before invalidateAll narrows the word to
     * 0x2.
     */
    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;

        // Slots run from 11 up to 53, one higher than the previous entry each time. The 54 passed
        // to mapBindings must stay one past the largest slot used here.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.no_internet_layout, 11);
        sViewsWithIds.put(R.id.blog_info_refresh_layout, 12);
        sViewsWithIds.put(R.id.blog_info_nested_scroll, 13);
        sViewsWithIds.put(R.id.hide_constraint_layout_blog_info, 14);
        sViewsWithIds.put(R.id.blog_info_attachment_layout, 15);
        sViewsWithIds.put(R.id.blog_info_youtube_fragment, 16);
        sViewsWithIds.put(R.id.blog_info_youtube_image_and_avl, 17);
        sViewsWithIds.put(R.id.blog_video_image_view, 18);
        sViewsWithIds.put(R.id.blog_video_progress_bar, 19);
        sViewsWithIds.put(R.id.blog_info_video_view, 20);
        sViewsWithIds.put(R.id.blog_player_video_view, 21);
        sViewsWithIds.put(R.id.blog_player_progress_bar, 22);
        sViewsWithIds.put(R.id.blog_info_images_layout, 23);
        sViewsWithIds.put(R.id.blog_info_image_view_pager, 24);
        sViewsWithIds.put(R.id.blog_info_view_pager_count_dots, 25);
        sViewsWithIds.put(R.id.blog_info_images_progress_bar, 26);
        sViewsWithIds.put(R.id.blog_card, 27);
        sViewsWithIds.put(R.id.blogger_layout, 28);
        sViewsWithIds.put(R.id.blogger_info_photo, 29);
        sViewsWithIds.put(R.id.blogger_info_specification, 30);
        sViewsWithIds.put(R.id.blogger_info_sub_specification, 31);
        sViewsWithIds.put(R.id.blog_info_title_text_view, 32);
        sViewsWithIds.put(R.id.blog_date, 33);
        sViewsWithIds.put(R.id.blog_info_category, 34);
        sViewsWithIds.put(R.id.blog_info_sub_category, 35);
        sViewsWithIds.put(R.id.blog_info_description, 36);
        sViewsWithIds.put(R.id.blog_info_files_icon, 37);
        sViewsWithIds.put(R.id.blog_info_files_title, 38);
        sViewsWithIds.put(R.id.blog_info_files_flex_box_layout, 39);
        sViewsWithIds.put(R.id.blog_line, 40);
        sViewsWithIds.put(R.id.blog_icons_layout, 41);
        sViewsWithIds.put(R.id.blog_answer_icon, 42);
        sViewsWithIds.put(R.id.blog_answer_count, 43);
        sViewsWithIds.put(R.id.blog_view_icon, 44);
        sViewsWithIds.put(R.id.blog_view_count, 45);
        sViewsWithIds.put(R.id.comment_text_view, 46);
        sViewsWithIds.put(R.id.comments_count, 47);
        sViewsWithIds.put(R.id.divider_view, 48);
        sViewsWithIds.put(R.id.comments_recycler_view, 49);
        sViewsWithIds.put(R.id.comment_content_layout, 50);
        sViewsWithIds.put(R.id.leave_comment_layout, 51);
        sViewsWithIds.put(R.id.comment_edit_text, 52);
        sViewsWithIds.put(R.id.blog_info_progress_bar, 53);
    }

    /**
     * Public entry point: locates all views of the root in one pass, then delegates to the private
     * constructor with the filled array.
     */
    public BlogInfoBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings returns an array of 54 entries whose indices match the slots in
        // sViewsWithIds, for example R.id.blog_card lands in bindings[27].
        this(bindingComponent, root, mapBindings(bindingComponent, root, 54, sIncludes, sViewsWithIds));
    }

    /**
     * Receives the array from mapBindings; each slot is cast to the view type the superclass
     * expects in that argument position.
     */
    private BlogInfoBinding(DataBindingComponent bindingComponent,
                            View root,
                            Object[] bindings) {
        // The argument order must match the superclass constructor exactly, because a slot passed
        // in the wrong position fails the cast or binds the wrong view. For example, bindings[27]
        // is cast to CardView and bindings[0] to ConstraintLayout.
        super(bindingComponent, root, 0
                , (ImageView) bindings[9]
                , (TextView) bindings[43]
                , (ImageView) bindings[42]
                , (CardView) bindings[27]
                , (TextView) bindings[33]
                , (TextView) bindings[6]
                , (ImageView) bindings[5]
                , (LinearLayout) bindings[41]
                , (FrameLayout) bindings[15]
                , (TextView) bindings[34]
                , (ConstraintLayout) bindings[0]
                , (TextView) bindings[36]
                , (View) bindings[10]
                , (FlexboxLayout) bindings[39]
                , (ImageView) bindings[37]
                , (TextView) bindings[38]
                , (ViewPager) bindings[24]
                , (ConstraintLayout) bindings[23]
                , (AVLoadingIndicatorView) bindings[26]
                , (NestedScrollView) bindings[13]
                , (AVLoadingIndicatorView) bindings[53]
                , (SwipeRefreshLayout) bindings[12]
                , (TextView) bindings[35]
                , (TextView) bindings[32]
                , (RelativeLayout) bindings[20]
                , (LinearLayout) bindings[25]
                , (YouTubePlayerView) bindings[16]
                , (FrameLayout) bindings[17]
                , (View) bindings[40]
                , (ProgressBar) bindings[22]
                , (PlayerView) bindings[21]
                , (ImageView) bindings[7]
                , (TextView) bindings[8]
                , (TextView) bindings[4]
                , (ImageView) bindings[3]
                , (ImageView) bindings[18]
                , (AVLoadingIndicatorView) bindings[19]
                , (TextView) bindings[45]
                , (ImageView) bindings[44]
                , (CircleImageView) bindings[29]
                , (TextView) bindings[30]
                , (TextView) bindings[31]
                , (TextView) bindings[1]
                , (ConstraintLayout) bindings[28]
                , (LinearLayout) bindings[50]
                , (EditText) bindings[52]
                , (TextView) bindings[46]
                , (TextView) bindings[47]
                , (RecyclerView) bindings[49]
                , (View) bindings[48]
                , (ConstraintLayout) bindings[14]
                , (RelativeLayout) bindings[51]
                , (AppCompatImageView) bindings[2]
                , (View) bindings[11]
        );
        // Views located through binding tags get those tags cleared here, since the tags served
        // only to find them during mapping.
        this.authorImage.setTag(null);
        this.titleText.setTag(null);
        this.bookmarkIcon.setTag(null);
        this.headerLayout.setTag(null);
        this.dividerTop.setTag(null);
        this.thumbnailIcon.setTag(null);
        this.subtitleText.setTag(null);
        this.descriptionText.setTag(null);
        this.menuIcon.setTag(null);
        this.statusText.setTag(null);
        this.backIcon.setTag(null);
        // Marks the root view as owned by this binding so the binding can later be looked up from
        // the view.
        setRootTag(root);
        // listeners
        mOnClickCallback2 = new ClickListener(this, 2);
        // Click listeners and long-click listeners share one id sequence from 1 to 15. Long-click
        // ids are 4, 6, 8 and 10, and the other eleven are click ids, which is why neither switch
        // below lists the other's ids.
        mOnClickCallback14 = new ClickListener(this, 14);
        mOnLongClickCallback10 = new LongClickListener(this, 10);
        mOnLongClickCallback6 = new LongClickListener(this, 6);
        mOnClickCallback15 = new ClickListener(this, 15);
        mOnClickCallback3 = new ClickListener(this, 3);
        mOnClickCallback11 = new ClickListener(this, 11);
        mOnClickCallback7 = new ClickListener(this, 7);
        mOnClickCallback12 = new ClickListener(this, 12);
        mOnLongClickCallback4 = new LongClickListener(this, 4);
        mOnLongClickCallback8 = new LongClickListener(this, 8);
        mOnClickCallback13 = new ClickListener(this, 13);
        mOnClickCallback1 = new ClickListener(this, 1);
        mOnClickCallback9 = new ClickListener(this, 9);
        mOnClickCallback5 = new ClickListener(this, 5);
        // Must run after every listener field is assigned, because the rebind it schedules
        // attaches those fields to the views.
        invalidateAll();
    }

    @Override
    public void setCommentViewModel(BlogInformationPresenter commentViewModel) {
        this.viewModel = commentViewModel;
        // Bit 0x1 is set under the lock so it cannot be lost against executeBindings clearing the
        // word at the same moment.
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        // executeBindings only acts on bit 0x2, so this rebind clears bit 0x1 without touching any
        // view. The new presenter still takes effect because each callback reads this.viewModel
        // when the click arrives.
        super.requestRebind();
    }

    /**
     * Dispatches every click listener by its source id. Each case reads the presenter once into a
     * local and skips the call when it is null, so a click before setCommentViewModel, or after a
     * null presenter is set, has no effect. Ids not listed fall through silently.
     */
    @Override
    public final void onItemClick(int sourceId, View callbackArg_0) {
        boolean viewModelJavaLangObjectNull = false;
        BlogInformationPresenter commentViewModel = this.viewModel;

        switch (sourceId) {
            // Id 1 is the listener attached to statusText in executeBindings.
            case 1: {
                viewModelJavaLangObjectNull = (commentViewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    commentViewModel.openAuthorProfile();
                }
                break;
            }
            // Id 2 comes from backIcon.
            case 2: {
                viewModelJavaLangObjectNull = (commentViewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    commentViewModel.showBlogMenu();
                }
                break;
            }
            // Ids 3 and 5 come from menuIcon and descriptionText and lead to the same presenter
            // call.
            case 3: {
                viewModelJavaLangObjectNull = (commentViewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    commentViewModel.onUsefulClick();
                }
                break;
            }
            case 5: {
                viewModelJavaLangObjectNull = (commentViewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    commentViewModel.onUsefulClick();
                }
                break;
            }
            // Ids 7 and 9 come from bookmarkIcon and titleText and share one presenter call.
            case 7: {
                viewModelJavaLangObjectNull = (commentViewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    commentViewModel.onEmphasisClick();
                }
                break;
            }
            case 9: {
                viewModelJavaLangObjectNull = (commentViewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    commentViewModel.onEmphasisClick();
                }
                break;
            }
            // Ids 11 and 12 come from thumbnailIcon and subtitleText, both sharing one presenter
            // call.
            case 11: {
                viewModelJavaLangObjectNull = (commentViewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    commentViewModel.shareBlog();
                }
                break;
            }
            case 12: {
                viewModelJavaLangObjectNull = (commentViewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    commentViewModel.shareBlog();
                }
                break;
            }
            // Id 13 comes from authorImage.
            case 13: {
                viewModelJavaLangObjectNull = (commentViewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    commentViewModel.onSubmitClick();
                }
                break;
            }
            // Id 14 comes from bottomLayout, the only listener target whose tag is not cleared in
            // the constructor.
            case 14: {
                viewModelJavaLangObjectNull = (commentViewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    commentViewModel.refreshBlog();
                }
                break;
            }
            // Id 15 comes from dividerTop.
            case 15: {
                viewModelJavaLangObjectNull = (commentViewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    commentViewModel.release();
                }
                break;
            }
        }
    }

    /**
     * Returns true while any dirty bit is set, including a lone 0x1 left by setCommentViewModel
     * that would not change any view.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Replaces the whole flag word with 0x2 rather than OR-ing into it, which also discards a
     * pending 0x1. That loses nothing, because a full pass covers everything.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    /**
     * Returns false for every id, so generic variable setting leaves this binding unchanged; the
     * presenter is supplied only through setCommentViewModel.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    /**
     * No observable fields are registered, so a field change never requests a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Consumes the dirty flags. With bit 0x2 it attaches all fifteen listeners; with only bit 0x1
     * it does nothing to the views.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Reading and zeroing the word under one lock means a bit set concurrently by another
        // thread is either handled in this pass or kept for the next one.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // listeners are attached only after a full invalidation
        if ((dirtyFlags & 0x2L) != 0) {
            // Attaching the same listener instances again after a later invalidateAll replaces the
            // previous listener on each view, so no view ends up with two handlers.
            this.authorImage.setOnClickListener(mOnClickCallback13);
            this.titleText.setOnClickListener(mOnClickCallback9);
            // A view given both listeners reports a click through onItemClick and a long press
            // through onItemLongClick, each with its own id, for example 9 and 10 on titleText.
            this.titleText.setOnLongClickListener(mOnLongClickCallback10);
            this.bookmarkIcon.setOnClickListener(mOnClickCallback7);
            this.bookmarkIcon.setOnLongClickListener(mOnLongClickCallback8);
            this.dividerTop.setOnClickListener(mOnClickCallback15);
            this.thumbnailIcon.setOnClickListener(mOnClickCallback11);
            this.subtitleText.setOnClickListener(mOnClickCallback12);
            this.descriptionText.setOnClickListener(mOnClickCallback5);
            this.descriptionText.setOnLongClickListener(mOnLongClickCallback6);
            this.menuIcon.setOnClickListener(mOnClickCallback3);
            this.menuIcon.setOnLongClickListener(mOnLongClickCallback4);
            this.statusText.setOnClickListener(mOnClickCallback1);
            this.backIcon.setOnClickListener(mOnClickCallback2);
            this.bottomLayout.setOnClickListener(mOnClickCallback14);
        }
    }

    /**
     * Returns whatever the presenter returns, which tells the view whether the long press was
     * consumed. It falls back to false when the presenter is null or the id is unknown, so the
     * press is then reported as not consumed.
     */
    @Override
    public final boolean onItemLongClick(int sourceId, View callbackArg_0) {
        boolean viewModelJavaLangObjectNull = false;

        switch (sourceId) {
            // Ids 4 and 6 come from menuIcon and descriptionText and share one presenter call.
            case 4: {

                BlogInformationPresenter commentViewModel = this.viewModel;


                viewModelJavaLangObjectNull = (commentViewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    return commentViewModel.openEmphasisVote();
                }
                break;
            }
            case 6: {

                BlogInformationPresenter commentViewModel = this.viewModel;


                viewModelJavaLangObjectNull = (commentViewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    return commentViewModel.openEmphasisVote();
                }
                break;
            }
            // Ids 8 and 10 come from bookmarkIcon and titleText and share one presenter call.
            case 8: {

                BlogInformationPresenter commentViewModel = this.viewModel;


                viewModelJavaLangObjectNull = (commentViewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    return commentViewModel.openUsefulVote();
                }
                break;
            }
            case 10: {

                BlogInformationPresenter commentViewModel = this.viewModel;


                viewModelJavaLangObjectNull = (commentViewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    return commentViewModel.openUsefulVote();
                }
                break;
            }
        }
        // Reached only when the presenter is null or the id is not one of 4, 6, 8 or 10.
        return false;
    }
}
