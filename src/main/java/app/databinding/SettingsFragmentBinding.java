/*
 * Abstract binding for the settings screen layout, bound to a SettingPresenter. It exposes
 * seventeen final view references: text views, AppCompat icons, the coordinator and a notification
 * Switch. A subclass supplies them through the protected constructor and implements setViewModel.
 * bind(root) casts the binding that ViewDataBinding.bind finds for R.layout.fragment_setting,
 * using the default component.
 */
package app.databinding;

import android.view.View;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.misaren.hit.models.main.settings.rootfragment.SettingPresenter;
import net.misaren.mhit.R;

public abstract class SettingsFragmentBinding extends ViewDataBinding {

    public final TextView titleText;

    public final AppCompatImageView firstIcon;

    public final AppCompatImageView secondIcon;

    public final TextView valueText1;

    public final TextView valueText2;

    public final AppCompatImageView thirdIcon;

    public final AppCompatImageView fourthIcon;

    public final TextView labelText;

    public final CoordinatorLayout coordinatorLayout;

    public final TextView label2;

    public final AppCompatImageView icon5;

    public final AppCompatImageView icon6;

    public final TextView text3;

    public final TextView text4;

    public final AppCompatImageView icon7;

    public final TextView text5;

    /**
     * The only Switch in the layout, so it is the one view here that holds a checked state.
     */
    public final Switch notificationSwitch;

    /**
     * Presenter for this layout, null until assigned.
     */
    protected SettingPresenter viewModel;

    /**
     * Seventeen parameters, many sharing TextView or AppCompatImageView types. Reordering any
     * same-typed pair compiles cleanly yet binds each field to the other's view, so argument order
     * must match the field list.
     */
    protected SettingsFragmentBinding(Object bindingComponent, android.view.View root, int localFieldCount
            , TextView titleText
            , AppCompatImageView firstIcon
            , AppCompatImageView secondIcon
            , TextView valueText1
            , TextView valueText2
            , AppCompatImageView thirdIcon
            , AppCompatImageView fourthIcon
            , TextView labelText
            , CoordinatorLayout coordinatorLayout
            , TextView label2
            , AppCompatImageView icon5
            , AppCompatImageView icon6
            , TextView text3
            , TextView text4
            , AppCompatImageView icon7
            , TextView text5
            , Switch notificationSwitch
    ) {
        super(bindingComponent, root, localFieldCount);
        this.titleText = titleText;
        this.firstIcon = firstIcon;
        this.secondIcon = secondIcon;
        this.valueText1 = valueText1;
        this.valueText2 = valueText2;
        this.thirdIcon = thirdIcon;
        this.fourthIcon = fourthIcon;
        this.labelText = labelText;
        this.coordinatorLayout = coordinatorLayout;
        this.label2 = label2;
        this.icon5 = icon5;
        this.icon6 = icon6;
        this.text3 = text3;
        this.text4 = text4;
        this.icon7 = icon7;
        this.text5 = text5;
        this.notificationSwitch = notificationSwitch;
    }

    /**
     * Casts whatever binding fragment_setting yields on root. A root of another layout throws
     * ClassCastException.
     */
    @Deprecated
    public static SettingsFragmentBinding bindWithComponent(android.view.View root, Object component) {
        return (SettingsFragmentBinding) bind(component, root, R.layout.fragment_setting);
    }

    /**
     * Delegates with DataBindingUtil's default component.
     */
    public static SettingsFragmentBinding bind(android.view.View root) {
        return bindWithComponent(root, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Abstract: the subclass decides how the presenter reaches the views.
     */
    public abstract void setViewModel(SettingPresenter viewModel);
}
