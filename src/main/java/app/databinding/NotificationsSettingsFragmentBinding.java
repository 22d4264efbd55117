/*
 * Declares the abstract binding type for the notification settings layout. It holds thirty-five
 * view references and a bindable presenter slot that setSettings fills. The subclass constructor
 * must pass the views up in parameter order, and callers read them from public final fields. The
 * static bind methods turn an inflated view into this type through ViewDataBinding's bind with the
 * fragment_notifications_settings layout id, and the one-argument form delegates with the default
 * component.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.wang.avi.AVLoadingIndicatorView;

import net.cachapa.expandablelayout.ExpandableLayout;
import net.misaren.hit.models.main.settings.notification.NotificationSettingsPresenter;
import net.misaren.mhit.R;

/**
 * Abstract base for fragment_notifications_settings. A subclass supplies the views and implements
 * setSettings.
 */
public abstract class NotificationsSettingsFragmentBinding extends ViewDataBinding {

    /**
     * Non-null by contract only. The constructor stores every argument without checking.
     */
    @NonNull
    public final TextView mTitleOne;
    /**
     * The name does not fix which layout element this is; argument position does, so mTitleTwo is
     * the second view the subclass passes.
     */
    @NonNull
    public final TextView mTitleTwo;
    @NonNull
    public final View mDividerOne;
    @NonNull
    public final RecyclerView mRecyclerView;
    /**
     * mIconOne (argument 5) and mIconTwo (argument 26) are the only ImageView parameters, so
     * swapping them still compiles.
     */
    @NonNull
    public final ImageView mIconOne;
    /**
     * mExpandableOne, mExpandableTwo and mExpandableThree sit at arguments 6, 27 and 30.
     */
    @NonNull
    public final ExpandableLayout mExpandableOne;
    /**
     * The check boxes sit at arguments 7, 10, 17, 23 and 28. These slots require
     * AppCompatCheckBox, so a plain platform CheckBox does not compile in them.
     */
    @NonNull
    public final AppCompatCheckBox mCheckOne;
    @NonNull
    public final TextView mTextOne;
    @NonNull
    public final TextView mTextTwo;
    @NonNull
    public final AppCompatCheckBox mCheckTwo;
    @NonNull
    public final View mDividerTwo;
    @NonNull
    public final TextView mTextThree;
    @NonNull
    public final TextView mTextFour;
    @NonNull
    public final TextView mTextFive;
    @NonNull
    public final TextView mTextSix;
    /**
     * mLayoutOne (argument 16) and mLayoutTwo (argument 25) are the two ConstraintLayout fields.
     */
    @NonNull
    public final ConstraintLayout mLayoutOne;
    @NonNull
    public final AppCompatCheckBox mCheckThree;
    /**
     * mCoordinator, mLoadingIndicator and mScrollView each have a type used once in the list, so
     * moving one into another's slot fails to compile. Each would still compile in a plain View
     * slot.
     */
    @NonNull
    public final CoordinatorLayout mCoordinator;
    @NonNull
    public final AVLoadingIndicatorView mLoadingIndicator;
    @NonNull
    public final NestedScrollView mScrollView;
    @NonNull
    public final TextView mTextSeven;
    @NonNull
    public final TextView mTextEight;
    @NonNull
    public final AppCompatCheckBox mCheckFour;
    @NonNull
    public final RecyclerView mRecyclerTwo;
    @NonNull
    public final ConstraintLayout mLayoutTwo;
    @NonNull
    public final ImageView mIconTwo;
    @NonNull
    public final ExpandableLayout mExpandableTwo;
    @NonNull
    public final AppCompatCheckBox mCheckFive;
    @NonNull
    public final TextView mTextNine;
    @NonNull
    public final ExpandableLayout mExpandableThree;
    @NonNull
    public final TextView mTextTen;
    /**
     * Divider fields, at arguments 3, 11 and 32 to 35, are typed View, so any widget compiles
     * there and callers see only the View API without a cast.
     */
    @NonNull
    public final View mDividerThree;
    @NonNull
    public final View mDividerFour;
    @NonNull
    public final View mDividerFive;
    @NonNull
    public final View mDividerSix;

    /**
     * Changed only through setSettings. It can hold null.
     */
    @Bindable
    protected NotificationSettingsPresenter mSettings;

    /**
     * Order is the contract with the subclass and does not follow the numbering in the names:
     * mRecyclerTwo comes well after mRecyclerView. Many parameters share a type, so a swap
     * compiles but exposes the wrong view. There are five AppCompatCheckBox, three
     * ExpandableLayout, twelve TextView and six plain View parameters.
     */
    protected NotificationsSettingsFragmentBinding(
            @NonNull Object bindingComponent,
            @NonNull View root,
            int localFieldCount,
            TextView mTitleOne,
            TextView mTitleTwo,
            View mDividerOne,
            RecyclerView mRecyclerView,
            ImageView mIconOne,
            ExpandableLayout mExpandableOne,
            AppCompatCheckBox mCheckOne,
            TextView mTextOne,
            TextView mTextTwo,
            AppCompatCheckBox mCheckTwo,
            View mDividerTwo,
            TextView mTextThree,
            TextView mTextFour,
            TextView mTextFive,
            TextView mTextSix,
            ConstraintLayout mLayoutOne,
            AppCompatCheckBox mCheckThree,
            CoordinatorLayout mCoordinator,
            AVLoadingIndicatorView mLoadingIndicator,
            NestedScrollView mScrollView,
            TextView mTextSeven,
            TextView mTextEight,
            AppCompatCheckBox mCheckFour,
            RecyclerView mRecyclerTwo,
            ConstraintLayout mLayoutTwo,
            ImageView mIconTwo,
            ExpandableLayout mExpandableTwo,
            AppCompatCheckBox mCheckFive,
            TextView mTextNine,
            ExpandableLayout mExpandableThree,
            TextView mTextTen,
            View mDividerThree,
            View mDividerFour,
            View mDividerFive,
            View mDividerSix
    ) {
        // localFieldCount is the number of observable fields the subclass tracks.
        super(bindingComponent, root, localFieldCount);
        // Every field is final, so each needs exactly one assignment in this constructor and none
        // can be changed later.
        this.mTitleOne = mTitleOne;
        this.mTitleTwo = mTitleTwo;
        this.mDividerOne = mDividerOne;
        this.mRecyclerView = mRecyclerView;
        this.mIconOne = mIconOne;
        this.mExpandableOne = mExpandableOne;
        this.mCheckOne = mCheckOne;
        this.mTextOne = mTextOne;
        this.mTextTwo = mTextTwo;
        this.mCheckTwo = mCheckTwo;
        this.mDividerTwo = mDividerTwo;
        this.mTextThree = mTextThree;
        this.mTextFour = mTextFour;
        this.mTextFive = mTextFive;
        this.mTextSix = mTextSix;
        this.mLayoutOne = mLayoutOne;
        this.mCheckThree = mCheckThree;
        this.mCoordinator = mCoordinator;
        this.mLoadingIndicator = mLoadingIndicator;
        this.mScrollView = mScrollView;
        this.mTextSeven = mTextSeven;
        this.mTextEight = mTextEight;
        this.mCheckFour = mCheckFour;
        // mRecyclerView is argument 4 and mRecyclerTwo argument 24.
        this.mRecyclerTwo = mRecyclerTwo;
        this.mLayoutTwo = mLayoutTwo;
        this.mIconTwo = mIconTwo;
        this.mExpandableTwo = mExpandableTwo;
        this.mCheckFive = mCheckFive;
        this.mTextNine = mTextNine;
        this.mExpandableThree = mExpandableThree;
        this.mTextTen = mTextTen;
        this.mDividerThree = mDividerThree;
        this.mDividerFour = mDividerFour;
        this.mDividerFive = mDividerFive;
        this.mDividerSix = mDividerSix;
    }

    /**
     * Null is accepted, matching the nullable field.
     */
    public abstract void setSettings(@Nullable NotificationSettingsPresenter settings);

    /**
     * The result may be null and component may be null.
     */
    @Nullable
    public @Deprecated static NotificationsSettingsFragmentBinding bind(@NonNull View view, @Nullable Object component) {
        // A null result passes through the cast. A non-null binding of another type throws
        // ClassCastException.
        return (NotificationsSettingsFragmentBinding) bind(component, view, R.layout.fragment_notifications_settings);
    }

    /**
     * Uses the default component, null unless one was registered.
     */
    public static NotificationsSettingsFragmentBinding bind(View view) {
        // Returns the deprecated overload's result unchanged, so it can be null despite having no
        // @Nullable.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
}
