/*
 * Binds the blog-menu bottom sheet: five option rows each get a click listener, and each listener
 * forwards to one action on a BlogMenuPresenter. setBlogMenuModel stores the presenter in
 * menuModel and sets a dirty bit. Listener wiring happens only in executeBindings after
 * invalidateAll, which the constructor calls. onItemClick maps a callback number to delete,
 * report, suggest, edit or share, and does nothing while no presenter is set.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.databinding.callback.ClickListener;
import net.misaren.hit.models.main.communication.blogmenu.BlogMenuPresenter;
import net.misaren.mhit.R;

public class BlogMenuBinding extends BlogMenuChoicesBottomSheetBinding implements ClickListener.ClickHandler {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  /**
   * Only the title row, icon and text have IDs here, in slots 6 to 8. Slots 0 to 5, the root
   * FrameLayout and the five option rows, are filled by mapBindings from the views' binding tags,
   * so the array holds 9 entries.
   */
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.title_layout, 6);
    sViewsWithIds.put(R.id.filter_icon, 7);
    sViewsWithIds.put(R.id.filter_text, 8);
  }
  // views
  private final FrameLayout frameLayout;
  // listeners
  private final View.OnClickListener mCallback4;
  private final View.OnClickListener mCallback5;
  private final View.OnClickListener mCallback2;
  private final View.OnClickListener mCallback3;
  private final View.OnClickListener mCallback1;

  public BlogMenuBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
  }
  private BlogMenuBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (LinearLayout) bindings[2]
        , (LinearLayout) bindings[1]
        , (ImageView) bindings[7]
        , (TextView) bindings[8]
        , (LinearLayout) bindings[4]
        , (LinearLayout) bindings[5]
        , (LinearLayout) bindings[3]
        , (LinearLayout) bindings[6]
        );
    // Clears the binding tags that mapBindings used to locate these views, now that each is held
    // in a field.
    this.firstOption.setTag(null);
    this.fourthOption.setTag(null);
    // The root FrameLayout is kept in a private field of this class, taken from slot 0.
    this.frameLayout = (FrameLayout) bindings[0];
    this.frameLayout.setTag(null);
    this.thirdOption.setTag(null);
    this.secondOption.setTag(null);
    this.fifthOption.setTag(null);
    setRootTag(root);
    // listeners
    mCallback4 = new ClickListener(this, 4);
    mCallback5 = new ClickListener(this, 5);
    mCallback2 = new ClickListener(this, 2);
    mCallback3 = new ClickListener(this, 3);
    mCallback1 = new ClickListener(this, 1);
    invalidateAll();
  }
  /**
   * Bit 0x1 marks a new menu model and bit 0x2 a full invalidation. Only 0x2 is acted on, and
   * every access holds this object's monitor.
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
  public void setBlogMenuModel(BlogMenuPresenter blogMenuModel) {
    // The presenter lives in the base class field menuModel, which onItemClick reads when a click
    // arrives.
    this.menuModel = blogMenuModel;
    synchronized(this) {
      dirtyFlags |= 0x1L;
    }
    // Observers learn variable 1 changed. Click handling picks up the new presenter without the
    // listeners being reattached.
    notifyPropertyChanged(1);
    super.requestRebind();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Assigning 0x2 replaces any pending 0x1 bit, which executeBindings would skip anyway.
      dirtyFlags = 0x2L;
    }
    requestRebind();
  }
  @Override
  public boolean setVariable(int variableId, Object variable) {
    // No variable id is accepted here, so the presenter has to be passed through setBlogMenuModel.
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
      // Taking and zeroing the flags under the lock lets a change made mid-pass set a new bit for
      // the next pass.
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    if ((dirtyFlags & 0x2L) != 0) {
      // The row-to-action mapping is not in row order. firstOption uses callback 2, which calls
      // report. secondOption uses callback 5, share. thirdOption uses 4, edit. fourthOption uses
      // 1, delete. fifthOption uses 3, suggest.
      this.firstOption.setOnClickListener(mCallback2);
      this.secondOption.setOnClickListener(mCallback5);
      this.thirdOption.setOnClickListener(mCallback4);
      this.fourthOption.setOnClickListener(mCallback1);
      this.fifthOption.setOnClickListener(mCallback3);
    }
  }
  // Listener Stub Implementations
  @Override
  public final void onItemClick(int position, View view) {
    // localize variables for thread safety
    boolean menuModelSuggestCallSuggestJavaLangObjectNull = false;
    // menuModel
    BlogMenuPresenter menuModel = this.menuModel;
    boolean menuModelShareCallbackJavaLangObjectNull = false;
    boolean menuModelReportCallbackJavaLangObjectNull = false;
    boolean menuModelEditCallbackJavaLangObjectNull = false;
    boolean menuModelDeleteCallbackJavaLangObjectNull = false;

    // An unknown number matches no case, and the click is ignored.
    switch(position) {
      case 1: {
        // With a null presenter every case skips its call, so taps before setBlogMenuModel have no
        // effect.
        menuModelDeleteCallbackJavaLangObjectNull = (menuModel) != (null);
        if (menuModelDeleteCallbackJavaLangObjectNull) {
          menuModel.delete();
        }
        break;
      }
      case 2: {
        menuModelReportCallbackJavaLangObjectNull = (menuModel) != (null);
        if (menuModelReportCallbackJavaLangObjectNull) {
          menuModel.report();
        }
        break;
      }
      case 3: {
        menuModelSuggestCallSuggestJavaLangObjectNull = (menuModel) != (null);
        if (menuModelSuggestCallSuggestJavaLangObjectNull) {
          menuModel.suggest();
        }
        break;
      }
      case 4: {
        menuModelEditCallbackJavaLangObjectNull = (menuModel) != (null);
        if (menuModelEditCallbackJavaLangObjectNull) {
          menuModel.edit();
        }
        break;
      }
      case 5: {
        menuModelShareCallbackJavaLangObjectNull = (menuModel) != (null);
        if (menuModelShareCallbackJavaLangObjectNull) {
          menuModel.share();
        }
        break;
      }
    }
  }
}
