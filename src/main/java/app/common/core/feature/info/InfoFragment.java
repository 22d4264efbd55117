/*
 * Inflates the terms and privacy layout, binds it with a new view model, and, while attached to an
 * activity, shows the back button and sets the title on that activity's action bar.
 */
package app.common.core.feature.info;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import app.databinding.FragmentTermsAndPrivacyBinding;
import app.ui.terms.TermsAndPrivacyViewModel;

import net.misaren.hit.models.main.rootactivity.MainActivity;
import net.misaren.mhit.R;

/**
 * The terms and privacy page, opened from the drawer.
 */
public class InfoFragment extends Fragment {

    View rootView;
    FragmentTermsAndPrivacyBinding binding;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_terms_and_privacy, container, false);
        binding = FragmentTermsAndPrivacyBinding.bind(rootView);
        // Each new view gets a fresh view model, so no view-model state carries over when the view
        // is recreated.
        binding.setViewModel(new TermsAndPrivacyViewModel());
        // The host activity must be a MainActivity, or the cast throws. When the fragment is
        // detached, the toolbar is left unchanged.
        if (getActivity() != null) {
            ((MainActivity) getActivity()).showBackButton(true);
            ((MainActivity) getActivity()).getSupportActionBar().setTitle(getString(R.string.terms_and_privacy));
        }
        return rootView;
    }
}
