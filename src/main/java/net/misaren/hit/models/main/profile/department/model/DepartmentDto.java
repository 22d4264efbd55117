/*
 * The department shape carried as the entity of the response to DepartmentActionRequest.submit; of
 * its fields only id can be read, through getId. It maps the keys files and removedFiles, where
 * DepartmentDetail uses attachments.
 */
package net.misaren.hit.models.main.profile.department.model;

import java.util.List;

import net.misaren.hit.models.main.profile.attachment.Attachment;

public class DepartmentDto {

    @com.google.gson.annotations.Expose
    @com.google.gson.annotations.SerializedName("name")
    private String name;
    @com.google.gson.annotations.Expose
    @com.google.gson.annotations.SerializedName("description")
    private String description;

    @com.google.gson.annotations.Expose
    @com.google.gson.annotations.SerializedName("id")
    private String id;

    @com.google.gson.annotations.Expose
    @com.google.gson.annotations.SerializedName("teamMembers")
    private List<TeamMember> teamMembers = null;

    @com.google.gson.annotations.Expose
    @com.google.gson.annotations.SerializedName("files")
    private List<Attachment> files = null;

    /**
     * Holds plain strings under removedFiles, not Attachment objects.
     */
    @com.google.gson.annotations.Expose
    @com.google.gson.annotations.SerializedName("removedFiles")
    private List<String> removedFiles = null;


    public String getId() {
        return id;
    }
}
