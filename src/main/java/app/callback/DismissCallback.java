/*
 * Single-method listener, called with no arguments, to report a dismissal.
 */
package app.callback;

public interface DismissCallback {
    void onDismiss();
}
