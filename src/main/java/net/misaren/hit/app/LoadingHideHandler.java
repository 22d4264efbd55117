package net.misaren.hit.app;

import app.network.VarargsCallback;

class LoadingHideHandler implements VarargsCallback {

    final AppActionHelper owner;

    LoadingHideHandler(AppActionHelper owner) {
        this.owner = owner;
    }

    @Override
    public void onError(Object... args) {}

    @Override
    public void onSuccess(Object... args) {
        // The unfollow went through: the previewed user is no longer followed; onError does nothing.
        owner.profilePreview.setFollowingHCP(false);
    }
}
