/*
 * Connects a video view layout to a VideoPresenter, so tapping the thumbnail asks the presenter to
 * show its menu. The constructor maps three view slots, clears the tags of the two tag-found
 * views, creates one ClickListener and calls invalidateAll; executeBindings then attaches that
 * listener when flag 0x2 is set. setViewModel only stores the presenter and raises 0x1, which
 * executeBindings does not act on.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.databinding.callback.ClickListener;
import net.misaren.mhit.R;

public class VideoViewBindingImpl extends VideoViewBinding implements ClickListener.ClickHandler {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Only the player view is found by id; slots 0 and 1 are located by binding tags, which is
        // why the constructor clears the tags of containerLayout and thumbnailView.
        sViewsWithIds.put(R.id.player_video_view, 2);
    }
    // listeners
    private final View.OnClickListener mCallback1;

    public VideoViewBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Three slots cover indices 0 to 2: the container, the thumbnail and the player view.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    @Override
    public void setViewModel(net.misaren.hit.models.videoview.VideoPresenter ViewModel) {
        // Not annotated @Nullable, but a null presenter is accepted and makes later thumbnail taps
        // do nothing.
        this.mViewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    @Override
    public final void onItemClick(int id, View callbackArg_0) {
        // The id argument is never checked, so any listener number reaches showMenu; the only
        // listener, mCallback1, is created with 1.
        net.misaren.hit.models.videoview.VideoPresenter viewModel = this.mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;

        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {
            viewModel.showMenu();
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

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // Replaces rather than ORs the flags; the field starts with every bit set, so
                // hasPendingBindings is true from construction, and the constructor's call turns
                // that into 0x2.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }
    private VideoViewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass order, not slot order: player view (slot 2), container
        // (slot 0), thumbnail (slot 1).
        super(bindingComponent, root, 0
            , (com.google.android.exoplayer2.ui.PlayerView) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            );
        this.containerLayout.setTag(null);
        this.thumbnailView.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new ClickListener(this, 1);
        // Runs after mCallback1 is assigned, so executeBindings has a listener to hand to
        // thumbnailView.
        invalidateAll();
    }
    @Override
    public boolean setVariable(int variableId, Object variable) {
        // All variable ids are refused, so the presenter must come through setViewModel.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Bit 0x2 comes only from invalidateAll; a presenter change (0x1) leaves the listener in
        // place, and the next tap reads the new presenter.
        if ((dirtyFlags & 0x2L) != 0) {
            this.thumbnailView.setOnClickListener(mCallback1);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
