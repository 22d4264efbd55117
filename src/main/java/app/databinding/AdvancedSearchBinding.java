/*
 * Holds direct references to the views of an advanced-search screen: three check boxes, a rating
 * bar, six text inputs (keyword, name, code, phone, from, to), four buttons, two linear layouts, a
 * scroll view, a progress indicator and the root constraint layout. The class is abstract and its
 * constructor protected, so only a subclass can create it. That constructor hands the binding
 * component, root and local field count to ViewDataBinding and then stores each view once. Unlike
 * most of the other bindings here, it offers no static bind helper and no setModel, so the model
 * field is reached only from subclasses or the same package.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class AdvancedSearchBinding extends ViewDataBinding {

    /**
     * Every view field is public and final, so callers read views directly but can never swap one
     * after construction.
     */
    public final androidx.core.widget.NestedScrollView scrollView;

    public final com.wang.avi.AVLoadingIndicatorView progressBar;

    public final android.widget.Button searchButton;

    public final androidx.appcompat.widget.AppCompatEditText nameEditText;

    public final androidx.appcompat.widget.AppCompatEditText codeEditText;

    public final androidx.appcompat.widget.AppCompatCheckBox checkBoxThree;

    public final android.view.View divider;

    public final androidx.appcompat.widget.AppCompatEditText phoneEditText;

    public final androidx.appcompat.widget.AppCompatRatingBar ratingBar;

    public final androidx.appcompat.widget.AppCompatCheckBox checkBoxOne;

    public final android.widget.LinearLayout layoutOne;

    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public final android.widget.Button applyButton;

    public final androidx.appcompat.widget.AppCompatEditText fromEditText;

    public final androidx.appcompat.widget.AppCompatCheckBox checkBoxTwo;

    public final android.widget.LinearLayout layoutTwo;

    public final android.widget.Button clearButton;

    public final android.widget.Button resetButton;

    public final androidx.appcompat.widget.AppCompatEditText keywordEditText;

    public final android.widget.TextView titleText;

    public final androidx.appcompat.widget.AppCompatEditText toEditText;
    /**
     * Protected and non-final, unlike the view fields; nothing in this class assigns it, so it
     * stays null until code with access sets it.
     */
    protected net.misaren.hit.models.main.searchresult.advancedsearch.AdvancedSearchActions model;

    /**
     * Views are matched by position, not by name, and the parameter order differs from the field
     * order. Six parameters share the AppCompatEditText type, so passing two of them swapped
     * compiles silently and stores, for example, the view meant for toEditText in fromEditText.
     */
    protected AdvancedSearchBinding(Object _bindingComponent, View _root, int _localFieldCount
            , androidx.core.widget.NestedScrollView scrollView
            , com.wang.avi.AVLoadingIndicatorView progressBar
            , android.widget.Button searchButton
            , androidx.appcompat.widget.AppCompatEditText nameEditText
            , androidx.appcompat.widget.AppCompatEditText codeEditText
            , android.view.View divider
            , androidx.appcompat.widget.AppCompatEditText phoneEditText
            , androidx.appcompat.widget.AppCompatCheckBox checkBoxOne
            , androidx.appcompat.widget.AppCompatRatingBar ratingBar
            , android.widget.Button applyButton
            , androidx.appcompat.widget.AppCompatCheckBox checkBoxTwo
            , android.widget.TextView titleText
            , android.widget.LinearLayout layoutOne
            , android.widget.LinearLayout layoutTwo
            , androidx.appcompat.widget.AppCompatCheckBox checkBoxThree
            , androidx.constraintlayout.widget.ConstraintLayout rootLayout
            , android.widget.Button clearButton
            , android.widget.Button resetButton
            , androidx.appcompat.widget.AppCompatEditText fromEditText
            , androidx.appcompat.widget.AppCompatEditText keywordEditText
            , androidx.appcompat.widget.AppCompatEditText toEditText
    ) {
        // ViewDataBinding must be initialised before any field is assigned, and Java requires the
        // super call first anyway. Each final field must then be set exactly once below, or the
        // class will not compile.
        super(_bindingComponent, _root, _localFieldCount);
        this.scrollView = scrollView;
        this.progressBar = progressBar;
        this.searchButton = searchButton;
        this.nameEditText = nameEditText;
        this.codeEditText = codeEditText;
        this.divider = divider;
        this.phoneEditText = phoneEditText;
        this.checkBoxOne = checkBoxOne;
        this.ratingBar = ratingBar;
        this.applyButton = applyButton;
        this.checkBoxTwo = checkBoxTwo;
        this.titleText = titleText;
        this.layoutOne = layoutOne;
        this.layoutTwo = layoutTwo;
        this.checkBoxThree = checkBoxThree;
        this.rootLayout = rootLayout;
        this.clearButton = clearButton;
        this.resetButton = resetButton;
        this.fromEditText = fromEditText;
        this.keywordEditText = keywordEditText;
        this.toEditText = toEditText;
    }
}
