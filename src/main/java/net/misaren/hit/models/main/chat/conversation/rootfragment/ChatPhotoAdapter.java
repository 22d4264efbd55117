/*
 * Binds a RecyclerView of message photos: each row inflates one image view, loads its picture
 * through Glide, and reports taps to one listener along with the whole list and the tapped
 * position. The adapter keeps the list it was given and a Context taken from the parent in
 * onCreateViewHolder. A holder is always created before it is bound, so onBindViewHolder finds
 * that context set. setListener must be called before any tap, because the click handler calls the
 * listener without a null check.
 */
package net.misaren.hit.models.main.chat.conversation.rootfragment;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.RequestOptions;

import java.util.List;

import net.misaren.hit.models.main.questionandanswer.askquestion.AskQuestionRequest;
import net.misaren.mhit.R;

/**
 * Lists the photo entries of a message. getDetail() supplies each image address, and
 * isSendNotification() picks which load branch runs.
 */
public class ChatPhotoAdapter extends RecyclerView.Adapter<ChatPhotoAdapter.PhotoViewHolder> {

    private OnPhotoClickListener listener;

    /**
     * Held by reference; getItemCount reads its size on every call, so changes to the list appear
     * only after the caller notifies the adapter.
     */
    private List<AskQuestionRequest> photos;

    private Context context;

    public ChatPhotoAdapter(List<AskQuestionRequest> photos){
        this.photos = photos;
    }

    @Override
    public PhotoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.chat_photo_photo_list_item, parent, false);

        // Each new holder overwrites this with the same parent's context; onBindViewHolder uses it
        // for every Glide call.
        context = parent.getContext();
        return new PhotoViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(PhotoViewHolder holder, int position) {
        // Both branches load the same way; only the address passed to load differs.
        if(!photos.get(position).isSendNotification()) {
            RequestManager requestManager = com.bumptech.glide.Glide.with(context);
            // applyDefaultRequestOptions merges into the defaults of the manager for this context,
            // so the grey placeholder and error color apply to every later load through that
            // manager, not only this row.
            requestManager.applyDefaultRequestOptions(new RequestOptions()
                    .placeholder(R.color.grey_300)
                    .error(R.color.grey_300)
            );
            RequestBuilder<Drawable> requestBuilder =  requestManager.load(photos.get(position).getDetail());
            // thumbnail(0.3f) asks Glide for a preview at 30% of full size, shown until the full
            // image arrives.
            requestBuilder.thumbnail(0.3f);
            requestBuilder.into(holder.photoView);
        }else{
            // Relative path: prefixed with the server address
            RequestManager requestManager = com.bumptech.glide.Glide.with(context);
            requestManager.applyDefaultRequestOptions(new RequestOptions()
                    .placeholder(R.color.grey_300)
                    .error(R.color.grey_300)
            );
            RequestBuilder<Drawable> requestBuilder =  requestManager.load("http://content.example/" + photos.get(position).getDetail());
            requestBuilder.thumbnail(0.3f);
            requestBuilder.into(holder.photoView);
        }
    }

    @Override
    public int getItemCount() {
        return photos.size();
    }

    public void setListener(OnPhotoClickListener listener){
        this.listener = listener;
    }

    class PhotoViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private ImageView photoView;

        public PhotoViewHolder(View itemView) {
            super(itemView);
            photoView = itemView.findViewById(R.id.chat_photo_photo_list_item);
            // Only taps on the image view itself reach onClick.
            photoView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // Sends the whole list and the row's current adapter position, which follows list
            // changes rather than the position the row was bound at.
            listener.onPhotoClick(photos, getAdapterPosition());
        }
    }

    public interface OnPhotoClickListener{
        void onPhotoClick(List<AskQuestionRequest> photos, int position);
    }
}
