/*
 * Stand-in for im.delight.android:android-advancedwebview (AdvancedWebView), which no registry
 * serves. A WebView with JavaScript and DOM storage on that reports page start, finish and
 * errors, downloads, and links to other hosts (which it leaves to the browser) to its Listener,
 * and forwards its lifecycle (onResume, onPause, onDestroy).
 */
package im.delight.android.webview;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.util.AttributeSet;
import android.webkit.URLUtil;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.lang.ref.WeakReference;

public class AdvancedWebView extends WebView {

    public interface Listener {
        void onPageStarted(String url, Bitmap favicon);

        void onPageFinished(String url);

        void onPageError(int errorCode, String description, String failingUrl);

        void onDownloadRequested(String url, String suggestedFilename, String mimeType, long contentLength,
                                 String contentDisposition, String userAgent);

        void onExternalPageRequest(String url);
    }

    private WeakReference<Activity> activity;
    private Listener listener;
    private long lastError;

    public AdvancedWebView(Context context) {
        this(context, null);
    }

    public AdvancedWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (context instanceof Activity) {
            activity = new WeakReference<>((Activity) context);
        }
        WebSettings settings = getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setAllowFileAccess(false);
        setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                lastError = 0;
                if (listener != null) {
                    listener.onPageStarted(url, favicon);
                }
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                // Any main-frame error since the page started suppresses onPageFinished here; the
                // library only does so for an error in the last half second.
                if (lastError == 0 && listener != null) {
                    listener.onPageFinished(url);
                }
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                if (request.isForMainFrame()) {
                    lastError = System.currentTimeMillis();
                    if (listener != null) {
                        listener.onPageError(error.getErrorCode(), String.valueOf(error.getDescription()),
                                request.getUrl().toString());
                    }
                }
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                String url = request.getUrl().toString();
                // Links away from the loaded page's host go to the listener instead of loading here.
                if (isHostnameAllowed(url)) {
                    return false;
                }
                if (listener != null) {
                    listener.onExternalPageRequest(url);
                }
                return true;
            }
        });
        setDownloadListener((url, userAgent, contentDisposition, mimeType, contentLength) -> {
            if (listener != null) {
                listener.onDownloadRequested(url, URLUtil.guessFileName(url, contentDisposition, mimeType),
                        mimeType, contentLength, contentDisposition, userAgent);
            }
        });
    }

    /**
     * With nothing loaded yet, or a link with no host, the link is allowed; otherwise only the
     * current page's host is. The library instead allows every host while no permitted hostnames
     * have been added to it.
     */
    private boolean isHostnameAllowed(String url) {
        String current = getUrl();
        if (current == null) {
            return true;
        }
        String host = Uri.parse(url).getHost();
        String currentHost = Uri.parse(current).getHost();
        return host == null || host.equals(currentHost);
    }

    public void setListener(Activity activity, Listener listener) {
        this.activity = activity != null ? new WeakReference<>(activity) : null;
        this.listener = listener;
    }

    @Override
    public void onResume() {
        super.onResume();
        resumeTimers();
    }

    @Override
    public void onPause() {
        pauseTimers();
        super.onPause();
    }

    public void onDestroy() {
        try {
            if (getParent() instanceof android.view.ViewGroup) {
                ((android.view.ViewGroup) getParent()).removeView(this);
            }
        } catch (RuntimeException ignored) {
            // already detached
        }
        destroy();
    }
}
