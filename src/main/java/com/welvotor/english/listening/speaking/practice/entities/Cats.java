/*
 * Names the lesson categories, each with a numeric id and a display title.
 */
package com.welvotor.english.listening.speaking.practice.entities;

public enum Cats {
    All(0,"ALl Lessons"),
    Favorite(-1,"Favorite"),
    Basic(1,"Basic"),
    Elementary(2,"Elementary"),
    Intermediate(3,"Intermediate"),
    PreAdvanced(4,"Pre Advanced"),
    Advanced(5,"Advanced"),
    Phrase(6,"Phrases"),
    Story(7,"Stories");

    private final int id;
    private final String title;

    Cats(int id, String title) {
        this.id = id;
        this.title = title;
    }

    /**
     * Returns the declared id, not the ordinal: Basic is ordinal 2 but id 1, and Favorite is -1.
     */
    public int getId() {
        return id;
    }
}
