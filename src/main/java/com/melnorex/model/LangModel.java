/*
 * Plain holder for a language's id, name and code; unlike the other models it does not implement
 * Serializable, so it cannot be put in a Bundle with putSerializable.
 */
package com.melnorex.model;

public class LangModel {
    private int langId;
    private String languageName;
    private String langCode;

    public LangModel() {
    }

    public void setLangId(int langId) {
        this.langId = langId;
    }

    public void setLanguageName(String languageName) {
        this.languageName = languageName;
    }

    public void setLangCode(String langCode) {
        this.langCode = langCode;
    }

    public int getLangId() {
        return langId;
    }

    public String getLanguageName() {
        return languageName;
    }

    public String getLangCode() {
        return langCode;
    }
}
