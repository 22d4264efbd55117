package net.misaren.hit.models.webview;

import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import butterknife.Unbinder;

import im.delight.android.webview.AdvancedWebView;

import net.misaren.mhit.R;

public class WebViewFragment_ViewBinding implements Unbinder {
  public WebViewFragment_ViewBinding(WebViewFragment target, View source) {
    target.webViewMainContent = butterknife.internal.Utils.b(source, R.id.web_view_main_container, "field 'webViewMainContent'", CoordinatorLayout.class);
    target.webView = butterknife.internal.Utils.b(source, R.id.web_view, "field 'webView'", AdvancedWebView.class);
  }

}
