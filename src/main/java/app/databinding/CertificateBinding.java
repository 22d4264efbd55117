/*
 * Holds typed references to the certificate fragment's views and a protected presenter slot, and
 * recovers that binding from an already inflated view. A concrete subclass passes the views into
 * the constructor, which stores each one in a public final field, and implements setCertificate to
 * supply the presenter. The static bind methods return the binding for an existing root view of
 * the fragment_certificate layout.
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

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.wang.avi.AVLoadingIndicatorView;

import net.misaren.mhit.R;
import net.misaren.hit.models.main.profile.certificate.CertificatePresenter;

public abstract class CertificateBinding extends ViewDataBinding {


    /**
     * Presenter exposed to the layout; nothing in this class assigns it, and it is protected so
     * the subclass implementing setCertificate can store one there.
     */
    protected CertificatePresenter mViewModel;
    /**
     * _localFieldCount goes straight to ViewDataBinding, and each view argument becomes the public
     * final field of the same name, so a subclass must pass the views in exactly this parameter
     * order.
     */
    protected CertificateBinding(Object _bindingComponent, View _root, int _localFieldCount
        , View disableView
        , CoordinatorLayout coordinatorLayout
        , AVLoadingIndicatorView progressBar
        , RecyclerView recyclerView
        , SwipeRefreshLayout swipeRefreshLayout
        , FloatingActionButton addFab
        , View noDataView
        , View noInternetView
        ) {
        super(_bindingComponent, _root, _localFieldCount);
            this.disableView = disableView;
            this.coordinatorLayout = coordinatorLayout;
            this.progressBar = progressBar;
            this.recyclerView = recyclerView;
            this.swipeRefreshLayout = swipeRefreshLayout;
            this.addFab = addFab;
            this.noDataView = noDataView;
            this.noInternetView = noInternetView;
    }
    public abstract void setCertificate(@Nullable CertificatePresenter certificate);

    @NonNull
    public final View disableView;
    @NonNull
    public final CoordinatorLayout coordinatorLayout;
    @NonNull
    public final AVLoadingIndicatorView progressBar;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final SwipeRefreshLayout swipeRefreshLayout;
    @NonNull
    public final FloatingActionButton addFab;
    public final View noDataView;
    public final View noInternetView;

    @Deprecated
    public static CertificateBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The cast throws ClassCastException if the binding found for fragment_certificate on this
        // view is not a CertificateBinding.
        return (CertificateBinding)bind(bindingComponent, view, R.layout.fragment_certificate);
    }

    /**
     * Supplies whatever component was registered through DataBindingUtil, which is null when none
     * has been set.
     */
    public static CertificateBinding bindView(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
}
