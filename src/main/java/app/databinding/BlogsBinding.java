/*
 * Binds a blogs screen layout to a CommunicationRootPresenter. The constructor maps the layout's
 * views into an array, passes them to the parent binding, and creates four click listeners that
 * call back into onItemClick with their source id. Shared state is one dirty-flag word, guarded by
 * synchronizing on the binding. invalidateAll sets bit 2, and executeBindings attaches the
 * listeners only when that bit is set. Clicks are forwarded to the presenter in model and are
 * ignored while it is null.
 */
package app.databinding;

import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.arlib.floatingsearchview.FloatingSearchView;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.wang.avi.AVLoadingIndicatorView;

import im.ene.toro.widget.Container;

import net.misaren.mhit.R;

import app.databinding.callback.ClickListener;
import net.misaren.hit.models.main.communication.rootfragment.CommunicationRootPresenter;

public class BlogsBinding extends CommunicationBinding implements ClickListener.ClickHandler {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to slots in the array that mapBindings fills; each slot number must match the
     * cast index in the private constructor.
     */
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        sViewsWithIds.put(R.id.blogs_recycler_view, 6);
        sViewsWithIds.put(R.id.blogs_refresh_layout, 5);
        sViewsWithIds.put(R.id.no_internet_layout, 4);
        sViewsWithIds.put(R.id.blogs_bottom_navigation_view, 8);
        sViewsWithIds.put(R.id.blogs_floating_search_view, 9);
        sViewsWithIds.put(R.id.blogs_progress_bar, 7);
    }

    // listeners
    private final android.view.View.OnClickListener clickListener4;
    private final android.view.View.OnClickListener clickListener2;
    private final android.view.View.OnClickListener clickListener3;
    private final android.view.View.OnClickListener clickListener1;
    /**
     * Starts with every bit set; the constructor's invalidateAll then replaces this with 2.
     */
    private long dirtyFlags = -1;

    public BlogsBinding(DataBindingComponent bindingComponent, View root) {

        // The array size 10 covers slots 0 to 9, all of which the private constructor reads.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private BlogsBinding(DataBindingComponent bindingComponent, View o, Object[] bindings) {

        super(bindingComponent, o, 0, (BottomNavigationView) bindings[8], (View) bindings[3],
                (FloatingActionButton) bindings[2], (FloatingActionButton) bindings[1],
                (FloatingSearchView) bindings[9], (CoordinatorLayout) bindings[0], (AVLoadingIndicatorView) bindings[7],
                (Container) bindings[6], (SwipeRefreshLayout) bindings[5], (View) bindings[4]);

        // Clears the tags on the four mapped views that have no entry in sViewsWithIds.
        this.overlayView.setTag(null);
        this.firstFab.setTag(null);
        this.secondFab.setTag(null);
        this.coordinatorLayout.setTag(null);

        setRootTag(o);

        // Each listener carries the source id that onItemClick switches on: for example, secondFab
        // gets id 1 (openAdvancedSearch) and firstFab gets id 2 (addBlog).
        this.clickListener4 = new ClickListener(this, 4);
        this.clickListener2 = new ClickListener(this, 2);
        this.clickListener3 = new ClickListener(this, 3);
        this.clickListener1 = new ClickListener(this, 1);

        invalidateAll();

    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns false for every id, so the presenter can only be supplied through setModel.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {

        long dirtyFlags;
        // Copying and clearing under the lock keeps any flag set during this pass for the next
        // rebind.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        // Only bit 2 does work here; bit 1 from setModel binds nothing, because the listeners read
        // model only when a click happens.
        if ((dirtyFlags & 2L) != 0) {
            this.overlayView.setOnClickListener(this.clickListener4);
            this.firstFab.setOnClickListener(this.clickListener2);
            this.secondFab.setOnClickListener(this.clickListener1);
            this.footerView.setOnClickListener(this.clickListener3);

        }
    }

    @Override
    public void setModel(CommunicationRootPresenter model) {

        this.model = model;
        synchronized (this) {
            // Bit 1 marks the model change, but executeBindings never tests it.
            this.dirtyFlags |= 1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {

        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {

        synchronized (this) {
            // Assigns rather than ORs, so a pending bit 1 is dropped.
            this.dirtyFlags = 2;
        }
        requestRebind();

    }

    @Override
    public final void onItemClick(int sourceId, View callbackArg_0) {

        // For example, tapping the overlay fires clickListener4, so sourceId is 4 and onStop is
        // called. Any unlisted id does nothing.
        switch (sourceId) {
            case 4: {

                CommunicationRootPresenter model = this.model;

                boolean modelJavaLangObjectNull = (model) != null;
                if (modelJavaLangObjectNull) {

                    model.onStop();
                }
                break;
            }
            case 2: {

                CommunicationRootPresenter model = this.model;

                boolean modelJavaLangObjectNull = (model) != null;
                if (modelJavaLangObjectNull) {

                    model.addBlog();
                }
                break;
            }
            case 3: {

                CommunicationRootPresenter model = this.model;

                boolean modelJavaLangObjectNull = (model) != null;
                if (modelJavaLangObjectNull) {

                    model.startRefresh();
                }
                break;
            }
            case 1: {

                CommunicationRootPresenter model = this.model;

                boolean modelJavaLangObjectNull = (model) != null;
                if (modelJavaLangObjectNull) {

                    model.openAdvancedSearch();
                }
                break;
            }
        }
    }
}
