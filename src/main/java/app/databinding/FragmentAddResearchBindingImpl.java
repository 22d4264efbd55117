/*
 * Concrete binding for the add-research layout: it locates the views, clears their binding tags,
 * and turns clicks on twelve views and checks on one view into calls on the AddResearchPresenter.
 * Each listener carries a source id equal to its view's index in the mapped bindings array, from
 * the category field at 1 to the disable view at 13. The listener calls back into onItemClick or
 * onItemChecked, which dispatch on that id. executeBindings attaches the listeners once the 0x2
 * dirty bit, set by invalidateAll from the constructor, is pending. The presenter is read only
 * when an event fires, so it may be set before or after binding.
 */
package app.databinding;

import android.view.View;
import android.widget.CompoundButton;

import androidx.databinding.ViewDataBinding;

public class FragmentAddResearchBindingImpl extends FragmentAddResearchBinding implements app.databinding.callback.ClickListener.ClickHandler, app.databinding.callback.CheckedChangeListener.CheckedChangeHandler {

    /**
     * Null because the layout has no included layouts, so mapBindings creates no nested bindings.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps layout ids to slots 14–31 of the bindings array, for views that are only referenced and
     * never bound. Slots 0–13 are found through the views' binding tags instead, so the two ranges
     * must not overlap.
     */
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(net.misaren.mhit.R.id.refresh_add_research_layout, 14);
        sViewsWithIds.put(net.misaren.mhit.R.id.main_layout, 15);
        sViewsWithIds.put(net.misaren.mhit.R.id.choose_research_type, 16);
        sViewsWithIds.put(net.misaren.mhit.R.id.fake, 17);
        sViewsWithIds.put(net.misaren.mhit.R.id.fake_edit_text, 18);
        sViewsWithIds.put(net.misaren.mhit.R.id.research_category_progress_bar, 19);
        sViewsWithIds.put(net.misaren.mhit.R.id.research_category_input_layout, 20);
        sViewsWithIds.put(net.misaren.mhit.R.id.add_research_privacy_layout, 21);
        sViewsWithIds.put(net.misaren.mhit.R.id.add_research_privacy_radio_group, 22);
        sViewsWithIds.put(net.misaren.mhit.R.id.research_group_progress_bar, 23);
        sViewsWithIds.put(net.misaren.mhit.R.id.research_group_input_layout, 24);
        sViewsWithIds.put(net.misaren.mhit.R.id.research_title_edit_text, 25);
        sViewsWithIds.put(net.misaren.mhit.R.id.add_contributors_info_image, 26);
        sViewsWithIds.put(net.misaren.mhit.R.id.add_contributors_info, 27);
        sViewsWithIds.put(net.misaren.mhit.R.id.contributors_flex_box_layout, 28);
        sViewsWithIds.put(net.misaren.mhit.R.id.file_flex_box_layout, 29);
        sViewsWithIds.put(net.misaren.mhit.R.id.research_publish_date_text_input_layout, 30);
        sViewsWithIds.put(net.misaren.mhit.R.id.add_research_progress_bar, 31);
    }
    
    /**
     * Bit 0x1 marks a new presenter and bit 0x2 a full rebind. All bits start set, but the
     * constructor's invalidateAll narrows the value to 0x2 before any binding runs. The field is
     * read and written only inside synchronized(this) blocks.
     */
    private long mDirtyFlags = -1L;
    
    /**
     * Each listener is created once in the constructor and never replaced. What it does is decided
     * by its source id in onItemClick, not by its field name; for example,
     * researchAuthorClickListener has id 6 and so calls showReferencesEditor().
     */
    private final View.OnClickListener researchSubjectClickListener;
    private final View.OnClickListener privacyOpenClickListener;
    private final View.OnClickListener researchCategoryClickListener;
    private final View.OnClickListener disableViewClickListener;
    private final View.OnClickListener researchSummaryClickListener;
    /**
     * The only checked-change listener, with id 9, which is why onItemClick has no case 9.
     */
    private final CompoundButton.OnCheckedChangeListener termsCheckedChangeListener;
    private final View.OnClickListener cancelClickListener;
    private final View.OnClickListener researchAuthorClickListener;
    private final View.OnClickListener researchGroupClickListener;
    private final View.OnClickListener addClickListener;
    private final View.OnClickListener privacyClosedClickListener;
    private final View.OnClickListener publishDateClickListener;
    private final View.OnClickListener nextClickListener;

    public FragmentAddResearchBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 32 is the size of the bindings array: slots 0–13 hold the tagged views and slots 14–31
        // hold the views listed in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 32, sIncludes, sViewsWithIds));
    }
    private FragmentAddResearchBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast must match the view type found at that slot in the layout, or construction
        // fails with a ClassCastException. Slot 0 is the root NestedScrollView.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[7]
            , (android.widget.TextView) bindings[27]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[26]
            , (androidx.core.widget.NestedScrollView) bindings[0]
            , (android.widget.RadioButton) bindings[3]
            , (android.widget.LinearLayout) bindings[21]
            , (android.widget.RadioButton) bindings[2]
            , (android.widget.RadioGroup) bindings[22]
            , (com.wang.avi.AVLoadingIndicatorView) bindings[31]
            , (android.widget.TextView) bindings[16]
            , (com.google.android.flexbox.FlexboxLayout) bindings[28]
            , (android.view.View) bindings[13]
            , (com.google.android.material.textfield.TextInputLayout) bindings[17]
            , (android.widget.EditText) bindings[18]
            , (com.google.android.flexbox.FlexboxLayout) bindings[29]
            , (android.widget.CheckBox) bindings[9]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[15]
            , (androidx.appcompat.widget.AppCompatButton) bindings[12]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[14]
            , (com.google.android.material.textfield.TextInputEditText) bindings[1]
            , (com.google.android.material.textfield.TextInputLayout) bindings[20]
            , (com.wang.avi.AVLoadingIndicatorView) bindings[19]
            , (android.widget.EditText) bindings[5]
            , (com.google.android.material.textfield.TextInputEditText) bindings[4]
            , (com.google.android.material.textfield.TextInputLayout) bindings[24]
            , (com.wang.avi.AVLoadingIndicatorView) bindings[23]
            , (com.google.android.material.textfield.TextInputEditText) bindings[10]
            , (com.google.android.material.textfield.TextInputLayout) bindings[30]
            , (android.widget.EditText) bindings[6]
            , (android.widget.EditText) bindings[25]
            , (android.widget.EditText) bindings[11]
            , (android.widget.Button) bindings[8]
            );
        // The binding tags were only needed to locate these views in mapBindings, and they are
        // cleared now that the references are stored.
        this.cancelButton.setTag(null);
        this.mainScrollView.setTag(null);
        this.privacyOpenRadioButton.setTag(null);
        this.privacyClosedRadioButton.setTag(null);
        this.disableView.setTag(null);
        this.termsCheckBox.setTag(null);
        this.addButton.setTag(null);
        this.researchCategoryEditText.setTag(null);
        this.researchSubjectEditText.setTag(null);
        this.researchGroupEditText.setTag(null);
        this.researchPublishDateEditText.setTag(null);
        this.researchAuthorEditText.setTag(null);
        this.researchSummaryEditText.setTag(null);
        this.nextButton.setTag(null);
        // Stores this binding on the root view so that a later lookup of the binding on the same
        // view returns this instance.
        setRootTag(root);
        // listeners
        researchSubjectClickListener = new app.databinding.callback.ClickListener(this, 5);
        // The second argument is the source id that the listener passes back to onItemClick or
        // onItemChecked, so it must equal the matching case label there.
        privacyOpenClickListener = new app.databinding.callback.ClickListener(this, 3);
        researchCategoryClickListener = new app.databinding.callback.ClickListener(this, 1);
        disableViewClickListener = new app.databinding.callback.ClickListener(this, 13);
        researchSummaryClickListener = new app.databinding.callback.ClickListener(this, 11);
        termsCheckedChangeListener = new app.databinding.callback.CheckedChangeListener(this, 9);
        cancelClickListener = new app.databinding.callback.ClickListener(this, 7);
        researchAuthorClickListener = new app.databinding.callback.ClickListener(this, 6);
        researchGroupClickListener = new app.databinding.callback.ClickListener(this, 4);
        addClickListener = new app.databinding.callback.ClickListener(this, 12);
        privacyClosedClickListener = new app.databinding.callback.ClickListener(this, 2);
        publishDateClickListener = new app.databinding.callback.ClickListener(this, 10);
        nextClickListener = new app.databinding.callback.ClickListener(this, 8);
        // Sets the 0x2 bit and schedules the first executeBindings, which attaches the listeners
        // built above.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The flags are replaced rather than ORed, so a pending 0x1 is dropped. Example:
                // setResearch followed by invalidateAll leaves 0x2, which still attaches every
                // listener, and the presenter is read at event time anyway.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setResearch(net.misaren.hit.models.main.research.addresearch.AddResearchPresenter Research) {
        // Assigned outside the lock. The handlers read this field directly, so the new presenter
        // takes effect for the next event even before the rebind runs.
        this.mResearch = Research;
        synchronized(this) {
            // 0x1 only requests a rebind: executeBindings has no branch for it, so setting the
            // presenter by itself never re-attaches listeners.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    /**
     * Called by each ClickListener with its source id. mResearch is copied to a local once, so the
     * null check and the call always use the same presenter. Ids 2 and 3, the closed and open
     * radio buttons, call clearSelectedGroup() and showSelectedGroup(). Ids 11 and 13 both call
     * stop(). Any id without a case, including 9, matches nothing and does nothing, and every case
     * also does nothing when no presenter is set.
     */
    @Override
    public final void onItemClick(int sourceId , android.view.View callbackArg_0) {
        // research
        net.misaren.hit.models.main.research.addresearch.AddResearchPresenter research = mResearch;
        // research != null
        boolean researchJavaLangObjectNull4 = false;


        switch (sourceId) {
            case 1: {
                // research != null
                researchJavaLangObjectNull4 = (research) != (null);
                if (researchJavaLangObjectNull4) {
                    // research.loadCategories()
                    research.loadCategories();
                }
                break;
            }
            case 2: {
                // research != null
                researchJavaLangObjectNull4 = (research) != (null);
                if (researchJavaLangObjectNull4) {
                    // research.clearSelectedGroup()
                    research.clearSelectedGroup();
                }
                break;
            }
            case 3: {
                // research != null
                researchJavaLangObjectNull4 = (research) != (null);
                if (researchJavaLangObjectNull4) {
                    // research.showSelectedGroup()
                    research.showSelectedGroup();
                }
                break;
            }
            case 4: {
                // research != null
                researchJavaLangObjectNull4 = (research) != (null);
                if (researchJavaLangObjectNull4) {
                    // research.loadGroups()
                    research.loadGroups();
                }
                break;
            }
            // Reached from the subject field, which sits at bindings slot 5.
            case 5: {
                // research != null
                researchJavaLangObjectNull4 = (research) != (null);
                if (researchJavaLangObjectNull4) {
                    // research.showBodyEditor()
                    research.showBodyEditor();
                }
                break;
            }
            // Reached from the author field.
            case 6: {
                // research != null
                researchJavaLangObjectNull4 = (research) != (null);
                if (researchJavaLangObjectNull4) {
                    // research.showReferencesEditor()
                    research.showReferencesEditor();
                }
                break;
            }
            // Reached from cancelButton.
            case 7: {
                // research != null
                researchJavaLangObjectNull4 = (research) != (null);
                if (researchJavaLangObjectNull4) {
                    // research.onAddContributorsClicked()
                    research.onAddContributorsClicked();
                }
                break;
            }
            // Reached from nextButton.
            case 8: {
                // research != null
                researchJavaLangObjectNull4 = (research) != (null);
                if (researchJavaLangObjectNull4) {
                    // research.pickFiles()
                    research.pickFiles();
                }
                break;
            }
            // Reached from the publish date field.
            case 10: {
                // research != null
                researchJavaLangObjectNull4 = (research) != (null);
                if (researchJavaLangObjectNull4) {
                    // research.showDatePicker()
                    research.showDatePicker();
                }
                break;
            }
            // Reached from the summary field, and it runs the same action as the disable view at
            // id 13.
            case 11: {
                // research != null
                researchJavaLangObjectNull4 = (research) != (null);
                if (researchJavaLangObjectNull4) {
                    // research.stop()
                    research.stop();
                }
                break;
            }
            // Reached from addButton; this is the only call to submit() in this binding.
            case 12: {
                // research != null
                researchJavaLangObjectNull4 = (research) != (null);
                if (researchJavaLangObjectNull4) {
                    // research.submit()
                    research.submit();
                }
                break;
            }
            case 13: {
                // research != null
                researchJavaLangObjectNull4 = (research) != (null);
                if (researchJavaLangObjectNull4) {
                    // research.stop()
                    research.stop();
                }
                break;
            }
        }
    }
    /**
     * Handles only the terms checkbox (id 9), so sourceId is not checked. isChecked passes through
     * unchanged: ticking the box calls setPublishEnabled(true), and unticking it calls
     * setPublishEnabled(false).
     */
    @Override
    public final void onItemChecked(int sourceId , android.widget.CompoundButton callbackArg_0, boolean isChecked) {
        // research
        net.misaren.hit.models.main.research.addresearch.AddResearchPresenter research = mResearch;
        // research != null
        boolean researchJavaLangObjectNull0 = false;
        // research != null
        researchJavaLangObjectNull0 = (research) != (null);
        if (researchJavaLangObjectNull0) {
            research.setPublishEnabled(isChecked);
        }
    }
    /**
     * Returns false for every id, so the presenter can only be supplied through setResearch and
     * not through the generic variable setter.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    /**
     * No observable fields are registered (the local field count is 0), so there is never a change
     * to react to.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Copies and clears the flags under the lock, then works from the copy, so a flag set during
     * binding schedules another pass instead of being lost. Only the 0x2 bit does any work. The
     * terms box gets its listener through CompoundButtonBindingAdapter.setListeners, with null for
     * the inverse-binding listener because its checked state is not two-way bound.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x2L) != 0) {

            this.cancelButton.setOnClickListener(cancelClickListener);
            this.privacyOpenRadioButton.setOnClickListener(privacyOpenClickListener);
            this.privacyClosedRadioButton.setOnClickListener(privacyClosedClickListener);
            this.disableView.setOnClickListener(disableViewClickListener);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.termsCheckBox, termsCheckedChangeListener, null);
            this.addButton.setOnClickListener(addClickListener);
            this.researchCategoryEditText.setOnClickListener(researchCategoryClickListener);
            this.researchSubjectEditText.setOnClickListener(researchSubjectClickListener);
            this.researchGroupEditText.setOnClickListener(researchGroupClickListener);
            this.researchPublishDateEditText.setOnClickListener(publishDateClickListener);
            this.researchAuthorEditText.setOnClickListener(researchAuthorClickListener);
            this.researchSummaryEditText.setOnClickListener(researchSummaryClickListener);
            this.nextButton.setOnClickListener(nextClickListener);
        }
    }

}
