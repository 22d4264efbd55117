/*
 * Gives typed, final handles to the eleven views of the add-group-members layout, plus a slot for
 * its presenter, and leaves the actual binding logic to a concrete subclass. Callers reach it
 * through bind, which supplies the data-binding component and the layout id. They then read the
 * views through the public fields and hand the presenter to setViewModel.
 */
package app.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.wang.avi.AVLoadingIndicatorView;

import net.misaren.hit.models.main.chat.conversation.conversationgroupmembers.addnewchatgroupmembers.AddNewChatGroupMembersPresenter;
import net.misaren.mhit.R;

public abstract class FragmentAddNewChatGroupMembersBinding extends ViewDataBinding {
    public final ConstraintLayout rootLayout;

    public final RecyclerView contactsRecyclerView;

    public final View disableView;

    public final FloatingActionButton doneButton;

    public final CoordinatorLayout coordinatorLayout;

    public final RecyclerView selectedRecyclerView;

    public final AVLoadingIndicatorView progressBar;

    public final View backgroundView;

    public final SwipeRefreshLayout refreshLayout;

    public final View emptyView;

    public final View dimView;

    /**
     * Never assigned in this class, so it stays null until a subclass stores a presenter in it;
     * protected access lets that subclass's binding code read it.
     */
    protected AddNewChatGroupMembersPresenter mViewModel;

    /**
     * Stores the views exactly as the subclass located them; nothing is created or checked here,
     * and _localFieldCount is passed straight to ViewDataBinding.
     */
    protected FragmentAddNewChatGroupMembersBinding(Object _bindingComponent, View _root,
        int _localFieldCount, ConstraintLayout rootLayout, RecyclerView contactsRecyclerView,
        View disableView, FloatingActionButton doneButton, CoordinatorLayout coordinatorLayout,
        RecyclerView selectedRecyclerView, AVLoadingIndicatorView progressBar,
        View backgroundView, SwipeRefreshLayout refreshLayout, View emptyView, View dimView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.contactsRecyclerView = contactsRecyclerView;
        this.disableView = disableView;
        this.doneButton = doneButton;
        this.coordinatorLayout = coordinatorLayout;
        this.selectedRecyclerView = selectedRecyclerView;
        this.progressBar = progressBar;
        this.backgroundView = backgroundView;
        this.refreshLayout = refreshLayout;
        this.emptyView = emptyView;
        this.dimView = dimView;
    }

    public abstract void setViewModel(AddNewChatGroupMembersPresenter viewModel);

    /**
     * Entry point for a view already inflated from this layout; it delegates to the overload below
     * with DataBindingUtil's default component.
     */
    public static FragmentAddNewChatGroupMembersBinding bind(View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentAddNewChatGroupMembersBinding bind(View view,
        Object component) {
        // The cast relies on the lookup for fragment_add_new_chat_group_members returning this
        // binding type, so the view must come from that layout.
        return (FragmentAddNewChatGroupMembersBinding)bind(component, view, R.layout.fragment_add_new_chat_group_members);
    }
}
