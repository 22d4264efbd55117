/*
 * Sets the fragment's view fields for ButterKnife.bind by looking up each view id in the inflated
 * layout. Each lookup must find a view of the field's type. If not, ButterKnife throws, and the
 * quoted field name appears in the message. The fields are assigned directly, so they must not be
 * private in the fragment. Nothing is released on unbind.
 */
package net.misaren.hit.models.main.questionandanswer.advancedsearch;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.flexbox.FlexboxLayout;
import com.wang.avi.AVLoadingIndicatorView;

import net.misaren.mhit.R;

public class AdvanceSearchQuesAndAnsBottomSheetFragment_ViewBinding implements Unbinder {

    /**
     * ButterKnife finds this class by the _ViewBinding suffix on the fragment's class name, so
     * renaming either class without the other breaks binding.
     */
    public AdvanceSearchQuesAndAnsBottomSheetFragment_ViewBinding(AdvanceSearchQuesAndAnsBottomSheetFragment fragment, View view) {
        // The order of lookups does not matter; each one is independent and throws as soon as an
        // id is missing.
        fragment.advancedSearchContainer = Utils.findRequiredViewAsType(view, R.id.advanced_search_container, "field 'advancedSearchContainer'", CoordinatorLayout.class);
        fragment.flexboxLayout = Utils.findRequiredViewAsType(view, R.id.flex_box_layout, "field 'flexboxLayout'", FlexboxLayout.class);
        fragment.advancedSearchQuesAndAnsProgressBar = Utils.findRequiredViewAsType(view, R.id.advanced_search_ques_and_ans_progress_bar, "field 'advancedSearchQuesAndAnsProgressBar'", AVLoadingIndicatorView.class);
        fragment.categoryEditText = Utils.findRequiredViewAsType(view, R.id.category_edit_text, "field 'categoryEditText'", EditText.class);
        fragment.subCategoryEditText = Utils.findRequiredViewAsType(view, R.id.sub_category_edit_text, "field 'subCategoryEditText'", EditText.class);
        fragment.accountTypeEditText = Utils.findRequiredViewAsType(view, R.id.account_type_edit_text, "field 'accountTypeEditText'", EditText.class);
        fragment.searchButton = Utils.findRequiredViewAsType(view, R.id.search_button, "field 'searchButton'", Button.class);
        fragment.resetButton = Utils.findRequiredViewAsType(view, R.id.reset_button, "field 'resetButton'", Button.class);
        fragment.addTagButton = Utils.findRequiredViewAsType(view, R.id.advance_search_add_tags_button, "field 'addTagButton'", Button.class);
        // The plain View lookup is used because this field needs no cast.
        fragment.disableViewAdvSearchQAA = Utils.findRequiredView(view, R.id.disable_view_adv_search_qaa, "field 'disableViewAdvSearchQAA'");
    }

    @Override
    public void unbind() {
        // The bound views stay assigned; there is nothing to release here.
    }
}
