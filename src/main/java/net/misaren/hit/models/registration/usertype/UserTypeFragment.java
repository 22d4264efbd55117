/*
 * Screen for choosing between a health care provider account and a plain user account.
 * onCreateView inflates the layout, binds the annotated fields with ButterKnife and the same root
 * with data binding, then creates a UserTypePresenter and sets it on the binding as its user type
 * model. The presenter reads and changes the views through the getters here and checks isPaused
 * before it opens a bottom sheet. When the arguments carry the flag
 * IS_FROM_HEALTHCARE_PROVIDR_TYPE_FRAGMENT, the fragment skips the choice and removes itself
 * through navigateToNext.
 */
package net.misaren.hit.models.registration.usertype;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;

import app.databinding.UserTypeBinding;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.wang.avi.AVLoadingIndicatorView;

import net.misaren.mhit.R;

public class UserTypeFragment extends Fragment {

    @BindView(R.id.type_main_content)
    ConstraintLayout typeMainContent;

    @BindView(R.id.user_type_text_view)
    TextView userTypeTextView;

    @BindView(R.id.health_care_provider_image_view)
    ImageView healthCareProviderImageView;

    @BindView(R.id.user_image_view)
    ImageView userImageView;

    @BindView(R.id.user_type_details)
    TextView userTypeDetailsTextView;

    @BindView(R.id.user_type_progress_bar)
    AVLoadingIndicatorView userTypeProgressBar;

    @BindView(R.id.disable_view_user_type_new)
    View disableViewUserType;

    UserTypePresenter presenter;

    View rootView;
    UserTypeBinding binding;
    /**
     * Set in onPause and cleared in onResume; the presenter reads it so that a load finishing
     * while paused does not open the provider-type sheet.
     */
    boolean paused;
    Bundle arguments;

    public View getDisableViewUserType() {
        return disableViewUserType;
    }

    public ImageView getHealthCareProviderImageView() {
        return healthCareProviderImageView;
    }

    public UserTypePresenter getPresenter() {
        return presenter;
    }

    public ConstraintLayout getTypeMainContent() {
        return typeMainContent;
    }

    public ImageView getUserImageView() {
        return userImageView;
    }

    public TextView getUserTypeDetailsTextView() {
        return userTypeDetailsTextView;
    }

    public AVLoadingIndicatorView getUserTypeProgressBar() {
        return userTypeProgressBar;
    }

    public TextView getUserTypeTextView() {
        return userTypeTextView;
    }

    public boolean isPaused() {
        return paused;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_user_type, container, false);
        ButterKnife.bind(this, rootView);

        binding = UserTypeBinding.bind(rootView);
        // The presenter captures getActivity() in its constructor, which is non-null here because
        // onCreateView only runs while the fragment is attached.
        presenter = new UserTypePresenter(this);
        binding.setUserTypeModel(presenter);

        arguments = getArguments();
        // A missing bundle or a missing flag counts as false and the choice screen stays; with the
        // flag set, the removal is committed while the view is still being created.
        if (arguments != null && arguments.getBoolean("IS_FROM_HEALTHCARE_PROVIDR_TYPE_FRAGMENT", false)) {

            String accountTypeId = arguments.getString("accountTypeId");

            presenter.navigateToNext();

        }
        return rootView;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        paused = true;
    }

    @Override
    public void onResume() {
        super.onResume();
        paused = false;

    }
}
