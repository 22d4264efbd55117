/*
 * Abstract binding for the new-conversation layout, bound to a NewConversationPresenter. It keeps
 * the root ConstraintLayout, empty view, coordinator, loading indicator, list and its
 * swipe-refresh wrapper, an avatar image, a title text and two overlay views. A subclass supplies
 * them through the protected constructor and implements setViewModel. bind(root) passes the
 * default component to bindWithComponent, which casts the binding for
 * R.layout.fragment_new_conversation.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.wang.avi.AVLoadingIndicatorView;

import net.misaren.hit.models.main.chat.newconversation.NewConversationPresenter;
import net.misaren.mhit.R;

public abstract class NewConversationFragmentBinding extends ViewDataBinding {

    public final ConstraintLayout rootLayout;

    public final View emptyView;

    public final CoordinatorLayout coordinatorLayout;

    public final AVLoadingIndicatorView loadingIndicator;

    public final RecyclerView recyclerView;

    public final SwipeRefreshLayout refreshLayout;

    /**
     * Avatar image and titleText are exposed directly, so callers can reach them without going
     * through the presenter.
     */
    public final ImageView avatarImage;

    public final TextView titleText;

    public final View firstOverlayView;

    public final View secondOverlayView;

    /**
     * Presenter for this layout, null until assigned.
     */
    protected NewConversationPresenter viewModel;

    /**
     * Each field is assigned once. emptyView, firstOverlayView and secondOverlayView are all plain
     * Views, so the two overlays in particular must keep their positions.
     */
    protected NewConversationFragmentBinding(Object bindingComponent, android.view.View root, int localFieldCount
            , ConstraintLayout rootLayout
            , View emptyView
            , CoordinatorLayout coordinatorLayout
            , AVLoadingIndicatorView loadingIndicator
            , RecyclerView recyclerView
            , SwipeRefreshLayout refreshLayout
            , ImageView avatarImage
            , TextView titleText
            , View firstOverlayView
            , View secondOverlayView
    ) {
        super(bindingComponent, root, localFieldCount);
        this.rootLayout = rootLayout;
        this.emptyView = emptyView;
        this.coordinatorLayout = coordinatorLayout;
        this.loadingIndicator = loadingIndicator;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
        this.avatarImage = avatarImage;
        this.titleText = titleText;
        this.firstOverlayView = firstOverlayView;
        this.secondOverlayView = secondOverlayView;
    }

    /**
     * Casts the binding found for fragment_new_conversation. A root from another layout throws
     * ClassCastException.
     */
    @Deprecated
    public static NewConversationFragmentBinding bindWithComponent(android.view.View root, Object component) {
        return (NewConversationFragmentBinding) bind(component, root, R.layout.fragment_new_conversation);
    }

    /**
     * Same as bindWithComponent using DataBindingUtil's default component.
     */
    public static NewConversationFragmentBinding bind(android.view.View root) {
        return bindWithComponent(root, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Abstract: the subclass decides how the presenter is stored.
     */
    public abstract void setViewModel(NewConversationPresenter viewModel);
}
