/*
 * Binds the conversation photos layout, which exposes only a root CoordinatorLayout and a
 * RecyclerView and has no bound variables or listeners. The dirty-flag bookkeeping still runs:
 * invalidateAll sets bit 0x2 and requests a rebind, and executeBindings only clears the flags. As
 * a result, hasPendingBindings turns false after the first pass.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import net.misaren.hit.models.main.chat.conversation.rootfragment.conversationphotos.PhotosPresenter;

import net.misaren.mhit.R;

public class ConversationPhotosBindingImpl extends ConversationPhotosBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    private static final SparseIntArray sViewsWithIds;

    static {

        sViewsWithIds = new SparseIntArray();
        // The RecyclerView is located by id and stored in slot 1.
        sViewsWithIds.put(R.id.conversation_photos_recycler, 1);
    }

    private long mDirtyFlags;

    public ConversationPhotosBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Two slots are reserved: slot 0 for the root and slot 1 for the RecyclerView.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private ConversationPhotosBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (CoordinatorLayout) bindings[0]
                , (RecyclerView) bindings[1]
        );
        this.mDirtyFlags = -1L;
        this.
                conversationPhotosLayout.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    // The layout binds no variables, so the view model is ignored.
    @Override
    public void setViewModel(PhotosPresenter viewModel) {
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
            // This replaces the starting value of -1 from the constructor with a single pending
            // bit.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The layout has no variables, so every id is reported as unhandled.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // There is nothing to bind, so a pass only marks the binding clean.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

}
