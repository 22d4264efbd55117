/*
 * Abstract base for the language bottom sheet. It holds the sheet's layouts, title and progress
 * bar, plus a protected LanguageOptionsPresenter that subclasses set. bind uses the default
 * component through bindInternal, which binds against fragment_language_bottom_sheet and casts the
 * result. The constructor passes the common arguments on and stores each view under its parameter
 * name.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.wang.avi.AVLoadingIndicatorView;

import net.misaren.hit.models.main.language.LanguageOptionsPresenter;
import net.misaren.mhit.R;

public abstract class FragmentLanguageBottomSheetBinding extends ViewDataBinding {
    public final LinearLayout arabicLayout;
    public final LinearLayout englishLayout;
    public final ConstraintLayout languageBottomSheet;
    public final TextView titleText;
    public final LinearLayout languagesLayout;
    public final AVLoadingIndicatorView progressBar;
    /**
     * Protected so the concrete subclass can assign it in setViewModel.
     */
    protected LanguageOptionsPresenter viewModel;

    public static FragmentLanguageBottomSheetBinding bind(View view) {
        return bindInternal(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentLanguageBottomSheetBinding bindInternal(View view, Object component) {
        // Throws ClassCastException at the cast if the layout's binding is not a subclass of this
        // type.
        return (FragmentLanguageBottomSheetBinding) ViewDataBinding.bind(component, view, R.layout.fragment_language_bottom_sheet);
    }

    public abstract void setViewModel(LanguageOptionsPresenter languageOptionsPresenter);

    /**
     * Three parameters share the LinearLayout type, so swapping their arguments still compiles.
     */
    protected FragmentLanguageBottomSheetBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout arabicLayout, LinearLayout englishLayout, ConstraintLayout languageBottomSheet, TextView titleText, LinearLayout languagesLayout, AVLoadingIndicatorView progressBar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.arabicLayout = arabicLayout;
        this.englishLayout = englishLayout;
        this.languageBottomSheet = languageBottomSheet;
        this.titleText = titleText;
        this.languagesLayout = languagesLayout;
        this.progressBar = progressBar;
    }
}
