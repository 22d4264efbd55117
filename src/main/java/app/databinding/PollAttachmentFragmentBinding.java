/*
 * Declares the abstract binding for R.layout.fragment_conversation_attachment_poll. It holds typed
 * references to thirteen views, among them a question input, an options container, a list and
 * three text views, plus a bindable ConversationAttachmentPollPresenter slot set by a subclass
 * through setPoll. The static bind methods attach a binding to an already inflated view of that
 * layout.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputEditText;
import com.wang.avi.AVLoadingIndicatorView;

import net.misaren.hit.models.main.chat.conversation.conversationattachment.conversationattachmentpoll.ConversationAttachmentPollPresenter;
import net.misaren.mhit.R;

public abstract class PollAttachmentFragmentBinding extends ViewDataBinding {

    @NonNull
    public final AppCompatButton mSubmitButton;
    @NonNull
    public final ConstraintLayout mRootLayout;
    @NonNull
    public final View mDivider;
    /**
     * Typed as TextInputEditText rather than a plain view, so callers read the question through
     * the edit text directly.
     */
    @NonNull
    public final TextInputEditText mQuestionInput;
    /**
     * Typed as LinearLayout, so callers can add or remove child views in it.
     */
    @NonNull
    public final LinearLayout mOptionsLayout;
    @NonNull
    public final ConstraintLayout mContentLayout;
    @NonNull
    public final ConstraintLayout mFooterLayout;
    @NonNull
    public final CoordinatorLayout mCoordinator;
    @NonNull
    public final AVLoadingIndicatorView mLoadingIndicator;
    @NonNull
    public final RecyclerView mRecyclerView;
    @NonNull
    public final TextView mTitleText;
    @NonNull
    public final TextView mSubtitleText;
    @NonNull
    public final TextView mEmptyText;

    @Bindable
    protected ConversationAttachmentPollPresenter mPoll;

    /**
     * Takes thirteen views in a fixed order. mRootLayout, mContentLayout and mFooterLayout are all
     * ConstraintLayout, and mTitleText, mSubtitleText and mEmptyText are all TextView. Swapping
     * any of these compiles without error but binds the wrong view. localFieldCount goes unchanged
     * to ViewDataBinding.
     */
    protected PollAttachmentFragmentBinding(
            @NonNull Object bindingComponent,
            @NonNull View root,
            int localFieldCount,
            AppCompatButton mSubmitButton,
            ConstraintLayout mRootLayout,
            View mDivider,
            TextInputEditText mQuestionInput,
            LinearLayout mOptionsLayout,
            ConstraintLayout mContentLayout,
            ConstraintLayout mFooterLayout,
            CoordinatorLayout mCoordinator,
            AVLoadingIndicatorView mLoadingIndicator,
            RecyclerView mRecyclerView,
            TextView mTitleText,
            TextView mSubtitleText,
            TextView mEmptyText
    ) {
        super(bindingComponent, root, localFieldCount);
        this.mSubmitButton = mSubmitButton;
        this.mRootLayout = mRootLayout;
        this.mDivider = mDivider;
        this.mQuestionInput = mQuestionInput;
        this.mOptionsLayout = mOptionsLayout;
        this.mContentLayout = mContentLayout;
        this.mFooterLayout = mFooterLayout;
        this.mCoordinator = mCoordinator;
        this.mLoadingIndicator = mLoadingIndicator;
        this.mRecyclerView = mRecyclerView;
        this.mTitleText = mTitleText;
        this.mSubtitleText = mSubtitleText;
        this.mEmptyText = mEmptyText;
    }

    /**
     * Abstract, so a concrete binding decides how the presenter is kept and when to rebind. The
     * annotation allows null.
     */
    public abstract void setPoll(@Nullable ConversationAttachmentPollPresenter poll);

    @Nullable
    public @Deprecated static PollAttachmentFragmentBinding bind(@NonNull View view, @Nullable Object component) {
        return (PollAttachmentFragmentBinding) bind(component, view, R.layout.fragment_conversation_attachment_poll);
    }

    /**
     * Uses the default component registered with DataBindingUtil, which may be null.
     */
    public static PollAttachmentFragmentBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
}
