/*
 * Routes taps on three views of the informal chat screen to its presenter. The floating action
 * button calls openNewConversation, and both the no-internet view and the disable view call
 * showRefreshing. mapBindings fills eight slots: slot 1 is the button, and slots 2 to 7 come from
 * the ids below. The private constructor hands the views to the superclass, creates three
 * ClickListeners with ids 1 to 3, and calls invalidateAll so the first executeBindings attaches
 * them. setViewModel may swap the presenter at any time, since each tap reads the current one.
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
import net.misaren.hit.models.main.chat.informal.InformalChatPresenter;
import net.misaren.mhit.R;

public class InformalChatBinding extends InformalChatFragmentBinding implements ClickListener.ClickHandler {
	private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
	private static final SparseIntArray viewsWithIds;

	static {
		viewsWithIds = new SparseIntArray();
		viewsWithIds.put(R.id.no_internet_layout, 2);
		viewsWithIds.put(R.id.no_data_layout, 3);
		viewsWithIds.put(R.id.informal_chat_refresh_layout, 4);
		viewsWithIds.put(R.id.informal_chat_recycler_view, 5);
		viewsWithIds.put(R.id.informal_chat_disable_view, 6);
		viewsWithIds.put(R.id.informal_chat_progress_bar, 7);
	}

	// bit 0: view model changed, bit 1: full rebind requested
	private long dirtyFlags = 0xffffffffffffffffL;
	private final View.OnClickListener mCallback10;
	private final View.OnClickListener mCallback8;
	private final View.OnClickListener mCallback9;

	public InformalChatBinding(DataBindingComponent bindingComponent, View root) {
		// There are eight slots, 0 to 7; the progress bar at 7 is the highest.
		this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, includedLayouts, viewsWithIds));
	}

	@Override
	public void setViewModel(InformalChatPresenter ViewModel) {
		this.viewModel = ViewModel;

		synchronized(this) {
			dirtyFlags |= 0x1L;
		}
		notifyPropertyChanged(1);
		super.requestRebind();
	}

	@Override
	public final void onItemClick(int sourceView, View view) {
		// For example, mCallback10 is built with 3 and set on disableView, so a tap there lands in
		// case 3. mCallback9 carries 2 on noInternetView, and mCallback8 carries 1 on fab. The
		// digits in the field names differ from these ids, so trace the constructor rather than
		// the names.
		switch (sourceView) {
			case 1 : {
				InformalChatPresenter ViewModel = viewModel;
				boolean ViewModelJavaLangObjectNull = (ViewModel) != (null);
				if (ViewModelJavaLangObjectNull) {
					ViewModel.openNewConversation();
				}
				break;
			}
			case 2 : {
				InformalChatPresenter ViewModel = viewModel;
				boolean ViewModelJavaLangObjectNull = (ViewModel) != (null);
				if (ViewModelJavaLangObjectNull) {
					ViewModel.showRefreshing();
				}
				break;
			}
			case 3 : {
				InformalChatPresenter ViewModel = viewModel;
				boolean ViewModelJavaLangObjectNull = (ViewModel) != (null);
				if (ViewModelJavaLangObjectNull) {
					ViewModel.showRefreshing();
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
			return false;
		}
	}

	@Override
	public void invalidateAll() {
		synchronized(this) {
			// This replaces the whole mask with bit 1, the only bit executeBindings acts on.
			dirtyFlags = 0x2L;
		}
		requestRebind();
	}

	private InformalChatBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (View) bindings[6], (CoordinatorLayout) bindings[0], (FloatingActionButton) bindings[1], (AVLoadingIndicatorView) bindings[7]
            , (RecyclerView) bindings[5], (SwipeRefreshLayout) bindings[4], (View) bindings[3], (View) bindings[2]
        );
        this.coordinatorLayout.setTag(null);
        this.fab.setTag(null);
        setRootTag(root);
        // Creation order does not matter; the id passed here is what ties each listener to its
        // case.
        this.mCallback10 = new app.databinding.callback.ClickListener(this, 3);
        this.mCallback8 = new app.databinding.callback.ClickListener(this, 1);
        this.mCallback9 = new app.databinding.callback.ClickListener(this, 2);
        invalidateAll();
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
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // This runs only when bit 1 is set, so a presenter change alone leaves the existing
        // listeners in place.
        if ((dirtyFlags & 0x2L) != 0) {
            this.fab.setOnClickListener(this.mCallback8);
            this.disableView.setOnClickListener(this.mCallback10);
            this.noInternetView.setOnClickListener(this.mCallback9);
        }
    }
}
