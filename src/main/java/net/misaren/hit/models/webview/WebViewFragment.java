/*
 * Shows the web page whose address comes in the fragment arguments under "URL", in an
 * AdvancedWebView that ButterKnife binds from the inflated layout. The host's navigation drawer is
 * locked closed on attach and on each resume, and unlocked on each pause. Creating the view also
 * shows the toolbar back button, sets the toolbar title and hides the bottom bar. The fragment's
 * pause, resume and destroy calls are passed on to the web view.
 */
package net.misaren.hit.models.webview;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import im.delight.android.webview.AdvancedWebView;

import app.databinding.WebViewBinding;

import net.misaren.hit.models.main.rootactivity.MainActivity;
import net.misaren.mhit.R;

/**
 * This class view fragment responsible to web content which send to it in bundle
 *
 */

public class WebViewFragment  extends Fragment implements AdvancedWebView.Listener {

    @BindView(R.id.web_view_main_container)
    CoordinatorLayout webViewMainContent;
    @BindView(R.id.web_view)
    AdvancedWebView webView;

    Bundle arguments;
    WebViewBinding presenter;
    View rootView;
    ActivityHolder activityHolder;
    DrawerLayout drawerLayout;


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // The host must be MainActivity: the context is cast to it, so any other host throws
        // ClassCastException here.
        drawerLayout = ((MainActivity) context).findViewById(R.id.drawer_layout);

        //Locking drawer dragging when this view created
        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.fragment_web_view, container, false);

        // Fills webView and webViewMainContent, so it must run before webView is configured below.
        ButterKnife.bind(this, rootView);
        presenter = WebViewBinding.inflate(rootView);

        //pass the context to databinding
        activityHolder = new ActivityHolder(this);
        presenter.setModel(activityHolder);

        // Registers this fragment for the page callbacks declared at the end of the class, all of
        // which are left empty.
        webView.setListener(getActivity(),this);
        webView.getSettings().setSupportZoom( true );
        webView.getSettings().setDisplayZoomControls(true);
        webView.getSettings().setBuiltInZoomControls( true );

        arguments = getArguments();
        // With no arguments the view is created but no page is loaded.
        if(getArguments()!=null) {
            webView.loadUrl(arguments.getString("URL", ""));
        }

        // getActivity() can be null when the fragment is detached; the casts still assume
        // MainActivity.
        if (getActivity() != null) {
            ((MainActivity) getActivity()).showBackButton(true);
            ((MainActivity) getActivity()).getMainToolbar().setTitle(R.string.web_link);
            ((MainActivity) getActivity()).getBottomBar().setVisibility(View.GONE);

        }
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        webView.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        webView.onPause();
        // Unlocking here frees the drawer for whatever screen follows; onResume locks it again
        // when this fragment returns.
        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);

    }

    @Override
    public void onResume() {
        super.onResume();
        webView.onResume();

        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
    }

    @Override
    public void onPageFinished(String url) {
        // not used
    }

    @Override
    public void onPageStarted(String url, Bitmap favicon) {
        // not used
    }

    @Override
    public void onExternalPageRequest(String url) {
        // not used
    }

    @Override
    public void onPageError(int errorCode, String description, String failingUrl) {
        // not used
    }

    @Override
    public void onDownloadRequested(String url, String filename, String mimeType, long size, String contentDisposition, String userAgent) {
        // not used
    }
}
