/*
 * Stand-in for com.miguelcatalan:materialsearchview (MaterialSearchView), which no registry
 * serves. The toolbar search box: opened from a menu item or showSearch(), it reports shown and
 * closed to the SearchViewListener, each text change and the submitted query to the
 * OnQueryTextListener, and shows a suggestion list from the adapter set (filtered by the text
 * when the adapter is Filterable). Layout attributes: app:searchBackground, app:searchBackIcon,
 * app:searchCloseIcon, app:searchSuggestionBackground, android:hint, android:textColor,
 * android:textColorHint.
 */
package com.miguelcatalan.materialsearchview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;

import net.misaren.mhit.R;

/**
 * Builds its search bar and suggestion list in code, with no voice-search button, where the
 * library inflates a layout that also has one, and it keeps no saved state, so unlike the library
 * it does not bring back the query or the open state after the view is recreated.
 */
public class MaterialSearchView extends FrameLayout implements Filter.FilterListener {

    public interface OnQueryTextListener {
        boolean onQueryTextSubmit(String query);

        boolean onQueryTextChange(String newText);
    }

    public interface SearchViewListener {
        void onSearchViewShown();

        void onSearchViewClosed();
    }

    private final LinearLayout searchBar;
    private final EditText searchSrcTextView;
    private final ImageButton backButton;
    private final ImageButton emptyButton;
    private final ListView suggestionsListView;
    private MenuItem menuItem;
    private boolean isSearchOpen;
    private boolean clearingFocus;
    private CharSequence oldQueryText;
    private CharSequence userQuery;
    private ListAdapter adapter;
    private OnQueryTextListener onQueryChangeListener;
    private SearchViewListener searchViewListener;

    public MaterialSearchView(Context context) {
        this(context, null);
    }

    public MaterialSearchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;

        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        searchBar = new LinearLayout(context);
        searchBar.setOrientation(LinearLayout.HORIZONTAL);
        searchBar.setGravity(Gravity.CENTER_VERTICAL);
        searchBar.setBackgroundColor(Color.WHITE);
        backButton = new ImageButton(context);
        backButton.setBackgroundColor(Color.TRANSPARENT);
        backButton.setImageResource(androidx.appcompat.R.drawable.abc_ic_ab_back_material);
        searchSrcTextView = new EditText(context);
        searchSrcTextView.setSingleLine(true);
        searchSrcTextView.setBackgroundColor(Color.TRANSPARENT);
        searchSrcTextView.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        emptyButton = new ImageButton(context);
        emptyButton.setBackgroundColor(Color.TRANSPARENT);
        emptyButton.setImageResource(androidx.appcompat.R.drawable.abc_ic_clear_material);
        emptyButton.setVisibility(GONE);
        int barHeight = (int) (56 * density);
        searchBar.addView(backButton, new LinearLayout.LayoutParams(barHeight, barHeight));
        searchBar.addView(searchSrcTextView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        searchBar.addView(emptyButton, new LinearLayout.LayoutParams(barHeight, barHeight));
        suggestionsListView = new ListView(context);
        suggestionsListView.setBackgroundColor(Color.WHITE);
        suggestionsListView.setVisibility(GONE);
        content.addView(searchBar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, barHeight));
        content.addView(suggestionsListView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        addView(content, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.MaterialSearchView);
            if (a.hasValue(R.styleable.MaterialSearchView_searchBackground)) {
                searchBar.setBackground(a.getDrawable(R.styleable.MaterialSearchView_searchBackground));
            }
            if (a.hasValue(R.styleable.MaterialSearchView_android_textColor)) {
                searchSrcTextView.setTextColor(a.getColor(R.styleable.MaterialSearchView_android_textColor, 0));
            }
            if (a.hasValue(R.styleable.MaterialSearchView_android_textColorHint)) {
                searchSrcTextView.setHintTextColor(a.getColor(R.styleable.MaterialSearchView_android_textColorHint, 0));
            }
            if (a.hasValue(R.styleable.MaterialSearchView_android_hint)) {
                setHint(a.getString(R.styleable.MaterialSearchView_android_hint));
            }
            if (a.hasValue(R.styleable.MaterialSearchView_searchBackIcon)) {
                setBackIcon(a.getDrawable(R.styleable.MaterialSearchView_searchBackIcon));
            }
            if (a.hasValue(R.styleable.MaterialSearchView_searchCloseIcon)) {
                setCloseIcon(a.getDrawable(R.styleable.MaterialSearchView_searchCloseIcon));
            }
            if (a.hasValue(R.styleable.MaterialSearchView_searchSuggestionBackground)) {
                setSuggestionBackground(a.getDrawable(R.styleable.MaterialSearchView_searchSuggestionBackground));
            }
            a.recycle();
        }

        backButton.setOnClickListener(v -> closeSearch());
        emptyButton.setOnClickListener(v -> searchSrcTextView.setText(null));
        searchSrcTextView.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_NULL
                    || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                onSubmitQuery();
                return true;
            }
            return false;
        });
        searchSrcTextView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                userQuery = s;
                startFilter(s);
                onTextChanged(s);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }

            private void onTextChanged(CharSequence newText) {
                emptyButton.setVisibility(TextUtils.isEmpty(newText) ? GONE : VISIBLE);
                if (onQueryChangeListener != null && !TextUtils.equals(newText, oldQueryText)) {
                    onQueryChangeListener.onQueryTextChange(newText.toString());
                }
                oldQueryText = newText.toString();
            }
        });
        searchSrcTextView.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                showKeyboard();
                showSuggestions();
            }
        });
        setVisibility(GONE);
    }

    private void startFilter(CharSequence s) {
        if (adapter instanceof Filterable) {
            ((Filterable) adapter).getFilter().filter(s, this);
        }
    }

    private void onSubmitQuery() {
        CharSequence query = searchSrcTextView.getText();
        if (query != null && TextUtils.getTrimmedLength(query) > 0) {
            if (onQueryChangeListener == null || !onQueryChangeListener.onQueryTextSubmit(query.toString())) {
                closeSearch();
                searchSrcTextView.setText(null);
            }
        }
    }

    private void showKeyboard() {
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(searchSrcTextView, 0);
        }
    }

    private void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(searchSrcTextView.getWindowToken(), 0);
        }
    }

    public void setBackIcon(Drawable drawable) {
        backButton.setImageDrawable(drawable);
    }

    public void setCloseIcon(Drawable drawable) {
        emptyButton.setImageDrawable(drawable);
    }

    public void setSuggestionBackground(Drawable background) {
        suggestionsListView.setBackground(background);
    }

    public void setHint(CharSequence hint) {
        searchSrcTextView.setHint(hint);
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        suggestionsListView.setOnItemClickListener(listener);
    }

    /** Sets the suggestion list's adapter and filters it by the current text. */
    public void setAdapter(ListAdapter adapter) {
        this.adapter = adapter;
        suggestionsListView.setAdapter(adapter);
        if (adapter instanceof Filterable) {
            startFilter(searchSrcTextView.getText());
        } else if (adapter != null && adapter.getCount() > 0 && isSearchOpen) {
            showSuggestions();
        } else {
            dismissSuggestions();
        }
    }

    public void showSuggestions() {
        if (adapter != null && adapter.getCount() > 0 && suggestionsListView.getVisibility() == GONE) {
            suggestionsListView.setVisibility(VISIBLE);
        }
    }

    public void dismissSuggestions() {
        if (suggestionsListView.getVisibility() == VISIBLE) {
            suggestionsListView.setVisibility(GONE);
        }
    }

    /** Sets the text; with {@code submit} true it is handed on as a submitted query. */
    public void setQuery(CharSequence query, boolean submit) {
        searchSrcTextView.setText(query);
        if (query != null) {
            searchSrcTextView.setSelection(searchSrcTextView.length());
            userQuery = query;
        }
        if (submit && !TextUtils.isEmpty(query)) {
            onSubmitQuery();
        }
    }

    /** Opening the given menu item opens the search box. */
    public void setMenuItem(MenuItem menuItem) {
        this.menuItem = menuItem;
        this.menuItem.setOnMenuItemClickListener(item -> {
            showSearch();
            return true;
        });
    }

    public boolean isSearchOpen() {
        return isSearchOpen;
    }

    public void showSearch() {
        showSearch(true);
    }

    public void showSearch(boolean animate) {
        if (isSearchOpen()) {
            return;
        }
        searchSrcTextView.setText(null);
        searchSrcTextView.requestFocus();
        setVisibility(VISIBLE);
        if (animate) {
            setAlpha(0f);
            animate().alpha(1f).setDuration(200).setListener(null);
        }
        // Listeners hear onSearchViewShown at once, even while the fade runs, whereas the library
        // reports it when its reveal or fade animation ends.
        if (searchViewListener != null) {
            searchViewListener.onSearchViewShown();
        }
        isSearchOpen = true;
    }

    public void closeSearch() {
        if (!isSearchOpen()) {
            return;
        }
        searchSrcTextView.setText(null);
        dismissSuggestions();
        clearFocus();
        setVisibility(GONE);
        if (searchViewListener != null) {
            searchViewListener.onSearchViewClosed();
        }
        isSearchOpen = false;
    }

    public void setOnQueryTextListener(OnQueryTextListener listener) {
        onQueryChangeListener = listener;
    }

    public void setOnSearchViewListener(SearchViewListener listener) {
        searchViewListener = listener;
    }

    @Override
    public void onFilterComplete(int count) {
        if (count > 0) {
            showSuggestions();
        } else {
            dismissSuggestions();
        }
    }

    @Override
    public boolean requestFocus(int direction, android.graphics.Rect previouslyFocusedRect) {
        if (clearingFocus) {
            return false;
        }
        if (!isFocusable()) {
            return false;
        }
        return searchSrcTextView.requestFocus(direction, previouslyFocusedRect);
    }

    @Override
    public void clearFocus() {
        clearingFocus = true;
        hideKeyboard();
        super.clearFocus();
        searchSrcTextView.clearFocus();
        clearingFocus = false;
    }
}
