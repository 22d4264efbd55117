/*
 * Starts a title-suggestion search each time the text of the service dialog's title field changes.
 * afterTextChanged cancels the fetcher's earlier call if it has run, shows the progress bar, and
 * asks ServiceFetcher for matches to the current text. It passes along a TitleSuggestionCallback
 * built on this watcher. The fields are the state that callback later reads to show results or
 * errors.
 */
package net.misaren.hit.models.main.profile.services;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import androidx.appcompat.widget.AppCompatAutoCompleteTextView;

import com.wang.avi.AVLoadingIndicatorView;

import java.util.List;

import net.misaren.hit.models.main.profile.service.ServiceFetcher;

class TitleTextWatcher implements TextWatcher {
    final UserServicesPresenter presenter;

    final AppCompatAutoCompleteTextView titleInput;
    final ServiceFetcher fetcher;
    final AVLoadingIndicatorView titleProgressBar;
    /**
     * This is the same list instance the presenter's dialog creates; the callback refills it and
     * wraps it in an adapter.
     */
    final List suggestions;
    final View anchorView;

    TitleTextWatcher(UserServicesPresenter presenter, AppCompatAutoCompleteTextView titleInput, ServiceFetcher serviceFetcher, AVLoadingIndicatorView titleProgressBar, List suggestions, View anchorView) {
        this.presenter=presenter;
        this.titleInput=titleInput;
        this.fetcher=serviceFetcher;
        this.titleProgressBar=titleProgressBar;
        this.suggestions=suggestions;
        this.anchorView=anchorView;
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Choosing a drop-down entry also changes the text; isPerformingCompletion skips that
        // change, so picking a suggestion does not start another search.
        if (!titleInput.isPerformingCompletion()) {
            // Empty text starts no search and leaves a pending call untouched; this is what
            // happens when the dismiss listener clears the field.
            if (!s.toString().equals("")){

                // Only an already executed earlier call is cancelled, before the new request is
                // issued, so one fetcher call is in flight per watcher.
                if (fetcher.getCall() != null && fetcher.getCall().isExecuted())
                    fetcher.getCall().cancel();

                // The bar is hidden again by TitleSuggestionCallback on both success and error.
                titleProgressBar.smoothToShow();

                fetcher.fetch(s.toString(), 0, 25
                        , new TitleSuggestionCallback(this));
            }
        }

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }
}
