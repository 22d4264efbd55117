/*
 * Copies views from the source view into the fragment's package-private fields by resource id,
 * each of which must exist with the given type. unbind nulls those fields and can run only once.
 */
package net.misaren.hit.models.webview;

import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import butterknife.Unbinder;

import im.delight.android.webview.AdvancedWebView;

import net.misaren.mhit.R;

public class WebViewFragment_ViewBinding implements Unbinder {
  private WebViewFragment target;

  public WebViewFragment_ViewBinding(WebViewFragment target, View source) {
    this.target = target;
    target.webViewMainContent = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.web_view_main_container, "field 'webViewMainContent'", CoordinatorLayout.class);
    target.webView = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.web_view, "field 'webView'", AdvancedWebView.class);
  }

  @Override
  public void unbind() {
    WebViewFragment target = this.target;
    // A second unbind throws, because the target was cleared to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    target.webViewMainContent = null;
    target.webView = null;
  }
}
