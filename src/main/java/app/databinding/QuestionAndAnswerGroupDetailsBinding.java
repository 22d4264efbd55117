/*
 * Binding for the group question-and-answer details screen. The public constructor maps six views
 * into slots and passes them to the parent, creates two click callbacks, and calls invalidateAll.
 * That makes the first executeBindings attach the callbacks to firstView and secondView. A click
 * then goes through onItemClick to the presenter kept in groupDetails. mDirtyFlags is shared by
 * the setter, invalidateAll and executeBindings, and each reads or writes it under the lock on
 * this.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.wang.avi.AVLoadingIndicatorView;

import app.databinding.callback.ClickListener;
import net.misaren.hit.models.main.group.groupdetails.questionandanswergroupdetails.QuestionAndAnswerGroupDetailsPresenter;
import net.misaren.mhit.R;

/**
 * Binding for the group question-and-answer details fragment. Both clickable views ask the
 * presenter to reload.
 */
public class QuestionAndAnswerGroupDetailsBinding extends FragmentQuestionAndAnswerGroupDetailsBinding implements ClickListener.ClickHandler {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * mapBindings stores each view listed here at its given slot, and the private constructor
     * reads them back by these numbers.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * The id given to each ClickListener only picks the onItemClick branch, and both branches end
     * in the same reload call.
     */
    private final View.OnClickListener mCallback1;
    private final View.OnClickListener mCallback2;
    /**
     * Bit value 1 marks a new presenter and bit value 2 a full invalidation.
     */
    private long mDirtyFlags;

    static {
        sViewsWithIds.put(R.id.no_internet_layout, 1);
        sViewsWithIds.put(R.id.no_data_layout, 2);
        sViewsWithIds.put(R.id.question_and_answer_group_details_recycler_view, 3);
        sViewsWithIds.put(R.id.question_and_answer_group_details_disable_view, 4);
        sViewsWithIds.put(R.id.question_and_answer_group_details_progress_bar, 5);
    }

    public QuestionAndAnswerGroupDetailsBinding(androidx.databinding.DataBindingComponent bindingComponent, View view) {
        // 6 slots: 0 is the CoordinatorLayout root, found by tag, and 1 to 5 come from
        // sViewsWithIds.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 6, sIncludes, sViewsWithIds));
    }

    @Override // app.databinding.FragmentQuestionAndAnswerGroupDetailsBinding
    public void setGroupDetails(QuestionAndAnswerGroupDetailsPresenter questionAndAnswerGroupDetailsPresenter) {
        // onItemClick reads this field at click time, so a new presenter takes effect without
        // rewiring listeners. executeBindings never checks the bit 1 set below.
        this.groupDetails = questionAndAnswerGroupDetailsPresenter;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        // Notifies listeners of property id 1, then schedules a rebind that only clears the flags,
        // since bit 2 is not set here.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override // app.databinding.callback.ClickListener.ClickHandler
    public final void onItemClick(int sourceId, View view) {
        boolean presenterSet = false;
        // Ids other than 1 and 2 fall through to the return and do nothing. Each branch checks for
        // null first, so a click before setGroupDetails is ignored.
        if (sourceId != 1) {
            if (sourceId == 2) {
                QuestionAndAnswerGroupDetailsPresenter questionAndAnswerGroupDetailsPresenter = this.groupDetails;
                if (questionAndAnswerGroupDetailsPresenter != null) {
                    presenterSet = true;
                }
                if (presenterSet) {
                    questionAndAnswerGroupDetailsPresenter.reload();
                }
            }
            return;
        }
        QuestionAndAnswerGroupDetailsPresenter questionAndAnswerGroupDetailsPresenter = this.groupDetails;
        if (questionAndAnswerGroupDetailsPresenter != null) {
            presenterSet = true;
        }
        if (presenterSet) {
            questionAndAnswerGroupDetailsPresenter.reload();
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public void invalidateAll() {
        synchronized (this) {
            // Sets bit value 2, the only bit executeBindings acts on.
            this.mDirtyFlags = 2L;
        }
        requestRebind();
    }

    private QuestionAndAnswerGroupDetailsBinding(androidx.databinding.DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Slots must follow the parent constructor's order: 2 no-data, 1 no-internet, 4 disable
        // view, 0 root, 5 progress bar, 3 recycler view.
        super(bindingComponent, view, 0, (View) bindings[2], (View) bindings[1], (View) bindings[4], (CoordinatorLayout) bindings[0], (AVLoadingIndicatorView) bindings[5], (RecyclerView) bindings[3]);
        // -1 marks every bit dirty until invalidateAll below replaces it with 2.
        this.mDirtyFlags = -1L;
        // Clears the tag mapBindings used to find the root, and setRootTag then links the root
        // view to this binding.
        this.coordinatorLayout.setTag(null);
        setRootTag(view);
        this.mCallback1 = new ClickListener(this, 1);
        this.mCallback2 = new ClickListener(this, 2);
        // Runs after both callbacks are created, because the rebind it requests attaches them to
        // the views.
        invalidateAll();
    }

    @Override // androidx.databinding.ViewDataBinding
    protected void executeBindings() {
        long dirtyFlags;
        // Reading and clearing under one lock keeps a flag set during this pass for the next one.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        // Listeners are attached only while bit value 2 is set, that is after invalidateAll.
        if ((dirtyFlags & 2) != 0) {
            // firstView gets id 2 and secondView gets id 1. Both ids reload, so this crossing has
            // no visible effect.
            this.firstView.setOnClickListener(this.mCallback2);
            this.secondView.setOnClickListener(this.mCallback1);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Accepts no variable id, so the presenter can only arrive through setGroupDetails.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, which matches the local field count of 0 given to the
        // parent.
        return false;
    }
}
