/*
 * Holds the views of the question-and-answer group details screen and a protected
 * QuestionAndAnswerGroupDetailsPresenter field that a subclass sets through setGroupDetails. The
 * constructor runs ViewDataBinding's constructor and then stores each view in its final field. The
 * static helpers bind an existing view under R.layout.fragment_question_and_answer_group_details.
 */
package app.databinding;

import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.wang.avi.AVLoadingIndicatorView;

import net.misaren.hit.models.main.group.groupdetails.questionandanswergroupdetails.QuestionAndAnswerGroupDetailsPresenter;
import net.misaren.mhit.R;

public abstract class FragmentQuestionAndAnswerGroupDetailsBinding extends ViewDataBinding {
    // Variables:
    protected QuestionAndAnswerGroupDetailsPresenter groupDetails;

    // Views:
    // RecyclerViews
    public final RecyclerView detailsList;

    // CoordinatorLayouts
    public final CoordinatorLayout coordinatorLayout;

    // Progress Bar
    public final AVLoadingIndicatorView loadingProgressBar;

    // The first view
    public final View firstView;
    // The second View
    public final View secondView;
    // The third View
    public final View thirdView;

    /**
     * firstView, secondView and thirdView are three View parameters in a row. Argument order alone
     * decides which field gets which view, and a swap still compiles.
     */
    protected FragmentQuestionAndAnswerGroupDetailsBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                                           View firstView, View secondView, View thirdView,
                                                           CoordinatorLayout coordinatorLayout, AVLoadingIndicatorView loadingProgressBar,
                                                           RecyclerView detailsList) {
        super(_bindingComponent, _root, _localFieldCount);
        this.firstView = firstView;
        this.secondView = secondView;
        this.thirdView = thirdView;
        this.coordinatorLayout = coordinatorLayout;
        this.loadingProgressBar = loadingProgressBar;
        this.detailsList = detailsList;
    }

    /**
     * Abstract. The groupDetails field is left for the implementing subclass to assign.
     */
    public abstract void setGroupDetails(QuestionAndAnswerGroupDetailsPresenter groupDetails);

    /**
     * Takes a view that already exists and binds it with DataBindingUtil's default component;
     * nothing is inflated.
     */
    public static FragmentQuestionAndAnswerGroupDetailsBinding inflate(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentQuestionAndAnswerGroupDetailsBinding bind(View view, Object component) {
        // The result is cast to this type, so the view must carry a binding for the group details
        // layout.
        return (FragmentQuestionAndAnswerGroupDetailsBinding)
                bind(component, view, R.layout.fragment_question_and_answer_group_details);
    }
}
