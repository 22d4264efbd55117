/*
 * Holds one language skill as Gson reads it from JSON, with each private field filled from the key
 * named in its @SerializedName. The getters read the two names, the id and the level; the code
 * field has no getter.
 */
package net.misaren.hit.models.main.profile.languageskill.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class LanguageSkill {

    @Expose
    @SerializedName("nativeName")
    private String nativeName;

    @Expose
    @SerializedName("englishName")
    private String englishName;

    @Expose
    @SerializedName("code")
    private String code;

    /**
     * A primitive int, so when the languageLevel key is missing Gson leaves it at 0.
     */
    @Expose
    @SerializedName("languageLevel")
    private int languageLevel;

    @Expose
    @SerializedName("id")
    private String id;

    public String getEnglishName() {
        return englishName;
    }

    public String getId() {
        return id;
    }

    public int getLanguageLevel() {
        return languageLevel;
    }

    public String getNativeName() {
        return nativeName;
    }
}
