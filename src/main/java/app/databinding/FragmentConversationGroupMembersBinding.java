/*
 * Abstract holder for the conversation group members screen: public final references to its views
 * plus a protected presenter field that concrete subclasses fill in setViewModel. Static bind uses
 * the default component and delegates to bindInternal. bindInternal binds the view against
 * fragment_conversation_group_members and casts the result. The constructor passes the shared
 * arguments to ViewDataBinding and then stores each view.
 */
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

public abstract class FragmentConversationGroupMembersBinding extends ViewDataBinding {
    public final CoordinatorLayout coordinatorLayout;
    public final View disableView;
    public final ImageView groupImage;
    public final ConstraintLayout groupInfoLayout;
    public final AVLoadingIndicatorView progressBar;
    public final RecyclerView recyclerView;
    public final View seperateView;
    public final TextView titleText;
    /**
     * Nothing in this class writes this field; subclasses assign it in their setViewModel.
     */
    protected ConversationGroupMembersPresenter viewModel;

    public static FragmentConversationGroupMembersBinding bind(View view) {
        // Same as bindInternal called with DataBindingUtil's default component.
        return bindInternal(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentConversationGroupMembersBinding bindInternal(View view, Object component) {
        // The cast requires the binding made for this layout to extend this class; otherwise it
        // throws ClassCastException.
        return (FragmentConversationGroupMembersBinding) ViewDataBinding.bind(component, view, R.layout.fragment_conversation_group_members);
    }

    /**
     * This class only declares the hook; what the presenter drives is up to the subclass.
     */
    public abstract void setViewModel(ConversationGroupMembersPresenter conversationGroupMembersPresenter);

    /**
     * Parameter order differs from field order. disableView and seperateView are both View, so a
     * swap between them still compiles.
     */
    protected FragmentConversationGroupMembersBinding(Object _bindingComponent, View _root, int _localFieldCount, ConstraintLayout groupInfoLayout, ImageView groupImage, TextView titleText, View disableView, CoordinatorLayout coordinatorLayout, AVLoadingIndicatorView progressBar, RecyclerView recyclerView, View seperateView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.groupInfoLayout = groupInfoLayout;
        this.groupImage = groupImage;
        this.titleText = titleText;
        this.disableView = disableView;
        this.coordinatorLayout = coordinatorLayout;
        this.progressBar = progressBar;
        this.recyclerView = recyclerView;
        this.seperateView = seperateView;
    }
}
