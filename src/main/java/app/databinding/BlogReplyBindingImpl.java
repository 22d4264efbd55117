/*
 * Connects seven views of the blog reply screen to a BlogReplyPresenter through seven
 * ClickListener objects that route to onItemClick and four LongClickListener objects that route to
 * onItemLongClick. Click and long-click ids share one sequence from 1 to 11 without overlap, so
 * each id belongs to exactly one handler. Construction maps 30 views, clears their binding tags,
 * builds the listeners and calls invalidateAll, whose bit 0x2 makes the next executeBindings
 * attach every listener. Both handlers read the presenter when the gesture happens, so a new
 * presenter from setViewModel takes effect without attaching the listeners again.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.wang.avi.AVLoadingIndicatorView;

import de.hdodenhof.circleimageview.CircleImageView;

import app.databinding.callback.ClickListener;
import app.databinding.callback.LongClickListener;

import net.misaren.hit.models.main.communication.reply.BlogReplyPresenter;

import net.misaren.mhit.R;

/**
 * Implementing both handler interfaces lets a single object receive taps and long presses, each
 * identified by the id its listener was built with.
 */
public class BlogReplyBindingImpl extends BlogReplyBinding implements ClickListener.ClickHandler, LongClickListener.LongClickHandler {
    /**
     * There are no included layouts, so mapBindings creates no nested bindings.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Maps layout view ids to slots 7 to 29 of the bindings array, for the 23 views located by id.
     * Slots 0 to 6 hold the views whose binding tags the constructor clears.
     */
    private static final SparseIntArray sViewsWithIds;

    static {

        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.no_internet_layout, 7);
        sViewsWithIds.put(R.id.refresh_blog_reply_layout, 8);
        sViewsWithIds.put(R.id.blog_reply_nested_scroll_view, 9);
        sViewsWithIds.put(R.id.hide_constraint_layout_blog_reply, 10);
        sViewsWithIds.put(R.id.blog_reply_layout, 11);
        sViewsWithIds.put(R.id.blogger__avatar_reply, 12);
        sViewsWithIds.put(R.id.blog_body_layout_reply, 13);
        sViewsWithIds.put(R.id.blog_text_reply, 14);
        sViewsWithIds.put(R.id.icons_layout, 15);
        sViewsWithIds.put(R.id.blog_attachment_icon_reply, 16);
        sViewsWithIds.put(R.id.blog_attachment_count_reply, 17);
        sViewsWithIds.put(R.id.blog_reply_icon_reply, 18);
        sViewsWithIds.put(R.id.blog_reply_count_reply, 19);
        sViewsWithIds.put(R.id.blog_date_reply, 20);
        sViewsWithIds.put(R.id.blog_reply_line, 21);
        sViewsWithIds.put(R.id.blog_reply_text_view, 22);
        sViewsWithIds.put(R.id.blog_reply_count, 23);
        sViewsWithIds.put(R.id.blog_reply_recycler_view, 24);
        sViewsWithIds.put(R.id.reply_content_layout, 25);
        sViewsWithIds.put(R.id.leave_reply_layout, 26);
        sViewsWithIds.put(R.id.reply_edit_text, 27);
        sViewsWithIds.put(R.id.disable_view_reply, 28);
        sViewsWithIds.put(R.id.reply_progress_bar, 29);
    }

    /**
     * These are tap listeners for ids 1, 2, 4, 6, 8, 10 and 11. Each is built once and reused on
     * every rebind.
     */
    private final View.OnClickListener clickListener10;
    private final View.OnClickListener clickListener2;
    private final View.OnClickListener clickListener8;
    private final View.OnClickListener clickListener4;
    private final View.OnClickListener clickListener6;
    private final View.OnClickListener clickListener11;
    private final View.OnClickListener clickListener1;
    /**
     * These are long-press listeners for ids 3, 5, 7 and 9, and they are answered by
     * onItemLongClick rather than onItemClick.
     */
    private final View.OnLongClickListener  longClickListener7;
    private final View.OnLongClickListener  longClickListener9;
    private final View.OnLongClickListener  longClickListener3;
    private final View.OnLongClickListener  longClickListener5;
    /**
     * Bit 0x1 is set by setViewModel and bit 0x2 by invalidateAll. Only bit 0x2 leads
     * executeBindings to attach listeners, and every access holds the instance lock.
     */
    private long mDirtyFlags;

    public BlogReplyBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Reserves 30 slots, covering indices 0 to 29 as cast in the private constructor.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 30, sIncludes, sViewsWithIds));
    }

    private BlogReplyBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means no observable fields are tracked, matching onFieldChange returning false.
        super(bindingComponent, root, 0
                , (ImageView) bindings[6]
                , (TextView) bindings[17]
                , (ImageView) bindings[16]
                , (ConstraintLayout) bindings[13]
                , (TextView) bindings[20]
                , (TextView) bindings[5]
                , (ImageView) bindings[4]
                , (ConstraintLayout) bindings[0]
                , (TextView) bindings[23]
                , (TextView) bindings[19]
                , (ImageView) bindings[18]
                , (ConstraintLayout) bindings[11]
                , (View) bindings[21]
                , (NestedScrollView) bindings[9]
                , (RecyclerView) bindings[24]
                , (TextView) bindings[22]
                , (TextView) bindings[14]
                , (TextView) bindings[3]
                , (ImageView) bindings[2]
                , (CircleImageView) bindings[12]
                , (TextView) bindings[1]
                , (View) bindings[28]
                , (ConstraintLayout) bindings[10]
                , (LinearLayout) bindings[15]
                , (RelativeLayout) bindings[26]
                , (View) bindings[7]
                , (SwipeRefreshLayout) bindings[8]
                , (LinearLayout) bindings[25]
                , (EditText) bindings[27]
                , (AVLoadingIndicatorView) bindings[29]
        );
        // Starts as pending, and invalidateAll at the end of the constructor replaces this value
        // with 0x2.
        this.mDirtyFlags = -1L;
        // Drops the binding tags on the seven tagged views now that each one holds its slot in the
        // bindings array.
        this.
                backArrowImageView.setTag(null);
        this.blogReplyTextView.setTag(null);
        this.blogReplyHeaderOptionsImageView.setTag(null);
        this.
                blogReplyHeaderLayout.setTag(null);
        this.replyTextView.setTag(null);
        this.heartImageView.setTag(null);
        this.
                blogReplyHeaderTitleTextView.setTag(null);
        // Records this binding on the root view so that a lookup from the root returns this
        // instance.
        setRootTag(root);

        // listeners
        this.clickListener10 = new ClickListener(this, 10);
        this.clickListener2 = new ClickListener(this, 2);
        this.clickListener8 = new ClickListener(this, 8);
        this.clickListener4 = new ClickListener(this, 4);
        this.clickListener6 = new ClickListener(this, 6);
        this.clickListener11 = new ClickListener(this, 11);
        this.clickListener1 = new ClickListener(this, 1);
        this.longClickListener7 = new LongClickListener(this, 7);
        this.longClickListener9 = new LongClickListener(this, 9);
        this.longClickListener3 = new LongClickListener(this, 3);
        this.longClickListener5 = new LongClickListener(this, 5);
        // Comes after all eleven listener fields are assigned, because the rebind it requests
        // reads them.
        invalidateAll();
    }

    @Override
    public void setViewModel(BlogReplyPresenter viewModel) {
        // The presenter is stored before flagging and notifying, so the next tap or long press
        // uses it. Null makes every gesture a no-op.
        this.viewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1;
        }
        // Tells this binding's observers that property id 1 changed.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public final void onItemClick(int clickId, View view) {

        // Ids 2 (heartImageView) and 4 (replyTextView) both call onLikeClicked, and ids 6
        // (blogReplyHeaderOptionsImageView) and 8 (blogReplyTextView) both call onEmphasisClicked.
        // Long-press ids 3, 5, 7 and 9, and any unknown id, match no case here and do nothing, as
        // does any tap when no presenter is set.
        switch (clickId) {
            case 1: {
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                BlogReplyPresenter viewModel = this.viewModel;


                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    // Reached from blogReplyHeaderTitleTextView, whose listener carries id 1.
                    viewModel.loadBlogFromComment();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                BlogReplyPresenter viewModel = this.viewModel;


                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.onLikeClicked();
                }
                break;
            }
            case 4: {
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                BlogReplyPresenter viewModel = this.viewModel;


                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.onLikeClicked();
                }
                break;
            }
            case 6: {
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                BlogReplyPresenter viewModel = this.viewModel;


                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.onEmphasisClicked();
                }
                break;
            }
            case 8: {
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                BlogReplyPresenter viewModel = this.viewModel;


                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.onEmphasisClicked();
                }
                break;
            }
            case 10: {
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                BlogReplyPresenter viewModel = this.viewModel;


                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    // Reached from backArrowImageView, whose listener carries id 10.
                    viewModel.submitReply();
                }
                break;
            }
            case 11: {
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                BlogReplyPresenter viewModel = this.viewModel;


                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    // Reached from blogReplyCommentLayout, whose listener carries id 11.
                    viewModel.refreshList();
                }
                break;
            }
        }
    }

    @Override
    public boolean hasPendingBindings() {
        // Returns true while any dirty bit remains, from a setViewModel or invalidateAll call
        // until the next executeBindings clears the flags.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This assigns the value instead of ORing it, so a waiting 0x1 becomes 0x2.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variable is dispatched by id, so the call reports the id as unhandled. The presenter
        // can only be set through setViewModel.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields exist, so field changes never cause a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are taken and reset under the lock, so a bit set concurrently during the work
        // below is kept for the next pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Bit 0x2 comes only from invalidateAll, so a pass caused solely by setViewModel attaches
        // nothing. The listeners do not need it, because they read the presenter at gesture time.
        if ((dirtyFlags & 2L) != 0) {

            this.backArrowImageView.setOnClickListener(this.clickListener10);
            this.blogReplyTextView.setOnClickListener(this.clickListener8);
            // Four views receive both a tap and a long-press listener with adjacent ids:
            // heartImageView 2 and 3, replyTextView 4 and 5, blogReplyHeaderOptionsImageView 6 and
            // 7, and blogReplyTextView 8 and 9.
            this.blogReplyTextView.setOnLongClickListener(this.longClickListener9);
            this.blogReplyHeaderOptionsImageView.setOnClickListener(this.clickListener6);
            this.blogReplyHeaderOptionsImageView.setOnLongClickListener(this.longClickListener7);
            this.replyTextView.setOnClickListener(this.clickListener4);
            this.replyTextView.setOnLongClickListener(this.longClickListener5);
            this.heartImageView.setOnClickListener(this.clickListener2);
            this.heartImageView.setOnLongClickListener(this.longClickListener3);
            this.blogReplyHeaderTitleTextView.setOnClickListener(this.clickListener1);
            this.blogReplyCommentLayout.setOnClickListener(this.clickListener11);
        }
    }

    /**
     * For ids 3, 5, 7 and 9 this returns whatever the presenter returns. It returns false when no
     * presenter is set or the id has no case.
     */
    @Override
    public final boolean onItemLongClick(int clickId, View view) {

        switch (clickId) {
            case 3: {
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                BlogReplyPresenter viewModel = this.viewModel;


                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    boolean viewModelOnLikeLongClickBooleanTrue;
                    // viewModel.showUsefulVoters()
                    viewModelOnLikeLongClickBooleanTrue = viewModel.showUsefulVoters();
                    return viewModelOnLikeLongClickBooleanTrue;
                }
                // Reached only when the presenter is null, and it leads to the final return false.
                break;
            }
            case 5: {
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                BlogReplyPresenter viewModel = this.viewModel;


                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    boolean viewModelOnLikeLongClickBooleanTrue;
                    // viewModel.showUsefulVoters()
                    viewModelOnLikeLongClickBooleanTrue = viewModel.showUsefulVoters();
                    return viewModelOnLikeLongClickBooleanTrue;
                }
                break;
            }
            case 7: {
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                BlogReplyPresenter viewModel = this.viewModel;


                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    boolean viewModelOnStatusLongClickBooleanTrue;
                    // viewModel.showEmphasisVoters()
                    viewModelOnStatusLongClickBooleanTrue = viewModel.showEmphasisVoters();
                    return viewModelOnStatusLongClickBooleanTrue;
                }
                break;
            }
            case 9: {
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                BlogReplyPresenter viewModel = this.viewModel;


                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    boolean viewModelOnStatusLongClickBooleanTrue;
                    // viewModel.showEmphasisVoters()
                    viewModelOnStatusLongClickBooleanTrue = viewModel.showEmphasisVoters();
                    return viewModelOnStatusLongClickBooleanTrue;
                }
                break;
            }
        }
        // Covers both the null-presenter breaks and any id without a case.
        return false;
    }
}
