/*
 * Two-outcome listener; implementers receive either onConfirm or onCancel, neither with arguments.
 */
package app.callback;

public interface ConfirmCallback {
    void onConfirm();
    void onCancel();
}
