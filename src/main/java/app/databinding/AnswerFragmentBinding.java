/*
 * Declares the abstract binding type for the answer layout. It holds forty-five view references
 * and a bindable presenter slot that setAnswer fills. The subclass constructor must pass the views
 * up in parameter order, and each view lands in a public final field fixed for the binding's life.
 * Both static bind methods turn an already inflated view into this type through ViewDataBinding's
 * bind with the fragment_answer layout id. The one-argument form delegates to the two-argument one
 * with the default component.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.flexbox.FlexboxLayout;
import com.wang.avi.AVLoadingIndicatorView;

import de.hdodenhof.circleimageview.CircleImageView;

import net.misaren.hit.models.main.questionandanswer.answer.AnswerPresenter;
import net.misaren.mhit.R;

/**
 * Abstract base for fragment_answer. A subclass passes in the views and implements setAnswer, and
 * callers reach views through these public final fields.
 */
public abstract class AnswerFragmentBinding extends ViewDataBinding {

    /**
     * Non-null only by contract: the constructor stores every argument without checking. A
     * subclass passing null breaks callers that rely on the annotation.
     */
    @NonNull
    public final ImageView mAvatarImage;
    /**
     * A field's name does not tell which layout element it holds; argument position does, so
     * mSubmitButton is whatever view the subclass passes second.
     */
    @NonNull
    public final Button mSubmitButton;
    @NonNull
    public final TextView mTitleText;
    /**
     * mAvatarImage and mImageOne through mImageSix make seven ImageView-typed fields, at view
     * arguments 1, 4, 6, 12, 16, 19 and 25, and any two of them can be swapped without a compile
     * error.
     */
    @NonNull
    public final ImageView mImageOne;
    @NonNull
    public final TextView mTextOne;
    @NonNull
    public final ImageView mImageTwo;
    @NonNull
    public final TextView mTextTwo;
    @NonNull
    public final TextView mTextThree;
    @NonNull
    public final TextView mTextFour;
    @NonNull
    public final TextView mTextFive;
    /**
     * mTagsLayout (argument 11) and mFlexLayout (argument 37) share the FlexboxLayout type, so
     * swapping them goes unnoticed by the compiler.
     */
    @NonNull
    public final FlexboxLayout mTagsLayout;
    @NonNull
    public final ImageView mImageThree;
    @NonNull
    public final TextView mTextSix;
    @NonNull
    public final TextView mTextSeven;
    @NonNull
    public final TextView mTextEight;
    @NonNull
    public final ImageView mImageFour;
    @NonNull
    public final TextView mTextNine;
    @NonNull
    public final TextView mTextTen;
    @NonNull
    public final ImageView mImageFive;
    /**
     * Typed CircleImageView, so a plain ImageView does not compile in this slot. Because
     * CircleImageView extends ImageView, this view would still compile in any ImageView slot.
     */
    @NonNull
    public final CircleImageView mCircleAvatar;
    @NonNull
    public final TextView mTextEleven;
    @NonNull
    public final TextView mTextTwelve;
    @NonNull
    public final TextView mTextThirteen;
    @NonNull
    public final TextView mTextFourteen;
    @NonNull
    public final ImageView mImageSix;
    /**
     * mHeaderLayout, mFooterLayout and mBottomLayout are the three ConstraintLayout fields, at
     * arguments 26, 34 and 38.
     */
    @NonNull
    public final ConstraintLayout mHeaderLayout;
    @NonNull
    public final LinearLayout mContentLayout;
    @NonNull
    public final EditText mInputEdit;
    @NonNull
    public final NestedScrollView mScrollView;
    @NonNull
    public final AVLoadingIndicatorView mLoadingIndicator;
    @NonNull
    public final SwipeRefreshLayout mRefreshLayout;
    @NonNull
    public final RecyclerView mRecyclerView;
    @NonNull
    public final TextView mTextFifteen;
    @NonNull
    public final ConstraintLayout mFooterLayout;
    /**
     * mDividerTop, mDividerBottom, mSpacerView and mBottomSpacer are typed View, so any widget
     * compiles in their slots and callers get only the View API without a cast.
     */
    @NonNull
    public final View mDividerTop;
    @NonNull
    public final View mDividerBottom;
    @NonNull
    public final FlexboxLayout mFlexLayout;
    @NonNull
    public final ConstraintLayout mBottomLayout;
    /**
     * mContentLayout (argument 27) and mBottomContent (argument 39) are the two LinearLayout
     * fields.
     */
    @NonNull
    public final LinearLayout mBottomContent;
    @NonNull
    public final RelativeLayout mRelativeLayout;
    @NonNull
    public final FrameLayout mFrameLayout;
    /**
     * AppCompatImageView extends ImageView, so this view would also compile in an ImageView slot,
     * but a plain ImageView cannot be passed here.
     */
    @NonNull
    public final AppCompatImageView mAppImage;
    @NonNull
    public final View mSpacerView;
    @NonNull
    public final CardView mCardView;
    @NonNull
    public final View mBottomSpacer;

    @Bindable
    protected AnswerPresenter mAnswer;

    /**
     * Parameter order is the contract with the subclass. There are sixteen TextView and six
     * ImageView parameters, so swapping two of one type still compiles but exposes the wrong view
     * under a field name.
     */
    protected AnswerFragmentBinding(
            @NonNull Object bindingComponent,
            @NonNull View root,
            int localFieldCount,
            ImageView mAvatarImage,
            Button mSubmitButton,
            TextView mTitleText,
            ImageView mImageOne,
            TextView mTextOne,
            ImageView mImageTwo,
            TextView mTextTwo,
            TextView mTextThree,
            TextView mTextFour,
            TextView mTextFive,
            FlexboxLayout mTagsLayout,
            ImageView mImageThree,
            TextView mTextSix,
            TextView mTextSeven,
            TextView mTextEight,
            ImageView mImageFour,
            TextView mTextNine,
            TextView mTextTen,
            ImageView mImageFive,
            CircleImageView mCircleAvatar,
            TextView mTextEleven,
            TextView mTextTwelve,
            TextView mTextThirteen,
            TextView mTextFourteen,
            ImageView mImageSix,
            ConstraintLayout mHeaderLayout,
            LinearLayout mContentLayout,
            EditText mInputEdit,
            NestedScrollView mScrollView,
            AVLoadingIndicatorView mLoadingIndicator,
            SwipeRefreshLayout mRefreshLayout,
            RecyclerView mRecyclerView,
            TextView mTextFifteen,
            ConstraintLayout mFooterLayout,
            View mDividerTop,
            View mDividerBottom,
            FlexboxLayout mFlexLayout,
            ConstraintLayout mBottomLayout,
            LinearLayout mBottomContent,
            RelativeLayout mRelativeLayout,
            FrameLayout mFrameLayout,
            AppCompatImageView mAppImage,
            View mSpacerView,
            CardView mCardView,
            View mBottomSpacer
    ) {
        // The base constructor runs first. localFieldCount is the number of observable fields the
        // subclass tracks.
        super(bindingComponent, root, localFieldCount);
        // Every field is final, so each gets exactly one assignment here and none can change
        // afterwards; dropping any of these lines fails compilation.
        this.mAvatarImage = mAvatarImage;
        this.mSubmitButton = mSubmitButton;
        this.mTitleText = mTitleText;
        this.mImageOne = mImageOne;
        this.mTextOne = mTextOne;
        this.mImageTwo = mImageTwo;
        this.mTextTwo = mTextTwo;
        this.mTextThree = mTextThree;
        this.mTextFour = mTextFour;
        this.mTextFive = mTextFive;
        this.mTagsLayout = mTagsLayout;
        this.mImageThree = mImageThree;
        this.mTextSix = mTextSix;
        this.mTextSeven = mTextSeven;
        this.mTextEight = mTextEight;
        this.mImageFour = mImageFour;
        this.mTextNine = mTextNine;
        this.mTextTen = mTextTen;
        this.mImageFive = mImageFive;
        this.mCircleAvatar = mCircleAvatar;
        this.mTextEleven = mTextEleven;
        this.mTextTwelve = mTextTwelve;
        this.mTextThirteen = mTextThirteen;
        this.mTextFourteen = mTextFourteen;
        this.mImageSix = mImageSix;
        this.mHeaderLayout = mHeaderLayout;
        this.mContentLayout = mContentLayout;
        this.mInputEdit = mInputEdit;
        this.mScrollView = mScrollView;
        this.mLoadingIndicator = mLoadingIndicator;
        this.mRefreshLayout = mRefreshLayout;
        this.mRecyclerView = mRecyclerView;
        this.mTextFifteen = mTextFifteen;
        this.mFooterLayout = mFooterLayout;
        this.mDividerTop = mDividerTop;
        this.mDividerBottom = mDividerBottom;
        this.mFlexLayout = mFlexLayout;
        this.mBottomLayout = mBottomLayout;
        this.mBottomContent = mBottomContent;
        this.mRelativeLayout = mRelativeLayout;
        this.mFrameLayout = mFrameLayout;
        this.mAppImage = mAppImage;
        this.mSpacerView = mSpacerView;
        this.mCardView = mCardView;
        this.mBottomSpacer = mBottomSpacer;
    }

    /**
     * Null is accepted, matching the nullable field.
     */
    public abstract void setAnswer(@Nullable AnswerPresenter answer);

    /**
     * The result may be null and component may be null. The layout id fixes which layout this
     * binding belongs to.
     */
    @Nullable
    public @Deprecated static AnswerFragmentBinding bind(@NonNull View view, @Nullable Object component) {
        // A null result passes through the cast unchanged. A non-null binding of another type
        // would throw ClassCastException here.
        return (AnswerFragmentBinding) bind(component, view, R.layout.fragment_answer);
    }

    /**
     * Passes the process-wide default component, which is null unless one was registered with
     * DataBindingUtil.
     */
    public static AnswerFragmentBinding bind(View view) {
        // Returns the deprecated overload's result as is, so the result can be null even though
        // this method carries no @Nullable.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
}
