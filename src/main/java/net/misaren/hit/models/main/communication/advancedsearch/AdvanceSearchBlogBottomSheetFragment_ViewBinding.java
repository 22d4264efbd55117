/*
 * Fills the view fields of an AdvanceSearchBlogBottomSheetFragment from an inflated layout;
 * ButterKnife.bind finds this class by the target's name plus _ViewBinding and calls its (target,
 * View) constructor. It writes the fragment's package-private fields directly, so it must stay in
 * the same package.
 */
package net.misaren.hit.models.main.communication.advancedsearch;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.flexbox.FlexboxLayout;
import com.wang.avi.AVLoadingIndicatorView;

import net.misaren.mhit.R;

public class AdvanceSearchBlogBottomSheetFragment_ViewBinding implements Unbinder {
    public AdvanceSearchBlogBottomSheetFragment_ViewBinding(AdvanceSearchBlogBottomSheetFragment target, View source) {
        // Each lookup throws an exception whose message names the field when the id is missing
        // from source or the view has another type, so every listed id must exist in the layout.
        target.blogAdvancedSearchContainer = Utils.findRequiredViewAsType(source, R.id.blog_advanced_search_container, "field 'blogAdvancedSearchContainer'", CoordinatorLayout.class);
        target.blogFlexboxLayout = Utils.findRequiredViewAsType(source, R.id.blog_flex_box_layout, "field 'blogFlexboxLayout'", FlexboxLayout.class);
        target.advancedSearchBlogProgressBar = Utils.findRequiredViewAsType(source, R.id.advanced_search_blog_progress_bar, "field 'advancedSearchBlogProgressBar'", AVLoadingIndicatorView.class);
        target.blogCategoryEditText = Utils.findRequiredViewAsType(source, R.id.blog_category_edit_text, "field 'blogCategoryEditText'", EditText.class);
        target.blogSubCategoryEditText = Utils.findRequiredViewAsType(source, R.id.blog_sub_category_edit_text, "field 'blogSubCategoryEditText'", EditText.class);
        target.accountTypeEditText = Utils.findRequiredViewAsType(source, R.id.account_type_edit_text, "field 'accountTypeEditText'", EditText.class);
        target.blogSearchButton = Utils.findRequiredViewAsType(source, R.id.blog_search_button, "field 'blogSearchButton'", Button.class);
        target.blogResetButton = Utils.findRequiredViewAsType(source, R.id.blog_reset_button, "field 'blogResetButton'", Button.class);
        target.blogAddTagButton = Utils.findRequiredViewAsType(source, R.id.blog_advance_search_add_tags_button, "field 'blogAddTagButton'", Button.class);
        // No cast is needed here because the field is a plain View.
        target.disableViewAdvSearchBlog = Utils.findRequiredView(source, R.id.disable_view_adv_search_blog, "field 'disableViewAdvSearchBlog'");
    }

    @Override
    public void unbind() {
    }
}
