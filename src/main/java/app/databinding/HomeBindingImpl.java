/*
 * Holds the home screen's coordinator layout, tab layout, view pager and progress bar. It binds no
 * expressions and installs no listeners, so each executeBindings pass only clears the dirty flags.
 * hasPendingBindings turns false after the first pass, which the constructor's invalidateAll
 * schedules.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.wang.avi.AVLoadingIndicatorView;

import net.misaren.mhit.R;

public class HomeBindingImpl extends HomeBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to slots 1 to 3; slot 0 is coordinatorLayout, the only tagged view, whose tag
     * the constructor clears.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    private long mDirtyFlags = -1L;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.home_tab_layout, 1);
        sViewsWithIds.put(R.id.home_view_pager, 2);
        sViewsWithIds.put(R.id.main_activity_progress_bar, 3);
        sIncludes = null;
    }

    public HomeBindingImpl(@Nullable DataBindingComponent bindingComponent,
        @NonNull View root) {
        // The count 4 covers slots 0 to 3.
        this(bindingComponent, root,
            ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private HomeBindingImpl(
        @Nullable DataBindingComponent bindingComponent,
        @NonNull View root, @NonNull Object[] bindings) {
        super(bindingComponent, root, 0, (CoordinatorLayout) bindings[0],
            (TabLayout) bindings[1],
            (ViewPager) bindings[2],
            (AVLoadingIndicatorView) bindings[3]
        );
        this.coordinatorLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any nonzero flags, such as the initial -1 or the 2 from invalidateAll, mean a pass
            // is still due.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Always false: no variable is accepted through the generic setter.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Nothing is bound, so the pass only resets the flags to 0.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public void setViewModel(
        @Nullable net.misaren.hit.models.main.home.HomePresenter HomeViewModel) {
    }
}
