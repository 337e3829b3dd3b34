/*
 * Holds a person's personal details as a Realm object: ints for political, people_main, life_main,
 * smoking and alcohol, a religion string and a RealmList of RealmLang entries. Setters return this
 * so that values can be chained, and the constants give each field's name as a string.
 */
package com.application.repo.model.dbmodel;

import io.realm.RealmList;
import io.realm.RealmObject;

public class RealmPersonal extends RealmObject {

    /**
     * Each constant's value equals the name of the field it refers to, so renaming a field means
     * updating its constant as well.
     */
    public static final String LANGS = "langs";
    public static final String POLITICAL = "political";
    public static final String RELIGION = "religion";
    public static final String PEOPLE_MAIN = "people_main";
    public static final String LIFE_MAIN = "life_main";
    public static final String SMOKING = "smoking";
    public static final String ALCOHOL = "alcohol";

    private int political;
    /**
     * On an object built by the no-argument constructor and never given a list, getLangs returns
     * null.
     */
    private RealmList<RealmLang> langs;
    private String religion;
    private int people_main;
    private int life_main;
    private int smoking;
    private int alcohol;

    public RealmPersonal() {}

    /**
     * Takes values in field declaration order and stores them without checks.
     */
    public RealmPersonal(int political, RealmList<RealmLang> langs, String religion, int people_main, int life_main, int smoking, int alcohol) {
        this.political = political;
        this.langs = langs;
        this.religion = religion;
        this.people_main = people_main;
        this.life_main = life_main;
        this.smoking = smoking;
        this.alcohol = alcohol;
    }

    public RealmPersonal setPolitical(int political) {
        this.political = political;
        return this;
    }

    public int getPolitical() {
        return political;
    }

    /**
     * Passing null sets the language list reference to null.
     */
    public RealmPersonal setLangs(RealmList<RealmLang> langs) {
        this.langs = langs;
        return this;
    }

    public RealmList<RealmLang> getLangs() {
        return langs;
    }

    public RealmPersonal setReligion(String religion) {
        this.religion = religion;
        return this;
    }

    public String getReligion() {
        return religion;
    }

    public RealmPersonal setPeople_main(int people_main) {
        this.people_main = people_main;
        return this;
    }

    public int getPeople_main() {
        return people_main;
    }

    public RealmPersonal setLife_main(int life_main) {
        this.life_main = life_main;
        return this;
    }

    public int getLife_main() {
        return life_main;
    }

    public RealmPersonal setSmoking(int smoking) {
        this.smoking = smoking;
        return this;
    }

    public int getSmoking() {
        return smoking;
    }

    public RealmPersonal setAlcohol(int alcohol) {
        this.alcohol = alcohol;
        return this;
    }

    public int getAlcohol() {
        return alcohol;
    }
}
