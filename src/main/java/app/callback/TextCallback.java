/*
 * Listener that gets one String on success or one String on error.
 */
package app.callback;

public interface TextCallback {
    void onSuccess(String value);
    void onError(String value);
}
