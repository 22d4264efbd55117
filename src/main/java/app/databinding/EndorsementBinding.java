/*
 * Connects two views of the endorsement screen to the presenter: a tap on actionButton calls
 * onClose, and a tap on emptyView calls startRefresh. mapBindings fills eight slots. Slot 0 is the
 * coordinator layout, slot 1 is an inner ConstraintLayout kept as mboundView1, slot 2 is a Button,
 * and slots 3 to 7 come from the ids below. After the superclass takes its views, the constructor
 * builds one ClickListener per clickable view, and invalidateAll schedules the rebind that
 * attaches them.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.wang.avi.AVLoadingIndicatorView;

import app.databinding.callback.ClickListener;
import net.misaren.hit.models.main.profile.endorsement.EndorsementPresenter;
import net.misaren.mhit.R;

public class EndorsementBinding extends EndorsementFragmentBinding implements ClickListener.ClickHandler {
	private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
	private static final SparseIntArray viewsWithIds;

	static {
		viewsWithIds = new SparseIntArray();
		viewsWithIds.put(R.id.no_internet_layout, 3);
		viewsWithIds.put(R.id.endorsement_refresh_layout, 4);
		viewsWithIds.put(R.id.endorsement_recycler_view, 5);
		viewsWithIds.put(R.id.endorsement_disable_view, 6);
		viewsWithIds.put(R.id.endorsement_progress_bar, 7);
	}

	// bit 0: view model changed, bit 1: full rebind requested
	private long dirtyFlags = 0xffffffffffffffffL;
	/**
	 * Slot 1 is not passed to the superclass, so this class holds it itself to clear its tag; no
	 * listener is ever set on it.
	 */
	private final ConstraintLayout mboundView1;
	private final View.OnClickListener mCallback5;
	private final View.OnClickListener mCallback4;

	public EndorsementBinding(DataBindingComponent bindingComponent, View root) {
		this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, includedLayouts, viewsWithIds));
	}

	@Override
	public void setViewModel(EndorsementPresenter ViewModel) {
		this.viewModel = ViewModel;

		synchronized(this) {
			dirtyFlags |= 0x1L;
		}
		notifyPropertyChanged(1);
		super.requestRebind();
	}

	@Override
	public final void onItemClick(int sourceView, View view) {
		// For example, mCallback4 is built with 1 and set on actionButton, so a tap there arrives
		// as case 1 and calls onClose. mCallback5 carries 2 on emptyView and reaches startRefresh.
		switch (sourceView) {
			case 1 : {
				EndorsementPresenter ViewModel = viewModel;
				boolean ViewModelJavaLangObjectNull = (ViewModel) != (null);
				if (ViewModelJavaLangObjectNull) {
					ViewModel.onClose();
				}
				break;
			}
			case 2 : {
				EndorsementPresenter ViewModel = viewModel;
				boolean ViewModelJavaLangObjectNull = (ViewModel) != (null);
				if (ViewModelJavaLangObjectNull) {
					ViewModel.startRefresh();
				}
				break;
			}
		}
	}

	@Override
	public boolean hasPendingBindings() {
		synchronized(this) {
			// Any set bit counts as pending work. After construction this is the bit 1 left by
			// invalidateAll, until the first executeBindings zeroes the flags.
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

	private EndorsementBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (View) bindings[6], (Button) bindings[2], (CoordinatorLayout) bindings[0], (AVLoadingIndicatorView) bindings[7]
            , (RecyclerView) bindings[5], (SwipeRefreshLayout) bindings[4], (View) bindings[3]
        );
        this.actionButton.setTag(null);
        this.coordinatorLayout.setTag(null);
        this.mboundView1 = (ConstraintLayout) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // Both listeners must exist before invalidateAll, since the rebind it requests hands them
        // to setOnClickListener.
        this.mCallback5 = new app.databinding.callback.ClickListener(this, 2);
        this.mCallback4 = new app.databinding.callback.ClickListener(this, 1);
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
        // This local shadows the field, and only the copy is tested once the lock is released.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        if ((dirtyFlags & 0x2L) != 0) {
            this.actionButton.setOnClickListener(this.mCallback4);
            this.emptyView.setOnClickListener(this.mCallback5);
        }
    }
}
