/*
 * Wraps an inflated layout whose root and three child views, found by id, are passed to the
 * ConversationMapBinding base class. The public constructor has ViewDataBinding.mapBindings
 * collect the views into an array. The private constructor hands that array to the base class and
 * calls invalidateAll. invalidateAll marks a rebind as pending and requests one. executeBindings
 * binds nothing and only clears the pending flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.mapbox.mapboxsdk.maps.MapView;
import com.wang.avi.AVLoadingIndicatorView;

import net.misaren.hit.models.main.chat.conversation.rootfragment.conversationmap.MapStateHolder;
import net.misaren.mhit.R;

public class ConversationMapBindingImpl extends ConversationMapBinding {


    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    /**
     * Starts with every bit set, but the constructor's invalidateAll overwrites it with 0x2; zero
     * means no bindings are pending.
     */
    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;

        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.conversation_map_map_view, 1);
        sViewsWithIds.put(R.id.conversation_map_disable_view, 2);
        sViewsWithIds.put(R.id.conversation_map_progress_bar, 3);
    }

    public ConversationMapBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Four slots: mapBindings puts the root in slot 0 and the views whose ids sViewsWithIds
        // maps to 1, 2 and 3 in those slots.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes,
                sViewsWithIds));
    }

    private ConversationMapBindingImpl(DataBindingComponent bindingComponent,
                                    View root,
                                    Object[] bindings) {
        // The 0 is the number of observable fields this binding watches, which fits onFieldChange
        // never reporting a change.
        super(bindingComponent, root, 0
                , (View) bindings[2]
                , (ConstraintLayout) bindings[0]
                , (MapView) bindings[1]
                , (AVLoadingIndicatorView) bindings[3]
        );
        this.constraintLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setViewModel(MapStateHolder viewModel) {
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
            // Any nonzero value keeps hasPendingBindings true until executeBindings runs.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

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
        synchronized (this) {
            // No view here depends on a variable, so running the bindings only resets the pending
            // state.
            mDirtyFlags = 0;
        }
    }
}
