package net.misaren.hit.models.main.profile.product;

import android.view.View;

import app.network.VarargsCallback;

/**
 * In this callback onSuccess sends the delete request for product, and onError does nothing.
 */
class DeleteProductCallback implements VarargsCallback{
    final AddProductDialog owner;
    final Product product;

    DeleteProductCallback(AddProductDialog owner, Product product){
        this.owner = owner;
        this.product = product;
    }

    @Override
    public void onError(Object... args) {

    }

    @Override
    public void onSuccess(Object... args) {

        // requestParams is shared with the owner, and itemId is overwritten on each delete.
        owner.requestParams.put("itemId", product.getId());
        owner.productFragment.getDisableView().setVisibility(View.VISIBLE);
        owner.productFragment.getProgressBar().smoothToShow();
        owner.deleteApi.deleteProduct(owner.requestParams, new DeleteProductResponseCallback(DeleteProductCallback.this));

    }
}
