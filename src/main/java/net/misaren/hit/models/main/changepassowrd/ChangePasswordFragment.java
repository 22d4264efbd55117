package net.misaren.hit.models.main.changepassowrd;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import app.databinding.ChangePasswordBinding;

import net.misaren.hit.models.main.rootactivity.MainActivity;
import net.misaren.mhit.R;

/**
 * Change-password screen, opened from the settings and from the toolbar menu. Its views come
 * from the layout's data binding; ChangePasswordPresenter validates and sends the change.
 */
public class ChangePasswordFragment extends Fragment {

    View rootView;
    ChangePasswordBinding binding;
    ChangePasswordPresenter presenter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_change_password, container, false);
        binding = ChangePasswordBinding.bind(rootView);
        presenter = new ChangePasswordPresenter(this);
        binding.setViewModel(presenter);
        if (getActivity() != null) {
            ((MainActivity) getActivity()).showBackButton(true);
            ((MainActivity) getActivity()).getMainToolbar().setTitle(getString(R.string.change_password));
        }
        return rootView;
    }

    public ChangePasswordBinding getBinding() {
        return binding;
    }
}
