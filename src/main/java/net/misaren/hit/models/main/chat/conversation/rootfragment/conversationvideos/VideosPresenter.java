package net.misaren.hit.models.main.chat.conversation.rootfragment.conversationvideos;

import net.misaren.hit.app.AppActionHelper;
import net.misaren.hit.models.main.questionandanswer.askquestion.AskQuestionRequest;

/*This class is responsible for click events from videos adapter */
public class VideosPresenter extends AppActionHelper {

    private ConversationVideosFragment fragment;

    public VideosPresenter(ConversationVideosFragment fragment) {
        this.fragment = fragment;
    }

    /* Prefixing server-stored video paths with the server address and opening the video view */
    public void openVideo(AskQuestionRequest video, int adapterPosition) {
        if (!video.isSendNotification()) {
            openVideoView(fragment, video.getDetail(), video.getTitle());
        } else {
            openVideoView(fragment, "https://media-server.example/" + video.getDetail(), video.getTitle());
        }
    }
}
