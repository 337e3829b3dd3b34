/*
 * Converts a sticker between the Realm entity and the UI model. It copies product id, sticker id
 * and the allowed flag, and converts two image lists, plain and with background, element by
 * element through the image mapper on MapperManager. A null sticker gives null, and a null image
 * list stays null.
 */
package com.application.repo.model.mapper.realm;

import com.application.repo.model.dbmodel.RealmImage;
import com.application.repo.model.dbmodel.RealmSticker;
import com.application.repo.model.mapper.MapperManager;
import com.application.repo.model.mapper.RealmMapper;
import com.application.repo.model.uimodel.Image;
import com.application.repo.model.uimodel.Sticker;

import io.realm.RealmList;

import java.util.ArrayList;
import java.util.List;

public class RealmStickerMapper implements RealmMapper<Sticker, RealmSticker> {

    @Override
    public Sticker fromRealm(RealmSticker object) {
        // Both image lists use the same helper, so they share its null and ordering rules.
        return object != null ? new Sticker(
                object.getProduct_id(),
                object.getSticker_id(),
                getImages(object.getImages()),
                getImages(object.getImages_with_background()),
                object.isIs_allowed()) : null;
    }

    @Override
    public RealmSticker toRealm(Sticker object) {
        // The RealmSticker constructor takes the allowed flag first and the two ids last, an order
        // different from the Sticker constructor used in fromRealm.
        return object != null ? new RealmSticker(
                object.getAllowed(),
                getRealmImages(object.getImages()),
                getRealmImages(object.getImagesWithBackground()),
                object.getProductId(),
                object.getStickerId()) : null;
    }

    /**
     * Null stays null here. This differs from the image helpers of the sticker pack mapper, which
     * return an empty list for null.
     */
    private List<Image> getImages(RealmList<RealmImage> realmImages) {
        List<Image> images = null;
        if (realmImages != null) {
            images = new ArrayList<>();
            for (RealmImage realmImage : realmImages) {
                images.add(MapperManager.realmImageMapper.fromRealm(realmImage));
            }
        }
        return images;
    }

    /**
     * Builds a new RealmList in the input order. Null input returns null, not an empty RealmList.
     */
    private RealmList<RealmImage> getRealmImages(List<Image> images) {
        RealmList<RealmImage> realmImages = null;
        if (images != null) {
            realmImages = new RealmList<>();
            for (Image image : images) {
                realmImages.add(MapperManager.realmImageMapper.toRealm(image));
            }
        }
        return realmImages;
    }

}
