/*
 * Binds a bottom sheet layout to a HealthcareProviderTypePresenter and routes its three button
 * clicks to that presenter. The constructor maps the view tree into an indexed array, passes the
 * views to the superclass and creates three ClickListener objects that call back into onItemClick
 * with a numeric flag. A dirty-flag bitmask, guarded by the instance lock, records pending work.
 * executeBindings attaches the listeners only when invalidateAll's bit is set. Each click reads
 * the current model when it fires.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.databinding.callback.ClickListener;
import net.misaren.hit.models.registration.healthcareprovidertype.HealthcareProviderTypePresenter;
import net.misaren.mhit.R;

public class HealthcareProviderTypeBinding extends HealthcareProviderTypeBottomSheetBinding implements ClickListener.ClickHandler {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    // Slots 4 to 9 filled here must match the casts in the constructor call below, together with
    // slots 0 to 3, which mapBindings fills from tagged views.
    sViewsWithIds.put(R.id.main_container_healthcare_provider_type, 4);
    sViewsWithIds.put(R.id.lyt_parent, 5);
    sViewsWithIds.put(R.id.lang_title_layout, 6);
    sViewsWithIds.put(R.id.lang_text, 7);
    sViewsWithIds.put(R.id.advanced_search_nested_content, 8);
    sViewsWithIds.put(R.id.healthcare_type_description_text, 9);
  }

  // views
  @NonNull
  private final FrameLayout rootLayout2;

  @NonNull
  private final View.OnClickListener onClickNext;

  @NonNull
  private final View.OnClickListener onClickPrevious;

  @NonNull
  private final View.OnClickListener onClickSelect;

  // State Change
  private long dirtyFlags = -1;

  // Constructor
  public HealthcareProviderTypeBinding(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Ten slots cover indices 0 to 9: slot 0 is the root FrameLayout, slots 1 to 3 are the
    // buttons, and slots 4 to 9 come from sViewsWithIds.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
  }

  // Constructor For View
  private HealthcareProviderTypeBinding(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0, (NestedScrollView) bindings[8], (Button) bindings[1], (Button) bindings[3], (TextView) bindings[9], (Button) bindings[2], (TextView) bindings[7], (LinearLayout) bindings[6], (LinearLayout) bindings[5], (ConstraintLayout) bindings[4]);
    // View Binding With Fields
    this.firstOptionButton.setTag(null);
    this.secondOptionButton.setTag(null);
    this.continueButton.setTag(null);
    this.rootLayout2 = (FrameLayout) bindings[0];
    this.rootLayout2.setTag(null);
    setRootTag(root);
    // listeners
    onClickNext = new ClickListener(this, 2);
    onClickPrevious = new ClickListener(this, 3);
    onClickSelect = new ClickListener(this, 1);
    invalidateAll();
  }

  // Data Binding Setters
  @Override
  public void setModel(@Nullable HealthcareProviderTypePresenter model) {
    this.mModel = model;
    synchronized (this) {
      // Bit 0x1 marks the model as changed, but executeBindings only tests 0x2, so a new model
      // updates no view; clicks still see it because onItemClick reads mModel at click time.
      dirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(1);
    super.requestRebind();
  }

  // Mandatory View Functions
  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (dirtyFlags != 0) {
        return true;
      }
      return false;
    }
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Plain assignment drops any pending 0x1 bit, which nothing reads.
      dirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // Returns false for every id, so the model can only be supplied through setModel.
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
      // The flags are copied and reset under the lock, so bits set during binding survive for the
      // next pass.
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    // Example: construction leaves the flags at 0x2, so the listeners are attached; a later
    // setModel alone gives 0x1 & 0x2 = 0, and nothing is rebound.
    if ((dirtyFlags & 0x2L) != 0) {
      // Listeners
      this.firstOptionButton.setOnClickListener(onClickSelect);
      this.secondOptionButton.setOnClickListener(onClickPrevious);
      this.continueButton.setOnClickListener(onClickNext);
    }
  }

  @Override
  public final void onItemClick(int flag, View viewData) {
    // The model is read once for the whole switch; while it is null, every click does nothing.
    HealthcareProviderTypePresenter myModel = this.mModel;
    switch (flag){
      case 1: {
        if ((myModel != null ? 1 : 0) != 0) {
          myModel.showBusinessType();
        }
        break;
      }
      case 2: {
        if ((myModel != null ? 1 : 0) != 0) {
          myModel.showIndividualType();
        }
        break;
      }
      // Flag 3 comes from the second option button and navigates to the user type screen.
      case 3: {
        if ((myModel != null ? 1 : 0) != 0) {
          myModel.navigateToUserType();
        }
        break;
      }
      }
  }
}
