package net.misaren.hit.models.main.questionandanswer.advancedsearch;

/**
 * Model for search tag
 */
public class SearchTag {

    /**
     * Id of the tag's close icon; the presenter compares it with the clicked view's id to remove
     * the tag.
     */
    private int viewId;//Tag view id
    private boolean selected;//Tag is selected or not
    private String tagName;//Tag name
    private String tagId;//Tag id

    //Getter
    public String getTagName() {
        return tagName;
    }

    //Getter
    public int getViewId() {
        return viewId;
    }

    //Getter

    public boolean isSelected() {
        return selected;
    }

    //Getter
    public String getTagId() {
        return tagId;
    }

    //Setter
    public void setTagName(String tagName) {
        this.tagName = tagName;
    }

    //Setter
    public void setTagId(String tagId) {
        this.tagId = tagId;
    }

    //Setter
    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    //Setter
    public void setViewId(int viewId) {
        this.viewId = viewId;
    }
}
