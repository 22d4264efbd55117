/*
 * Binds the research list screen layout to a ResearchPresenter through three click listeners. The
 * constructor maps nine slots, passes the typed views to the superclass, creates listeners with
 * source ids 1 to 3, and calls invalidateAll. That sets bit 2, so the next executeBindings
 * attaches the listeners to headerView, addButton and filterButton. onItemClick forwards each id
 * to openAdvanceSearch, addResearch or refreshResearch on the presenter stored by
 * setResearchModel, and ignores taps while it is null.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.wang.avi.AVLoadingIndicatorView;

import app.databinding.callback.ClickListener;
import net.misaren.hit.models.main.research.rootfragment.ResearchPresenter;
import net.misaren.mhit.R;

public class ResearchBindingImpl extends ResearchBinding implements ClickListener.ClickHandler  {

    /**
     * null means the layout has no included layouts with their own bindings.
     */
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    /**
     * Lists slots 3 to 8 by view id; slots 0 to 2 are filled from binding tags.
     */
    private static final SparseIntArray viewIdsMap;
    /**
     * Bit 1 is set by setResearchModel and bit 2 by invalidateAll; every read and write happens
     * under synchronized(this).
     */
    private long dirtyFlags;
    private final View.OnClickListener clickListener2;
    private final View.OnClickListener clickListener3;
    private final View.OnClickListener clickListener1;

    public ResearchBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 9 slots cover indexes 0 to 8, the highest index listed in viewIdsMap.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, includedLayouts, viewIdsMap));
    }

    static {
        includedLayouts = null;
        viewIdsMap = new SparseIntArray();
        viewIdsMap.put(R.id.no_internet_layout, 3);
        viewIdsMap.put(R.id.research_refresh_layout, 4);
        viewIdsMap.put(R.id.research_recycler_view, 5);
        viewIdsMap.put(R.id.research_disable_view, 6);
        viewIdsMap.put(R.id.research_progress_bar, 7);
        viewIdsMap.put(R.id.research_bottom_navigation_view, 8);
    }

    private ResearchBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slot indexes must follow the superclass constructor's parameter order; a mismatch
        // throws ClassCastException or binds the wrong view.
        super(bindingComponent, root, 0, (View) bindings[3], (BottomNavigationView) bindings[8], (View) bindings[6], (FloatingActionButton) bindings[2], (FloatingActionButton) bindings[1], (CoordinatorLayout) bindings[0], (AVLoadingIndicatorView) bindings[7], (RecyclerView) bindings[5], (SwipeRefreshLayout) bindings[4]);
        // -1 sets every bit, and invalidateAll at the end of the constructor replaces that with 2.
        this.dirtyFlags = -1;
        this.addButton.setTag(null);
        this.filterButton.setTag(null);
        this.coordinatorLayout.setTag(null);
        setRootTag(root);
        this.clickListener2 = new ClickListener(this, 2);
        this.clickListener3 = new ClickListener(this, 3);
        this.clickListener1 = new ClickListener(this, 1);
        // Must follow creation of the three listeners, since the pass it schedules attaches them.
        invalidateAll();
    }

    @Override
    public void setResearchModel(ResearchPresenter researchModel) {
        // The presenter is read at tap time, so a new one is used on the next tap without any view
        // being rebound.
        this.mResearchModel = researchModel;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public final void onItemClick(int viewId, View view) {
        // A fresh local on each call, so a result never carries over between taps.
        boolean modelSet = false;
        ResearchPresenter researchPresenter;
        switch (viewId) {
            // Source 1 is attached to filterButton.
            case 1:
                researchPresenter = this.mResearchModel;
                if (researchPresenter != null) {
                    modelSet = true;
                }
                if (modelSet) {
                    researchPresenter.openAdvanceSearch();
                    return;
                }
                return;
            // Source 2 is attached to addButton.
            case 2:
                researchPresenter = this.mResearchModel;
                if (researchPresenter != null) {
                    modelSet = true;
                }
                if (modelSet) {
                    researchPresenter.addResearch();
                    return;
                }
                return;
            // Source 3 is attached to headerView.
            case 3:
                researchPresenter = this.mResearchModel;
                if (researchPresenter != null) {
                    modelSet = true;
                }
                if (modelSet) {
                    researchPresenter.refreshResearch();
                    return;
                }
                return;
            default:
                return;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns false for every variable id; the presenter must be set through setResearchModel.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered (0 is passed to the superclass), so nothing is
        // handled.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Copying and clearing under the lock keeps flags set by another thread during this pass
        // for the next pass.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Flag 2 is set by invalidateAll: the click listeners still have to be attached
        if ((dirtyFlags & 2) != 0) {
            this.headerView.setOnClickListener(this.clickListener3);
            this.addButton.setOnClickListener(this.clickListener2);
            this.filterButton.setOnClickListener(this.clickListener1);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Pending from construction until the first executeBindings, and again after each
            // setResearchModel or invalidateAll.
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Overwrites rather than ORs, so a pending bit 1 is dropped; executeBindings never
            // tests it.
            this.dirtyFlags = 2;
        }
        requestRebind();
    }
}
