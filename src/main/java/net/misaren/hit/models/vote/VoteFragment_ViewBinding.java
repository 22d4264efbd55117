package net.misaren.hit.models.vote;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;

import net.misaren.mhit.R;

public class VoteFragment_ViewBinding implements Unbinder {
  public VoteFragment_ViewBinding(VoteFragment target, View source) {
    target.voteTab = Utils.b(source, R.id.tab_vote_layout, "field 'voteTab'", TabLayout.class);
    target.voteViewPager = Utils.b(source, R.id.vote_view_pager, "field 'voteViewPager'", ViewPager.class);
  }
}
