/*
 * Builds the advanced-profile screen. It inflates the layout, binds the two tile containers
 * through ButterKnife and the data-binding class, and passes a new AdvanceProfilePresenter to the
 * binding as its advanceProfile variable. The arguments bundle is kept in a field because the
 * presenter reads it whenever it opens a section. Profiles that are not business profiles have the
 * departments and products tiles hidden.
 */
package net.misaren.hit.models.main.profile.advanceProfile;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.databinding.AdvanceProfileBinding;

import net.misaren.hit.models.main.rootactivity.MainActivity;
import net.misaren.mhit.R;

public class AdvanceProfileFragment extends Fragment {

    @BindView(R.id.advance_profile_products)
    ConstraintLayout advanceProfileProducts;

    @BindView(R.id.advance_profile_departments)
    ConstraintLayout advanceProfileDepartments;

    Bundle arguments;

    AdvanceProfileBinding binding;
    AdvanceProfilePresenter presenter;

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_advance_profile, container, false);
        ButterKnife.bind(this, view);
        binding = AdvanceProfileBinding.bindView(view);
        // The presenter stores getActivity() in its constructor, so it has to be built here, once
        // the fragment is attached to MainActivity.
        presenter = new AdvanceProfilePresenter(this);
        binding.setAdvanceProfile(presenter);

        // The presenter's show methods read this field when they run and hand the same bundle to
        // each section they open.
        arguments = getArguments();
        ((MainActivity) getActivity()).showBackButton(true);

        // Departments and products only apply to business profiles
        if (!arguments.getBoolean("IS_BUSINESS")) {
            // Bundle.getBoolean returns false when the key is missing, so a bundle without
            // IS_BUSINESS hides these tiles too.
            advanceProfileDepartments.setVisibility(View.GONE);
            advanceProfileProducts.setVisibility(View.GONE);
        }

        return view;
    }
}
