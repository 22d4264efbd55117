/*
 * Binds the about screen's layout. It resolves nineteen view slots from the inflated tree, passes
 * the id-mapped ones to the AboutFragmentBinding parent and keeps the root and four image views
 * itself. The four ClickListener objects are built with this binding and source ids 1 to 4, the
 * same ids onItemClick switches on to call the matching view-model method. setViewModel and
 * invalidateAll set bits in mDirtyFlags under the instance lock and request a rebind.
 * executeBindings then consumes those bits, and only the full-rebind bit attaches the click
 * listeners.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.databinding.callback.ClickListener;
import app.ui.about.AboutViewModel;

import net.misaren.mhit.R;

public class ContactLinksBinding extends AboutFragmentBinding implements ClickListener.ClickHandler {

    /**
     * Null means there are no included layouts for mapBindings to resolve.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to slot indexes 5 to 18 in the bindings array. Slots 0 to 4 (the root and the
     * four images) are not listed, so mapBindings must find them by the tags the constructor later
     * clears.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.about_nested_scroll, 5);
        sViewsWithIds.put(R.id.about_container, 6);
        sViewsWithIds.put(R.id.about_card, 7);
        sViewsWithIds.put(R.id.about_main_layout, 8);
        sViewsWithIds.put(R.id.about_title, 9);
        sViewsWithIds.put(R.id.about_line, 10);
        sViewsWithIds.put(R.id.social_card, 11);
        sViewsWithIds.put(R.id.social_main_layout, 12);
        sViewsWithIds.put(R.id.social_title, 13);
        sViewsWithIds.put(R.id.social_line, 14);
        sViewsWithIds.put(R.id.map_card, 15);
        sViewsWithIds.put(R.id.map_main_layout, 16);
        sViewsWithIds.put(R.id.map_title, 17);
        sViewsWithIds.put(R.id.map_line, 18);
    }

    private final ConstraintLayout mRootView;
    private final ImageView mFirstImage;
    private final ImageView mSecondImage;
    private final ImageView mThirdImage;
    private final ImageView mFourthImage;
    private final View.OnClickListener mCallback4;
    private final View.OnClickListener mCallback3;
    private final View.OnClickListener mCallback2;
    private final View.OnClickListener mCallback1;

    // Dirty bits: 0x1 view model set, 0x2 full rebind requested
    private long mDirtyFlags = -1L;

    public ContactLinksBinding(
            @NonNull DataBindingComponent bindingComponent,
            @NonNull View root
    ) {
        // mapBindings fills an array of 19 entries, indexes 0 to 18, so the count must exceed
        // every index in sViewsWithIds and every tagged slot.
        this(
                bindingComponent,
                root,
                mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds)
        );
    }

    private ContactLinksBinding(
            DataBindingComponent bindingComponent,
            View root,
            Object[] bindings
    ) {
        // Slot order here must match the parent constructor's parameter order. Each cast assumes
        // the layout puts that view type at that index, and a mismatch throws ClassCastException
        // during construction.
        super(bindingComponent, root, 0, (CardView) bindings[7], (ConstraintLayout) bindings[6], (View) bindings[10],
                (FrameLayout) bindings[8], (NestedScrollView) bindings[5], (TextView) bindings[9], (CardView) bindings[15],
                (View) bindings[18], (FrameLayout) bindings[16], (TextView) bindings[17],
                (CardView) bindings[11], (View) bindings[14], (FrameLayout) bindings[12], (TextView) bindings[13]);
        this.mRootView = (ConstraintLayout) bindings[0];
        // Each tag is cleared once its view has been captured into a field.
        this.mRootView.setTag(null);
        this.mFirstImage = (ImageView) bindings[1];
        this.mFirstImage.setTag(null);
        this.mSecondImage = (ImageView) bindings[2];
        this.mSecondImage.setTag(null);
        this.mThirdImage = (ImageView) bindings[3];
        this.mThirdImage.setTag(null);
        this.mFourthImage = (ImageView) bindings[4];
        this.mFourthImage.setTag(null);
        // Stores this binding on the root view so that a later lookup from that view returns it.
        setRootTag(root);
        // Each listener carries the source id that onItemClick switches on, so id 4 belongs to the
        // fourth image. They are created once and reused on every rebind.
        this.mCallback4 = new ClickListener(this, 4);
        this.mCallback3 = new ClickListener(this, 3);
        this.mCallback2 = new ClickListener(this, 2);
        this.mCallback1 = new ClickListener(this, 1);
        // Overwrites the initial -1 with 0x2, so the first executeBindings attaches the click
        // listeners.
        invalidateAll();
    }

    @Override
    public void setViewModel(AboutViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public final void onItemClick(int sourceInt, View view) {
        boolean viewModelJavaLangObjectNull = false;
        switch (sourceInt) {
            case 1: {
                AboutViewModel viewModel = this.viewModel;
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.onFirstImageClick();
                }
                break;
            }
            case 2: {
                AboutViewModel viewModel = this.viewModel;
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.onSecondImageClick();
                }
                break;
            }
            case 3: {
                AboutViewModel viewModel = this.viewModel;
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.onThirdImageClick();
                }
                break;
            }
            case 4: {
                AboutViewModel viewModel = this.viewModel;
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.onFourthImageClick();
                }
                break;
            }
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x2L) != 0) {
            this.mFirstImage.setOnClickListener(mCallback1);
            this.mSecondImage.setOnClickListener(mCallback2);
            this.mThirdImage.setOnClickListener(mCallback3);
            this.mFourthImage.setOnClickListener(mCallback4);
        }
    }
}
