/*
 * Shows a conversation's photos as a single-column list and passes taps to a presenter.
 * onCreateView inflates the layout, binds the recycler field through ButterKnife and the
 * data-binding class to the same root view, decodes the photo list from a JSON string argument,
 * and hides parts of the host activity's chrome. Only after that does it build the adapter,
 * because setupRecycler reads the decoded photos. Each tap goes from the adapter's holder to
 * onPhotoClick and then to PhotosPresenter.openPhoto.
 */
package net.misaren.hit.models.main.chat.conversation.rootfragment.conversationphotos;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

import app.databinding.ConversationPhotosBinding;

import net.misaren.hit.models.main.questionandanswer.askquestion.AskQuestionRequest;
import net.misaren.hit.models.main.rootactivity.MainActivity;
import net.misaren.mhit.R;

/*This class is responsible for listing all the photos */
public class ConversationPhotosFragment extends Fragment implements PhotosAdapter.PhotoClickListener {

    /**
     * Set by ButterKnife.bind in onCreateView and null until then, so setupRecycler must not run
     * earlier.
     */
    @BindView(R.id.conversation_photos_recycler) RecyclerView conversationPhotosRecycler;
    View rootView;
    ConversationPhotosBinding binding;
    PhotosPresenter presenter;
    Bundle arguments;
    /**
     * Decoded from the PHOTOS_STRING argument and handed to the adapter as the same list, which
     * the adapter reads by position.
     */
    private List<AskQuestionRequest> photos;
    private Gson gson;

    /*When you click any photo, it's send to the PhotosPresenter to open a photo viewer */
    @Override
    public void onPhotoClick(AskQuestionRequest photo) {
        presenter.openPhoto(photo);
    }

    /*Setting up the recycler view */
    public void setupRecycler() {
        // One span with vertical orientation gives a single column in which each item keeps its
        // own height.
        StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL);
        conversationPhotosRecycler.setLayoutManager(staggeredGridLayoutManager);
        PhotosAdapter adapter = new PhotosAdapter(photos);
        adapter.setListener(this);
        conversationPhotosRecycler.setAdapter(adapter);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_conversation_photos, container, false);
        // Assigns conversationPhotosRecycler from rootView, so it has to run before setupRecycler.
        ButterKnife.bind(this, rootView);
        binding = ConversationPhotosBinding.bind(rootView);
        presenter = new PhotosPresenter(this);
        // Sets the presenter as the layout's viewModel variable.
        binding.setViewModel(presenter);
        arguments = getArguments();
        gson = new Gson();
        // The anonymous TypeToken subclass keeps the generic element type, so Gson builds
        // AskQuestionRequest objects instead of untyped maps.
        photos = gson.fromJson(arguments.getString("PHOTOS_STRING"), new TypeToken<List<AskQuestionRequest>>() {}.getType());
        // Hides the navigation view and the advanced filter icon and retitles the toolbar on the
        // host MainActivity; nothing in this fragment shows them again.
        if (getActivity() != null) {
            ((MainActivity) getActivity()).getNavigationView().setVisibility(View.GONE);
            ((MainActivity) getActivity()).getAdvanceFilterIcon().setVisibility(View.GONE);
            ((MainActivity) getActivity()).getMainToolbar().setTitle(R.string.photos);
        }
        setupRecycler();
        return rootView;
    }
}
