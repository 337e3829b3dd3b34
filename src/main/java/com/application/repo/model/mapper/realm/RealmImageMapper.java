/*
 * Copies an image's url, width and height between the UI Image and the stored RealmImage. A null
 * source gives null in either direction.
 */
package com.application.repo.model.mapper.realm;

import com.application.repo.model.dbmodel.RealmImage;
import com.application.repo.model.mapper.RealmMapper;
import com.application.repo.model.uimodel.Image;

public class RealmImageMapper implements RealmMapper<Image, RealmImage>{
    @Override
    public Image fromRealm(RealmImage realmImage) {
        // Both constructors take the three values in the order url, width, height.
        return ( realmImage != null ) ? new Image(
                realmImage.getUrl(),
                realmImage.getWidth(),
                realmImage.getHeight() ) : null;
    }

    @Override
    public RealmImage toRealm(Image image) {
        return ( image != null ) ? new RealmImage(
                image.getUrl(),
                image.getWidth(),
                image.getHeight() ) : null;
    }
}
