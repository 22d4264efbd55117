/*
 * Declares the abstract binding for R.layout.fragment_experience. It holds typed references to
 * eight views and a bindable ExperiencePresenter slot that only a subclass can assign through
 * setExperience. The static bind methods wrap an already inflated view of that layout and cast the
 * result to this type.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.wang.avi.AVLoadingIndicatorView;

import net.misaren.hit.models.main.profile.experience.ExperiencePresenter;
import net.misaren.mhit.R;

public abstract class ExperienceFragmentBinding extends ViewDataBinding {

    @NonNull
    public final FloatingActionButton mAddButton;
    @NonNull
    public final View mEmptyView;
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

    @Bindable
    protected ExperiencePresenter mExperience;

    /**
     * Stores the views as resolved by the subclass, and localFieldCount goes to ViewDataBinding to
     * size its observed-field tracking. mEmptyView, mDividerTop and mDividerBottom share the type
     * View, so swapping those arguments still compiles but binds the wrong views.
     */
    protected ExperienceFragmentBinding(
            @NonNull Object bindingComponent,
            @NonNull View root,
            int localFieldCount,
            FloatingActionButton mAddButton,
            View mEmptyView,
            CoordinatorLayout mCoordinator,
            AVLoadingIndicatorView mLoadingIndicator,
            RecyclerView mRecyclerView,
            SwipeRefreshLayout mRefreshLayout,
            View mDividerTop,
            View mDividerBottom
    ) {
        super(bindingComponent, root, localFieldCount);
        this.mAddButton = mAddButton;
        this.mEmptyView = mEmptyView;
        this.mCoordinator = mCoordinator;
        this.mLoadingIndicator = mLoadingIndicator;
        this.mRecyclerView = mRecyclerView;
        this.mRefreshLayout = mRefreshLayout;
        this.mDividerTop = mDividerTop;
        this.mDividerBottom = mDividerBottom;
    }

    /**
     * Abstract, so each concrete binding supplies the storage and rebind behaviour. The annotation
     * allows null.
     */
    public abstract void setExperience(@Nullable ExperiencePresenter experience);

    @Nullable
    public @Deprecated static ExperienceFragmentBinding bind(@NonNull View view, @Nullable Object component) {
        return (ExperienceFragmentBinding) bind(component, view, R.layout.fragment_experience);
    }

    /**
     * Passes the default component registered with DataBindingUtil. That component may be null,
     * which the two-argument form accepts.
     */
    public static ExperienceFragmentBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
}
