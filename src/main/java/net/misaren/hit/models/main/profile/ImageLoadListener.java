/*
 * Glide listener for the map image on the profile screen. Both outcomes stop the map progress bar
 * and hide the live map view; only a successful load also hides the loading placeholder. Each
 * handler returns false, which in Glide's RequestListener lets Glide continue its normal handling
 * of the result.
 */
package net.misaren.hit.models.main.profile;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

class ImageLoadListener implements RequestListener<Drawable>
{
    final ProfileSectionsFragment owner;

    ImageLoadListener(ProfileSectionsFragment owner)
    {
        this.owner = owner;
    }

    @Override
    public boolean onLoadFailed(GlideException e,
                                Object model, Target<Drawable> target, boolean isFirstResource)
    {
        owner.profileFragment.getMapProgressBar().smoothToHide();
        owner.profileFragment.getUserLocationMapView().setVisibility(View.GONE);
        // Returning false leaves the failed request to Glide's default error handling.
        return false;
    }

    @Override
    public boolean onResourceReady(Drawable resource, Object model,
                                   Target<Drawable> target, DataSource dataSource, boolean isFirstResource)
    {
        // On success the placeholder is hidden; on failure it is left in place.
        owner.profileFragment.getLoadingMapImage().setVisibility(View.GONE);
        owner.profileFragment.getMapProgressBar().smoothToHide();
        owner.profileFragment.getUserLocationMapView().setVisibility(View.GONE);
        return false;
    }
}
