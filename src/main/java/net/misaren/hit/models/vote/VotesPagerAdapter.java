/*
 * Supplies VoteFragment's pages as VotesViewerFragment instances: useful at position 0 and
 * emphasis at 1, or only the useful page when EMPHASIS_COUNT is -1. The constructor copies itemId,
 * ITEM_TYPE and both counts from the caller's arguments into two bundles that differ only in
 * VOTE_TYPE.
 */
package net.misaren.hit.models.vote;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import net.misaren.hit.models.vote.voteview.VotesViewerFragment;

public class VotesPagerAdapter extends FragmentPagerAdapter {
    private Bundle usefulArgs = new Bundle();
    private Bundle emphasisArgs = new Bundle();
    private boolean singleTab;

    public VotesPagerAdapter(FragmentManager fm, Bundle arguments) {
        super(fm);

        emphasisArgs.putString("itemId", arguments.getString("itemId"));
        usefulArgs.putString("itemId", arguments.getString("itemId"));

        emphasisArgs.putInt("ITEM_TYPE", arguments.getInt("ITEM_TYPE"));
        usefulArgs.putInt("ITEM_TYPE", arguments.getInt("ITEM_TYPE"));

        // VOTE_TYPE 1 marks emphasis and 0 marks useful, the same values VoteFragment uses to pick
        // its starting tab.
        emphasisArgs.putInt("VOTE_TYPE", 1);
        usefulArgs.putInt("VOTE_TYPE", 0);

        emphasisArgs.putLong("EMPHASIS_COUNT", arguments.getLong("EMPHASIS_COUNT"));
        usefulArgs.putLong("EMPHASIS_COUNT", arguments.getLong("EMPHASIS_COUNT"));

        emphasisArgs.putLong("USEFUL_COUNT", arguments.getLong("USEFUL_COUNT"));
        usefulArgs.putLong("USEFUL_COUNT", arguments.getLong("USEFUL_COUNT"));

        // An emphasis count of -1 leaves only the useful tab
        if(arguments.getLong("EMPHASIS_COUNT") == -1)
            singleTab = true;
    }

    @Override
    public int getCount() {
        return singleTab ? 1 : 2;
    }

    @Override
    public Fragment getItem(int position) {
        switch (position) {
            case 0:
                // Each call creates a new fragment but sets the same bundle object for its
                // position, so every instance for a position shares one arguments bundle.
                Fragment votesViewerFragment = new VotesViewerFragment();
                votesViewerFragment.setArguments(usefulArgs);
                return votesViewerFragment;
            case 1:
                Fragment emphasisVotesFragment = new VotesViewerFragment();
                emphasisVotesFragment.setArguments(emphasisArgs);
                return emphasisVotesFragment;
            // Any other position returns null. The pager requests only positions below getCount.
            default:
                return null;
        }
    }
}
