package net.misaren.hit.models.main.profile.endorsement;

/**
 * Plain model for one grid cell, filled by EndorsementPresenter from an attachment.Endorsement. Unset
 * numbers stay 0 and unset strings stay null; userRating is the current user's rating.
 */
public class Endorsement {

    private float meanRate, userRating;
    private String title, iconUrl, id;
    private int ratersCount;

    public void setRatersCount(int ratersCount) {
        this.ratersCount = ratersCount;
    }

    public void setMeanRate(float meanRate) {
        this.meanRate = meanRate;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public float getMeanRate() {
        return meanRate;
    }

    public int getRatersCount() {
        return ratersCount;
    }

    public String getTitle() {
        return title;
    }

    public float getUserRating() {
        return userRating;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public String getId() {
        return id;
    }

    public void setUserRating(float userRating) {
        this.userRating = userRating;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }
}
