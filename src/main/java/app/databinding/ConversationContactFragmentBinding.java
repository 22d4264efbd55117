/*
 * Abstract binding for the contact-picker attachment layout, bound to a ContactPickerPresenter. It
 * exposes the root ConstraintLayout, two separate RecyclerViews, a floating action button, a
 * loading indicator, and empty, no-internet and two overlay views as final fields. A subclass
 * fills them through the protected constructor and implements setViewModel. bind(root) goes
 * through bindWithComponent with the default component and casts the binding for
 * R.layout.fragment_conversation_attachment_choose_contact.
 */
package app.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.wang.avi.AVLoadingIndicatorView;

import net.misaren.hit.models.main.chat.conversation.conversationattachment.conversationattachmentcontact.ContactPickerPresenter;
import net.misaren.mhit.R;

public abstract class ConversationContactFragmentBinding extends ViewDataBinding {

    public final ConstraintLayout rootLayout;

    /**
     * A different list from listRecyclerView. Code must pick the right one of the two by field
     * name.
     */
    public final RecyclerView contactsRecyclerView;

    public final View emptyView;

    public final FloatingActionButton fab;

    public final CoordinatorLayout coordinatorLayout;

    public final RecyclerView listRecyclerView;

    public final AVLoadingIndicatorView loadingIndicator;

    public final View noInternetView;

    public final View firstOverlayView;

    public final View secondOverlayView;

    /**
     * Presenter for this layout, null until assigned.
     */
    protected ContactPickerPresenter viewModel;

    /**
     * Both RecyclerView parameters and all four plain View parameters share types. Reordering them
     * would compile but bind the wrong views to the wrong fields.
     */
    protected ConversationContactFragmentBinding(Object bindingComponent, android.view.View root, int localFieldCount
            , ConstraintLayout rootLayout
            , RecyclerView contactsRecyclerView
            , View emptyView
            , FloatingActionButton fab
            , CoordinatorLayout coordinatorLayout
            , RecyclerView listRecyclerView
            , AVLoadingIndicatorView loadingIndicator
            , View noInternetView
            , View firstOverlayView
            , View secondOverlayView
    ) {
        super(bindingComponent, root, localFieldCount);
        this.rootLayout = rootLayout;
        this.contactsRecyclerView = contactsRecyclerView;
        this.emptyView = emptyView;
        this.fab = fab;
        this.coordinatorLayout = coordinatorLayout;
        this.listRecyclerView = listRecyclerView;
        this.loadingIndicator = loadingIndicator;
        this.noInternetView = noInternetView;
        this.firstOverlayView = firstOverlayView;
        this.secondOverlayView = secondOverlayView;
    }

    /**
     * Looks up the binding for the contact-picker layout on root and casts it. A mismatched root
     * throws ClassCastException.
     */
    @Deprecated
    public static ConversationContactFragmentBinding bindWithComponent(android.view.View root, Object component) {
        return (ConversationContactFragmentBinding) bind(component, root, R.layout.fragment_conversation_attachment_choose_contact);
    }

    /**
     * Same result as bindWithComponent with DataBindingUtil's default component.
     */
    public static ConversationContactFragmentBinding bind(android.view.View root) {
        return bindWithComponent(root, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Abstract: the subclass decides how the presenter reaches the views.
     */
    public abstract void setViewModel(ContactPickerPresenter viewModel);
}
