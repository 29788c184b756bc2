/*
 * Serializable record of one verse in one language, including its favourite flag. It travels in
 * Bundles and Intent extras from ChapterFragment to VerseTabActivity and VerseFragment, and
 * VerseFragment changes its flag after a toggle and passes it back to the activity.
 */
package com.melnorex.model;

import java.io.Serializable;

public class VerseModel implements Serializable {
    private int verseId;
    private String verseIndex;
    private String verse;
    private String verseMean;
    private int chapterId;
    private int langId;
    /**
     * Read through isFavourite() and written through setFavourite(), following the JavaBean style
     * for boolean properties.
     */
    private boolean isFavourite;

    /**
     * Leaves the ints at 0, the strings null and the flag false; VerseFragment calls replaceAll on
     * verse and verseMean, so both must be set before the model is shown there.
     */
    public VerseModel() {
    }

    public int getChapterId() {
        return chapterId;
    }

    public int getLangId() {
        return langId;
    }

    public String getVerse() {
        return verse;
    }

    public int getVerseId() {
        return verseId;
    }

    public String getVerseIndex() {
        return verseIndex;
    }

    public String getVerseMean() {
        return verseMean;
    }

    public boolean isFavourite() {
        return isFavourite;
    }

    public void setChapterId(int chapterId) {
        this.chapterId = chapterId;
    }

    public void setFavourite(boolean favourite) {
        isFavourite = favourite;
    }

    public void setLangId(int langId) {
        this.langId = langId;
    }

    public void setVerse(String verse) {
        this.verse = verse;
    }

    public void setVerseId(int verseId) {
        this.verseId = verseId;
    }

    public void setVerseIndex(String verseIndex) {
        this.verseIndex = verseIndex;
    }

    public void setVerseMean(String verseMean) {
        this.verseMean = verseMean;
    }

    /**
     * Each field is shown in single quotes, the flag included.
     */
    @Override
    public String toString() {
        return
                "VerseModel{" +
                        "verseId = '" + verseId + '\'' +
                        ",verseIndex = '" + verseIndex + '\'' +
                        ",verse = '" + verse + '\'' +
                        ",verseMean = '" + verseMean + '\'' +
                        ",chapterId = '" + chapterId + '\'' +
                        ",langId = '" + langId + '\'' +
                        ",isFavourite = '" + isFavourite + '\'' +
                        "}";
    }

    /**
     * Sets all seven fields in parameter order; verseIndex, verse and verseMean are adjacent
     * Strings, so swapped arguments still compile.
     */
    public VerseModel(int verseId, String verseIndex, String verse, String verseMean, int chapterId, int langId, boolean isFavourite) {
        this.verseId = verseId;
        this.verseIndex = verseIndex;
        this.verse = verse;
        this.verseMean = verseMean;
        this.chapterId = chapterId;
        this.langId = langId;
        this.isFavourite = isFavourite;
    }
}
