/*
 * Receives the result of a title-suggestion search started by TitleTextWatcher and shows it in the
 * watcher's autocomplete field. Everything is reached through the watcher: its progress bar,
 * anchor view, presenter and the suggestion list shared with the dialog. An error hides the
 * progress bar and shows a snackbar. A success replaces the list contents with the returned
 * category names and opens the drop-down.
 */
package net.misaren.hit.models.main.profile.services;

import android.widget.ArrayAdapter;
import app.network.VarargsCallback;

import java.util.List;


import net.misaren.hit.models.main.profile.attachment.Category;
import net.misaren.hit.utility.AppConstants;
import net.misaren.mhit.R;

class TitleSuggestionCallback implements VarargsCallback {
    final TitleTextWatcher watcher;

    TitleSuggestionCallback(TitleTextWatcher watcher) {
        this.watcher=watcher;
    }

    @Override
    public void onError(Object... args) {
        watcher.titleProgressBar.smoothToHide();

        // Same convention as the other callbacks: when args[1] is true the no-connection message
        // is shown, otherwise args[0] holds an int error code.
        boolean isFailure = (boolean) args[1];

        if (watcher.presenter.activity != null) {

            if (isFailure) {
                watcher.presenter.showSnackbar(watcher.anchorView,
                        watcher.presenter.activity
                                .getString(R.string.no_internet_connection), false);

            } else {
                int errorCode = (int) args[0];
                if (errorCode == AppConstants.DATA_ERROR) {
                    watcher.presenter.showSnackbar(watcher.anchorView,
                            watcher.presenter.activity
                                    .getString(R.string.data_error), false);

                } else if (errorCode == AppConstants.SERVER_ERROR) {
                    watcher.presenter.showSnackbar(watcher.anchorView,
                            watcher.presenter.activity
                                    .getString(R.string.server_error), false);
                }
            }
        }
    }

    @Override
    public void onSuccess(Object... args) {

        // The list is cleared even when the result is empty, but only a non-empty result builds an
        // adapter and opens the drop-down.
        watcher.suggestions.clear();
        watcher.titleProgressBar.smoothToHide();

        List<Category> suggestionsResponse = (List<Category>) args[0];
        // Example: two categories returned leave exactly their two names in the list, in response
        // order.
        if (suggestionsResponse.size() != 0) {
            for (int z = 0; z < suggestionsResponse.size(); z++) {
                String suggestionTitle = suggestionsResponse.get(z).getName();

                watcher.suggestions.add(suggestionTitle);
            }

            // A new adapter is built over the shared list on each non-empty result and set on the
            // title field.
            ArrayAdapter<String> arrayAdapter = new ArrayAdapter<>(watcher.presenter.activity,
                    android.R.layout.simple_dropdown_item_1line, watcher.suggestions);
            arrayAdapter.notifyDataSetChanged();
            watcher.titleInput.setAdapter(arrayAdapter);

            watcher.titleInput.showDropDown();
            // From here on, the field offers completions after a single typed character.
            watcher.titleInput.setThreshold(1);
        }
    }
}
