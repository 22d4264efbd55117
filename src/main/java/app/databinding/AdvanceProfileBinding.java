/*
 * Holds typed references to the 85 views of the fragment_advance_profile layout: seventeen
 * ConstraintLayout rows, the first sixteen each followed by ImageView/TextView pairs and the last
 * standing alone. A concrete subclass passes the views to the protected constructor. The
 * constructor stores each view in a public final field, and callers then read those fields
 * directly. The static bind and bindView methods attach to a view that is already inflated, and
 * bindView fills in the default binding component. The presenter hook setAdvanceProfile is
 * abstract, so no binding logic lives here.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.misaren.mhit.R;
import net.misaren.hit.models.main.profile.advanceProfile.AdvanceProfilePresenter;

/**
 * Abstract base for the fragment_advance_profile binding. It only holds view references; a
 * subclass supplies setAdvanceProfile and the binding work.
 */
public abstract class AdvanceProfileBinding extends ViewDataBinding {


    /**
     * Not assigned anywhere in this class.
     */
    protected AdvanceProfilePresenter mAdvanceProfile;
    /**
     * The argument order must match the subclass call exactly: 17 layouts, 34 images and 34 texts,
     * 85 views in all. In declaration order, layouts 1 to 16 are each followed by two image/text
     * pairs, except layout13, which is followed by four (image25 to image28). That gives 15 × 2 +
     * 4 = 34 pairs.
     */
    protected AdvanceProfileBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ConstraintLayout layout1
        , ImageView image1
        , TextView text1
        , ImageView image2
        , TextView text2
        , ConstraintLayout layout2
        , ImageView image3
        , TextView text3
        , ImageView image4
        , TextView text4
        , ConstraintLayout layout3
        , ImageView image5
        , TextView text5
        , ImageView image6
        , TextView text6
        , ConstraintLayout layout4
        , ImageView image7
        , TextView text7
        , ImageView image8
        , TextView text8
        , ConstraintLayout layout5
        , ImageView image9
        , TextView text9
        , ImageView image10
        , TextView text10
        , ConstraintLayout layout6
        , ImageView image11
        , TextView text11
        , ImageView image12
        , TextView text12
        , ConstraintLayout layout7
        , ImageView image13
        , TextView text13
        , ImageView image14
        , TextView text14
        , ConstraintLayout layout8
        , ImageView image15
        , TextView text15
        , ImageView image16
        , TextView text16
        , ConstraintLayout layout9
        , ImageView image17
        , TextView text17
        , ImageView image18
        , TextView text18
        , ConstraintLayout layout10
        , ImageView image19
        , TextView text19
        , ImageView image20
        , TextView text20
        , ConstraintLayout layout11
        , ImageView image21
        , TextView text21
        , ImageView image22
        , TextView text22
        , ConstraintLayout layout12
        , ImageView image23
        , TextView text23
        , ImageView image24
        , TextView text24
        , ConstraintLayout layout13
        , ImageView image25
        , TextView text25
        , ImageView image26
        , TextView text26
        , ImageView image27
        , TextView text27
        , ImageView image28
        , TextView text28
        , ConstraintLayout layout14
        , ImageView image29
        , TextView text29
        , ImageView image30
        , TextView text30
        , ConstraintLayout layout15
        , ImageView image31
        , TextView text31
        , ImageView image32
        , TextView text32
        , ConstraintLayout layout16
        , ImageView image33
        , TextView text33
        , ImageView image34
        , TextView text34
        , ConstraintLayout layout17
        ) {
        // The field count goes to ViewDataBinding unchanged.
        super(_bindingComponent, _root, _localFieldCount);
            // Each argument goes to the field of the same name. Two swapped arguments of the same
            // type would still compile and bind the wrong view.
            this.layout1 = layout1;
            // Pairs under layouts 1 to 12 follow one rule: layout g owns image and text 2g−1 and
            // 2g. For example, layout5 owns image9/text9 and image10/text10.
            this.image1 = image1;
            this.text1 = text1;
            this.image2 = image2;
            this.text2 = text2;
            // Counting view arguments from 1 after the three leading ones, layout g sits at
            // position 5g−4 up to layout13, so layout2 is at 6 and layout13 at 61. After
            // layout13's extra pairs, layout g sits at 5g, so layout14 is at 70 and layout17 at
            // 85.
            this.layout2 = layout2;
            this.image3 = image3;
            this.text3 = text3;
            this.image4 = image4;
            this.text4 = text4;
            this.layout3 = layout3;
            this.image5 = image5;
            this.text5 = text5;
            this.image6 = image6;
            this.text6 = text6;
            this.layout4 = layout4;
            this.image7 = image7;
            this.text7 = text7;
            this.image8 = image8;
            this.text8 = text8;
            this.layout5 = layout5;
            this.image9 = image9;
            this.text9 = text9;
            this.image10 = image10;
            this.text10 = text10;
            this.layout6 = layout6;
            this.image11 = image11;
            this.text11 = text11;
            this.image12 = image12;
            this.text12 = text12;
            this.layout7 = layout7;
            this.image13 = image13;
            this.text13 = text13;
            this.image14 = image14;
            this.text14 = text14;
            this.layout8 = layout8;
            this.image15 = image15;
            this.text15 = text15;
            this.image16 = image16;
            this.text16 = text16;
            this.layout9 = layout9;
            this.image17 = image17;
            this.text17 = text17;
            this.image18 = image18;
            this.text18 = text18;
            this.layout10 = layout10;
            this.image19 = image19;
            this.text19 = text19;
            this.image20 = image20;
            this.text20 = text20;
            this.layout11 = layout11;
            this.image21 = image21;
            this.text21 = text21;
            this.image22 = image22;
            this.text22 = text22;
            this.layout12 = layout12;
            this.image23 = image23;
            this.text23 = text23;
            this.image24 = image24;
            this.text24 = text24;
            // layout13 breaks the two-pair pattern and owns image25 through text28. From here on,
            // image numbers run two higher, so layout g for g from 14 to 16 owns 2g+1 and 2g+2;
            // layout14 gets 29 and 30.
            this.layout13 = layout13;
            this.image25 = image25;
            this.text25 = text25;
            this.image26 = image26;
            this.text26 = text26;
            // These are the third and fourth pairs under layout13. Adding or dropping a pair here
            // moves every later argument position by two, so the subclass call must change at the
            // same spot.
            this.image27 = image27;
            this.text27 = text27;
            this.image28 = image28;
            this.text28 = text28;
            this.layout14 = layout14;
            this.image29 = image29;
            this.text29 = text29;
            this.image30 = image30;
            this.text30 = text30;
            this.layout15 = layout15;
            this.image31 = image31;
            this.text31 = text31;
            this.image32 = image32;
            this.text32 = text32;
            // layout16 is the last group with pairs, image33 and image34 by the 2g+1 rule.
            this.layout16 = layout16;
            this.image33 = image33;
            this.text33 = text33;
            this.image34 = image34;
            this.text34 = text34;
            // layout17 is the 88th and final argument: three for ViewDataBinding plus the 85
            // views.
            this.layout17 = layout17;
    }
    /**
     * Declared to accept null, so any implementation must cope with a missing presenter. Nothing
     * in this class calls it or reads the presenter back.
     */
    public abstract void setAdvanceProfile(@Nullable AdvanceProfilePresenter advanceProfile);

    public final ConstraintLayout layout1;
    @NonNull
    public final ImageView image1;
    @NonNull
    public final TextView text1;
    @NonNull
    public final ImageView image2;
    @NonNull
    public final TextView text2;
    public final ConstraintLayout layout2;
    @NonNull
    public final ImageView image3;
    @NonNull
    public final TextView text3;
    @NonNull
    public final ImageView image4;
    @NonNull
    public final TextView text4;
    public final ConstraintLayout layout3;
    @NonNull
    public final ImageView image5;
    @NonNull
    public final TextView text5;
    @NonNull
    public final ImageView image6;
    @NonNull
    public final TextView text6;
    public final ConstraintLayout layout4;
    @NonNull
    public final ImageView image7;
    @NonNull
    public final TextView text7;
    @NonNull
    public final ImageView image8;
    @NonNull
    public final TextView text8;
    public final ConstraintLayout layout5;
    @NonNull
    public final ImageView image9;
    @NonNull
    public final TextView text9;
    @NonNull
    public final ImageView image10;
    @NonNull
    public final TextView text10;
    public final ConstraintLayout layout6;
    @NonNull
    public final ImageView image11;
    @NonNull
    public final TextView text11;
    @NonNull
    public final ImageView image12;
    @NonNull
    public final TextView text12;
    public final ConstraintLayout layout7;
    @NonNull
    public final ImageView image13;
    @NonNull
    public final TextView text13;
    @NonNull
    public final ImageView image14;
    @NonNull
    public final TextView text14;
    public final ConstraintLayout layout8;
    @NonNull
    public final ImageView image15;
    @NonNull
    public final TextView text15;
    @NonNull
    public final ImageView image16;
    @NonNull
    public final TextView text16;
    public final ConstraintLayout layout9;
    @NonNull
    public final ImageView image17;
    @NonNull
    public final TextView text17;
    @NonNull
    public final ImageView image18;
    @NonNull
    public final TextView text18;
    public final ConstraintLayout layout10;
    @NonNull
    public final ImageView image19;
    @NonNull
    public final TextView text19;
    @NonNull
    public final ImageView image20;
    @NonNull
    public final TextView text20;
    public final ConstraintLayout layout11;
    @NonNull
    public final ImageView image21;
    @NonNull
    public final TextView text21;
    @NonNull
    public final ImageView image22;
    @NonNull
    public final TextView text22;
    public final ConstraintLayout layout12;
    @NonNull
    public final ImageView image23;
    @NonNull
    public final TextView text23;
    @NonNull
    public final ImageView image24;
    @NonNull
    public final TextView text24;
    /**
     * The fields repeat the constructor's grouping, so layout13 is followed by four pairs here as
     * well. Keeping both lists in the same order makes a mismatch easier to spot.
     */
    public final ConstraintLayout layout13;
    @NonNull
    public final ImageView image25;
    @NonNull
    public final TextView text25;
    @NonNull
    public final ImageView image26;
    @NonNull
    public final TextView text26;
    /**
     * image27 through text28 exist only under layout13, so any loop that assumes two pairs per
     * layout would misassign them.
     */
    @NonNull
    public final ImageView image27;
    @NonNull
    public final TextView text27;
    @NonNull
    public final ImageView image28;
    @NonNull
    public final TextView text28;
    public final ConstraintLayout layout14;
    @NonNull
    public final ImageView image29;
    @NonNull
    public final TextView text29;
    @NonNull
    public final ImageView image30;
    @NonNull
    public final TextView text30;
    public final ConstraintLayout layout15;
    @NonNull
    public final ImageView image31;
    @NonNull
    public final TextView text31;
    @NonNull
    public final ImageView image32;
    @NonNull
    public final TextView text32;
    public final ConstraintLayout layout16;
    @NonNull
    public final ImageView image33;
    @NonNull
    public final TextView text33;
    @NonNull
    public final ImageView image34;
    @NonNull
    public final TextView text34;
    /**
     * Last view in the order, with no image/text pair after it.
     */
    public final ConstraintLayout layout17;

    /**
     * Casts the result without checking. The view is expected to be the root of a view inflated
     * from fragment_advance_profile.
     */
    @Deprecated
    public static AdvanceProfileBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // Hands the component, the view and the fragment_advance_profile layout id to
        // ViewDataBinding's static bind, whose ViewDataBinding result the cast narrows to this
        // type. The argument order there is component first, then view, the reverse of this
        // method's own parameters.
        return (AdvanceProfileBinding)bind(bindingComponent, view, R.layout.fragment_advance_profile);
    }

    /**
     * Uses the default component, which is null unless one was set through
     * DataBindingUtil.setDefaultComponent.
     */
    public static AdvanceProfileBinding bindView(@NonNull View view) {
        // Delegates to the deprecated bind above, so it shares that method's cast and layout id;
        // only the source of the component differs.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
}
