/*
 * Binds the patent action layout. The public constructor collects 29 views with mapBindings, and
 * the private one passes them to the superclass in its parameter order and clears the tags used to
 * find them. Five ClickListener objects carry the ids 1 to 5 back into onItemClick, which calls
 * one view-model method per id. The only mutable state is mDirtyFlags, guarded by synchronizing on
 * this. setViewModel and invalidateAll set bits and request a rebind, and executeBindings reads
 * and clears them, attaching the listeners only when bit 0x2 is set.
 */
package app.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.databinding.callback.ClickListener;

/**
 * Binds the patent action screen. Five buttons forward clicks to the view model through
 * ClickHandler, keyed by callback id. All other views are only exposed as fields.
 */
public class PatentActionBindingImpl extends FragmentPatentActionBinding implements ClickListener.ClickHandler {

    /**
     * A null includes table tells mapBindings that this layout has no included sub-layouts to
     * bind.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 6 to 28 come from this id map. Slots 0 to 5 are the root and the five tagged
        // buttons, located by their binding tags.
        sViewsWithIds.put(net.misaren.mhit.R.id.no_internet_layout, 6);
        sViewsWithIds.put(net.misaren.mhit.R.id.patent_action_refresh_layout, 7);
        sViewsWithIds.put(net.misaren.mhit.R.id.patent_action_nested_scroll, 8);
        sViewsWithIds.put(net.misaren.mhit.R.id.patent_action_content, 9);
        sViewsWithIds.put(net.misaren.mhit.R.id.patent_action_general_info, 10);
        sViewsWithIds.put(net.misaren.mhit.R.id.patent_action_title_text_view, 11);
        sViewsWithIds.put(net.misaren.mhit.R.id.patent_action_title_edit_text, 12);
        sViewsWithIds.put(net.misaren.mhit.R.id.patent_action_office_text_view, 13);
        sViewsWithIds.put(net.misaren.mhit.R.id.patent_action_office_edit_text, 14);
        sViewsWithIds.put(net.misaren.mhit.R.id.patent_action_number_text_view, 15);
        sViewsWithIds.put(net.misaren.mhit.R.id.patent_action_number_edit_text, 16);
        sViewsWithIds.put(net.misaren.mhit.R.id.patent_action_status_text_view, 17);
        sViewsWithIds.put(net.misaren.mhit.R.id.patent_action_date_text_view, 18);
        sViewsWithIds.put(net.misaren.mhit.R.id.patent_action_url_text_view, 19);
        sViewsWithIds.put(net.misaren.mhit.R.id.patent_action_url_edit_text, 20);
        sViewsWithIds.put(net.misaren.mhit.R.id.patent_action_details_text_view, 21);
        sViewsWithIds.put(net.misaren.mhit.R.id.patent_action_details_edit_text, 22);
        sViewsWithIds.put(net.misaren.mhit.R.id.patent_action_files_flex_box_layout, 23);
        sViewsWithIds.put(net.misaren.mhit.R.id.patent_action_contributor, 24);
        sViewsWithIds.put(net.misaren.mhit.R.id.patent_action_contributors_flex_box_layout, 25);
        sViewsWithIds.put(net.misaren.mhit.R.id.patent_action_contributors_floating_search_view, 26);
        sViewsWithIds.put(net.misaren.mhit.R.id.disable_view_patent_action, 27);
        sViewsWithIds.put(net.misaren.mhit.R.id.patent_action_progress_bar, 28);
    }

    // listeners
    @Nullable
    private final android.view.View.OnClickListener refreshClickListener;
    @Nullable
    private final android.view.View.OnClickListener attachClickListener;
    @Nullable
    private final android.view.View.OnClickListener saveClickListener;
    @Nullable
    private final android.view.View.OnClickListener deleteClickListener;
    /**
     * Each listener pairs this handler with a fixed id. The ids are set in the constructor, and
     * the views they attach to are chosen in executeBindings.
     */
    @Nullable
    private final android.view.View.OnClickListener backClickListener;
    /**
     * -1 sets every bit, so hasPendingBindings reports true until the first pass clears the flags.
     */
    private long mDirtyFlags = -1L;

    public PatentActionBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull android.view.View root) {
        // 29 is the bindings array size and must exceed the highest slot, 28.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 29, sIncludes, sViewsWithIds));
    }

    /**
     * Receives the array filled by mapBindings, where each index is a slot from the id map or a
     * tagged view.
     */
    private PatentActionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        // Arguments must follow the superclass constructor's parameter order. Each cast must match
        // the view type stored in that slot, or construction throws ClassCastException.
        super(bindingComponent, root, 0
                , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[4]
                , (android.view.View) bindings[27]
                , (android.view.View) bindings[6]
                , (androidx.appcompat.widget.AppCompatButton) bindings[5]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
                , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[24]
                , (com.google.android.flexbox.FlexboxLayout) bindings[25]
                , (com.arlib.floatingsearchview.FloatingSearchView) bindings[26]
                , (androidx.appcompat.widget.AppCompatEditText) bindings[2]
                , (android.widget.TextView) bindings[18]
                , (com.google.android.material.textfield.TextInputEditText) bindings[22]
                , (android.widget.TextView) bindings[21]
                , (com.google.android.flexbox.FlexboxLayout) bindings[23]
                , (android.widget.LinearLayout) bindings[10]
                , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0]
                , (androidx.core.widget.NestedScrollView) bindings[8]
                , (com.google.android.material.textfield.TextInputEditText) bindings[16]
                , (android.widget.TextView) bindings[15]
                , (com.google.android.material.textfield.TextInputEditText) bindings[14]
                , (android.widget.TextView) bindings[13]
                , (com.wang.avi.AVLoadingIndicatorView) bindings[28]
                , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[7]
                , (androidx.appcompat.widget.AppCompatEditText) bindings[1]
                , (android.widget.TextView) bindings[17]
                , (com.google.android.material.textfield.TextInputEditText) bindings[12]
                , (android.widget.TextView) bindings[11]
                , (android.widget.Button) bindings[3]
                , (com.google.android.material.textfield.TextInputEditText) bindings[20]
                , (android.widget.TextView) bindings[19]
        );
        // Clears the tags used to find these views. The root is tagged through setRootTag just
        // after.
        this.fab.setTag(null);
        this.applyFilterButton.setTag(null);
        this.editText.setTag(null);
        this.parentLayout.setTag(null);
        this.searchEditText.setTag(null);
        this.editsButton.setTag(null);
        // Stores this binding on the root view, so a later lookup of the root's binding finds this
        // instance.
        setRootTag(root);
        // listener
        refreshClickListener = new ClickListener(this, 5);
        // A trace for one view: executeBindings gives editsButton attachClickListener, whose id is
        // 3, so a tap reaches onItemClick(3, view) and calls pickFiles.
        attachClickListener = new ClickListener(this, 3);
        saveClickListener = new ClickListener(this, 2);
        deleteClickListener = new ClickListener(this, 4);
        backClickListener = new ClickListener(this, 1);
        // Leaves only 0x2 set, so the first executeBindings attaches all five listeners.
        invalidateAll();
    }

    @Override
    public void setViewModel(@Nullable net.misaren.hit.models.main.profile.patent.patentaction.PatentActionHelper ViewModel) {
        // The field is written before the flag is set and the rebind requested, so any pass that
        // follows sees the new value. Bit 0x1 is not tested in executeBindings. Listeners already
        // attached still work because onItemClick reads the field at click time.
        this.viewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        // Property-change listeners are told about field id 1 before the rebind is scheduled.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    /**
     * The field is read once into a local, so the null check and the call use the same reference
     * even if setViewModel runs meanwhile. A null view model turns every click into a no-op. An id
     * outside 1 to 5 matches no case and is ignored.
     */
    @Override
    public final void onItemClick(int callbackId, android.view.View callbackArg_0) {
        // viewModel
        net.misaren.hit.models.main.profile.patent.patentaction.PatentActionHelper viewModel = this.viewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;


        switch (callbackId) {
            case 1: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    // Id 1 comes from backClickListener, which executeBindings attaches to
                    // searchEditText.
                    viewModel.showPatentStatusDialog();
                }
                break;
            }
            case 2: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    // Id 2 comes from saveClickListener, attached to editText.
                    viewModel.showDatePicker();
                }
                break;
            }
            case 3: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    // Id 3 comes from attachClickListener, attached to editsButton.
                    viewModel.pickFiles();
                }
                break;
            }
            case 4: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    // Id 4 comes from deleteClickListener, attached to fab.
                    viewModel.showContributorDialog();
                }
                break;
            }
            case 5: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    // Id 5 comes from refreshClickListener, attached to applyFilterButton.
                    viewModel.submitPatent();
                }
                break;
            }
        }
    }

    /**
     * Returns true while any bit is set. This includes bit 0x1 from setViewModel, even though no
     * binding step acts on it.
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
     * This assigns 0x2 instead of OR-ing it in, so a pending 0x1 is replaced. Only 0x2 changes
     * what executeBindings does.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    /**
     * Always returns false, so a generic assignment by variable id is refused. The presenter can
     * only be set through setViewModel.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    /**
     * The superclass was given a local field count of 0, so there are no observed fields and no
     * field change asks for a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Copy and reset happen together under the lock, so a concurrent invalidateAll is not
            // lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Only invalidateAll sets 0x2, so listeners are attached at construction and on explicit
        // invalidation only.
        if ((dirtyFlags & 0x2L) != 0) {

            // Each of the five views gets exactly one listener. applyFilterButton is tagged but
            // gets no listener here.
            this.fab.setOnClickListener(deleteClickListener);
            this.applyFilterButton.setOnClickListener(refreshClickListener);
            this.editText.setOnClickListener(saveClickListener);
            this.searchEditText.setOnClickListener(backClickListener);
            this.editsButton.setOnClickListener(attachClickListener);
        }
    }

}
