/*
 * Holds one chapter in one language, and is Serializable so it can travel in a Bundle, as
 * ChapterFragment does with putSerializable. The no-arg constructor leaves the ints at 0 and the
 * strings null until the setters run.
 */
package com.melnorex.model;

import java.io.Serializable;

public class ChapterModel implements Serializable {

    /**
     * chapterId and langId together pick the verses that ChapterFragment loads through BALVerse.
     */
    private int chapterId;
    private int langId;
    /**
     * The index is kept as a String, so it is shown as written rather than as a number.
     */
    private String chapterIndex;
    private String chapterName;
    private String chapterTagLine;

    public ChapterModel() {
    }

    public int getChapterId() {
        return chapterId;
    }

    public String getChapterIndex() {
        return chapterIndex;
    }

    public String getChapterName() {
        return chapterName;
    }

    public String getChapterTagLine() {
        return chapterTagLine;
    }

    public int getLangId() {
        return langId;
    }

    public void setChapterId(int chapterId) {
        this.chapterId = chapterId;
    }

    public void setChapterIndex(String chapterIndex) {
        this.chapterIndex = chapterIndex;
    }

    public void setChapterName(String chapterName) {
        this.chapterName = chapterName;
    }

    public void setChapterTagLine(String chapterTagLine) {
        this.chapterTagLine = chapterTagLine;
    }

    public void setLangId(int langId) {
        this.langId = langId;
    }
}
