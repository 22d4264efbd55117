/*
 * Declares typed access to the new chat group screen's views: a members list, a contacts list, a
 * create button, refresh and loading views, and several overlay views. It also has a protected
 * presenter slot. An implementing subclass passes the inflated views into the constructor and
 * implements setModel. bind wraps an already inflated view of the new chat group layout with the
 * default component.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.misaren.mhit.R;

public abstract class NewChatGroupBinding extends ViewDataBinding {
    // variables
    protected net.misaren.hit.models.main.chat.newconversation.newchatgroup.NewChatGroupPresenter mModel;

    // values
    public final android.view.View emptyView;
    public final android.view.View headerView;
    public final com.google.android.material.floatingactionbutton.FloatingActionButton createFloatingButton;
    public final androidx.recyclerview.widget.RecyclerView contactsRecyclerView;
    public final androidx.recyclerview.widget.RecyclerView membersRecyclerView;
    public final androidx.coordinatorlayout.widget.CoordinatorLayout coordinatorLayout;
    public final android.view.View disableView;
    public final com.wang.avi.AVLoadingIndicatorView loadingIndicator;
    public final android.view.View progressView;
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    public final androidx.swiperefreshlayout.widget.SwipeRefreshLayout refreshLayout;

    /**
     * The two RecyclerView parameters share a type, so swapping membersRecyclerView and
     * contactsRecyclerView in a positional call still compiles but binds each field to the other
     * list. The same holds for the five plain View parameters.
     */
    protected NewChatGroupBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.constraintlayout.widget.ConstraintLayout rootLayout
        , androidx.recyclerview.widget.RecyclerView membersRecyclerView
        , android.view.View headerView
        , androidx.coordinatorlayout.widget.CoordinatorLayout coordinatorLayout
        , com.google.android.material.floatingactionbutton.FloatingActionButton createFloatingButton
        , androidx.recyclerview.widget.RecyclerView contactsRecyclerView
        , com.wang.avi.AVLoadingIndicatorView loadingIndicator
        , android.view.View emptyView
        , androidx.swiperefreshlayout.widget.SwipeRefreshLayout refreshLayout
        , android.view.View disableView
        , android.view.View progressView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.emptyView = emptyView;
        this.headerView = headerView;
        this.createFloatingButton = createFloatingButton;
        this.contactsRecyclerView = contactsRecyclerView;
        this.membersRecyclerView = membersRecyclerView;
        this.coordinatorLayout = coordinatorLayout;
        this.disableView = disableView;
        this.loadingIndicator = loadingIndicator;
        this.progressView = progressView;
        this.rootLayout = rootLayout;
        this.refreshLayout = refreshLayout;
    }
    /**
     * Abstract; what setting the presenter triggers is left to the implementing subclass.
     */
    public abstract void setModel(net.misaren.hit.models.main.chat.newconversation.newchatgroup.NewChatGroupPresenter Model);

    @Deprecated
    public static NewChatGroupBinding bindWithComponent(View view, Object component) {
        // Casts the binding found for this layout; if it is a different binding class, the cast
        // throws ClassCastException.
        return (NewChatGroupBinding)bind(component, view, R.layout.fragment_new_chat_group);
    }
    public static NewChatGroupBinding bind(View view) {
        return bindWithComponent(view, DataBindingUtil.getDefaultComponent());
    }
}
