/*
 * Runs a fresh text search for a picked suggestion, in the same way as the fragment's submit
 * handler: the tapped text becomes the query, the list is cleared, the first page is requested,
 * and the adapter switches to text-search paging. It reads and writes the fragment's
 * package-private fields directly.
 */
package net.misaren.hit.models.main.favourite;

import android.view.View;
import android.widget.AdapterView;

class SearchResultClickListener implements AdapterView.OnItemClickListener {
    final FavouriteFragment owner;

    SearchResultClickListener(FavouriteFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onItemClick(AdapterView<?> av, View v, int pos, long id) {
        owner.searchView.dismissSuggestions();
        owner.lastQuery = av.getItemAtPosition(pos).toString();
        owner.suggestionAdapter.filtering = true;
        // Passing false fills the box without firing the submit handler, so the search below runs
        // only once.
        owner.searchView.setQuery(owner.lastQuery, false);
        owner.adapter.clearItems();
        owner.presenter.searchFavourites(true, owner.lastQuery, true);
        owner.adapter.setSearchType("TEXT_SEARCH_TYPE");
        owner.presenter.pageIndex = 0;
        owner.presenter.canLoad = true;
    }
}
