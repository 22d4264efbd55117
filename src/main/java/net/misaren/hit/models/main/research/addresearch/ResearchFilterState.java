/*
 * Plain mutable holder with two sets of values: paging and search state (page number, whether more
 * results remain, keyword) and a contributor entry (id, name, avatar, view id, newly-added flag).
 * Every setter stores its argument unchanged, null included, and no getter derives anything.
 */
package net.misaren.hit.models.main.research.addresearch;

public class ResearchFilterState {

    /**
     * Defaults before any setter runs are pageNumber 0, hasMore false and keyword null.
     */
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

    // AddResearchPresenter keeps each contributor chip here: who it is and the chip's view id.
    private String id;
    private String name;
    private String avatar;
    /**
     * Stays 0 until setViewId is called, and nothing here checks that an assigned id is unique.
     */
    private int viewId;
    private boolean newlyAdded;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public int getViewId() {
        return viewId;
    }

    public void setViewId(int viewId) {
        this.viewId = viewId;
    }

    /**
     * True for a contributor picked in this form, false for one loaded with the research.
     */
    public boolean isNewlyAdded() {
        return newlyAdded;
    }

    public void setNewlyAdded(boolean newlyAdded) {
        this.newlyAdded = newlyAdded;
    }
}
