/*
 * Fills the fragment's @BindView fields and later clears them. ButterKnife.bind(this, rootView) in
 * the fragment's onCreateView reaches this constructor, which looks up each id in the inflated
 * view and stores the view in the matching field. unbind() then nulls every one of those fields.
 * The constructor must finish before initSearchView runs, because the search listeners use the
 * floating search view assigned here. Each instance covers one bind, and unbind() can succeed only
 * once.
 */
package net.misaren.hit.models.main.questionandanswer.advancefilteringqna;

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

public class AdvanceFilteringQuestionAndAnswerFragment_ViewBinding implements Unbinder {
    /**
     * Held only until unbind(); a null value marks the binding as already cleared.
     */
    private AdvanceFilteringQuestionAndAnswerFragment target;
    /**
     * Each findRequiredViewAsType call throws an IllegalStateException naming the field when the
     * id is absent from source or the view has another type. A layout that lacks any of these
     * twenty ids therefore cannot be bound at all.
     */
    public AdvanceFilteringQuestionAndAnswerFragment_ViewBinding(AdvanceFilteringQuestionAndAnswerFragment target,
                                                                 View source) {
        this.target = target;
        target.advanceFilterQnaMainContainer = Utils
            .findRequiredViewAsType(source, R.id.advance_filter_qna_main_container, "field 'advanceFilterQnaMainContainer'", CoordinatorLayout.class);

        target.advanceFilterQnaNestedScrollView = Utils
            .findRequiredViewAsType(source, R.id.advance_filter_qna_nested_scroll_view, "field 'advanceFilterQnaNestedScrollView'",
                NestedScrollView.class);

        target.advanceFilterQnaAdvanceSearchLayout = Utils
            .findRequiredViewAsType(source, R.id.advance_filter_qna_advance_search_layout, "field 'advanceFilterQnaAdvanceSearchLayout'",
                LinearLayout.class);

        target.advanceFilterQnaCategoryEditText = Utils
            .findRequiredViewAsType(source, R.id.advance_filter_qna_category_edit_text, "field 'advanceFilterQnaCategoryEditText'",
                AppCompatEditText.class);

        target.advanceFilterQnaSubCategoryEditText = Utils
            .findRequiredViewAsType(source, R.id.advance_filter_qna_sub_category_edit_text, "field 'advanceFilterQnaSubCategoryEditText'",
                AppCompatEditText.class);

        target.advanceFilterQnaAccountTypeEditText = Utils
            .findRequiredViewAsType(source, R.id.advance_filter_qna_account_type_edit_text, "field 'advanceFilterQnaAccountTypeEditText'",
                AppCompatEditText.class);

        target.advanceFilterQnaAddTagsButton = Utils
            .findRequiredViewAsType(source, R.id.advance_filter_qna_add_tags_button, "field 'advanceFilterQnaAddTagsButton'",
                AppCompatButton.class);

        target.advanceFilterQnaTagFlexBoxLayout = Utils
            .findRequiredViewAsType(source, R.id.advance_filter_qna_tag_flex_box_layout, "field 'advanceFilterQnaTagFlexBoxLayout'",
                FlexboxLayout.class);

        target.advanceFilterQnaTagResetButton = Utils
            .findRequiredViewAsType(source, R.id.advance_filter_qna_tag_reset_button, "field 'advanceFilterQnaTagResetButton'",
                AppCompatButton.class);

        target.advanceFilterQnaSearchButton = Utils
            .findRequiredViewAsType(source, R.id.advance_filter_qna_search_button, "field 'advanceFilterQnaSearchButton'",
                AppCompatButton.class);

        // The sort-by layout that the fragment hides when a groupId is passed.
        target.advanceFilterQnaQuestionSortByLayout = Utils
            .findRequiredViewAsType(source, R.id.advance_filter_qna_question_sort_by_layout, "field 'advanceFilterQnaQuestionSortByLayout'",
                LinearLayout.class);

        target.advanceFilterQnaNormalOrderingLayout = Utils
            .findRequiredViewAsType(source, R.id.advance_filter_qna_normal_ordering_layout, "field 'advanceFilterQnaNormalOrderingLayout'",
                LinearLayout.class);

        target.advanceFilterQnaMostUsefulLayout = Utils
            .findRequiredViewAsType(source, R.id.advance_filter_qna_most_useful_layout, "field 'advanceFilterQnaMostUsefulLayout'",
                LinearLayout.class);

        target.advanceFilterQnaNoAnswersLayout = Utils
            .findRequiredViewAsType(source, R.id.advance_filter_qna_no_answers_layout, "field 'advanceFilterQnaNoAnswersLayout'",
                LinearLayout.class);

        target.advanceFilterQnaMyAnswersAndCommentsOnly = Utils.findRequiredViewAsType
            (source, R.id.advance_filter_qna_my_answers_and_comments_layout, "field 'advanceFilterQnaMyAnswersAndCommentsOnly'",
                LinearLayout.class);

        target.advanceFilterQnaTrendsLayout = Utils
            .findRequiredViewAsType(source, R.id.advance_filter_qna_trends_layout, "field 'advanceFilterQnaTrendsLayout'",
                LinearLayout.class);

        target.advanceFilterQnaMyQuestionsLayout = Utils
            .findRequiredViewAsType(source, R.id.advance_filter_qna_my_questions_layout, "field 'advanceFilterQnaMyQuestionsLayout'",
                LinearLayout.class);

        // Looked up without a type check because the field is a plain View, so any view class at
        // this id is accepted.
        target.advanceFilterQnaDisableView = Utils
            .findRequiredView(source, R.id.advance_filter_qna_disable_view, "field 'advanceFilterQnaDisableView'");

        target.advanceFilterQnaProgressBar = Utils
            .findRequiredViewAsType(source, R.id.advance_filter_qna_progress_bar, "field 'advanceFilterQnaProgressBar'",
                AVLoadingIndicatorView.class);

        // All of the fragment's search logic hangs on this view, so initSearchView depends on this
        // assignment.
        target.advanceFilterQnaFloatingSearchView = Utils
            .findRequiredViewAsType(source, R.id.advance_filter_qna_floating_search_view, "field 'advanceFilterQnaFloatingSearchView'",
                FloatingSearchView.class);
    }

    @Override
    public void unbind() {
        // Copying the target to a local and nulling the field first makes a second unbind() throw
        // instead of clearing twice.
        AdvanceFilteringQuestionAndAnswerFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling every field drops the fragment's references to the old view tree. After this the
        // fragment's getters return null until the next bind.
        target.advanceFilterQnaMainContainer = null;
        target.advanceFilterQnaNestedScrollView = null;
        target.advanceFilterQnaAdvanceSearchLayout = null;
        target.advanceFilterQnaCategoryEditText = null;
        target.advanceFilterQnaSubCategoryEditText = null;
        target.advanceFilterQnaAccountTypeEditText = null;
        target.advanceFilterQnaAddTagsButton = null;
        target.advanceFilterQnaTagFlexBoxLayout = null;
        target.advanceFilterQnaTagResetButton = null;
        target.advanceFilterQnaSearchButton = null;
        target.advanceFilterQnaQuestionSortByLayout = null;
        target.advanceFilterQnaNormalOrderingLayout = null;
        target.advanceFilterQnaMostUsefulLayout = null;
        target.advanceFilterQnaNoAnswersLayout = null;
        target.advanceFilterQnaMyAnswersAndCommentsOnly = null;
        target.advanceFilterQnaTrendsLayout = null;
        target.advanceFilterQnaMyQuestionsLayout = null;
        target.advanceFilterQnaDisableView = null;
        target.advanceFilterQnaProgressBar = null;
        target.advanceFilterQnaFloatingSearchView = null;
    }
}
