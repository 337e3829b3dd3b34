/*
 * Converts page records between the stored Realm form and the UI model by copying thirteen fields,
 * by position, into the other type's constructor, with no nested mappers involved.
 */
package com.application.repo.model.mapper.realm;

import com.application.repo.model.dbmodel.RealmPage;
import com.application.repo.model.mapper.RealmMapper;
import com.application.repo.model.uimodel.Page;

public class RealmPageMapper implements RealmMapper<Page, RealmPage> {

    @Override
    public Page fromRealm(RealmPage realmPage) {

        // A null stored page maps to null; otherwise the arguments go in the same order toRealm
        // uses, so the two directions mirror each other field for field.
        return realmPage != null ? new Page(realmPage.getId(), realmPage.getGroupId(), realmPage.getTitle(),
                realmPage.getCurrentUserCanEdit(), realmPage.getCurrentUserCanEditAccess(), realmPage.getWhoCanView(),
                realmPage.getWhoCanEdit(), realmPage.getEdited(), realmPage.getCreated(), realmPage.getViews(),
                realmPage.getEditorId(), realmPage.getCreatorId(), realmPage.getViewUrl()) : null;
    }

    @Override
    public RealmPage toRealm(Page page) {
        // Null input gives null, so callers can pass an optional page straight through without
        // checking it first.
        return page != null ? new RealmPage(page.getId(), page.getGroupId(), page.getTitle(),
                page.getCurrentUserCanEdit(), page.getCurrentUserCanEditAccess(), page.getWhoCanView(),
                page.getWhoCanEdit(), page.getEdited(), page.getCreated(), page.getViews(),
                page.getEditorId(), page.getCreatorId(), page.getViewUrl()) : null;
    }

}
