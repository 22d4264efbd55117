/*
 * Shows the about screen inside MainActivity, with an AboutViewModel bound to the inflated layout
 * through data binding. While the fragment is visible, the navigation drawer stays locked closed.
 * onAttach and onResume lock it and onPause unlocks it, so other screens get a usable drawer back.
 * onCreateView also turns on the activity's back button and sets the toolbar title.
 */
package app.ui.about;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;

import app.databinding.AboutFragmentBinding;

import net.misaren.hit.models.main.rootactivity.MainActivity;
import net.misaren.mhit.R;

public class AboutFragment extends Fragment {

    View rootView;
    AboutFragmentBinding presenter;
    DrawerLayout drawerLayout;
    AboutViewModel adapter;


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast requires the host to be MainActivity; any other host throws ClassCastException.
        // The drawer is looked up once here and reused by onPause and onResume.
        drawerLayout = ((MainActivity) context).findViewById(R.id.drawer_layout);
        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_about, container, false);

        ButterKnife.bind(this, rootView);
        presenter = app.databinding.AboutFragmentBinding.bind(rootView);
        adapter = new AboutViewModel(this);
        presenter.setViewModel(adapter);
        ((MainActivity) getActivity()).showBackButton(true);
        ((MainActivity) getActivity()).getSupportActionBar().setTitle(getString(R.string.about_health_in_touch));

        return rootView;
    }


    @Override
    public void onPause() {
        super.onPause();
        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
    }

    @Override
    public void onResume() {
        super.onResume();
        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        // While this screen is resumed, the window resizes around the soft keyboard.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }
}
