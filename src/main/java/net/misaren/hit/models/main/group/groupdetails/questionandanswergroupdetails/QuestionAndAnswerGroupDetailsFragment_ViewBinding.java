/*
 * Looks up each view the fragment marks with @BindView in the given source view and assigns it to
 * the matching field; ButterKnife.bind finds this class by the target's class name plus the
 * _ViewBinding suffix. Every lookup is required, so a missing id or a view of another type makes
 * the constructor throw an IllegalStateException naming the field.
 */
package net.misaren.hit.models.main.group.groupdetails.questionandanswergroupdetails;

import android.view.View;
import android.widget.LinearLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.wang.avi.AVLoadingIndicatorView;

import net.misaren.mhit.R;

public class QuestionAndAnswerGroupDetailsFragment_ViewBinding implements Unbinder {

    public QuestionAndAnswerGroupDetailsFragment_ViewBinding(QuestionAndAnswerGroupDetailsFragment target, View source) {
        target.questionAndAnswerGroupDetailsMainContent = Utils.findRequiredViewAsType(source, R.id.question_and_answer_group_details_main_content, "field 'questionAndAnswerGroupDetailsMainContent'", CoordinatorLayout.class);
        target.questionAndAnswerGroupDetailsRecyclerView = Utils.findRequiredViewAsType(source, R.id.question_and_answer_group_details_recycler_view, "field 'questionAndAnswerGroupDetailsRecyclerView'", RecyclerView.class);
        target.noInternetLayout = Utils.findRequiredViewAsType(source, R.id.no_internet_layout, "field 'noInternetLayout'", LinearLayout.class);
        target.noDataLayout = Utils.findRequiredViewAsType(source, R.id.no_data_layout, "field 'noDataLayout'", LinearLayout.class);
        // The disable view is assigned as a plain View, so no type is checked for it.
        target.questionAndAnswerGroupDetailsDisableView = Utils.findRequiredView(source, R.id.question_and_answer_group_details_disable_view, "field 'questionAndAnswerGroupDetailsDisableView'");
        target.questionAndAnswerGroupDetailsProgressBar = Utils.findRequiredViewAsType(source, R.id.question_and_answer_group_details_progress_bar, "field 'questionAndAnswerGroupDetailsProgressBar'", AVLoadingIndicatorView.class);
    }

    /**
     * Leaves every field holding its view.
     */
    @Override
    public void unbind() {
    }
}
