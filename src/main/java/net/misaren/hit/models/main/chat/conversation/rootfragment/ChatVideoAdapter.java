/*
 * Binds a RecyclerView of message videos, showing a center-cropped still image for each loaded
 * with Glide and passing taps to one listener with the whole list and tapped position. The address
 * comes from getDetail(), used directly or after a fixed prefix depending on isSendNotification().
 * The Context is taken from the parent in onCreateViewHolder and reused in onBindViewHolder, and
 * setListener must be called before any tap, since onClick calls the listener without a null
 * check.
 */
package net.misaren.hit.models.main.chat.conversation.rootfragment;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.RequestOptions;

import java.util.List;

import net.misaren.hit.models.main.questionandanswer.askquestion.AskQuestionRequest;
import net.misaren.mhit.R;

public class ChatVideoAdapter extends RecyclerView.Adapter<ChatVideoAdapter.VideoViewHolder> {

    private OnVideoClickListener listener;

    private List<AskQuestionRequest> videos;

    private Context context;

    public ChatVideoAdapter(List<AskQuestionRequest> videos){
        this.videos = videos;
    }

    @Override
    public VideoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.chat_video_video_list_item, parent, false);

        context = parent.getContext();
        return new VideoViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(VideoViewHolder holder, int position) {
        if(!videos.get(position).isSendNotification()) {
            RequestOptions options = new RequestOptions();
            // centerCrop() changes this fresh options object in place, so the crop is kept even
            // though the return value is ignored.
            options.centerCrop();
            RequestManager requestManager = com.bumptech.glide.Glide.with(context);
            // setDefaultRequestOptions replaces the manager's defaults rather than merging them,
            // and the change applies to every load through this context's manager; unlike the
            // photo adapter, no error color is set.
            requestManager.setDefaultRequestOptions(options.placeholder(R.color.grey_300));
            RequestBuilder<Drawable> requestBuilder = requestManager.load(videos.get(position).getDetail());
            // thumbnail(0.3f) asks for a preview at 30% of full size until the full image is
            // ready.
            requestBuilder.thumbnail(0.3f);
            requestBuilder.into(holder.thumbnailView);
        }else{
            // Relative path: prefixed with the server address
            RequestOptions options = new RequestOptions();
            options.centerCrop();
            RequestManager requestManager = com.bumptech.glide.Glide.with(context);
            requestManager.setDefaultRequestOptions(options.placeholder(R.color.grey_300));
            RequestBuilder<Drawable> requestBuilder = requestManager.load("http://content.example/" + videos.get(position).getDetail());
            requestBuilder.thumbnail(0.3f);
            requestBuilder.into(holder.thumbnailView);
        }
    }

    @Override
    public int getItemCount() {
        return videos.size();
    }

    public void setListener(OnVideoClickListener listener){
        this.listener = listener;
    }

    class VideoViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private ConstraintLayout container;
        private ImageView thumbnailView;

        public VideoViewHolder(View itemView) {
            super(itemView);

            container = itemView.findViewById(R.id.chat_video_container_list_item);
            thumbnailView = itemView.findViewById(R.id.chat_video_photo_list_item);
            // The listener sits on the container, so a tap anywhere in the row counts, while the
            // thumbnail only displays the image.
            container.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // Reports the row's current adapter position together with the whole list.
            listener.onVideoClick(videos, getAdapterPosition());
        }
    }

    public interface OnVideoClickListener{
        void onVideoClick(List<AskQuestionRequest> videos, int position);
    }
}
