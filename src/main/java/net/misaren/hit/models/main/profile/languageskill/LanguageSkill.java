/*
 * Mutable holder for one language skill: three name variants, an id and an integer level, each
 * with a getter and setter.
 */
package net.misaren.hit.models.main.profile.languageskill;

public class LanguageSkill {
    /**
     * The names start null, and the adapter passes them to setText as they are.
     */
    private String nativeName,englishName,alternateName;

    public String getEnglishName() {
        return englishName;
    }

    public String getAlternateName() {
        return alternateName;
    }

    public void setNativeName(String nativeName) {
        this.nativeName = nativeName;
    }

    public String getNativeName() {
        return nativeName;
    }

    public void setEnglishName(String englishName) {
        this.englishName = englishName;
    }

    public void setAlternateName(String alternateName) {
        this.alternateName = alternateName;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    /**
     * An unset level is 0, which the adapter shows as the native label. A negative value hides the
     * level views.
     */
    private int level;

    private String id;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
