package app.databinding;

import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.wang.avi.AVLoadingIndicatorView;

import net.misaren.hit.models.main.profile.award.AwardEditor;
import net.misaren.mhit.R;

/**
 * Base binding for the award fragment layout. A subclass supplies setViewModel and the mapping of
 * views to slots.
 */
public abstract class FragmentAwardBinding extends ViewDataBinding {
    public final CoordinatorLayout coordinatorLayout;
    public final View disableView;
    public final FloatingActionButton floatingButton;
    public final View noDataLayout;
    public final View noInternetLayout;
    public final AVLoadingIndicatorView progressBar;
    public final RecyclerView recyclerView;
    public final SwipeRefreshLayout refreshLayout;
    protected AwardEditor viewModel;

    public static FragmentAwardBinding bind(View view) {
        // Binds a view that is already inflated, using the default DataBindingComponent.
        return bindInternal(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentAwardBinding bindInternal(View view, Object obj) {
        // ViewDataBinding.bind chooses the binding class by layout id. The cast holds only for a
        // view inflated from fragment_award.
        return (FragmentAwardBinding) ViewDataBinding.bind(obj, view, R.layout.fragment_award);
    }

    public abstract void setViewModel(AwardEditor awardEditor);

    protected FragmentAwardBinding(Object obj, View view, int i2, View view2, CoordinatorLayout coordinatorLayout, AVLoadingIndicatorView aVLoadingIndicatorView, RecyclerView recyclerView, SwipeRefreshLayout swipeRefreshLayout, FloatingActionButton floatingActionButton, View view3, View view4) {
        // i2 is the local observable field count passed to ViewDataBinding.
        super(obj, view, i2);
        // Parameter order differs from field order. Several parameters share the type View, so a
        // swap compiles but assigns the wrong view.
        this.disableView = view2;
        this.coordinatorLayout = coordinatorLayout;
        this.progressBar = aVLoadingIndicatorView;
        this.recyclerView = recyclerView;
        this.refreshLayout = swipeRefreshLayout;
        this.floatingButton = floatingActionButton;
        this.noDataLayout = view3;
        this.noInternetLayout = view4;
    }
}
