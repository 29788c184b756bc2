/*
 * Gson-mapped record of one verse with its chapter and verse numbers, text, transliteration,
 * meaning and word meanings. @SerializedName maps the snake_case JSON keys chapter_number,
 * verse_number and word_meanings onto the camelCase fields, while meaning, text and
 * transliteration match by field name. The underscored getter and setter names follow the JSON
 * keys but read and write the camelCase fields.
 */
package com.melnorex.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Demomodel implements Serializable {

    public String meaning;
    public String text;
    public String transliteration;
    @SerializedName("chapter_number")
    public int chapterNumber;
    /**
     * The verse number is a String while the chapter number is an int, so the JSON verse value is
     * kept as text rather than parsed as a number.
     */
    @SerializedName("verse_number")
    public String verseNumber;
    @SerializedName("word_meanings")
    public String wordMeanings;

    public int getChapter_number() {
        return chapterNumber;
    }

    public String getMeaning() {
        return meaning;
    }

    public String getText() {
        return text;
    }

    public String getTransliteration() {
        return transliteration;
    }

    public String getVerse_number() {
        return verseNumber;
    }

    public String getWord_meanings() {
        return wordMeanings;
    }

    public void setChapter_number(int chapter_number) {
        this.chapterNumber = chapter_number;
    }

    public void setMeaning(String meaning) {
        this.meaning = meaning;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setTransliteration(String transliteration) {
        this.transliteration = transliteration;
    }

    public void setVerse_number(String verse_number) {
        this.verseNumber = verse_number;
    }

    public void setWord_meanings(String word_meanings) {
        this.wordMeanings = word_meanings;
    }

    /**
     * Each value is wrapped in single quotes; the labels here are free text and play no part in
     * parsing.
     */
    @Override
    public String toString() {
        return
                "Demomodel{" +
                        "chapter Nnumber = '" + chapterNumber + '\'' +
                        ",meaning = '" + meaning + '\'' +
                        ",text = '" + text + '\'' +
                        ",transliteration = '" + transliteration + '\'' +
                        ",verse Number = '" + verseNumber + '\'' +
                        ",word Meanings = '" + wordMeanings + '\'' +
                        "}";
    }
}
