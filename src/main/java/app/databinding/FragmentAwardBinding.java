/*
 * Abstract base that holds the award screen's views as public final fields and keeps a protected
 * presenter slot, leaving setViewModel to a concrete subclass. bind goes through bindInternal with
 * the default binding component. The constructor passes the common arguments to ViewDataBinding
 * and then stores each view.
 */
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

public abstract class FragmentAwardBinding extends ViewDataBinding {
    public final CoordinatorLayout coordinatorLayout;
    public final View disableView;
    public final FloatingActionButton floatingButton;
    public final View noDataLayout;
    public final View noInternetLayout;
    public final AVLoadingIndicatorView progressBar;
    public final RecyclerView recyclerView;
    public final SwipeRefreshLayout refreshLayout;
    /**
     * Set only by a subclass's setViewModel; protected so that subclass can read and write it.
     */
    protected AwardEditor viewModel;

    public static FragmentAwardBinding bind(View view) {
        // Uses the default component registered with DataBindingUtil.
        return bindInternal(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentAwardBinding bindInternal(View view, Object component) {
        // The result is cast to this type, so the binding created for fragment_award must extend
        // this class, or the cast throws ClassCastException.
        return (FragmentAwardBinding) ViewDataBinding.bind(component, view, R.layout.fragment_award);
    }

    public abstract void setViewModel(AwardEditor awardEditor);

    /**
     * Each argument is stored in the field of the same name. Several parameters are plain View, so
     * arguments passed in the wrong order still compile.
     */
    protected FragmentAwardBinding(Object _bindingComponent, View _root, int _localFieldCount, View disableView, CoordinatorLayout coordinatorLayout, AVLoadingIndicatorView progressBar, RecyclerView recyclerView, SwipeRefreshLayout refreshLayout, FloatingActionButton floatingButton, View noDataLayout, View noInternetLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.disableView = disableView;
        this.coordinatorLayout = coordinatorLayout;
        this.progressBar = progressBar;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
        this.floatingButton = floatingButton;
        this.noDataLayout = noDataLayout;
        this.noInternetLayout = noInternetLayout;
    }
}
