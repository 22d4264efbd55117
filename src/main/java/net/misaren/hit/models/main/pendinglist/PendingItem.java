/*
 * Holds one entry of the pending list: text shown on a card, an image path and two integer codes.
 * PendingListAdapter reads the category to pick the placeholder icon and the status to choose the
 * buttons shown.
 */
package net.misaren.hit.models.main.pendinglist;

public class PendingItem {

    private String title;
    private String description;
    private String imageUrl;
    private String detail;
    /**
     * The adapter treats 0 as pending approval and 1 as approved, and sets no label or buttons for
     * other values.
     */
    private int status;
    /**
     * The adapter reads this as one of four codes, 0 to 3, each with its own placeholder icon;
     * other values load no image.
     */
    private int category;

    public String getDescription() {
        return description;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getDetail() {
        return detail;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    public int getCategory() {
        return category;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setCategory(int category) {
        this.category = category;
    }
}
