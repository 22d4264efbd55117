/*
 * Wires the research-information fragment's views to click handling on a
 * ResearchInformationPresenter. The constructor maps the layout into a 37-slot array, passes the
 * views to the superclass, creates three ClickListener objects numbered 1 to 3 and calls
 * invalidateAll. setViewModel and invalidateAll raise bits in mDirtyFlags under the instance lock,
 * and executeBindings takes a snapshot and attaches the listeners when bit 0x2 is set. A click
 * then reaches onItemClick with the listener's number, which picks one presenter method.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.flexbox.FlexboxLayout;
import com.wang.avi.AVLoadingIndicatorView;

import de.hdodenhof.circleimageview.CircleImageView;

import app.databinding.callback.ClickListener;
import net.misaren.mhit.R;
import net.misaren.hit.models.main.research.researchinforamtion.ResearchInformationPresenter;

public class ResearchInfoBindingImpl extends FragmentResearchInformationBinding implements ClickListener.ClickHandler{

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 0 to 2 are not listed here, so mapBindings locates those views by their binding
        // tags instead of ids; the constructor clears three tags afterwards.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.no_internet_layout, 3);
        sViewsWithIds.put(R.id.research_info_refresh_layout, 4);
        sViewsWithIds.put(R.id.research_info_nested_scroll, 5);
        sViewsWithIds.put(R.id.hide_constraint_layout_research_info, 6);
        sViewsWithIds.put(R.id.research_info_card, 7);
        sViewsWithIds.put(R.id.main_layout, 8);
        sViewsWithIds.put(R.id.category_layout, 9);
        sViewsWithIds.put(R.id.research_info_user_avatar, 10);
        sViewsWithIds.put(R.id.healthcare_provider_type, 11);
        sViewsWithIds.put(R.id.user_specification, 12);
        sViewsWithIds.put(R.id.user_sub_specification, 13);
        sViewsWithIds.put(R.id.research_info_title_text_view, 14);
        sViewsWithIds.put(R.id.research_info_type_text_view, 15);
        sViewsWithIds.put(R.id.research_info_description, 16);
        sViewsWithIds.put(R.id.research_info_references_icon, 17);
        sViewsWithIds.put(R.id.research_info_references_title, 18);
        sViewsWithIds.put(R.id.research_info_references_text_view, 19);
        sViewsWithIds.put(R.id.research_info_url_icon, 20);
        sViewsWithIds.put(R.id.research_info_url_title, 21);
        sViewsWithIds.put(R.id.research_info_url_text_view, 22);
        sViewsWithIds.put(R.id.research_info_publish_date_icon, 23);
        sViewsWithIds.put(R.id.research_info_publish_date_title, 24);
        sViewsWithIds.put(R.id.research_info_publish_date_text_view, 25);
        sViewsWithIds.put(R.id.research_info_files_icon, 26);
        sViewsWithIds.put(R.id.research_attachment_title, 27);
        sViewsWithIds.put(R.id.research_info_files_flex_box_layout, 28);
        sViewsWithIds.put(R.id.research_info_contributor_recycler_view, 29);
        sViewsWithIds.put(R.id.research_info_line, 30);
        sViewsWithIds.put(R.id.icons_layout, 31);
        sViewsWithIds.put(R.id.share_button, 32);
        sViewsWithIds.put(R.id.copy_button, 33);
        sViewsWithIds.put(R.id.research_info_date, 34);
        sViewsWithIds.put(R.id.disable_view_research_info, 35);
        sViewsWithIds.put(R.id.research_info_progress_bar, 36);
    }
    /**
     * Listener numbers are the positions onItemClick switches on: mCallback1 goes to backImage
     * (case 1, showMenu), mCallback2 to ownerInfoText (case 2, openOwnerProfile) and mCallback3 to
     * shadowView (case 3, onPause).
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback2;
    @Nullable
    private final android.view.View.OnClickListener mCallback3;
    @Nullable
    private final android.view.View.OnClickListener mCallback1;

    public ResearchInfoBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 37 is one past the highest listed index, 36, so every mapped slot fits in the array.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 37, sIncludes, sViewsWithIds));
    }
    private ResearchInfoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass constructor's parameter order, not slot order; for
        // example slot 9 (category_layout) comes first and slot 0, the root, eleventh.
        super(bindingComponent, root, 0
            , (ConstraintLayout) bindings[9]
            , (AppCompatButton) bindings[33]
            , (View) bindings[35]
            , (TextView) bindings[11]
            , (ConstraintLayout) bindings[6]
            , (LinearLayout) bindings[31]
            , (FrameLayout) bindings[8]
            , (View) bindings[3]
            , (TextView) bindings[27]
            , (CardView) bindings[7]
            , (ConstraintLayout) bindings[0]
            , (RecyclerView) bindings[29]
            , (TextView) bindings[34]
            , (TextView) bindings[16]
            , (FlexboxLayout) bindings[28]
            , (ImageView) bindings[26]
            , (View) bindings[30]
            , (AppCompatImageView) bindings[1]
            , (NestedScrollView) bindings[5]
            , (AVLoadingIndicatorView) bindings[36]
            , (ImageView) bindings[23]
            , (TextView) bindings[25]
            , (TextView) bindings[24]
            , (ImageView) bindings[17]
            , (TextView) bindings[19]
            , (TextView) bindings[18]
            , (SwipeRefreshLayout) bindings[4]
            , (TextView) bindings[14]
            , (TextView) bindings[15]
            , (ImageView) bindings[20]
            , (TextView) bindings[22]
            , (TextView) bindings[21]
            , (CircleImageView) bindings[10]
            , (AppCompatButton) bindings[32]
            , (TextView) bindings[12]
            , (TextView) bindings[13]
            , (TextView) bindings[2]
            );
            this.headerLayout.setTag(null);
            this.backImage.setTag(null);
            this.ownerInfoText.setTag(null);
            // Stores this binding on the root view so it can later be fetched from that view.
            setRootTag(root);
            // listeners
            mCallback2 = new ClickListener(this, 2);
            mCallback3 = new ClickListener(this, 3);
            mCallback1 = new ClickListener(this, 1);
            // Comes after all three listeners are created, so executeBindings has them to attach.
            invalidateAll();
    }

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
    public void setViewModel(@Nullable ResearchInformationPresenter viewModel) {
        // The field is written outside the lock; only the flag update is synchronized, and
        // onItemClick reads the field afresh on every click.
        this.mViewModel = viewModel;
        synchronized(this) {
            // Bit 0x1 marks the presenter as changed, but executeBindings tests only 0x2: after
            // setViewModel(p) alone the snapshot is 0x1, and 0x1 & 0x2 is 0, so nothing is
            // reattached.
            mDirtyFlags |= 0x1L;
        }
        // Property id 1 is the id reported to registered property-change callbacks for the
        // presenter.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning 0x2 overwrites any pending 0x1; since executeBindings ignores 0x1, the
                // next pass still attaches all three listeners. The field starts with every bit
                // set, so hasPendingBindings is true until this first narrows it to 0x2.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Every variable id is refused, so the presenter can only be supplied through
        // setViewModel.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked (zero local fields were passed to super), so a field
        // change never requests a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copying and clearing under one lock means a flag raised by another thread after the
        // snapshot survives for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Listeners are attached only after invalidateAll. A new presenter needs no reattach,
        // because onItemClick reads this.mViewModel at click time.
        if ((dirtyFlags & 0x2L) != 0) {
            this.shadowView.setOnClickListener(mCallback3);
            this.backImage.setOnClickListener(mCallback1);
            this.ownerInfoText.setOnClickListener(mCallback2);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void onItemClick(int position, View view) {
        // Event Handler Callback Direct
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        ResearchInformationPresenter viewModel = this.mViewModel;



        // A position outside 1 to 3 matches no case and the click is dropped; a null presenter
        // also drops it, so taps before setViewModel do nothing.
        switch (position) {
            case 1: {
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.showMenu();
                }
                break;
            }
            case 2: {
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.openOwnerProfile();
                }
                break;
            }
            case 3: {
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    // Listener 3, on shadowView, calls the presenter's onPause rather than a menu
                    // or navigation method.
                    viewModel.onPause();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
