/*
 * Wires the certificate screen's add button and its no-internet and no-data views to a
 * CertificatePresenter stored through setCertificate. The constructor maps an 8-slot view array,
 * creates three numbered click listeners and calls invalidateAll, and executeBindings attaches
 * them when bit 0x2 is dirty. A click with id 1 asks the presenter for the certificate dialog,
 * while ids 2 and 3 both reload the list. A click while no presenter is set does nothing.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import net.misaren.hit.models.main.profile.certificate.CertificatePresenter;
import net.misaren.mhit.R;

public class CertificateBindingImpl extends CertificateBinding implements app.databinding.callback.ClickListener.ClickHandler {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Ids listed here fill slots 2 to 7; slots 0 and 1 hold the CoordinatorLayout and the
        // FloatingActionButton, whose tags are reset in the constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.no_internet_layout, 2);
        sViewsWithIds.put(R.id.no_data_layout, 3);
        sViewsWithIds.put(R.id.certificate_refresh_layout, 4);
        sViewsWithIds.put(R.id.certificate_recycler_view, 5);
        sViewsWithIds.put(R.id.certificate_disable_view, 6);
        sViewsWithIds.put(R.id.certificate_progress_bar, 7);
    }
    // variables
    @Nullable
    private final View.OnClickListener mCallback2;
    @Nullable
    private final View.OnClickListener mCallback3;
    @Nullable
    private final View.OnClickListener mCallback1;

    public CertificateBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private CertificateBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.view.View) bindings[6]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0]
            , (com.wang.avi.AVLoadingIndicatorView) bindings[7]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[4]
            , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[1]
            , (android.view.View) bindings[3]
            , (android.view.View) bindings[2]
            );
        this.coordinatorLayout.setTag(null);
        this.addFab.setTag(null);
        setRootTag(root);
        // listeners
        mCallback2 = new app.databinding.callback.ClickListener(this, 2);
        mCallback3 = new app.databinding.callback.ClickListener(this, 3);
        mCallback1 = new app.databinding.callback.ClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the whole mask with 0x2, dropping any pending 0x1 bit, before
                // scheduling executeBindings.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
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
    public void setCertificate(@Nullable net.misaren.hit.models.main.profile.certificate.CertificatePresenter Certificate) {
        // The presenter is read again on every click, so replacing it redirects later clicks
        // without reattaching listeners.
        this.mViewModel = Certificate;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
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
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Copy and clear happen under one lock, so a bit set by invalidateAll or
            // setCertificate during this pass survives until the next one.
            mDirtyFlags = 0;
        }
        // Only bit 0x2 is tested. Example: after construction mDirtyFlags is 0x2, so all three
        // listeners are attached on the first pass.
        if ((dirtyFlags & 0x2L) != 0) {
            this.addFab.setOnClickListener(mCallback1);
            this.noInternetView.setOnClickListener(mCallback2);
            this.noDataView.setOnClickListener(mCallback3);
        }
    }

    @Override
    public final void onItemClick(int canvas, android.view.View view) {
        // canvas is the listener's number from the constructor: 1 from addFab, 2 from
        // noInternetView and 3 from noDataView.
        switch(canvas) {
            case 1: {
                // localize variables for thread safety
                // certificate
                CertificatePresenter certificate = mViewModel;
                if (certificate != null) {
                    certificate.showCertificateDialog();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                CertificatePresenter certificate = mViewModel;
                if (certificate != null) {
                    certificate.refreshList();
                }
                break;
            }
            case 3: {
                CertificatePresenter certificate = mViewModel;
                if (certificate != null) {
                    certificate.refreshList();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): certificate
        flag 1 (0x2L): null
    flag mapping end*/
}
