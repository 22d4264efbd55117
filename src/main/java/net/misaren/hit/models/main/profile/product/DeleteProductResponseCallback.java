/*
 * Finishes a product delete for the fragment by reading the owner AddProductDialog through the
 * DeleteProductCallback it holds.
 */
package net.misaren.hit.models.main.profile.product;

import android.view.View;

import app.network.VarargsCallback;

import net.misaren.hit.utility.AppConstants;
import net.misaren.mhit.R;

/**
 * Handles the delete outcome: onError reports errors and onSuccess removes the product from the
 * list. Both hide the progress overlay.
 */
class DeleteProductResponseCallback implements VarargsCallback {
    final DeleteProductCallback callback;

    DeleteProductResponseCallback(DeleteProductCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onError(Object... args) {
        // args[1] true means no connection; otherwise args[0] is an error code, and codes other
        // than DATA_ERROR and SERVER_ERROR show no message.
        boolean isKnown = (boolean) args[1];
        // A null activity skips only the message; the overlay is still hidden below.
        if (callback.owner.activity != null) {
            if (isKnown) {
                callback.owner.showSnackbar(callback.owner.productFragment.getMainContent(), callback.owner.activity.getString(R.string.no_internet_connection), false);
            } else {
                int code = (int) args[0];
                if (code == AppConstants.DATA_ERROR) {
                    callback.owner.showSnackbar(callback.owner.productFragment.getMainContent(), callback.owner.activity.getString(R.string.data_error), false);
                } else if (code == AppConstants.SERVER_ERROR) {
                    callback.owner.showSnackbar(callback.owner.productFragment.getMainContent(), callback.owner.activity.getString(R.string.server_error), false);
                }

            }
        }
        callback.owner.productFragment.getProgressBar().smoothToHide();
        callback.owner.productFragment.getDisableView().setVisibility(View.GONE);
    }

    @Override
    public void onSuccess(Object... args) {
        // Removes the product object captured when the delete was confirmed.
        callback.owner.productFragment.removeProduct(callback.product);
        callback.owner.productFragment.getProgressBar().smoothToHide();
        callback.owner.productFragment.getDisableView().setVisibility(View.GONE);
    }
}
