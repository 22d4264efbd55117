/*
 * Connects twelve clickable views of the advanced question filter screen to an
 * AdvanceFilteringQnaPresenter. The constructor collects the inflated views, clears their binding
 * tags and builds one ClickListener for each click id from 1 to 12, each of which calls back into
 * onItemClick. invalidateAll then sets flag bit 0x2 and requests a rebind. On that pass
 * executeBindings takes and clears the flags under the instance lock and attaches every listener
 * to its view. onItemClick reads the presenter at tap time, so setViewModel can swap presenters
 * without the listeners being attached again.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.arlib.floatingsearchview.FloatingSearchView;
import com.google.android.flexbox.FlexboxLayout;
import com.wang.avi.AVLoadingIndicatorView;

import app.databinding.callback.ClickListener;

import net.misaren.hit.models.main.questionandanswer.advancefilteringqna.AdvanceFilteringQnaPresenter;

import net.misaren.mhit.R;

/**
 * As the ClickHandler, this binding is the target of every ClickListener it builds, and it
 * receives that listener's id in onItemClick.
 */
public class AdvanceFilterQnaBindingImpl extends AdvanceFilteringQnaBinding implements ClickListener.ClickHandler {
    /**
     * There are no included layouts, so mapBindings has no nested bindings to create.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Maps layout view ids to slots 13 to 19 of the bindings array, for views located by id. Slots
     * 0 to 12 come from the views carrying binding tags, which the constructor clears below.
     */
    private static final SparseIntArray sViewsWithIds;

    static {

        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.advance_filter_qna_nested_scroll_view, 13);
        sViewsWithIds.put(R.id.advance_filter_qna_advance_search_layout, 14);
        sViewsWithIds.put(R.id.advance_filter_qna_tag_flex_box_layout, 15);
        sViewsWithIds.put(R.id.advance_filter_qna_question_sort_by_layout, 16);
        sViewsWithIds.put(R.id.advance_filter_qna_floating_search_view, 17);
        sViewsWithIds.put(R.id.advance_filter_qna_disable_view, 18);
        sViewsWithIds.put(R.id.advance_filter_qna_progress_bar, 19);
    }

    /**
     * Each listener is built once in the constructor and reused across rebinds. The number in its
     * name is the id it hands to onItemClick.
     */
    private final View.OnClickListener clickListener2;
    private final View.OnClickListener clickListener4;
    private final View.OnClickListener clickListener10;
    private final View.OnClickListener clickListener12;
    private final View.OnClickListener clickListener6;
    private final View.OnClickListener clickListener8;
    private final View.OnClickListener clickListener3;
    private final View.OnClickListener clickListener5;
    private final View.OnClickListener clickListener9;
    private final View.OnClickListener clickListener1;
    private final View.OnClickListener clickListener11;
    private final View.OnClickListener clickListener7;
    /**
     * Bit 0x1 comes from setViewModel and bit 0x2 from invalidateAll, and only bit 0x2 makes
     * executeBindings attach listeners. Every read and write happens inside synchronized(this).
     */
    private long mDirtyFlags;

    public AdvanceFilterQnaBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Reserves 20 slots, matching indices 0 to 19 as cast in the private constructor.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }

    private AdvanceFilterQnaBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means no observable fields are tracked, which matches onFieldChange returning
        // false.
        super(bindingComponent, root, 0
                , (AppCompatEditText) bindings[3]
                , (AppCompatButton) bindings[4]
                , (LinearLayout) bindings[14]
                , (AppCompatEditText) bindings[1]
                , (View) bindings[18]
                , (FloatingSearchView) bindings[17]
                , (CoordinatorLayout) bindings[0]
                , (LinearLayout) bindings[8]
                , (LinearLayout) bindings[10]
                , (LinearLayout) bindings[12]
                , (NestedScrollView) bindings[13]
                , (LinearLayout) bindings[9]
                , (LinearLayout) bindings[7]
                , (AVLoadingIndicatorView) bindings[19]
                , (LinearLayout) bindings[16]
                , (AppCompatButton) bindings[6]
                , (AppCompatEditText) bindings[2]
                , (FlexboxLayout) bindings[15]
                , (AppCompatButton) bindings[5]
                , (LinearLayout) bindings[11]
        );
        // Marks the binding as pending from the start. invalidateAll, at the end of this
        // constructor, overwrites this value with 0x2.
        this.mDirtyFlags = -1L;
        // Drops the binding tags now that each view holds its own slot in the bindings array.
        this.
                dateTo.setTag(null);
        this.closeButton.setTag(null);
        this.keyword.setTag(null);
        this.
                container.setTag(null);
        this.advanceFilteringDateLayout.setTag(null);
        this.questionsLayout.setTag(null);
        this.tagsLayout.setTag(null);
        this.searchLayout.setTag(null);
        this.advanceFilteringLayout.setTag(null);
        this.applyFiltersButton.setTag(null);
        this.dateFrom.setTag(null);
        this.resetFiltersButton.setTag(null);
        this.
                buttonLayout.setTag(null);
        // Records this binding on the root view, so that a later lookup from the root finds this
        // instance.
        setRootTag(root);

        // listeners
        this.clickListener2 = new ClickListener(this, 2);
        this.clickListener4 = new ClickListener(this, 4);
        this.clickListener10 = new ClickListener(this, 10);
        this.clickListener12 = new ClickListener(this, 12);
        this.clickListener6 = new ClickListener(this, 6);
        this.clickListener8 = new ClickListener(this, 8);
        this.clickListener3 = new ClickListener(this, 3);
        this.clickListener5 = new ClickListener(this, 5);
        this.clickListener9 = new ClickListener(this, 9);
        this.clickListener1 = new ClickListener(this, 1);
        this.clickListener11 = new ClickListener(this, 11);
        this.clickListener7 = new ClickListener(this, 7);
        // Must run after every listener field is assigned, because the rebind it requests reads
        // those fields in executeBindings.
        invalidateAll();
    }

    @Override
    public void setViewModel(AdvanceFilteringQnaPresenter viewModel) {
        // The presenter is stored before the flag is set and observers are notified, so any rebind
        // or tap that follows sees it. A null presenter turns every tap into a no-op.
        this.viewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1;
        }
        // Notifies this binding's observers that property id 1 changed.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public final void onItemClick(int clickId, View view) {

        // Each case number is the id given to a ClickListener in the constructor, and
        // executeBindings shows which view carries which id. When no presenter is set, the tap is
        // dropped, and an id outside 1 to 12 matches no case and does nothing.
        switch (clickId) {
            case 1: {
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                AdvanceFilteringQnaPresenter viewModel = this.viewModel;


                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.loadSubCategories();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                AdvanceFilteringQnaPresenter viewModel = this.viewModel;


                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.loadCategories();
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                AdvanceFilteringQnaPresenter viewModel = this.viewModel;


                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.showAccountTypeDialog();
                }
                break;
            }
            case 4: {
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                AdvanceFilteringQnaPresenter viewModel = this.viewModel;


                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.resetFilters();
                }
                break;
            }
            case 5: {
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                AdvanceFilteringQnaPresenter viewModel = this.viewModel;


                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.applyFilters();
                }
                break;
            }
            case 6: {
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                AdvanceFilteringQnaPresenter viewModel = this.viewModel;


                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.onSearchClicked();
                }
                break;
            }
            case 7: {
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                AdvanceFilteringQnaPresenter viewModel = this.viewModel;


                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.openSortByType4();
                }
                break;
            }
            case 8: {
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                AdvanceFilteringQnaPresenter viewModel = this.viewModel;


                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.openSortByType0();
                }
                break;
            }
            case 9: {
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                AdvanceFilteringQnaPresenter viewModel = this.viewModel;


                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.openSortByType3();
                }
                break;
            }
            case 10: {
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                AdvanceFilteringQnaPresenter viewModel = this.viewModel;


                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.openSortByType2();
                }
                break;
            }
            case 11: {
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                AdvanceFilteringQnaPresenter viewModel = this.viewModel;


                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.openSortByType1();
                }
                break;
            }
            case 12: {
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                AdvanceFilteringQnaPresenter viewModel = this.viewModel;


                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.openMyQuestions();
                }
                break;
            }
        }
    }

    @Override
    public boolean hasPendingBindings() {
        // Returns true while any dirty bit is set, that is, between a setViewModel or
        // invalidateAll call and the next executeBindings.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This assigns the value rather than ORing it, so a pending 0x1 is replaced. For
            // example, flags of 0x1 become 0x2.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variable is dispatched by id. Returning false reports the id as unhandled, so the
        // presenter has to arrive through setViewModel.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so a field change never triggers a rebind here.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared under the lock, so a bit set by another thread during
        // the binding below survives into the next pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Bit 0x2 is set only by invalidateAll, so listeners are attached after construction and
        // after any later invalidateAll. A pass caused only by setViewModel attaches nothing,
        // which is enough because the handlers fetch the presenter at tap time.
        if ((dirtyFlags & 2L) != 0) {

            // Ids route to presenter calls as follows: dateTo id 3 to showAccountTypeDialog,
            // closeButton id 4 to resetFilters, keyword id 1 to loadSubCategories, dateFrom id 2
            // to loadCategories, resetFiltersButton id 5 to applyFilters, and applyFiltersButton
            // id 6 to onSearchClicked.
            this.dateTo.setOnClickListener(this.clickListener3);
            this.closeButton.setOnClickListener(this.clickListener4);
            this.keyword.setOnClickListener(this.clickListener1);
            // The layouts carry ids 7 to 12: advanceFilteringLayout 7 to openSortByType4,
            // advanceFilteringDateLayout 8 to openSortByType0, searchLayout 9 to openSortByType3,
            // questionsLayout 10 to openSortByType2, buttonLayout 11 to openSortByType1, and
            // tagsLayout 12 to openMyQuestions.
            this.advanceFilteringDateLayout.setOnClickListener(this.clickListener8);
            this.questionsLayout.setOnClickListener(this.clickListener10);
            this.tagsLayout.setOnClickListener(this.clickListener12);
            this.searchLayout.setOnClickListener(this.clickListener9);
            this.advanceFilteringLayout.setOnClickListener(this.clickListener7);
            this.applyFiltersButton.setOnClickListener(this.clickListener6);
            this.dateFrom.setOnClickListener(this.clickListener2);
            this.resetFiltersButton.setOnClickListener(this.clickListener5);
            this.buttonLayout.setOnClickListener(this.clickListener11);
        }
    }

}
