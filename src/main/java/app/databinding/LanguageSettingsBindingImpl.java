/*
 * Concrete binding for the language bottom sheet that routes taps on two layouts to a
 * LanguageOptionsPresenter. The constructor maps the inflated views into seven slots, gives six to
 * the superclass, clears their binding tags and builds two ClickListener objects with callback ids
 * 1 and 2. invalidateAll marks bit 0x2, so the next executeBindings attaches those listeners. On a
 * tap, onItemClick reads the current presenter and calls onArabicSelected or onEnglishSelected,
 * doing nothing while no presenter is set. Every method that touches mDirtyFlags does so under the
 * instance lock.
 */
package app.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.databinding.callback.ClickListener;

public class LanguageSettingsBindingImpl extends FragmentLanguageBottomSheetBinding implements ClickListener.ClickHandler {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // Maps layout ids to slots 3 to 6. Slots 0 to 2 have no id entry, so mapBindings has to
        // find those views by their binding tags.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(net.misaren.mhit.R.id.lang_main_content, 3);
        sViewsWithIds.put(net.misaren.mhit.R.id.lang_title_layout, 4);
        sViewsWithIds.put(net.misaren.mhit.R.id.lang_text, 5);
        sViewsWithIds.put(net.misaren.mhit.R.id.language_progress_bar, 6);
    }

    // views
    @NonNull
    private final android.widget.FrameLayout rootFrame;

    // listeners
    @Nullable
    private final android.view.View.OnClickListener firstClickListener;
    @Nullable
    private final android.view.View.OnClickListener secondClickListener;
    private long mDirtyFlags = -1L;

    public LanguageSettingsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull android.view.View root) {
        // Seven is the length of the slot array mapBindings fills, indices 0 through 6.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private LanguageSettingsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        // A local field count of 0 means no observable fields are tracked, matching onFieldChange
        // returning false. The slots go in the superclass's argument order, so 5 comes before 4.
        super(bindingComponent, root, 0
                , (android.widget.LinearLayout) bindings[1]
                , (android.widget.LinearLayout) bindings[2]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
                , (android.widget.TextView) bindings[5]
                , (android.widget.LinearLayout) bindings[4]
                , (com.wang.avi.AVLoadingIndicatorView) bindings[6]
        );
        // Clears the tags mapBindings used to locate these views, freeing each view's tag again.
        this.arabicLayout.setTag(null);
        this.englishLayout.setTag(null);
        this.rootFrame = (android.widget.FrameLayout) bindings[0];
        this.rootFrame.setTag(null);
        setRootTag(root);
        // listener
        firstClickListener = new ClickListener(this, 1);
        secondClickListener = new ClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void setViewModel(@Nullable net.misaren.hit.models.main.language.LanguageOptionsPresenter ViewModel) {
        this.viewModel = ViewModel;
        synchronized (this) {
            // Bit 0x1 marks a presenter change, but executeBindings acts only on 0x2. The new
            // presenter therefore takes effect at the next tap, which reads the field directly.
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public final void onItemClick(int callbackId, android.view.View callbackArg_0) {
        // viewModel
        net.misaren.hit.models.main.language.LanguageOptionsPresenter viewModel = this.viewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;


        // Example: callbackId 2 calls onEnglishSelected. Any id other than 1 or 2 matches no case
        // and does nothing.
        switch (callbackId) {
            case 1: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.onArabicSelected();
                }
                break;
            }
            case 2: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.onEnglishSelected();
                }
                break;
            }
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True from construction until the first executeBindings clears the flags, because
            // invalidateAll leaves them at 0x2.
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
        // Rejects every variable id, so a presenter can only be set through setViewModel.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Taking and clearing the flags under the lock keeps any bit set during binding for
            // the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Only invalidateAll sets 0x2. Flags of 0x1 alone attach nothing, while 0x3 attaches both
        // listeners again.
        if ((dirtyFlags & 0x2L) != 0) {

            this.arabicLayout.setOnClickListener(firstClickListener);
            this.englishLayout.setOnClickListener(secondClickListener);
        }
    }

}
