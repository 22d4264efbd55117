/*
 * Abstract data-binding class for the about screen. It holds final references to that layout's
 * three cards, frames, dividers, text views and scroll container, plus the bound AboutViewModel. A
 * subclass hands the views to the protected constructor and implements setViewModel. Callers get
 * an instance with bind(root), which passes DataBindingUtil's default component to
 * bindWithComponent and casts the binding found for R.layout.fragment_about.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.ui.about.AboutViewModel;
import net.misaren.mhit.R;

public abstract class AboutFragmentBinding extends ViewDataBinding {

    public final CardView firstCard;

    public final ConstraintLayout rootLayout;

    public final View headerView;

    public final FrameLayout firstFrame;

    public final NestedScrollView scrollView;

    public final TextView titleText;

    public final CardView secondCard;

    public final View divider;

    public final FrameLayout secondFrame;

    public final TextView subtitleText;

    public final CardView thirdCard;

    public final View dividerTwo;

    public final FrameLayout thirdFrame;

    public final TextView footerText;

    /**
     * Model last handed to this binding. It is protected so the subclass can read it, and it is
     * null until something assigns it.
     */
    protected AboutViewModel viewModel;

    /**
     * Assigns every view field exactly once, in parameter order. Several parameters share a type,
     * so swapping two arguments would compile and silently swap fields. localFieldCount goes
     * unchanged to ViewDataBinding.
     */
    protected AboutFragmentBinding(Object bindingComponent, android.view.View root, int localFieldCount
            , CardView firstCard
            , ConstraintLayout rootLayout
            , View headerView
            , FrameLayout firstFrame
            , NestedScrollView scrollView
            , TextView titleText
            , CardView secondCard
            , View divider
            , FrameLayout secondFrame
            , TextView subtitleText
            , CardView thirdCard
            , View dividerTwo
            , FrameLayout thirdFrame
            , TextView footerText
    ) {
        super(bindingComponent, root, localFieldCount);
        this.firstCard = firstCard;
        this.rootLayout = rootLayout;
        this.headerView = headerView;
        this.firstFrame = firstFrame;
        this.scrollView = scrollView;
        this.titleText = titleText;
        this.secondCard = secondCard;
        this.divider = divider;
        this.secondFrame = secondFrame;
        this.subtitleText = subtitleText;
        this.thirdCard = thirdCard;
        this.dividerTwo = dividerTwo;
        this.thirdFrame = thirdFrame;
        this.footerText = footerText;
    }

    /**
     * Asks ViewDataBinding.bind for the binding of R.layout.fragment_about on root. If the result
     * is not an AboutFragmentBinding, the cast throws ClassCastException.
     */
    @Deprecated
    public static AboutFragmentBinding bindWithComponent(android.view.View root, Object component) {
        return (AboutFragmentBinding) bind(component, root, R.layout.fragment_about);
    }

    /**
     * Preferred entry point. It only supplies the default component, so both routes give the same
     * result for the same root.
     */
    public static AboutFragmentBinding bind(android.view.View root) {
        return bindWithComponent(root, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Abstract: how the model reaches viewModel and the views is decided by the subclass.
     */
    public abstract void setViewModel(AboutViewModel viewModel);
}
