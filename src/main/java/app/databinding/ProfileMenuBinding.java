/*
 * Holds the views of a menu entry with an icon, a title and five LinearLayout rows, plus a
 * protected FilterActionHandler field left for a subclass. The constructor stores each view after
 * ViewDataBinding's constructor, and no setter or bind helper is declared.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.ui.profile.menu.filter.FilterActionHandler;

/**
 * Used for a menu with icon and a title
 */
public abstract class ProfileMenuBinding extends ViewDataBinding {

    // Layouts:

    // First Layout
    public final LinearLayout firstRow;
    // Second Layout
    public final LinearLayout secondRow;
    // Third LinearLayout
    public final LinearLayout thirdRow;
    // The fourth LinearLayout
    public final LinearLayout fourthRow;
    public final LinearLayout fifthRow;
    // ImageViews:

    // The Icon Image
    public final ImageView iconImage;


    // TextViews:

    // The title
    public final TextView titleLabel;


    /**
     * Not set here and no setter is declared, so it stays null until a subclass assigns it.
     */
    protected FilterActionHandler item;

    /**
     * The five rows are all LinearLayout parameters, in order from firstRow to fifthRow. A
     * misordered argument still compiles, so the order here is the only thing that keeps each row
     * in its field.
     */
    protected ProfileMenuBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView iconImage,
                                 TextView titleLabel, LinearLayout firstRow, LinearLayout secondRow,
                                 LinearLayout thirdRow, LinearLayout fourthRow, LinearLayout fifthRow) {
        super(_bindingComponent, _root, _localFieldCount);
        this.iconImage = iconImage;
        this.titleLabel = titleLabel;
        this.firstRow = firstRow;
        this.secondRow = secondRow;
        this.thirdRow = thirdRow;
        this.fourthRow = fourthRow;
        this.fifthRow = fifthRow;
    }
}
