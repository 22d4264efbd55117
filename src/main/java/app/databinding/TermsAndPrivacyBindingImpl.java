/*
 * Concrete binding for the terms and privacy fragment that wires views and binds no data. The
 * constructor has mapBindings fill 19 slots: sViewsWithIds supplies slots 1 to 18 by id, and the
 * root ConstraintLayout lands in slot 0 through its tag. It passes the 18 id slots to the
 * superclass in that constructor's argument order, clears the root tag and calls invalidateAll.
 * executeBindings only resets the dirty flags, and setViewModel ignores its argument, so nothing
 * is written into the views from here.
 */
package app.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class TermsAndPrivacyBindingImpl extends FragmentTermsAndPrivacyBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 1 to 18 follow the layout's id order. Slot 0 has no entry because the root view is
        // located through its binding tag instead.
        sViewsWithIds.put(net.misaren.mhit.R.id.terms_and_privacy_nested_scroll, 1);
        sViewsWithIds.put(net.misaren.mhit.R.id.terms_and_privacy_container, 2);
        sViewsWithIds.put(net.misaren.mhit.R.id.welcome_card, 3);
        sViewsWithIds.put(net.misaren.mhit.R.id.welcome_main_layout, 4);
        sViewsWithIds.put(net.misaren.mhit.R.id.welcome_title, 5);
        sViewsWithIds.put(net.misaren.mhit.R.id.welcome_line, 6);
        sViewsWithIds.put(net.misaren.mhit.R.id.registration_card, 7);
        sViewsWithIds.put(net.misaren.mhit.R.id.registration_layout, 8);
        sViewsWithIds.put(net.misaren.mhit.R.id.registration_title, 9);
        sViewsWithIds.put(net.misaren.mhit.R.id.registration_line, 10);
        sViewsWithIds.put(net.misaren.mhit.R.id.communication_card, 11);
        sViewsWithIds.put(net.misaren.mhit.R.id.communication_layout, 12);
        sViewsWithIds.put(net.misaren.mhit.R.id.communication_title, 13);
        sViewsWithIds.put(net.misaren.mhit.R.id.communication_line, 14);
        sViewsWithIds.put(net.misaren.mhit.R.id.general_card, 15);
        sViewsWithIds.put(net.misaren.mhit.R.id.general_layout, 16);
        sViewsWithIds.put(net.misaren.mhit.R.id.general_title, 17);
        sViewsWithIds.put(net.misaren.mhit.R.id.general_line, 18);
    }

    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    private long mDirtyFlags = -1L;

    public TermsAndPrivacyBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull android.view.View root) {
        // 19 covers slots 0 through 18.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }

    private TermsAndPrivacyBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        // Arguments follow the superclass constructor, not slot order. For example,
        // communication_card in slot 11 is passed first as a CardView, and the nested scroll in
        // slot 1 is fourteenth. A local field count of 0 means no observed fields.
        super(bindingComponent, root, 0
                , (androidx.cardview.widget.CardView) bindings[11]
                , (android.widget.FrameLayout) bindings[12]
                , (android.view.View) bindings[14]
                , (android.widget.TextView) bindings[13]
                , (androidx.cardview.widget.CardView) bindings[15]
                , (android.widget.FrameLayout) bindings[16]
                , (android.view.View) bindings[18]
                , (android.widget.TextView) bindings[17]
                , (androidx.cardview.widget.CardView) bindings[7]
                , (android.widget.FrameLayout) bindings[8]
                , (android.view.View) bindings[10]
                , (android.widget.TextView) bindings[9]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
                , (androidx.core.widget.NestedScrollView) bindings[1]
                , (androidx.cardview.widget.CardView) bindings[3]
                , (android.view.View) bindings[6]
                , (android.widget.FrameLayout) bindings[4]
                , (android.widget.TextView) bindings[5]
        );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the binding tag mapBindings used to find the root layout, so that view's tag is
        // free again.
        this.rootLayout.setTag(null);
        // Stores this binding on the root view so it can later be looked up from that view.
        setRootTag(root);
        // Replaces the initial -1 flags with 0x2 and requests a rebind, which here only clears the
        // flags again.
        invalidateAll();
    }

    /**
     * Empty body: the presenter is neither stored nor flagged dirty, so calling this triggers no
     * rebind and has no effect on the views.
     */
    @Override
    public void setViewModel(@Nullable app.ui.terms.TermsAndPrivacyViewModel ViewModel) {
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Reports pending work from construction until the first executeBindings resets the
            // flags to 0.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Rejects every variable id, so no variable can be set through this path.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so there is never a change to react to.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Nothing is bound. Resetting the flags under the lock is the only effect, and
        // hasPendingBindings returns false afterwards.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

}
