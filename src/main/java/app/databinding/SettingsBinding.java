/*
 * Drives the settings screen. Three ConstraintLayout rows call openNotificationSettings,
 * openChangePassword and showLanguageSheet, and a Switch passes its checked state to
 * onSwitchChanged. mapBindings fills twenty slots: slot 0 is the coordinator layout, slots 1 to 3
 * are the clickable rows, slot 4 is the switch, and slots 5 to 19 are the icons and texts listed
 * by id. The private constructor passes everything but the rows to the superclass and keeps the
 * rows itself. It then creates three ClickListeners with ids 1 to 3 and a CheckedChangeListener
 * with id 4, and calls invalidateAll so the first executeBindings attaches all four.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.databinding.callback.CheckedChangeListener;
import app.databinding.callback.ClickListener;
import net.misaren.hit.models.main.settings.rootfragment.SettingPresenter;
import net.misaren.mhit.R;

public class SettingsBinding extends SettingsFragmentBinding implements CheckedChangeListener.CheckedChangeHandler, ClickListener.ClickHandler {
	private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
	private static final SparseIntArray viewsWithIds;

	static {
		viewsWithIds = new SparseIntArray();
		// Id-mapped slots start at 5 because slots 0 to 4 hold the root, the three rows and the
		// switch, none of which has an entry here.
		viewsWithIds.put(R.id.setting_notification_icon, 5);
		viewsWithIds.put(R.id.setting_notification_title, 6);
		viewsWithIds.put(R.id.setting_notification_description, 7);
		viewsWithIds.put(R.id.setting_notification_next_icon, 8);
		viewsWithIds.put(R.id.setting_change_password_icon, 9);
		viewsWithIds.put(R.id.setting_change_password_title, 10);
		viewsWithIds.put(R.id.setting_change_password_description, 11);
		viewsWithIds.put(R.id.setting_change_password_next_icon, 12);
		viewsWithIds.put(R.id.setting_change_language_icon, 13);
		viewsWithIds.put(R.id.setting_change_language_title, 14);
		viewsWithIds.put(R.id.setting_change_language_description, 15);
		viewsWithIds.put(R.id.setting_change_language_next_icon, 16);
		viewsWithIds.put(R.id.setting_research_only_icon, 17);
		viewsWithIds.put(R.id.setting_research_only_title, 18);
		viewsWithIds.put(R.id.setting_research_only_description, 19);
	}

	// bit 0: view model changed, bit 1: full rebind requested
	private long dirtyFlags = 0xffffffffffffffffL;
	/**
	 * The three rows are not superclass fields, so they are kept here for executeBindings to set
	 * click listeners on.
	 */
	private final ConstraintLayout mboundView1;
	private final CompoundButton.OnCheckedChangeListener mCallback16;
	private final View.OnClickListener mCallback14;
	private final ConstraintLayout mboundView2;
	private final View.OnClickListener mCallback13;
	private final ConstraintLayout mboundView3;
	private final View.OnClickListener mCallback15;


	public SettingsBinding(DataBindingComponent bindingComponent, View root) {
		// The twenty slots run from 0 to 19; the research-only description at 19 is the last.
		this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 20, includedLayouts, viewsWithIds));
	}

	@Override
	public void setViewModel(SettingPresenter ViewModel) {
		this.viewModel = ViewModel;

		synchronized(this) {
			dirtyFlags |= 0x1L;
		}
		notifyPropertyChanged(1);
		super.requestRebind();
	}

	@Override
	public final void onItemClick(int sourceView, View view) {
		// For example, mboundView2 receives mCallback14, built with 2, so a tap on that row
		// reaches case 2 and calls openChangePassword. Row 1 leads to case 1 and row 3 to case 3.
		switch (sourceView) {
			case 1 : {
				SettingPresenter ViewModel = viewModel;
				boolean ViewModelJavaLangObjectNull = (ViewModel) != (null);
				if (ViewModelJavaLangObjectNull) {
					ViewModel.openNotificationSettings();
				}
				break;
			}
			case 2 : {
				SettingPresenter ViewModel = viewModel;
				boolean ViewModelJavaLangObjectNull = (ViewModel) != (null);
				if (ViewModelJavaLangObjectNull) {
					ViewModel.openChangePassword();
				}
				break;
			}
			case 3 : {
				SettingPresenter ViewModel = viewModel;
				boolean ViewModelJavaLangObjectNull = (ViewModel) != (null);
				if (ViewModelJavaLangObjectNull) {
					ViewModel.showLanguageSheet();
				}
				break;
			}
		}
	}

	@Override
	public final void onItemChecked(int sourceView, CompoundButton view, boolean item) {
		SettingPresenter ViewModel = viewModel;
		boolean ViewModelJavaLangObjectNull = (ViewModel) != (null);
		if (ViewModelJavaLangObjectNull) {
			ViewModel.onSwitchChanged(item);
		}
	}

	@Override
	public boolean hasPendingBindings() {
		synchronized(this) {
			if (dirtyFlags != 0) {
				return true;
			}
			return false;
		}
	}

	@Override
	public void invalidateAll() {
		synchronized(this) {
			dirtyFlags = 0x2L;
		}
		requestRebind();
	}

	private SettingsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (TextView) bindings[15], (AppCompatImageView) bindings[13], (AppCompatImageView) bindings[16], (TextView) bindings[14]
            , (TextView) bindings[11], (AppCompatImageView) bindings[9], (AppCompatImageView) bindings[12], (TextView) bindings[10]
            , (CoordinatorLayout) bindings[0], (TextView) bindings[7], (AppCompatImageView) bindings[5], (AppCompatImageView) bindings[8]
            , (TextView) bindings[6], (TextView) bindings[19], (AppCompatImageView) bindings[17], (TextView) bindings[18]
            , (Switch) bindings[4]
        );
        this.mboundView1 = (ConstraintLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (ConstraintLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (ConstraintLayout) bindings[3];
        this.mboundView3.setTag(null);
        this.coordinatorLayout.setTag(null);
        this.notificationSwitch.setTag(null);
        setRootTag(root);
        // Id 4 keeps the switch callback apart from the click ids 1 to 3, though onItemChecked
        // never reads it.
        this.mCallback16 = new app.databinding.callback.CheckedChangeListener(this, 4);
        this.mCallback14 = new app.databinding.callback.ClickListener(this, 2);
        this.mCallback15 = new app.databinding.callback.ClickListener(this, 3);
        this.mCallback13 = new app.databinding.callback.ClickListener(this, 1);
        invalidateAll();
    }

	@Override
	public boolean setVariable(int variableId, Object variable) {
		return false;
	}

	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		return false;
	}

	@Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Bit 1 comes only from invalidateAll, so the rows and the switch are wired on the first
        // rebind and after any later invalidateAll, not on setViewModel.
        if ((dirtyFlags & 0x2L) != 0) {
            this.mboundView1.setOnClickListener(this.mCallback13);
            this.mboundView2.setOnClickListener(this.mCallback14);
            this.mboundView3.setOnClickListener(this.mCallback15);
            // The third argument is the attribute-change listener used for two-way binding.
            // Passing null means no bound checked value is written back, and mCallback16 is the
            // only checked-change listener set here.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.notificationSwitch, this.mCallback16, null);
        }
    }
}
