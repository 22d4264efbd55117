package app.network;

/**
 * Varargs allow any number of results, including none, so implementations should check the length.
 */
public interface VarargsCallback {
    void onResult(Object... object);
    void onFailure(Object... object);
}
