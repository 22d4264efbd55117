/*
 * Presenter set as the home layout's view model. It stores the fragment's activity at construction
 * and builds an ApiProvider.
 */
package net.misaren.hit.models.main.home;

import androidx.fragment.app.FragmentActivity;

import net.misaren.hit.app.AppActionHelper;

public class HomePresenter extends AppActionHelper {

    private FragmentActivity activity;

    public HomePresenter(HomeFragment fragment) {
        activity = fragment.getActivity();

        new ApiProvider();

    }


}
