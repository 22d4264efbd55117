/*
 * Fills the fragment's view fields from an inflated root view and later clears them again. The
 * constructor looks up each id under the source view and fails at once if a view is missing or has
 * the wrong type. unbind drops the fragment reference and nulls every field it set.
 * ButterKnife.bind in the fragment's onCreateView reaches this constructor, so the fields listed
 * here have to match the fragment's @BindView fields one for one.
 */
package net.misaren.hit.models.main.communication.advancefilteringblog;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.arlib.floatingsearchview.FloatingSearchView;
import com.google.android.flexbox.FlexboxLayout;
import com.wang.avi.AVLoadingIndicatorView;

import net.misaren.mhit.R;

public class AdvanceFilteringBlogFragment_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which is how a repeated unbind is recognised.
   */
  private AdvanceFilteringBlogFragment target;

  /**
   * source must be the root inflated from the fragment's layout, since every id is searched only
   * beneath it.
   */
  public AdvanceFilteringBlogFragment_ViewBinding(AdvanceFilteringBlogFragment target,
      View source) {
    this.target = target;

    // The string names the field in the exception raised when the id is absent or the view cannot
    // be cast to the class given.
    target.advanceFilterBlogMainContainer = Utils.findRequiredViewAsType(source, R.id.advance_filter_blog_main_container, "field 'advanceFilterBlogMainContainer'", CoordinatorLayout.class);
    target.advanceFilterBlogNestedScrollView = Utils.findRequiredViewAsType(source, R.id.advance_filter_blog_nested_scroll_view, "field 'advanceFilterBlogNestedScrollView'", NestedScrollView.class);
    target.advanceFilterBlogAdvanceSearchLayout = Utils.findRequiredViewAsType(source, R.id.advance_filter_blog_advance_search_layout, "field 'advanceFilterBlogAdvanceSearchLayout'", LinearLayout.class);
    target.advanceFilterBlogCategoryEditText = Utils.findRequiredViewAsType(source, R.id.advance_filter_blog_category_edit_text, "field 'advanceFilterBlogCategoryEditText'", AppCompatEditText.class);
    target.advanceFilterBlogSubCategoryEditText = Utils.findRequiredViewAsType(source, R.id.advance_filter_blog_sub_category_edit_text, "field 'advanceFilterBlogSubCategoryEditText'", AppCompatEditText.class);
    target.advanceFilterBlogAccountTypeEditText = Utils.findRequiredViewAsType(source, R.id.advance_filter_blog_account_type_edit_text, "field 'advanceFilterBlogAccountTypeEditText'", AppCompatEditText.class);
    target.advanceFilterBlogAddTagsButton = Utils.findRequiredViewAsType(source, R.id.advance_filter_blog_add_tags_button, "field 'advanceFilterBlogAddTagsButton'", AppCompatButton.class);
    target.advanceFilterBlogTagFlexBoxLayout = Utils.findRequiredViewAsType(source, R.id.advance_filter_blog_tag_flex_box_layout, "field 'advanceFilterBlogTagFlexBoxLayout'", FlexboxLayout.class);
    target.advanceFilterBlogTagResetButton = Utils.findRequiredViewAsType(source, R.id.advance_filter_blog_tag_reset_button, "field 'advanceFilterBlogTagResetButton'", AppCompatButton.class);
    target.advanceFilterBlogSearchButton = Utils.findRequiredViewAsType(source, R.id.advance_filter_blog_search_button, "field 'advanceFilterBlogSearchButton'", AppCompatButton.class);
    target.advanceFilterBlogSortByLayout = Utils.findRequiredViewAsType(source, R.id.advance_filter_blog_sort_by_layout, "field 'advanceFilterBlogSortByLayout'", LinearLayout.class);
    target.advanceFilterBlogNormalOrderingLayout = Utils.findRequiredViewAsType(source, R.id.advance_filter_blog_normal_ordering_layout, "field 'advanceFilterBlogNormalOrderingLayout'", LinearLayout.class);
    target.advanceFilterBlogMyFeedLayout = Utils.findRequiredViewAsType(source, R.id.advance_filter_blog_my_feed_layout, "field 'advanceFilterBlogMyFeedLayout'", LinearLayout.class);
    target.advanceFilterBlogMyCommentsLayout = Utils.findRequiredViewAsType(source, R.id.advance_filter_blog_my_comments_layout, "field 'advanceFilterBlogMyCommentsLayout'", LinearLayout.class);
    // Plain findRequiredView is enough here because the field is typed View, so no cast check is
    // needed.
    target.advanceFilterBlogDisableView = Utils.findRequiredView(source, R.id.advance_filter_blog_disable_view, "field 'advanceFilterBlogDisableView'");
    target.advanceFilterBlogProgressBar = Utils.findRequiredViewAsType(source, R.id.advance_filter_blog_progress_bar, "field 'advanceFilterBlogProgressBar'", AVLoadingIndicatorView.class);
    target.advanceFilterBlogFloatingSearchView = Utils.findRequiredViewAsType(source, R.id.advance_filter_blog_floating_search_view, "field 'advanceFilterBlogFloatingSearchView'", FloatingSearchView.class);
  }

  /**
   * unbind clears the bound view fields so the destroyed views are no longer held.
   */
  @Override
  public void unbind() {
    // Copied to a local before the field is nulled so the lines below can still reach the
    // fragment.
    AdvanceFilteringBlogFragment target = this.target;
    // Second and later calls return here. Example: calling unbind twice finds target null the
    // second time and changes nothing.
    if (target == null) return;
    this.target = null;

    // Every field set in the constructor is cleared here, so the two lists must stay in step;
    // afterwards the fragment's getters return null.
    target.advanceFilterBlogMainContainer = null;
    target.advanceFilterBlogNestedScrollView = null;
    target.advanceFilterBlogAdvanceSearchLayout = null;
    target.advanceFilterBlogCategoryEditText = null;
    target.advanceFilterBlogSubCategoryEditText = null;
    target.advanceFilterBlogAccountTypeEditText = null;
    target.advanceFilterBlogAddTagsButton = null;
    target.advanceFilterBlogTagFlexBoxLayout = null;
    target.advanceFilterBlogTagResetButton = null;
    target.advanceFilterBlogSearchButton = null;
    target.advanceFilterBlogSortByLayout = null;
    target.advanceFilterBlogNormalOrderingLayout = null;
    target.advanceFilterBlogMyFeedLayout = null;
    target.advanceFilterBlogMyCommentsLayout = null;
    target.advanceFilterBlogDisableView = null;
    target.advanceFilterBlogProgressBar = null;
    target.advanceFilterBlogFloatingSearchView = null;
  }
}
