/*
 * Wires eleven views of the ask-question form to an AskQuestionPresenter, with no data values
 * bound. Nine views get click listeners and two check boxes get checked-change listeners.
 * setQuestion stores the presenter with bit 0x1, and invalidateAll sets bit 0x2. After taking and
 * clearing the flags under the lock, executeBindings attaches all eleven listeners when 0x2 is
 * set. Clicks land in onItemClick and checked changes in onItemChecked; each switches on the
 * listener's id and calls the presenter stored at that moment, doing nothing when none is set.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.databinding.callback.CheckedChangeListener;
import app.databinding.callback.ClickListener;
import net.misaren.hit.models.main.questionandanswer.askquestion.AskQuestionPresenter;
import net.misaren.mhit.R;

public class FragmentAskQuestionBindingImpl extends FragmentAskQuestionBinding implements ClickListener.ClickHandler, CheckedChangeListener.CheckedChangeHandler {
    private static final ViewDataBinding.IncludedLayouts includes = null;

    /**
     * Twenty id-only views fill slots 12 to 31. Slots 0 to 11 hold the tagged views, with the
     * scroll view root at 0, so mapBindings needs 32 slots.
     */
    private static final SparseIntArray viewIds = new SparseIntArray();

    static {
        viewIds.put(R.id.refresh_ask_layout, 12);
        viewIds.put(R.id.main_layout, 13);
        viewIds.put(R.id.who_are_you_addressing, 14);
        viewIds.put(R.id.fake, 15);
        viewIds.put(R.id.fake_edit_text, 16);
        viewIds.put(R.id.category_progress_bar, 17);
        viewIds.put(R.id.category_input_layout, 18);
        viewIds.put(R.id.sub_category_progress_bar, 19);
        viewIds.put(R.id.sub_category_input_layout, 20);
        viewIds.put(R.id.ask_question_privacy_layout, 21);
        viewIds.put(R.id.ask_question_privacy_radio_group, 22);
        viewIds.put(R.id.group_progress_bar, 23);
        viewIds.put(R.id.group_input_layout, 24);
        viewIds.put(R.id.question_title_edit_text, 25);
        viewIds.put(R.id.tag_flex_box_layout, 26);
        viewIds.put(R.id.file_flex_box_layout, 27);
        viewIds.put(R.id.health_care_only_text, 28);
        viewIds.put(R.id.ask_anonymous_text, 29);
        viewIds.put(R.id.disable_view_ask_question, 30);
        viewIds.put(R.id.ask_question_progress_bar, 31);
    }

    /**
     * Each listener field is final and set once in the constructor. The id it carries, not its
     * field name, decides which presenter call runs.
     */
    private final android.view.View.OnClickListener onAttachClick;
    private final android.widget.CompoundButton.OnCheckedChangeListener onAnonymousChecked;
    private final android.view.View.OnClickListener onGroupClick;
    private final android.view.View.OnClickListener onRefreshClick;
    private final android.view.View.OnClickListener onSearchClick;
    private final android.widget.CompoundButton.OnCheckedChangeListener onPrivacyChecked;
    private final android.view.View.OnClickListener onCategoryClick;
    private final android.view.View.OnClickListener onSubmitClick;
    private final android.view.View.OnClickListener onBackClick;
    private final android.view.View.OnClickListener onFileClick;
    private final android.view.View.OnClickListener onTagClick;

    /**
     * The -1 start value marks everything dirty until the constructor's invalidateAll narrows it
     * to 0x2.
     */
    private long dirtyFlags = -1;

    public FragmentAskQuestionBindingImpl(DataBindingComponent context, View root) {
        this(context, root, ViewDataBinding.mapBindings(context, root, 32, includes, viewIds));
    }

    private FragmentAskQuestionBindingImpl(DataBindingComponent context, View root, Object[] bindings) {
        // Zero observed fields are declared. Each cast pulls a view from its slot; for example,
        // slot 0 is the NestedScrollView root and slot 22 the privacy RadioGroup.
        super(context, root, 0, (android.widget.Button) bindings[7], (android.widget.CheckBox) bindings[10], (android.widget.TextView) bindings[29], (androidx.appcompat.widget.AppCompatButton) bindings[11], (androidx.core.widget.NestedScrollView) bindings[0], (android.widget.RadioButton) bindings[4], (android.widget.LinearLayout) bindings[21], (android.widget.RadioButton) bindings[3], (android.widget.RadioGroup) bindings[22], (com.wang.avi.AVLoadingIndicatorView) bindings[31], (com.google.android.material.textfield.TextInputEditText) bindings[1], (com.google.android.material.textfield.TextInputLayout) bindings[18], (com.wang.avi.AVLoadingIndicatorView) bindings[17], (android.view.View) bindings[30], (com.google.android.material.textfield.TextInputLayout) bindings[15], (android.widget.EditText) bindings[16], (com.google.android.flexbox.FlexboxLayout) bindings[27], (com.google.android.material.textfield.TextInputEditText) bindings[5], (com.google.android.material.textfield.TextInputLayout) bindings[24], (com.wang.avi.AVLoadingIndicatorView) bindings[23], (android.widget.CheckBox) bindings[9], (android.widget.TextView) bindings[28], (androidx.constraintlayout.widget.ConstraintLayout) bindings[13], (android.widget.EditText) bindings[6], (android.widget.EditText) bindings[25], (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[12], (com.google.android.material.textfield.TextInputEditText) bindings[2], (com.google.android.material.textfield.TextInputLayout) bindings[20], (com.wang.avi.AVLoadingIndicatorView) bindings[19], (com.google.android.flexbox.FlexboxLayout) bindings[26], (android.widget.Button) bindings[8], (android.widget.TextView) bindings[14]);
        // Clears the binding tags on the twelve tagged views, slots 0 to 11, once mapping has
        // found them.
        this.sendButton.setTag(null);
        this.anonymousCheckBox.setTag(null);
        this.attachButton.setTag(null);
        this.scrollView.setTag(null);
        this.publicRadioButton.setTag(null);
        this.privateRadioButton.setTag(null);
        this.categoryInput.setTag(null);
        this.titleEditText.setTag(null);
        this.notifyCheckBox.setTag(null);
        this.descriptionEditText.setTag(null);
        this.subCategoryInput.setTag(null);
        this.nextButton.setTag(null);
        setRootTag(root);
        // Ids 1 to 8 and 11 feed onItemClick, and ids 9 and 10 feed onItemChecked. The two sets do
        // not overlap, so each id leads to exactly one presenter call.
        this.onBackClick = new ClickListener(this, 2);
        this.onPrivacyChecked = new CheckedChangeListener(this, 10);
        this.onAttachClick = new ClickListener(this, 8);
        this.onTagClick = new ClickListener(this, 6);
        this.onGroupClick = new ClickListener(this, 3);
        this.onSubmitClick = new ClickListener(this, 11);
        this.onCategoryClick = new ClickListener(this, 1);
        this.onAnonymousChecked = new CheckedChangeListener(this, 9);
        this.onRefreshClick = new ClickListener(this, 7);
        this.onFileClick = new ClickListener(this, 5);
        this.onSearchClick = new ClickListener(this, 4);
        // Runs last, so every final listener is assigned before the requested pass attaches them.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Any nonzero bit counts as pending, even a lone 0x1 that executeBindings ignores.
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assignment drops any 0x1 bit. This is harmless, since executeBindings reads only
            // 0x2.
            dirtyFlags = 0x2L;
        }
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variable id is handled, so the presenter can only come through setQuestion, and a
        // generic call returns false.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, so no change ever arrives here to handle.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Snapshots and clears under the lock so that a bit set during this pass is kept for
            // the next one.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        if ((dirtyFlags & 0x2L) != 0) {
            // Each view receives the listener whose id selects its presenter call. For example,
            // categoryInput gets id 1, so a tap on it calls loadCategories.
            this.sendButton.setOnClickListener(this.onTagClick);
            // A null InverseBindingListener means there is no two-way binding of the checked
            // state, so the adapter simply installs the checked-change listener. That listener has
            // id 10, so toggling this box calls setAskAnonymously with the new state.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.anonymousCheckBox, this.onPrivacyChecked, (androidx.databinding.InverseBindingListener) null);
            this.attachButton.setOnClickListener(this.onSubmitClick);
            this.publicRadioButton.setOnClickListener(this.onSearchClick);
            this.privateRadioButton.setOnClickListener(this.onGroupClick);
            this.categoryInput.setOnClickListener(this.onCategoryClick);
            this.titleEditText.setOnClickListener(this.onRefreshClick);
            // Uses the same adapter with the id 9 listener, so this box passes its new checked
            // state to setSeenHealthCareOnly.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.notifyCheckBox, this.onAnonymousChecked, (androidx.databinding.InverseBindingListener) null);
            this.descriptionEditText.setOnClickListener(this.onFileClick);
            this.subCategoryInput.setOnClickListener(this.onBackClick);
            this.nextButton.setOnClickListener(this.onAttachClick);
        }
    }

    @Override
    public void setQuestion(net.misaren.hit.models.main.questionandanswer.askquestion.AskQuestionPresenter Question) {
        this.question = Question;
        synchronized (this) {
            // Bit 0x1 is never tested by executeBindings. The listeners read this.question at
            // event time, so no reattachment is needed.
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public final void onItemClick(int sourceId, android.view.View callbackArg_0) {
        boolean Question1 = false;
        // Reads the presenter once into a local so the null test and the call use the same object,
        // even if setQuestion runs in between.
        AskQuestionPresenter Question = this.question;
        // Each click id from 1 to 8, plus 11, maps to one presenter call. Any other id, or a
        // missing presenter, leaves the click unhandled.
        switch (sourceId) {
            case 11: {

                Question1 = (Question) != (null);
                if (Question1) {
                    Question.submitQuestion();
                }
                break;
            }
            case 7: {
                Question1 = (Question) != (null);
                if (Question1) {
                    Question.loadGroups();
                }
                break;
            }
            case 4: {

                Question1 = (Question) != (null);
                if (Question1) {
                    Question.showGroupSelector();
                }
                break;
            }
            case 1: {

                Question1 = (Question) != (null);
                if (Question1) {
                    Question.loadCategories();
                }
                break;
            }
            case 5: {

                Question1 = (Question) != (null);
                if (Question1) {
                    Question.focusDetails();
                }
                break;
            }
            case 8: {

                Question1 = (Question) != (null);
                if (Question1) {
                    Question.openFilePicker();
                }
                break;
            }
            case 2: {

                Question1 = (Question) != (null);
                if (Question1) {
                    Question.loadSubCategories();
                }
                break;
            }
            case 6: {

                Question1 = (Question) != (null);
                if (Question1) {
                    Question.onAddTagClick();
                }
                break;
            }

            case 3: {

                Question1 = (Question) != (null);
                if (Question1) {
                    Question.hideGroupSelector();
                }
                break;
            }
        }
    }

    @Override
    public final void onItemChecked(int sourceId, android.widget.CompoundButton callbackArg_0, boolean callbackArg_1) {
        // callbackArg_1 is the box's new checked state and is passed through unchanged. Only ids
        // 10 and 9 are handled; anything else, or a null presenter, does nothing.
        boolean Question1 = false;
        AskQuestionPresenter Question = this.question;
        switch (sourceId) {
            case 10: {

                Question1 = (Question) != (null);
                if (Question1) {
                    Question.setAskAnonymously(callbackArg_1);
                }
                break;
            }
            case 9: {
                Question1 = (Question) != (null);
                if (Question1) {
                    Question.setSeenHealthCareOnly(callbackArg_1);
                }
                break;
            }
        }
    }

}
