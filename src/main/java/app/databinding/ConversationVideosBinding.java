/*
 * Holds the single video container view of the conversation videos layout and declares
 * setPresenter, leaving it to a generated subclass to store the presenter. bind attaches an
 * existing view using the default binding component.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.misaren.mhit.R;

public abstract class ConversationVideosBinding extends ViewDataBinding {
    // values
    public final im.ene.toro.widget.Container videosContainer;

    protected ConversationVideosBinding(Object _bindingComponent, View _root, int _localFieldCount
        , im.ene.toro.widget.Container videosContainer
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.videosContainer = videosContainer;
    }
    public abstract void setPresenter(net.misaren.hit.models.main.chat.conversation.rootfragment.conversationvideos.VideosPresenter Presenter);

    @Deprecated
    public static ConversationVideosBinding bindWithComponent(View view, Object component) {
        // Casts the result for the conversation videos layout id; a binding of any other type
        // makes the cast throw.
        return (ConversationVideosBinding)bind(component, view, R.layout.fragment_converation_videos);
    }
    public static ConversationVideosBinding bind(View view) {
        return bindWithComponent(view, DataBindingUtil.getDefaultComponent());
    }
}
