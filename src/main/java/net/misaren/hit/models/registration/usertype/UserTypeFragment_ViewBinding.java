/*
 * Fills the seven annotated view fields of a UserTypeFragment from a root view and clears them
 * again. The constructor looks up each id under source and casts the view to the field's type;
 * unbind nulls the same fields and drops its reference to the target.
 */
package net.misaren.hit.models.registration.usertype;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.wang.avi.AVLoadingIndicatorView;

import net.misaren.mhit.R;

public class UserTypeFragment_ViewBinding implements Unbinder {


    private UserTypeFragment target;

  public UserTypeFragment_ViewBinding(UserTypeFragment target, View source) {
    this.target = target;
        // findRequiredViewAsType throws if the id is missing under source or the view has another
        // type; the quoted field name goes into that error message.
        target.typeMainContent = Utils.findRequiredViewAsType(source, R.id.type_main_content, "field 'typeMainContent'", ConstraintLayout.class);
        target.userTypeTextView = Utils.findRequiredViewAsType(source, R.id.user_type_text_view, "field 'userTypeTextView'", TextView.class);
        target.healthCareProviderImageView = Utils.findRequiredViewAsType(source, R.id.health_care_provider_image_view, "field 'healthCareProviderImageView'", ImageView.class);
        target.userImageView = Utils.findRequiredViewAsType(source, R.id.user_image_view, "field 'userImageView'", ImageView.class);
        target.userTypeDetailsTextView = Utils.findRequiredViewAsType(source, R.id.user_type_details, "field 'userTypeDetailsTextView'", TextView.class);
        target.userTypeProgressBar = Utils.findRequiredViewAsType(source, R.id.user_type_progress_bar, "field 'userTypeProgressBar'", AVLoadingIndicatorView.class);
        // This field is a plain View, so it is looked up without a type check.
        target.disableViewUserType = Utils.findRequiredView(source, R.id.disable_view_user_type_new, "field 'disableViewUserType'");
    }

    @Override
    public void unbind() {
        UserTypeFragment target = this.target;
        // A second unbind finds the target already null and throws instead of doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.typeMainContent = null;
        target.userTypeTextView = null;
        target.healthCareProviderImageView = null;
        target.userImageView = null;
        target.userTypeDetailsTextView = null;
        target.userTypeProgressBar = null;
        target.disableViewUserType = null;
    }
}
