/*
 * Binds the question menu bottom sheet. mapBindings fills 9 slots, and the private constructor
 * passes them to the superclass and clears the tags used to find them. Five ClickListener objects
 * with ids 1 to 5 route taps into onItemClick, which calls the matching view-model method when one
 * is set. mDirtyFlags is guarded by synchronizing on this. invalidateAll sets 0x2, and
 * executeBindings attaches the listeners only when that bit is present.
 */
package app.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.databinding.callback.ClickListener;

/**
 * Binds the question menu bottom sheet. Five rows forward clicks to the view model through
 * ClickHandler by callback id.
 */
public class QuestionMenuBindingImpl extends FragmentQuestionMenuChoicesBottomSheetBinding implements ClickListener.ClickHandler {

    /**
     * A null includes table means this layout has no included sub-layouts.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 6 to 8 come from ids. The root and the five button rows in slots 0 to 5 are found
        // by binding tags.
        sViewsWithIds.put(net.misaren.mhit.R.id.title_layout, 6);
        sViewsWithIds.put(net.misaren.mhit.R.id.filter_icon, 7);
        sViewsWithIds.put(net.misaren.mhit.R.id.filter_text, 8);
    }

    // views
    @NonNull
    private final android.widget.FrameLayout rootLayout;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener showQuestionsClickListener;
    @Nullable
    private final android.view.View.OnClickListener filterClickListener;
    @Nullable
    private final android.view.View.OnClickListener sortClickListener;
    @Nullable
    private final android.view.View.OnClickListener backClickListener;
    /**
     * These are created once in the constructor. The ids they carry decide which view-model method
     * a tap reaches.
     */
    @Nullable
    private final android.view.View.OnClickListener searchClickListener;
    /**
     * Starts with every bit set, so a pending binding is reported before the first pass.
     */
    private long mDirtyFlags = -1L;

    public QuestionMenuBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull android.view.View root) {
        // 9 slots cover indices 0 to 8.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    /**
     * Casts follow the superclass constructor's parameter order, not slot order. A wrong cast
     * throws ClassCastException while the binding is built.
     */
    private QuestionMenuBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (android.widget.LinearLayout) bindings[2]
                , (android.widget.LinearLayout) bindings[1]
                , (android.widget.ImageView) bindings[7]
                , (android.widget.TextView) bindings[8]
                , (android.widget.LinearLayout) bindings[4]
                , (android.widget.LinearLayout) bindings[5]
                , (android.widget.LinearLayout) bindings[3]
                , (android.widget.LinearLayout) bindings[6]
        );
        this.deleteQuestion.setTag(null);
        this.containerLayout.setTag(null);
        // The root is kept here rather than in the superclass, so it is read from slot 0 directly.
        this.rootLayout = (android.widget.FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.headerLayout.setTag(null);
        this.menuChoicesRoot.setTag(null);
        this.menuChoicesList.setTag(null);
        // Stores this binding on the root view, so looking up the root's binding returns this
        // instance.
        setRootTag(root);
        // listener
        showQuestionsClickListener = new ClickListener(this, 1);
        // A trace for one view: containerLayout later gets showQuestionsClickListener, id 1, so a
        // tap calls showDeleteConfirmation.
        filterClickListener = new ClickListener(this, 4);
        sortClickListener = new ClickListener(this, 5);
        backClickListener = new ClickListener(this, 2);
        searchClickListener = new ClickListener(this, 3);
        // This is the only place 0x2 is set at construction, so the first pass attaches the
        // listeners.
        invalidateAll();
    }

    @Override
    public void setViewModel(@Nullable net.misaren.hit.models.main.questionandanswer.questionmenu.QuestionMenuPresenter ViewModel) {
        // The field is written before bit 0x1 is set. executeBindings does not test that bit, and
        // clicks read the new value directly.
        this.viewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    /**
     * The local copy keeps the null check and the call on the same reference. With no view model,
     * every tap does nothing.
     */
    @Override
    public final void onItemClick(int callbackId, android.view.View callbackArg_0) {
        // viewModel
        net.misaren.hit.models.main.questionandanswer.questionmenu.QuestionMenuPresenter viewModel = this.viewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;


        switch (callbackId) {
            case 1: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    // Id 1 comes from showQuestionsClickListener on containerLayout.
                    viewModel.showDeleteConfirmation();
                }
                break;
            }
            case 2: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    // Id 2 comes from backClickListener on deleteQuestion.
                    viewModel.editQuestion();
                }
                break;
            }
            case 3: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    // Id 3 comes from searchClickListener on menuChoicesList.
                    viewModel.shareQuestion();
                }
                break;
            }
            case 4: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    // Id 4 comes from filterClickListener on headerLayout.
                    viewModel.reportQuestion();
                }
                break;
            }
            case 5: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    // Id 5 comes from sortClickListener on menuChoicesRoot.
                    viewModel.suggestQuestion();
                }
                break;
            }
        }
    }

    /**
     * Returns true while any bit, including 0x1, is still set.
     */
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
     * Replaces all flags with 0x2, so any pending bit is overwritten and the next pass reattaches
     * the listeners.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    /**
     * Always returns false, so the presenter must be set through setViewModel.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    /**
     * No fields are observed, because the local field count is 0, so nothing here triggers a
     * rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Copying and clearing in one locked step keeps a concurrent invalidateAll from being
            // lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // 0x2 comes only from invalidateAll, so listeners are set on construction and on a full
        // invalidation.
        if ((dirtyFlags & 0x2L) != 0) {

            // Each listener goes to exactly one view. rootLayout gets none.
            this.deleteQuestion.setOnClickListener(backClickListener);
            this.containerLayout.setOnClickListener(showQuestionsClickListener);
            this.headerLayout.setOnClickListener(filterClickListener);
            this.menuChoicesRoot.setOnClickListener(sortClickListener);
            this.menuChoicesList.setOnClickListener(searchClickListener);
        }
    }

}
