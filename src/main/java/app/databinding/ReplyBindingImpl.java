/*
 * Binds the reply screen layout to a ReplyPresenter through ten click listeners and four
 * long-click listeners. Each listener carries a source id and calls back onItemClick or
 * onItemLongClick on this binding. Those methods switch on the id and forward to the presenter
 * stored by setViewModel, doing nothing when it is null. executeBindings attaches all fourteen
 * listeners only when bit 0x2 from invalidateAll is set. The 0x1 bit from setViewModel changes no
 * view, because the presenter is read at click time. The dirty flags shared by these methods are
 * guarded by synchronized(this).
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.databinding.callback.ClickListener;
import app.databinding.callback.LongClickListener;
import net.misaren.hit.models.main.questionandanswer.reply.ReplyPresenter;
import net.misaren.mhit.R;

public class ReplyBindingImpl extends ReplyBinding implements ClickListener.ClickHandler, LongClickListener.LongClickHandler {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Maps the 20 views that carry no binding expression to slots 10 through 29; slots 0 to 9
        // are filled from binding tags.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.no_internet_layout, 10);
        sViewsWithIds.put(R.id.refresh_reply_layout, 11);
        sViewsWithIds.put(R.id.reply_nested_scroll_view, 12);
        sViewsWithIds.put(R.id.hide_constraint_layout_reply, 13);
        sViewsWithIds.put(R.id.reply_layout, 14);
        sViewsWithIds.put(R.id.answerer_avatar_reply, 15);
        sViewsWithIds.put(R.id.answer_body_layout_reply, 16);
        sViewsWithIds.put(R.id.answer_text_reply, 17);
        sViewsWithIds.put(R.id.icons_layout, 18);
        sViewsWithIds.put(R.id.reply_icon_reply, 19);
        sViewsWithIds.put(R.id.reply_count_reply, 20);
        sViewsWithIds.put(R.id.answer_date_reply, 21);
        sViewsWithIds.put(R.id.reply_text_view, 22);
        sViewsWithIds.put(R.id.reply_count, 23);
        sViewsWithIds.put(R.id.reply_line, 24);
        sViewsWithIds.put(R.id.reply_recycler_view, 25);
        sViewsWithIds.put(R.id.reply_content_layout, 26);
        sViewsWithIds.put(R.id.leave_reply_layout, 27);
        sViewsWithIds.put(R.id.reply_edit_text, 28);
        sViewsWithIds.put(R.id.reply_progress_bar, 29);
    }

    /**
     * Each listener's number equals the source id passed to its constructor and the case it
     * reaches in onItemClick or onItemLongClick.
     */
    @Nullable
    private final android.view.View.OnClickListener clickListener4;
    @Nullable
    private final android.view.View.OnClickListener clickListener2;
    @Nullable
    private final android.view.View.OnClickListener clickListener14;
    @Nullable
    private final android.view.View.OnClickListener clickListener12;
    @Nullable
    private final android.view.View.OnClickListener clickListener10;
    @Nullable
    private final android.view.View.OnClickListener clickListener8;
    @Nullable
    private final android.view.View.OnClickListener clickListener6;
    @Nullable
    private final android.view.View.OnClickListener clickListener13;
    @Nullable
    private final android.view.View.OnLongClickListener longClickListener3;
    @Nullable
    private final android.view.View.OnClickListener clickListener11;
    @Nullable
    private final android.view.View.OnClickListener clickListener1;
    @Nullable
    private final android.view.View.OnLongClickListener longClickListener9;
    @Nullable
    private final android.view.View.OnLongClickListener longClickListener7;
    @Nullable
    private final android.view.View.OnLongClickListener longClickListener5;

    @Override
    public void setViewModel(@Nullable ReplyPresenter viewModel) {
        // update the viewModel
        this.mViewModel = viewModel;
        // set the dirty flag to force the system to re-render properties after setting the viewModel
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // notify Change Registry and Listeners that there is a new viewModel
        notifyPropertyChanged(1);
        // ask the binding to re-render all guarded @{ ... } expressions
        super.requestRebind();
    }

    // callback function for OnClickListener
    @Override
    public final void onItemClick(int sourceId , android.view.View callbackArg_0) {
        // The same flag is reused by every case; it only records a null test of mViewModel made
        // just before the call.
        boolean viewModelsafeUnboxViewModelDefaultE = false;
        switch(sourceId) {
            // Source 1 is attached to titleText.
            case 1: {
                viewModelsafeUnboxViewModelDefaultE = (mViewModel) != (null);
                if (viewModelsafeUnboxViewModelDefaultE) {
                    mViewModel.openAuthorProfile();
                }
                break;
            }
            // Sources 2 (menuIcon) and 4 (statusText) both lead to onLikeClick, yet each id needs
            // its own case to be handled at all.
            case 2: {
                viewModelsafeUnboxViewModelDefaultE = (mViewModel) != (null);
                if (viewModelsafeUnboxViewModelDefaultE) {
                    mViewModel.onLikeClick();
                }
                break;
            }
            case 4: {
                viewModelsafeUnboxViewModelDefaultE = (mViewModel) != (null);
                if (viewModelsafeUnboxViewModelDefaultE) {
                    mViewModel.onLikeClick();
                }
                break;
            }
            // Sources 6 (deleteIcon) and 8 (likeCountText) both lead to onEmphasisClick.
            case 6: {
                viewModelsafeUnboxViewModelDefaultE = (mViewModel) != (null);
                if (viewModelsafeUnboxViewModelDefaultE) {
                    mViewModel.onEmphasisClick();
                }
                break;
            }
            case 8: {
                viewModelsafeUnboxViewModelDefaultE = (mViewModel) != (null);
                if (viewModelsafeUnboxViewModelDefaultE) {
                    mViewModel.onEmphasisClick();
                }
                break;
            }
            // Sources 10 (likeIcon), 11 (bodyText) and 14 (divider2) all call showComments.
            case 10: {
                viewModelsafeUnboxViewModelDefaultE = (mViewModel) != (null);
                if (viewModelsafeUnboxViewModelDefaultE) {
                    mViewModel.showComments();
                }
                break;
            }
            case 11: {
                viewModelsafeUnboxViewModelDefaultE = (mViewModel) != (null);
                if (viewModelsafeUnboxViewModelDefaultE) {
                    mViewModel.showComments();
                }
                break;
            }
            // Source 12 is attached to authorImage and calls onSubmitClick.
            case 12: {
                viewModelsafeUnboxViewModelDefaultE = (mViewModel) != (null);
                if (viewModelsafeUnboxViewModelDefaultE) {
                    mViewModel.onSubmitClick();
                }
                break;
            }
            // Source 13 is attached to emptyView and calls startRefresh.
            case 13: {
                viewModelsafeUnboxViewModelDefaultE = (mViewModel) != (null);
                if (viewModelsafeUnboxViewModelDefaultE) {
                    mViewModel.startRefresh();
                }
                break;
            }
            case 14: {
                viewModelsafeUnboxViewModelDefaultE = (mViewModel) != (null);
                if (viewModelsafeUnboxViewModelDefaultE) {
                    mViewModel.showComments();
                }
                break;
            }
        }
    }
    public ReplyBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 30 slots cover indexes 0 to 29, where 29 is the highest slot assigned above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 30, sIncludes, sViewsWithIds));
    }
    private ReplyBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The order of these casts must match the superclass constructor's parameter order
        // exactly; a wrong slot index either throws ClassCastException or binds a field to the
        // wrong view.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[8]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[16]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[17]
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[15]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[7]
            , (android.widget.ImageView) bindings[6]
            , (android.view.View) bindings[9]
            , (android.widget.TextView) bindings[5]
            , (android.widget.ImageView) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[13]
            , (android.widget.LinearLayout) bindings[18]
            , (android.widget.RelativeLayout) bindings[27]
            , (android.view.View) bindings[10]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[11]
            , (android.widget.LinearLayout) bindings[26]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[20]
            , (android.widget.EditText) bindings[28]
            , (android.widget.ImageView) bindings[19]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[14]
            , (android.view.View) bindings[24]
            , (androidx.core.widget.NestedScrollView) bindings[12]
            , (com.wang.avi.AVLoadingIndicatorView) bindings[29]
            , (androidx.recyclerview.widget.RecyclerView) bindings[25]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[3]
            , (android.widget.ImageView) bindings[2]
            );
        // Once mapBindings has found these views through their tags and the superclass holds them
        // in fields, their tags are cleared.
        this.authorImage.setTag(null);
        this.titleText.setTag(null);
        this.bodyText.setTag(null);
        this.likeIcon.setTag(null);
        this.divider2.setTag(null);
        this.likeCountText.setTag(null);
        this.deleteIcon.setTag(null);
        this.commentLayout.setTag(null);
        this.statusText.setTag(null);
        this.menuIcon.setTag(null);
        setRootTag(root);
        // listeners
        clickListener4 = new ClickListener(this, 4);
        clickListener2 = new ClickListener(this, 2);
        clickListener14 = new ClickListener(this, 14);
        clickListener12 = new ClickListener(this, 12);
        clickListener10 = new ClickListener(this, 10);
        clickListener8 = new ClickListener(this, 8);
        clickListener6 = new ClickListener(this, 6);
        clickListener13 = new ClickListener(this, 13);
        longClickListener3 = new LongClickListener(this, 3);
        clickListener11 = new ClickListener(this, 11);
        clickListener1 = new ClickListener(this, 1);
        longClickListener9 = new LongClickListener(this, 9);
        longClickListener7 = new LongClickListener(this, 7);
        longClickListener5 = new LongClickListener(this, 5);
        // Must follow creation of all fourteen listeners, since the pass it schedules attaches
        // them to views.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Pending from construction until the first executeBindings, and again after each
            // setViewModel or invalidateAll.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites rather than ORs, so a pending 0x1 bit is dropped; executeBindings
                // never tests it.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns false for every variable id; the presenter must be set through setViewModel.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered (0 is passed to the superclass), so there is never a
        // change to react to.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under the lock keeps flags set by another thread during this
            // pass for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Example: calling setViewModel on an already bound screen leaves the flags at 0x1, this
        // pass resets them to 0 and reattaches nothing, and the listeners keep working because
        // they read mViewModel when tapped.
        if ((dirtyFlags & 0x2L) != 0) {

            this.authorImage.setOnClickListener(clickListener12);
            this.titleText.setOnClickListener(clickListener1);
            this.bodyText.setOnClickListener(clickListener11);
            this.likeIcon.setOnClickListener(clickListener10);
            this.divider2.setOnClickListener(clickListener14);
            this.likeCountText.setOnClickListener(clickListener8);
            // likeCountText, deleteIcon, statusText and menuIcon get both a click and a long-click
            // listener; when the long-click handler returns true, Android does not also deliver
            // the click.
            this.likeCountText.setOnLongClickListener(longClickListener9);
            this.deleteIcon.setOnClickListener(clickListener6);
            this.deleteIcon.setOnLongClickListener(longClickListener7);
            this.emptyView.setOnClickListener(clickListener13);
            this.statusText.setOnClickListener(clickListener4);
            this.statusText.setOnLongClickListener(longClickListener5);
            this.menuIcon.setOnClickListener(clickListener2);
            this.menuIcon.setOnLongClickListener(longClickListener3);
        }
    }
    // callback function for OnLongClickListener
    @Override
    public final boolean onItemLongClick(int sourceId , android.view.View callbackArg_0) {
        // Returns the presenter's result as the consumed flag; false is returned when mViewModel
        // is null or the id has no case, so the platform treats the long click as unhandled.
        boolean viewModelsafeUnboxViewModelDefaultE = false;
        switch(sourceId) {
            // Sources 3 (menuIcon) and 5 (statusText) both return showUsefulVotes.
            case 3: {
                viewModelsafeUnboxViewModelDefaultE = (mViewModel) != (null);
                if (viewModelsafeUnboxViewModelDefaultE) {
                    return mViewModel.showUsefulVotes();
                }
                break;
            }
            case 5: {
                viewModelsafeUnboxViewModelDefaultE = (mViewModel) != (null);
                if (viewModelsafeUnboxViewModelDefaultE) {
                    return mViewModel.showUsefulVotes();
                }
                break;
            }
            // Sources 7 (deleteIcon) and 9 (likeCountText) both return showEmphasisVotes.
            case 7: {
                viewModelsafeUnboxViewModelDefaultE = (mViewModel) != (null);
                if (viewModelsafeUnboxViewModelDefaultE) {
                    return mViewModel.showEmphasisVotes();
                }
                break;
            }
            case 9: {
                viewModelsafeUnboxViewModelDefaultE = (mViewModel) != (null);
                if (viewModelsafeUnboxViewModelDefaultE) {
                    return mViewModel.showEmphasisVotes();
                }
                break;
            }
        }
        return false;
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
