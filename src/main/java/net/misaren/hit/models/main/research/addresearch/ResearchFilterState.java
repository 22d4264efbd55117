package net.misaren.hit.models.main.research.addresearch;

/**
 * Mutable paging and keyword state. Nothing here resets pageNumber or hasMore, so callers must
 * reset both when the keyword changes.
 */
public class ResearchFilterState {

    private int pageNumber;
    private boolean hasMore;
    private String keyword;

    public void setPageNumber(int pageNumber) {
        this.pageNumber = pageNumber;
    }

    public int getPageNumber() {
        return pageNumber;
    }

    public boolean getHasMore() {
        return hasMore;
    }

    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public void onTagSelected(String tag) {

    }

    public void onSortSelected(String sort) {

    }

    public void setHasMore(boolean hasMore) {
        this.hasMore = hasMore;
    }

}
