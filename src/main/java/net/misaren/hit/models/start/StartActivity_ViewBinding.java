/*
 * Fills the start screen's progress bar field from a root view, throwing if the id is missing or
 * is not an AVLoadingIndicatorView. unbind nulls the field, and a second unbind throws
 * IllegalStateException.
 */
package net.misaren.hit.models.start;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.wang.avi.AVLoadingIndicatorView;

import net.misaren.mhit.R;

public class StartActivity_ViewBinding implements Unbinder {
    private StartActivity target;


    public StartActivity_ViewBinding(StartActivity target, View source) {
        this.target = target;

        target.homeProgressbar = Utils.findRequiredViewAsType(source, R.id.home_progress_bar, "field 'homeProgressbar'", AVLoadingIndicatorView.class);
    }

    @Override
    public void unbind() {
        StartActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.homeProgressbar = null;
    }
}
