package app.core.common.feature.search.history.model;

import android.os.Parcel;

import com.arlib.floatingsearchview.suggestions.model.SearchSuggestion;

/**
 * A row of a search box's suggestion list: a query the user searched before (history) or a match
 * found for what is typed. The history rows are kept as a Gson JSON list in the preferences.
 */
public class SearchHistoryItem implements SearchSuggestion {

    private String query;
    private boolean history;

    public SearchHistoryItem(String query, boolean history) {
        this.query = query;
        this.history = history;
    }

    public String getQuery() {
        return query;
    }

    public boolean isHistory() {
        return history;
    }

    @Override
    public String getBody() {
        return getQuery();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(getQuery());
        dest.writeInt(history ? 1 : 0);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<SearchHistoryItem> CREATOR = new Creator<SearchHistoryItem>() {
        @Override
        public SearchHistoryItem createFromParcel(Parcel source) {
            return new SearchHistoryItem(source.readString(), source.readInt() != 0);
        }

        @Override
        public SearchHistoryItem[] newArray(int size) {
            return new SearchHistoryItem[size];
        }
    };

}
