/*
 * Shows a bottom-sheet dialog with English and Arabic choices and hands its logic to a
 * LanguageOptionsPresenter, which reaches the views through this fragment's getters. onCreate sets
 * the dialog style. onCreateDialog inflates and binds the layout, builds the presenter and marks
 * the current language. onStart and then onResume move the sheet between its collapsed and
 * expanded states.
 */
package net.misaren.hit.models.main.language;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.databinding.FragmentLanguageBottomSheetBinding;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.wang.avi.AVLoadingIndicatorView;

import net.misaren.mhit.R;

public class LanguageBottomSheetFragment extends BottomSheetDialogFragment {

    @BindView(R.id.lang_main_content)
    ConstraintLayout langMainContent;
    @BindView(R.id.english_lang_layout)
    LinearLayout englishLang;
    @BindView(R.id.arabic_lang_layout)
    LinearLayout arabicLang;
    @BindView(R.id.language_progress_bar)
    AVLoadingIndicatorView languageProgressBar;

    LanguageOptionsPresenter presenter;

    private BottomSheetBehavior behavior;

    FragmentLanguageBottomSheetBinding binding;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        // The dialog comes from the superclass, so the style set in onCreate applies to it.
        final BottomSheetDialog dialog = (BottomSheetDialog) super.onCreateDialog(savedInstanceState);

        @SuppressLint("InflateParams")
        View contentView = View.inflate(getContext(), R.layout.fragment_language_bottom_sheet, null);

        // Views are bound before the presenter exists, because highlightCurrentLanguage reads the
        // layouts through the getters below.
        ButterKnife.bind(this, contentView);
        dialog.setContentView(contentView);

         binding = FragmentLanguageBottomSheetBinding.bind(contentView);
        // The presenter is built here rather than in onCreate, since it needs the bound views and
        // reads the fragment's activity in its constructor.
        presenter = new LanguageOptionsPresenter(this);
        binding.setViewModel(presenter);

        // The content view has a parent only after setContentView, so this lookup must follow that
        // call.
        behavior = BottomSheetBehavior.from((View) contentView.getParent());

        presenter.highlightCurrentLanguage();

        return dialog;
    }

    public LinearLayout getEnglishLayout() {
        return englishLang;
    }

    public LinearLayout getArabicLayout() {
        return arabicLang;
    }

    public ConstraintLayout getMainContent() {
        return langMainContent;
    }

    public AVLoadingIndicatorView getProgressBar() {
        return languageProgressBar;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NORMAL, R.style.MyDialog);
    }

    @Override
    public void onResume() {
        super.onResume();
        // onStart runs before this and collapses the sheet, so each time the sheet starts it ends
        // up fully expanded.
        if (behavior != null)
            behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
    }

    @Override
    public void onStart() {
        super.onStart();
        if (behavior != null)
            behavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
    }
}
