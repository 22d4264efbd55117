/*
 * Binds a four-row menu to a FilterActionHandler held in the inherited item field. The constructor
 * takes the row layouts out of the mapped view array, creates one ClickListener per row with its
 * own source id, and invalidates; the first rebind attaches those listeners. A tap calls back into
 * onItemClick, which picks the handler action by source id and does nothing if no handler is set.
 * Pending work is tracked in a dirty-flag long guarded by the instance lock.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.databinding.callback.ClickListener;
import app.ui.profile.menu.filter.FilterActionHandler;
import net.misaren.mhit.R;

public class FilterMenuBinding extends ProfileMenuBinding implements ClickListener.ClickHandler {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * View ids for slots 5 to 7; slots 0 to 4 (the root and the four rows) have no entry and are
     * located by tag.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Each callback pairs this handler with a fixed source id set in the constructor. That id, not
     * the row it is attached to, decides which action onItemClick runs.
     */
    private final View.OnClickListener mCallback1;
    private final View.OnClickListener mCallback2;
    private final View.OnClickListener mCallback3;
    private final View.OnClickListener mCallback4;
    private long mDirtyFlags;
    /**
     * The root FrameLayout from slot 0, kept here because the superclass constructor takes no
     * argument for it.
     */
    private final FrameLayout mRoot;

    static {
        sViewsWithIds.put(R.id.title_layout, 5);
        sViewsWithIds.put(R.id.filter_icon, 6);
        sViewsWithIds.put(R.id.filter_text, 7);
    }

    public FilterMenuBinding(androidx.databinding.DataBindingComponent bindingComponent, View view) {
        // 8 slots in the bindings array, indices 0 to 7.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 8, sIncludes, sViewsWithIds));
    }

    @Override // androidx.databinding.ViewDataBinding
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        // Bit 2 comes from invalidateAll, so the listeners are attached on the first pass and
        // again after each invalidateAll.
        if ((dirtyFlags & 2) != 0) {
            this.firstRow.setOnClickListener(this.mCallback2);
            this.secondRow.setOnClickListener(this.mCallback3);
            this.thirdRow.setOnClickListener(this.mCallback4);
            this.fourthRow.setOnClickListener(this.mCallback1);
        }
    }

    @Override // app.databinding.callback.ClickListener.ClickHandler
    public final void onItemClick(int sourceId, View view) {
        // Each branch reads item once into a local, so a handler swapped concurrently cannot turn
        // null between the check and the call.
        boolean handlerSet = false;
        // The nested tests map source ids to actions: 1 runs onFirstAction, 2 onSecondAction, 3
        // onThirdAction and 4 onFourthAction. Any other id returns without calling the handler.
        if (sourceId != 1) {
            if (sourceId != 2) {
                if (sourceId != 3) {
                    if (sourceId == 4) {
                        FilterActionHandler filterActionHandler = this.item;
                        if (filterActionHandler != null) {
                            handlerSet = true;
                        }
                        if (handlerSet) {
                            filterActionHandler.onFourthAction();
                            return;
                        }
                        return;
                    }
                    return;
                }
                FilterActionHandler filterActionHandler = this.item;
                if (filterActionHandler != null) {
                    handlerSet = true;
                }
                if (handlerSet) {
                    filterActionHandler.onThirdAction();
                    return;
                }
                return;
            }
            FilterActionHandler filterActionHandler = this.item;
            if (filterActionHandler != null) {
                handlerSet = true;
            }
            if (handlerSet) {
                filterActionHandler.onSecondAction();
                return;
            }
            return;
        }
        FilterActionHandler filterActionHandler = this.item;
        if (filterActionHandler != null) {
            handlerSet = true;
        }
        if (handlerSet) {
            filterActionHandler.onFirstAction();
            return;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public void invalidateAll() {
        synchronized (this) {
            // Sets exactly bit 2, the bit executeBindings checks, then schedules the rebind.
            this.mDirtyFlags = 2L;
        }
        requestRebind();
    }

    private FilterMenuBinding(androidx.databinding.DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Each slot is cast to the type the superclass parameter at that position expects. Five of
        // the arguments are LinearLayout, so a reordered index among them still compiles.
        super(bindingComponent, view, 0, (ImageView) bindings[6], (TextView) bindings[7], (LinearLayout) bindings[2], (LinearLayout) bindings[4], (LinearLayout) bindings[3], (LinearLayout) bindings[1], (LinearLayout) bindings[5]);
        this.mDirtyFlags = -1L;
        this.mRoot = (FrameLayout) bindings[0];
        // Clearing these tags removes the markers mapBindings used to find views that have no id
        // entry.
        this.mRoot.setTag(null);
        this.firstRow.setTag(null);
        this.secondRow.setTag(null);
        this.thirdRow.setTag(null);
        this.fourthRow.setTag(null);
        setRootTag(view);
        // The source ids given here are what onItemClick switches on, so changing one changes
        // which action its row triggers.
        this.mCallback1 = new ClickListener(this, 1);
        this.mCallback2 = new ClickListener(this, 2);
        this.mCallback3 = new ClickListener(this, 4);
        this.mCallback4 = new ClickListener(this, 3);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variable ids are handled, so every call returns false.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
