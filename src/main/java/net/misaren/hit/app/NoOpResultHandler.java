/*
 * Callback that ignores both success and error; its owner argument is not kept.
 */
package net.misaren.hit.app;

import app.network.VarargsCallback;

class NoOpResultHandler implements VarargsCallback {

    NoOpResultHandler(AppActionHelper owner) {}

    @Override
    public void onError(Object... args) {}

    @Override
    public void onSuccess(Object... args) {}
}
