/*
 * Maps links between the UI Link and the stored RealmLink. Eight plain values (url, title,
 * caption, description, count and three like flags) are copied directly. The photo goes through
 * the shared realmPhotoMapper, and the favorite flag fills the last slot.
 */
package com.application.repo.model.mapper.realm;

import com.application.repo.model.dbmodel.RealmLink;
import com.application.repo.model.mapper.MapperManager;
import com.application.repo.model.mapper.RealmMapper;
import com.application.repo.model.uimodel.Link;

public class RealmLinkMapper implements RealmMapper<Link, RealmLink> {
    @Override
    public Link fromRealm(RealmLink realmLink) {
        // Null yields null. The photo is handed to the photo mapper as it is, so a missing photo
        // reaches that mapper as null.
        return ( realmLink != null ) ? new Link(
                realmLink.getUrl(),
                realmLink.getTitle(),
                realmLink.getCaption(),
                realmLink.getDescription(),
                realmLink.getCount(),
                realmLink.getUserLikes(),
                realmLink.getCanLike(),
                realmLink.getCanPublish(),
                MapperManager.realmPhotoMapper.fromRealm( realmLink.getPhoto() ),
                realmLink.isFavorite() ) : null;
    }

    @Override
    public RealmLink toRealm(Link link) {
        // The favorite flag is read with getFavorite here and with isFavorite on the Realm side.
        // Both feed the final constructor slot.
        return ( link != null ) ? new RealmLink(
                link.getUrl(),
                link.getTitle(),
                link.getCaption(),
                link.getDescription(),
                link.getCount(),
                link.getUserLikes(),
                link.getCanLike(),
                link.getCanPublish(),
                MapperManager.realmPhotoMapper.toRealm( link.getPhoto() ),
                link.getFavorite() ) : null;
    }
}
