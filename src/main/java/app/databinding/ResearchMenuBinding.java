/*
 * Binds the research menu bottom sheet layout to a ResearchMenuPresenter. The constructor pulls
 * nine views into slots, clears the binding tags of the six tagged ones, builds five ClickListener
 * instances with ids 1 to 5 and calls invalidateAll. That call sets bit 2, which executeBindings
 * needs before it attaches each listener to its option row. A tap then reaches onItemClick with
 * the listener's id, and the id picks the presenter method. Because the presenter is read at tap
 * time, setViewModel can come before or after binding.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.databinding.callback.ClickListener;
import net.misaren.hit.models.main.research.researchmenu.ResearchMenuPresenter;
import net.misaren.mhit.R;

/**
 * Binds the research menu bottom sheet. Five option rows each get a ClickListener whose id selects
 * the presenter action.
 */
public class ResearchMenuBinding extends ResearchMenuChoicesBottomSheetBinding
        implements ClickListener.ClickHandler {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    
    static {
        sViewsWithIds = new SparseIntArray();
        // Views found by id fill slots 6 to 8 of the nine-slot array passed to mapBindings. Slots
        // 0 to 5 hold the tagged views whose tags the constructor clears.
        sViewsWithIds.put(R.id.title_layout, 6);
        sViewsWithIds.put(R.id.filter_icon, 7);
        sViewsWithIds.put(R.id.filter_text, 8);
    }

    // bit 1: bound variable changed, bit 2: invalidate all
    private long mDirtyFlags = -1L;
    
    /**
     * This is slot 0, the root view. The superclass gets no argument for it, so it is kept here
     * only to clear its tag, and it never receives a click listener.
     */
    @NonNull
    private final FrameLayout filterLayout;
    @NonNull
    private final View.OnClickListener clickListener1;
    @NonNull
    private final View.OnClickListener clickListener2;
    @NonNull
    private final View.OnClickListener clickListener3;
    @NonNull
    private final View.OnClickListener clickListener4;
    @NonNull
    private final View.OnClickListener clickListener5;
    
    // methods

    public ResearchMenuBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    @Override
    public void setViewModel(ResearchMenuPresenter viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    
    /**
     * An id outside 1 to 5 matches no case and is ignored.
     */
    @Override
    public final void onItemClick(int id, @Nullable View view) {
        final boolean evaluated;
        // Ids: 1 share, 2 delete, 3 suggest, 4 report, 5 edit. They must match the listeners
        // attached in executeBindings. With no presenter set, every click is dropped.
        switch (id) {
            case 1:
                evaluated = mViewModel != null;
                if (evaluated) {
                    mViewModel.onShare();
                }
                break;
    
            case 2:
                evaluated = mViewModel != null;
                if (evaluated) {
                    mViewModel.confirmDelete();
                }
                break;
    
            case 3:
                evaluated = mViewModel != null;
                if (evaluated) {
                    mViewModel.onSuggest();
                }
                break;
    
            case 4:
                evaluated = mViewModel != null;
                if (evaluated) {
                    mViewModel.onReport();
                }
                break;
    
            case 5:
                evaluated = mViewModel != null;
                if (evaluated) {
                    mViewModel.onEdit();
                }
                break;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 2L;
        }
        requestRebind();
    }

    /**
     * The slot indexes passed to super must follow that constructor's parameter order. A wrong
     * index either throws ClassCastException on the cast or hands a row the wrong view.
     */
    private ResearchMenuBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (LinearLayout) bindings[2]
                , (LinearLayout) bindings[1]
                , (ImageView) bindings[7]
                , (TextView) bindings[8]
                , (LinearLayout) bindings[4]
                , (LinearLayout) bindings[5]
                , (LinearLayout) bindings[3]
                , (LinearLayout) bindings[6]
        );
        this.topLayout.setTag(null);
        this.secondActionLayout.setTag(null);
        this.filterLayout = (FrameLayout) bindings[0];
        this.filterLayout.setTag(null);
        this.firstActionLayout.setTag(null);
        this.middleLayout.setTag(null);
        this.thirdActionLayout.setTag(null);

        setRootTag(root);
        // The order of creation does not matter. Each listener only has to exist before
        // invalidateAll, so that executeBindings attaches a non-null one.
        clickListener4 = new ClickListener(this, 4);
        clickListener3 = new ClickListener(this, 3);
        clickListener5 = new ClickListener(this, 5);
        clickListener2 = new ClickListener(this, 2);
        clickListener1 = new ClickListener(this, 1);
        // invalidate all
        invalidateAll();
    }

    /**
     * Every variable id is rejected, so the presenter can only arrive through setViewModel.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so a change inside the presenter never triggers a
        // rebind here.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Reading and clearing the flags in one locked step keeps a concurrent setViewModel or
        // invalidateAll from being lost. Such a call just sets bits for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    
        // Only a full invalidation wires the rows. For example, middleLayout gets listener 5, so a
        // tap on it calls onEdit, and topLayout gets listener 2, so a tap there calls
        // confirmDelete. Bit 1 from setViewModel alone rebinds nothing.
        if ((dirtyFlags & 0x2L) != 0) {
            topLayout.setOnClickListener(clickListener2);
            secondActionLayout.setOnClickListener(clickListener1);
            firstActionLayout.setOnClickListener(clickListener4);
            middleLayout.setOnClickListener(clickListener5);
            thirdActionLayout.setOnClickListener(clickListener3);
        }
    }
}
