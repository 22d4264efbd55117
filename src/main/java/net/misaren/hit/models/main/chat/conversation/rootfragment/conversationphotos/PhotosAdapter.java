/*
 * Binds the photo list to image rows loaded with Glide and reports taps back through a listener.
 * onCreateViewHolder inflates each row and records the parent's context, which onBindViewHolder
 * then passes to Glide. Items with the send-notification flag set get a fixed server prefix before
 * their detail path, and the rest load the detail value as it is. A tap on the image resolves the
 * holder's current adapter position to an item and passes that item to the listener given to
 * setListener, so the listener must be set before any tap.
 */
package net.misaren.hit.models.main.chat.conversation.rootfragment.conversationphotos;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;

import java.util.List;

import net.misaren.hit.models.main.questionandanswer.askquestion.AskQuestionRequest;
import net.misaren.mhit.R;

public class PhotosAdapter extends RecyclerView.Adapter<PhotosAdapter.PhotoViewHolder> {

    private List<AskQuestionRequest> photos;
    /**
     * Set in onCreateViewHolder; a holder is always created before it is bound, so this is set by
     * the time onBindViewHolder uses it.
     */
    private Context context;
    private PhotoClickListener listener;

    public PhotosAdapter(List<AskQuestionRequest> photos) {
        this.photos = photos;
    }

    public void setListener(PhotoClickListener listener) {
        this.listener = listener;
    }

    public interface PhotoClickListener {
        void onPhotoClick(AskQuestionRequest photo);
    }

    public class PhotoViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{

        private ImageView imageView;

        public PhotoViewHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.photos_list_image);
            imageView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // getAdapterPosition gives the holder's current index, so the tap reports the item
            // shown now rather than the item bound when the holder was created.
            listener.onPhotoClick(photos.get(getAdapterPosition()));
        }
    }

    @Override
    public void onBindViewHolder(@NonNull PhotoViewHolder holder, int position) {
        // Example: a detail of "a/b.jpg" with the flag set loads the server prefix followed by
        // "a/b.jpg". With the flag unset, the detail is treated as a complete location.
        if (!photos.get(position).isSendNotification()) {
            RequestBuilder<Drawable> thumbnailRequest = Glide.with(context).load(photos.get(position).getDetail());
            RequestOptions requestOptions = new RequestOptions();
            // A grey placeholder shows while loading and on error. dontAnimate skips the
            // transition, ARGB_8888 keeps full colour depth, and SIZE_ORIGINAL decodes at the
            // source size instead of the view size.
            thumbnailRequest.apply(requestOptions.placeholder(R.color.grey_300).error(R.color.grey_300).dontAnimate().format(DecodeFormat.PREFER_ARGB_8888).override(Target.SIZE_ORIGINAL));
            thumbnailRequest.into(holder.imageView);
        } else {
            RequestBuilder<Drawable> thumbnailRequest = Glide.with(context).load("https://media-server.example/" + photos.get(position).getDetail());
            RequestOptions requestOptions = new RequestOptions();
            thumbnailRequest.apply(requestOptions.placeholder(R.color.grey_300).error(R.color.grey_300).dontAnimate().format(DecodeFormat.PREFER_ARGB_8888).override(Target.SIZE_ORIGINAL));
            thumbnailRequest.into(holder.imageView);
        }
    }

    @NonNull
    @Override
    public PhotoViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.photos_list_item, parent, false);
        context = parent.getContext();
        return new PhotoViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return photos.size();
    }
}
