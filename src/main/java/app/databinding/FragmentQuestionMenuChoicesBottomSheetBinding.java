/*
 * Abstract base for the question menu bottom sheet. It holds the sheet's LinearLayout rows, an
 * edit icon and label, and a protected QuestionMenuPresenter that a subclass assigns in
 * setViewModel. bind goes through bindInternal with the default component, which binds against
 * fragment_question_menu_choices_bottom_sheet and casts the result. The constructor passes the
 * shared arguments on and stores each view.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import net.misaren.hit.models.main.questionandanswer.questionmenu.QuestionMenuPresenter;
import net.misaren.mhit.R;

public abstract class FragmentQuestionMenuChoicesBottomSheetBinding extends ViewDataBinding {
    public final LinearLayout containerLayout;
    public final LinearLayout deleteQuestion;
    /**
     * editQuestion is an ImageView, while deleteQuestion and toBeAnsweredQuestion are
     * LinearLayouts, so click or layout code cannot treat the three alike.
     */
    public final ImageView editQuestion;
    public final TextView editQuestionText;
    public final LinearLayout headerLayout;
    public final LinearLayout menuChoicesList;
    public final LinearLayout menuChoicesRoot;
    public final LinearLayout toBeAnsweredQuestion;
    /**
     * Left for the subclass's setViewModel to assign.
     */
    protected QuestionMenuPresenter viewModel;

    public static FragmentQuestionMenuChoicesBottomSheetBinding bind(View view) {
        return bindInternal(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentQuestionMenuChoicesBottomSheetBinding bindInternal(View view, Object component) {
        // Throws ClassCastException at the cast if the layout's binding does not extend this
        // class.
        return (FragmentQuestionMenuChoicesBottomSheetBinding) ViewDataBinding.bind(component, view, R.layout.fragment_question_menu_choices_bottom_sheet);
    }

    public abstract void setViewModel(QuestionMenuPresenter questionMenuPresenter);

    /**
     * Six of the eight view parameters are LinearLayout, so arguments in the wrong order still
     * compile.
     */
    protected FragmentQuestionMenuChoicesBottomSheetBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout containerLayout, LinearLayout deleteQuestion, ImageView editQuestion, TextView editQuestionText, LinearLayout headerLayout, LinearLayout menuChoicesList, LinearLayout menuChoicesRoot, LinearLayout toBeAnsweredQuestion) {
        super(_bindingComponent, _root, _localFieldCount);
        this.containerLayout = containerLayout;
        this.deleteQuestion = deleteQuestion;
        this.editQuestion = editQuestion;
        this.editQuestionText = editQuestionText;
        this.headerLayout = headerLayout;
        this.menuChoicesList = menuChoicesList;
        this.menuChoicesRoot = menuChoicesRoot;
        this.toBeAnsweredQuestion = toBeAnsweredQuestion;
    }
}
