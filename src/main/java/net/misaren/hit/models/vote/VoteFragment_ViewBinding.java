/*
 * Assigns VoteFragment's tab layout and view pager from the inflated root by id, and clears them
 * on unbind. A missing or mistyped view makes the lookup throw.
 */
package net.misaren.hit.models.vote;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;

import net.misaren.mhit.R;

public class VoteFragment_ViewBinding implements Unbinder {
  private VoteFragment target;

  public VoteFragment_ViewBinding(VoteFragment target, View source) {
    this.target = target;
    target.voteTab = Utils.findRequiredViewAsType(source, R.id.tab_vote_layout, "field 'voteTab'", TabLayout.class);
    target.voteViewPager = Utils.findRequiredViewAsType(source, R.id.vote_view_pager, "field 'voteViewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    VoteFragment target = this.target;
    // The first unbind nulls target, so unbinding twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    target.voteTab = null;
    target.voteViewPager = null;
  }
}
