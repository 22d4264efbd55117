/*
 * Fills the sheet fragment's five row fields from the inflated content view by resource id;
 * ButterKnife.bind in onCreateDialog creates this binder.
 */
package net.misaren.hit.models.main.communication.blogmenu;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;

import net.misaren.mhit.R;

public class BlogMenuChoicesBottomSheetFragment_ViewBinding implements Unbinder {
    public BlogMenuChoicesBottomSheetFragment_ViewBinding(BlogMenuChoicesBottomSheetFragment target, View source) {
        // Each lookup raises an error if the id is missing or is not a LinearLayout, and the
        // quoted text names the field in that error.
        target.editBlogLayout = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.edit_blog_layout, "field 'editBlogLayout'", LinearLayout.class);
        target.deleteBlogLayout = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.delete_blog_layout, "field 'deleteBlogLayout'", LinearLayout.class);
        target.suggestBlogLayout = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.suggest_blog_layout, "field 'suggestBlogLayout'", LinearLayout.class);
        target.reportBlogLayout = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.report_blog_layout, "field 'reportBlogLayout'", LinearLayout.class);
        target.shareBlogLayout = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.share_blog_layout, "field 'shareBlogLayout'", LinearLayout.class);
    }

    /**
     * The fields are not cleared here, so they keep their views after unbind.
     */
    @Override
    public void unbind() {
    }
}
