/*
 * A search suggestion that carries one text string, which is both its display body and the only
 * value written to and read from a parcel.
 */
package app.ui.search;

import android.os.Parcel;

import com.arlib.floatingsearchview.suggestions.model.SearchSuggestion;

public class SuggestionItem  implements SearchSuggestion {

    private String text;

    public SuggestionItem(String suggestion) {
        this.text = suggestion;
    }

    @Override
    public String getBody() {
        return text;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.text);
    }

    public static final Creator<SuggestionItem> CREATOR = new Creator<SuggestionItem>() {
        @Override
        public SuggestionItem createFromParcel(Parcel source) {
            return new SuggestionItem(source);
        }

        @Override
        public SuggestionItem[] newArray(int size) {
            return new SuggestionItem[size];
        }
    };

    /**
     * Reads the single string that writeToParcel wrote; any added field must be written and read
     * in the same order.
     */
    SuggestionItem(Parcel in) {
        this.text = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
