/*
 * Converts university records between the stored Realm form and the UI model by copying the eleven
 * fields one-for-one in constructor order. A null input gives null in both directions.
 */
package com.application.repo.model.mapper.realm;

import com.application.repo.model.dbmodel.RealmUniversity;
import com.application.repo.model.mapper.RealmMapper;
import com.application.repo.model.uimodel.University;

public class RealmUniversityMapper implements RealmMapper<University, RealmUniversity> {

    @Override
    public University fromRealm(RealmUniversity realmEntity) {
        // The arguments are positional, so they must follow the University constructor's parameter
        // order. Reordering that constructor would silently swap any values that share a type.
        return realmEntity == null ? null : new University(
                realmEntity.getId(),
                realmEntity.getCountry(),
                realmEntity.getCity(),
                realmEntity.getName(),
                realmEntity.getFaculty(),
                realmEntity.getFaculty_name(),
                realmEntity.getChair(),
                realmEntity.getChair_name(),
                realmEntity.getGraduation(),
                realmEntity.getEducation_form(),
                realmEntity.getEducation_status()
        );
    }

    @Override
    public RealmUniversity toRealm(University entity) {
        // The same positional rule applies to the RealmUniversity constructor. The UI getters use
        // camelCase where the Realm getters use underscores, so match the fields by meaning rather
        // than by spelling.
        return entity == null ? null : new RealmUniversity(
                entity.getId(),
                entity.getCountry(),
                entity.getCity(),
                entity.getName(),
                entity.getFaculty(),
                entity.getFacultyName(),
                entity.getChair(),
                entity.getChairName(),
                entity.getGraduation(),
                entity.getEducationForm(),
                entity.getEducationStatus()
        );
    }
}
