/*
 * Assigns the three arrow icons of SettingFragment from the inflated layout by id, checking that
 * each is present and is an AppCompatImageView.
 */
package net.misaren.hit.models.main.settings.rootfragment;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.misaren.mhit.R;

public class SettingFragment_ViewBinding implements Unbinder {

  public SettingFragment_ViewBinding(SettingFragment target, View source) {
    // findRequiredViewAsType throws, naming the field in its message, when the id is missing or
    // the view has another type.
    target.settingNotificationsNextIcon = Utils.findRequiredViewAsType(source, R.id.setting_notification_next_icon, "field 'settingNotificationsNextIcon'", AppCompatImageView.class);
    target.settingChangePasswordNextIcon = Utils.findRequiredViewAsType(source, R.id.setting_change_password_next_icon, "field 'settingChangePasswordNextIcon'", AppCompatImageView.class);
    target.settingChangeLanguageNextIcon = Utils.findRequiredViewAsType(source, R.id.setting_change_language_next_icon, "field 'settingChangeLanguageNextIcon'", AppCompatImageView.class);
  }

  public void unbind() {
  }
}
