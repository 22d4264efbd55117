/*
 * Concrete binding for the registration form that wires sixteen numbered listeners to its views
 * and routes each event to a RegistrationPresenter. The constructor maps the layout into a 72-slot
 * array, hands the slots to the parent, clears binding tags, builds the listeners and calls
 * invalidateAll. invalidateAll sets dirty bit 2 and schedules executeBindings, which attaches
 * every listener while that bit is set. Each event calls onItemClick or onItemChecked with the
 * listener's number, which calls one presenter method, or nothing while the presenter is null.
 * mDirtyFlags is only touched inside synchronized blocks.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CompoundButton;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.databinding.callback.CheckedChangeListener;
import app.databinding.callback.ClickListener;
import net.misaren.hit.models.registration.RegistrationPresenter;
import net.misaren.mhit.R;

/**
 * Implementing both handler interfaces lets each ClickListener and the one CheckedChangeListener,
 * all created with this as target, report events back here by number.
 */
public class RegistrationBindingImpl extends AbstractRegistrationBinding implements ClickListener.ClickHandler, CheckedChangeListener.CheckedChangeHandler {

    /**
     * Maps the ids of views reached only by id to their slot in the mapBindings array; the 55
     * entries use slots 17 to 71, leaving slots 0 to 16 for the views mapBindings finds by their
     * binding tags.
     */
    private static final SparseIntArray sViewsWithIds;
    /**
     * Null, so mapBindings creates no bindings for included layouts.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.registration_nested_scroll, 17);
        sViewsWithIds.put(R.id.main_layout, 18);
        sViewsWithIds.put(R.id.first_page, 19);
        sViewsWithIds.put(R.id.info_text, 20);
        sViewsWithIds.put(R.id.fake_edit_text, 21);
        sViewsWithIds.put(R.id.email_layout, 22);
        sViewsWithIds.put(R.id.register_email_edit_text, 23);
        sViewsWithIds.put(R.id.email_progress_bar, 24);
        sViewsWithIds.put(R.id.email_checked_image_view, 25);
        sViewsWithIds.put(R.id.first_name_edit_text, 26);
        sViewsWithIds.put(R.id.last_name_edit_text, 27);
        sViewsWithIds.put(R.id.touch_name_layout, 28);
        sViewsWithIds.put(R.id.touch_point_name_edit_text, 29);
        sViewsWithIds.put(R.id.touch_name_progress_bar, 30);
        sViewsWithIds.put(R.id.touch_name_checked_image_view, 31);
        sViewsWithIds.put(R.id.touch_point_name_comment, 32);
        sViewsWithIds.put(R.id.birthday_text_input_layout, 33);
        sViewsWithIds.put(R.id.country_layout, 34);
        sViewsWithIds.put(R.id.country_progress_bar, 35);
        sViewsWithIds.put(R.id.country_text_input_layout, 36);
        sViewsWithIds.put(R.id.city_layout, 37);
        sViewsWithIds.put(R.id.city_progress_bar, 38);
        sViewsWithIds.put(R.id.city_text_input_layout, 39);
        sViewsWithIds.put(R.id.mobile_layout, 40);
        sViewsWithIds.put(R.id.mobile_checked_image_view, 41);
        sViewsWithIds.put(R.id.mobile_linear_layout, 42);
        sViewsWithIds.put(R.id.mobile_code_edit_text, 43);
        sViewsWithIds.put(R.id.mobile_edit_text, 44);
        sViewsWithIds.put(R.id.gender_text_view, 45);
        sViewsWithIds.put(R.id.radio_group, 46);
        sViewsWithIds.put(R.id.second_page, 47);
        sViewsWithIds.put(R.id.touch_info_text, 48);
        sViewsWithIds.put(R.id.provider_block, 49);
        sViewsWithIds.put(R.id.choose_account_first, 50);
        sViewsWithIds.put(R.id.provider_type_layout, 51);
        sViewsWithIds.put(R.id.business_text_view, 52);
        sViewsWithIds.put(R.id.account_type_switch, 53);
        sViewsWithIds.put(R.id.individual_text_view, 54);
        sViewsWithIds.put(R.id.account_type_radio_group, 55);
        sViewsWithIds.put(R.id.business_or_individual_info_text, 56);
        sViewsWithIds.put(R.id.specification_layout, 57);
        sViewsWithIds.put(R.id.specification_progress_bar, 58);
        sViewsWithIds.put(R.id.sub_specification_layout, 59);
        sViewsWithIds.put(R.id.sub_specification_progress_bar, 60);
        sViewsWithIds.put(R.id.public_block, 61);
        sViewsWithIds.put(R.id.margin_view, 62);
        sViewsWithIds.put(R.id.registration_password_edit_text, 63);
        sViewsWithIds.put(R.id.confirm_password_edit_text, 64);
        sViewsWithIds.put(R.id.check_box_agreement, 65);
        sViewsWithIds.put(R.id.stepper_layout, 66);
        sViewsWithIds.put(R.id.back_arrow, 67);
        sViewsWithIds.put(R.id.dots_layout, 68);
        sViewsWithIds.put(R.id.next_text_arrow, 69);
        sViewsWithIds.put(R.id.next_arrow, 70);
        sViewsWithIds.put(R.id.registration_progress_bar, 71);
    }

    /**
     * Bit 1 marks a new presenter and bit 2 a full invalidation; starting at -1 sets every bit, so
     * hasPendingBindings reports true from the start, and the constructor's invalidateAll then
     * overwrites it with 2.
     */
    private long mDirtyFlags = -1;

    /**
     * mapBindings walks the view tree under root and returns a 72-element array, one slot more
     * than the highest index 71 in sViewsWithIds.
     */
    public RegistrationBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding
                .mapBindings(bindingComponent, root, 72, sIncludes, sViewsWithIds));
    }

    /**
     * Each slot is cast to the view type the parent constructor expects, so a layout whose view at
     * a slot has another class fails here with ClassCastException. The 0 passed as localFieldCount
     * means no observable fields are tracked, which is why onFieldChange has nothing to handle.
     */
    private RegistrationBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (android.widget.RadioGroup) bindings[55]
                , (android.widget.Switch) bindings[53]
                , (android.widget.ImageView) bindings[67]
                , (com.google.android.material.textfield.TextInputEditText) bindings[1]
                , (com.google.android.material.textfield.TextInputLayout) bindings[33]
                , (android.widget.TextView) bindings[56]
                , (android.widget.RadioButton) bindings[8]
                , (android.widget.TextView) bindings[52]
                , (android.widget.CheckBox) bindings[65]
                , (android.widget.CheckBox) bindings[6]
                , (android.widget.TextView) bindings[50]
                , (com.google.android.material.textfield.TextInputEditText) bindings[3]
                , (android.widget.RelativeLayout) bindings[37]
                , (com.wang.avi.AVLoadingIndicatorView) bindings[38]
                , (com.google.android.material.textfield.TextInputLayout) bindings[39]
                , (android.widget.EditText) bindings[64]
                , (com.google.android.material.textfield.TextInputEditText) bindings[2]
                , (android.widget.RelativeLayout) bindings[34]
                , (com.wang.avi.AVLoadingIndicatorView) bindings[35]
                , (com.google.android.material.textfield.TextInputLayout) bindings[36]
                , (android.view.View) bindings[16]
                , (android.widget.LinearLayout) bindings[68]
                , (android.widget.ImageView) bindings[25]
                , (android.widget.RelativeLayout) bindings[22]
                , (com.wang.avi.AVLoadingIndicatorView) bindings[24]
                , (android.widget.EditText) bindings[21]
                , (android.widget.RadioButton) bindings[5]
                , (com.google.android.material.textfield.TextInputEditText) bindings[26]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[19]
                , (android.widget.TextView) bindings[45]
                , (android.widget.RadioButton) bindings[9]
                , (android.widget.TextView) bindings[54]
                , (android.widget.TextView) bindings[20]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[7]
                , (com.google.android.material.textfield.TextInputEditText) bindings[27]
                , (android.widget.LinearLayout) bindings[14]
                , (android.widget.LinearLayout) bindings[15]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[18]
                , (android.widget.RadioButton) bindings[4]
                , (android.view.View) bindings[62]
                , (android.widget.ImageView) bindings[41]
                , (com.google.android.material.textfield.TextInputEditText) bindings[43]
                , (com.google.android.material.textfield.TextInputEditText) bindings[44]
                , (android.widget.RelativeLayout) bindings[40]
                , (android.widget.LinearLayout) bindings[42]
                , (android.widget.ImageView) bindings[70]
                , (android.widget.TextView) bindings[69]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[49]
                , (android.widget.LinearLayout) bindings[51]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[61]
                , (android.widget.RadioGroup) bindings[46]
                , (com.google.android.material.textfield.TextInputEditText) bindings[23]
                , (androidx.core.widget.NestedScrollView) bindings[17]
                , (android.widget.EditText) bindings[63]
                , (com.wang.avi.AVLoadingIndicatorView) bindings[71]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[47]
                , (com.google.android.material.textfield.TextInputEditText) bindings[11]
                , (com.google.android.material.textfield.TextInputLayout) bindings[10]
                , (android.widget.RelativeLayout) bindings[57]
                , (com.wang.avi.AVLoadingIndicatorView) bindings[58]
                , (android.widget.LinearLayout) bindings[66]
                , (com.google.android.material.textfield.TextInputEditText) bindings[13]
                , (com.google.android.material.textfield.TextInputLayout) bindings[12]
                , (android.widget.RelativeLayout) bindings[59]
                , (com.wang.avi.AVLoadingIndicatorView) bindings[60]
                , (android.widget.TextView) bindings[48]
                , (android.widget.ImageView) bindings[31]
                , (android.widget.RelativeLayout) bindings[28]
                , (com.wang.avi.AVLoadingIndicatorView) bindings[30]
                , (android.widget.TextView) bindings[32]
                , (com.google.android.material.textfield.TextInputEditText) bindings[29]
                , (android.widget.RelativeLayout) bindings[0]
        );
        // Clears the placeholder tags that let mapBindings locate the tagged views, so those tags
        // are free for other code; setRootTag then ties the root view to this binding.
        this.inputText.setTag(null);
        this.radioButton.setTag(null);
        this.checkBoxSecond.setTag(null);
        this.inputTextSecond.setTag(null);
        this.inputTextThird.setTag(null);
        this.dividerView.setTag(null);
        this.radioButtonSecond.setTag(null);
        this.radioButtonThird.setTag(null);
        this.appIconImage.setTag(null);
        this.linearLayoutSecond.setTag(null);
        this.linearLayoutThird.setTag(null);
        this.radioButtonFourth.setTag(null);
        this.inputTextNinth.setTag(null);
        this.inputLayoutFourth.setTag(null);
        this.inputTextTenth.setTag(null);
        this.inputLayoutFifth.setTag(null);
        this.containerLayoutEighth.setTag(null);
        setRootTag(root);
        // listeners
        mCallback12 = new ClickListener(this, 12);
        // Numbers run 1 to 16 without gaps, and the number given here is the value onItemClick
        // switches on, so changing one means changing the matching case.
        mCallback7 = new ClickListener(this, 7);
        mCallback3 = new ClickListener(this, 3);
        mCallback16 = new ClickListener(this, 16);
        mCallback13 = new ClickListener(this, 13);
        mCallback8 = new ClickListener(this, 8);
        mCallback4 = new ClickListener(this, 4);
        mCallback14 = new ClickListener(this, 14);
        mCallback10 = new ClickListener(this, 10);
        mCallback9 = new ClickListener(this, 9);
        mCallback5 = new ClickListener(this, 5);
        mCallback1 = new ClickListener(this, 1);
        mCallback15 = new ClickListener(this, 15);
        mCallback11 = new ClickListener(this, 11);
        // The only CheckedChangeListener; number 6 therefore never reaches onItemClick, which has
        // no case for it.
        mCallback6 = new CheckedChangeListener(this, 6);
        mCallback2 = new ClickListener(this, 2);
        // Invalidate to render contents of the model
        invalidateAll();
    }

    /**
     * Reports true while any dirty bit is set, including the initial -1, and false once
     * executeBindings has copied and cleared the flags.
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
     * Assigns 2 rather than or-ing it, so a pending bit 1 is dropped; that loses nothing, because
     * executeBindings acts only on bit 2 and the listeners read the presenter field at event time.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 2;
        }
        // Without this request the new flag would wait until something else triggers a rebind,
        // though hasPendingBindings would already report it.
        requestRebind();
    }

    // DATA BINDING

    @Override
    public void setRegistrationModel(RegistrationPresenter RegistrationModel) {
        // Stores the presenter before marking bit 1, so listeners already attached call the new
        // presenter on their next event. For example, with flags at 0 this leaves flags at 1, and
        // the scheduled pass sees 1 & 2 == 0 and changes no view.
        this.registrationModel = RegistrationModel;
        synchronized (this) {
            mDirtyFlags |= 1;
        }
        // Property id 1 is reported to callbacks registered on this binding through its observable
        // base.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    /**
     * Returns false for every variable id, so the presenter can only arrive through
     * setRegistrationModel.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    /**
     * No observable fields are registered, so there is no change to act on and false is returned
     * for any id.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Runs after a rebind request. It copies the flags and resets them to 0 inside the lock, so
     * bits that a setter sets during the pass stay for the next pass instead of being erased after
     * it.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        // Bit 2 comes from invalidateAll or the initial -1 (for example -1 & 2 = 2), and only then
        // are the listeners attached; the same instances are reused each time.
        if ((dirtyFlags & 2) != 0) {
            this.inputText.setOnClickListener(this.mCallback1);
            this.radioButton.setOnClickListener(this.mCallback8);
            // The checkbox gets its listener through the data-binding adapter, so it reports the
            // new checked state. Passing null as the inverse listener makes the adapter install
            // the given listener directly, with no two-way attribute to update.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.checkBoxSecond, this.mCallback6, null);
            this.inputTextSecond.setOnClickListener(this.mCallback3);
            this.inputTextThird.setOnClickListener(this.mCallback2);
            this.dividerView.setOnClickListener(this.mCallback16);
            this.radioButtonSecond.setOnClickListener(this.mCallback5);
            this.radioButtonThird.setOnClickListener(this.mCallback9);
            this.appIconImage.setOnClickListener(this.mCallback7);
            // The two step layouts get listeners 14 and 15, which onItemClick sends to
            // previousStep and nextStep.
            this.linearLayoutSecond.setOnClickListener(this.mCallback14);
            this.linearLayoutThird.setOnClickListener(this.mCallback15);
            this.radioButtonFourth.setOnClickListener(this.mCallback4);
            this.inputTextNinth.setOnClickListener(this.mCallback11);
            this.inputLayoutFourth.setOnClickListener(this.mCallback10);
            this.inputTextTenth.setOnClickListener(this.mCallback13);
            this.inputLayoutFifth.setOnClickListener(this.mCallback12);
        }
    }

    // CLICK LISTENERS

    @Override
    public final void onItemClick(int position, View view) {
        // Each case copies the presenter field once and calls one method only if it is non-null,
        // so a tap before setRegistrationModel, or after null was set, does nothing. A number with
        // no case, such as 6, passes through the switch with no effect.
        switch (position) {
            // Fired by dividerView, which executeBindings gave listener 16.
            case 16: {
                // localize variables for thread safety
                RegistrationPresenter registrationModel = this.registrationModel;
                // presenter != null
                boolean presenterJavaLangObjectNull = false;



                presenterJavaLangObjectNull = (registrationModel) != (null);
                if (presenterJavaLangObjectNull) {


                    registrationModel.release();
                }
                break;
            }
            // Fired by linearLayoutThird; case 14 below is its counterpart from
            // linearLayoutSecond.
            case 15: {
                // localize variables for thread safety
                RegistrationPresenter registrationModel = this.registrationModel;
                // presenter != null
                boolean presenterJavaLangObjectNull = false;



                presenterJavaLangObjectNull = (registrationModel) != (null);
                if (presenterJavaLangObjectNull) {


                    registrationModel.nextStep();
                }
                break;
            }
            case 14: {
                // localize variables for thread safety
                RegistrationPresenter registrationModel = this.registrationModel;
                // presenter != null
                boolean presenterJavaLangObjectNull = false;



                presenterJavaLangObjectNull = (registrationModel) != (null);
                if (presenterJavaLangObjectNull) {


                    registrationModel.previousStep();
                }
                break;
            }
            // 13 belongs to inputTextTenth and 12 to inputLayoutFifth. Both call loadSubSpecifications,
            // so a tap on the field or on its layout has the same effect.
            case 13: {
                // localize variables for thread safety
                RegistrationPresenter registrationModel = this.registrationModel;
                // presenter != null
                boolean presenterJavaLangObjectNull = false;



                presenterJavaLangObjectNull = (registrationModel) != (null);
                if (presenterJavaLangObjectNull) {


                    registrationModel.loadSubSpecifications();
                }
                break;
            }
            case 12: {
                // localize variables for thread safety
                RegistrationPresenter registrationModel = this.registrationModel;
                // presenter != null
                boolean presenterJavaLangObjectNull = false;



                presenterJavaLangObjectNull = (registrationModel) != (null);
                if (presenterJavaLangObjectNull) {


                    registrationModel.loadSubSpecifications();
                }
                break;
            }
            // 11 belongs to inputTextNinth and 10 to inputLayoutFourth. Both call loadSpecifications.
            case 11: {
                // localize variables for thread safety
                RegistrationPresenter registrationModel = this.registrationModel;
                // presenter != null
                boolean presenterJavaLangObjectNull = false;



                presenterJavaLangObjectNull = (registrationModel) != (null);
                if (presenterJavaLangObjectNull) {


                    registrationModel.loadSpecifications();
                }
                break;
            }
            case 10: {
                // localize variables for thread safety
                RegistrationPresenter registrationModel = this.registrationModel;
                // presenter != null
                boolean presenterJavaLangObjectNull = false;



                presenterJavaLangObjectNull = (registrationModel) != (null);
                if (presenterJavaLangObjectNull) {


                    registrationModel.loadSpecifications();
                }
                break;
            }
            // Fired by radioButtonThird; case 8 below comes from radioButton, so those two buttons
            // map to selectIndividual and selectBusiness.
            case 9: {
                // localize variables for thread safety
                RegistrationPresenter registrationModel = this.registrationModel;
                // presenter != null
                boolean presenterJavaLangObjectNull = false;



                presenterJavaLangObjectNull = (registrationModel) != (null);
                if (presenterJavaLangObjectNull) {


                    registrationModel.selectIndividual();
                }
                break;
            }
            case 8: {
                // localize variables for thread safety
                RegistrationPresenter registrationModel = this.registrationModel;
                // presenter != null
                boolean presenterJavaLangObjectNull = false;



                presenterJavaLangObjectNull = (registrationModel) != (null);
                if (presenterJavaLangObjectNull) {


                    registrationModel.selectBusiness();
                }
                break;
            }
            // Fired by appIconImage, listener 7.
            case 7: {
                // localize variables for thread safety
                RegistrationPresenter registrationModel = this.registrationModel;
                // presenter != null
                boolean presenterJavaLangObjectNull = false;



                presenterJavaLangObjectNull = (registrationModel) != (null);
                if (presenterJavaLangObjectNull) {


                    registrationModel.showResearchDescriptionDialog();
                }
                break;
            }
            // Fired by radioButtonSecond; case 4 below comes from radioButtonFourth, so those two
            // buttons map to selectFemale and selectMale.
            case 5: {
                // localize variables for thread safety
                RegistrationPresenter registrationModel = this.registrationModel;
                // presenter != null
                boolean presenterJavaLangObjectNull = false;



                presenterJavaLangObjectNull = (registrationModel) != (null);
                if (presenterJavaLangObjectNull) {


                    registrationModel.selectFemale();
                }
                break;
            }
            case 4: {
                // localize variables for thread safety
                RegistrationPresenter registrationModel = this.registrationModel;
                // presenter != null
                boolean presenterJavaLangObjectNull = false;



                presenterJavaLangObjectNull = (registrationModel) != (null);
                if (presenterJavaLangObjectNull) {


                    registrationModel.selectMale();
                }
                break;
            }
            // Fired by inputTextSecond; case 2 below comes from inputTextThird.
            case 3: {
                // localize variables for thread safety
                RegistrationPresenter registrationModel = this.registrationModel;
                // presenter != null
                boolean presenterJavaLangObjectNull = false;



                presenterJavaLangObjectNull = (registrationModel) != (null);
                if (presenterJavaLangObjectNull) {


                    registrationModel.loadCities();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                RegistrationPresenter registrationModel = this.registrationModel;
                // presenter != null
                boolean presenterJavaLangObjectNull = false;



                presenterJavaLangObjectNull = (registrationModel) != (null);
                if (presenterJavaLangObjectNull) {


                    registrationModel.loadCountries();
                }
                break;
            }
            // Fired by inputText, listener 1.
            case 1: {
                // localize variables for thread safety
                RegistrationPresenter registrationModel = this.registrationModel;
                // presenter != null
                boolean presenterJavaLangObjectNull = false;



                presenterJavaLangObjectNull = (registrationModel) != (null);
                if (presenterJavaLangObjectNull) {


                    registrationModel.showDatePicker();
                }
                break;
            }
        }
    }

    /**
     * position is not examined: 6 is the only CheckedChangeListener, so every call comes from
     * checkBoxSecond, and the new checked state goes to setResearch when a presenter is set.
     */
    @Override
    public final void onItemChecked(int position, CompoundButton compoundButton, boolean isChecked) {
        // localize variables for thread safety
        RegistrationPresenter registrationModel = this.registrationModel;
        // presenter != null
        boolean presenterJavaLangObjectNull = false;



        presenterJavaLangObjectNull = (registrationModel) != (null);
        if (presenterJavaLangObjectNull) {


            registrationModel.setResearch(isChecked);
        }
    }

    /**
     * Built once in the constructor and kept final, so executeBindings reattaches the same objects
     * on each full invalidation; each one holds the number that selects its case in onItemClick.
     */
    private final View.OnClickListener mCallback12;
    private final View.OnClickListener mCallback7;
    private final View.OnClickListener mCallback3;
    private final View.OnClickListener mCallback16;
    private final View.OnClickListener mCallback13;
    private final View.OnClickListener mCallback8;
    private final View.OnClickListener mCallback4;
    private final View.OnClickListener mCallback14;
    private final View.OnClickListener mCallback10;
    private final View.OnClickListener mCallback9;
    private final View.OnClickListener mCallback5;
    private final View.OnClickListener mCallback1;
    private final View.OnClickListener mCallback15;
    private final View.OnClickListener mCallback11;
    /**
     * Typed as OnCheckedChangeListener, unlike the rest, because it is handed to
     * CompoundButtonBindingAdapter.setListeners for checkBoxSecond.
     */
    private final CompoundButton.OnCheckedChangeListener mCallback6;
    private final View.OnClickListener mCallback2;

}
