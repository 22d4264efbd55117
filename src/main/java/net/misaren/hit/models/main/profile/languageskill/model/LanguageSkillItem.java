/*
 * Holds the id and level of a language skill as the submit call returns it. Level is an Integer,
 * so a missing languageLevel key leaves it null.
 */
package net.misaren.hit.models.main.profile.languageskill.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class LanguageSkillItem {

    @Expose
    @SerializedName("languageLevel")
    private Integer level;

    @Expose
    @SerializedName("id")
    private String id;

    public String getId() {
        return id;
    }

    public Integer getLevel() {
        return level;
    }
}
