/*
 * Binds a bottom-sheet menu layout to a PhotoViewMenuPresenter so that taps on two rows reach the
 * presenter. The constructor maps the inflated view tree into a six-slot array and hands the typed
 * views to the superclass. It then creates two ClickListener objects tagged 1 and 2 and calls
 * invalidateAll. That sets bit 0x2, so the next executeBindings attaches the listeners to the
 * camera and gallery rows. onItemClick dispatches on the tag to onDownloadClicked or
 * onShareClicked on whatever presenter setViewModel last stored, and the dirty flags it shares
 * with the other methods are guarded by synchronized(this).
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

import net.misaren.hit.models.photoview.menu.PhotoViewMenuPresenter;
import net.misaren.mhit.R;

import app.databinding.callback.ClickListener;

@SuppressWarnings("deprecation")
public class PhotoViewMenuBottomSheetBindingImpl extends PhotoViewMenuBottomSheetBinding implements ClickListener.ClickHandler{

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Only views without binding expressions are listed, each with its slot in the bindings
        // array; slots 0 to 2 are filled from the views' binding tags, which the constructor then
        // clears with setTag(null).
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title_layout, 3);
        sViewsWithIds.put(R.id.filter_icon, 4);
        sViewsWithIds.put(R.id.filter_text, 5);
    }
    // views
    @NonNull
    private final FrameLayout mboundView0;
    // listeners
    private final android.view.View.OnClickListener mCallback1;
    private final android.view.View.OnClickListener mCallback2;

    @SuppressWarnings("unchecked")
    public PhotoViewMenuBottomSheetBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 6 is the size of the bindings array, covering slots 0 to 5, where 5 is the highest index
        // used above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private PhotoViewMenuBottomSheetBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 registers no observable fields, which matches onFieldChange always returning
        // false.
        super(bindingComponent, root, 0
            , (ImageView) bindings[4]
            , (TextView) bindings[5]
            , (LinearLayout) bindings[1]
            , (LinearLayout) bindings[2]
            , (LinearLayout) bindings[3]
            );
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.cameraLayout.setTag(null);
        this.galleryLayout.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new ClickListener(this, 1);
        mCallback2 = new ClickListener(this, 2);
        // Must follow creation of mCallback1 and mCallback2, because the rebind it schedules
        // attaches them to the rows.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so a pending viewModel bit 0x1 is dropped;
                // executeBindings never tests that bit.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from construction until the first executeBindings, and again after each
            // setViewModel or invalidateAll.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable PhotoViewMenuPresenter Vm) {
        // No view reads the presenter during binding; it is read at tap time, so a new presenter
        // is used on the next tap even before any rebind.
        this.viewModel = Vm;
        synchronized(this) {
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
            // Copying and clearing under the lock keeps flags set by another thread during this
            // pass for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Example: after setViewModel alone the flags are 0x1, this test fails and no listener is
        // set again; after invalidateAll they are 0x2 and both rows get their listeners.
        if ((dirtyFlags & 0x2L) != 0) {

            this.cameraLayout.setOnClickListener(mCallback1);
            this.galleryLayout.setOnClickListener(mCallback2);
        }
    }

    // Listener Stub Implementations

    @Override
    public final void onItemClick(int index, View view) {
        // index is the id given to each ClickListener in the constructor: 1 for cameraLayout, 2
        // for galleryLayout.
        switch(index) {
                case 1: {
                    // viewModel != null
                    boolean viewModelJavaLangObjectNull = false;
                    // viewModel
                    PhotoViewMenuPresenter viewModel = this.viewModel;
                    // A tap before setViewModel, or after it was given null, does nothing.
                    viewModelJavaLangObjectNull = (viewModel) != (null);
                    if (viewModelJavaLangObjectNull) {



                        viewModel.onDownloadClicked();
                    }
                    break;
                }
                case 2: {
                    // viewModel != null
                    boolean viewModelJavaLangObjectNull = false;
                    // viewModel
                    PhotoViewMenuPresenter viewModel = this.viewModel;
                    viewModelJavaLangObjectNull = (viewModel) != (null);
                    if (viewModelJavaLangObjectNull) {



                        viewModel.onShareClicked();
                    }
                    break;
                }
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
        // Returns false for every variable id, so the presenter can only be supplied through
        // setViewModel.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
