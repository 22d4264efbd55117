package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.wang.avi.AVLoadingIndicatorView;

import net.misaren.hit.models.main.language.LanguageOptionsPresenter;
import net.misaren.mhit.R;

/**
 * Base binding for the language bottom sheet layout. setViewModel is implemented by the subclass.
 */
public abstract class FragmentLanguageBottomSheetBinding extends ViewDataBinding {
    public final LinearLayout arabicLayout;
    public final LinearLayout englishLayout;
    public final ConstraintLayout languageBottomSheet;
    public final TextView titleText;
    public final LinearLayout languagesLayout;
    public final AVLoadingIndicatorView progressBar;
    protected LanguageOptionsPresenter viewModel;

    public static FragmentLanguageBottomSheetBinding bind(View view) {
        // Binds an inflated view with the default DataBindingComponent.
        return bindInternal(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentLanguageBottomSheetBinding bindInternal(View view, Object obj) {
        // The cast holds only for a view inflated from fragment_language_bottom_sheet.
        return (FragmentLanguageBottomSheetBinding) ViewDataBinding.bind(obj, view, R.layout.fragment_language_bottom_sheet);
    }

    public abstract void setViewModel(LanguageOptionsPresenter languageOptionsPresenter);

    /**
     * Three LinearLayout parameters come in the order arabic, english, languages. A swap compiles
     * but wires the wrong row.
     */
    protected FragmentLanguageBottomSheetBinding(Object obj, View view, int i2, LinearLayout linearLayout, LinearLayout linearLayout2, ConstraintLayout constraintLayout, TextView textView, LinearLayout linearLayout3, AVLoadingIndicatorView aVLoadingIndicatorView) {
        super(obj, view, i2);
        this.arabicLayout = linearLayout;
        this.englishLayout = linearLayout2;
        this.languageBottomSheet = constraintLayout;
        this.titleText = textView;
        this.languagesLayout = linearLayout3;
        this.progressBar = aVLoadingIndicatorView;
    }
}
