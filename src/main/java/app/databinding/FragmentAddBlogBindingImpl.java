/*
 * Connects the add-blog layout to an AddBlogPresenter. It finds the layout's views and gives
 * sixteen of them a click listener and one checkbox a checked-change listener. Each event is
 * routed by its numeric id to a single presenter method. The mDirtyFlags bit mask records pending
 * work: setViewModel and invalidateAll set bits and request a rebind, and executeBindings clears
 * the mask and attaches listeners only when bit 0x2 is set. The presenter is read when an event
 * fires rather than when bindings run, so a null presenter makes every event do nothing.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CompoundButton;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;

import app.databinding.callback.CheckedChangeListener;
import app.databinding.callback.ClickListener;

import net.misaren.hit.models.main.communication.addblog.AddBlogPresenter;
import net.misaren.mhit.R;

/**
 * Implements both handler interfaces itself, and every listener is built with this object as its
 * handler. Events from all views therefore arrive here and are dispatched on the id each listener
 * was created with.
 */
public class FragmentAddBlogBindingImpl extends FragmentAddBlogBinding implements ClickListener.ClickHandler, CheckedChangeListener.CheckedChangeHandler {

    /**
     * With no included layouts, mapBindings has only the id table below to resolve the named
     * views.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to slots 18 to 45 of the array that mapBindings fills. The private constructor
     * reads those slots by index, so a slot here must match the index cast there. For example,
     * refresh_add_blog lands in slot 18, and the constructor casts bindings[18] to
     * SwipeRefreshLayout.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.refresh_add_blog, 18);
        sViewsWithIds.put(R.id.add_blog_nested_scroll, 19);
        sViewsWithIds.put(R.id.main_layout, 20);
        sViewsWithIds.put(R.id.fake, 21);
        sViewsWithIds.put(R.id.fake_edit_text, 22);
        sViewsWithIds.put(R.id.who_are_you_addressing, 23);
        sViewsWithIds.put(R.id.blog_category_progress_bar, 24);
        sViewsWithIds.put(R.id.blog_category_input_layout, 25);
        sViewsWithIds.put(R.id.blog_sub_category_progress_bar, 26);
        sViewsWithIds.put(R.id.blog_sub_category_input_layout, 27);
        sViewsWithIds.put(R.id.add_blog_privacy_layout, 28);
        sViewsWithIds.put(R.id.add_blog_privacy_radio_group, 29);
        sViewsWithIds.put(R.id.blog_group_progress_bar, 30);
        sViewsWithIds.put(R.id.blog_group_input_layout, 31);
        sViewsWithIds.put(R.id.blog_title_edit_text, 32);
        sViewsWithIds.put(R.id.blog_tag_flex_box_layout, 33);
        sViewsWithIds.put(R.id.blog_attachment_and_audio_flex_box_layout, 34);
        sViewsWithIds.put(R.id.blog_file_layout, 35);
        sViewsWithIds.put(R.id.youtube_layout, 36);
        sViewsWithIds.put(R.id.youtube_image, 37);
        sViewsWithIds.put(R.id.youtube_title, 38);
        sViewsWithIds.put(R.id.youtube_desc, 39);
        sViewsWithIds.put(R.id.add_blog_video_layout, 40);
        sViewsWithIds.put(R.id.add_blog_video_view, 41);
        sViewsWithIds.put(R.id.video_view_progress_bar, 42);
        sViewsWithIds.put(R.id.blog_file_flex_box_layout, 43);
        sViewsWithIds.put(R.id.blog_disable_view, 44);
        sViewsWithIds.put(R.id.blog_progress_bar, 45);
    }
    /**
     * Starts with every bit set, so a new binding counts as pending. The constructor's
     * invalidateAll then replaces this with 0x2. Bit 0x1 marks a new view model and bit 0x2 a full
     * invalidate; only 0x2 makes executeBindings do anything.
     */
    private long mDirtyFlags = -1L;
    // listeners
    private final View.OnClickListener mCallback11;
    /**
     * Each listener field is final and created once in the constructor. Its numeric suffix is the
     * id it is built with and the case that handles it.
     */
    private final View.OnClickListener mCallback7;
    private final View.OnClickListener mCallback15;
    private final View.OnClickListener mCallback3;
    private final View.OnClickListener mCallback12;
    private final View.OnClickListener mCallback8;
    /**
     * This is the only CompoundButton listener. Id 16 goes to onItemChecked, which is why
     * onItemClick has no case 16.
     */
    private final CompoundButton.OnCheckedChangeListener mCallback16;
    private final View.OnClickListener mCallback4;
    private final View.OnClickListener mCallback13;
    private final View.OnClickListener mCallback1;
    private final View.OnClickListener mCallback17;
    private final View.OnClickListener mCallback9;
    private final View.OnClickListener mCallback5;
    private final View.OnClickListener mCallback10;
    private final View.OnClickListener mCallback2;
    private final View.OnClickListener mCallback6;
    private final View.OnClickListener mCallback14;

    /**
     * mapBindings walks root and fills a 46-slot array before the private constructor casts each
     * slot to its view type. Slots 18 to 45 are resolved through sViewsWithIds; the lower slots
     * are not in that table.
     */
    public FragmentAddBlogBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 46, sIncludes, sViewsWithIds));
    }
    private FragmentAddBlogBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 0 observable local fields, which matches onFieldChange always returning false.
        // Each cast must match the type of the base-constructor parameter in that position, or
        // construction fails with a ClassCastException.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[13]
            , (android.widget.Button) bindings[12]
            , (androidx.core.widget.NestedScrollView) bindings[0]
            , (androidx.core.widget.NestedScrollView) bindings[19]
            , (android.widget.RadioButton) bindings[4]
            , (android.widget.LinearLayout) bindings[28]
            , (android.widget.RadioButton) bindings[3]
            , (android.widget.RadioGroup) bindings[29]
            , (android.widget.Button) bindings[7]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[40]
            , (com.google.android.exoplayer2.ui.PlayerView) bindings[41]
            , (android.widget.Button) bindings[8]
            , (com.google.android.flexbox.FlexboxLayout) bindings[34]
            , (com.google.android.material.textfield.TextInputEditText) bindings[1]
            , (com.google.android.material.textfield.TextInputLayout) bindings[25]
            , (com.wang.avi.AVLoadingIndicatorView) bindings[24]
            , (android.widget.EditText) bindings[6]
            , (android.view.View) bindings[44]
            , (com.google.android.flexbox.FlexboxLayout) bindings[43]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[35]
            , (com.google.android.material.textfield.TextInputEditText) bindings[5]
            , (com.google.android.material.textfield.TextInputLayout) bindings[31]
            , (com.wang.avi.AVLoadingIndicatorView) bindings[30]
            , (android.widget.CheckBox) bindings[16]
            , (androidx.appcompat.widget.AppCompatButton) bindings[17]
            , (com.wang.avi.AVLoadingIndicatorView) bindings[45]
            , (com.google.android.material.textfield.TextInputEditText) bindings[2]
            , (com.google.android.material.textfield.TextInputLayout) bindings[27]
            , (com.wang.avi.AVLoadingIndicatorView) bindings[26]
            , (com.google.android.flexbox.FlexboxLayout) bindings[33]
            , (android.widget.EditText) bindings[32]
            , (android.widget.Button) bindings[10]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.ImageView) bindings[14]
            , (com.google.android.material.textfield.TextInputLayout) bindings[21]
            , (android.widget.EditText) bindings[22]
            , (android.widget.Button) bindings[11]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[20]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[18]
            , (android.widget.Button) bindings[9]
            , (android.widget.ProgressBar) bindings[42]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[39]
            , (android.widget.ImageView) bindings[37]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[36]
            , (android.widget.TextView) bindings[38]
            );
        // Of the eighteen views whose tag is cleared here, all but scrollViewTop receive a
        // listener in executeBindings.
        this.buttonStart.setTag(null);
        this.buttonEnd.setTag(null);
        this.scrollViewTop.setTag(null);
        this.radioOptionOne.setTag(null);
        this.radioOptionTwo.setTag(null);
        this.buttonSubmit.setTag(null);
        this.buttonAttach.setTag(null);
        this.inputTitle.setTag(null);
        this.editTextDescription.setTag(null);
        this.inputTextSecond.setTag(null);
        this.checkBoxAgree.setTag(null);
        this.buttonSecondary.setTag(null);
        this.inputTextThird.setTag(null);
        this.buttonFifth.setTag(null);
        this.imageViewFirst.setTag(null);
        this.imageViewSecond.setTag(null);
        this.buttonSixth.setTag(null);
        this.buttonEighth.setTag(null);
        // Associates this binding with root so it can be looked up from that view later.
        setRootTag(root);
        // listeners
        mCallback11 = new ClickListener(this, 11);
        mCallback7 = new ClickListener(this, 7);
        mCallback15 = new ClickListener(this, 15);
        mCallback3 = new ClickListener(this, 3);
        mCallback12 = new ClickListener(this, 12);
        mCallback8 = new ClickListener(this, 8);
        // Id 16 pairs with the checkbox and onItemChecked; every other id pairs with a
        // ClickListener and a case in onItemClick.
        mCallback16 = new CheckedChangeListener(this, 16);
        mCallback4 = new ClickListener(this, 4);
        mCallback13 = new ClickListener(this, 13);
        mCallback1 = new ClickListener(this, 1);
        mCallback17 = new ClickListener(this, 17);
        mCallback9 = new ClickListener(this, 9);
        mCallback5 = new ClickListener(this, 5);
        mCallback10 = new ClickListener(this, 10);
        mCallback2 = new ClickListener(this, 2);
        mCallback6 = new ClickListener(this, 6);
        mCallback14 = new ClickListener(this, 14);
        // Runs last, after every listener field is assigned. It sets bit 0x2, so the first
        // executeBindings pass has all seventeen listeners to attach.
        invalidateAll();
    }

    /**
     * The presenter is stored before the flag is set. Listeners read the field at event time, so
     * the resulting rebind attaches nothing new.
     */
    @Override
    public void setViewModel(AddBlogPresenter ViewModel) {
        this.viewModel = ViewModel;
        synchronized (this) {
            // Uses OR so that a pending 0x2 from invalidateAll survives. A view model set before
            // the first pass therefore does not cancel the listener wiring.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    /**
     * Any set bit counts as pending. This is true from construction until the first
     * executeBindings, and again after each setViewModel.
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

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so a pending 0x1 bit is dropped. Nothing is lost,
                // because executeBindings ignores that bit.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    /**
     * Returns false for every variable id, so the presenter can only be supplied through
     * setViewModel.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    /**
     * No observable fields are tracked, so nothing here ever marks bindings dirty.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The mask is copied and cleared under the same lock the setters use. A setViewModel or
        // invalidateAll racing with this pass therefore sets bits for the next pass instead of
        // being wiped after the copy.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Only a full invalidate rewires listeners. For example, mask 0x1 from setViewModel alone
        // skips this block, while mask 0x3 runs it.
        if ((dirtyFlags & 0x2L) != 0) {
            // event binding
            this.buttonStart.setOnClickListener(mCallback13);
            // buttonEnd gets id 12, so a click reaches case 12 and pickAudio. buttonStart, above,
            // gets id 13 and pickDocument.
            this.buttonEnd.setOnClickListener(mCallback12);
            // radioOptionOne uses id 4, which calls showClearGroupButton; radioOptionTwo uses id
            // 3, which calls clearGroupSelection.
            this.radioOptionOne.setOnClickListener(mCallback4);
            this.radioOptionTwo.setOnClickListener(mCallback3);
            this.buttonSubmit.setOnClickListener(mCallback7);
            this.buttonAttach.setOnClickListener(mCallback8);
            // inputTitle's id 1 leads to selectCategory, and inputTextThird's id 2 below leads to
            // loadSubcategories.
            this.inputTitle.setOnClickListener(mCallback1);
            this.editTextDescription.setOnClickListener(mCallback6);
            this.inputTextSecond.setOnClickListener(mCallback5);
            // Goes through CompoundButtonBindingAdapter with a null inverse listener. Only the id
            // 16 checked-change callback is installed, and no two-way binding writes the checked
            // state back.
            CompoundButtonBindingAdapter.setListeners(this.checkBoxAgree, mCallback16, (androidx.databinding.InverseBindingListener)null);
            // buttonSecondary is the only view given id 17, which runs submitBlog.
            this.buttonSecondary.setOnClickListener(mCallback17);
            this.inputTextThird.setOnClickListener(mCallback2);
            this.buttonFifth.setOnClickListener(mCallback10);
            this.imageViewFirst.setOnClickListener(mCallback15);
            this.imageViewSecond.setOnClickListener(mCallback14);
            this.buttonSixth.setOnClickListener(mCallback11);
            this.buttonEighth.setOnClickListener(mCallback9);
        }
    }
    // callback impls
    @Override
    public final void onItemClick(int sourceId, android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel
        AddBlogPresenter viewModel = this.viewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        // The presenter was copied into a local first, so a concurrent setViewModel cannot make it
        // null between the check and the call. An id with no case, including 16, falls through and
        // does nothing.
        switch(sourceId) {
            case 1: {
                // Every case repeats this null check, so clicks before setViewModel, or after it
                // is given null, are ignored.
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    viewModel.selectCategory();
                }
                break;
            }
            case 2: {
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    viewModel.loadSubcategories();
                }
                break;
            }
            case 3: {
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    viewModel.clearGroupSelection();
                }
                break;
            }
            case 4: {
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    viewModel.showClearGroupButton();
                }
                break;
            }
            case 5: {
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    viewModel.loadGroups();
                }
                break;
            }
            case 6: {
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    viewModel.openDescriptionEditor();
                }
                break;
            }
            case 7: {
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    viewModel.pickVideo();
                }
                break;
            }
            case 8: {
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    viewModel.showYoutubeLinkDialog();
                }
                break;
            }
            case 9: {
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    viewModel.selectTags();
                }
                break;
            }
            case 10: {
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    viewModel.openCamera();
                }
                break;
            }
            case 11: {
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    viewModel.selectPhoto();
                }
                break;
            }
            case 12: {
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    viewModel.pickAudio();
                }
                break;
            }
            case 13: {
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    viewModel.pickDocument();
                }
                break;
            }
            case 14: {
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    viewModel.removeAudioAttachment();
                }
                break;
            }
            case 15: {
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    viewModel.removeFirstMediaAttachment();
                }
                break;
            }
            // There is no case 16 above because that id belongs to the checked-change listener.
            case 17: {
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    viewModel.submitBlog();
                }
                break;
            }
        }
    }
    /**
     * sourceId is ignored because only listener 16 leads here. The new checked state goes straight
     * to setViewToHealthcareProvidersOnly. As with clicks, a local copy of viewModel is used and
     * nothing happens while it is null.
     */
    @Override
    public final void onItemChecked(int sourceId, android.widget.CompoundButton callbackArg_0, boolean callbackArg_1) {
        // localize variables for thread safety
        // viewModel
        AddBlogPresenter viewModel = this.viewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;

        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {



            viewModel.setViewToHealthcareProvidersOnly(callbackArg_1);
        }
    }
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
