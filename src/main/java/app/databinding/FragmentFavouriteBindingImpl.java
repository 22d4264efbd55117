/*
 * Connects the favourites screen layout to a FavouritePresenter. The constructor maps the inflated
 * layout into six view slots and hands them to the base binding. It then creates one retry click
 * listener and marks the binding dirty, and the framework follows with an executeBindings pass
 * that attaches the listener to bottomView. A later click reads whatever presenter the favourites
 * field holds at that moment and calls its onRefresh, so a presenter passed to setFavourite is
 * used without re-attaching anything. A long of dirty bits, read and written under this object's
 * lock, records whether a binding pass is still pending.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.databinding.callback.ClickListener;
import net.misaren.hit.models.main.favourite.FavouritePresenter;
import net.misaren.mhit.R;

public class FragmentFavouriteBindingImpl extends FragmentFavouriteBinding implements ClickListener.ClickHandler {
    private static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Views found by resource id, each with the binding slot it fills; slot 0 is not listed, so
     * mapBindings fills it from the root's binding tag.
     */
    private static final SparseIntArray viewIds = new SparseIntArray();

    static {
        viewIds.put(R.id.no_internet_layout, 1);
        viewIds.put(R.id.favourite_refresh_layout, 2);
        viewIds.put(R.id.favourite_recycler_view, 3);
        viewIds.put(R.id.disable_view_favourite, 4);
        viewIds.put(R.id.favourite_progress_bar, 5);
    }

    private final android.view.View.OnClickListener onRetryClick;

    /**
     * Starts with every bit set; this initializer runs after the base constructor, and the
     * constructor's invalidateAll then narrows the value to 0x2, the only bit executeBindings acts
     * on.
     */
    private long dirtyFlags = -1L;

    public FragmentFavouriteBindingImpl(DataBindingComponent context, View root) {
        this(context, root, ViewDataBinding.mapBindings(context, root, 6, includes, viewIds));
    }


    private FragmentFavouriteBindingImpl(DataBindingComponent context, View root, Object[] bindings) {
        super(context, root, 0, (android.view.View) bindings[4], (androidx.constraintlayout.widget.ConstraintLayout) bindings[0], (com.wang.avi.AVLoadingIndicatorView) bindings[5], (androidx.recyclerview.widget.RecyclerView) bindings[3], (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[2], (android.view.View) bindings[1]);
        this.listLayout.setTag(null);
        setRootTag(root);
        // The number 1 given here is not checked by onItemClick, which refreshes for any number it
        // receives.
        this.onRetryClick = new ClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Overwrites rather than ORs, so a pending 0x1 from setFavourite is dropped; no view
            // work depends on 0x1, so nothing is lost.
            dirtyFlags = 0x2L;
        }
        super.requestRebind();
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
        // Copying and clearing under the lock means a flag set while this pass runs leaves a new
        // pending pass instead of being wiped.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        if ((dirtyFlags & 0x2L) != 0) {
            this.bottomView.setOnClickListener(this.onRetryClick);
        }
    }

    /**
     * The following two methods are overriden here
     */
    @Override
    public void setFavourite(net.misaren.hit.models.main.favourite.FavouritePresenter Favourite) {
        this.favourites = Favourite;
        synchronized (this) {
            // Makes hasPendingBindings report true, but executeBindings does nothing for 0x1; the
            // listener reads favourites at click time instead.
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public final void onItemClick(int sourceId, android.view.View callbackArg_0) {
        boolean ChatGroupMembers1 = false;
        FavouritePresenter ChatGroupMembers = this.favourites;
        // A click before setFavourite, or after it was given null, does nothing.
        ChatGroupMembers1 = (ChatGroupMembers) != (null);
        if (ChatGroupMembers1) {
            ChatGroupMembers.onRefresh();
        }
    }

}
