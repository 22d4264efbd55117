/*
 * Concrete binding for the code-verification screen that routes three buttons to a
 * VerificationPresenter. The constructor maps fifteen slots, passes eight code boxes, the toolbar,
 * the content layout and the progress indicator to VerificationBinding, and keeps the scroll root
 * and three buttons itself. It then builds ClickListener objects with ids 1 to 3 and calls
 * invalidateAll. executeBindings attaches each listener to its button only on a full rebind.
 * onItemClick reads verification when clicked, so setting a new presenter needs no reattachment.
 */
package app.databinding;

import android.util.SparseIntArray;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.wang.avi.AVLoadingIndicatorView;

import app.databinding.callback.ClickListener;
import net.misaren.hit.models.verification.VerificationPresenter;
import net.misaren.mhit.R;

public class VerificationFragmentBindingImpl extends VerificationBinding implements ClickListener.ClickHandler {

    /**
     * No included layouts.
     */
    private static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Maps layout ids to slots 4 to 14. Slots 0 to 3 are absent, so mapBindings finds the root and
     * the three buttons by their binding tags.
     */
    private static final SparseIntArray viewIds;

    static {
        viewIds = new SparseIntArray();
        viewIds.put(R.id.ver_main_content, 4);
        viewIds.put(R.id.toolbar, 5);
        viewIds.put(R.id.verification_progress_bar, 6);
        viewIds.put(R.id.first_number_edit_text, 7);
        viewIds.put(R.id.second_number_edit_text, 8);
        viewIds.put(R.id.third_number_edit_text, 9);
        viewIds.put(R.id.fourth_number_edit_text, 10);
        viewIds.put(R.id.fifth_number_edit_text, 11);
        viewIds.put(R.id.sixth_number_edit_text, 12);
        viewIds.put(R.id.seventh_number_edit_text, 13);
        viewIds.put(R.id.eighth_number_edit_text, 14);
    }

    // bit 0x1: verification changed, bit 0x2: full rebind requested
    private long dirtyFlags = -1L;

    /**
     * The root NestedScrollView from slot 0. It is held only so its tag can be cleared.
     */
    private final NestedScrollView mboundView0;
    /**
     * Buttons kept privately because the base class does not expose them. executeBindings needs
     * them to attach listeners.
     */
    private final AppCompatButton primaryButton;
    private final AppCompatButton secondaryButton;
    private final AppCompatButton tertiaryButton;

    /**
     * Final, so each full rebind reattaches the same listener objects.
     */
    private final android.view.View.OnClickListener secondaryClickListener;
    private final android.view.View.OnClickListener tertiaryClickListener;
    private final android.view.View.OnClickListener primaryClickListener;

    /**
     * Fifteen slots: 0 the scroll root, 1 to 3 the buttons, 4 the content layout, 5 the toolbar, 6
     * the progress indicator, 7 to 14 the code boxes.
     */
    public VerificationFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 15, includes, viewIds));
    }

    /**
     * A root that is not a NestedScrollView fails its cast with ClassCastException.
     */
    private VerificationFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        // digit1Input to digit8Input take the first to eighth boxes, slots 7 to 14. Swapping two
        // arguments would silently swap fields.
        super(bindingComponent, root, 0
                , (TextInputEditText) bindings[7]
                , (TextInputEditText) bindings[8]
                , (TextInputEditText) bindings[9]
                , (TextInputEditText) bindings[10]
                , (TextInputEditText) bindings[11]
                , (TextInputEditText) bindings[12]
                , (TextInputEditText) bindings[13]
                , (TextInputEditText) bindings[14]
                , (Toolbar) bindings[5]
                , (ConstraintLayout) bindings[4]
                , (AVLoadingIndicatorView) bindings[6]
        );
        this.mboundView0 = (NestedScrollView) bindings[0];
        // Clearing the binding tags of the four tag-located views once captured.
        this.mboundView0.setTag(null);
        this.primaryButton = (AppCompatButton) bindings[1];
        this.primaryButton.setTag(null);
        this.secondaryButton = (AppCompatButton) bindings[2];
        this.secondaryButton.setTag(null);
        this.tertiaryButton = (AppCompatButton) bindings[3];
        this.tertiaryButton.setTag(null);
        setRootTag(root);

        // Created out of button order, but each carries a fixed id: primary 1, secondary 2,
        // tertiary 3. These match the onItemClick cases.
        this.secondaryClickListener = new ClickListener(this, 2);
        this.tertiaryClickListener = new ClickListener(this, 3);
        this.primaryClickListener = new ClickListener(this, 1);
        // Replaces the initial all-bits value with 0x2 and schedules the first executeBindings.
        invalidateAll();
    }

    /**
     * Sets bit 0x1 and requests a rebind. executeBindings ignores that bit, and clicks read the
     * new presenter directly.
     */
    @Override
    public void setVerification(VerificationPresenter verification) {
        this.verification = verification;
        synchronized (this) {
            dirtyFlags |= 1;
        }
        // Notifies observers of property id 1.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    /**
     * A null verification makes any click a no-op. For example, the primary button sends id 1 and
     * calls resendCode, the secondary sends 2 and calls openMain, and the tertiary sends 3 and
     * calls openRegistration.
     */
    @Override
    public final void onItemClick(int sourceId, android.view.View callbackArg_0) {
        boolean verificationNotNull = false;
        switch (sourceId) {
            case 1: {
                VerificationPresenter verification = this.verification;
                verificationNotNull = verification != null;
                if (verificationNotNull) {
                    verification.resendCode();
                }
                break;
            }
            case 2: {
                VerificationPresenter verification = this.verification;
                verificationNotNull = verification != null;
                if (verificationNotNull) {
                    verification.openMain();
                }
                break;
            }
            case 3: {
                VerificationPresenter verification = this.verification;
                verificationNotNull = verification != null;
                if (verificationNotNull) {
                    verification.openRegistration();
                }
                break;
            }
        }
    }

    /**
     * No variable is accepted by id, so setVerification is the only setter.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    /**
     * No observable fields are tracked, since the local field count is 0.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Snapshots and zeroes dirtyFlags under the lock, so a setVerification during this run is kept
     * for the next one.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        // Only a full rebind (0x2) attaches the three listeners. A snapshot of 0x1 alone leaves
        // the buttons untouched.
        if ((dirtyFlags & 0x2L) != 0) {
            this.primaryButton.setOnClickListener(this.primaryClickListener);
            this.secondaryButton.setOnClickListener(this.secondaryClickListener);
            this.tertiaryButton.setOnClickListener(this.tertiaryClickListener);
        }
    }

    /**
     * True while any bit is set, even 0x1 alone.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    /**
     * Assigning 0x2 drops a pending 0x1, which executeBindings never acts on.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }
}
