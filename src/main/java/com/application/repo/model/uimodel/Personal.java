/*
 * Holds personal profile values read from JSON: a list of language strings, a religion string, and
 * five int fields for political, people_main, life_main, smoking and alcohol. Gson fills them from
 * the annotated keys, or the seven-argument constructor sets them. No setters are defined.
 */
package com.application.repo.model.uimodel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class Personal implements Serializable {

    @SerializedName("political")
    @Expose
    private int political;
    /**
     * Null rather than empty when langs is absent. getLangs returns this list itself, so changes
     * made through it reach this object.
     */
    @SerializedName("langs")
    @Expose
    private List<String> langs;
    @SerializedName("religion")
    @Expose
    private String religion;
    @SerializedName("people_main")
    @Expose
    private int peopleMain;
    @SerializedName("life_main")
    @Expose
    private int lifeMain;
    @SerializedName("smoking")
    @Expose
    private int smoking;
    @SerializedName("alcohol")
    @Expose
    private int alcohol;

    public Personal() {
    }

    /**
     * Four int parameters follow the two non-int ones, so swapping peopleMain, lifeMain, smoking
     * or alcohol in a call compiles unnoticed.
     */
    public Personal(int political,
                    List<String> langs,
                    String religion,
                    int peopleMain,
                    int lifeMain,
                    int smoking,
                    int alcohol) {
        this.political = political;
        this.langs = langs;
        this.religion = religion;
        this.peopleMain = peopleMain;
        this.lifeMain = lifeMain;
        this.smoking = smoking;
        this.alcohol = alcohol;
    }

    public int getPolitical() {
        return political;
    }

    public List<String> getLangs() {
        return langs;
    }

    public String getReligion() {
        return religion;
    }

    public int getPeopleMain() {
        return peopleMain;
    }

    public int getLifeMain() {
        return lifeMain;
    }

    public int getSmoking() {
        return smoking;
    }

    public int getAlcohol() {
        return alcohol;
    }
}
