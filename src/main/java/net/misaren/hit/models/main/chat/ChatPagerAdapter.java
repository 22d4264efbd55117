package net.misaren.hit.models.main.chat;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import net.misaren.hit.models.main.chat.formal.FormalChatFragment;
import net.misaren.hit.models.main.chat.informal.InformalChatFragment;

/**
 * Supplies the two chat pages: informal at 0, formal at 1. Order must match
 * ChatFragment.createTabView.
 */
public class ChatPagerAdapter extends FragmentPagerAdapter {

    public ChatPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public int getCount() {
        return 2;
    }

    @Override
    public Fragment getItem(int position) {
        switch (position) {
            case 0:
                return new InformalChatFragment();
            case 1:
                return new FormalChatFragment();
        }

        // Reached only for a position outside the count.
        return null;
    }
}
