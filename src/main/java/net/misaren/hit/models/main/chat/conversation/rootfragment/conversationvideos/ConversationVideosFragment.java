/*
 * Lists a conversation's videos in a toro Container so that rows in view play on their own, and
 * opens a full video view on request. onCreateView binds the views, decodes the videos from the
 * VIDEOS_STRING JSON argument, adjusts the host activity's chrome and builds the adapter. The
 * container's player selector controls autoplay. A click turns it off so the list stays silent
 * while the full view is open, and activatePlayerSelector lets other code turn it back on.
 */
package net.misaren.hit.models.main.chat.conversation.rootfragment.conversationvideos;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import im.ene.toro.PlayerSelector;
import im.ene.toro.widget.Container;

import java.util.List;

import app.databinding.ConversationVideosBinding;

import net.misaren.hit.models.main.questionandanswer.askquestion.AskQuestionRequest;
import net.misaren.hit.models.main.rootactivity.MainActivity;
import net.misaren.mhit.R;

/**
 * The selector is set to PlayerSelector.DEFAULT in onResume and activatePlayerSelector. It is set to
 * PlayerSelector.NONE in onPause, onStop, onDestroy and after a video click.
 */
public class ConversationVideosFragment extends Fragment implements VideosAdapter.VideoClickListener {

    /**
     * A toro Container, which is a RecyclerView that asks its ToroPlayer holders to play or pause
     * according to the active player selector.
     */
    @BindView(R.id.conversation_videos_recycler) Container conversationVideosRecycler;
    View rootView;
    ConversationVideosBinding binding;
    VideosPresenter presenter;
    Bundle arguments;
    private List<AskQuestionRequest> videos;
    private Gson gson;

    /*Setting up recycler view to list all the videos */
    private void setupRecycler() {
        // Default vertical orientation, with one video per row.
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getContext());
        conversationVideosRecycler.setLayoutManager(mLayoutManager);
        VideosAdapter videosAdapter = new VideosAdapter(videos);
        videosAdapter.setListener(this);
        conversationVideosRecycler.setAdapter(videosAdapter);
    }

    /*Activating the player selector */
    public void activatePlayerSelector() {
        // Public so code outside this fragment can resume autoplay after a click has turned it
        // off.
        conversationVideosRecycler.setPlayerSelector(PlayerSelector.DEFAULT);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_converation_videos, container, false);
        ButterKnife.bind(this, rootView);
        binding = ConversationVideosBinding.bind(rootView);
        presenter = new VideosPresenter(this);
        binding.setPresenter(presenter);
        arguments = getArguments();
        gson = new Gson();
        // The TypeToken keeps the element type so Gson builds AskQuestionRequest objects;
        // setupRecycler below hands this list to the adapter.
        videos = gson.fromJson(arguments.getString("VIDEOS_STRING"), new TypeToken<List<AskQuestionRequest>>() {}.getType());
        if (getActivity() != null) {
            ((MainActivity) getActivity()).getNavigationView().setVisibility(View.GONE);
            ((MainActivity) getActivity()).getAdvanceFilterIcon().setVisibility(View.GONE);
            ((MainActivity) getActivity()).getMainToolbar().setTitle(R.string.videos);
        }
        setupRecycler();
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // With NONE the container selects no holder to play, so playback stays stopped while the
        // fragment goes away.
        conversationVideosRecycler.setPlayerSelector(PlayerSelector.NONE);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops autoplay while the fragment is not in the foreground; onResume turns it back on.
        conversationVideosRecycler.setPlayerSelector(PlayerSelector.NONE);
    }

    @Override
    public void onResume() {
        super.onResume();
        conversationVideosRecycler.setPlayerSelector(PlayerSelector.DEFAULT);
    }

    @Override
    public void onStop() {
        super.onStop();
        conversationVideosRecycler.setPlayerSelector(PlayerSelector.NONE);
    }

    /*When you click open video view and stopping videos from playing automatically */
    @Override
    public void onVideoClick(AskQuestionRequest video, int position) {
        presenter.openVideo(video, position);
        // The presenter opens the video view first; switching the selector off afterwards keeps
        // the list's players from playing alongside that view.
        conversationVideosRecycler.setPlayerSelector(PlayerSelector.NONE);
    }
}
