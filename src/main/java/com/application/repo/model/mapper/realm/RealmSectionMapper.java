/*
 * Maps a section's id and name between the Realm entity and the UI model. A null input gives null.
 */
package com.application.repo.model.mapper.realm;

import com.application.repo.model.dbmodel.RealmSection;
import com.application.repo.model.mapper.RealmMapper;
import com.application.repo.model.uimodel.Section;

public class RealmSectionMapper implements RealmMapper<Section, RealmSection> {

    @Override
    public Section fromRealm(RealmSection object) {
        return object != null ? new Section(object.getId(), object.getName()) : null;
    }

    @Override
    public RealmSection toRealm(Section object) {
        return object != null ? new RealmSection(object.getId(), object.getName()) : null;
    }
}
