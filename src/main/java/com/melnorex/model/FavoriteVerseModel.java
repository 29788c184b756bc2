/*
 * Serializable holder for a favourite verse, with the same verse fields as VerseModel plus its own
 * favId and no favourite flag. It has only a no-arg constructor and plain getters and setters,
 * with no checks, so unset ints stay 0 and unset strings stay null.
 */
package com.melnorex.model;

import java.io.Serializable;

public class FavoriteVerseModel implements Serializable {
    /**
     * favId is kept separately from verseId; no code in this class links the two.
     */
    private int favId;
    private int verseId;
    private String verseIndex;
    private String verse;
    private String verseMean;
    private int chapterId;
    private int langId;

    public FavoriteVerseModel() {
    }

    public int getChapterId() {
        return chapterId;
    }

    public int getFavId() {
        return favId;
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

    public void setChapterId(int chapterId) {
        this.chapterId = chapterId;
    }

    public void setFavId(int favId) {
        this.favId = favId;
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
}
