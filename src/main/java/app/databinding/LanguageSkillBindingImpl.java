/*
 * Binds a language skill layout to a LanguageSkillPresenter through three click sources.
 * mapBindings fills eight view slots, and they are passed on to the parent binding. Slots 0 and 1
 * hold the CoordinatorLayout and the floating action button, and the rest are found by id. Source
 * 1 on the fab opens the skill dialog, while sources 2 and 3, on the empty and footer views, both
 * refresh. The listeners are created once in the constructor and attached by executeBindings after
 * invalidateAll sets bit 0x2, and the presenter itself is looked up only when a click arrives.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.wang.avi.AVLoadingIndicatorView;

import app.databinding.callback.ClickListener;
import net.misaren.hit.models.main.profile.languageskill.LanguageSkillPresenter;
import net.misaren.mhit.R;

public class LanguageSkillBindingImpl extends LanguageSkillBinding implements ClickListener.ClickHandler {


    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps layout ids to slots 2 to 7. Slots 0 and 1 are not listed; they hold the two views whose
     * tags the constructor clears.
     */
    private static final SparseIntArray sViewsWithIds;
    private final View.OnClickListener mOnClickCallback3;
    private final View.OnClickListener mOnClickCallback1;
    private final View.OnClickListener mOnClickCallback2;
    /**
     * Has all bits set until the constructor's invalidateAll overwrites it with 0x2.
     */
    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;

        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.no_internet_layout, 2);
        sViewsWithIds.put(R.id.no_data_layout, 3);
        sViewsWithIds.put(R.id.lang_skill_refresh_layout, 4);
        sViewsWithIds.put(R.id.lang_skill_recycler_view, 5);
        sViewsWithIds.put(R.id.lang_skill_disable_view, 6);
        sViewsWithIds.put(R.id.lang_skill_progress_bar, 7);
    }

    public LanguageSkillBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes,
                sViewsWithIds));
    }

    private LanguageSkillBindingImpl(DataBindingComponent bindingComponent,
                                  View root,
                                  Object[] bindings) {
        super(bindingComponent, root, 0
                , (FloatingActionButton) bindings[1]
                , (View) bindings[6]
                , (CoordinatorLayout) bindings[0]
                , (AVLoadingIndicatorView) bindings[7]
                , (RecyclerView) bindings[5]
                , (SwipeRefreshLayout) bindings[4]
                , (View) bindings[3]
                , (View) bindings[2]
        );
        // Clears the tags on the fab and coordinator layout once they are mapped. setRootTag then
        // attaches this binding to the root view.
        this.fab.setTag(null);
        this.coordinatorLayout3.setTag(null);
        setRootTag(root);
        // listeners
        mOnClickCallback3 = new ClickListener(this, 3);
        // The numbers 1 to 3 match the cases in onItemClick. executeBindings puts 1 on the fab, 2
        // on emptyView and 3 on footerView.
        mOnClickCallback1 = new ClickListener(this, 1);
        mOnClickCallback2 = new ClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void setViewModel(LanguageSkillPresenter viewModel) {
        // Clicks read mViewModel when they happen, so a new presenter takes effect without
        // reattaching listeners; executeBindings ignores bit 0x1.
        this.mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public final void onItemClick(int sourceId, View callbackArg_0) {
        boolean viewModelJavaLangObjectNull = false;
        // Read once before the switch, so every case checks and calls the same presenter even if
        // setViewModel replaces the field during the click. A null presenter makes any click do
        // nothing.
        LanguageSkillPresenter viewModel = this.mViewModel;

        switch (sourceId) {
            case 1: {
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.showSkillDialog();
                }
                break;
            }
            // Sources 2 and 3 behave the same; they differ only in which view, emptyView or
            // footerView, they were attached to.
            case 2: {
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.refresh();
                }
                break;
            }
            case 3: {
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.refresh();
                }
                break;
            }
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Reports pending work whenever any bit is set, for example 0x1 right after
            // setViewModel, until executeBindings clears the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, so a pending 0x1 is dropped. That loses nothing, because
            // 0x1 alone triggers no binding work.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Always false, so setViewModel is the only way to give this binding its presenter.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields are tracked, so this always reports no change and never causes a
        // rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Snapshot and clear under the lock shared with setViewModel and invalidateAll, so a bit
        // set while a pass runs is kept for the next one.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // listeners are attached only after a full invalidation
        if ((dirtyFlags & 0x2L) != 0) {
            // Worked example: after construction and setViewModel the flags are 0x3, and 0x3 & 0x2
            // is 2, so all three listeners are attached on that pass.
            this.fab.setOnClickListener(mOnClickCallback1);
            this.footerView.setOnClickListener(mOnClickCallback3);
            this.emptyView.setOnClickListener(mOnClickCallback2);
        }
    }
}
