/*
 * Connects the education list layout to an EducationEditor held in viewModel. The constructors map
 * eight views, clear the tags of fab and coordinatorLayout, build three ClickListener objects with
 * source ids 1 to 3 and call invalidateAll. executeBindings attaches the listeners to fab,
 * emptyView and footerView when dirty bit 0x2 is set. onItemClick turns the tapped id into an
 * editor call, reading viewModel at click time.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.wang.avi.AVLoadingIndicatorView;

import app.databinding.callback.ClickListener;

import net.misaren.hit.models.main.profile.education.EducationEditor;
import net.misaren.mhit.R;

public class EducationListBindingImpl extends EducationBinding implements ClickListener.ClickHandler {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to slots 2 to 7; slots 0 and 1 are coordinatorLayout and fab, the tagged
     * views.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    private final View.OnClickListener refreshClickListener;
    private final View.OnClickListener retryClickListener;
    private final View.OnClickListener backClickListener;
    /**
     * Bit 0x1 marks a new editor and bit 0x2 marks listeners still to attach.
     */
    private long mDirtyFlags = -1L;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.no_internet_layout, 2);
        sViewsWithIds.put(R.id.no_data_layout, 3);
        sViewsWithIds.put(R.id.education_refresh_layout, 4);
        sViewsWithIds.put(R.id.education_recycler_view, 5);
        sViewsWithIds.put(R.id.education_disable_view, 6);
        sViewsWithIds.put(R.id.education_progress_bar, 7);
        sIncludes = null;
    }

    public EducationListBindingImpl(@Nullable DataBindingComponent bindingComponent,
        @NonNull View root) {
        // The count 8 is one more than the highest slot index, 7.
        this(bindingComponent, root,
            ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private EducationListBindingImpl(
        @Nullable DataBindingComponent bindingComponent,
        @NonNull View root, @NonNull Object[] bindings) {
        super(bindingComponent, root, 0, (FloatingActionButton) bindings[1],
            (View) bindings[6],
            (CoordinatorLayout) bindings[0],
            (AVLoadingIndicatorView) bindings[7],
            (RecyclerView) bindings[5],
            (SwipeRefreshLayout) bindings[4],
            (View) bindings[3],
            (View) bindings[2]
        );
        this.fab.setTag(null);
        this.coordinatorLayout.setTag(null);
        setRootTag(root);
        // listeners
        refreshClickListener = new ClickListener(this, 2);
        // Id 1 (fab) shows the education dialog, while ids 2 (footerView) and 3 (emptyView) both
        // call setupRefresh, so those two views do the same thing.
        retryClickListener = new ClickListener(this, 3);
        backClickListener = new ClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Overwrites the flags with 2, dropping any pending 0x1, which executeBindings never
            // reads.
            mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public void setViewModel(@Nullable EducationEditor Education) {
        this.viewModel = Education;
        synchronized (this) {
            mDirtyFlags |= 1;
        }
        // Notifies property id 1 and schedules a rebind; the listeners need no rewiring because
        // they read viewModel when tapped.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Always false: the editor can only be set through setViewModel.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Snapshot and clear under the lock, so invalidations during the pass wait for the
            // next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Example: flags 2 from invalidateAll pass this test, while flags 1 from setViewModel
        // alone give 1 & 2 = 0 and skip it.
        if ((dirtyFlags & 0x2L) != 0) {
            this.fab.setOnClickListener(backClickListener);
            this.emptyView.setOnClickListener(retryClickListener);
            this.footerView.setOnClickListener(refreshClickListener);
        }
    }

    // callback impls

    @Override
    public final void onItemClick(int sourceId, View view) {
        // localize variables for thread safety
        // education
        EducationEditor education = this.viewModel;
        // education != null
        boolean educationJavaLangObjectNull = false;

        // With a null editor or any id other than 1 to 3, the tap is ignored.
        switch (sourceId) {
            case 1: {
                // education != null
                educationJavaLangObjectNull = (education) != (null);
                if (educationJavaLangObjectNull) {

                    education.showEducationDialog();
                }
                break;
            }
            case 2: {
                // education != null
                educationJavaLangObjectNull = (education) != (null);
                if (educationJavaLangObjectNull) {

                    education.setupRefresh();
                }
                break;
            }
            case 3: {
                // education != null
                educationJavaLangObjectNull = (education) != (null);
                if (educationJavaLangObjectNull) {

                    education.setupRefresh();
                }
                break;
            }
        }
    }
}
