/*
 * Wraps the conversation photos layout, exposing its coordinator root and the recycler view that
 * lists the photos. bind uses the default binding component and bindWithComponent casts the result
 * of ViewDataBinding.bind for this layout id. A concrete subclass supplies setViewModel for
 * attaching the presenter.
 */
package app.databinding;

import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import net.misaren.mhit.R;

import net.misaren.hit.models.main.chat.conversation.rootfragment.conversationphotos.PhotosPresenter;

public abstract class ConversationPhotosBinding extends ViewDataBinding {

    public final CoordinatorLayout conversationPhotosLayout;
    public final RecyclerView conversationPhotosRecyclerView;

    /**
     * Passes the first three arguments to ViewDataBinding and stores the two views, which stay
     * fixed afterwards.
     */
    protected ConversationPhotosBinding(Object bindingComponent, View root, int localFieldCount, CoordinatorLayout conversationPhotosLayout, RecyclerView conversationPhotosRecyclerView) {
        super(bindingComponent, root, localFieldCount);
        this.conversationPhotosLayout = conversationPhotosLayout;
        this.conversationPhotosRecyclerView = conversationPhotosRecyclerView;
    }

    @Deprecated
    public static ConversationPhotosBinding bindWithComponent(View view, Object bindingComponent) {
        return (ConversationPhotosBinding) ViewDataBinding.bind(bindingComponent, view, R.layout.fragment_conversation_photos);
    }

    /**
     * Delegates to the deprecated overload with DataBindingUtil's default component.
     */
    public static ConversationPhotosBinding bind(View view) {
        return bindWithComponent(view, DataBindingUtil.getDefaultComponent());
    }

    public abstract void setViewModel(PhotosPresenter photosViewModel);
}
