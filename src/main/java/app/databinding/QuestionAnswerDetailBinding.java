/*
 * Connects the answer screen layout to an AnswerPresenter by turning view clicks and long clicks
 * into presenter calls. The constructor maps 45 view slots, builds thirteen listeners that each
 * carry a source id, and schedules a first pass in which executeBindings() attaches them to eleven
 * views. Each click or long click comes back through onItemClick() or onItemLongClick() with its
 * source id, and the switch there forwards it to the presenter that setAnswer() last stored.
 * Several ids lead to the same presenter method, so one action can be reached from more than one
 * view. Dirty bits in mDirtyFlags, held under this object's lock, decide whether a pass has work.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import net.misaren.mhit.R;

import app.databinding.callback.ClickListener;
import app.databinding.callback.LongClickListener;
import net.misaren.hit.models.main.questionandanswer.answer.AnswerPresenter;

/**
 * Binding implementation of the answer layout that forwards view clicks to the bound {@link AnswerPresenter}.
 */
public class QuestionAnswerDetailBinding extends AnswerFragmentBinding implements ClickListener.ClickHandler, LongClickListener.LongClickHandler  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Assigns view ids to slots 11–44 of the array from mapBindings(). Slots 0–10 have no id entry
     * here.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.no_internet_layout, 11);
        sViewsWithIds.put(R.id.answer_refresh_layout, 12);
        sViewsWithIds.put(R.id.answer_nested_scroll, 13);
        sViewsWithIds.put(R.id.hide_constraint_layout_answer, 14);
        sViewsWithIds.put(R.id.question_card, 15);
        sViewsWithIds.put(R.id.main_layout, 16);
        sViewsWithIds.put(R.id.category_layout, 17);
        sViewsWithIds.put(R.id.ans_user_avatar, 18);
        sViewsWithIds.put(R.id.ans_user_specification, 19);
        sViewsWithIds.put(R.id.ans_user_sub_specification, 20);
        sViewsWithIds.put(R.id.ans_question_title_text_view, 21);
        sViewsWithIds.put(R.id.ans_question_date, 22);
        sViewsWithIds.put(R.id.ans_question_category_text_view, 23);
        sViewsWithIds.put(R.id.ans_question_sub_category_text_view, 24);
        sViewsWithIds.put(R.id.ans_question_description, 25);
        sViewsWithIds.put(R.id.ans_question_files_icon, 26);
        sViewsWithIds.put(R.id.ans_question_files_title, 27);
        sViewsWithIds.put(R.id.ans_question_files_flex_box_layout, 28);
        sViewsWithIds.put(R.id.question_line, 29);
        sViewsWithIds.put(R.id.icons_layout, 30);
        sViewsWithIds.put(R.id.ans_answer_icon, 31);
        sViewsWithIds.put(R.id.ans_answer_count, 32);
        sViewsWithIds.put(R.id.ans_view_icon, 33);
        sViewsWithIds.put(R.id.ans_view_count, 34);
        sViewsWithIds.put(R.id.divider_view, 35);
        sViewsWithIds.put(R.id.answers_text_view, 36);
        sViewsWithIds.put(R.id.ans_count, 37);
        sViewsWithIds.put(R.id.answers_recycler_view, 38);
        sViewsWithIds.put(R.id.answer_content_layout, 39);
        sViewsWithIds.put(R.id.dynamic_answer_file_layout, 40);
        sViewsWithIds.put(R.id.leave_answer_layout, 41);
        sViewsWithIds.put(R.id.answer_edit_text, 42);
        sViewsWithIds.put(R.id.disable_view_answer, 43);
        sViewsWithIds.put(R.id.answer_progress_bar, 44);
    }
    // listeners
    private final View.OnLongClickListener mCallback6;
    private final View.OnLongClickListener mCallback4;
    private final View.OnClickListener mCallback11;
    private final View.OnClickListener mCallback9;
    private final View.OnClickListener mCallback7;
    private final View.OnClickListener mCallback12;
    private final View.OnClickListener mCallback10;
    private final View.OnClickListener mCallback5;
    private final View.OnClickListener mCallback3;
    private final View.OnClickListener mCallback1;
    private final View.OnClickListener mCallback13;
    private final View.OnClickListener mCallback8;
    private final View.OnClickListener mCallback2;
    // dirty flag
    private  long mDirtyFlags = -1L;
    public QuestionAnswerDetailBinding(DataBindingComponent bindingComponent, View root) {
        // The slot count 45 is one more than the highest index, 44, used in sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 45, sIncludes, sViewsWithIds));
    }
    private QuestionAnswerDetailBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 tells the base class that no observable fields are tracked, which matches
        // onFieldChange() always returning false.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[10]
            , (android.widget.Button) bindings[9]
            , (android.widget.TextView) bindings[32]
            , (android.widget.ImageView) bindings[31]
            , (android.widget.TextView) bindings[6]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.TextView) bindings[37]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[25]
            , (com.google.android.flexbox.FlexboxLayout) bindings[28]
            , (android.widget.ImageView) bindings[26]
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[21]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[4]
            , (android.widget.ImageView) bindings[3]
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[18]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[34]
            , (android.widget.ImageView) bindings[33]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.LinearLayout) bindings[39]
            , (android.widget.EditText) bindings[42]
            , (androidx.core.widget.NestedScrollView) bindings[13]
            , (com.wang.avi.AVLoadingIndicatorView) bindings[44]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[12]
            , (androidx.recyclerview.widget.RecyclerView) bindings[38]
            , (android.widget.TextView) bindings[36]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[17]
            , (android.view.View) bindings[43]
            , (android.view.View) bindings[35]
            , (com.google.android.flexbox.FlexboxLayout) bindings[40]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[14]
            , (android.widget.LinearLayout) bindings[30]
            , (android.widget.RelativeLayout) bindings[41]
            , (android.widget.FrameLayout) bindings[16]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (android.view.View) bindings[11]
            , (androidx.cardview.widget.CardView) bindings[15]
            , (android.view.View) bindings[29]
            );
        // Clears the tags these eleven views carried from inflation; setRootTag() then records
        // this binding on the root view.
        this.mSubmitButton.setTag(null);
        this.mAvatarImage.setTag(null);
        this.mTextOne.setTag(null);
        this.mImageTwo.setTag(null);
        this.mImageFour.setTag(null);
        this.mTextNine.setTag(null);
        this.mTextTen.setTag(null);
        this.mImageFive.setTag(null);
        this.mSpacerView.setTag(null);
        this.mHeaderLayout.setTag(null);
        this.mAppImage.setTag(null);
        setRootTag(root);
        // listeners
        mCallback5 = new ClickListener(this, 5);
        mCallback13 = new ClickListener(this, 13);
        mCallback1 = new ClickListener(this, 1);
        mCallback8 = new ClickListener(this, 8);
        mCallback2 = new ClickListener(this, 2);
        mCallback9 = new ClickListener(this, 9);
        mCallback3 = new ClickListener(this, 3);
        mCallback11 = new ClickListener(this, 11);
        mCallback10 = new ClickListener(this, 10);
        // Only ids 6 and 4 are long-click listeners, which is why onItemLongClick() handles just
        // those two. They sit on the same views as click ids 5 and 3.
        mCallback6 = new LongClickListener(this, 6);
        mCallback4 = new LongClickListener(this, 4);
        mCallback12 = new ClickListener(this, 12);
        mCallback7 = new ClickListener(this, 7);
        // Must come after every listener is created, because the pass it schedules attaches all
        // thirteen listener fields.
        invalidateAll();
    }

    @Override
    public void setAnswer(AnswerPresenter answer) {
        // Clicks read mAnswer only when they happen, so a new presenter takes effect on the next
        // click without any listener being reattached.
        mAnswer = answer;
        synchronized(this) {
            // Bit 0x1 marks a presenter change. The executeBindings() method below acts only on bit 0x2, so this
            // bit alone changes no view.
            mDirtyFlags |= 0x1L;
        }
        // Notifies observers of property id 1 before scheduling the pass.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    /**
     * Reports pending work while any bit is set. mDirtyFlags starts at -1, with all bits set, so
     * this is true until executeBindings() first clears it.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x2L;
        }
        // Schedules executeBindings(). The constructor depends on this call to attach the
        // listeners in the first pass.
        requestRebind();
    }

    @Override
    public final void onItemClick(int sourceid, View callbackView) {
        // Each case copies mAnswer once and calls the presenter only if it is non-null, so clicks
        // before setAnswer() do nothing. An unknown id passes through the switch with no effect.
        // Example: a tap on mTextTen arrives as id 5 and calls onLikeClick(), the same method that
        // id 3 reaches from mImageFive.
        switch(sourceid) {
            case 5: {
                // localize variables for thread safety
                // answer
                net.misaren.hit.models.main.questionandanswer.answer.AnswerPresenter answer = mAnswer;
                // answer != null
                boolean answerJavaLangObjectNull = false;



                answerJavaLangObjectNull = (answer) != (null);
                if (answerJavaLangObjectNull) {




                    answer.onLikeClick();
                }
                break;
            }
            case 13: {
                // localize variables for thread safety
                // answer
                net.misaren.hit.models.main.questionandanswer.answer.AnswerPresenter answer = mAnswer;
                // answer != null
                boolean answerJavaLangObjectNull = false;



                answerJavaLangObjectNull = (answer) != (null);
                if (answerJavaLangObjectNull) {




                    answer.setupRefresh();
                }
                break;
            }
            case 1: {
                // localize variables for thread safety
                // answer
                net.misaren.hit.models.main.questionandanswer.answer.AnswerPresenter answer = mAnswer;
                // answer != null
                boolean answerJavaLangObjectNull = false;



                answerJavaLangObjectNull = (answer) != (null);
                if (answerJavaLangObjectNull) {




                    answer.showOptionsMenu();
                }
                break;
            }
            case 8: {
                // localize variables for thread safety
                // answer
                net.misaren.hit.models.main.questionandanswer.answer.AnswerPresenter answer = mAnswer;
                // answer != null
                boolean answerJavaLangObjectNull = false;



                answerJavaLangObjectNull = (answer) != (null);
                if (answerJavaLangObjectNull) {




                    answer.loadAnswers();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // answer
                net.misaren.hit.models.main.questionandanswer.answer.AnswerPresenter answer = mAnswer;
                // answer != null
                boolean answerJavaLangObjectNull = false;



                answerJavaLangObjectNull = (answer) != (null);
                if (answerJavaLangObjectNull) {




                    answer.reloadQuestion();
                }
                break;
            }
            case 9: {
                // localize variables for thread safety
                // answer
                net.misaren.hit.models.main.questionandanswer.answer.AnswerPresenter answer = mAnswer;
                // answer != null
                boolean answerJavaLangObjectNull = false;



                answerJavaLangObjectNull = (answer) != (null);
                if (answerJavaLangObjectNull) {




                    answer.copyQuestionLink();
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                // answer
                net.misaren.hit.models.main.questionandanswer.answer.AnswerPresenter answer = mAnswer;
                // answer != null
                boolean answerJavaLangObjectNull = false;



                answerJavaLangObjectNull = (answer) != (null);
                if (answerJavaLangObjectNull) {




                    answer.onLikeClick();
                }
                break;
            }
            case 11: {
                // localize variables for thread safety
                // answer
                net.misaren.hit.models.main.questionandanswer.answer.AnswerPresenter answer = mAnswer;
                // answer != null
                boolean answerJavaLangObjectNull = false;



                answerJavaLangObjectNull = (answer) != (null);
                if (answerJavaLangObjectNull) {




                    answer.pickAttachments();
                }
                break;
            }
            case 10: {
                // localize variables for thread safety
                // answer
                net.misaren.hit.models.main.questionandanswer.answer.AnswerPresenter answer = mAnswer;
                // answer != null
                boolean answerJavaLangObjectNull = false;



                answerJavaLangObjectNull = (answer) != (null);
                if (answerJavaLangObjectNull) {




                    answer.copyQuestionLink();
                }
                break;
            }
            case 12: {
                // localize variables for thread safety
                // answer
                net.misaren.hit.models.main.questionandanswer.answer.AnswerPresenter answer = mAnswer;
                // answer != null
                boolean answerJavaLangObjectNull = false;



                answerJavaLangObjectNull = (answer) != (null);
                if (answerJavaLangObjectNull) {




                    answer.submitAnswer();
                }
                break;
            }
            case 7: {
                // localize variables for thread safety
                // answer
                net.misaren.hit.models.main.questionandanswer.answer.AnswerPresenter answer = mAnswer;
                // answer != null
                boolean answerJavaLangObjectNull = false;



                answerJavaLangObjectNull = (answer) != (null);
                if (answerJavaLangObjectNull) {




                    answer.loadAnswers();
                }
                break;
            }
        }
    }
    @Override
    public final boolean onItemLongClick(int sourceId, View callbackView) {
        // For ids 6 and 4, returns the result of the presenter's openVote(). With no presenter, or
        // for any other id, control reaches the final statement and the method returns false.
        switch(sourceId) {
            case 6: {
                // localize variables for thread safety
                // answer
                net.misaren.hit.models.main.questionandanswer.answer.AnswerPresenter answer = mAnswer;
                // answer != null
                boolean answerJavaLangObjectNull = false;



                answerJavaLangObjectNull = (answer) != (null);
                if (answerJavaLangObjectNull) {




                    return answer.openVote();
                }
                }
                // Reached only when the presenter is null, since the non-null path returns above.
                break;
            case 4: {
                // localize variables for thread safety
                // answer
                net.misaren.hit.models.main.questionandanswer.answer.AnswerPresenter answer = mAnswer;
                // answer != null
                boolean answerJavaLangObjectNull = false;



                answerJavaLangObjectNull = (answer) != (null);
                if (answerJavaLangObjectNull) {




                    return answer.openVote();
                }
                }
                break;
        }
            return false;
    }
    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns false for every id, so the presenter can only be supplied through setAnswer()
        // and not through the generic variable path.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Reads and clears the flags under the lock in one step, so a bit that another thread sets
        // during this pass is kept for the next one. Example: the constructor leaves 0x2,
        // setAnswer() raises it to 0x3, and this pass attaches all thirteen listeners; a later
        // setAnswer() leaves only 0x1, so the next pass changes no view.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Listeners are attached only when bit 0x2 is set, that is after invalidateAll(); a presenter change
        // alone does not attach them again.
        if ((dirtyFlags & 0x2L) != 0) {
            // mSubmitButton gets id 11, which calls pickAttachments(), and mAvatarImage gets id
            // 12, which calls submitAnswer(). Any change to these pairs must also be made in
            // onItemClick().
            this.mSubmitButton.setOnClickListener(mCallback11);
            this.mAvatarImage.setOnClickListener(mCallback12);
            this.mTextOne.setOnClickListener(mCallback8);
            this.mImageTwo.setOnClickListener(mCallback7);
            this.mImageFour.setOnClickListener(mCallback9);
            this.mTextNine.setOnClickListener(mCallback10);
            this.mTextTen.setOnClickListener(mCallback5);
            // mTextTen and mImageFive each get both a click and a long-click listener. A tap calls
            // onLikeClick() and a long press calls openVote().
            this.mTextTen.setOnLongClickListener(mCallback6);
            this.mImageFive.setOnClickListener(mCallback3);
            this.mImageFive.setOnLongClickListener(mCallback4);
            this.mTextThirteen.setOnClickListener(mCallback2);
            this.mSpacerView.setOnClickListener(mCallback13);
            this.mAppImage.setOnClickListener(mCallback1);
        }
    }
}
