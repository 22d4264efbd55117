package net.misaren.hit.models.main.communication.rootfragment;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Handler;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.exoplayer2.upstream.cache.SimpleCache;

import com.bumptech.glide.load.engine.GlideException;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.flexbox.FlexboxLayout;
import com.pierfrancescosoffritti.youtubeplayer.player.YouTubePlayerView;
import com.wang.avi.AVLoadingIndicatorView;

import de.hdodenhof.circleimageview.CircleImageView;

import im.ene.toro.widget.Container;

import java.util.ArrayList;
import java.util.List;

import net.misaren.hit.app.AppActionHelper;
import net.misaren.hit.models.main.profile.ProfileFragment;
import net.misaren.hit.models.main.questionandanswer.askquestion.AskQuestionRequest;
import net.misaren.hit.utility.AppUtils;
import net.misaren.hit.utility.CacheProvider;
import net.misaren.mhit.R;

/**
 * BlogListAdapter class:
 * This class is responsible for binding the blog list items
 * with the suitable data of every blog.
 * <p>
 * Parts of the blogs will be bound to the data from the incoming data object
 */
public class BlogListAdapter extends RecyclerView.Adapter<BlogListAdapter.BlogViewHolder> {

    private String currentUserId;
    private String searchType;
    private Fragment fragment;
    private OnBlogActionListener listener;
    private Context context;
    private List<CommunicationDetails> items;
    public com.pierfrancescosoffritti.youtubeplayer.player.YouTubePlayer youTubePlayer;
    int currentFileIndex;


    /**
     * BlogListAdapter constructor
     *
     * @param items         the incoming data object
     * @param currentUserId userId of the signed in user to the app
     * @param fragment      The {@link Fragment} that created this adapter
     */
    public BlogListAdapter(List<CommunicationDetails> items, String currentUserId, Fragment fragment) {
        this.items = items;
        // The search type stays "NORMAL_SEARCH" until addItems or setSearchType replaces it.
        this.searchType = "NORMAL_SEARCH";
        this.currentUserId = currentUserId;
        this.fragment = fragment;
        // Creating a Handler with no arguments needs a Looper on the current thread. The adapter
        // must therefore be constructed on a thread that has one, such as the main thread.
        new Handler();
    }

    /**
     * Helper method for binding media type to be a video
     *
     * @param holder   The blog's {@link BlogViewHolder}
     * @param position The position in the {@link List} of items
     */
    public void bindVideoItem(BlogViewHolder holder, int position) {

        holder.blogFilesIcon.setVisibility(View.GONE);
        holder.blogFilesTitle.setVisibility(View.GONE);
        holder.blogFilesFlexBox.setVisibility(View.GONE);

        // get(0) requires at least one file. An empty file list throws IndexOutOfBoundsException
        // for this media type.
        holder.mediaUri = Uri.parse("http://media.example/" + items.get(position).getFiles().get(0).getUrl());
        holder.blogVideoView.setVisibility(View.VISIBLE);
        holder.blogAttachmentLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Helper method for binding media type to be a video link (Youtube)
     *
     * @param holder   The blog's {@link BlogViewHolder}
     * @param position The position in the {@link List} of items
     */
    public void bindMediaItem(BlogViewHolder holder, int position) {

        holder.blogFilesIcon.setVisibility(View.GONE);
        holder.blogFilesTitle.setVisibility(View.GONE);
        holder.blogFilesFlexBox.setVisibility(View.GONE);

        // A first file with type 0 is played from the media server, the same way bindVideoItem
        // does it. Any other type is treated as a link whose id is cut from its text. A value
        // ending in "?v=abc" yields "abc", and one ending in "/abc" also yields "abc".
        if (items.get(position).getFiles().get(0).getFileType() == 0) {

            holder.mediaUri = Uri.parse("http://media.example/" + items.get(position).getFiles().get(0).getUrl());
            holder.blogVideoView.setVisibility(View.VISIBLE);
            holder.blogAttachmentLayout.setVisibility(View.VISIBLE);
        } else {

            // The video id is either the "v" query value or the last path segment of the link
            final String videoID = items.get(position).getFiles().get(0).getUrl().contains("?v") ? youtubeQueryId(items.get(position).getFiles().get(0).getUrl()) :
                    items.get(position).getFiles().get(0).getUrl().substring(items.get(position).getFiles().get(0).getUrl().lastIndexOf("/") + 1);

            fragment.getLifecycle().addObserver(holder.youtubePlayerView);
            com.pierfrancescosoffritti.youtubeplayer.ui.PlayerUIController listener = holder.youtubePlayerView.getPlayerUIController();

            holder.blogYoutubeImageAndAvl.setVisibility(View.VISIBLE);

            listener.showFullscreenButton(true);
            listener.showYouTubeButton(false);
            listener.showCurrentTime(true);
            listener.showDuration(true);
            listener.showUI(false);
            listener.showSeekBar(true);

            // videoID is captured by the lambda, which is why it is declared final. The ready
            // listener receives this id together with the player, the holder and the UI
            // controller.
            holder.youtubePlayerView.initialize(youTubePlayer -> {
                PlayerReadyListener playerReadyListener = new PlayerReadyListener(BlogListAdapter.this, videoID, youTubePlayer, holder, listener);
                youTubePlayer.addListener(playerReadyListener);
            }, true);


            holder.youtubePlayerView.setVisibility(View.VISIBLE);
            holder.blogAttachmentLayout.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Returns the value of the "v" query parameter, ending before any following parameter
     *
     * @param url The video link containing "?v"
     * @return The video id
     */
    private static String youtubeQueryId(String url) {
        String query = url.substring(url.indexOf("?v"));
        int end = query.indexOf('&');
        if (end >= 0) {
            query = query.substring(0, end);
        }
        return query.substring(query.lastIndexOf("=") + 1);
    }

    /**
     * Binds the blog item at the given position
     *
     * @param holder   The blog's {@link BlogViewHolder}
     * @param position The position in the {@link List} of items
     */
    @Override
    public void onBindViewHolder(BlogViewHolder holder, final int position) {

        // The attachment area starts hidden on every bind. Each media binder shows it again, so a
        // recycled holder does not keep the previous blog's media visible. Type 5 and unknown
        // types leave it hidden.
        holder.blogAttachmentLayout.setVisibility(View.GONE);
        holder.mediaUri = null;
        holder.blogVideoView.setVisibility(View.GONE);

        if (!(items.get(position).getBloggerPhotoUrl() == null) && !items.get(position).getBloggerPhotoUrl().equals("")) {

            com.bumptech.glide.RequestManager requestManager = com.bumptech.glide.Glide.with(context);
            requestManager.applyDefaultRequestOptions(new com.bumptech.glide.request.RequestOptions().placeholder(R.mipmap.user_photo).error(R.mipmap.user_photo));
            // The first character of the photo path is dropped before it is appended to the media
            // base address, so "/u/7.jpg" is requested as "u/7.jpg". The check above rules out
            // null and "", so substring(1) cannot throw here.
            com.bumptech.glide.RequestBuilder<Drawable> requestBuilder = requestManager.load("http://media.example/"
                    + items.get(position).getBloggerPhotoUrl().substring(1));
            requestBuilder.thumbnail(0.3F);
            requestBuilder.into(holder.bloggerPhoto);
        }

        // The names are placed inside markup and parsed as HTML. Any tags inside a name are
        // interpreted, and a null first or last name is shown as the text "null".
        holder.bloggerUsername.setText(Html.fromHtml("<b>"
                + items.get(position).getBloggerFirstName() + " "
                + items.get(position).getBloggerLastName() + "</b>"));
        holder.bloggerSpecification.setText(items.get(position).getBloggerSpecification());
        holder.bloggerSubSpecification.setText(items.get(position).getBloggerSubSpecification());

        holder.blogTitleText.setText(Html.fromHtml("<b>" + items.get(position).getBlogTitle() + "</b>"));
        holder.blogCategory.setText(items.get(position).getCategory());
        holder.blogSubCategory.setText(items.get(position).getSubCategory());

        // The body is the editor's HTML; it is shown as the blog's page shows it.
        holder.blogDescription.setText(items.get(position).getDescription() == null ? null
                : Html.fromHtml(items.get(position).getDescription()));

        // The files section is reset before bindByType runs. Only bindFiles makes it visible
        // again, so this order must be kept.
        holder.blogFilesIcon.setVisibility(View.GONE);
        holder.blogFilesTitle.setVisibility(View.GONE);
        holder.blogFilesFlexBox.setVisibility(View.GONE);

        bindByType(items.get(position).getMediaType(), holder, position);

        holder.blogEmphasisCount.setText(String.valueOf(items.get(position).getEmphasisCount()));
        holder.blogUsefulCount.setText(String.valueOf(items.get(position).getUsefulCount()));
        holder.blogAttachmentCount.setText(String.valueOf(items.get(position).getAttachmentCount()));
        holder.blogCommentCount.setText(String.valueOf(items.get(position).getCommentCount()));
        holder.blogViewCount.setText(String.valueOf(items.get(position).getViewsCount()));

        // Both branches set an icon, so a recycled holder never keeps the previous blog's like
        // state. The emphasis icon below follows the same rule.
        if (items.get(position).isUseful()) {
            holder.blogUsefulIcon.setImageResource(R.mipmap.like_full);
        } else {
            holder.blogUsefulIcon.setImageResource(R.mipmap.like_empty);
        }

        if (items.get(position).isEmphasized()) {
            holder.blogEmphasisIcon.setImageResource(R.mipmap.emphasis_full);
        } else {
            holder.blogEmphasisIcon.setImageResource(R.mipmap.emphasis);
        }

        // Falls back to the current time when the blog date can't be formatted
        if (date.format.relative.RelativeDateTimeFormatter.format(context, AppUtils.parseUtcToMillis(items.get(position).getDate()), "/").isEmpty())
        {
            holder.blogDate.setText((date.format.relative.RelativeDateTimeFormatter.format(context, System.currentTimeMillis(),"/")));
        }
        else{
            holder.blogDate.setText(date.format.relative.RelativeDateTimeFormatter.format(context, AppUtils.parseUtcToMillis(items.get(position).getDate()), "/"));
        }
        // Inside ProfileFragment the more menu is always hidden. Everywhere else it is shown.
        if (fragment instanceof ProfileFragment) {
            holder.blogMoreImageView.setVisibility(View.GONE);
        } else {
            holder.blogMoreImageView.setVisibility(View.VISIBLE);
        }
        AppActionHelper.applyLanguageGravity(holder.bloggerUsername);
    }

    /**
     * This method sets the listener for all the callbacks for the blog list items
     *
     * @param listener The instance of the interface receiving the callbacks
     */
    public void setListener(OnBlogActionListener listener) {
        this.listener = listener;
    }

    /**
     * Helper method for binding media type to be images
     *
     * @param holder   The blog's {@link BlogViewHolder}
     * @param position The position in the {@link List} of items
     */
    public void bindImages(final BlogViewHolder holder, int position) {

        holder.blogFilesIcon.setVisibility(View.GONE);
        holder.blogFilesTitle.setVisibility(View.GONE);
        holder.blogFilesFlexBox.setVisibility(View.GONE);

        holder.blogReloadButton.setVisibility(View.GONE);

        holder.youtubePlayerView.setVisibility(View.GONE);
        holder.blogImagesNumber.setVisibility(View.GONE);
        holder.blogSecondImageLayout.setVisibility(View.GONE);
        holder.blogSecondImage.setVisibility(View.GONE);

        // One file loads only the first image slot, and two or more files load the first two
        // slots. With zero files nothing is loaded and the attachment area stays hidden.
        if (items.get(position).getFiles().size() == 1) {

            holder.imagesProgressBar.smoothToShow();

            com.bumptech.glide.RequestManager requestManager = com.bumptech.glide.Glide.with(context);
            requestManager.applyDefaultRequestOptions(new com.bumptech.glide.request.RequestOptions().centerCrop()
                    .error(R.color.grey_300)
                    .placeholder(R.color.grey_300)
                    .dontAnimate().diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL).override(200));
            com.bumptech.glide.RequestBuilder<Drawable> requestBuilder = requestManager.load("http://media.example/"
                    + items.get(position).getFiles().get(0).getUrl());
            requestBuilder.listener(new com.bumptech.glide.request.RequestListener<Drawable>() {
                @Override
                public boolean onLoadFailed(GlideException e, Object model, com.bumptech.glide.request.target.Target<Drawable> target, boolean isFirstResource) {
                    holder.imagesProgressBar.smoothToHide();
                    holder.blogReloadButton.setVisibility(View.VISIBLE);
                    return false;
                }

                @Override
                public boolean onResourceReady(Drawable resource, Object model, com.bumptech.glide.request.target.Target<Drawable> target, com.bumptech.glide.load.DataSource dataSource, boolean isFirstResource) {
                    holder.imagesProgressBar.smoothToHide();
                    holder.blogReloadButton.setVisibility(View.GONE);
                    return false;
                }
            });
            requestBuilder.into(holder.blogFirstImage);


        } else if (items.get(position).getFiles().size() >= 2) {

            holder.blogReloadButton.setVisibility(View.GONE);
            holder.imagesProgressBar.smoothToShow();

            com.bumptech.glide.RequestManager requestManager = com.bumptech.glide.Glide.with(context);
            requestManager.applyDefaultRequestOptions(new com.bumptech.glide.request.RequestOptions().centerCrop()
                    .error(R.color.grey_300)
                    .placeholder(R.color.grey_300)
                    .dontAnimate()
                    .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL).override(200));
            com.bumptech.glide.RequestBuilder<Drawable> requestBuilder = requestManager.load("http://media.example/"
                    + items.get(position).getFiles().get(0).getUrl());
            requestBuilder.listener(new com.bumptech.glide.request.RequestListener<Drawable>() {
                @Override
                public boolean onLoadFailed(GlideException e, Object model, com.bumptech.glide.request.target.Target<Drawable> target, boolean isFirstResource) {
                    holder.imagesProgressBar.smoothToHide();
                    holder.blogReloadButton.setVisibility(View.VISIBLE);
                    return false;
                }

                @Override
                public boolean onResourceReady(Drawable resource, Object model, com.bumptech.glide.request.target.Target<Drawable> target, com.bumptech.glide.load.DataSource dataSource, boolean isFirstResource) {
                    holder.blogReloadButton.setVisibility(View.GONE);
                    holder.imagesProgressBar.smoothToHide();
                    return false;
                }
            });
            requestBuilder.into(holder.blogFirstImage);


            // Both image loads share one progress indicator. It is hidden by whichever callback
            // arrives first, even if the other image is still loading.
            holder.imagesProgressBar.smoothToShow();
            com.bumptech.glide.RequestManager secondImageManager = com.bumptech.glide.Glide.with(context);
            secondImageManager.applyDefaultRequestOptions(new com.bumptech.glide.request.RequestOptions().centerCrop()
                    .error(R.color.grey_300)
                    .placeholder(R.color.grey_300)
                    .dontAnimate().diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL).override(200));
            com.bumptech.glide.RequestBuilder<Drawable> secondImageRequest = secondImageManager.load("http://media.example/"
                    + items.get(position).getFiles().get(1).getUrl());
            secondImageRequest.listener(new com.bumptech.glide.request.RequestListener<Drawable>() {
                @Override
                public boolean onLoadFailed(GlideException e, Object model, com.bumptech.glide.request.target.Target<Drawable> target, boolean isFirstResource) {
                    holder.imagesProgressBar.smoothToHide();
                    return false;
                }

                @Override
                public boolean onResourceReady(Drawable resource, Object model, com.bumptech.glide.request.target.Target<Drawable> target, com.bumptech.glide.load.DataSource dataSource, boolean isFirstResource) {
                    holder.imagesProgressBar.smoothToHide();
                    return false;
                }
            });
            secondImageRequest.into(holder.blogSecondImage);

            if (items.get(position).getFiles().size() > 2) {
                // The badge counts the files beyond the two that are shown. Five files display
                // "+3".
                holder.blogImagesNumber.setText(Html.fromHtml("<b>+" + (items.get(position).getFiles().size() - 2) + "</b>"));
                holder.blogImagesNumber.setVisibility(View.VISIBLE);
            }

            holder.blogSecondImageLayout.setVisibility(View.VISIBLE);
            holder.blogSecondImage.setVisibility(View.VISIBLE);
        }
        // The image area is shown only when at least one file exists.
        if (items.get(position).getFiles().size() > 0) {
            holder.blogAttachmentLayout.setVisibility(View.VISIBLE);
            holder.blogImagesLayout.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Binds the blog item according to its media type
     * (Images = 1, Video Link = 2, Video = 3, Files = 4, Empty = 5)
     *
     * @param type     The media type of the blog
     * @param holder   The {@link BlogViewHolder} which is setup with the current
     *                 data from the incoming blog object
     * @param position The position of the incoming blog
     */
    public void bindByType(int type, BlogViewHolder holder, int position) {
        // Types map as 1 images, 2 video link, 3 video, 4 files and 5 empty. Any other value binds
        // no media and keeps the views as reset by the caller.
        switch (type) {
            case 1:
                bindImages(holder, position);
                break;
            case 2:
                bindMediaItem(holder, position);
                break;
            case 3:
                bindVideoItem(holder, position);
                break;
            case 4:
                bindFiles(holder, position);
                break;
            case 5:
                onBindEmpty(holder, position);
                break;
            default:
                break;
        }
    }


    /**
     * Method responsible for creating the list blog item view, said to be the "Blog" item
     *
     * @param parent   The parent ViewGroup
     * @param viewType The viewType if needed for multiple layout implementations
     * @return This blog item's {@link RecyclerView.ViewHolder}
     */
    @Override
    public BlogViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is not consulted. Every row inflates blog_list_item and relies on the bind
        // methods to show or hide the media sections.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.blog_list_item, parent, false);
        // context is captured from the first parent that inflates a row. Every Glide load and
        // file-layout inflation in the bind methods uses this field, so nothing can be bound
        // before a row has been created here.
        context = parent.getContext();
        return new BlogViewHolder(view);
    }

    /**
     * Binds the attached files of the blog, one item per file in the flex box,
     * with an icon according to the file extension
     *
     * @param holder   This blog item's {@link BlogViewHolder}
     * @param position The blog item position into the incoming data
     */
    public void bindFiles(BlogViewHolder holder, int position) {
        holder.blogFilesIcon.setVisibility(View.VISIBLE);
        holder.blogFilesTitle.setVisibility(View.VISIBLE);
        holder.blogFilesFlexBox.setVisibility(View.VISIBLE);
        // Old file rows are removed first. Without this, rebinding a recycled holder would append
        // its files after the previous blog's files.
        holder.blogFilesFlexBox.removeAllViews();
        List<AskQuestionRequest> fileList = new ArrayList<>();
        holder.blogFilesIcon.setVisibility(View.VISIBLE);
        holder.blogFilesTitle.setVisibility(View.VISIBLE);
        for (int fileIndex = 0; fileIndex < items.get(position).getFiles().size(); fileIndex++) {
            // currentFileIndex is a single adapter field shared by every holder, not a per-row
            // counter. It is set to fileIndex here and incremented in the separator check below,
            // so it always ends one past the last file bound.
            currentFileIndex = fileIndex;
            AskQuestionRequest fileItem = new AskQuestionRequest();
            String extension = items.get(position).getFiles().get(fileIndex).getExtension();
            // The layout is inflated with a null parent, so the layout_ attributes on its root are
            // ignored. It gets whatever default parameters the flex box assigns in addView.
            ConstraintLayout fileLayout = (ConstraintLayout) ((LayoutInflater) context.getApplicationContext()
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                    .inflate(R.layout.dynamic_research_file_layout_item, null);
            ImageView fileImage = fileLayout.findViewById(R.id.research_file_image);
            TextView fileName = fileLayout.findViewById(R.id.research_file_name);
            ImageView fileComma = fileLayout.findViewById(R.id.research_file_comma);
            // The generated id links the clicked layout to its file
            int viewId = View.generateViewId();
            fileLayout.setId(viewId);
            // The same generated id is stored on the request. The click handler uses it to find
            // which file was tapped.
            fileItem.setPriority(viewId);
            fileItem.setDetail(items.get(position).getFiles().get(fileIndex).getUrl());
            fileItem.setTitle(items.get(position).getFiles().get(fileIndex).getName());
            fileItem.setCategory(items.get(position).getFiles().get(fileIndex).getExtension());
            fileList.add(fileItem);
            fileName.setText(items.get(position).getFiles().get(fileIndex).getName());
            // Extensions are matched exactly, including the leading dot and case, so ".PDF"
            // matches nothing. A null or unlisted extension keeps the image declared in the item
            // layout.
            if (extension != null) {
                switch (extension) {
                    case ".pdf":
                        fileImage.setImageResource(R.drawable.pdf);
                        break;
                    case ".docx":
                    case ".doc":
                        fileImage.setImageResource(R.drawable.docx);
                        break;
                    case ".pps":
                    case ".ppsx":
                        fileImage.setImageResource(R.drawable.pps);
                        break;
                    case ".otf":
                        fileImage.setImageResource(R.drawable.otf);
                        break;
                    case ".odf":
                        fileImage.setImageResource(R.drawable.odf);
                        break;
                    case ".xlsx":
                    case ".xls":
                        fileImage.setImageResource(R.drawable.excel);
                        break;
                    default:
                        break;
                }
            }
            // No separator after the last file
            if (++currentFileIndex == items.get(position).getFiles().size()) {
                fileComma.setVisibility(View.GONE);
            }
            holder.blogFilesFlexBox.addView(fileLayout);
            // Each file layout has its own generated id, so exactly one entry in fileList matches
            // the clicked view. The listener field is read when the click happens, without a null
            // check, so setListener must have been called before a file is tapped.
            fileLayout.setOnClickListener(clickedView -> {
                for (int i = 0; i < fileList.size(); i++) {
                    if (clickedView.getId() == fileList.get(i).getPriority()) {
                        listener.onFileClicked(fileList.get(i), position);
                    }
                }
            });
        }
    }


    /**
     * The only way the adapter can describe the number of items in the blog list
     *
     * @return The number of items in the current data object reference
     */
    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * The item id of the blog item at the given position
     *
     * @param i This blog item's position in the data object list
     * @return The value from the super method with the same position
     */
    @Override
    public long getItemId(int i) {
        return super.getItemId(i);
    }

    /**
     * Adds the new items to the current data object instance and sets the new search type
     *
     * @param list       The new list of posts {@link CommunicationDetails}
     * @param searchType the type of the search the items resulted from
     */
    public void addItems(List<CommunicationDetails> list, String searchType) {
        // items is the same list instance handed to the constructor. addAll therefore also grows
        // the caller's list, and clear() and removeItem() shrink it.
        items.addAll(list);
        this.searchType = searchType;
        notifyDataSetChanged();
    }

    /**
     * A setter for the current search type
     *
     * @param searchType the current blogSearchType
     */
    public void setSearchType(String searchType) {
        this.searchType = searchType;
    }

    /**
     * Replaces the item at the provided position with its updated version
     *
     * @param item     The updated item object which will take the place of
     *                 the old one assuming the position here is sent correctly
     * @param position The position to work with and to delete old
     *                 item then place the new one instead
     */
    public void updateItem(CommunicationDetails item, int position) {
        // position must be an existing index. The item is replaced in place and the list size does
        // not change: removing index 2 from five items and adding at 2 leaves five items.
        items.remove(position);
        items.add(position, item);
        notifyItemChanged(position, item);
    }

    /**
     * A getter for the current search type
     *
     * @return the current searchType
     */
    public String getSearchType() {
        return searchType;
    }

    /**
     * Clears the dataset source to reset it
     */
    public void clear() {
        items.clear();
        notifyDataSetChanged();
    }

    public void removeItem(int position) {
        // Every item after position moves down one index.
        items.remove(position);
        notifyItemRemoved(position);
    }

    /**
     * Empty method for the empty media type
     *
     * @param holder   This blog item's {@link BlogViewHolder}
     * @param position The blog item position into the incoming data
     */
    public void onBindEmpty(BlogViewHolder holder, int position) {
    }

    @Override
    public int getItemViewType(int i) {
        // This returns the position itself, so every position produces a distinct value.
        return i;
    }

    /**
     * Interface that will carry the Listener to be implemented in the target class
     */
    public interface OnBlogActionListener {

        void onItemClicked(CommunicationDetails communicationDetails, int position);

        void onUserClicked(CommunicationDetails communicationDetails, int position);

        void onUsefulClicked(CommunicationDetails communicationDetails, int position);

        void onUsefulLongClicked(CommunicationDetails communicationDetails, int position);

        void onEmphasisClicked(CommunicationDetails communicationDetails, int position);

        void onEmphasisLongClicked(CommunicationDetails communicationDetails, int position);

        void onAttachmentsClicked(CommunicationDetails communicationDetails);

        void onCommentClicked(CommunicationDetails communicationDetails, int position);

        void onReloadClicked(CommunicationDetails communicationDetails, int position);

        void onFileClicked(AskQuestionRequest fileList, int position);

        void onMoreClicked(CommunicationDetails communication, View v, int pos, boolean myPost);

        /**
         * Share communication link
         *
         * @param communicationDetails related communication data
         */
        void onShareClicked(CommunicationDetails communicationDetails);
    }

    /**
     * This class is the Implementation of {@link RecyclerView.ViewHolder}
     * It hold each blog list item's content individually, with layout
     * details too, so flexibility options are open for media types
     */
    public class BlogViewHolder extends RecyclerView.ViewHolder implements
            View.OnClickListener,
            View.OnLongClickListener, im.ene.toro.ToroPlayer {

        private im.ene.toro.exoplayer.ExoPlayerViewHelper videoPlayerHelper;
        private im.ene.toro.exoplayer.Config playerConfig;
        private SimpleCache cacheFactory;
        private Uri mediaUri;
        private AppCompatImageView blogReloadButton;
        private RelativeLayout blogVideoView;
        private CardView blogCard;
        private CircleImageView bloggerPhoto;
        private ConstraintLayout bloggerLayout;
        private TextView blogCategory, blogSubCategory;
        private TextView bloggerUsername, bloggerSpecification,
                bloggerSubSpecification, blogTitleText;
        private ImageView blogFirstImage;
        private ImageView blogSecondImage;
        private TextView blogImagesNumber;
        private ImageView blogEmphasisIcon;
        private YouTubePlayerView youtubePlayerView;
        private ImageView blogFilesIcon, blogShareIcon;
        private TextView blogFilesTitle, blogShareText;
        private FrameLayout blogSecondImageLayout, blogAttachmentLayout;
        FrameLayout blogYoutubeImageAndAvl;
        private TextView blogEmphasisCount, blogDate, blogViewCount, blogCommentCount,
                blogAttachmentCount, blogUsefulCount, blogDescription;
        private LinearLayout blogImagesLayout;
        private ImageView blogUsefulIcon, blogAttachmentIcon, blogCommentIcon;
        private com.google.android.flexbox.FlexboxLayout blogFilesFlexBox;
        private ProgressBar videoPlayerProgressBar;
        private PlayerView videoPlayer;
        private AppCompatImageView blogMoreImageView;
        private AVLoadingIndicatorView imagesProgressBar;

        /**
         * BlogViewHolder constructor method which setting up the views with it's adapter
         * also setting input actions controls and initializing view variables
         *
         * @param view This Blog layout view element, which {@link BlogViewHolder} holds
         */
        public BlogViewHolder(View view) {
            super(view);
            blogCard = view.findViewById(R.id.blog_card);
            bloggerPhoto = view.findViewById(R.id.blogger_photo);
            bloggerUsername = view.findViewById(R.id.blogger_username);
            bloggerSpecification = view.findViewById(R.id.blogger_specification);
            bloggerSubSpecification = view.findViewById(R.id.blogger_sub_specification);
            blogTitleText = view.findViewById(R.id.blog_title_text_view);
            blogCategory = view.findViewById(R.id.blog_category);
            blogSubCategory = view.findViewById(R.id.blog_sub_category);
            blogDescription = view.findViewById(R.id.blog_description);
            youtubePlayerView = view.findViewById(R.id.youtube_fragment);
            blogVideoView = view.findViewById(R.id.blog_video_view);
            blogFirstImage = view.findViewById(R.id.blog_first_image);
            blogSecondImageLayout = view.findViewById(R.id.blog_second_image_layout);
            blogSecondImage = view.findViewById(R.id.blog_second_image);
            blogImagesNumber = view.findViewById(R.id.blog_images_number);
            blogEmphasisIcon = view.findViewById(R.id.blog_emphasis_icon);
            blogEmphasisCount = view.findViewById(R.id.blog_emphasis_count);
            blogUsefulIcon = view.findViewById(R.id.blog_useful_icon);
            blogUsefulCount = view.findViewById(R.id.blog_useful_count);
            blogAttachmentIcon = view.findViewById(R.id.blog_attachment_icon);
            blogAttachmentCount = view.findViewById(R.id.blog_attachment_count);
            blogCommentIcon = view.findViewById(R.id.blog_comment_icon);
            blogCommentCount = view.findViewById(R.id.blog_comment_count);
            blogViewCount = view.findViewById(R.id.blog_view_count);
            blogDate = view.findViewById(R.id.blog_date);
            blogMoreImageView = view.findViewById(R.id.blog_more_image_view);
            blogAttachmentLayout = view.findViewById(R.id.blog_attachment_layout);
            blogImagesLayout = view.findViewById(R.id.blog_images_layout);
            videoPlayer = view.findViewById(R.id.video_player);
            videoPlayerProgressBar = view.findViewById(R.id.video_player_progress_bar);
            imagesProgressBar = view.findViewById(R.id.images_progress_bar);
            blogYoutubeImageAndAvl = view.findViewById(R.id.blog_youtube_image_and_avl);
            blogReloadButton = view.findViewById(R.id.blog_reload_button);
            blogFilesIcon = view.findViewById(R.id.blog_files_icon);
            blogFilesTitle = view.findViewById(R.id.blog_files_title);
            blogFilesFlexBox = view.findViewById(R.id.blog_files_flex_box_layout);
            bloggerLayout = view.findViewById(R.id.blogger_layout);
            blogShareText = view.findViewById(R.id.blog_share_text);
            blogShareIcon = view.findViewById(R.id.blog_share_icon);

            blogCard.setOnClickListener(this);
            bloggerUsername.setOnClickListener(this);
            blogEmphasisIcon.setOnClickListener(this);
            blogEmphasisCount.setOnClickListener(this);
            blogEmphasisIcon.setOnLongClickListener(this);
            blogEmphasisCount.setOnLongClickListener(this);
            blogUsefulIcon.setOnClickListener(this);
            blogUsefulCount.setOnClickListener(this);
            blogUsefulIcon.setOnLongClickListener(this);
            blogUsefulCount.setOnLongClickListener(this);
            blogAttachmentIcon.setOnClickListener(this);
            blogAttachmentCount.setOnClickListener(this);
            blogCommentIcon.setOnClickListener(this);
            blogCommentCount.setOnClickListener(this);
            blogMoreImageView.setOnClickListener(this);
            blogReloadButton.setOnClickListener(this);
            bloggerLayout.setOnClickListener(this);
            blogShareText.setOnClickListener(this);
            blogShareIcon.setOnClickListener(this);
        }

        /**
         * Getter for the {@link BlogListAdapter.BlogViewHolder#blogFirstImage}
         *
         * @return This holder's first image {@link ImageView}
         */
        public ImageView getFirstImage() {
            return blogFirstImage;
        }

        /**
         * Getter for the {@link BlogListAdapter.BlogViewHolder#blogSecondImage}
         *
         * @return This holder's second image {@link ImageView}
         */
        public ImageView getSecondImage() {
            return blogSecondImage;
        }

        /**
         * Getter for the {@link BlogListAdapter.BlogViewHolder#imagesProgressBar}
         *
         * @return This holder's avl progress bar {@link AVLoadingIndicatorView}
         */
        public AVLoadingIndicatorView getImagesProgressBar() {
            return imagesProgressBar;
        }

        /**
         * Getter for the {@link BlogListAdapter.BlogViewHolder#blogReloadButton}
         *
         * @return This holder's reload button {@link AppCompatImageView}
         */
        public AppCompatImageView getReloadButton() {
            return blogReloadButton;
        }

        /**
         * On Click implementation taking view of the Views clicked
         * they are set up with Listener as "this"
         *
         * @param view This Blog list item's individual views,
         *             includes Comment, Attachment, Emphasis, Useful,
         *             More, Share, Reload, Blogger and Root Blog Card
         */
        @Override
        public void onClick(View view) {
            // Taps before setListener has been called are dropped.
            if (listener != null && getAdapterPosition() != RecyclerView.NO_POSITION) {
                switch (view.getId()) {
                    case R.id.blog_card:
                        listener.onItemClicked(items.get(getAdapterPosition()), getAdapterPosition());
                        break;
                    case R.id.blog_useful_icon:
                        listener.onUsefulClicked(items.get(getAdapterPosition()), getAdapterPosition());
                        break;
                    case R.id.blog_useful_count:
                        listener.onUsefulClicked(items.get(getAdapterPosition()), getAdapterPosition());
                        break;
                    case R.id.blog_emphasis_icon:
                        listener.onEmphasisClicked(items.get(getAdapterPosition()), getAdapterPosition());
                        break;
                    case R.id.blog_emphasis_count:
                        listener.onEmphasisClicked(items.get(getAdapterPosition()), getAdapterPosition());
                        break;
                    case R.id.blog_attachment_icon:
                        // Attachment taps are forwarded only when the blog has at least one
                        // attachment. Otherwise they are ignored.
                        if (items.get(getAdapterPosition()).getAttachmentCount() > 0)
                            listener.onAttachmentsClicked(items.get(getAdapterPosition()));
                        break;
                    case R.id.blog_attachment_count:
                        if (items.get(getAdapterPosition()).getAttachmentCount() > 0)
                            listener.onAttachmentsClicked(items.get(getAdapterPosition()));
                        break;
                    case R.id.blog_comment_icon:
                        listener.onCommentClicked(items.get(getAdapterPosition()), getAdapterPosition());
                        break;
                    case R.id.blog_comment_count:
                        listener.onCommentClicked(items.get(getAdapterPosition()), getAdapterPosition());
                        break;
                    case R.id.blog_reload_button:
                        listener.onReloadClicked(items.get(getAdapterPosition()), getAdapterPosition());
                        break;
                    case R.id.blog_more_image_view:
                        // getOwnerId() is dereferenced here, so it must not be null. The last
                        // argument tells the listener whether the signed-in user owns the blog.
                        if (items.get(getAdapterPosition()).getOwnerId().equals(currentUserId)) {
                            if (listener != null) {
                                listener.onMoreClicked(items.get(getAdapterPosition()), view, getAdapterPosition(), true);
                            }
                        } else {
                            if (listener != null) {
                                listener.onMoreClicked(items.get(getAdapterPosition()), view, getAdapterPosition(), false);
                            }
                        }
                        break;
                    case R.id.blogger_username:
                        listener.onUserClicked(items.get(getAdapterPosition()), getAdapterPosition());
                        break;
                    case R.id.blogger_layout:
                        listener.onUserClicked(items.get(getAdapterPosition()), getAdapterPosition());
                        break;
                    case R.id.blog_share_icon:
                    case R.id.blog_share_text:
                        listener.onShareClicked(items.get(getAdapterPosition()));
                        break;
                    default:
                        break;
                }
            }
        }

        /**
         * On Long Click implementation taking view of the Views clicked
         * they are set up with Listener as "this"
         *
         * @param view This Blog list item's individual clicked view,
         *             includes, Useful and Emphasis Views
         * @return whether the long click was handled
         */
        @Override
        public boolean onLongClick(View view) {
            // Only the useful and emphasis views have long-click listeners set in the constructor.
            // The listener field is used without a null check, so it must be set before a long
            // press. Other ids return false so the press is left unhandled.
            if (getAdapterPosition() == RecyclerView.NO_POSITION)
                return false;
            switch (view.getId()) {
                case R.id.blog_useful_icon:
                    listener.onUsefulLongClicked(items.get(getAdapterPosition()), getAdapterPosition());
                    break;
                case R.id.blog_useful_count:
                    listener.onUsefulLongClicked(items.get(getAdapterPosition()), getAdapterPosition());
                    break;
                case R.id.blog_emphasis_icon:
                    listener.onEmphasisLongClicked(items.get(getAdapterPosition()), getAdapterPosition());
                    break;
                case R.id.blog_emphasis_count:
                    listener.onEmphasisLongClicked(items.get(getAdapterPosition()), getAdapterPosition());
                    break;
                default:
                    return false;
            }
            return true;
        }

        @Override
        public void pause() {
            if (videoPlayerHelper != null) {
                videoPlayerHelper.pause();
            }
        }

        @Override
        public boolean isPlaying() {
            return videoPlayerHelper != null && videoPlayerHelper.isPlaying();
        }


        @Override
        public View getPlayerView() {
            return videoPlayer;
        }

        @Override
        public boolean wantsToPlay() {
            return im.ene.toro.ToroUtil.visibleAreaOffset(this, itemView.getParent()) >= 0.85;
        }

        @Override
        public im.ene.toro.media.PlaybackInfo getCurrentPlaybackInfo() {
            // When no helper exists yet, a new default object is returned.
            return videoPlayerHelper != null ? videoPlayerHelper.getLatestPlaybackInfo() : new im.ene.toro.media.PlaybackInfo();
        }

        @Override
        public int getPlayerOrder() {
            return getAdapterPosition();
        }

        @Override
        public void release() {
            if (videoPlayerHelper != null) {
                videoPlayerHelper.release();
                // Clearing the reference lets the next initialize(Container, ...) call build a fresh
                // helper, because creation is guarded by a null check.
                videoPlayerHelper = null;
            }
        }

        @Override
        public void play() {
            if (videoPlayerHelper != null) {
                videoPlayerHelper.play();
            }
        }

        @Override
        public void initialize(Container container, im.ene.toro.media.PlaybackInfo playbackInfo) {
            // mediaUri is set only by bindVideoItem, or by bindMediaItem when the first file has
            // type 0. Playback on a holder bound to any other media type throws here.
            if (mediaUri == null) throw new IllegalStateException("mediaUri is null.");
            // A helper is built only when none exists. If one is already present, this call does
            // nothing, and the container and playbackInfo passed in are not used. The helper is
            // nulled again in release().
            if (videoPlayerHelper == null) {
                cacheFactory = CacheProvider.getCache();
                im.ene.toro.exoplayer.Config.Builder configBuilder = new im.ene.toro.exoplayer.Config.Builder();
                configBuilder.setMediaSourceBuilder(im.ene.toro.exoplayer.MediaSourceBuilder.DEFAULT);
                configBuilder.setCache(cacheFactory);
                playerConfig = configBuilder.build();
                (videoPlayerHelper = new im.ene.toro.exoplayer.ExoPlayerViewHelper(this, mediaUri, "", playerConfig))
                        .addEventListener(new im.ene.toro.exoplayer.Playable.DefaultEventListener() {
                            @Override
                            public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
                                super.onPlayerStateChanged(playWhenReady, playbackState);
                                // 2 is the buffering state
                                if (playbackState == 2) {
                                    videoPlayerProgressBar.setVisibility(View.VISIBLE);
                                } else {
                                    videoPlayerProgressBar.setVisibility(View.GONE);
                                }
                            }

                            @Override
                            public void onRenderedFirstFrame() {
                                super.onRenderedFirstFrame();
                            }
                        });

                videoPlayerHelper.initialize(container, playbackInfo);
            }
        }

    }

}
