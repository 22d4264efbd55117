/*
 * Exposes the seven views of the formal-conversation switch layout as final public fields and
 * declares setViewModel for a concrete subclass that does the actual binding. The static bind
 * methods turn an already inflated view into this binding by layout id. The one-argument form
 * fills in the default binding component.
 */
package app.databinding;

import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.wang.avi.AVLoadingIndicatorView;

import net.misaren.hit.models.main.chat.conversation.switchformalconversation.SwitchFormalConversationPresenter;
import net.misaren.mhit.R;

public abstract class FragmentSwitchConversationFormalBinding extends ViewDataBinding {
    public final View backgroundView;

    public final View dimView;

    public final View disableView;

    public final CoordinatorLayout coordinatorLayout;

    public final AVLoadingIndicatorView progressBar;

    public final RecyclerView recyclerView;

    public final SwipeRefreshLayout refreshLayout;

    /**
     * Stores the views exactly as the subclass located them; nothing is created or checked here,
     * and _localFieldCount only goes to ViewDataBinding.
     */
    protected FragmentSwitchConversationFormalBinding(Object _bindingComponent, View _root,
        int _localFieldCount, View backgroundView, View dimView, View disableView,
        CoordinatorLayout coordinatorLayout, AVLoadingIndicatorView progressBar,
        RecyclerView recyclerView, SwipeRefreshLayout refreshLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.backgroundView = backgroundView;
        this.dimView = dimView;
        this.disableView = disableView;
        this.coordinatorLayout = coordinatorLayout;
        this.progressBar = progressBar;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
    }

    /**
     * Left abstract so the concrete subclass decides how the presenter feeds the layout; unlike
     * the group-members binding, no field for it is declared here.
     */
    public abstract void setViewModel(SwitchFormalConversationPresenter viewModel);

    public static FragmentSwitchConversationFormalBinding bind(View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentSwitchConversationFormalBinding bind(View view,
        Object component) {
        // The lookup goes through the layout id fragment_switch_conversation_formal, so the view
        // must come from that layout for the cast to hold.
        return (FragmentSwitchConversationFormalBinding)bind(component, view, R.layout.fragment_switch_conversation_formal);
    }
}
