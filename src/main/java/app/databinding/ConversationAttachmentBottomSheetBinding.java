/*
 * Abstract data-binding base for the fragment_conversation_attachment_bottom_sheet layout that
 * keeps four view references in final fields, each set once by the constructor, plus a slot for a
 * ConversationAttachmentLauncher that subclasses fill through setViewModel. inflate forwards to
 * bind with DataBindingUtil's default component, and bind fetches the binding for the view and
 * layout id and casts it to this type.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.misaren.mhit.R;
import net.misaren.hit.models.main.chat.attachment.ConversationAttachmentLauncher;

public abstract class ConversationAttachmentBottomSheetBinding extends ViewDataBinding {

    public final CoordinatorLayout coordinatorLayout;
    public final TextView titleText;
    public final LinearLayout firstLayout;
    public final LinearLayout secondLayout;

    protected ConversationAttachmentLauncher viewModel;

    protected ConversationAttachmentBottomSheetBinding(Object bindingComponent, View root, int localFieldCount
        , CoordinatorLayout coordinatorLayout
        , TextView titleText
        , LinearLayout firstLayout
        , LinearLayout secondLayout
    ) {
        super(bindingComponent, root, localFieldCount);
        this.coordinatorLayout = coordinatorLayout;
        this.titleText = titleText;
        this.firstLayout = firstLayout;
        this.secondLayout = secondLayout;
    }

    public abstract void setViewModel(ConversationAttachmentLauncher viewModel);

    /**
     * Passing a view from any other layout makes the cast fail with ClassCastException.
     */
    @Deprecated
    public static ConversationAttachmentBottomSheetBinding bind(View view, Object bindingComponent) {
        return (ConversationAttachmentBottomSheetBinding)ViewDataBinding.bind(bindingComponent, view, R.layout.fragment_conversation_attachment_bottom_sheet);
    }

    public static ConversationAttachmentBottomSheetBinding inflate(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

}
