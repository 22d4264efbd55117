/*
 * Wires thirteen view fields of MainActivity to the views under a given root by id, as
 * ButterKnife.bind does through this class, and nulls them in unbind. Every lookup is required, so
 * binding fails at once if the layout lacks an id or holds a view of another type, and the error
 * names the field. The toolbar, navigation drawer, progress bar with its overlay, search view and
 * the toolbar icons all become usable only after this constructor runs.
 */
package net.misaren.hit.models.main.rootactivity;

import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.drawerlayout.widget.DrawerLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.navigation.NavigationView;
import com.miguelcatalan.materialsearchview.MaterialSearchView;
import com.wang.avi.AVLoadingIndicatorView;

import de.hdodenhof.circleimageview.CircleImageView;

import net.misaren.mhit.R;

public class MainActivity_ViewBinding implements Unbinder
{
  private MainActivity target;

  public MainActivity_ViewBinding(MainActivity target, View source)
  {
    this.target = target;

    // The field is named mainContent but is bound to R.id.main_main_content, which differs from
    // the R.id.main_content container that NotificationRouter swaps fragments into.
    target.mainContent = Utils
        .findRequiredViewAsType(source, R.id.main_main_content, "field 'mainContent'", ConstraintLayout.class);
    target.mainToolbar = Utils
            .findRequiredViewAsType(source, R.id.main_toolbar, "field 'mainToolbar'", Toolbar.class);
    target.navView = Utils
            .findRequiredViewAsType(source, R.id.nav_view, "field 'navView'", NavigationView.class);
    target.drawer = Utils
            .findRequiredViewAsType(source, R.id.drawer_layout, "field 'drawer'", DrawerLayout.class);
    target.mainActivityProgressBar = Utils
            .findRequiredViewAsType(source, R.id.main_activity_progress_bar, "field 'mainActivityProgressBar'", AVLoadingIndicatorView.class);
    // The disabled view is fetched as a plain View, so no type check applies to it.
    target.disableViewMainActivity = Utils
            .findRequiredView(source, R.id.disabled_view_main_activity, "field 'disableViewMainActivity'");
    target.searchView = Utils
            .findRequiredViewAsType(source, R.id.search_view, "field 'searchView'", MaterialSearchView.class);
    target.advanceFilterIcon = Utils
            .findRequiredViewAsType(source, R.id.advance_filter, "field 'advanceFilterIcon'", ImageView.class);
    target.toolBarAvatar = Utils
            .findRequiredViewAsType(source, R.id.toolbar_pic, "field 'toolBarAvatar'", CircleImageView.class);
    target.chatPhoneCall = Utils
            .findRequiredViewAsType(source, R.id.chat_phone_call, "field 'chatPhoneCall'", ImageView.class);
    target.chatVideoCall = Utils
            .findRequiredViewAsType(source, R.id.chat_video_call, "field 'chatVideoCall'", ImageView.class);
    target.loginIcon = Utils
            .findRequiredViewAsType(source, R.id.login_icon, "field 'loginIcon'", ImageView.class);
    target.chatInfoIcon = Utils
            .findRequiredViewAsType(source, R.id.chat_info, "field 'chatInfoIcon'", ImageView.class);

  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    // Target is cleared first so a repeat call throws. Every field set in the constructor is
    // nulled below, and any field added there needs a matching line here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    target.mainContent = null;
    target.mainToolbar = null;
    target.navView = null;
    target.drawer = null;
    target.mainActivityProgressBar = null;
    target.disableViewMainActivity = null;
    target.searchView = null;
    target.advanceFilterIcon = null;
    target.toolBarAvatar = null;
    target.chatPhoneCall = null;
    target.chatVideoCall = null;
    target.loginIcon = null;
    target.chatInfoIcon = null;
  }
}
