package net.misaren.hit.models.main.communication.addblog;

import android.view.View;

import com.bumptech.glide.Glide;
import com.leocardz.link.preview.library.LinkPreviewCallback;
import com.leocardz.link.preview.library.SourceContent;

import net.misaren.hit.models.main.questionandanswer.askquestion.AskQuestionRequest;
import net.misaren.mhit.R;

/**
 * Preview callback for a YouTube link typed into the add-blog form. When the preview is ready the
 * link becomes the form's YouTube attachment: category "mp4" and marked as a draft, the same way
 * AddBlogPresenter keeps a link loaded for editing, and its title, description and first image are
 * shown.
 */
class YoutubeLinkPreviewCallback implements LinkPreviewCallback {
    final AddBlogPresenter presenter;
    final String link;

    YoutubeLinkPreviewCallback(AddBlogPresenter presenter, String link) {
        this.presenter = presenter;
        this.link = link;
    }

    @Override
    public void onPre() {
    }

    @Override
    public void onPos(SourceContent sourceContent, boolean isNull) {
        AddBlogFragment fragment = presenter.fragment;
        AskQuestionRequest attachment = new AskQuestionRequest();
        attachment.setCategory("mp4");
        attachment.setDetail(link);
        attachment.setDraft(true);
        presenter.attachments.add(attachment);

        fragment.getYoutubeLayout().setVisibility(View.VISIBLE);
        fragment.getYoutubeTitle().setText(sourceContent.getTitle());
        fragment.getYoutubeDesc().setText(sourceContent.getDescription());
        if (sourceContent.getImages().size() != 0)
            Glide.with(presenter.activity)
                    .load(sourceContent.getImages().get(0))
                    .into(fragment.getYoutubeImage());
        fragment.getBlogProgressBar().smoothToHide();
        fragment.getBlogDisableView().setVisibility(View.GONE);

        if (presenter.activity != null && fragment.isAdded())
            fragment.getAddYoutubeButton().setBackground(fragment.getResources().getDrawable(R.drawable.view_rounded_accent));
    }
}
