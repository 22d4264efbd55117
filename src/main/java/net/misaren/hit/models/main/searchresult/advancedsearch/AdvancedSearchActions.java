package net.misaren.hit.models.main.searchresult.advancedsearch;

/**
 * Receives the taps and check changes of the search-result advanced-search sheet
 * (fragment_advance_search_bottom_sheet), as AdvancedSearchBinding hands them on.
 */
public interface AdvancedSearchActions {

    void search();

    void applyFilters();

    void clear();

    void reset();

    void onKeywordClick();

    void onNameClick();

    void onCodeClick();

    void onPhoneClick();

    void onFromDateClick();

    void onToDateClick();

    void onCheckBoxOneChanged(boolean checked);

    void onCheckBoxTwoChanged(boolean checked);

    void onCheckBoxThreeChanged(boolean checked);
}
