/*
 * Connects the skill list screen's add button and two other views to a SkillPresenter.
 * executeBindings attaches three ClickListener objects built with this handler and the numbers 1
 * to 3, and onItemClick turns each number into a presenter call. setSkill stores the presenter and
 * marks bit 0x1, and invalidateAll marks bit 0x2 and requests a rebind. Only 0x2 makes
 * executeBindings attach the listeners, and the flags are touched only under the object's lock.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.wang.avi.AVLoadingIndicatorView;

import net.misaren.hit.models.main.profile.skill.SkillPresenter;
import net.misaren.mhit.R;
import app.databinding.callback.ClickListener;

public class SkillBinding extends SkillFragmentBinding implements ClickListener.ClickHandler{

    // click listeners
    private final View.OnClickListener mCallback1;
    private final View.OnClickListener mCallback3;
    private final View.OnClickListener mCallback2;

    // variables
    private long mDirtyFlags = -1;

    // values
    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        // Slots 2 to 7 are found by id. Slot 1, the add button, has no entry here and is found by
        // its tag, and slot 0 is the root, so mapBindings is given 8 slots.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.no_internet_layout, 2);
        sViewsWithIds.put(R.id.no_data_layout, 3);
        sViewsWithIds.put(R.id.skill_refresh_layout, 4);
        sViewsWithIds.put(R.id.skill_recycler_view, 5);
        sViewsWithIds.put(R.id.skill_disable_view, 6);
        sViewsWithIds.put(R.id.skill_progress_bar, 7);
    }

    public SkillBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    /**
     * The presenter is stored before the flag is set. onItemClick reads mSkill at click time, so
     * clicks use the new presenter at once, and a null value makes them all do nothing.
     */
    @Override
    public void setSkill(SkillPresenter skill) {
        this.mSkill = skill;
        synchronized (this) {
            this.mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public final void onItemClick(int viewId, View view) {
        boolean skillIsNull;
        // Read once per click. Id 1, from the add button, calls onAddButtonClick. Ids 2 and 3 both
        // call onEmptyViewClick, so mEmptyView and mDividerTop act the same.
        SkillPresenter skillPresenter = mSkill;
        switch (viewId) {
            case 1:
                skillIsNull = (skillPresenter != null ? true : false);
                if (skillIsNull) {
                    skillPresenter.onAddButtonClick();
                }
                break;
            case 2:
                skillIsNull = (skillPresenter != null ? true : false);
                if (skillIsNull) {
                    skillPresenter.onEmptyViewClick();
                }
                break;
            case 3:
                skillIsNull = (skillPresenter != null ? true : false);
                if (skillIsNull) {
                    skillPresenter.onEmptyViewClick();
                }
                break;
        }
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

    /**
     * Assigns 0x2 instead of or-ing it in, so a pending 0x1 is dropped; executeBindings checks
     * only 0x2.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    private SkillBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (FloatingActionButton) bindings[1]
                , (View) bindings[3]
                , (View) bindings[2]
                , (View) bindings[6]
                , (CoordinatorLayout) bindings[0]
                , (AVLoadingIndicatorView) bindings[7]
                , (RecyclerView) bindings[5]
                , (SwipeRefreshLayout) bindings[4]
        );
        this.mAddButton.setTag(null);
        this.mCoordinator.setTag(null);
        setRootTag(root);
        // The listeners are created after the superclass sets mAddButton and the other view
        // fields, and before invalidateAll requests the rebind that attaches them.
        mCallback1 = new ClickListener(this, 1);
        this.mCallback3 = new ClickListener(this, 3);
        this.mCallback2 = new ClickListener(this, 2);
        invalidateAll();
    }

    /**
     * Returns false for every id; setSkill is the only setter that stores the presenter.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Right after construction the flags are 0x2, so this branch runs and all three listeners
        // are attached. A later setSkill alone leaves 0x1 and skips it.
        if ((dirtyFlags & 0x2L) != 0) {
            this.mAddButton.setOnClickListener(this.mCallback1);
            this.mDividerTop.setOnClickListener(this.mCallback3);
            this.mEmptyView.setOnClickListener(this.mCallback2);
        }
    }
}
