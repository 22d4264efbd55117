/*
 * Wires the question-and-answer screen's three clickable views to a
 * QuestionAndAnswerRootPresenter. executeBindings attaches three ClickListener objects built with
 * this handler and the numbers 1 to 3, and onItemClick turns each number into one presenter call.
 * setRootFragment stores the presenter and marks bit 0x1. invalidateAll marks bit 0x2, the only
 * bit that makes executeBindings attach the listeners. The flags are read and written only under
 * the object's lock.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.wang.avi.AVLoadingIndicatorView;

import net.misaren.hit.models.main.questionandanswer.rootfragment.QuestionAndAnswerRootPresenter;
import net.misaren.mhit.R;
import app.databinding.callback.ClickListener;

public class QnaBinding extends QuestionAndAnswerFragmentBinding implements ClickListener.ClickHandler{

    // click listeners
    private final View.OnClickListener mCallback2;
    private final View.OnClickListener mCallback3;
    private final View.OnClickListener mCallback1;

    // variables
    private long mDirtyFlags = -1;

    // values
    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        // Slots 3 to 8 are views found by id. Slots 1 and 2 are the two FloatingActionButtons,
        // which have no entry here and are found by their tags, and slot 0 is the root, giving
        // nine slots in all.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.no_internet_layout, 3);
        sViewsWithIds.put(R.id.qna_refresh_layout, 4);
        sViewsWithIds.put(R.id.qna_recycler_view, 5);
        sViewsWithIds.put(R.id.disable_view, 6);
        sViewsWithIds.put(R.id.qna_progress_bar, 7);
        sViewsWithIds.put(R.id.bottom_navigation_view, 8);
    }

    public QnaBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    /**
     * Stores the presenter before flagging it. Clicks read mRootFragment at click time, so the
     * change reaches the next click without reattaching listeners. A null presenter makes every
     * click do nothing.
     */
    @Override
    public void setRootFragment(QuestionAndAnswerRootPresenter rootFragment) {
        this.mRootFragment = rootFragment;
        synchronized (this) {
            this.mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public final void onItemClick(int viewId, View view) {
        boolean rootFragmentIsNull;
        QuestionAndAnswerRootPresenter qaRootPresenter;
        // The presenter is read once before the switch. Case 1 comes from mFabSecondary and opens
        // advanced search, case 2 from mFabPrimary asks a question, and case 3 from mDivider
        // reloads the questions, passing true.
        qaRootPresenter = mRootFragment;
        switch (viewId) {
            case 1:
                rootFragmentIsNull = qaRootPresenter != null ? true : false;
                if (rootFragmentIsNull) {
                    qaRootPresenter.openAdvancedSearch();
                }
                break;
            case 2:
                rootFragmentIsNull = qaRootPresenter != null ? true : false;
                if (rootFragmentIsNull) {
                    qaRootPresenter.onAskQuestionClicked();
                }
                break;
            case 3:
                rootFragmentIsNull = qaRootPresenter != null ? true : false;
                if (rootFragmentIsNull) {
                    qaRootPresenter.loadQuestions(true);
                }
                break;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Assigns 0x2, replacing any pending 0x1, then requests a rebind; executeBindings tests only
     * 0x2, so the listeners are still attached.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    private QnaBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (BottomNavigationView) bindings[8]
                , (View) bindings[6]
                , (FloatingActionButton) bindings[2]
                , (FloatingActionButton) bindings[1]
                , (View) bindings[3]
                , (CoordinatorLayout) bindings[0]
                , (AVLoadingIndicatorView) bindings[7]
                , (RecyclerView) bindings[5]
                , (SwipeRefreshLayout) bindings[4]
        );
        mFabPrimary.setTag(null);
        mFabSecondary.setTag(null);
        mCoordinator.setTag(null);
        setRootTag(root);
        // The listeners are created after the superclass has set the button fields and before
        // invalidateAll requests the rebind that attaches them.
        mCallback2 = new ClickListener(this, 2);
        mCallback3 = new ClickListener(this, 3);
        mCallback1 = new ClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Taking and clearing the flags in one locked step keeps any flag set afterwards for
            // the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x2L) != 0) {
            mFabPrimary.setOnClickListener(mCallback2);
            mFabSecondary.setOnClickListener(mCallback1);
            mDivider.setOnClickListener(mCallback3);
        }
    }
}
