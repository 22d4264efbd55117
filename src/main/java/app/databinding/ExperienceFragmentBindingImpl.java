/*
 * Connects the experience layout's add button and two divider views to an ExperiencePresenter
 * through click listeners, with no data values bound. setExperience stores the presenter and sets
 * bit 0x1, and invalidateAll sets bit 0x2. executeBindings snapshots and clears the flags, and
 * attaches the three listeners only when 0x2 is set. A click reaches onItemClick with its
 * listener's id, which picks the presenter call to make on whatever presenter is stored at that
 * moment.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import net.misaren.mhit.R;

import app.databinding.callback.ClickListener;
import net.misaren.hit.models.main.profile.experience.ExperiencePresenter;

/**
 * Binding implementation of the experience layout that forwards view clicks to the bound presenter.
 */
public class ExperienceFragmentBindingImpl extends ExperienceFragmentBinding implements ClickListener.ClickHandler  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Six id-only views take slots 2 to 7. Slot 0 is the coordinator and slot 1 the add button,
     * both found through their binding tags, so mapBindings is sized 8.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.no_internet_layout, 2);
        sViewsWithIds.put(R.id.no_data_layout, 3);
        sViewsWithIds.put(R.id.experience_refresh_layout, 4);
        sViewsWithIds.put(R.id.experience_recycler_view, 5);
        sViewsWithIds.put(R.id.experience_disable_view, 6);
        sViewsWithIds.put(R.id.experience_progress_bar, 7);
    }
    // dirty flag
    private  long mDirtyFlags = -1L;
    // listeners
    private final View.OnClickListener mCallback3;
    private final View.OnClickListener mCallback1;
    private final View.OnClickListener mCallback2;
    public ExperienceFragmentBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ExperienceFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observed fields are declared, so no field change ever triggers a rebind. Each cast
        // takes a view from its slot; for example, slot 7 is the loading indicator and slot 5 the
        // RecyclerView.
        super(bindingComponent, root, 0
            , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[1]
            , (android.view.View) bindings[6]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0]
            , (com.wang.avi.AVLoadingIndicatorView) bindings[7]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[4]
            , (android.view.View) bindings[3]
            , (android.view.View) bindings[2]
            );
        // Clears the binding tags that mapping relied on, which leaves these two views' tags free
        // for other use.
        this.mAddButton.setTag(null);
        this.mCoordinator.setTag(null);
        setRootTag(root);
        // listeners
        mCallback3 = new ClickListener(this, 3);
        mCallback1 = new ClickListener(this, 1);
        // Ids 1 to 3 are exactly the cases that onItemClick switches on.
        mCallback2 = new ClickListener(this, 2);
        // Placed after the callbacks are created, because the listener bit it sets makes executeBindings() use
        // all three.
        invalidateAll();
    }

    @Override
    public void setExperience(ExperiencePresenter experience) {
        mExperience = experience;
        synchronized(this) {
            // Bit 0x1 is recorded, but executeBindings never tests it. The new presenter takes
            // effect at the next click without any listener being reattached.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    /**
     * Pending while any bit is set. The -1 start value keeps this true until the first run of executeBindings().
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Plain assignment drops a pending 0x1 bit. That costs nothing, since only 0x2 is
            // read.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public final void onItemClick(int sourceid, View callbackView) {
        // Id 1, from the add button, opens the experience dialog. Ids 2 and 3, from the bottom and
        // top dividers, both refresh the list. A null presenter turns any click into a no-op.
        switch(sourceid) {
            case 3: {
                // localize variables for thread safety
                // experience
                ExperiencePresenter experience = mExperience;
                // experience != null
                boolean experienceJavaLangObjectNull = false;



                experienceJavaLangObjectNull = (experience) != (null);
                if (experienceJavaLangObjectNull) {




                    experience.refreshList();
                }
                break;
            }
            case 1: {
                // localize variables for thread safety
                // experience
                ExperiencePresenter experience = mExperience;
                // experience != null
                boolean experienceJavaLangObjectNull = false;



                experienceJavaLangObjectNull = (experience) != (null);
                if (experienceJavaLangObjectNull) {




                    experience.showExperienceDialog();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // experience
                ExperiencePresenter experience = mExperience;
                // experience != null
                boolean experienceJavaLangObjectNull = false;



                experienceJavaLangObjectNull = (experience) != (null);
                if (experienceJavaLangObjectNull) {




                    experience.refreshList();
                }
                break;
            }
        }
    }
    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variable id is handled, so only setExperience can supply the presenter, and a generic
        // call returns false.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With zero observed fields there is nothing to react to, so nothing here ever asks for a
        // rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshots and clears together under the lock, so bits set while this pass runs
            // survive for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x2L) != 0) {
            this.mAddButton.setOnClickListener(mCallback1);
            this.mDividerTop.setOnClickListener(mCallback3);
            this.mDividerBottom.setOnClickListener(mCallback2);
        }
    }
}
