/*
 * Binds the conversation map location picker layout to its presenter. The constructors map six
 * views from the root, create one click listener with source id 1 and end with invalidateAll. That
 * call schedules an executeBindings pass, which attaches the listener to confirmButton. The dirty
 * mask is shared by setViewModel, invalidateAll and executeBindings under a lock on the binding. A
 * click reaches onItemClick, which calls loadCurrentLocation on the presenter when one is set.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.mapbox.mapboxsdk.maps.MapView;
import com.wang.avi.AVLoadingIndicatorView;

import net.misaren.hit.models.main.chat.conversation.conversationattachment.conversationattachmentmap.MapLocationPickerPresenter;
import net.misaren.mhit.R;

import app.databinding.callback.ClickListener;

@SuppressWarnings("deprecation")
public class MapLocationPickerConversationBindingImpl extends MapLocationPickerConversationBinding implements ClickListener.ClickHandler{

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 2 to 5 are keyed by layout id. Slots 0 and 1 are not listed; the private
        // constructor casts them to the root ConstraintLayout and the confirm button.
        sViewsWithIds.put(R.id.map_location_picker_view_conversation, 2);
        sViewsWithIds.put(R.id.select_location_button_conversation, 3);
        sViewsWithIds.put(R.id.disable_view_map_location_picker_conversation, 4);
        sViewsWithIds.put(R.id.map_location_picker_conversation_progress_bar, 5);
    }
    // listeners
    private final android.view.View.OnClickListener mCallback1;

    @SuppressWarnings("unchecked")
    public MapLocationPickerConversationBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots, 0 to 5, match the highest index used, 5.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private MapLocationPickerConversationBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.view.View) bindings[4]
            , (ConstraintLayout) bindings[0]
            , (AVLoadingIndicatorView) bindings[5]
            , (MapView) bindings[2]
            , (FloatingActionButton) bindings[1]
            , (FloatingActionButton) bindings[3]
            );
        this.rootLayout.setTag(null);
        this.confirmButton.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new ClickListener(this, 1);
        // Called last, after mCallback1 exists, so the pass it schedules has a listener to attach.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // mDirtyFlags starts with all bits set, so a new binding reports pending work until
            // its first executeBindings clears the mask.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable MapLocationPickerPresenter Vm) {
        this.viewModel = Vm;
        synchronized(this) {
            // With a pending full invalidation the mask goes from 0x2 to 0x3. executeBindings only
            // tests 0x2, so setting a presenter updates no view by itself.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x2L) != 0) {

            this.confirmButton.setOnClickListener(mCallback1);
        }
    }

    // Listener Stub Implementations

    @Override
    public final void onItemClick(int index, View view) {
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        MapLocationPickerPresenter viewModel = this.viewModel;
        viewModelJavaLangObjectNull = (viewModel) != (null);
        // The presenter is read once into a local, so the null test and the call use the same
        // reference even if setViewModel runs in between.
        if (viewModelJavaLangObjectNull) {



            viewModel.loadCurrentLocation();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): invalidateAll
    flag mapping end*/

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns false for every id, so the presenter can only be set through setViewModel.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
