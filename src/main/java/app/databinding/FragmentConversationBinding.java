/*
 * Holds final references to the conversation screen's views: the message list, the text input and
 * the voice-recording controls. It also declares a protected ConversationPresenter field that a
 * subclass sets through setConversation. The constructor hands the component, root and field count
 * to ViewDataBinding and copies each view into its field. Both static helpers bind an existing
 * view under R.layout.fragment_conversation.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.devlomi.record_view.RecordButton;
import com.devlomi.record_view.RecordView;
import com.google.android.flexbox.FlexboxLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.vanniktech.emoji.EmojiEditText;
import com.wang.avi.AVLoadingIndicatorView;

import net.misaren.hit.models.main.chat.conversation.rootfragment.ConversationPresenter;
import net.misaren.mhit.R;

/**
 * Conversation Screen
 */
public abstract class FragmentConversationBinding extends ViewDataBinding {
    // Binding Variables:
    protected ConversationPresenter conversation;

    // Views:
    // RecyclerView:
    public final RecyclerView messageList;

    // ConstraintLayouts
    public final ConstraintLayout rootLayout;

    public final FlexboxLayout attachmentFlexBoxLayout;

    // Floating Action Buttons:
    public final FloatingActionButton addFab;

    // The Title Label
    public final TextView titleLabel;

    // The Top Line
    public final View topView;

    /**
     * The two LinearLayout fields share a type, so the constructor order alone decides which view
     * becomes recordLayout and which inputLayout.
     */
    public final LinearLayout recordLayout;
    public final LinearLayout inputLayout;

    // Image Views
    public final ImageView attachImage;
    public final ImageView cameraImage;
    public final ImageView sendImage;
    public final ImageView micImage;

    public final RelativeLayout recordContainer;

    // The record divider
    public final View recordDivider;

    // The record background
    public final View recordBackground;

    // The EditText of the Chat Input
    public final EmojiEditText messageEditText;


    // CoordinatorLayouts:
    public final CoordinatorLayout coordinatorLayout;

    /**
     * recordView, recordButton and recordContainer are stored exactly as passed; nothing here
     * connects them to one another.
     */
    public final RecordView recordView;

    // ProgressBars
    // Loading Progress View
    public final AVLoadingIndicatorView loadingProgressBar;

    public final RecordButton recordButton;

    /**
     * Several parameters share a type: four ImageView, three plain View and two LinearLayout.
     * Swapping arguments of the same type compiles without error, so only this order decides which
     * field receives which view.
     */
    protected FragmentConversationBinding(Object _bindingComponent, View _root, int _localFieldCount, ConstraintLayout rootLayout,
                                          View topView, CoordinatorLayout coordinatorLayout, AVLoadingIndicatorView loadingProgressBar,
                                          RecyclerView messageList, FloatingActionButton addFab, LinearLayout inputLayout,
                                          TextView titleLabel, FlexboxLayout attachmentFlexBoxLayout, ImageView attachImage,
                                          ImageView cameraImage, EmojiEditText messageEditText, LinearLayout recordLayout, View recordDivider,
                                          View recordBackground, RecordButton recordButton, RelativeLayout recordContainer,
                                          RecordView recordView, ImageView sendImage, ImageView micImage) {
        // Only the component, root and local field count go to ViewDataBinding. The field count is
        // whatever the subclass passes.
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.topView = topView;
        this.coordinatorLayout = coordinatorLayout;
        this.loadingProgressBar = loadingProgressBar;
        this.messageList = messageList;
        this.addFab = addFab;
        this.inputLayout = inputLayout;
        this.titleLabel = titleLabel;
        this.attachmentFlexBoxLayout = attachmentFlexBoxLayout;
        this.attachImage = attachImage;
        this.cameraImage = cameraImage;
        this.messageEditText = messageEditText;
        this.recordLayout = recordLayout;
        this.recordDivider = recordDivider;
        this.recordBackground = recordBackground;
        this.recordButton = recordButton;
        this.recordContainer = recordContainer;
        this.recordView = recordView;
        this.sendImage = sendImage;
        this.micImage = micImage;
    }

    /**
     * Abstract. The protected conversation field is declared for the subclass that implements this
     * setter.
     */
    public abstract void setConversation(ConversationPresenter conversations);

    /**
     * Binds an already inflated view instead of creating one, using DataBindingUtil's default
     * component.
     */
    public static FragmentConversationBinding inflate(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentConversationBinding bind(View view, Object component) {
        // The cast assumes the binding returned for the fragment_conversation layout is of this
        // type.
        return (FragmentConversationBinding) bind(component, view, R.layout.fragment_conversation);
    }
}
