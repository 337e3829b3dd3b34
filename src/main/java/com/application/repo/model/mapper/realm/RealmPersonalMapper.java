/*
 * Converts personal-profile data between Realm and UI form. Most fields are copied directly; only
 * the language list needs conversion, because the Realm side stores each language as a RealmLang
 * object while the UI model holds plain strings. The two private helpers do that wrapping and
 * unwrapping.
 */
package com.application.repo.model.mapper.realm;

import com.application.repo.model.dbmodel.RealmLang;
import com.application.repo.model.dbmodel.RealmPersonal;
import com.application.repo.model.mapper.RealmMapper;
import com.application.repo.model.uimodel.Personal;

import io.realm.RealmList;

import java.util.ArrayList;
import java.util.List;

public class RealmPersonalMapper implements RealmMapper<Personal, RealmPersonal> {

    @Override
    public Personal fromRealm(RealmPersonal realmPersonal) {
        return realmPersonal != null ? new Personal(realmPersonal.getPolitical(), getLangs(realmPersonal.getLangs()),
                realmPersonal.getReligion(), realmPersonal.getPeople_main(), realmPersonal.getLife_main(),
                realmPersonal.getSmoking(), realmPersonal.getAlcohol())
                : null;
    }

    @Override
    public RealmPersonal toRealm(Personal personal) {
        return personal != null ? new RealmPersonal(personal.getPolitical(), getRealmLangs(personal.getLangs()),
                personal.getReligion(), personal.getPeopleMain(), personal.getLifeMain(),
                personal.getSmoking(), personal.getAlcohol())
                : null;
    }

    /**
     * Wraps each string in a new RealmLang, keeping list order, and a null list stays null rather
     * than becoming empty; for example ["en","de"] gives two RealmLang entries and null gives
     * null.
     */
    private RealmList<RealmLang> getRealmLangs(List<String> langs) {
        RealmList<RealmLang> result = null;
        if (langs != null) {
            result = new RealmList<>();
            for (String lang: langs) {
                result.add(new RealmLang(lang));
            }
        }
        return result;
    }

    /**
     * Reverse of getRealmLangs: reads each RealmLang's value into a plain ArrayList, keeping order
     * and mapping null to null.
     */
    private List<String> getLangs(RealmList<RealmLang> realmLangs) {
        List<String> result = null;
        if (realmLangs != null) {
            result = new ArrayList<>();
            for (RealmLang realmLang: realmLangs) {
                result.add(realmLang.getValue());
            }
        }
        return result;
    }
}
