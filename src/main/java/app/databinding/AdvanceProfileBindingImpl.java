/*
 * Binds the advance-profile screen: a CoordinatorLayout root and seventeen clickable
 * ConstraintLayouts, each followed by an icon, title, details and add view. The constructor has
 * mapBindings fill an 86-slot array, hands the views to the superclass, clears their tags and
 * builds seventeen ClickListener objects with ids 1 to 17. The first executeBindings attaches
 * those listeners, and a click returns through onItemClick, which switches on the id and calls the
 * matching presenter method. The presenter is read only at click time, and the synchronized
 * dirty-flag word records what still has to be bound.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import net.misaren.hit.models.main.profile.advanceProfile.AdvanceProfilePresenter;
import net.misaren.mhit.R;

/**
 * Acts as the ClickHandler for its own listeners, so a click on any of the seventeen layouts ends
 * in onItemClick of this object.
 */
public class AdvanceProfileBindingImpl extends AdvanceProfileBinding implements app.databinding.callback.ClickListener.ClickHandler {

    /**
     * Null because this layout includes no other binding layouts, so mapBindings has nothing to
     * expand.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps a view's resource id to its slot in the bindings array, for the views that mapBindings
     * locates by id.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 18 to 85 hold four views (icon, title, details, add) for each of seventeen groups:
        // 17 × 4 = 68 views, and 18 + 68 = 86, the array size passed to mapBindings. Slots 0 to 17
        // have no id entry here; they are the root and the seventeen ConstraintLayouts.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.advance_profile_licences_icon, 18);
        sViewsWithIds.put(R.id.advance_profile_licences_title, 19);
        sViewsWithIds.put(R.id.advance_profile_licences_details, 20);
        sViewsWithIds.put(R.id.advance_profile_licences_add, 21);
        sViewsWithIds.put(R.id.advance_profile_experiences_icon, 22);
        sViewsWithIds.put(R.id.advance_profile_experiences_title, 23);
        sViewsWithIds.put(R.id.advance_profile_experiences_details, 24);
        sViewsWithIds.put(R.id.advance_profile_experiences_add, 25);
        sViewsWithIds.put(R.id.advance_profile_educations_icon, 26);
        sViewsWithIds.put(R.id.advance_profile_educations_title, 27);
        sViewsWithIds.put(R.id.advance_profile_educations_details, 28);
        sViewsWithIds.put(R.id.advance_profile_educations_add, 29);
        sViewsWithIds.put(R.id.advance_profile_certificates_icon, 30);
        sViewsWithIds.put(R.id.advance_profile_certificates_title, 31);
        sViewsWithIds.put(R.id.advance_profile_certificates_details, 32);
        sViewsWithIds.put(R.id.advance_profile_certificates_add, 33);
        sViewsWithIds.put(R.id.advance_profile_projects_icon, 34);
        sViewsWithIds.put(R.id.advance_profile_projects_title, 35);
        sViewsWithIds.put(R.id.advance_profile_projects_details, 36);
        sViewsWithIds.put(R.id.advance_profile_projects_add, 37);
        sViewsWithIds.put(R.id.advance_profile_courses_icon, 38);
        sViewsWithIds.put(R.id.advance_profile_courses_title, 39);
        sViewsWithIds.put(R.id.advance_profile_courses_details, 40);
        sViewsWithIds.put(R.id.advance_profile_courses_add, 41);
        sViewsWithIds.put(R.id.advance_profile_skills_icon, 42);
        sViewsWithIds.put(R.id.advance_profile_skills_title, 43);
        sViewsWithIds.put(R.id.advance_profile_skills_details, 44);
        sViewsWithIds.put(R.id.advance_profile_skills_add, 45);
        sViewsWithIds.put(R.id.advance_profile_language_skills_icon, 46);
        sViewsWithIds.put(R.id.advance_profile_language_skills_title, 47);
        sViewsWithIds.put(R.id.advance_profile_language_skills_details, 48);
        sViewsWithIds.put(R.id.advance_profile_language_skills_add, 49);
        sViewsWithIds.put(R.id.advance_profile_volunteering_icon, 50);
        sViewsWithIds.put(R.id.advance_profile_volunteering_title, 51);
        sViewsWithIds.put(R.id.advance_profile_volunteering_details, 52);
        sViewsWithIds.put(R.id.advance_profile_volunteering_add, 53);
        sViewsWithIds.put(R.id.advance_profile_awards_icon, 54);
        sViewsWithIds.put(R.id.advance_profile_awards_title, 55);
        sViewsWithIds.put(R.id.advance_profile_awards_details, 56);
        sViewsWithIds.put(R.id.advance_profile_awards_add, 57);
        sViewsWithIds.put(R.id.advance_profile_products_icon, 58);
        sViewsWithIds.put(R.id.advance_profile_products_title, 59);
        sViewsWithIds.put(R.id.advance_profile_products_details, 60);
        sViewsWithIds.put(R.id.advance_profile_products_add, 61);
        sViewsWithIds.put(R.id.advance_profile_departments_icon, 62);
        sViewsWithIds.put(R.id.advance_profile_departments_title, 63);
        sViewsWithIds.put(R.id.advance_profile_departments_details, 64);
        sViewsWithIds.put(R.id.advance_profile_departments_add, 65);
        sViewsWithIds.put(R.id.advance_profile_patents_icon, 66);
        sViewsWithIds.put(R.id.advance_profile_patents_title, 67);
        sViewsWithIds.put(R.id.advance_profile_patents_details, 68);
        sViewsWithIds.put(R.id.advance_profile_patents_add, 69);
        sViewsWithIds.put(R.id.advance_profile_recommendation_icon, 70);
        sViewsWithIds.put(R.id.advance_profile_recommendation_title, 71);
        sViewsWithIds.put(R.id.advance_profile_recommendation_details, 72);
        sViewsWithIds.put(R.id.advance_profile_recommendation_add, 73);
        sViewsWithIds.put(R.id.advance_profile_images_icon, 74);
        sViewsWithIds.put(R.id.advance_profile_images_title, 75);
        sViewsWithIds.put(R.id.advance_profile_images_details, 76);
        sViewsWithIds.put(R.id.advance_profile_images_add, 77);
        sViewsWithIds.put(R.id.advance_profile_video_icon, 78);
        sViewsWithIds.put(R.id.advance_profile_video_title, 79);
        sViewsWithIds.put(R.id.advance_profile_video_details, 80);
        sViewsWithIds.put(R.id.advance_profile_video_add, 81);
        // The lectures group takes the last four slots, 82 to 85, so 85 is the highest index and
        // the array needs 86 entries.
        sViewsWithIds.put(R.id.advance_profile_lectures_icon, 82);
        sViewsWithIds.put(R.id.advance_profile_lectures_title, 83);
        sViewsWithIds.put(R.id.advance_profile_lectures_details, 84);
        sViewsWithIds.put(R.id.advance_profile_lectures_add, 85);
    }
    // views
    @NonNull
    private final androidx.coordinatorlayout.widget.CoordinatorLayout rootLayout;
    // variables
    @Nullable
    private final View.OnClickListener mCallback16;
    /**
     * The seventeen listener fields are final and assigned once in the constructor; the number in
     * each name is the id it was built with, which selects the case in onItemClick.
     */
    @Nullable
    private final View.OnClickListener mCallback4;
    @Nullable
    private final View.OnClickListener mCallback8;
    @Nullable
    private final View.OnClickListener mCallback5;
    @Nullable
    private final View.OnClickListener mCallback9;
    @Nullable
    private final View.OnClickListener mCallback14;
    @Nullable
    private final View.OnClickListener mCallback2;
    @Nullable
    private final View.OnClickListener mCallback3;
    @Nullable
    private final View.OnClickListener mCallback15;
    @Nullable
    private final View.OnClickListener mCallback7;
    @Nullable
    private final View.OnClickListener mCallback12;
    @Nullable
    private final View.OnClickListener mCallback13;
    @Nullable
    private final View.OnClickListener mCallback1;
    @Nullable
    private final View.OnClickListener mCallback17;
    @Nullable
    private final View.OnClickListener mCallback10;
    @Nullable
    private final View.OnClickListener mCallback6;
    @Nullable
    private final View.OnClickListener mCallback11;

    /**
     * Entry point used on inflation: mapBindings walks root and returns the 86-entry array, with
     * the root in slot 0 and slots 1 to 17 filled from the layout itself.
     */
    public AdvanceProfileBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 86, sIncludes, sViewsWithIds));
    }
    /**
     * The 0 passed to super is the number of observed local fields; there are none, which is why
     * onFieldChange has nothing to handle. Views are passed in the superclass's parameter order,
     * not slot order, so each cast's index is what ties a superclass field to a view.
     */
    private AdvanceProfileBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[10]
            , (android.widget.ImageView) bindings[57]
            , (android.widget.TextView) bindings[56]
            , (android.widget.ImageView) bindings[54]
            , (android.widget.TextView) bindings[55]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (android.widget.ImageView) bindings[33]
            , (android.widget.TextView) bindings[32]
            , (android.widget.ImageView) bindings[30]
            , (android.widget.TextView) bindings[31]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (android.widget.ImageView) bindings[41]
            , (android.widget.TextView) bindings[40]
            , (android.widget.ImageView) bindings[38]
            , (android.widget.TextView) bindings[39]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[12]
            , (android.widget.ImageView) bindings[65]
            , (android.widget.TextView) bindings[64]
            , (android.widget.ImageView) bindings[62]
            , (android.widget.TextView) bindings[63]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (android.widget.ImageView) bindings[29]
            , (android.widget.TextView) bindings[28]
            , (android.widget.ImageView) bindings[26]
            , (android.widget.TextView) bindings[27]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (android.widget.ImageView) bindings[25]
            , (android.widget.TextView) bindings[24]
            , (android.widget.ImageView) bindings[22]
            , (android.widget.TextView) bindings[23]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[15]
            , (android.widget.ImageView) bindings[77]
            , (android.widget.TextView) bindings[76]
            , (android.widget.ImageView) bindings[74]
            , (android.widget.TextView) bindings[75]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
            , (android.widget.ImageView) bindings[49]
            , (android.widget.TextView) bindings[48]
            , (android.widget.ImageView) bindings[46]
            , (android.widget.TextView) bindings[47]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[17]
            , (android.widget.ImageView) bindings[85]
            , (android.widget.TextView) bindings[84]
            , (android.widget.ImageView) bindings[82]
            , (android.widget.TextView) bindings[83]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (android.widget.ImageView) bindings[21]
            , (android.widget.TextView) bindings[20]
            , (android.widget.ImageView) bindings[18]
            , (android.widget.TextView) bindings[19]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[13]
            , (android.widget.ImageView) bindings[69]
            , (android.widget.TextView) bindings[68]
            , (android.widget.ImageView) bindings[66]
            , (android.widget.TextView) bindings[67]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[11]
            , (android.widget.ImageView) bindings[61]
            , (android.widget.TextView) bindings[60]
            , (android.widget.ImageView) bindings[58]
            , (android.widget.TextView) bindings[59]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (android.widget.ImageView) bindings[37]
            , (android.widget.TextView) bindings[36]
            , (android.widget.ImageView) bindings[34]
            , (android.widget.TextView) bindings[35]
            , (android.widget.ImageView) bindings[73]
            , (android.widget.TextView) bindings[72]
            , (android.widget.ImageView) bindings[70]
            , (android.widget.TextView) bindings[71]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            , (android.widget.ImageView) bindings[45]
            , (android.widget.TextView) bindings[44]
            , (android.widget.ImageView) bindings[42]
            , (android.widget.TextView) bindings[43]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[16]
            , (android.widget.ImageView) bindings[81]
            , (android.widget.TextView) bindings[80]
            , (android.widget.ImageView) bindings[78]
            , (android.widget.TextView) bindings[79]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
            , (android.widget.ImageView) bindings[53]
            , (android.widget.TextView) bindings[52]
            , (android.widget.ImageView) bindings[50]
            , (android.widget.TextView) bindings[51]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[14]
            );
        // Clears the tag of each bound ConstraintLayout once mapBindings has read the tree, so the
        // views no longer carry the markers used for mapping.
        this.layout1.setTag(null);
        this.layout10.setTag(null);
        this.layout11.setTag(null);
        this.layout12.setTag(null);
        this.layout13.setTag(null);
        this.layout14.setTag(null);
        this.layout15.setTag(null);
        this.layout16.setTag(null);
        this.layout2.setTag(null);
        this.layout3.setTag(null);
        this.layout4.setTag(null);
        this.layout5.setTag(null);
        this.layout6.setTag(null);
        this.layout7.setTag(null);
        this.layout8.setTag(null);
        this.layout9.setTag(null);
        // rootLayout is the only view this class holds itself; slot 0 is the root view that was
        // passed to mapBindings.
        this.rootLayout = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.layout17.setTag(null);
        // Stores this binding on the root view, so the binding can later be looked up from that
        // view.
        setRootTag(root);
        // listeners
        mCallback16 = new app.databinding.callback.ClickListener(this, 16);
        // Each listener pairs this handler with an id from 1 to 17, the same ids onItemClick
        // switches on; the objects are created once and reused on every rebind.
        mCallback4 = new app.databinding.callback.ClickListener(this, 4);
        mCallback8 = new app.databinding.callback.ClickListener(this, 8);
        mCallback5 = new app.databinding.callback.ClickListener(this, 5);
        mCallback9 = new app.databinding.callback.ClickListener(this, 9);
        mCallback14 = new app.databinding.callback.ClickListener(this, 14);
        mCallback2 = new app.databinding.callback.ClickListener(this, 2);
        mCallback3 = new app.databinding.callback.ClickListener(this, 3);
        mCallback15 = new app.databinding.callback.ClickListener(this, 15);
        mCallback7 = new app.databinding.callback.ClickListener(this, 7);
        mCallback12 = new app.databinding.callback.ClickListener(this, 12);
        mCallback13 = new app.databinding.callback.ClickListener(this, 13);
        mCallback1 = new app.databinding.callback.ClickListener(this, 1);
        mCallback17 = new app.databinding.callback.ClickListener(this, 17);
        mCallback10 = new app.databinding.callback.ClickListener(this, 10);
        mCallback6 = new app.databinding.callback.ClickListener(this, 6);
        mCallback11 = new app.databinding.callback.ClickListener(this, 11);
        // Runs after all listener fields are assigned, since the rebind it requests is what
        // attaches them to the layouts.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the flags with 0x2, the bit that makes executeBindings reattach all
                // seventeen listeners.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Any set bit means a rebind is still owed; the read shares the lock with every writer of
        // mDirtyFlags.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setAdvanceProfile(@Nullable AdvanceProfilePresenter AdvanceProfile) {
        // onItemClick reads this field on each click, so a new presenter takes effect on the next
        // click without rewiring any listener.
        this.mAdvanceProfile = AdvanceProfile;
        synchronized(this) {
            // Bit 0x1 marks the presenter as changed, but executeBindings acts only on bit 0x2, so
            // this bit alone leads to no view change.
            mDirtyFlags |= 0x1L;
        }
        // Tells observers that property id 1 changed, then schedules executeBindings.
        notifyPropertyChanged(1);
        super.requestRebind();
    }


    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns false for every variable id, so a caller using this generic setter is told the
        // variable was not taken; the presenter has to be set through setAdvanceProfile.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, since the super call passes 0, so no field change
        // can ask for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copies and clears the flags in one locked step, so a flag set by another thread
            // while bindings run is kept for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Listeners are attached only when bit 0x2 is set. For example layout1 gets mCallback10,
        // so its click reaches case 10 and calls showAward, while layout10 gets mCallback1, which
        // reaches case 1 and calls showLicense.
        if ((dirtyFlags & 0x2L) != 0) {
            this.layout1.setOnClickListener(mCallback10);
            this.layout10.setOnClickListener(mCallback1);
            this.layout11.setOnClickListener(mCallback13);
            this.layout12.setOnClickListener(mCallback11);
            this.layout13.setOnClickListener(mCallback5);
            this.layout14.setOnClickListener(mCallback7);
            this.layout15.setOnClickListener(mCallback16);
            this.layout16.setOnClickListener(mCallback9);
            this.layout2.setOnClickListener(mCallback4);
            this.layout3.setOnClickListener(mCallback6);
            this.layout4.setOnClickListener(mCallback12);
            this.layout5.setOnClickListener(mCallback3);
            this.layout6.setOnClickListener(mCallback2);
            this.layout7.setOnClickListener(mCallback15);
            this.layout8.setOnClickListener(mCallback8);
            this.layout9.setOnClickListener(mCallback17);
            this.layout17.setOnClickListener(mCallback14);
        }
    }

    @Override
    public final void onItemClick(int canvas, android.view.View view) {
        // The parameter named canvas carries the listener's id; an id outside 1 to 17 matches no
        // case and the click does nothing.
        switch(canvas) {
            case 1: {
                // localize variables for thread safety
                // advanceProfile
                AdvanceProfilePresenter advanceProfile = mAdvanceProfile;
                // The presenter was read once into a local, so a setAdvanceProfile(null) from
                // elsewhere between the check and the call cannot cause a NullPointerException;
                // with no presenter set the click is ignored.
                if (advanceProfile != null) {
                    advanceProfile.showLicense();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                AdvanceProfilePresenter advanceProfile = mAdvanceProfile;
                if (advanceProfile != null) {
                    advanceProfile.showExperience();
                }
                break;
            }
            case 3: {
                AdvanceProfilePresenter advanceProfile = mAdvanceProfile;
                if (advanceProfile != null) {
                    advanceProfile.showEducation();
                }
                break;
            }
            case 4: {
                AdvanceProfilePresenter advanceProfile = mAdvanceProfile;
                if (advanceProfile != null) {
                    advanceProfile.showCertificate();
                }
                break;
            }
            case 5: {
                AdvanceProfilePresenter advanceProfile = mAdvanceProfile;
                if (advanceProfile != null) {
                    advanceProfile.showProject();
                }
                break;
            }
            case 6: {
                AdvanceProfilePresenter advanceProfile = mAdvanceProfile;
                if (advanceProfile != null) {
                    advanceProfile.showCourse();
                }
                break;
            }
            case 7: {
                AdvanceProfilePresenter advanceProfile = mAdvanceProfile;
                if (advanceProfile != null) {
                    advanceProfile.showSkill();
                }
                break;
            }
            case 8: {
                AdvanceProfilePresenter advanceProfile = mAdvanceProfile;
                if (advanceProfile != null) {
                    advanceProfile.showLanguageSkill();
                }
                break;
            }
            case 9: {
                AdvanceProfilePresenter advanceProfile = mAdvanceProfile;
                if (advanceProfile != null) {
                    advanceProfile.showVolunteering();
                }
                break;
            }
            case 10: {
                AdvanceProfilePresenter advanceProfile = mAdvanceProfile;
                if (advanceProfile != null) {
                    advanceProfile.showAward();
                }
                break;
            }
            case 11: {
                AdvanceProfilePresenter advanceProfile = mAdvanceProfile;
                if (advanceProfile != null) {
                    advanceProfile.showProduct();
                }
                break;
            }
            case 12: {
                AdvanceProfilePresenter advanceProfile = mAdvanceProfile;
                if (advanceProfile != null) {
                    advanceProfile.showDepartment();
                }
                break;
            }
            case 13: {
                AdvanceProfilePresenter advanceProfile = mAdvanceProfile;
                if (advanceProfile != null) {
                    advanceProfile.showPatent();
                }
                break;
            }
            // Ids 14 to 17 call the presenter's on...Click methods; layout17 carries mCallback14,
            // so its click calls onRecommendationClick.
            case 14: {
                AdvanceProfilePresenter advanceProfile = mAdvanceProfile;
                if (advanceProfile != null) {
                    advanceProfile.onRecommendationClick();
                }
                break;
            }
            case 15: {
                AdvanceProfilePresenter advanceProfile = mAdvanceProfile;
                if (advanceProfile != null) {
                    advanceProfile.onImagesClick();
                }
                break;
            }
            case 16: {
                AdvanceProfilePresenter advanceProfile = mAdvanceProfile;
                if (advanceProfile != null) {
                    advanceProfile.onVideoClick();
                }
                break;
            }
            // Id 17 is the highest; layout9 carries mCallback17, so a click on it calls
            // onLecturesClick.
            case 17: {
                AdvanceProfilePresenter advanceProfile = mAdvanceProfile;
                if (advanceProfile != null) {
                    advanceProfile.onLecturesClick();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): advanceProfile
        flag 1 (0x2L): null
    flag mapping end*/
}
