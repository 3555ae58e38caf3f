/*
 * Holds one row of the categories table as plain nullable fields; PicVocCatDao builds it through
 * the full constructor when reading, refills it through the setters, and reads the getters when
 * writing, binding nothing for a null field so that column is stored as NULL.
 */
package com.welvotor.english.vocabulary.bypicture.entities;

/**
 * greenDAO entity for one vocabulary topic of table "categories". Topics shown on the home grid
 * have status 1 and a parent_id above 1; lft orders them.
 */
public class PicVocCat {

    /**
     * Null until the row is inserted; the DAO treats a null id as having no key and sets it to the
     * new row id after the insert.
     */
    private Long id;
    private String title;
    /**
     * CatGridViewAdapter shows a font icon instead of a picture when this is null or blank.
     */
    private String intro_img;
    private Integer status;
    private Integer lft;
    private Long parent_id;
    private String description;

    public PicVocCat() {
    }

    /**
     * The argument order matches the column order, id at 0 to description at 6, that
     * PicVocCatDao.readEntity reads from the cursor.
     */
    public PicVocCat(Long id, String title, String intro_img, Integer status, Integer lft, Long parent_id,
            String description) {
        this.id = id;
        this.title = title;
        this.intro_img = intro_img;
        this.status = status;
        this.lft = lft;
        this.parent_id = parent_id;
        this.description = description;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getIntro_img() {
        return intro_img;
    }

    public void setIntro_img(String intro_img) {
        this.intro_img = intro_img;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public Integer getLft() {
        return lft;
    }

    public void setLft(Integer lft) {
        this.lft = lft;
    }

    public Long getParent_id() {
        return parent_id;
    }

    public void setParent_id(Long parent_id) {
        this.parent_id = parent_id;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

}
