/*
 * Converts a thumbnail between the Realm entity and the UI model. It copies its ids, text, date
 * and access key, and converts its list of sizes element by element through the sizes mapper on
 * MapperManager. A null thumbnail gives null, and a null sizes list stays null.
 */
package com.application.repo.model.mapper.realm;

import com.application.repo.model.dbmodel.RealmSizes;
import com.application.repo.model.dbmodel.RealmThumb;
import com.application.repo.model.mapper.MapperManager;
import com.application.repo.model.mapper.RealmMapper;
import com.application.repo.model.uimodel.Size;
import com.application.repo.model.uimodel.Thumb;

import io.realm.RealmList;

import java.util.ArrayList;
import java.util.List;

public class RealmThumbMapper implements RealmMapper<Thumb, RealmThumb> {

    @Override
    public Thumb fromRealm(RealmThumb object) {
        // object.getSizes() here returns a RealmList, so Java picks the getSizes overload that
        // takes a RealmList and yields UI sizes.
        return object != null ? new Thumb(
                object.getId(), object.getAlbumId(), object.getOwnerId(), object.getUserId(), getSizes(object.getSizes()),
                object.getText(), object.getDate(), object.getAccessKey()
        ) : null;
    }

    @Override
    public RealmThumb toRealm(Thumb object) {
        // Here object.getSizes() returns a plain List, so the same call name picks the other
        // overload and yields a RealmList. The two helpers are told apart only by parameter type.
        return object != null ? new RealmThumb(
                object.getId(), object.getAlbumId(), object.getOwnerId(), object.getUserId(), getSizes(object.getSizes()),
                object.getText(), object.getDate(), object.getAccessKey()
        ) : null;
    }

    /**
     * Builds a new RealmList of stored sizes in input order. Null input returns null.
     */
    private RealmList<RealmSizes> getSizes(List<Size> appSizes) {
        RealmList<RealmSizes> realmSizes = null;
        if (appSizes != null) {
            realmSizes = new RealmList<>();
            for (Size size : appSizes) {
                realmSizes.add(MapperManager.realmSizesMapper.toRealm(size));
            }
        }
        return realmSizes;
    }

    /**
     * Builds a new ArrayList of UI sizes in stored order. A null RealmList returns null.
     */
    private List<Size> getSizes(RealmList<RealmSizes> realmSizes) {
        List<Size> appSizes = null;
        if (realmSizes != null) {
            appSizes = new ArrayList<>();
            for (RealmSizes realmSize : realmSizes) {
                appSizes.add(MapperManager.realmSizesMapper.fromRealm(realmSize));
            }
        }
        return appSizes;
    }
}
