/*
 * Wraps a layout whose root is a ConstraintLayout holding one Container, and passes that container
 * to the ConversationVideosBinding base class. The public constructor collects the views with
 * ViewDataBinding.mapBindings. The private constructor keeps the root in its own field and calls
 * invalidateAll to request a rebind. A dirty-flag word tracks whether a rebind is pending, and
 * executeBindings only clears it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import im.ene.toro.widget.Container;

import net.misaren.hit.models.main.chat.conversation.rootfragment.conversationvideos.VideosPresenter;
import net.misaren.mhit.R;

public class ConversationVideosBindingImpl extends ConversationVideosBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Only slot 1 is found by id; slot 0 of the bindings array is the root view.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.conversation_videos_recycler, 1);
  }

  // views
  @NonNull
  private final ConstraintLayout rootLayout;

  // State Change
  private long dirtyFlags = -1;

  // Constructor
  public ConversationVideosBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Two slots: the root at index 0 and the container at index 1.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }

  // Constructor For View
  private ConversationVideosBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0, (Container) bindings[1]);
    // View Binding With Fields
    this.rootLayout = (ConstraintLayout) bindings[0];
    // Clears the tag on the root layout so no value is left in it once the binding holds the view.
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void setPresenter(@Nullable VideosPresenter presenter) {}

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
      // Any value other than 0 keeps hasPendingBindings true until executeBindings sets it back to
      // 0.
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
    synchronized (this) {
      // No view reads a variable, so executing the bindings is just resetting the flag.
      this.dirtyFlags = 0;
    }
  }
}
