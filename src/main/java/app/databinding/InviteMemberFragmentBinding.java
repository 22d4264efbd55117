/*
 * Declares the abstract binding for R.layout.fragment_invite_member, holding typed references to
 * seven of its views. setInviteMember is left to a subclass. The static bind methods attach a
 * binding to an already inflated view of that layout.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.wang.avi.AVLoadingIndicatorView;

import net.misaren.hit.models.main.group.groupdetails.invitemember.InviteMemberPermissionPresenter;
import net.misaren.mhit.R;

public abstract class InviteMemberFragmentBinding extends ViewDataBinding {

    @NonNull
    public final View mHeaderView;
    @NonNull
    public final CoordinatorLayout mCoordinator;
    @NonNull
    public final AVLoadingIndicatorView mLoadingIndicator;
    @NonNull
    public final RecyclerView mRecyclerView;
    @NonNull
    public final SwipeRefreshLayout mRefreshLayout;
    @NonNull
    public final View mDividerTop;
    @NonNull
    public final View mDividerBottom;

    /**
     * Stores the views as resolved by the subclass, and localFieldCount goes to ViewDataBinding.
     * mHeaderView, mDividerTop and mDividerBottom are all View, so a swapped argument compiles but
     * points a field at the wrong view.
     */
    protected InviteMemberFragmentBinding(
            @NonNull Object bindingComponent,
            @NonNull View root,
            int localFieldCount,
            View mHeaderView,
            CoordinatorLayout mCoordinator,
            AVLoadingIndicatorView mLoadingIndicator,
            RecyclerView mRecyclerView,
            SwipeRefreshLayout mRefreshLayout,
            View mDividerTop,
            View mDividerBottom
    ) {
        super(bindingComponent, root, localFieldCount);
        this.mHeaderView = mHeaderView;
        this.mCoordinator = mCoordinator;
        this.mLoadingIndicator = mLoadingIndicator;
        this.mRecyclerView = mRecyclerView;
        this.mRefreshLayout = mRefreshLayout;
        this.mDividerTop = mDividerTop;
        this.mDividerBottom = mDividerBottom;
    }

    /**
     * No field in this class holds the presenter, so an implementation must keep it itself. The
     * annotation allows null.
     */
    public abstract void setInviteMember(@Nullable InviteMemberPermissionPresenter inviteMember);

    @Nullable
    public @Deprecated static InviteMemberFragmentBinding bind(@NonNull View view, @Nullable Object component) {
        return (InviteMemberFragmentBinding) bind(component, view, R.layout.fragment_invite_member);
    }

    /**
     * Falls back to the default component from DataBindingUtil, which may be null.
     */
    public static InviteMemberFragmentBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
}
