/*
 * Binds a web view screen to an ActivityHolder model: an AdvancedWebView inside a coordinator
 * layout. inflate passes the default binding component to bind, which binds the view against
 * fragment_web_view and casts the result.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class WebViewBinding extends ViewDataBinding {

    public final im.delight.android.webview.AdvancedWebView webView;

    public final androidx.coordinatorlayout.widget.CoordinatorLayout coordinatorLayout;

    protected WebViewBinding(Object _bindingComponent, View _root, int _localFieldCount
            , im.delight.android.webview.AdvancedWebView webView
            , androidx.coordinatorlayout.widget.CoordinatorLayout coordinatorLayout
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.webView = webView;
        this.coordinatorLayout = coordinatorLayout;
    }

    /**
     * No model field is declared here, so keeping the holder is left to the implementing subclass.
     */
    public abstract void setModel(net.misaren.hit.models.webview.ActivityHolder model);

    public static WebViewBinding inflate(android.view.View root) {
        return bind(root, DataBindingUtil.getDefaultComponent()
        );
    }

    @Deprecated
    public static WebViewBinding bind(View view, Object _bindingComponent) {
        return (WebViewBinding) bind(_bindingComponent, view, net.misaren.mhit.R.layout.fragment_web_view
        );
    }
}
