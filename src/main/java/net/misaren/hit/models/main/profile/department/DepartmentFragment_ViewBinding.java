/*
 * Binds the department fragment's annotated view fields to views in an inflated layout and clears
 * them again. The constructor looks up each id in the source view and casts it.
 * findRequiredViewAsType throws if a view is missing or has another type, and the quoted field
 * text is used in that error message. unbind nulls every field it set and drops the target. A
 * second unbind finds the target gone and throws IllegalStateException.
 */
package net.misaren.hit.models.main.profile.department;

import android.view.View;
import android.widget.LinearLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.wang.avi.AVLoadingIndicatorView;

import net.misaren.mhit.R;

public class DepartmentFragment_ViewBinding implements Unbinder {
    private DepartmentFragment target;

    /**
     * Every id must exist in the layout passed as source. One missing view stops the binding with
     * an exception before the later fields are assigned.
     */
    public DepartmentFragment_ViewBinding(DepartmentFragment target, View source) {
        this.target = target;

        target.departmentMainContent = Utils.findRequiredViewAsType(source, R.id.department_main_content, "field 'departmentMainContent'", CoordinatorLayout.class);
        target.departmentRefreshLayout = Utils.findRequiredViewAsType(source, R.id.department_refresh_layout, "field 'departmentRefreshLayout'", SwipeRefreshLayout.class);
        target.departmentRecyclerView = Utils.findRequiredViewAsType(source, R.id.department_recycler_view, "field 'departmentRecyclerView'", RecyclerView.class);
        target.customFabAddDepartment = Utils.findRequiredViewAsType(source, R.id.custom_fab_add_department, "field 'customFabAddDepartment'", FloatingActionButton.class);
        target.noInternetLayout = Utils.findRequiredViewAsType(source, R.id.no_internet_layout, "field 'noInternetLayout'", LinearLayout.class);
        // This view is looked up without a type check because the field is a plain View.
        target.departmentDisableView = Utils.findRequiredView(source, R.id.department_disable_view, "field 'departmentDisableView'");
        target.departmentProgressBar = Utils.findRequiredViewAsType(source, R.id.department_progress_bar, "field 'departmentProgressBar'", AVLoadingIndicatorView.class);
        target.noDataLayout = Utils.findRequiredViewAsType(source, R.id.no_data_layout, "field 'noDataLayout'", LinearLayout.class);
        target.departmentBottomNavigationView = Utils.findRequiredViewAsType(source, R.id.department_bottom_navigation_view, "field 'departmentBottomNavigationView'", BottomNavigationView.class);
    }

    @Override
    public void unbind() {
        DepartmentFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is cleared before the fields, so this binding can never run unbind a second
        // time.
        this.target = null;

        target.departmentMainContent = null;
        target.departmentRefreshLayout = null;
        target.departmentRecyclerView = null;
        target.customFabAddDepartment = null;
        target.noInternetLayout = null;
        target.departmentDisableView = null;
        target.departmentProgressBar = null;
        target.noDataLayout = null;
        target.departmentBottomNavigationView = null;
    }
}
