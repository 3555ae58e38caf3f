/*
 * Plain holder of one word's display data, with every field set and read through its accessors and
 * nothing derived. Unlike PicVocVoc it keeps like and sync as booleans and the id as a primitive
 * long.
 */
package com.welvotor.english.vocabulary.bypicture.model;

/**
 * One word as read by PicVocDataSource: the word, meaning, image and audio names, example,
 * pronunciation and type, the user's note and like, whether the like reached the server, the
 * server like count and the last update time ("yyyy-MM-dd HH:mm:ss").
 */
public class Voc {
    /**
     * Primitive, so an unset id reads as 0 rather than null.
     */
    private long id;
    private String en;
    private String mean;
    private String image;
    private String audio;
    private String example;
    private String pronunciation;
    private String type;
    private String note;
    /**
     * Defaults to false until setLike is called; the getter is getLike rather than isLike.
     */
    private boolean like;
    /**
     * Defaults to false; read through getIsSync and set through setIsSync.
     */
    private boolean isSync;
    /**
     * A count, distinct from the boolean like flag; defaults to 0.
     */
    private int numbLike;
    /**
     * Kept as text rather than a date type; nothing here parses or checks its format.
     */
    private String updated;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getEn() {
        return en;
    }

    public void setEn(String en) {
        this.en = en;
    }

    public String getMean() {
        return mean;
    }

    public void setMean(String mean) {
        this.mean = mean;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getAudio() {
        return audio;
    }

    public void setAudio(String audio) {
        this.audio = audio;
    }

    public String getExample() {
        return example;
    }

    public void setExample(String example) {
        this.example = example;
    }

    public String getPronunciation() {
        return pronunciation;
    }

    public void setPronunciation(String pronunciation) {
        this.pronunciation = pronunciation;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public boolean getLike() {
        return like;
    }

    public void setLike(boolean like) {
        this.like = like;
    }

    public boolean getIsSync() {
        return isSync;
    }

    public void setIsSync(boolean isSync) {
        this.isSync = isSync;
    }

    public int getNumbLike() {
        return numbLike;
    }

    public void setNumbLike(int numbLike) {
        this.numbLike = numbLike;
    }

    public String getUpdated() {
        return updated;
    }

    public void setUpdated(String updated) {
        this.updated = updated;
    }
}
