/*
 * Concrete binding for the home search item: it maps the inflated layout's views into the
 * HomeItemBinding fields, puts a click listener on the language button and forwards that click to
 * the bound home item. Construction maps the views, tags the root and calls invalidateAll, which
 * marks bit 0x2 dirty and requests a rebind. executeBindings later consumes that bit under the
 * object lock and attaches the listener. No data-binding variables or observable fields are
 * handled, so the listener wiring is the only binding work.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import app.databinding.callback.ClickListener;
import net.misaren.hit.models.main.home.helpers.HomePlaceholder;
import net.misaren.mhit.R;

public class FragmentHomeSearchBinding extends HomeItemBinding implements ClickListener.ClickHandler {
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts includes = null;
    private static final android.util.SparseIntArray viewIds = new android.util.SparseIntArray();

    static {
        viewIds.put(R.id.main_container_advanced_search, 2);
        viewIds.put(R.id.lyt_parent, 3);
        viewIds.put(R.id.lang_title_layout, 4);
        viewIds.put(R.id.lang_text, 5);
    }

    private final androidx.appcompat.widget.AppCompatButton langButton;
    private final android.view.View.OnClickListener onLangClick;

    /**
     * Starts at -1 so every bit reads dirty until the constructor's invalidateAll narrows it to
     * 0x2.
     */
    private long dirtyFlags = -1L;

    public FragmentHomeSearchBinding(DataBindingComponent context, View root) {
        // Six slots cover the highest index used, 5, plus one; includes is null because no
        // included layouts are mapped.
        this(context, root, androidx.databinding.ViewDataBinding.mapBindings(context, root, 6, includes, viewIds));
    }

    private FragmentHomeSearchBinding(DataBindingComponent context, View root, Object[] bindings) {
        super(context, root, 0, (android.widget.FrameLayout) bindings[0], (android.widget.TextView) bindings[5], (android.widget.LinearLayout) bindings[4], (android.widget.LinearLayout) bindings[3], (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]);
        this.frameLayout.setTag(null);
        this.langButton = (androidx.appcompat.widget.AppCompatButton) bindings[1];
        this.langButton.setTag(null);
        setRootTag(root);
        // Source id 1 is what ClickListener passes back to onItemClick; the listener is built once
        // and reused on each rebind.
        this.onLangClick = new ClickListener(this, 1);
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
            // Only bit 0x2 is ever used; it stands for the listener setup on the language button.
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
        // Copying and clearing the flags inside the lock means an invalidateAll arriving meanwhile
        // sets fresh bits for the next pass instead of losing them.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        if ((dirtyFlags & 0x2L) != 0) {
            this.langButton.setOnClickListener(this.onLangClick);
        }
    }

    @Override
    public final void onItemClick(int sourceId, android.view.View callbackArg_0) {
        boolean homeItem1 = false;
        HomePlaceholder homeItem = this.homeItem;
        homeItem1 = (homeItem) != (null);
        if (homeItem1) {
            homeItem.notImplemented();
            throw null;
        }
    }
}
