/*
 * SuggestionAdapter feeds a list view with suggestion strings and exposes a Filter that decides
 * when the shown list is replaced. filterSuggestions swaps in a new source array and starts a
 * filter pass. A pass with non-empty text copies the whole source array, without matching it
 * against the text, unless the public filtering flag is set. Every pass clears that flag again, so
 * setting it skips only the next update, and publishResults swaps the shown list and refreshes the
 * view only when a list was produced.
 */
package net.misaren.hit.models.main.searchresult.results;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import net.misaren.mhit.R;

public class SuggestionAdapter extends BaseAdapter implements Filterable {

    /**
     * While this flag is true, the next filter pass produces no values, so the shown list stays as
     * it is. performFiltering resets it to false on every pass.
     */
    public boolean filtering = false;
    private Drawable icon;
    private boolean singleLine = false;
    private LayoutInflater inflater;
    private String[] allSuggestions;
    /**
     * The list starts empty, so getCount returns 0 until the first filter pass publishes values.
     */
    private ArrayList<String> suggestions;

    public SuggestionAdapter(Context c, String[] suggestions, Drawable icon, boolean singleLine) {
        inflater = LayoutInflater.from(c);
        this.suggestions = new ArrayList<>();
        this.allSuggestions = suggestions;
        this.icon = icon;
        this.singleLine = singleLine;
    }

    @Override
    public int getCount() {
        return suggestions.size();
    }

    @Override
    public Object getItem(int location) {
        return suggestions.get(location);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;

        // A row is inflated only when no recycled view is offered. Its ViewHolder is kept in the
        // view's tag so later binds skip the findViewById lookups.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.text_search_suggest_list_item, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        String currentListData = (String) getItem(position);

        //set the suggestions text
        holder.suggestionText.setText(currentListData);
        // singleLine is fixed for the adapter, so every row gets the same one-line, end-ellipsised
        // treatment.
        if (singleLine) {
            holder.suggestionText.setSingleLine();
            holder.suggestionText.setEllipsize(TextUtils.TruncateAt.END);
        }

        return convertView;
    }

    @Override
    public Filter getFilter() {
        // Each call builds a new Filter. Android's Filter runs performFiltering off the UI thread
        // and publishResults on it.
        Filter filter = new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                FilterResults filterResults = new FilterResults();

                //we will filter if a suggest is no longer being filtered, and the new text is not empty
                if (!TextUtils.isEmpty(constraint) && !filtering) {
                    List<String> filteredSuggestions = new ArrayList<>();
                    // Every source entry is copied in its original order; the constraint only
                    // decides whether a copy happens at all.
                    for (String suggestion : allSuggestions) {
                        filteredSuggestions.add(suggestion);
                    }
                    filterResults.values = filteredSuggestions;
                    filterResults.count = filteredSuggestions.size();
                }
                filtering = false;
                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                // A skipped pass leaves values null, so the previously shown suggestions remain.
                if (results.values != null) {
                    //show the filtered options
                    suggestions = (ArrayList<String>) results.values;
                    SuggestionAdapter.this.notifyDataSetChanged();
                }
            }
        };

        return filter;
    }

    public void filterSuggestions(String constraint, String[] allSuggs) {
        // The new source array must be set before filter() starts, because the background pass
        // reads allSuggestions when it runs.
        this.allSuggestions = allSuggs;
        getFilter().filter(constraint);
    }

    private class ViewHolder {
        TextView suggestionText;
        ImageView suggestionIcon;

        public ViewHolder(View view) {
            suggestionText = (TextView) view.findViewById(R.id.suggestion_text);
            // The icon is applied once, when the holder is created. A non-null icon requires the
            // layout to contain suggestion_icon.
            if (icon != null) {
                suggestionIcon = (ImageView) view.findViewById(R.id.suggestion_icon);
                suggestionIcon.setImageDrawable(icon);
            }
        }
    }
}
