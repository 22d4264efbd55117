/*
 * Connects the contact picker's floating action button to the presenter, so a tap calls
 * returnToChat. mapBindings fills ten slots: slot 0 is the coordinator layout, slot 1 is the
 * button, and slots 2 to 9 come from the view ids below. The private constructor passes them to
 * the superclass, builds the single ClickListener and calls invalidateAll. The bit 1 that call
 * leaves makes the first executeBindings attach the listener to fab.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.wang.avi.AVLoadingIndicatorView;

import app.databinding.callback.ClickListener;
import net.misaren.hit.models.main.chat.conversation.conversationattachment.conversationattachmentcontact.ContactPickerPresenter;
import net.misaren.mhit.R;

public class ConversationAttachmentContactBinding extends ConversationContactFragmentBinding implements ClickListener.ClickHandler {
	private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
	private static final SparseIntArray viewsWithIds;

	static {
		viewsWithIds = new SparseIntArray();
		viewsWithIds.put(R.id.no_internet_layout, 2);
		viewsWithIds.put(R.id.no_data_layout, 3);
		viewsWithIds.put(R.id.conversation_attachment_choose_contact_added_participant_card, 4);
		viewsWithIds.put(R.id.conversation_attachment_choose_contact_added_participant_recycler_view, 5);
		viewsWithIds.put(R.id.conversation_attachment_choose_contact_recycler_separate_line, 6);
		viewsWithIds.put(R.id.conversation_attachment_choose_contact_participant_recycler_view, 7);
		viewsWithIds.put(R.id.conversation_attachment_choose_contact_disable_view, 8);
		viewsWithIds.put(R.id.conversation_attachment_choose_contact_progress_bar, 9);
	}

	// bit 0: view model changed, bit 1: full rebind requested
	private long dirtyFlags = 0xffffffffffffffffL;
	private final View.OnClickListener mCallback3;

	public ConversationAttachmentContactBinding(DataBindingComponent bindingComponent, View root) {
		// 10 is one more than slot 9, the progress bar, which is the highest slot used.
		this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, includedLayouts, viewsWithIds));
	}

	@Override
	public void setViewModel(ContactPickerPresenter ViewModel) {
		this.viewModel = ViewModel;

		synchronized(this) {
			// Only bit 0 is marked, so the listener on fab is not rebuilt. onItemClick reads
			// viewModel each time it runs, so it picks up the new presenter anyway.
			dirtyFlags |= 0x1L;
		}
		notifyPropertyChanged(1);
		super.requestRebind();
	}

	@Override
	public final void onItemClick(int sourceView, View view) {
		// There is a single listener, so sourceView is not checked: any call triggers
		// returnToChat. Nothing happens while viewModel is null.
		ContactPickerPresenter ViewModel = viewModel;
		boolean ViewModelJavaLangObjectNull = (ViewModel) != (null);
		if (ViewModelJavaLangObjectNull) {
			ViewModel.returnToChat();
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

	private ConversationAttachmentContactBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ConstraintLayout) bindings[4], (RecyclerView) bindings[5], (View) bindings[8], (FloatingActionButton) bindings[1]
            , (CoordinatorLayout) bindings[0], (RecyclerView) bindings[7], (AVLoadingIndicatorView) bindings[9], (View) bindings[2]
            , (View) bindings[3], (View) bindings[6]
        );
        // The button and the coordinator have no entry in viewsWithIds, and their tags are cleared
        // once the bindings array is built.
        this.fab.setTag(null);
        this.coordinatorLayout.setTag(null);
        setRootTag(root);
        this.mCallback3 = new app.databinding.callback.ClickListener(this, 1);
        invalidateAll();
    }

	@Override
	public boolean setVariable(int variableId, Object variable) {
		return false;
	}

	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		// No observable field is tracked, so no field change ever marks this binding dirty.
		return false;
	}

	@Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Bit 1 is set only by invalidateAll, so the listener is attached on the first rebind and
        // after any later invalidateAll, never on a plain setViewModel.
        if ((dirtyFlags & 0x2L) != 0) {
            this.fab.setOnClickListener(this.mCallback3);
        }
    }
}
