/*
 * After a 250 ms delay, passes the filter titles that match a query, as SuggestionItems, to a
 * callback.
 */
package app.ui.search;

import android.os.Handler;

import java.util.ArrayList;
import java.util.List;

public class SearchHelper {

    private List<FilterItem> items;
    Handler handler;

    public interface SearchResultCallback {
        void onResults(List<SuggestionItem> newSuggestions);
    }

    public SearchHelper(List<FilterItem> filterItems) {
        items = filterItems;
        // Handler() binds to the current thread's Looper, so the helper must be built on a looper
        // thread such as the main thread.
        handler = new Handler();
    }

    public void search(final String query, final SearchResultCallback callback) {

        final List<SuggestionItem> filteredItems = new ArrayList<>();
        handler.postDelayed(() -> {

            for (int i = 0; i < items.size(); i++) {
                // Case-insensitive substring match: "card" matches "Cardiology", and an empty
                // query matches every item.
                if (items.get(i).getTitle().toLowerCase().contains(query.toLowerCase())) {
                    filteredItems.add(new SuggestionItem(items.get(i).getTitle()));
                }
            }
            callback.onResults(filteredItems);


        }, 250);

    }
}
