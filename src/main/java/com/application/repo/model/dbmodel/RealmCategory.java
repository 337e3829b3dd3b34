/*
 * Holds a category id and name plus a link to one RealmSection, persisted by Realm; fields are set
 * through the constructor or the setters without checks.
 */
package com.application.repo.model.dbmodel;

import io.realm.RealmObject;

public class RealmCategory extends RealmObject {

    private int id;
    private String name;
    private RealmSection section;

    public RealmCategory() {

    }

    public RealmCategory(int id, String name, RealmSection section) {
        this.id = id;
        this.name = name;
        this.section = section;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public RealmSection getSection() {
        return section;
    }

    /**
     * Assigns the linked section directly; null is accepted and leaves the category with no
     * section.
     */
    public void setSection(RealmSection section) {
        this.section = section;
    }
}
