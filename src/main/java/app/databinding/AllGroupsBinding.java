/*
 * Wires the all-groups screen's no-internet and no-data views to the presenter, so a tap on either
 * calls refreshGroups. The public constructor lets mapBindings gather seven views into an array,
 * which the private constructor gives to the superclass. It then creates one ClickListener per
 * clickable view and calls invalidateAll, so the first executeBindings attaches both listeners.
 * Later presenter swaps set only bit 0, because each tap reads viewModel when it happens.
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
import net.misaren.hit.models.main.group.allgroups.AllGroupsPresenter;
import net.misaren.mhit.R;

public class AllGroupsBinding extends AllGroupsFragmentBinding implements ClickListener.ClickHandler {
	private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
	private static final SparseIntArray viewsWithIds;

	static {
		viewsWithIds = new SparseIntArray();
		viewsWithIds.put(R.id.no_internet_layout, 1);
		viewsWithIds.put(R.id.no_data_layout, 2);
		viewsWithIds.put(R.id.all_groups_refresh_layout, 3);
		viewsWithIds.put(R.id.all_groups_recycler_view, 4);
		viewsWithIds.put(R.id.all_groups_disable_view, 5);
		viewsWithIds.put(R.id.all_groups_progress_bar, 6);
	}

	// bit 0: view model changed, bit 1: full rebind requested
	private long dirtyFlags = 0xffffffffffffffffL;
	private final View.OnClickListener mCallback2;
	private final View.OnClickListener mCallback1;

	public AllGroupsBinding(DataBindingComponent bindingComponent, View root) {
		// 7 is the array size: slot 0 holds the root coordinator layout, and slots 1 to 6 come
		// from the ids above.
		this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, includedLayouts, viewsWithIds));
	}

	@Override
	public void setViewModel(AllGroupsPresenter ViewModel) {
		this.viewModel = ViewModel;

		synchronized(this) {
			dirtyFlags |= 0x1L;
		}
		notifyPropertyChanged(1);
		super.requestRebind();
	}

	@Override
	public final void onItemClick(int sourceView, View view) {
		// The sourceView values match the ids given to each ClickListener in the constructor.
		// mCallback1 carries 1 and sits on noDataView, and mCallback2 carries 2 on noInternetView.
		// Before a presenter is set, a tap does nothing.
		switch (sourceView) {
			case 1 : {
				AllGroupsPresenter ViewModel = viewModel;
				boolean ViewModelJavaLangObjectNull = (ViewModel) != (null);
				if (ViewModelJavaLangObjectNull) {
					ViewModel.refreshGroups();
				}
				break;
			}
			case 2 : {
				AllGroupsPresenter ViewModel = viewModel;
				boolean ViewModelJavaLangObjectNull = (ViewModel) != (null);
				if (ViewModelJavaLangObjectNull) {
					ViewModel.refreshGroups();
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
			// This assigns rather than ORs, so a pending bit 0 is dropped, and executeBindings
			// tests only bit 1.
			dirtyFlags = 0x2L;
		}
		requestRebind();
	}

	private AllGroupsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (View) bindings[5], (CoordinatorLayout) bindings[0], (AVLoadingIndicatorView) bindings[6], (RecyclerView) bindings[4]
            , (SwipeRefreshLayout) bindings[3], (View) bindings[1], (View) bindings[2]
        );
        this.coordinatorLayout.setTag(null);
        setRootTag(root);
        this.mCallback2 = new app.databinding.callback.ClickListener(this, 2);
        this.mCallback1 = new app.databinding.callback.ClickListener(this, 1);
        // This must follow the callback assignments, because the rebind it requests passes them to
        // setOnClickListener. It also replaces the all-ones start value with bit 1 alone.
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
            // The flags are read and zeroed under the same lock the setters use, so a change made
            // during the rebind stays pending for the next pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        if ((dirtyFlags & 0x2L) != 0) {
            this.noInternetView.setOnClickListener(this.mCallback2);
            this.noDataView.setOnClickListener(this.mCallback1);
        }
    }
}
