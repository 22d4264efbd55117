/*
 * Wires the blog group details layout to a BlogsGroupDetailsPresenter through two click listeners.
 * mapBindings fills a six-slot array from the root, and the private constructor hands those views
 * to the base class, creates a ClickListener for each id and calls invalidateAll(). Bit 0x2 in
 * dirtyFlags then makes executeBindings() attach the listeners to headerView and footerView. Each
 * click comes back through onItemClick with its id, which calls refresh() on the presenter
 * setViewModel last stored, or does nothing if none is set.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.wang.avi.AVLoadingIndicatorView;

import im.ene.toro.widget.Container;

import app.databinding.callback.ClickListener;
import app.databinding.callback.ClickListener.ClickHandler;
import net.misaren.hit.models.main.group.groupdetails.blogsgroupdetails.BlogsGroupDetailsPresenter;
import net.misaren.mhit.R;

/**
 * Binds the blog group details screen. Both click targets end in onRetryClicked.
 */
public class BlogsGroupDetailsBindingImpl extends FragmentBlogsGroupDetailsBinding implements ClickHandler {
  private static final IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewIdMap = new SparseIntArray();

  static {
    // Slots 1 to 5. Slot 0 is the root coordinator layout, which gives mapBindings six slots.
    sViewIdMap.put(R.id.no_internet_layout, 1);
    sViewIdMap.put(R.id.no_data_layout, 2);
    sViewIdMap.put(R.id.blogs_group_details_recycler_view, 3);
    sViewIdMap.put(R.id.blogs_group_details_disable_view, 4);
    sViewIdMap.put(R.id.blogs_group_details_progress_bar, 5);
  }

  /**
   * -1 sets all bits, so hasPendingBindings() stays true until the first pass clears them.
   */
  private long dirtyFlags = -1;

  /**
   * Carries id 2 and is set on headerView; the name does not pick the action, because onItemClick
   * sends id 2 to refresh().
   */
  private final View.OnClickListener retryClickListener;

  private final View.OnClickListener refreshClickListener;

  public BlogsGroupDetailsBindingImpl(DataBindingComponent bindingComponent, View root) {
    // Six slots cover indices 0 to 5, the highest being the progress bar in sViewIdMap; a larger
    // map index would need a larger count.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewIdMap));
  }

  @Override
  public void setViewModel(BlogsGroupDetailsPresenter viewModel) {
    this.mViewModel = viewModel;
    synchronized(this) {
      // executeBindings() does not test this bit, so a new presenter does not re-attach listeners;
      // the existing ones read mViewModel at click time.
      dirtyFlags |= 1;
    }
    notifyPropertyChanged(1);
    super.requestRebind();
  }

  @Override
  public final void onItemClick(int view, View callbackArg_0) {
    // Ids 1 and 2 both reach refresh(), and any other id does nothing. A click while no presenter
    // is set is dropped.
    switch(view) {
      case 1: {
        boolean mViewModelNonNull = mViewModel != null;
        if (mViewModelNonNull) {
          mViewModel.refresh();
        }
        break;
      }
      case 2: {
        boolean mViewModelNonNull = mViewModel != null;
        if (mViewModelNonNull) {
          mViewModel.refresh();
        }
        break;
      }
    }
  }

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
  public void invalidateAll() {
    // Assigns rather than ORs, so earlier bits, the initial -1 included, are replaced by the
    // single bit that triggers listener attachment.
    synchronized(this) {
      dirtyFlags = 2;
    }
    requestRebind();
  }

  private BlogsGroupDetailsBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Slot order must match the base constructor's parameters: slot 4 disable view, 0 root, 5
    // progress bar, 3 Container, then slots 2 and 1 as plain Views.
    super(bindingComponent, root, 0, (View) bindings[4]
        , (CoordinatorLayout) bindings[0]
        , (AVLoadingIndicatorView) bindings[5]
        , (Container) bindings[3]
        , (View) bindings[2]
        , (View) bindings[1]
        );
    // Only the root comes from a layout tag here, so only its tag is cleared; setRootTag then
    // records this binding on the root.
    this.coordinatorLayout.setTag(null);
    setRootTag(root);
    // Ids must match the cases in onItemClick: headerView gets id 2 and footerView gets id 1.
    this.retryClickListener = new ClickListener(this, 2);
    this.refreshClickListener = new ClickListener(this, 1);
    // Narrows the initial -1 to 0x2 and requests the first pass, which attaches both listeners.
    invalidateAll();
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // Accepts no variable id, so setting the presenter by variable id returns false; only
    // setViewModel stores it.
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Zero local fields were passed to the base constructor, so no observable is registered and
    // there is nothing to react to.
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Flags are copied and reset under the lock, so a bit set while listeners are attached waits
    // for the next pass.
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    // 0x2 is set by the initial -1 and by invalidateAll(), so listeners are attached on the first
    // pass and after each later invalidateAll(), not after setViewModel.
    if ((dirtyFlags & 0x2L) != 0) {
      this.headerView.setOnClickListener(this.retryClickListener);
      this.footerView.setOnClickListener(this.refreshClickListener);
    }
  }
}
