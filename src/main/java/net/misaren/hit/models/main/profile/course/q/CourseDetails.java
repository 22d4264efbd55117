/*
 * Gson model for one course as returned in an ApiResponse entity, with name, date, place, id and
 * attachments under the JSON key "files". It has no setters, so Gson fills it by reflection. A
 * field missing from the JSON stays null.
 */
package net.misaren.hit.models.main.profile.course.q;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import net.misaren.hit.models.main.profile.attachment.Attachment;

public class CourseDetails {
    @Expose
    @SerializedName("name")
    private String name;
    @Expose
    @SerializedName("date")
    private String date;
    @Expose
    @SerializedName("place")
    private String place;
    @Expose
    @SerializedName("id")
    private String id;
    /**
     * Stays null when the response has no "files" key.
     */
    @Expose
    @SerializedName("files")
    private List<Attachment> files = null;

    public String getDate() {
        return date;
    }

    public List<Attachment> getFiles() {
        return files;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getPlace() {
        return place;
    }
}
