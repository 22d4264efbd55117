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
        // The unfollow went through: the previewed user is no longer followed; onResult does nothing.
        owner.profilePreview.setFollowingHCP(false);
    }
}
