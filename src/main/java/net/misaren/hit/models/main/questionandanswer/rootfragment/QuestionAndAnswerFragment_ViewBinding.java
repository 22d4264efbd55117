/*
 * Binds QuestionAndAnswerFragment's view fields to the views in its inflated layout and clears
 * them again on unbind, in the ButterKnife Unbinder style. The constructor looks up each view by
 * id with Utils.findRequiredView or findRequiredViewAsType. These fail at once, naming the field
 * in the message, if a view is missing or has another type. After unbind the fields are null, so
 * later code must not use them until a new binding is made.
 */
package net.misaren.hit.models.main.questionandanswer.rootfragment;

import android.view.View;
import android.widget.LinearLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.wang.avi.AVLoadingIndicatorView;

import net.misaren.mhit.R;

public class QuestionAndAnswerFragment_ViewBinding implements Unbinder {

    private QuestionAndAnswerFragment target;

    public QuestionAndAnswerFragment_ViewBinding(QuestionAndAnswerFragment qnaFragment,
                                                 View view) {
        // Kept so that unbind knows which fragment's fields to clear.
        this.target = qnaFragment;
        qnaFragment.qnaMainContent = Utils.findRequiredViewAsType(view, R.id.qna_main_content, "field 'qnaMainContent'",
                CoordinatorLayout.class);
        qnaFragment.qnaRefreshLayout = Utils.findRequiredViewAsType(view, R.id.qna_refresh_layout, "field " +
                "'qnaRefreshLayout'", SwipeRefreshLayout.class);
        qnaFragment.qnaProgressBar = Utils.findRequiredViewAsType(view, R.id.qna_progress_bar, "field 'qnaProgressBar'",
                AVLoadingIndicatorView.class);
        qnaFragment.qnaRecyclerView = Utils.findRequiredViewAsType(view, R.id.qna_recycler_view, "field " +
                "'qnaRecyclerView'", RecyclerView.class);
        qnaFragment.askQuestion = Utils.findRequiredViewAsType(view, R.id.fab_add, "field 'askQuestion'",
                FloatingActionButton.class);
        qnaFragment.fabAdvanceSearch = Utils.findRequiredViewAsType(view, R.id.fab_advance_search, "field " +
                "'fabAdvanceSearch'", FloatingActionButton.class);
        qnaFragment.bottomNavigationView = Utils.findRequiredViewAsType(view, R.id.bottom_navigation_view, "field " +
                "'bottomNavigationView'", BottomNavigationView.class);
        // disableView is bound as a plain View, so no type cast is checked.
        qnaFragment.disableView = Utils.findRequiredView(view, R.id.disable_view, "field 'disableView'");
        qnaFragment.noInternetLayout = Utils.findRequiredViewAsType(view, R.id.no_internet_layout, "field " +
                "'noInternetLayout'", LinearLayout.class);
    }

    /**
     * Clears the fragment's view fields so they no longer hold the views after unbind.
     */
    @Override
    public void unbind() {
        QuestionAndAnswerFragment target = this.target;
        // A second unbind finds target null and returns, so calling it twice does nothing more.
        if (target == null) {
            return;
        }
        // Cleared before the fields, so this binding no longer refers to the fragment either.
        this.target = null;

        target.qnaMainContent = null;
        target.qnaRefreshLayout = null;
        target.qnaProgressBar = null;
        target.qnaRecyclerView = null;
        target.askQuestion = null;
        target.fabAdvanceSearch = null;
        target.bottomNavigationView = null;
        target.disableView = null;
        target.noInternetLayout = null;
    }
}
