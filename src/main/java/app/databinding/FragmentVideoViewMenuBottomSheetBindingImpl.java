/*
 * Binds a two-option bottom sheet menu to a MenuPresenter. The constructor maps five views plus
 * the root into six slots and creates ClickListeners numbered 1 and 2. Its invalidateAll leads to
 * an executeBindings pass that attaches them to firstOption and secondOption. onItemClick switches
 * on the number: 1 calls share and 2 calls viewInBrowser on the presenter held in mViewModel at
 * click time, and does nothing while that field is null. The dirty bits are read and written only
 * under this object's lock.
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

import net.misaren.mhit.R;
import net.misaren.hit.models.videoview.menu.MenuPresenter;

import app.databinding.callback.ClickListener;

public class FragmentVideoViewMenuBottomSheetBindingImpl extends FragmentVideoViewMenuBottomSheetBinding implements ClickListener.ClickHandler{

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Only slots 3 to 5 are found by id; slots 0 to 2, including the FrameLayout root at 0,
        // are filled by mapBindings from the layout's binding tags.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title_layout, 3);
        sViewsWithIds.put(R.id.filter_icon, 4);
        sViewsWithIds.put(R.id.filter_text, 5);
    }
    // views
    @NonNull
    private final FrameLayout mboundView0;
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    @Nullable
    private final android.view.View.OnClickListener mCallback2;

    public FragmentVideoViewMenuBottomSheetBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private FragmentVideoViewMenuBottomSheetBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ImageView) bindings[4]
            , (TextView) bindings[5]
            , (LinearLayout) bindings[1]
            , (LinearLayout) bindings[2]
            , (LinearLayout) bindings[3]
            );
            this.mboundView0 = (FrameLayout) bindings[0];
            // These three views were placed by their binding tags, which are cleared once the
            // mapping is done.
            this.mboundView0.setTag(null);
            this.firstOption.setTag(null);
            this.secondOption.setTag(null);
            setRootTag(root);
            // listeners
            mCallback1 = new ClickListener(this, 1);
            mCallback2 = new ClickListener(this, 2);
            // Leaves only bit 0x2 set, so the first executeBindings pass attaches both listeners.
            invalidateAll();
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
    public void setViewModel(@Nullable MenuPresenter viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            // Only marks work pending; executeBindings has nothing tied to 0x1, and onItemClick
            // picks up the new presenter on its next call.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variable id is recognised, so setting the view model by id returns false and stores
        // nothing; only setViewModel stores a presenter.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Listeners are attached on a full invalidation and not on presenter changes, because they
        // do not hold the presenter themselves.
        if ((dirtyFlags & 0x2L) != 0) {
            this.firstOption.setOnClickListener(mCallback1);
            this.secondOption.setOnClickListener(mCallback2);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void onItemClick(int position, View view) {
        // Event Handler Callback Direct
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        MenuPresenter viewModel = this.mViewModel;



        // firstOption carries mCallback1, built with 1, which leads to share; secondOption carries
        // mCallback2, built with 2, which leads to viewInBrowser; any other number matches no case
        // and does nothing.
        switch (position) {
            case 1: {
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.share();
                }
                break;
            }
            case 2: {
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.viewInBrowser();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
