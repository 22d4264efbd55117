/*
 * Holds a search filter's title, which FilterAdapter shows and SearchHelper matches queries
 * against.
 */
package app.ui.search;

public class FilterItem {

    private String title;

    public FilterItem(String categoryName, String fallBackColor) {
        title = categoryName;
    }

    public FilterItem(String categoryName, String fallBackColor, String filterItemType) {
        title = categoryName;
    }

    public String getTitle() {
        return title;
    }

}
