package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.wang.avi.AVLoadingIndicatorView;

import net.misaren.hit.models.main.chat.conversation.conversationgroupmembers.ConversationGroupMembersPresenter;
import net.misaren.mhit.R;

/**
 * Base binding for the conversation group members layout. setViewModel is left to the subclass.
 */
public abstract class FragmentConversationGroupMembersBinding extends ViewDataBinding {
    public final CoordinatorLayout coordinatorLayout;
    public final View disableView;
    public final ImageView groupImage;
    public final ConstraintLayout groupInfoLayout;
    public final AVLoadingIndicatorView progressBar;
    public final RecyclerView recyclerView;
    public final View seperateView;
    public final TextView titleText;
    protected ConversationGroupMembersPresenter viewModel;

    public static FragmentConversationGroupMembersBinding bind(View view) {
        // Binds an inflated view with the default DataBindingComponent.
        return bindInternal(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentConversationGroupMembersBinding bindInternal(View view, Object obj) {
        // The cast holds only when the view was inflated from fragment_conversation_group_members.
        return (FragmentConversationGroupMembersBinding) ViewDataBinding.bind(obj, view, R.layout.fragment_conversation_group_members);
    }

    public abstract void setViewModel(ConversationGroupMembersPresenter conversationGroupMembersPresenter);

    /**
     * Parameter order differs from field order. view2 becomes disableView and view3 becomes
     * seperateView, and since both are View a swap still compiles.
     */
    protected FragmentConversationGroupMembersBinding(Object obj, View view, int i2, ConstraintLayout constraintLayout, ImageView imageView, TextView textView, View view2, CoordinatorLayout coordinatorLayout, AVLoadingIndicatorView aVLoadingIndicatorView, RecyclerView recyclerView, View view3) {
        // i2 is the local observable field count for ViewDataBinding.
        super(obj, view, i2);
        this.groupInfoLayout = constraintLayout;
        this.groupImage = imageView;
        this.titleText = textView;
        this.disableView = view2;
        this.coordinatorLayout = coordinatorLayout;
        this.progressBar = aVLoadingIndicatorView;
        this.recyclerView = recyclerView;
        this.seperateView = view3;
    }
}
