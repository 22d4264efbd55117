/*
 * Binds a license list layout to a LicenseDialogPresenter. The constructor maps eight view slots,
 * clears the tags of the add button and coordinator layout, creates three ClickListener instances
 * and calls invalidateAll. executeBindings attaches them when bit 0x2 is set. The add button opens
 * the dialog, and the no-data and no-internet views both reload licenses. setLicenseModel only
 * stores the presenter and marks bit 0x1, since onItemClick reads the presenter when the click
 * arrives.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.wang.avi.AVLoadingIndicatorView;

import app.databinding.callback.ClickListener;
import net.misaren.hit.models.main.profile.license.LicenseDialogPresenter;
import net.misaren.mhit.R;

public class LicenseBindingImpl extends LicenseBinding implements ClickListener.ClickHandler {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  /**
   * Maps ids to slots 2 to 7. Slot 1 becomes addButton and slot 0 the CoordinatorLayout, the two
   * views whose tags the constructor clears.
   */
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.no_internet_layout, 2);
    sViewsWithIds.put(R.id.no_data_layout, 3);
    sViewsWithIds.put(R.id.license_refresh_layout, 4);
    sViewsWithIds.put(R.id.license_recycler_view, 5);
    sViewsWithIds.put(R.id.license_disable_view, 6);
    sViewsWithIds.put(R.id.license_progress_bar, 7);
  }
  // listeners
  private final View.OnClickListener mCallback2;
  private final View.OnClickListener mCallback3;
  private final View.OnClickListener mCallback1;

  public LicenseBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }
  private LicenseBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (FloatingActionButton) bindings[1]
        , (View) bindings[6]
        , (CoordinatorLayout) bindings[0]
        , (AVLoadingIndicatorView) bindings[7]
        , (RecyclerView) bindings[5]
        , (SwipeRefreshLayout) bindings[4]
        , (View) bindings[2]
        , (View) bindings[3]
        );
    // Clears these tags after mapping. setRootTag then attaches this binding to the root view.
    this.addButton.setTag(null);
    this.coordinatorLayout.setTag(null);
    setRootTag(root);
    // listeners
    mCallback2 = new ClickListener(this, 2);
    // Numbers 1 to 3 match the cases in onItemClick, and executeBindings decides which view gets
    // each listener.
    mCallback3 = new ClickListener(this, 3);
    mCallback1 = new ClickListener(this, 1);
    invalidateAll();
  }
  /**
   * Declared below the constructor, but as a field initializer it still runs before the
   * constructor body, so invalidateAll's 0x2 replaces this -1.
   */
  private long dirtyFlags = -1L;
  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public void setLicenseModel(LicenseDialogPresenter licenseModel) {
    this.licenseModel = licenseModel;
    synchronized(this) {
      // OR keeps a pending 0x2, so calling this before the first pass gives 0x3 and the listeners
      // are still attached.
      dirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(1);
    super.requestRebind();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Assignment drops a pending 0x1, which costs nothing because executeBindings only tests
      // 0x2.
      dirtyFlags = 0x2L;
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
    // The local shadows the field; this.dirtyFlags below is the field, read and zeroed under the
    // same lock the setters use.
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    // Worked example: construction then setLicenseModel leaves 0x3, and 0x3 & 0x2 is 2, so all
    // three listeners are set. A later setLicenseModel alone leaves 0x1, and that pass changes
    // nothing.
    if ((dirtyFlags & 0x2L) != 0) {
      this.addButton.setOnClickListener(mCallback1);
      this.noDataView.setOnClickListener(mCallback3);
      this.noInternetView.setOnClickListener(mCallback2);
    }
  }
  // Listener Stub Implementations
  @Override
  public final void onItemClick(int position, View view) {
    // localize variables for thread safety
    // licenseModel != null
    boolean licenseModelJavaLangObjectNull = false;
    // licenseModel
    LicenseDialogPresenter licenseModel = this.licenseModel;

    // The cases match the numbers given to the ClickListener instances, and any other value is
    // ignored, as is any click while licenseModel is null. Sources 2 and 3 both reload, from the
    // no-internet and no-data views.
    switch(position) {
      case 1: {
        licenseModelJavaLangObjectNull = (licenseModel) != (null);
        if (licenseModelJavaLangObjectNull) {
          licenseModel.showDialog();
        }
        break;
      }
      case 2: {
        licenseModelJavaLangObjectNull = (licenseModel) != (null);
        if (licenseModelJavaLangObjectNull) {
          licenseModel.refreshLicenses();
        }
        break;
      }
      case 3: {
        licenseModelJavaLangObjectNull = (licenseModel) != (null);
        if (licenseModelJavaLangObjectNull) {
          licenseModel.refreshLicenses();
        }
        break;
      }
    }
  }
}
