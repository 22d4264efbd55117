package net.misaren.hit.models.main.chat.conversation.rootfragment.conversationphotos;

import net.misaren.hit.app.AppActionHelper;
import net.misaren.hit.models.main.questionandanswer.askquestion.AskQuestionRequest;

/*This class is responsible for all the click events */
public class PhotosPresenter extends AppActionHelper {

    private ConversationPhotosFragment fragment;

    public PhotosPresenter(ConversationPhotosFragment fragment) {
        this.fragment = fragment;
    }

    /* Prefixing server-stored photo paths with the server address
            And opening photo view */

    public void openPhoto(AskQuestionRequest photo) {
        // Local photos open by their url. Server photos open by joining the media server prefix
        // and path, the same prefix the adapter uses for thumbnails.
        if (!photo.isSendNotification()) {
            openPhotoView(fragment, photo.getDetail(), photo.getTitle());
        } else {
            openPhotoView(fragment, "https://media-server.example/" + photo.getDetail(), photo.getTitle());
        }
    }
}
