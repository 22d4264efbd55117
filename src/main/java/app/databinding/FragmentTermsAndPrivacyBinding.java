/*
 * Abstract base for the terms and privacy screen. It holds a root layout, a scroll view and four
 * parallel sections, each made of a card, a frame container, a divider view and a title text.
 * There is no presenter field; setViewModel is only declared, for a subclass to implement. bind
 * uses the default component via bindInternal, which binds against fragment_terms_and_privacy and
 * casts. The constructor passes the shared arguments on and stores each view.
 */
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

public abstract class FragmentTermsAndPrivacyBinding extends ViewDataBinding {
    /**
     * Fields come in groups of four per section (card, container, divider, title), declared
     * fourth, second, third, then first; the constructor parameters follow the same order.
     */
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
    /**
     * In the first section the divider comes before the container, both here and in the
     * constructor parameters, unlike the other three sections.
     */
    public final CardView firstCard;
    public final View firstDivider;
    public final FrameLayout firstContainer;
    public final TextView firstTitle;

    public static FragmentTermsAndPrivacyBinding bind(View view) {
        return bindInternal(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentTermsAndPrivacyBinding bindInternal(View view, Object component) {
        // The cast requires the binding made for this layout to extend this class.
        return (FragmentTermsAndPrivacyBinding) ViewDataBinding.bind(component, view, R.layout.fragment_terms_and_privacy);
    }

    /**
     * No field here keeps the argument, so any state it carries lives in the subclass.
     */
    public abstract void setViewModel(TermsAndPrivacyViewModel termsAndPrivacyViewModel);

    /**
     * Every section uses the same four types, so passing one section's views in another's slots
     * compiles; each argument must line up with its own section's parameter.
     */
    protected FragmentTermsAndPrivacyBinding(Object _bindingComponent, View _root, int _localFieldCount, CardView fourthCard, FrameLayout fourthContainer, View fourthDivider, TextView fourthTitle, CardView secondCard, FrameLayout secondContainer, View secondDivider, TextView secondTitle, CardView thirdCard, FrameLayout thirdContainer, View thirdDivider, TextView thirdTitle, ConstraintLayout rootLayout, NestedScrollView scrollView, CardView firstCard, View firstDivider, FrameLayout firstContainer, TextView firstTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.fourthCard = fourthCard;
        this.fourthContainer = fourthContainer;
        this.fourthDivider = fourthDivider;
        this.fourthTitle = fourthTitle;
        this.secondCard = secondCard;
        this.secondContainer = secondContainer;
        this.secondDivider = secondDivider;
        this.secondTitle = secondTitle;
        this.thirdCard = thirdCard;
        this.thirdContainer = thirdContainer;
        this.thirdDivider = thirdDivider;
        this.thirdTitle = thirdTitle;
        this.rootLayout = rootLayout;
        this.scrollView = scrollView;
        this.firstCard = firstCard;
        this.firstDivider = firstDivider;
        this.firstContainer = firstContainer;
        this.firstTitle = firstTitle;
    }
}
