/*
 * Binds the map location picker layout to its presenter. mapBindings fills a six-slot view array
 * from the root, and the private constructor hands it to the superclass. That constructor then
 * creates one click listener with source id 1 and calls invalidateAll, so the next executeBindings
 * attaches the listener to confirmButton. setViewModel, invalidateAll and executeBindings share
 * mDirtyFlags under a lock on the binding. A click on confirmButton reaches onItemClick, which
 * calls showCurrentLocation when a presenter has been set.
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

import app.databinding.callback.ClickListener;
import net.misaren.hit.models.main.profile.maplocationpickerfragment.MapLocationPickerPresenter;
import net.misaren.mhit.R;

public class MapLocationPickerBindingImpl extends MapLocationPickerBinding
        implements ClickListener.ClickHandler {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    
    static {
        sViewsWithIds = new SparseIntArray();
        // Only views with layout ids get a fixed slot here. Slots 0 and 1 are not listed; the
        // private constructor reads them as the root ConstraintLayout and the confirm button.
        sViewsWithIds.put(R.id.disable_view_map_location_picker, 4);
        sViewsWithIds.put(R.id.map_location_picker_progress_bar, 5);
        sViewsWithIds.put(R.id.map_view, 2);
        sViewsWithIds.put(R.id.select_location_button, 3);
    }

    // bit 1: bound variable changed, bit 2: invalidate all
    private long mDirtyFlags = -1L;
    
    @NonNull
    private final View.OnClickListener clickListener1;
    
    // methods

    public MapLocationPickerBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Six slots, indices 0 to 5, cover the highest slot index used, which is 5.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    @Override
    public void setViewModel(MapLocationPickerPresenter viewModel) {
        mViewModel = viewModel;
        synchronized(this) {
            // The OR keeps any pending 0x2, so a mask of 0x2 from invalidateAll becomes 0x3.
            // executeBindings acts only on 0x2, so a new presenter alone changes no view.
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    
    @Override
    public final void onItemClick(int noId, @Nullable View view) {
        final boolean evaluated;
        
        // Only one ClickListener exists here, so the id is not checked. With no presenter set, the
        // click is dropped.
        evaluated = mViewModel != null;
        if (evaluated) {
            //noinspection ConstantConditions
            mViewModel.showCurrentLocation();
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
            // Assignment rather than OR drops a pending 0x1. Nothing is lost, because
            // executeBindings ignores that bit.
            mDirtyFlags = 2L;
        }
        requestRebind();
    }

    private MapLocationPickerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (View) bindings[4]
                , (ConstraintLayout) bindings[0]
                , (AVLoadingIndicatorView) bindings[5]
                , (MapView) bindings[2]
                , (FloatingActionButton) bindings[1]
                , (FloatingActionButton) bindings[3]
        );
        this.rootLayout.setTag(null);
        this.confirmButton.setTag(null);

        setRootTag(root);
        clickListener1 = new ClickListener(this, 1);
        // invalidate all
        invalidateAll();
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
        long dirtyFlags;
        synchronized(this) {
            // Reading and clearing under one lock keeps any flag set while views are being updated
            // for the next pass, instead of wiping it.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    
        if ((dirtyFlags & 0x2L) != 0) {
            confirmButton.setOnClickListener(clickListener1);
        }
    }
}
