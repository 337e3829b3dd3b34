/*
 * Copies career entries (company, country id, city id, from and position) between the UI model and
 * the Realm object in both directions, returning null for null input.
 */
package com.application.repo.model.mapper.realm;

import com.application.repo.model.dbmodel.RealmCareer;
import com.application.repo.model.mapper.RealmMapper;
import com.application.repo.model.uimodel.Career;

public class RealmCareerMapper implements RealmMapper<Career, RealmCareer> {

    @Override
    public Career fromRealm(RealmCareer realm) {
        // Country and city travel as plain ids rather than mapped objects, so no other mapper is
        // involved here.
        return realm != null ? new Career(realm.getCompany(),
                realm.getCountry_id(), realm.getCity_id(), realm.getFrom(),
                realm.getPosition())
                : null;
    }

    @Override
    public RealmCareer toRealm(Career domain) {
        return domain != null ? new RealmCareer(domain.getCompany(),
                domain.getCountryId(), domain.getCityId(), domain.getFrom(),
                domain.getPosition())
                : null;
    }
}
