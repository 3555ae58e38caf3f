/*
 * Plain bean for one row of "speaking_tests"; SpeakingTestDao copies its fields to and from
 * columns and links each row to a word through vocabulary_id.
 */
package com.welvotor.english.vocabulary.bypicture.entities;

/**
 * greenDAO entity for one speaking test of a word (table "speaking_tests"): the saved recording's
 * file name, the stars scored, the best recognised phrase, every recognised phrase and when it was
 * made.
 */
public class SpeakingTest {

    private Long id;
    private String file_name;
    /**
     * Primitive because the column is NOT NULL; an unset value is stored as 0.
     */
    private int stars;
    private String read;
    private String text;
    /**
     * Holds the id of the PicVocVoc the test belongs to; that word's getVoices finds this row by
     * matching this value.
     */
    private Long vocabulary_id;
    /**
     * Stored as milliseconds from getTime, and a word's tests are listed in descending order of
     * this value.
     */
    private java.util.Date created;

    public SpeakingTest() {
    }

    public SpeakingTest(Long id, String file_name, int stars, String read, String text, Long vocabulary_id,
            java.util.Date created) {
        this.id = id;
        this.file_name = file_name;
        this.stars = stars;
        this.read = read;
        this.text = text;
        this.vocabulary_id = vocabulary_id;
        this.created = created;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getFile_name() {
        return file_name;
    }

    public void setFile_name(String file_name) {
        this.file_name = file_name;
    }

    public int getStars() {
        return stars;
    }

    public void setStars(int stars) {
        this.stars = stars;
    }

    public String getRead() {
        return read;
    }

    public void setRead(String read) {
        this.read = read;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public Long getVocabulary_id() {
        return vocabulary_id;
    }

    public void setVocabulary_id(Long vocabulary_id) {
        this.vocabulary_id = vocabulary_id;
    }

    public java.util.Date getCreated() {
        return created;
    }

    public void setCreated(java.util.Date created) {
        this.created = created;
    }

}
