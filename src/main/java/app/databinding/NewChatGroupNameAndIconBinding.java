/*
 * Abstract data-binding base for the fragment_new_chat_group_name_and_icon layout. It gives typed
 * access to the group-name emoji input, the round group icon with its container and camera image,
 * the members list, a loading indicator, an overlay, an action button and the enclosing layouts.
 * The constructor stores each view once in a final field, and a subclass fills the
 * NewChatGroupPresenter slot through setViewModel. inflate forwards to bind with DataBindingUtil's
 * default component; bind casts the binding found for the view and layout id.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.vanniktech.emoji.EmojiEditText;
import com.wang.avi.AVLoadingIndicatorView;

import de.hdodenhof.circleimageview.CircleImageView;

import net.misaren.mhit.R;
import net.misaren.hit.models.main.chat.newconversation.newchatgroup.newchatgroupnameandicon.NewChatGroupPresenter;

public abstract class NewChatGroupNameAndIconBinding extends ViewDataBinding {

    public final View overlayView;
    public final FloatingActionButton fab;
    public final CircleImageView groupIconImage;
    public final FrameLayout iconContainer;
    public final CoordinatorLayout coordinatorLayout;
    public final LinearLayout contentLayout;
    /**
     * A second CoordinatorLayout field, separate from coordinatorLayout; the constructor takes the
     * two as adjacent-type arguments, so swapping them would swap the references without any type
     * error.
     */
    public final CoordinatorLayout rootLayout;
    public final RecyclerView membersRecyclerView;
    public final AVLoadingIndicatorView loadingIndicator;
    public final EmojiEditText groupNameEditText;
    public final ImageView cameraImage;

    protected NewChatGroupPresenter viewModel;

    protected NewChatGroupNameAndIconBinding(Object bindingComponent, View root, int localFieldCount
        , View overlayView
        , FloatingActionButton fab
        , CircleImageView groupIconImage
        , FrameLayout iconContainer
        , CoordinatorLayout coordinatorLayout
        , LinearLayout contentLayout
        , CoordinatorLayout rootLayout
        , RecyclerView membersRecyclerView
        , AVLoadingIndicatorView loadingIndicator
        , EmojiEditText groupNameEditText
        , ImageView cameraImage
    ) {
        super(bindingComponent, root, localFieldCount);
        this.overlayView = overlayView;
        this.fab = fab;
        this.groupIconImage = groupIconImage;
        this.iconContainer = iconContainer;
        this.coordinatorLayout = coordinatorLayout;
        this.contentLayout = contentLayout;
        this.rootLayout = rootLayout;
        this.membersRecyclerView = membersRecyclerView;
        this.loadingIndicator = loadingIndicator;
        this.groupNameEditText = groupNameEditText;
        this.cameraImage = cameraImage;
    }

    public abstract void setViewModel(NewChatGroupPresenter viewModel);

    /**
     * The cast throws ClassCastException when the view belongs to a layout bound by another class.
     */
    @Deprecated
    public static NewChatGroupNameAndIconBinding bind(View view, Object bindingComponent) {
        return (NewChatGroupNameAndIconBinding)ViewDataBinding.bind(bindingComponent, view, R.layout.fragment_new_chat_group_name_and_icon);
    }

    public static NewChatGroupNameAndIconBinding inflate(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

}
