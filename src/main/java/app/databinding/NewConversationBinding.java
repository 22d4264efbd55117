/*
 * Makes a tap on the root ConstraintLayout of the new conversation screen call openNewChatGroup on
 * the presenter. mapBindings fills ten slots: slot 0 is the coordinator layout, slot 1 is the root
 * layout, and slots 2 to 9 are the views listed by id below, including an ImageView and a
 * TextView. The private constructor hands these to the superclass, creates the one ClickListener
 * and calls invalidateAll, so the first executeBindings sets the listener on rootLayout.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.wang.avi.AVLoadingIndicatorView;

import app.databinding.callback.ClickListener;
import net.misaren.hit.models.main.chat.newconversation.NewConversationPresenter;
import net.misaren.mhit.R;

public class NewConversationBinding extends NewConversationFragmentBinding implements ClickListener.ClickHandler {
	private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
	private static final SparseIntArray viewsWithIds;

	static {
		viewsWithIds = new SparseIntArray();
		viewsWithIds.put(R.id.no_internet_layout, 2);
		viewsWithIds.put(R.id.no_data_layout, 3);
		viewsWithIds.put(R.id.new_conversation_refresh_layout, 4);
		viewsWithIds.put(R.id.new_conversation_user_avatar, 5);
		viewsWithIds.put(R.id.new_conversation_user_name, 6);
		viewsWithIds.put(R.id.new_conversation_recycler_view, 7);
		viewsWithIds.put(R.id.new_conversation_disable_view, 8);
		viewsWithIds.put(R.id.new_conversation_progress_bar, 9);
	}

	// bit 0: view model changed, bit 1: full rebind requested
	private long dirtyFlags = 0xffffffffffffffffL;
	private final View.OnClickListener mCallback6;

	public NewConversationBinding(DataBindingComponent bindingComponent, View root) {
		// 10 is one more than slot 9, the progress bar.
		this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, includedLayouts, viewsWithIds));
	}

	@Override
	public void setViewModel(NewConversationPresenter ViewModel) {
		this.viewModel = ViewModel;

		synchronized(this) {
			dirtyFlags |= 0x1L;
		}
		// This notifies observers of field 1, then requests a rebind that will find bit 0 set.
		notifyPropertyChanged(1);
		super.requestRebind();
	}

	@Override
	public final void onItemClick(int sourceView, View view) {
		// With a single listener, no sourceView check is needed. While no presenter is set, a tap
		// is ignored.
		NewConversationPresenter ViewModel = viewModel;
		boolean ViewModelJavaLangObjectNull = (ViewModel) != (null);
		if (ViewModelJavaLangObjectNull) {
			ViewModel.openNewChatGroup();
		}
	}

	@Override
	public boolean hasPendingBindings() {
		synchronized(this) {
			if (dirtyFlags != 0) {
				return true;
			}
			return false;
		}
	}

	@Override
	public void invalidateAll() {
		synchronized(this) {
			dirtyFlags = 0x2L;
		}
		requestRebind();
	}

	private NewConversationBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ConstraintLayout) bindings[1], (View) bindings[8], (CoordinatorLayout) bindings[0], (AVLoadingIndicatorView) bindings[9]
            , (RecyclerView) bindings[7], (SwipeRefreshLayout) bindings[4], (ImageView) bindings[5], (TextView) bindings[6]
            , (View) bindings[3], (View) bindings[2]
        );
        // rootLayout and the coordinator have no entry in viewsWithIds, and their tags are cleared
        // once the bindings array exists.
        this.rootLayout.setTag(null);
        this.coordinatorLayout.setTag(null);
        setRootTag(root);
        this.mCallback6 = new app.databinding.callback.ClickListener(this, 1);
        invalidateAll();
    }

	@Override
	public boolean setVariable(int variableId, Object variable) {
		// This always returns false, so a generic setVariable call leaves the presenter unset;
		// only setViewModel supplies it.
		return false;
	}

	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		return false;
	}

	@Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are taken and zeroed under the lock, so a setViewModel arriving mid-rebind
        // sets bit 0 again and is not lost.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        if ((dirtyFlags & 0x2L) != 0) {
            this.rootLayout.setOnClickListener(this.mCallback6);
        }
    }
}
