/*
 * Declares the abstract binding for R.layout.fragment_skill. It holds typed references to eight
 * views and a bindable SkillPresenter slot that a subclass fills through setSkill. The static bind
 * methods attach a binding to an already inflated view of that layout and cast it to this type.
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

import net.misaren.hit.models.main.profile.skill.SkillPresenter;
import net.misaren.mhit.R;

public abstract class SkillFragmentBinding extends ViewDataBinding {

    @NonNull
    public final FloatingActionButton mAddButton;
    @NonNull
    public final View mDividerTop;
    @NonNull
    public final View mEmptyView;
    @NonNull
    public final View mDividerBottom;
    @NonNull
    public final CoordinatorLayout mCoordinator;
    @NonNull
    public final AVLoadingIndicatorView mLoadingIndicator;
    @NonNull
    public final RecyclerView mRecyclerView;
    @NonNull
    public final SwipeRefreshLayout mRefreshLayout;

    @Bindable
    protected SkillPresenter mSkill;

    /**
     * Stores the views as resolved by the subclass, and localFieldCount goes to ViewDataBinding.
     * mDividerTop, mEmptyView and mDividerBottom are all View, so this argument order must match
     * the caller's, or fields point at the wrong views.
     */
    protected SkillFragmentBinding(
            @NonNull Object bindingComponent,
            @NonNull View root,
            int localFieldCount,
            FloatingActionButton mAddButton,
            View mDividerTop,
            View mEmptyView,
            View mDividerBottom,
            CoordinatorLayout mCoordinator,
            AVLoadingIndicatorView mLoadingIndicator,
            RecyclerView mRecyclerView,
            SwipeRefreshLayout mRefreshLayout
    ) {
        super(bindingComponent, root, localFieldCount);
        this.mAddButton = mAddButton;
        this.mDividerTop = mDividerTop;
        this.mEmptyView = mEmptyView;
        this.mDividerBottom = mDividerBottom;
        this.mCoordinator = mCoordinator;
        this.mLoadingIndicator = mLoadingIndicator;
        this.mRecyclerView = mRecyclerView;
        this.mRefreshLayout = mRefreshLayout;
    }

    /**
     * Abstract, so each concrete binding supplies storage and rebind behaviour. The annotation
     * allows null.
     */
    public abstract void setSkill(@Nullable SkillPresenter skill);

    @Nullable
    public @Deprecated static SkillFragmentBinding bind(@NonNull View view, @Nullable Object component) {
        return (SkillFragmentBinding) bind(component, view, R.layout.fragment_skill);
    }

    /**
     * Passes the default component from DataBindingUtil, which may be null.
     */
    public static SkillFragmentBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
}
