/*
 * Connects the search screen layout to a SearchPresenter by routing taps and check-box changes on
 * its views to presenter methods. The public constructor has mapBindings fill a 51-slot view
 * array. The private constructor passes most of those views to the superclass, keeps four
 * LinearLayouts itself, and creates 23 callbacks numbered 1 to 23, of which 19, 20 and 21 are
 * CheckedChangeListeners. It then calls invalidateAll, and the resulting bit 0x2 makes the next
 * executeBindings attach each callback to its view. At event time, onItemClick or onItemChecked
 * switches on the callback's number and calls the matching method on the presenter held at that
 * moment, skipping the call while none is set.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import net.misaren.hit.models.main.search.SearchPresenter;

import app.databinding.callback.CheckedChangeListener;
import app.databinding.callback.ClickListener;

/**
 * Implementing both handler interfaces lets the ClickListener and CheckedChangeListener objects
 * built with this instance forward events into onItemClick and onItemChecked with their number.
 */
public class SearchFragmentBindingImpl extends SearchFragmentBinding implements ClickListener.ClickHandler, CheckedChangeListener.CheckedChangeHandler {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slot 0 holds the root, and slots 1 to 23 are views with no entry here. The ids below fill
     * slots 24 to 50, so the array needs 51 slots.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(net.misaren.mhit.R.id.general_search_card, 24);
        sViewsWithIds.put(net.misaren.mhit.R.id.first_two_fab, 25);
        sViewsWithIds.put(net.misaren.mhit.R.id.all_healthcare_providers_fab, 26);
        sViewsWithIds.put(net.misaren.mhit.R.id.all_healthcare_providers_text, 27);
        sViewsWithIds.put(net.misaren.mhit.R.id.nearby_healthcare_providers_fab, 28);
        sViewsWithIds.put(net.misaren.mhit.R.id.nearby_healthcare_providers_text, 29);
        sViewsWithIds.put(net.misaren.mhit.R.id.business_healthcare_providers_fab, 30);
        sViewsWithIds.put(net.misaren.mhit.R.id.business_healthcare_providers_text, 31);
        sViewsWithIds.put(net.misaren.mhit.R.id.individual_healthcare_providers_fab, 32);
        sViewsWithIds.put(net.misaren.mhit.R.id.individual_healthcare_providers_text, 33);
        sViewsWithIds.put(net.misaren.mhit.R.id.text_search_icon, 34);
        sViewsWithIds.put(net.misaren.mhit.R.id.business_specification_search_text, 35);
        sViewsWithIds.put(net.misaren.mhit.R.id.business_specification_search_expand_icon, 36);
        sViewsWithIds.put(net.misaren.mhit.R.id.business_specification_search_card_expandable_layout, 37);
        sViewsWithIds.put(net.misaren.mhit.R.id.business_specification_search_recycler_view, 38);
        sViewsWithIds.put(net.misaren.mhit.R.id.search_business_specification_search_button, 39);
        sViewsWithIds.put(net.misaren.mhit.R.id.individual_specification_search_text, 40);
        sViewsWithIds.put(net.misaren.mhit.R.id.individual_specification_search_expand_icon, 41);
        sViewsWithIds.put(net.misaren.mhit.R.id.individual_specification_search_card_expandable_layout, 42);
        sViewsWithIds.put(net.misaren.mhit.R.id.individual_specification_search_recycler_view, 43);
        sViewsWithIds.put(net.misaren.mhit.R.id.search_individual_specification_search_button, 44);
        sViewsWithIds.put(net.misaren.mhit.R.id.advance_search_text, 45);
        sViewsWithIds.put(net.misaren.mhit.R.id.advance_search_expand_icon, 46);
        // Slot 47 reaches the superclass as a RadioGroup, while the two RadioButtons in slots 11
        // and 12 get their own click callbacks.
        sViewsWithIds.put(net.misaren.mhit.R.id.advance_search_radio_group, 47);
        sViewsWithIds.put(net.misaren.mhit.R.id.hcp_rating_bar, 48);
        // Slots 49 and 50 are passed on as a plain View and an AVLoadingIndicatorView; nothing in
        // this class attaches a listener to them.
        sViewsWithIds.put(net.misaren.mhit.R.id.disable_view_search, 49);
        sViewsWithIds.put(net.misaren.mhit.R.id.search_progress_bar, 50);
    }
    // bit 0x1: search view model changed, bit 0x2: full rebind
    private long mDirtyFlags = -1L;
    /**
     * The four LinearLayouts in slots 1 to 4 are held here rather than in the superclass, and
     * executeBindings gives them callbacks 1 to 4.
     */
    private final LinearLayout layoutOne;
    private final LinearLayout layoutTwo;
    private final LinearLayout layoutThree;
    private final LinearLayout layoutFour;
    /**
     * Each callback is created once in the constructor with the number its field name carries.
     * Click callbacks are handled in onItemClick and check-change callbacks in onItemChecked.
     */
    private final View.OnClickListener mCallback8;
    private final View.OnClickListener mCallback4;
    private final View.OnClickListener mCallback16;
    private final View.OnClickListener mCallback12;
    /**
     * The three OnCheckedChangeListener fields carry numbers 20, 21 and 19. executeBindings gives
     * 20 to checkOne, 21 to checkTwo and 19 to checkThree.
     */
    private final CompoundButton.OnCheckedChangeListener mCallback20;
    private final View.OnClickListener mCallback9;
    private final View.OnClickListener mCallback17;
    private final View.OnClickListener mCallback5;
    private final CompoundButton.OnCheckedChangeListener mCallback21;
    private final View.OnClickListener mCallback13;
    private final View.OnClickListener mCallback1;
    private final View.OnClickListener mCallback18;
    private final View.OnClickListener mCallback14;
    private final View.OnClickListener mCallback6;
    private final View.OnClickListener mCallback22;
    private final View.OnClickListener mCallback10;
    private final View.OnClickListener mCallback2;
    private final CompoundButton.OnCheckedChangeListener mCallback19;
    private final View.OnClickListener mCallback7;
    private final View.OnClickListener mCallback15;
    private final View.OnClickListener mCallback3;
    private final View.OnClickListener mCallback11;
    private final View.OnClickListener mCallback23;

    public SearchFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 51 must stay above the highest slot used, 50, so an id placed at slot 51 would need a
        // larger count.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 51, sIncludes, sViewsWithIds));
    }

    @Override
    public void setSearchViewModel(SearchPresenter SearchViewModel) {
        // Stored outside the lock. From then on every callback calls this presenter, because each
        // one reads the field when its event arrives.
        this.searchViewModel = SearchViewModel;
        synchronized(this) {
            // No step in executeBindings reads bit 0x1. A new presenter therefore changes no view
            // and only marks a pass as pending.
            mDirtyFlags |= 0x1L;
        }
        // Notifies observers of property id 1, then schedules a rebind.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public final void onItemClick(int sourceId , View callbackArg_0) {
        // Each case number is the number of a ClickListener, and the view it comes from is set in
        // executeBindings, as noted per case below.
        switch(sourceId) {
            // Case 1 is reached from layoutOne through mCallback1.
            case 1: {
                // localize variables for thread safety
                // searchViewModel
                SearchPresenter searchViewModel = this.searchViewModel;
                // searchViewModel != null
                boolean searchViewModelJavaLangObjectNull = false;
                searchViewModelJavaLangObjectNull = (searchViewModel) != (null);
                if (searchViewModelJavaLangObjectNull) {
                    searchViewModel.openAllResults();
                }
                break;
            }
            // Case 2 is reached from layoutTwo through mCallback2.
            case 2: {
                // localize variables for thread safety
                // searchViewModel
                SearchPresenter searchViewModel = this.searchViewModel;
                // searchViewModel != null
                boolean searchViewModelJavaLangObjectNull = false;
                searchViewModelJavaLangObjectNull = (searchViewModel) != (null);
                if (searchViewModelJavaLangObjectNull) {
                    searchViewModel.searchNearby();
                }
                break;
            }
            // Case 3 is reached from layoutThree through mCallback3.
            case 3: {
                // localize variables for thread safety
                // searchViewModel
                SearchPresenter searchViewModel = this.searchViewModel;
                // searchViewModel != null
                boolean searchViewModelJavaLangObjectNull = false;
                searchViewModelJavaLangObjectNull = (searchViewModel) != (null);
                if (searchViewModelJavaLangObjectNull) {
                    searchViewModel.showBusinessDialog();
                }
                break;
            }
            // Case 4 is reached from layoutFour through mCallback4.
            case 4: {
                // localize variables for thread safety
                // searchViewModel
                SearchPresenter searchViewModel = this.searchViewModel;
                // searchViewModel != null
                boolean searchViewModelJavaLangObjectNull = false;
                searchViewModelJavaLangObjectNull = (searchViewModel) != (null);
                if (searchViewModelJavaLangObjectNull) {
                    searchViewModel.showIndividualDialog();
                }
                break;
            }
            // Case 5 is reached from cardFive through mCallback5. Case 8 calls the same
            // openTextSearch from cardThree, so two views lead to one action.
            case 5: {
                // localize variables for thread safety
                // searchViewModel
                SearchPresenter searchViewModel = this.searchViewModel;
                // searchViewModel != null
                boolean searchViewModelJavaLangObjectNull = false;
                searchViewModelJavaLangObjectNull = (searchViewModel) != (null);
                if (searchViewModelJavaLangObjectNull) {
                    searchViewModel.openTextSearch();
                }
                break;
            }
            // Case 6 is reached from cardTwo through mCallback6.
            case 6: {
                // localize variables for thread safety
                // searchViewModel
                SearchPresenter searchViewModel = this.searchViewModel;
                // searchViewModel != null
                boolean searchViewModelJavaLangObjectNull = false;
                searchViewModelJavaLangObjectNull = (searchViewModel) != (null);
                if (searchViewModelJavaLangObjectNull) {
                    searchViewModel.toggleBusinessSection();
                }
                break;
            }
            // Case 7 is reached from labelNine through mCallback7.
            case 7: {
                // localize variables for thread safety
                // searchViewModel
                SearchPresenter searchViewModel = this.searchViewModel;
                // searchViewModel != null
                boolean searchViewModelJavaLangObjectNull = false;
                searchViewModelJavaLangObjectNull = (searchViewModel) != (null);
                if (searchViewModelJavaLangObjectNull) {
                    searchViewModel.clearBusinessSelections();
                }
                break;
            }
            // Case 8 is reached from cardThree through mCallback8 and repeats what case 5 does.
            case 8: {
                // localize variables for thread safety
                // searchViewModel
                SearchPresenter searchViewModel = this.searchViewModel;
                // searchViewModel != null
                boolean searchViewModelJavaLangObjectNull = false;
                searchViewModelJavaLangObjectNull = (searchViewModel) != (null);
                if (searchViewModelJavaLangObjectNull) {
                    searchViewModel.openTextSearch();
                }
                break;
            }
            // Case 9 is reached from labelTen through mCallback9.
            case 9: {
                // localize variables for thread safety
                // searchViewModel
                SearchPresenter searchViewModel = this.searchViewModel;
                // searchViewModel != null
                boolean searchViewModelJavaLangObjectNull = false;
                searchViewModelJavaLangObjectNull = (searchViewModel) != (null);
                if (searchViewModelJavaLangObjectNull) {
                    searchViewModel.clearIndividualSelections();
                }
                break;
            }
            // Case 10 is reached from cardOne through mCallback10, so toggling the individual
            // section hangs on cardOne while the business toggle hangs on cardTwo.
            case 10: {
                // localize variables for thread safety
                // searchViewModel
                SearchPresenter searchViewModel = this.searchViewModel;
                // searchViewModel != null
                boolean searchViewModelJavaLangObjectNull = false;
                searchViewModelJavaLangObjectNull = (searchViewModel) != (null);
                if (searchViewModelJavaLangObjectNull) {
                    searchViewModel.toggleIndividualSection();
                }
                break;
            }
            // Case 11 is reached from radioOne through mCallback11.
            case 11: {
                // localize variables for thread safety
                // searchViewModel
                SearchPresenter searchViewModel = this.searchViewModel;
                // searchViewModel != null
                boolean searchViewModelJavaLangObjectNull = false;
                searchViewModelJavaLangObjectNull = (searchViewModel) != (null);
                if (searchViewModelJavaLangObjectNull) {
                    searchViewModel.selectBusiness();
                }
                break;
            }
            // Case 12 is reached from radioTwo through mCallback12.
            case 12: {
                // localize variables for thread safety
                // searchViewModel
                SearchPresenter searchViewModel = this.searchViewModel;
                // searchViewModel != null
                boolean searchViewModelJavaLangObjectNull = false;
                searchViewModelJavaLangObjectNull = (searchViewModel) != (null);
                if (searchViewModelJavaLangObjectNull) {
                    searchViewModel.selectIndividual();
                }
                break;
            }
            // Case 13 is reached from inputFour through mCallback13.
            case 13: {
                // localize variables for thread safety
                // searchViewModel
                SearchPresenter searchViewModel = this.searchViewModel;
                // searchViewModel != null
                boolean searchViewModelJavaLangObjectNull = false;
                searchViewModelJavaLangObjectNull = (searchViewModel) != (null);
                if (searchViewModelJavaLangObjectNull) {
                    searchViewModel.loadServices();
                }
                break;
            }
            // Case 14 is reached from inputSix through mCallback14.
            case 14: {
                // localize variables for thread safety
                // searchViewModel
                SearchPresenter searchViewModel = this.searchViewModel;
                // searchViewModel != null
                boolean searchViewModelJavaLangObjectNull = false;
                searchViewModelJavaLangObjectNull = (searchViewModel) != (null);
                if (searchViewModelJavaLangObjectNull) {
                    searchViewModel.loadSubSpecifications();
                }
                break;
            }
            // Case 15 is reached from inputTwo through mCallback15.
            case 15: {
                // localize variables for thread safety
                // searchViewModel
                SearchPresenter searchViewModel = this.searchViewModel;
                // searchViewModel != null
                boolean searchViewModelJavaLangObjectNull = false;
                searchViewModelJavaLangObjectNull = (searchViewModel) != (null);
                if (searchViewModelJavaLangObjectNull) {
                    searchViewModel.loadCountries();
                }
                break;
            }
            // Case 16 is reached from inputOne through mCallback16.
            case 16: {
                // localize variables for thread safety
                // searchViewModel
                SearchPresenter searchViewModel = this.searchViewModel;
                // searchViewModel != null
                boolean searchViewModelJavaLangObjectNull = false;
                searchViewModelJavaLangObjectNull = (searchViewModel) != (null);
                if (searchViewModelJavaLangObjectNull) {
                    searchViewModel.loadCities();
                }
                break;
            }
            // Case 17 is reached from inputFive through mCallback17.
            case 17: {
                // localize variables for thread safety
                // searchViewModel
                SearchPresenter searchViewModel = this.searchViewModel;
                // searchViewModel != null
                boolean searchViewModelJavaLangObjectNull = false;
                searchViewModelJavaLangObjectNull = (searchViewModel) != (null);
                if (searchViewModelJavaLangObjectNull) {
                    searchViewModel.onSpecificationClick();
                }
                break;
            }
            // Case 18 is reached from inputThree through mCallback18.
            case 18: {
                // localize variables for thread safety
                // searchViewModel
                SearchPresenter searchViewModel = this.searchViewModel;
                // searchViewModel != null
                boolean searchViewModelJavaLangObjectNull = false;
                searchViewModelJavaLangObjectNull = (searchViewModel) != (null);
                if (searchViewModelJavaLangObjectNull) {
                    searchViewModel.onEvaluationClick();
                }
                break;
            }
            // Case 22 is reached from labelEight through mCallback22. The numbers 19 to 21 are not
            // handled here because they belong to check-change callbacks.
            case 22: {
                // localize variables for thread safety
                // searchViewModel
                SearchPresenter searchViewModel = this.searchViewModel;
                // searchViewModel != null
                boolean searchViewModelJavaLangObjectNull = false;
                searchViewModelJavaLangObjectNull = (searchViewModel) != (null);
                if (searchViewModelJavaLangObjectNull) {
                    searchViewModel.resetFilters();
                }
                break;
            }
            // Case 23 is reached from labelEleven through mCallback23 and is the highest number in
            // use.
            case 23: {
                // localize variables for thread safety
                // searchViewModel
                SearchPresenter searchViewModel = this.searchViewModel;
                // searchViewModel != null
                boolean searchViewModelJavaLangObjectNull = false;
                searchViewModelJavaLangObjectNull = (searchViewModel) != (null);
                if (searchViewModelJavaLangObjectNull) {
                    searchViewModel.openSearchResults();
                }
                break;
            }
            // Numbers with no case, such as 19 to 21 or any above 23, do nothing.
            default:
                break;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Either bit, 0x1 or 0x2, stays pending until executeBindings zeroes the field.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment replaces a pending 0x1, and the next pass then reattaches every
                // callback.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    private SearchFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means no observable fields, matching onFieldChange returning false. Arguments are
        // cast from slots in the superclass constructor's parameter order rather than slot order;
        // for example, slot 11 comes first as a RadioButton and slot 13 last as an
        // AppCompatEditText. Changing a view's type in the layout means changing the matching cast
        // here.
        super(bindingComponent, root, 0
            , (android.widget.RadioButton) bindings[11]
            , (androidx.cardview.widget.CardView) bindings[10]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[46]
            , (android.widget.RadioButton) bindings[12]
            , (android.widget.RadioGroup) bindings[47]
            , (android.widget.TextView) bindings[45]
            , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[26]
            , (android.widget.TextView) bindings[27]
            , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[30]
            , (android.widget.TextView) bindings[31]
            , (androidx.cardview.widget.CardView) bindings[6]
            , (net.cachapa.expandablelayout.ExpandableLayout) bindings[37]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[36]
            , (androidx.recyclerview.widget.RecyclerView) bindings[38]
            , (android.widget.TextView) bindings[35]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[16]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[15]
            , (android.view.View) bindings[49]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[18]
            , (androidx.appcompat.widget.AppCompatCheckBox) bindings[20]
            , (android.widget.LinearLayout) bindings[25]
            , (androidx.cardview.widget.CardView) bindings[24]
            , (androidx.appcompat.widget.AppCompatRatingBar) bindings[48]
            , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[32]
            , (android.widget.TextView) bindings[33]
            , (androidx.cardview.widget.CardView) bindings[8]
            , (net.cachapa.expandablelayout.ExpandableLayout) bindings[42]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[41]
            , (androidx.recyclerview.widget.RecyclerView) bindings[43]
            , (android.widget.TextView) bindings[40]
            , (androidx.appcompat.widget.AppCompatCheckBox) bindings[21]
            , (androidx.appcompat.widget.AppCompatCheckBox) bindings[19]
            , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[28]
            , (android.widget.TextView) bindings[29]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[39]
            , (android.widget.TextView) bindings[44]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0]
            , (com.wang.avi.AVLoadingIndicatorView) bindings[50]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[17]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[14]
            , (androidx.cardview.widget.CardView) bindings[5]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[34]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[13]
            );
        // Resets the tag to null on each view that executeBindings later gives a callback, and on
        // coordinatorOne.
        this.radioOne.setTag(null);
        this.cardOne.setTag(null);
        this.radioTwo.setTag(null);
        this.cardTwo.setTag(null);
        this.inputOne.setTag(null);
        this.inputTwo.setTag(null);
        this.inputThree.setTag(null);
        this.checkOne.setTag(null);
        this.cardThree.setTag(null);
        this.checkTwo.setTag(null);
        this.checkThree.setTag(null);
        // Slots 1 to 4 are cast here because these four views are fields of this class rather than
        // of the superclass.
        this.layoutOne = (android.widget.LinearLayout) bindings[1];
        this.layoutOne.setTag(null);
        this.layoutTwo = (android.widget.LinearLayout) bindings[2];
        this.layoutTwo.setTag(null);
        this.layoutThree = (android.widget.LinearLayout) bindings[3];
        this.layoutThree.setTag(null);
        this.layoutFour = (android.widget.LinearLayout) bindings[4];
        this.layoutFour.setTag(null);
        this.labelEight.setTag(null);
        this.labelNine.setTag(null);
        this.labelTen.setTag(null);
        this.labelEleven.setTag(null);
        this.coordinatorOne.setTag(null);
        this.inputFive.setTag(null);
        this.inputSix.setTag(null);
        this.cardFive.setTag(null);
        this.inputFour.setTag(null);
        // Stores this binding on the root view so it can later be looked up from that view.
        this.setRootTag(root);
        // listeners
        mCallback8 = new ClickListener(this, 8);
        // The number given to each listener is the case it reaches. For example, mCallback8
        // arrives in onItemClick as 8 and calls openTextSearch.
        mCallback4 = new ClickListener(this, 4);
        mCallback16 = new ClickListener(this, 16);
        mCallback12 = new ClickListener(this, 12);
        // CheckedChangeListener callbacks 20, 21 and 19 go to onItemChecked instead of
        // onItemClick, along with the new checked state.
        mCallback20 = new CheckedChangeListener(this, 20);
        mCallback9 = new ClickListener(this, 9);
        mCallback17 = new ClickListener(this, 17);
        mCallback5 = new ClickListener(this, 5);
        mCallback21 = new CheckedChangeListener(this, 21);
        mCallback13 = new ClickListener(this, 13);
        mCallback1 = new ClickListener(this, 1);
        mCallback18 = new ClickListener(this, 18);
        mCallback14 = new ClickListener(this, 14);
        mCallback6 = new ClickListener(this, 6);
        mCallback22 = new ClickListener(this, 22);
        mCallback10 = new ClickListener(this, 10);
        mCallback2 = new ClickListener(this, 2);
        mCallback19 = new CheckedChangeListener(this, 19);
        mCallback7 = new ClickListener(this, 7);
        mCallback15 = new ClickListener(this, 15);
        mCallback3 = new ClickListener(this, 3);
        mCallback11 = new ClickListener(this, 11);
        mCallback23 = new ClickListener(this, 23);
        // Comes last, so every callback field is set before the rebind that attaches them. It also
        // turns the all-ones initial flags into 0x2.
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns false for every id, so the presenter is only set through setSearchViewModel.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no field change is ever reported as handled.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and cleared under the lock, so bits set during binding wait for
            // the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // listeners are only attached on a full rebind
        if ((dirtyFlags & 0x2L) != 0) {
            // Each line pairs a view with a callback number, and following that number into
            // onItemClick gives the action. For example, radioOne goes to 11 and selectBusiness,
            // and cardOne goes to 10 and toggleIndividualSection.
            this.radioOne.setOnClickListener(mCallback11);
            this.cardOne.setOnClickListener(mCallback10);
            this.radioTwo.setOnClickListener(mCallback12);
            this.cardTwo.setOnClickListener(mCallback6);
            this.inputOne.setOnClickListener(mCallback16);
            this.inputTwo.setOnClickListener(mCallback15);
            this.inputThree.setOnClickListener(mCallback18);
            // setListeners installs the check-change callback. The null third argument means no
            // two-way binding listener is added, so checkOne reports changes only through callback
            // 20.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.checkOne, mCallback20, null);
            this.cardThree.setOnClickListener(mCallback8);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.checkTwo, mCallback21, null);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.checkThree, mCallback19, null);
            // The four LinearLayouts kept by this class take callbacks 1 to 4, the first four
            // cases in onItemClick.
            this.layoutOne.setOnClickListener(mCallback1);
            this.layoutTwo.setOnClickListener(mCallback2);
            this.layoutThree.setOnClickListener(mCallback3);
            this.layoutFour.setOnClickListener(mCallback4);
            // The four labels take 22, 7, 9 and 23, which reset filters, clear business and
            // individual selections, and open the search results.
            this.labelEight.setOnClickListener(mCallback22);
            this.labelNine.setOnClickListener(mCallback7);
            this.labelTen.setOnClickListener(mCallback9);
            this.labelEleven.setOnClickListener(mCallback23);
            // inputFive, inputSix and inputFour take 17, 14 and 13, which lead to
            // onSpecificationClick, loadSubSpecifications and loadServices.
            this.inputFive.setOnClickListener(mCallback17);
            this.inputSix.setOnClickListener(mCallback14);
            this.cardFive.setOnClickListener(mCallback5);
            this.inputFour.setOnClickListener(mCallback13);
        }
    }

    /**
     * callbackArg_1 is the new checked state and is passed straight to the presenter. Unlike
     * onItemClick, the presenter is read once before the switch, for every case.
     */
    @Override
    public final void onItemChecked(int sourceId , CompoundButton callbackArg_0, boolean callbackArg_1) {
        // localize variables for thread safety
        // searchViewModel
        SearchPresenter searchViewModel = this.searchViewModel;
        // searchViewModel != null
        boolean searchViewModelJavaLangObjectNull = false;
        // Following executeBindings, checkThree sends 19, checkOne sends 20 and checkTwo sends 21.
        switch(sourceId) {
            case 19: {
                searchViewModelJavaLangObjectNull = (searchViewModel) != (null);
                if (searchViewModelJavaLangObjectNull) {
                    searchViewModel.setMaleChecked(callbackArg_1);
                }
                break;
            }
            case 20: {
                searchViewModelJavaLangObjectNull = (searchViewModel) != (null);
                if (searchViewModelJavaLangObjectNull) {
                    searchViewModel.setFemaleChecked(callbackArg_1);
                }
                break;
            }
            case 21: {
                searchViewModelJavaLangObjectNull = (searchViewModel) != (null);
                if (searchViewModelJavaLangObjectNull) {
                    searchViewModel.setLookingForJob(callbackArg_1);
                }
                break;
            }
            // Numbers other than 19 to 21 do nothing here.
            default:
                break;
        }
    }
}
