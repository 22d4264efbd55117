/*
 * Gson model of an entry with an id, name, description and two specification names, each read from
 * its serialized key; only the id has a getter, so the rest are filled but never read here.
 */
package net.misaren.hit.models.registration.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Specialty {

    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("specficationName")
    @Expose
    private String specification;
    @SerializedName("subSpecificationName")
    @Expose
    private String subSpecification;
    @SerializedName("description")
    @Expose
    private String description;

    public String getId() {
        return id;
    }

}
