package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;

import net.misaren.mhit.R;

import app.ui.terms.TermsAndPrivacyViewModel;

/**
 * Base binding for the terms and privacy layout. There is no view model field here, so whatever
 * setViewModel receives is left to the subclass to keep.
 */
public abstract class FragmentTermsAndPrivacyBinding extends ViewDataBinding {
    public final CardView fourthCard;
    public final FrameLayout fourthContainer;
    public final View fourthDivider;
    public final TextView fourthTitle;
    public final CardView secondCard;
    public final FrameLayout secondContainer;
    public final View secondDivider;
    public final TextView secondTitle;
    public final CardView thirdCard;
    public final FrameLayout thirdContainer;
    public final View thirdDivider;
    public final TextView thirdTitle;
    public final ConstraintLayout rootLayout;
    public final NestedScrollView scrollView;
    public final CardView firstCard;
    public final View firstDivider;
    public final FrameLayout firstContainer;
    public final TextView firstTitle;

    public static FragmentTermsAndPrivacyBinding bind(View view) {
        // Binds an inflated view with the default DataBindingComponent.
        return bindInternal(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentTermsAndPrivacyBinding bindInternal(View view, Object obj) {
        // The cast holds only for a view inflated from fragment_terms_and_privacy.
        return (FragmentTermsAndPrivacyBinding) ViewDataBinding.bind(obj, view, R.layout.fragment_terms_and_privacy);
    }

    public abstract void setViewModel(TermsAndPrivacyViewModel termsAndPrivacyViewModel);

    /**
     * The groups arrive as fourth, second, third, then root and scroll view, then first. The first
     * group's order is card, divider, container, title, unlike the others' card, container,
     * divider, title. Same-typed swaps compile without error.
     */
    protected FragmentTermsAndPrivacyBinding(Object obj, View view, int i2, CardView cardView, FrameLayout frameLayout, View view2, TextView textView, CardView cardView2, FrameLayout frameLayout2, View view3, TextView textView2, CardView cardView3, FrameLayout frameLayout3, View view4, TextView textView3, ConstraintLayout constraintLayout, NestedScrollView nestedScrollView, CardView cardView4, View view5, FrameLayout frameLayout4, TextView textView4) {
        // i2 is the local observable field count for ViewDataBinding.
        super(obj, view, i2);
        this.fourthCard = cardView;
        this.fourthContainer = frameLayout;
        this.fourthDivider = view2;
        this.fourthTitle = textView;
        this.secondCard = cardView2;
        this.secondContainer = frameLayout2;
        this.secondDivider = view3;
        this.secondTitle = textView2;
        this.thirdCard = cardView3;
        this.thirdContainer = frameLayout3;
        this.thirdDivider = view4;
        this.thirdTitle = textView3;
        this.rootLayout = constraintLayout;
        this.scrollView = nestedScrollView;
        // The first group is assigned last, matching its place at the end of the parameter list.
        this.firstCard = cardView4;
        this.firstDivider = view5;
        this.firstContainer = frameLayout4;
        this.firstTitle = textView4;
    }
}
