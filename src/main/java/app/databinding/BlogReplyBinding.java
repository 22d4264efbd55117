/*
 * Declares the abstract data binding for the fragment_blog_reply layout. It holds one final
 * reference to each view the layout exposes, plus a slot for the presenter. A concrete subclass
 * passes the inflated views to the protected constructor and implements setViewModel. Callers get
 * an instance through bind, which gives the view and DataBindingUtil's default component to
 * bindWithComponent; that method asks ViewDataBinding.bind to resolve the binding for the layout
 * id and casts the result. The view fields are set once at construction, while viewModel stays
 * null until setViewModel runs.
 */
package app.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.wang.avi.AVLoadingIndicatorView;

import de.hdodenhof.circleimageview.CircleImageView;

import net.misaren.hit.models.main.communication.reply.BlogReplyPresenter;

/**
 * Base binding for the blog reply screen: header, the comment being replied to, the reply list and
 * the add-reply bottom sheet.
 */
public abstract class BlogReplyBinding extends ViewDataBinding {

    /**
     * Each field's declared type decides which methods callers can use on it without a cast.
     * Changing a view's class in the layout therefore means changing its type here and in the
     * constructor.
     */
    public final ImageView backArrowImageView;
    public final TextView blogReplyCommentBodyTextView;
    public final ImageView blogReplyCommentPictureImageView;
    public final ConstraintLayout blogReplyCommentTextLayout;
    public final TextView blogReplyCommentTitleTextView;
    public final TextView blogReplyTextView;
    public final ImageView blogReplyHeaderOptionsImageView;
    public final ConstraintLayout blogReplyHeaderLayout;

    /**
     * The count and like/reply labels are plain TextViews, and this class keeps no count values of
     * its own. Whatever text they show was set by a subclass or a caller.
     */
    public final TextView likesCountTextView;
    public final TextView repliesCountTextView;
    public final ImageView optionImageView;
    public final ConstraintLayout blogReplyCommentLayout;
    /**
     * This field and blogReplyLayoutDivider are typed only as View, so only base View operations
     * such as visibility are available through them.
     */
    public final View blogReplyCommentReplyDivider;
    /**
     * The NestedScrollView and the RecyclerView are kept as separate fields. This class sets no
     * adapter or scrolling behavior on either one.
     */
    public final NestedScrollView blogReplyCommentReplyNestedScroll;
    public final RecyclerView blogReplyCommentReplyRecyclerView;
    public final TextView emptyListTextView;
    public final TextView likeTextView;
    public final TextView replyTextView;
    public final ImageView heartImageView;
    /**
     * CircleImageView comes from a third-party library, so the layout and this type must change
     * together.
     */
    public final CircleImageView blogReplyHeaderImageView;
    public final TextView blogReplyHeaderTitleTextView;
    public final View blogReplyLayoutDivider;
    /**
     * This field is typed as ConstraintLayout, not View like the other divider fields, so it can
     * be used as a container of child views.
     */
    public final ConstraintLayout blogAddReplyBottomSheetLayoutDivider;
    public final LinearLayout sendLayout;
    public final RelativeLayout attachLayout;
    public final View blogAddReplyBottomSheetLayoutDividerBottom;
    /**
     * This class attaches no refresh listener, so a pull-to-refresh does nothing until a subclass
     * or caller wires it up.
     */
    public final SwipeRefreshLayout blogReplySwipeRefreshLayout;
    public final LinearLayout blogAddReplyBottomSheetLayout;
    /**
     * This is the reply input field. No method here reads its text, so collecting the text is left
     * to the caller.
     */
    public final EditText blogAddReplyBottomSheetReplyEditText;
    public final AVLoadingIndicatorView blogReplyProgressBar;

    /**
     * Null until setViewModel is called. Subclasses read it when handling clicks or bindings.
     */
    protected BlogReplyPresenter viewModel;

    /**
     * Every field is assigned in parameter order with no checks. Many parameters share TextView,
     * ImageView or ConstraintLayout types, so misordered arguments compile and bind the wrong
     * views.
     */
    protected BlogReplyBinding(Object bindingComponent, View root, int localFieldCount, ImageView backArrowImageView, TextView blogReplyCommentBodyTextView, ImageView blogReplyCommentPictureImageView, ConstraintLayout blogReplyCommentTextLayout, TextView blogReplyCommentTitleTextView, TextView blogReplyTextView, ImageView blogReplyHeaderOptionsImageView, ConstraintLayout blogReplyHeaderLayout, TextView likesCountTextView, TextView repliesCountTextView, ImageView optionImageView, ConstraintLayout blogReplyCommentLayout, View blogReplyCommentReplyDivider, NestedScrollView blogReplyCommentReplyNestedScroll, RecyclerView blogReplyCommentReplyRecyclerView, TextView emptyListTextView, TextView likeTextView, TextView replyTextView, ImageView heartImageView, CircleImageView blogReplyHeaderImageView, TextView blogReplyHeaderTitleTextView, View blogReplyLayoutDivider, ConstraintLayout blogAddReplyBottomSheetLayoutDivider, LinearLayout sendLayout, RelativeLayout attachLayout, View blogAddReplyBottomSheetLayoutDividerBottom, SwipeRefreshLayout blogReplySwipeRefreshLayout, LinearLayout blogAddReplyBottomSheetLayout, EditText blogAddReplyBottomSheetReplyEditText, AVLoadingIndicatorView blogReplyProgressBar) {
        // This call must run first, as Java requires. ViewDataBinding uses localFieldCount to size
        // its table of observed fields.
        super(bindingComponent, root, localFieldCount);
        // Each final field is assigned exactly once here, and leaving one out fails compilation.
        // Adding a view means adding a field, a parameter and an assignment together.
        this.backArrowImageView = backArrowImageView;
        this.blogReplyCommentBodyTextView = blogReplyCommentBodyTextView;
        this.blogReplyCommentPictureImageView = blogReplyCommentPictureImageView;
        this.blogReplyCommentTextLayout = blogReplyCommentTextLayout;
        this.blogReplyCommentTitleTextView = blogReplyCommentTitleTextView;
        this.blogReplyTextView = blogReplyTextView;
        this.blogReplyHeaderOptionsImageView = blogReplyHeaderOptionsImageView;
        this.blogReplyHeaderLayout = blogReplyHeaderLayout;
        this.likesCountTextView = likesCountTextView;
        this.repliesCountTextView = repliesCountTextView;
        this.optionImageView = optionImageView;
        this.blogReplyCommentLayout = blogReplyCommentLayout;
        this.blogReplyCommentReplyDivider = blogReplyCommentReplyDivider;
        this.blogReplyCommentReplyNestedScroll = blogReplyCommentReplyNestedScroll;
        this.blogReplyCommentReplyRecyclerView = blogReplyCommentReplyRecyclerView;
        this.emptyListTextView = emptyListTextView;
        this.likeTextView = likeTextView;
        this.replyTextView = replyTextView;
        this.heartImageView = heartImageView;
        this.blogReplyHeaderImageView = blogReplyHeaderImageView;
        this.blogReplyHeaderTitleTextView = blogReplyHeaderTitleTextView;
        this.blogReplyLayoutDivider = blogReplyLayoutDivider;
        this.blogAddReplyBottomSheetLayoutDivider = blogAddReplyBottomSheetLayoutDivider;
        this.sendLayout = sendLayout;
        this.attachLayout = attachLayout;
        this.blogAddReplyBottomSheetLayoutDividerBottom = blogAddReplyBottomSheetLayoutDividerBottom;
        this.blogReplySwipeRefreshLayout = blogReplySwipeRefreshLayout;
        this.blogAddReplyBottomSheetLayout = blogAddReplyBottomSheetLayout;
        this.blogAddReplyBottomSheetReplyEditText = blogAddReplyBottomSheetReplyEditText;
        this.blogReplyProgressBar = blogReplyProgressBar;
    }

    /**
     * Deprecated because the component argument is untyped. Prefer bind, which passes the default
     * component.
     */
    @Deprecated
    public static BlogReplyBinding bindWithComponent(View view, Object bindingComponent) {
        // The view must be the root of fragment_blog_reply. Otherwise the cast fails with
        // ClassCastException.
        return (BlogReplyBinding) ViewDataBinding.bind(bindingComponent, view, net.misaren.mhit.R.layout.fragment_blog_reply);
    }

    /**
     * Delegates with DataBindingUtil's default component.
     */
    public static BlogReplyBinding bind(View view) {
        // getDefaultComponent returns null when no default has been set, and that null is passed
        // on unchanged.
        return bindWithComponent(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The parameter name differs from the field, but a subclass is expected to store it into
     * viewModel.
     */
    public abstract void setViewModel(BlogReplyPresenter blogReplyViewModel);
}
