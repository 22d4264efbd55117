/*
 * Abstract binding for the fragment_blogs_group_details layout, exposing six views as public final
 * fields set once by the constructor and a protected BlogsGroupDetailsPresenter slot that
 * subclasses fill through setViewModel. bind(root) goes through the deprecated bindTo with the
 * default binding component, and bindTo casts whatever ViewDataBinding.bind returns for this
 * layout.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.misaren.mhit.R;

public abstract class FragmentBlogsGroupDetailsBinding extends ViewDataBinding {
    // variables
    protected net.misaren.hit.models.main.group.groupdetails.blogsgroupdetails.BlogsGroupDetailsPresenter mViewModel;
    // views
    public final android.view.View disableView;
    public final androidx.coordinatorlayout.widget.CoordinatorLayout coordinatorLayout;
    public final com.wang.avi.AVLoadingIndicatorView loadingIndicator;
    public final im.ene.toro.widget.Container blogsContainer;
    public final android.view.View headerView;
    public final android.view.View footerView;

    /**
     * Arguments are positional. disableView, headerView and footerView share the plain View type,
     * so passing them out of order would compile and silently swap the fields. The first three
     * arguments are forwarded to ViewDataBinding.
     */
    protected FragmentBlogsGroupDetailsBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.view.View disableView
        , androidx.coordinatorlayout.widget.CoordinatorLayout coordinatorLayout
        , com.wang.avi.AVLoadingIndicatorView loadingIndicator
        , im.ene.toro.widget.Container blogsContainer
        , android.view.View headerView
        , android.view.View footerView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.disableView = disableView;
        this.coordinatorLayout = coordinatorLayout;
        this.loadingIndicator = loadingIndicator;
        this.blogsContainer = blogsContainer;
        this.headerView = headerView;
        this.footerView = footerView;
    }
    public abstract void setViewModel(net.misaren.hit.models.main.group.groupdetails.blogsgroupdetails.BlogsGroupDetailsPresenter viewModel);

    @Deprecated
    public static FragmentBlogsGroupDetailsBinding bindTo(View root, Object bindingComponent) {
        // Throws ClassCastException if root was bound as some other binding type.
        return (FragmentBlogsGroupDetailsBinding) ViewDataBinding.bind(bindingComponent, root, R.layout.fragment_blogs_group_details);
    }
    public static FragmentBlogsGroupDetailsBinding bind(View root) {
        return bindTo(root, DataBindingUtil.getDefaultComponent());
    }
}
