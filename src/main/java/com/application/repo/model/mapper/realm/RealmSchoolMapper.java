/*
 * Converts a school record between the Realm entity and the UI model by passing its nine values
 * positionally: id, country, city, name, three year values, class and speciality. A null input
 * gives null.
 */
package com.application.repo.model.mapper.realm;

import com.application.repo.model.dbmodel.RealmSchool;
import com.application.repo.model.mapper.RealmMapper;
import com.application.repo.model.uimodel.School;

public class RealmSchoolMapper implements RealmMapper<School, RealmSchool> {

    @Override
    public School fromRealm(RealmSchool object) {
        // The three year values come one after another, so their order against the School
        // constructor decides which year lands in which field.
        return object != null ? new School(object.getId(), object.getCountry(), object.getCity(), object.getName(),
                object.getYear_from(), object.getYear_to(), object.getYear_graduated(),
                object.getClass_(), object.getSpeciality()) : null;
    }

    @Override
    public RealmSchool toRealm(School object) {
        return object != null ? new RealmSchool(object.getId(), object.getCountry(), object.getCity(), object.getName(),
                object.getYearFrom(), object.getYearTo(), object.getYearGraduated(), object.getClass_(), object.getSpeciality()) : null;
    }
}
