package net.misaren.hit.app;

import app.network.VarargsCallback;

class LoadingHideHandler implements VarargsCallback {

    final AppActionHelper owner;

    LoadingHideHandler(AppActionHelper owner) {
        this.owner = owner;
    }

    @Override
    public void onResult(Object... args) {}

    @Override
    public void onFailure(Object... args) {
        // Refreshes profileUser with true; onResult does nothing.
        owner.profileUser.refresh(true);
    }
}
