/*
 * Binds the full-screen photo layout to a PhotoViewPresenter and sends taps on the image view to
 * that presenter. The constructor maps the inflated views into slots, clears their binding tags,
 * creates one ClickListener and then calls invalidateAll. That call sets the dirty bit which
 * executeBindings later consumes to attach the listener. setViewModel stores the presenter and
 * marks the binding dirty, and a click reads the presenter only when it happens, so the presenter
 * can be set or replaced after the listener is attached.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.github.chrisbanes.photoview.PhotoView;
import com.wang.avi.AVLoadingIndicatorView;

import app.databinding.callback.ClickListener;
import net.misaren.hit.models.photoview.PhotoViewPresenter;
import net.misaren.mhit.R;

public class PhotoFullScreenBinding extends PhotoViewBinding
        implements ClickListener.ClickHandler {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    
    static {
        sViewsWithIds = new SparseIntArray();
        // Views found by id go to slots 3 and 2 of the four-slot array passed to mapBindings.
        // Slots 0 and 1 hold the tagged views whose tags the constructor clears.
        sViewsWithIds.put(R.id.photo_full_screen_progress_bar, 3);
        sViewsWithIds.put(R.id.photo_full_screen_content, 2);
    }

    // bit 1: bound variable changed, bit 2: invalidate all
    private long mDirtyFlags = -1L;
    
    @NonNull
    private final View.OnClickListener clickListener1;
    
    // methods

    public PhotoFullScreenBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    @Override
    public void setViewModel(PhotoViewPresenter viewModel) {
        mViewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    
    /**
     * The listener id is ignored because this binding has only one listener. A click before
     * setViewModel does nothing.
     */
    @Override
    public final void onItemClick(int noId, @Nullable View view) {
        final boolean evaluated;
        
        evaluated = mViewModel != null;
        if (evaluated) {
            //noinspection ConstantConditions
            mViewModel.showMenuSheet();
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

    private PhotoFullScreenBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (PhotoView) bindings[2]
                , (ConstraintLayout) bindings[0]
                , (AppCompatImageView) bindings[1]
                , (AVLoadingIndicatorView) bindings[3]
        );
        this.rootLayout.setTag(null);
        this.imageView.setTag(null);

        setRootTag(root);
        // The listener must exist before invalidateAll runs, so that executeBindings has a
        // non-null listener to attach.
        clickListener1 = new ClickListener(this, 1);
        // invalidate all
        invalidateAll();
    }

    /**
     * Every variable id is rejected, so the presenter can only be set through setViewModel.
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
        // Flags are copied and cleared in one locked step, so a change made during this pass sets
        // fresh bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    
        // Only bit 2, set by invalidateAll, attaches the listener. Bit 1 from setViewModel alone
        // changes no view, because the presenter is read at click time.
        if ((dirtyFlags & 0x2L) != 0) {
            imageView.setOnClickListener(clickListener1);
        }
    }
}
