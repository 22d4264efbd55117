/*
 * Shows an advanced-search screen with two lists of selectable specifications, one for business
 * and one for individual, alongside text, rating and checkbox filters. onCreateView binds the
 * layout's views to fields through ButterKnife, binds the same root again through a data-binding
 * object, and sets a SearchPresenter built around this fragment as that object's view model. The
 * presenter reads the fragment's arguments before the two lists are set up. Each list gets its own
 * SpecificationAdapter, which shares the fragment's list by reference and reports checkbox taps
 * back here. The fragment then passes each tap to the presenter, tagged with that list's type.
 */
package net.misaren.hit.models.main.search;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatRatingBar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.wang.avi.AVLoadingIndicatorView;

import java.util.ArrayList;
import java.util.List;

import app.databinding.SearchFragmentBinding;

import net.cachapa.expandablelayout.ExpandableLayout;
import net.misaren.hit.models.main.home.HomeFragment;
import net.misaren.hit.models.main.rootactivity.MainActivity;
import net.misaren.hit.utility.AppConstants;
import net.misaren.mhit.R;

/**
 * Implements SpecificationListener so that both adapters can report taps to this one fragment,
 * which tells the lists apart by the type string each adapter passes.
 */
public class SearchFragment extends Fragment implements SpecificationAdapter.SpecificationListener{
    @BindView(R.id.advance_search_radio_group)
    RadioGroup advanceSearchRadioGroup;
    @BindView(R.id.advance_search_business_button)
    RadioButton advanceSearchBusinessButton;
    @BindView(R.id.advance_search_individual_button)
    RadioButton advanceSearchIndividualButton;
    @BindView(R.id.advance_search_expand_icon)
    AppCompatImageView advanceSearchExpandIcon;
    @BindView(R.id.business_specification_search_expand_icon)
    AppCompatImageView businessSpecificationSearchExpandIcon;
    @BindView(R.id.business_specification_search_card_expandable_layout)
    ExpandableLayout businessSpecificationSearchCardExpandableLayout;
    @BindView(R.id.business_specification_search_recycler_view)
    RecyclerView businessSpecificationSearchRecyclerView;
    @BindView(R.id.individual_specification_search_expand_icon)
    AppCompatImageView individualSpecificationSearchExpandIcon;
    @BindView(R.id.individual_specification_search_card_expandable_layout)
    ExpandableLayout individualSpecificationSearchCardExpandableLayout;
    @BindView(R.id.individual_specification_search_recycler_view)
    RecyclerView individualSpecificationSearchRecyclerView;
    @BindView(R.id.type_edit_text)
    AppCompatEditText typeEditText;
    @BindView(R.id.speciality_edit_text)
    AppCompatEditText specialityEditText;
    @BindView(R.id.country_edit_text)
    AppCompatEditText countryEditText;
    @BindView(R.id.city_edit_text)
    AppCompatEditText cityEditText;
    @BindView(R.id.service_edit_text)
    AppCompatEditText serviceEditText;
    @BindView(R.id.evaluation_edit_text)
    AppCompatEditText evaluationEditText;
    @BindView(R.id.hcp_rating_bar)
    AppCompatRatingBar hcpRatingBar;
    @BindView(R.id.mail_check_box)
    AppCompatCheckBox mailCheckBox;
    @BindView(R.id.female_check_box)
    AppCompatCheckBox femaleCheckBox;
    @BindView(R.id.is_looking_for_job_check_box)
    AppCompatCheckBox isLookingForJopCheckBox;

    @BindView(R.id.search_main_container)
    CoordinatorLayout searchMainContainer;

    @BindView(R.id.search_progress_bar)
    AVLoadingIndicatorView searchProgressBar;

    @BindView(R.id.disable_view_search)
    View disableViewSearch;

    /**
     * Recreated on every onCreateView and handed to the adapters by reference, so the adapters'
     * addSpecifications and clearItems change these same list objects.
     */
    List<Specification> businessSpecifications;
    List<Specification> individualSpecifications;

    /**
     * Taken from the hosting activity in onAttach; it stays null if no view with that id is found
     * there.
     */
    DrawerLayout drawerLayout;

    SpecificationAdapter businessAdapter;
    SpecificationAdapter individualAdapter;

    SearchPresenter presenter;

    // The root view of fragment_search
    View rootView;

    /**
     * The second binding of the same root view; it is what lets layout expressions reach the
     * presenter set through setSearchViewModel.
     */
    SearchFragmentBinding binding;

    /**
     * These accessors return the ButterKnife-bound views, which are null until onCreateView has
     * run ButterKnife.bind.
     */
    public RadioButton getAdvanceSearchBusinessButton() {
        return advanceSearchBusinessButton;
    }

    public RadioButton getAdvanceSearchIndividualButton() {
        return advanceSearchIndividualButton;
    }

    public RadioGroup getAdvanceSearchRadioGroup() {
        return advanceSearchRadioGroup;
    }

    public ExpandableLayout getBusinessSpecificationSearchCardExpandableLayout() {
        return businessSpecificationSearchCardExpandableLayout;
    }

    public AppCompatImageView getBusinessSpecificationSearchExpandIcon() {
        return businessSpecificationSearchExpandIcon;
    }

    public AppCompatEditText getCityEditText() {
        return cityEditText;
    }

    public AppCompatEditText getCountryEditText() {
        return countryEditText;
    }

    public View getDisableViewSearch() {
        return disableViewSearch;
    }

    public AppCompatEditText getEvaluationEditText() {
        return evaluationEditText;
    }

    public AppCompatCheckBox getFemaleCheckBox() {
        return femaleCheckBox;
    }

    public AppCompatRatingBar getHcpRatingBar() {
        return hcpRatingBar;
    }

    public ExpandableLayout getIndividualSpecificationSearchCardExpandableLayout() {
        return individualSpecificationSearchCardExpandableLayout;
    }

    public AppCompatImageView getIndividualSpecificationSearchExpandIcon() {
        return individualSpecificationSearchExpandIcon;
    }

    public AppCompatCheckBox getIsLookingForJobCheckBox() {
        return isLookingForJopCheckBox;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast means the host must be a MainActivity; any other host throws ClassCastException
        // here.
        this.drawerLayout = ((MainActivity)context).findViewById(R.id.drawer_layout);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState){
        rootView = inflater.inflate(R.layout.fragment_search, parent, false);
        // This must come before setupBusinessRecyclerView and setupIndividualRecyclerView, since
        // both use RecyclerView fields that this call fills.
        ButterKnife.bind(this, rootView);
        binding = SearchFragmentBinding.bind(rootView);

        presenter = new SearchPresenter(this);
        binding.setSearchViewModel(presenter);
        // getArguments may be null when the fragment was created without a Bundle, so restoreState
        // receives whatever is there, null included.
        presenter.restoreState(this.getArguments());

        // Fresh lists mean a recreated view starts with empty adapters, whatever the previous view
        // showed.
        businessSpecifications = new ArrayList<>();
        individualSpecifications = new ArrayList<>();

        // Runs only when arguments exist and hold IS_FROM_HOME as true; a missing key falls back
        // to false and skips the block.
        if(getArguments() != null && getArguments().getBoolean("IS_FROM_HOME", false)){
            ((MainActivity)getActivity()).getMainToolbar().setTitle(getString(R.string.action_bar_title));
            presenter.onFragmentRefresh(new HomeFragment());
        }

        // Called after the lists are created, because each adapter keeps the list reference it is
        // given and would otherwise hold null.
        setupBusinessRecyclerView();
        setupIndividualRecyclerView();

        return rootView;
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume(){
        super.onResume();
    }

    public AppCompatCheckBox getMailCheckBox() {
        return mailCheckBox;
    }

    public CoordinatorLayout getSearchMainContainer() {
        return searchMainContainer;
    }

    public AVLoadingIndicatorView getSearchProgressBar() {
        return searchProgressBar;
    }

    public AppCompatEditText getServiceEditText() {
        return serviceEditText;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Acts only when the fragment becomes visible; hiding it leaves the overlay as it is. The
        // getActivity check covers calls that arrive before the fragment is attached.
        if (isVisibleToUser) {
            if(getActivity() != null){
                ((MainActivity)getActivity()).getOverlayView().setVisibility(View.GONE);
            }
        }
    }

    public AppCompatEditText getSpecialityEditText() {
        return specialityEditText;
    }

    public AppCompatEditText getTypeEditText() {
        return typeEditText;
    }

    /**
     * Does nothing when onAttach found no drawer layout.
     */
    public void unlockDrawer(){
        if(drawerLayout != null){
            drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
        }
    }

    /**
     * Needs onCreateView to have run first; before that, businessAdapter is null.
     */
    public void clearBusinessSelections(){
        businessAdapter.clearSelections();
    }

    public void clearIndividualSelections(){
        individualAdapter.clearSelections();
    }

    @Override
    public void onSpecificationClicked(Specification specification, int index, String type) {
        presenter.updateSpecificationSelection(specification, index, type);
    }

    /**
     * Each RecyclerView gets its own LinearLayoutManager, because a layout manager cannot be
     * attached to two RecyclerViews at once.
     */
    public void setupBusinessRecyclerView() {
        // Set the layout manager to LinearLayoutManager
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        // Bind the layout manager to the RecyclerView
        businessSpecificationSearchRecyclerView.setLayoutManager(linearLayoutManager);
        // Instantiate the adapter
        businessAdapter = new SpecificationAdapter(businessSpecifications, AppConstants.BUSINESS_SPECIFICATION_TYPE);
        // Without this, taps in the business list would reach no listener.
        businessAdapter.setListener(this);
        // Bind the adapter with the RecyclerView
        businessSpecificationSearchRecyclerView.setAdapter(businessAdapter);
    }

    public void setupIndividualRecyclerView() {
        // Set the layout manager to LinearLayoutManager
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        // Bind the layout manager to the RecyclerView
        individualSpecificationSearchRecyclerView.setLayoutManager(linearLayoutManager);
        // Instantiate the adapter
        individualAdapter = new SpecificationAdapter(individualSpecifications, AppConstants.INDIVIDUAL_SPECIFICATION_TYPE);
        individualAdapter.setListener(this);
        // Bind the adapter with the RecyclerView
        individualSpecificationSearchRecyclerView.setAdapter(individualAdapter);
    }
}
