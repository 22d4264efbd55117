package app.network;

/**
 * Varargs allow any number of results, including none, so implementations should check the length.
 */
public interface VarargsCallback {
    // The loaders call onError when a request fails (object[0] the HTTP code or null, object[1]
    // true when no answer came) and onSuccess with the answer (object[0] the body) on success.
    void onError(Object... object);
    void onSuccess(Object... object);
}
