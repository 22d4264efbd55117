/*
 * Binds ChatFragment's two view fields. The constructor looks up each id in the inflated root and
 * assigns the view straight to the fragment's package-private field. findRequiredViewAsType throws
 * when an id is absent or has another type. unbind nulls the fields so the fragment stops
 * referencing the views.
 */
package net.misaren.hit.models.main.chat;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;

import net.misaren.hit.utility.NonSwipeableViewPager;
import net.misaren.mhit.R;

public class ChatFragment_ViewBinding implements Unbinder {
    private ChatFragment target;

    public ChatFragment_ViewBinding(ChatFragment chatFragment, View view) {
        this.target = chatFragment;
        chatFragment.chatTab = Utils.findRequiredViewAsType(view, R.id.tab_chat_layout, "field 'chatTab'", TabLayout.class);
        chatFragment.chatViewPager = Utils.findRequiredViewAsType(view, R.id.chat_view_pager, "field 'chatViewPager'", NonSwipeableViewPager.class);
    }

    /**
     * Clears the fragment's bound view references on unbind.
     */
    @Override
    public void unbind() {
        ChatFragment chatFragment = this.target;
        // On a second unbind, target is already null and the method returns early, so calling
        // unbind twice changes nothing.
        if (chatFragment == null) {
            return;
        }
        this.target = null;
        chatFragment.chatTab = null;
        chatFragment.chatViewPager = null;
    }
}
