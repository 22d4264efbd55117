/*
 * Connects the advanced-search layout's buttons, edit fields and check boxes to an
 * AdvancedSearchActions model held in the inherited model field. The constructor maps the layout
 * into a 22-slot view array, hands the views to the superclass, builds one numbered listener per
 * interactive view and calls invalidateAll, which marks bit 2 dirty and requests a rebind.
 * executeBindings then attaches those listeners. When an event fires, onItemClick and
 * onItemChecked route the listener's number to one model method and do nothing while model is
 * null. No variables or observable fields are handled, so the dirty bit is set only through
 * invalidateAll.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatRatingBar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;

import com.wang.avi.AVLoadingIndicatorView;

import app.databinding.callback.CheckedChangeListener;
import app.databinding.callback.ClickListener;
import net.misaren.hit.models.main.searchresult.advancedsearch.AdvancedSearchActions;
import net.misaren.mhit.R;

public class AdvancedSearchBindingImpl extends AdvancedSearchBinding implements ClickListener.ClickHandler,
        CheckedChangeListener.CheckedChangeHandler {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Gives each listed view id a slot in the array that mapBindings fills; these take slots 14 to
     * 21, after slots 0 to 13 used by the views handled in the constructor.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.main_container_advanced_search, 14);
        sViewsWithIds.put(R.id.lyt_parent, 15);
        sViewsWithIds.put(R.id.lang_title_layout, 16);
        sViewsWithIds.put(R.id.lang_text, 17);
        sViewsWithIds.put(R.id.advanced_search_nested_content, 18);
        sViewsWithIds.put(R.id.hcp_rating_bar, 19);
        sViewsWithIds.put(R.id.disable_view_adv_search, 20);
        sViewsWithIds.put(R.id.advanced_search_progress_bar, 21);
    }

    // views
    private final android.widget.FrameLayout frameContainer;
    // listeners
    private final android.view.View.OnClickListener clickListener12;
    /**
     * Listener numbers match the switch cases below: 9, 10 and 11 are check-box listeners, all
     * others are click listeners.
     */
    private final android.widget.CompoundButton.OnCheckedChangeListener checkedListener10;
    private final android.view.View.OnClickListener clickListener8;
    private final android.view.View.OnClickListener clickListener6;
    private final android.view.View.OnClickListener clickListener4;
    private final android.view.View.OnClickListener clickListener2;
    private final android.widget.CompoundButton.OnCheckedChangeListener checkedListener11;
    private final android.view.View.OnClickListener clickListener1;
    private final android.widget.CompoundButton.OnCheckedChangeListener checkedListener9;
    private final android.view.View.OnClickListener clickListener7;
    private final android.view.View.OnClickListener clickListener5;
    private final android.view.View.OnClickListener clickListener3;
    private final android.view.View.OnClickListener clickListener13;
    /**
     * Starts with every bit set, but the constructor's invalidateAll replaces it with 2.
     * executeBindings clears it to 0, and hasPendingBindings reports any nonzero value.
     */
    private long dirtyFlags = -1;

    public AdvancedSearchBindingImpl(DataBindingComponent bindingComponent, View root) {

        // mapBindings walks the root view and fills an array of 22 views; every slot number used
        // in the private constructor indexes into it.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
    }

    private AdvancedSearchBindingImpl(DataBindingComponent bindingComponent, View o, Object[] bindings) {

        // Each cast must match the view type found at that slot, or construction fails with a
        // ClassCastException.
        super(bindingComponent, o, 0, (NestedScrollView) bindings[18], (AVLoadingIndicatorView) bindings[21],
                (Button) bindings[1], (AppCompatEditText) bindings[6], (AppCompatEditText) bindings[5], (View) bindings[20],
                (AppCompatEditText) bindings[8], (AppCompatCheckBox) bindings[10], (AppCompatRatingBar) bindings[19],
                (Button) bindings[2], (AppCompatCheckBox) bindings[11], (TextView) bindings[17],
                (LinearLayout) bindings[16], (LinearLayout) bindings[15], (AppCompatCheckBox) bindings[9],
                (ConstraintLayout) bindings[14], (Button) bindings[12], (Button) bindings[13],
                (AppCompatEditText) bindings[7], (AppCompatEditText) bindings[4], (AppCompatEditText) bindings[3]);

        // Resets the tag on each view that gets a listener, plus the root container, once mapping
        // is done.
        this.searchButton.setTag(null);
        this.nameEditText.setTag(null);
        this.codeEditText.setTag(null);
        this.phoneEditText.setTag(null);
        this.checkBoxOne.setTag(null);
        this.clearButton.setTag(null);
        this.checkBoxTwo.setTag(null);
        this.checkBoxThree.setTag(null);
        this.frameContainer = (FrameLayout) bindings[0];
        this.frameContainer.setTag(null);
        this.applyButton.setTag(null);
        this.resetButton.setTag(null);
        this.fromEditText.setTag(null);
        this.toEditText.setTag(null);
        this.keywordEditText.setTag(null);

        // Links the root view to this binding so the binding can be found again from the view.
        setRootTag(o);

        // Each listener gets this handler and a fixed number. The number is what onItemClick or
        // onItemChecked switch on, so it must stay paired with the view it is attached to in
        // executeBindings.
        this.clickListener12 = new ClickListener(this, 12);
        this.checkedListener10 = new CheckedChangeListener(this, 10);
        this.clickListener8 = new ClickListener(this, 8);
        this.clickListener6 = new ClickListener(this, 6);
        this.clickListener4 = new ClickListener(this, 4);
        this.clickListener2 = new ClickListener(this, 2);
        this.checkedListener11 = new CheckedChangeListener(this, 11);
        this.clickListener1 = new ClickListener(this, 1);
        this.checkedListener9 = new CheckedChangeListener(this, 9);
        this.clickListener7 = new ClickListener(this, 7);
        this.clickListener5 = new ClickListener(this, 5);
        this.clickListener3 = new ClickListener(this, 3);
        this.clickListener13 = new ClickListener(this, 13);

        // Marks bit 2 dirty so the first executeBindings attaches every listener.
        invalidateAll();

    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Accepts no variables: every id returns false, meaning not handled.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no change ever asks for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {

        long dirtyFlags;
        // The flags are copied and cleared under the same lock invalidateAll uses, so a flag set
        // while bindings run is kept for the next pass.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        // Bit 2 is set only by invalidateAll; when it is clear, this pass does nothing. Example:
        // after construction dirtyFlags is 2, 2 & 2 is nonzero, and all thirteen listeners are
        // attached.
        if ((dirtyFlags & 2L) != 0) {
            this.searchButton.setOnClickListener(this.clickListener1);
            this.nameEditText.setOnClickListener(this.clickListener6);
            this.codeEditText.setOnClickListener(this.clickListener5);
            this.phoneEditText.setOnClickListener(this.clickListener8);
            // With a null attribute-change listener, the adapter installs checkedListener10
            // directly as the check box's change listener.
            CompoundButtonBindingAdapter.setListeners(this.checkBoxOne, this.checkedListener10, null);
            this.clearButton.setOnClickListener(this.clickListener2);
            CompoundButtonBindingAdapter.setListeners(this.checkBoxTwo, this.checkedListener11, null);
            CompoundButtonBindingAdapter.setListeners(this.checkBoxThree, this.checkedListener9, null);
            this.applyButton.setOnClickListener(this.clickListener12);
            this.resetButton.setOnClickListener(this.clickListener13);
            this.fromEditText.setOnClickListener(this.clickListener7);
            this.toEditText.setOnClickListener(this.clickListener4);
            this.keywordEditText.setOnClickListener(this.clickListener3);

        }
    }

    @Override
    public boolean hasPendingBindings() {

        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {

        synchronized (this) {
            this.dirtyFlags = 2;
        }
        // requestRebind schedules executeBindings rather than running it at once, and
        // hasPendingBindings stays true until that pass clears the flags.
        requestRebind();

    }

    @Override
    public final void onItemClick(int sourceId, View callbackArg_0) {

        // sourceId is the number given to the listener in the constructor. Example: a tap on
        // resetButton arrives as 13 and calls model.reset(). An id with no case falls through and
        // does nothing.
        switch (sourceId) {
            case 12: {

                // Reading the field once means the null check and the call use the same reference
                // even if model is replaced in between; while it is null, the tap is ignored.
                AdvancedSearchActions model = this.model;

                boolean modelJavaLangObjectNull = (model) != null;
                if (modelJavaLangObjectNull) {

                    model.applyFilters();
                }
                break;
            }
            case 1: {

                AdvancedSearchActions model = this.model;

                boolean modelJavaLangObjectNull = (model) != null;
                if (modelJavaLangObjectNull) {

                    model.search();
                }
                break;
            }
            case 8: {

                AdvancedSearchActions model = this.model;

                boolean modelJavaLangObjectNull = (model) != null;
                if (modelJavaLangObjectNull) {

                    model.onPhoneClick();
                }
                break;
            }
            case 6: {

                AdvancedSearchActions model = this.model;

                boolean modelJavaLangObjectNull = (model) != null;
                if (modelJavaLangObjectNull) {

                    model.onNameClick();
                }
                break;
            }
            case 5: {

                AdvancedSearchActions model = this.model;

                boolean modelJavaLangObjectNull = (model) != null;
                if (modelJavaLangObjectNull) {

                    model.onCodeClick();
                }
                break;
            }
            case 2: {

                AdvancedSearchActions model = this.model;

                boolean modelJavaLangObjectNull = (model) != null;
                if (modelJavaLangObjectNull) {

                    model.clear();
                }
                break;
            }
            case 13: {

                AdvancedSearchActions model = this.model;

                boolean modelJavaLangObjectNull = (model) != null;
                if (modelJavaLangObjectNull) {

                    model.reset();
                }
                break;
            }
            case 7: {

                AdvancedSearchActions model = this.model;

                boolean modelJavaLangObjectNull = (model) != null;
                if (modelJavaLangObjectNull) {

                    model.onFromDateClick();
                }
                break;
            }
            case 4: {

                AdvancedSearchActions model = this.model;

                boolean modelJavaLangObjectNull = (model) != null;
                if (modelJavaLangObjectNull) {

                    model.onToDateClick();
                }
                break;
            }
            case 3: {

                AdvancedSearchActions model = this.model;

                boolean modelJavaLangObjectNull = (model) != null;
                if (modelJavaLangObjectNull) {

                    model.onKeywordClick();
                }
                break;
            }
        }
    }

    @Override
    public final void onItemChecked(int sourceId, CompoundButton callbackArg_0, boolean callbackArg_1) {

        // Cases 9 to 11 come from the three check-box listeners, and callbackArg_1 is the new
        // checked state passed straight to the model. Example: checking checkBoxThree fires
        // listener 9, so onCheckBoxThreeChanged(true) runs.
        switch (sourceId) {
            case 10: {

                AdvancedSearchActions model = this.model;

                boolean modelJavaLangObjectNull = (model) != null;
                if (modelJavaLangObjectNull) {

                    model.onCheckBoxOneChanged(callbackArg_1);
                }
                break;
            }
            case 11: {

                AdvancedSearchActions model = this.model;

                boolean modelJavaLangObjectNull = (model) != null;
                if (modelJavaLangObjectNull) {

                    model.onCheckBoxTwoChanged(callbackArg_1);
                }
                break;
            }
            case 9: {

                AdvancedSearchActions model = this.model;

                boolean modelJavaLangObjectNull = (model) != null;
                if (modelJavaLangObjectNull) {

                    model.onCheckBoxThreeChanged(callbackArg_1);
                }
                break;
            }
        }
    }
}
