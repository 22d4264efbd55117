/*
 * Declares the abstract binding for R.layout.fragment_question_and_answer. It holds typed
 * references to nine views, including a bottom navigation bar, two floating action buttons and a
 * refreshable list, plus a bindable QuestionAndAnswerRootPresenter slot. A subclass fills that
 * slot through setRootFragment, and the static bind methods attach a binding to an already
 * inflated view of that layout.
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

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.wang.avi.AVLoadingIndicatorView;

import net.misaren.hit.models.main.questionandanswer.rootfragment.QuestionAndAnswerRootPresenter;
import net.misaren.mhit.R;

public abstract class QuestionAndAnswerFragmentBinding extends ViewDataBinding {

    @NonNull
    public final BottomNavigationView mBottomNav;
    @NonNull
    public final View mEmptyView;
    /**
     * mFabPrimary and mFabSecondary share a type, so the constructor argument order alone decides
     * which button each field refers to.
     */
    @NonNull
    public final FloatingActionButton mFabPrimary;
    @NonNull
    public final FloatingActionButton mFabSecondary;
    @NonNull
    public final View mDivider;
    @NonNull
    public final CoordinatorLayout mCoordinator;
    @NonNull
    public final AVLoadingIndicatorView mLoadingIndicator;
    @NonNull
    public final RecyclerView mRecyclerView;
    @NonNull
    public final SwipeRefreshLayout mRefreshLayout;

    @Bindable
    protected QuestionAndAnswerRootPresenter mRootFragment;

    /**
     * Stores the views as resolved by the subclass, and localFieldCount goes to ViewDataBinding.
     * Besides the two buttons, mEmptyView and mDivider are both View, so swapping them compiles
     * but misbinds.
     */
    protected QuestionAndAnswerFragmentBinding(
            @NonNull Object bindingComponent,
            @NonNull View root,
            int localFieldCount,
            BottomNavigationView mBottomNav,
            View mEmptyView,
            FloatingActionButton mFabPrimary,
            FloatingActionButton mFabSecondary,
            View mDivider,
            CoordinatorLayout mCoordinator,
            AVLoadingIndicatorView mLoadingIndicator,
            RecyclerView mRecyclerView,
            SwipeRefreshLayout mRefreshLayout
    ) {
        super(bindingComponent, root, localFieldCount);
        this.mBottomNav = mBottomNav;
        this.mEmptyView = mEmptyView;
        this.mFabPrimary = mFabPrimary;
        this.mFabSecondary = mFabSecondary;
        this.mDivider = mDivider;
        this.mCoordinator = mCoordinator;
        this.mLoadingIndicator = mLoadingIndicator;
        this.mRecyclerView = mRecyclerView;
        this.mRefreshLayout = mRefreshLayout;
    }

    /**
     * Abstract, leaving storage and rebind scheduling to the concrete binding. The annotation
     * allows null.
     */
    public abstract void setRootFragment(@Nullable QuestionAndAnswerRootPresenter rootFragment);

    @Nullable
    public @Deprecated static QuestionAndAnswerFragmentBinding bind(@NonNull View view, @Nullable Object component) {
        return (QuestionAndAnswerFragmentBinding) bind(component, view, R.layout.fragment_question_and_answer);
    }

    /**
     * Delegates with the default component from DataBindingUtil, which may be null.
     */
    public static QuestionAndAnswerFragmentBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
}
