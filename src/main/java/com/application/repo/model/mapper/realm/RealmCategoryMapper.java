/*
 * Maps a category's id, name and nested section between the UI and Realm models, returning null
 * for null input.
 */
package com.application.repo.model.mapper.realm;

import com.application.repo.model.dbmodel.RealmCategory;
import com.application.repo.model.mapper.RealmMapper;
import com.application.repo.model.uimodel.Category;

import static com.application.repo.model.mapper.MapperManager.realmSectionMapper;

public class RealmCategoryMapper implements RealmMapper<Category, RealmCategory> {

    @Override
    public Category fromRealm(RealmCategory realm) {
        // The section goes through the shared realmSectionMapper from MapperManager, so how a
        // category's section converts, including a null section, depends on that mapper. Only id
        // and name are copied directly.
        return realm != null ? new Category(realm.getId(),
                realm.getName(),
                realmSectionMapper.fromRealm(realm.getSection()))
                : null;
    }

    @Override
    public RealmCategory toRealm(Category domain) {
        return domain != null ? new RealmCategory(domain.getId(),
                domain.getName(),
                realmSectionMapper.toRealm(domain.getSection()))
                : null;
    }
}
