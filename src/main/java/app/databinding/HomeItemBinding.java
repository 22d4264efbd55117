/*
 * Holds the views of a home list item and a protected HomePlaceholder field. The constructor
 * stores each view after ViewDataBinding's constructor, and unlike the screen bindings this class
 * declares no setter or bind helpers.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import net.misaren.hit.models.main.home.helpers.HomePlaceholder;

public abstract class HomeItemBinding extends ViewDataBinding {
    public final ConstraintLayout rootLayout;

    public final FrameLayout frameLayout;

    public final LinearLayout leftContainer;
    public final LinearLayout rightContainer;

    // The Title Label
    public final TextView titleLabel;

    /**
     * Never assigned in this class and has no setter here, so it stays null unless a subclass sets
     * it.
     */
    protected HomePlaceholder homeItem;

    /**
     * leftContainer and rightContainer share the LinearLayout type, so swapping those two
     * arguments compiles. Only their position decides which side each view becomes.
     */
    protected HomeItemBinding(Object bindingComponent, View root, int localFieldCount, FrameLayout frameLayout, TextView titleLabel,
                              LinearLayout leftContainer, LinearLayout rightContainer, ConstraintLayout rootLayout) {
        super(bindingComponent, root, localFieldCount);
        this.frameLayout = frameLayout;
        this.titleLabel = titleLabel;
        this.leftContainer = leftContainer;
        this.rightContainer = rightContainer;
        this.rootLayout = rootLayout;
    }
}
