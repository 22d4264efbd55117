/*
 * Supplies a ViewPager with one page per entry of the blog's image list, each page inflated from a
 * layout and filled by a Glide request for that image. The page count comes straight from
 * BlogInfo.getImages(), so that list must be set and non-null before the pager asks for it. One
 * loading indicator, passed in by the caller, is shared by all pages: each page that is built
 * shows it, and whichever request finishes next hides it. On a failed load the page's reload
 * button appears, and if a click listener was set before the page was built, a click passes the
 * blog, the position and that page's own views to it.
 */
package net.misaren.hit.models.main.communication.comment;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.wang.avi.AVLoadingIndicatorView;

import net.misaren.mhit.R;

public class BlogImagePagerAdapter extends PagerAdapter {
    private Context context;
    private BlogInfo blogInfo;
    /**
     * Read only while a page is being built, so a listener set after pages exist does not reach
     * those pages.
     */
    private OnImageClickListener listener;
    private AppCompatImageView reloadButton;
    /**
     * Shared by every page and owned by the caller; several pages loading at once all show and
     * hide this same indicator.
     */
    private AVLoadingIndicatorView progressBar;
    /**
     * Unused: instantiateItem keeps each page's image and reload button in locals, so the load
     * callbacks and the click of a page act on that page's own views.
     */
    private ImageView imageView;

    public BlogImagePagerAdapter(Context context, BlogInfo blogInfo, AVLoadingIndicatorView progressBar) {
        this.context = context;
        this.blogInfo = blogInfo;
        this.progressBar = progressBar;
    }

    @Override
    public int getCount() {
        // BlogInfo starts images as null, so this throws until setImages or setFiles has run.
        return blogInfo.getImages().size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Pages are keyed by their own view, because instantiateItem returns the view it adds.
        return view == object;
    }

    @Override
    public void destroyItem(ViewGroup collection, int position, Object view) {
        ((ViewPager) collection).removeView((View) view);
    }

    @Override
    public Object instantiateItem(ViewGroup collection, int position) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if (inflater != null) {
            // attachToRoot is false because the view is added to the pager explicitly further
            // down, at index 0.
            View view = inflater.inflate(R.layout.blog_image_view_item, collection, false);

            ImageView imageView = view.findViewById(R.id.pager_item_image_view);
            AppCompatImageView reloadButton = view.findViewById(R.id.blog_info_reload_button);

            Context imageContext = collection.getContext();

            // Each new page resets the state: the spinner is shown and the reload button hidden
            // until the request reports back.
            progressBar.smoothToShow();
            reloadButton.setVisibility(View.GONE);

            RequestManager requestManager = Glide.with(imageContext);
            // These defaults are set on the RequestManager for the container's context, so later
            // loads through that manager get them too; override(200) asks for a 200 by 200 pixel
            // image, center-cropped, with a grey placeholder and error color.
            requestManager.applyDefaultRequestOptions(new RequestOptions()
                    .centerCrop()
                    .error(R.color.grey_300)
                    .placeholder(R.color.grey_300)
                    .dontAnimate()
                    .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL)
                    .override(200));

            // The relative url of the image at this position is appended to a fixed base, so page
            // order follows list order.
            String imageUrl = "http://app-server.example/" + blogInfo.getImages().get(position).getUrl();

            RequestBuilder<Drawable> drawableRequestBuilder = requestManager.load(imageUrl);

            drawableRequestBuilder.listener(new RequestListener<Drawable>() {
                @Override
                public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {

                    progressBar.smoothToHide();
                    reloadButton.setVisibility(View.VISIBLE);

                    // Returning false lets Glide go on and put the error color into the image
                    // view.
                    return false;
                }

                @Override
                public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {

                    progressBar.smoothToHide();
                    reloadButton.setVisibility(View.GONE);

                    // Returning false lets Glide set the drawable into the image view as usual.
                    return false;
                }
            });
            drawableRequestBuilder.into(imageView);

            ((ViewPager) collection).addView(view, 0);

            // The listener is captured when the page is built; the lambda uses this page's image
            // view and reload button, not fields shared between pages.
            if (listener != null) {
                view.setOnClickListener(view1 -> listener.onImageClick(blogInfo, position, imageView, reloadButton));
            }

            return view;
        }
        // Without an inflater no page is created or added; the container's root view is returned
        // in its place.
        return collection.getRootView();
    }

    @Override
    public int getItemPosition(Object object) {
        // Keeps the base behaviour, which reports positions as unchanged, so notifyDataSetChanged
        // does not rebuild pages already created.
        return super.getItemPosition(object);
    }

    @Override
    public void unregisterDataSetObserver(DataSetObserver observer) {
        // Null observers are dropped here instead of being handed to the base class.
        if (observer != null) {
            super.unregisterDataSetObserver(observer);
        }
    }

    public void setOnImageClickListener(OnImageClickListener listener) {
        this.listener = listener;
    }

    public interface OnImageClickListener {
        void onImageClick(BlogInfo blogInfo, int position, ImageView image, AppCompatImageView button);
    }
}
