/*
 * Gson model of one currency with its id, ISO code and English and native names, read only through
 * getters.
 */
package net.misaren.hit.models.main.profile.product.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Currency {

    @SerializedName("englishName")
    @Expose
    private String englishName;
    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("isoCode")
    @Expose
    private String isoCode;
    @SerializedName("nativeName")
    @Expose
    private String nativeName;

    public String getEnglishName() {
        return englishName;
    }

    public String getId() {
        return id;
    }

    public String getIsoCode() {
        return isoCode;
    }

    public String getNativeName() {
        return nativeName;
    }

}
