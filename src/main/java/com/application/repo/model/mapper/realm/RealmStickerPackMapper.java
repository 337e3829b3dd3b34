/*
 * Converts a sticker pack between the Realm entity and the UI model. It copies its id, type,
 * purchase and activity flags, purchase date and title. Stickers are passed to the sticker mapper,
 * which converts each sticker's own image lists in turn. Preview images go straight to the image
 * mapper. A null pack gives null, but the list helpers here turn a null list into an empty one,
 * unlike the sticker and profile mappers.
 */
package com.application.repo.model.mapper.realm;

import com.application.repo.model.dbmodel.RealmImage;
import com.application.repo.model.dbmodel.RealmSticker;
import com.application.repo.model.dbmodel.stickerpacks.RealmStickerPack;
import com.application.repo.model.mapper.MapperManager;
import com.application.repo.model.mapper.RealmMapper;
import com.application.repo.model.uimodel.Image;
import com.application.repo.model.uimodel.Sticker;
import com.application.repo.model.uimodel.stickerpacks.StickerPack;

import io.realm.RealmList;

import java.util.ArrayList;
import java.util.List;

public class RealmStickerPackMapper implements RealmMapper<StickerPack, RealmStickerPack> {

    @Override
    public StickerPack fromRealm(RealmStickerPack object) {
        // The sticker list and the preview list are both built by helpers that never return null,
        // so a converted pack always holds list objects, even when the stored ones were null.
        return object != null ? new StickerPack(
                object.getId(),
                object.getType(),
                object.getPurchased(),
                object.getActive(),
                object.getPromoted(),
                object.getPurchase_date(),
                object.getTitle(),
                getStickers(object.getStickers()),
                getImages(object.getPreviews())) : null;
    }

    @Override
    public RealmStickerPack toRealm(StickerPack object) {
        return object != null ? new RealmStickerPack(
                object.getId(),
                object.getType(),
                object.getPurchased(),
                object.getActive(),
                object.getPromoted(),
                object.getPurchaseDate(),
                object.getTitle(),
                getRealmStickers(object.getStickers()),
                getRealmImages(object.getPreviews())) : null;
    }

    /**
     * Starts with an empty ArrayList and only fills it when the RealmList is non-null. A missing
     * list and an empty list therefore both come out empty, and the difference is lost.
     */
    private List<Sticker> getStickers(RealmList<RealmSticker> realmStickers) {
        List<Sticker> stickers = new ArrayList<>();
        if (realmStickers != null) {
            for (RealmSticker realmSticker : realmStickers) {
                stickers.add(MapperManager.realmStickerMapper.fromRealm(realmSticker));
            }
        }
        return stickers;
    }

    /**
     * Mirror of getStickers: a null UI list becomes an empty RealmList, and each sticker is
     * converted in order by the sticker mapper.
     */
    private RealmList<RealmSticker> getRealmStickers(List<Sticker> stickers) {
        RealmList<RealmSticker> realmStickers = new RealmList<>();
        if (stickers != null) {
            for (Sticker sticker : stickers) {
                realmStickers.add(MapperManager.realmStickerMapper.toRealm(sticker));
            }
        }
        return realmStickers;
    }


    /**
     * Maps the preview images with the same image mapper as the sticker mapper's helper, but
     * returns an empty list instead of null when the input is null.
     */
    private List<Image> getImages(RealmList<RealmImage> realmImages) {
        List<Image> images = new ArrayList<>();
        if (realmImages != null) {
            for (RealmImage realmImage : realmImages) {
                images.add(MapperManager.realmImageMapper.fromRealm(realmImage));
            }
        }
        return images;
    }

    /**
     * Returns a new RealmList even for null input, so the stored previews field is never given
     * null by this method.
     */
    private RealmList<RealmImage> getRealmImages(List<Image> images) {
        RealmList<RealmImage> realmImages = new RealmList<>();
        if (images != null) {
            for (Image image : images) {
                realmImages.add(MapperManager.realmImageMapper.toRealm(image));
            }
        }
        return realmImages;
    }
}
