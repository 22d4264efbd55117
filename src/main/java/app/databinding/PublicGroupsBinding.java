/*
 * Binds the public groups screen to its presenter. mapBindings puts the coordinator layout in slot
 * 0 and the six id-mapped views in slots 1 to 6, and the private constructor passes all seven to
 * the superclass. It then creates mCallback1 and mCallback2 with ids 1 and 2 and calls
 * invalidateAll. That call leaves bit 1 of dirtyFlags set, so the first executeBindings attaches
 * both listeners. setViewModel sets only bit 0, because each tap reads viewModel when it happens.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.wang.avi.AVLoadingIndicatorView;

import app.databinding.callback.ClickListener;
import net.misaren.hit.models.main.group.publicgroups.PublicGroupsPresenter;
import net.misaren.mhit.R;

/**
 * Binds the public groups list; taps on the no-internet view and the no-data view both reload.
 */
public class PublicGroupsBinding extends PublicGroupsFragmentBinding implements ClickListener.ClickHandler {
	private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
	private static final SparseIntArray viewsWithIds;

	static {
		viewsWithIds = new SparseIntArray();
		viewsWithIds.put(R.id.no_internet_layout, 1);
		viewsWithIds.put(R.id.no_data_layout, 2);
		viewsWithIds.put(R.id.public_groups_refresh_layout, 3);
		viewsWithIds.put(R.id.public_groups_recycler_view, 4);
		viewsWithIds.put(R.id.public_groups_disable_view, 5);
		viewsWithIds.put(R.id.public_groups_progress_bar, 6);
	}

	// bit 0: view model changed, bit 1: full rebind requested
	private long dirtyFlags = 0xffffffffffffffffL;
	private final View.OnClickListener mCallback2;
	private final View.OnClickListener mCallback1;

	public PublicGroupsBinding(DataBindingComponent bindingComponent, View root) {
		// 7 covers slots 0 to 6.
		this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, includedLayouts, viewsWithIds));
	}

	@Override
	public void setViewModel(PublicGroupsPresenter ViewModel) {
		this.viewModel = ViewModel;

		synchronized(this) {
			dirtyFlags |= 0x1L;
		}
		notifyPropertyChanged(1);
		super.requestRebind();
	}

	@Override
	public final void onItemClick(int sourceView, View view) {
		// For example, a tap on noInternetView goes through mCallback1, built with 1, into case 1.
		// noDataView's mCallback2 carries 2 into case 2. Both cases end in refresh, and nothing
		// runs while viewModel is null.
		switch (sourceView) {
			case 1 : {
				PublicGroupsPresenter ViewModel = viewModel;
				boolean ViewModelJavaLangObjectNull = (ViewModel) != (null);
				if (ViewModelJavaLangObjectNull) {
					ViewModel.refresh();
				}
				break;
			}
			case 2 : {
				PublicGroupsPresenter ViewModel = viewModel;
				boolean ViewModelJavaLangObjectNull = (ViewModel) != (null);
				if (ViewModelJavaLangObjectNull) {
					ViewModel.refresh();
				}
				break;
			}
		}
	}

	@Override
	public boolean hasPendingBindings() {
		synchronized(this) {
			// Any set bit means work is pending. After the constructor this is bit 1, until the
			// first executeBindings runs.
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

	private PublicGroupsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (View) bindings[5], (View) bindings[2], (View) bindings[1], (CoordinatorLayout) bindings[0]
            , (AVLoadingIndicatorView) bindings[6], (RecyclerView) bindings[4], (SwipeRefreshLayout) bindings[3]
        );
        this.coordinatorLayout.setTag(null);
        setRootTag(root);
        // These are created before invalidateAll, whose rebind passes both fields to
        // setOnClickListener.
        this.mCallback2 = new app.databinding.callback.ClickListener(this, 2);
        this.mCallback1 = new app.databinding.callback.ClickListener(this, 1);
        invalidateAll();
    }

	@Override
	public boolean setVariable(int variableId, Object variable) {
		return false;
	}

	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		// Nothing is observed, so no field change ever requests a rebind.
		return false;
	}

	@Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            // The field is cleared inside the lock and the local copy is tested afterwards, so a
            // flag set during the rebind is kept for the next pass.
            this.dirtyFlags = 0;
        }
        if ((dirtyFlags & 0x2L) != 0) {
            this.noDataView.setOnClickListener(this.mCallback2);
            this.noInternetView.setOnClickListener(this.mCallback1);
        }
    }
}
