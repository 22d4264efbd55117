/*
 * Gives typed access to the views of the registration step's healthcare provider type bottom
 * sheet: two option buttons, a continue button, title and subtitle text, and the layouts that hold
 * them. The views arrive through the protected constructor from an implementing subclass, which
 * also implements setModel to receive the presenter. bind wraps an existing inflated view of this
 * layout with the default binding component.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.misaren.mhit.R;

public abstract class HealthcareProviderTypeBottomSheetBinding extends ViewDataBinding {
    // variables
    protected net.misaren.hit.models.registration.healthcareprovidertype.HealthcareProviderTypePresenter mModel;

    // values
    public final androidx.core.widget.NestedScrollView contentScrollView;
    public final android.widget.Button firstOptionButton;
    public final android.widget.Button secondOptionButton;
    public final android.widget.TextView titleTextView;
    public final android.widget.Button continueButton;
    public final android.widget.TextView subtitleTextView;
    public final android.widget.LinearLayout leftOptionsLayout;
    public final android.widget.LinearLayout rightOptionsLayout;
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    /**
     * Here the parameters and the assignments follow the same order, ending with rootLayout. A
     * subclass must still supply the views in exactly this sequence.
     */
    protected HealthcareProviderTypeBottomSheetBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.core.widget.NestedScrollView contentScrollView
        , android.widget.Button firstOptionButton
        , android.widget.Button secondOptionButton
        , android.widget.TextView titleTextView
        , android.widget.Button continueButton
        , android.widget.TextView subtitleTextView
        , android.widget.LinearLayout leftOptionsLayout
        , android.widget.LinearLayout rightOptionsLayout
        , androidx.constraintlayout.widget.ConstraintLayout rootLayout
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.contentScrollView = contentScrollView;
        this.firstOptionButton = firstOptionButton;
        this.secondOptionButton = secondOptionButton;
        this.titleTextView = titleTextView;
        this.continueButton = continueButton;
        this.subtitleTextView = subtitleTextView;
        this.leftOptionsLayout = leftOptionsLayout;
        this.rightOptionsLayout = rightOptionsLayout;
        this.rootLayout = rootLayout;
    }
    public abstract void setModel(net.misaren.hit.models.registration.healthcareprovidertype.HealthcareProviderTypePresenter Model);

    @Deprecated
    public static HealthcareProviderTypeBottomSheetBinding bindWithComponent(View view, Object component) {
        // Passes the bottom sheet layout id so the view is matched to this layout, then casts the
        // result to this binding type.
        return (HealthcareProviderTypeBottomSheetBinding)bind(component, view, R.layout.fragment_healthcare_provider_type_bottom_sheet);
    }
    public static HealthcareProviderTypeBottomSheetBinding bind(View view) {
        return bindWithComponent(view, DataBindingUtil.getDefaultComponent());
    }

}
