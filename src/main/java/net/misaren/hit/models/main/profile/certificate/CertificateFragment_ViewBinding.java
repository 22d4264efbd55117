/*
 * Fills each of CertificateFragment's eight @BindView fields by looking up its id in the given
 * root view and assigning the package-private field directly. Every lookup is required, so a
 * layout missing any of these ids fails during construction, with the description string naming
 * the field.
 */
package net.misaren.hit.models.main.profile.certificate;

import android.view.View;
import android.widget.LinearLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.wang.avi.AVLoadingIndicatorView;

import net.misaren.mhit.R;

public class CertificateFragment_ViewBinding implements Unbinder {
    /**
     * view is the root handed to ButterKnife.bind; a view whose class doesn't match its field also
     * fails here.
     */
    public CertificateFragment_ViewBinding(CertificateFragment certificateFragment, View view) {
        certificateFragment.certificateMainContent = Utils.findRequiredViewAsType(view, R.id.certificate_main_content, "field 'certificateMainContent'", CoordinatorLayout.class);
        certificateFragment.certificateRefreshLayout = Utils.findRequiredViewAsType(view, R.id.certificate_refresh_layout, "field 'certificateRefreshLayout'", SwipeRefreshLayout.class);
        certificateFragment.certificateRecyclerView = Utils.findRequiredViewAsType(view, R.id.certificate_recycler_view, "field 'certificateRecyclerView'", RecyclerView.class);
        certificateFragment.customFabAddCertificate = Utils.findRequiredViewAsType(view, R.id.custom_fab_add_certificate, "field 'customFabAddCertificate'", FloatingActionButton.class);
        certificateFragment.noInternetLayout = Utils.findRequiredViewAsType(view, R.id.no_internet_layout, "field 'noInternetLayout'", LinearLayout.class);
        // Uses the untyped lookup because the field is declared as plain View, so any view class
        // is accepted.
        certificateFragment.certificateDisableView = Utils.findRequiredView(view, R.id.certificate_disable_view, "field 'certificateDisableView'");
        certificateFragment.certificateProgressBar = Utils.findRequiredViewAsType(view, R.id.certificate_progress_bar, "field 'certificateProgressBar'", AVLoadingIndicatorView.class);
        certificateFragment.noDataLayout = Utils.findRequiredViewAsType(view, R.id.no_data_layout, "field 'noDataLayout'", LinearLayout.class);
    }

    @Override
    public void unbind() {
    }
}
