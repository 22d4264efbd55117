/*
 * Connects ProductFragment's @BindView fields to the views of its inflated layout.
 * ButterKnife.bind finds this class by name, the constructor looks up and casts each view by id,
 * and unbind releases them.
 */
package net.misaren.hit.models.main.profile.product;

import android.view.View;
import android.widget.LinearLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.wang.avi.AVLoadingIndicatorView;

import net.misaren.mhit.R;

public class ProductFragment_ViewBinding implements Unbinder {

    /**
     * Cleared by unbind. A null value means the binding has already been released.
     */
    private ProductFragment target;

    public ProductFragment_ViewBinding(ProductFragment fragment, View view){
        this.target = fragment;
        // Each lookup is required: a missing id or a wrong view type fails with an error that
        // names the field string given here.
        fragment.productMainContent = Utils.findRequiredViewAsType(view, R.id.product_main_content, "field 'productMainContent'", CoordinatorLayout.class);
        fragment.productRefreshLayout = Utils.findRequiredViewAsType(view, R.id.product_refresh_layout, "field 'productRefreshLayout'", SwipeRefreshLayout.class);
        fragment.productRecyclerView = Utils.findRequiredViewAsType(view, R.id.product_recycler_view, "field 'productRecyclerView'", RecyclerView.class);
        fragment.customFabAddProduct = Utils.findRequiredViewAsType(view, R.id.custom_fab_add_product, "field 'customFabAddProduct'", FloatingActionButton.class);
        fragment.noInternetLayout = Utils.findRequiredViewAsType(view, R.id.no_internet_layout, "field 'noInternetLayout'", LinearLayout.class);
        fragment.productDisableView = Utils.findRequiredView(view, R.id.product_disable_view, "field 'productDisableView'");
        fragment.productProgressBar = Utils.findRequiredViewAsType(view, R.id.product_progress_bar, "field 'productProgressBar'", AVLoadingIndicatorView.class);
        fragment.noDataLayout = Utils.findRequiredViewAsType(view, R.id.no_data_layout, "field 'noDataLayout'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        ProductFragment fragment = this.target;
        // A second call returns at once, so unbind can be called more than once.
        if (fragment == null) return;
        this.target = null;

        // Setting the fields to null lets the fragment drop its references to the old view
        // hierarchy.
        fragment.productMainContent = null;
        fragment.productRefreshLayout = null;
        fragment.productRecyclerView = null;
        fragment.customFabAddProduct = null;
        fragment.noInternetLayout = null;
        fragment.productDisableView = null;
        fragment.productProgressBar = null;
        fragment.noDataLayout = null;
    }
}
