/*
 * Maps market items between the UI Market and the stored RealmMarket in both directions. Scalar
 * fields are copied as they are, while price and category are converted by the shared
 * realmPriceMapper and realmCategoryMapper from MapperManager. A change to either nested type
 * therefore belongs in those mappers.
 */
package com.application.repo.model.mapper.realm;

import com.application.repo.model.dbmodel.RealmMarket;
import com.application.repo.model.mapper.MapperManager;
import com.application.repo.model.mapper.RealmMapper;
import com.application.repo.model.uimodel.Market;

public class RealmMarketMapper implements RealmMapper<Market, RealmMarket> {
    @Override
    public Market fromRealm(RealmMarket realmMarket) {

        // Null yields null. Otherwise eleven values are passed in positional order, with price and
        // category fifth and sixth, each handed to its mapper even when null.
        return ( realmMarket != null ) ? new Market(
                realmMarket.getId(),
                realmMarket.getOwnerId(),
                realmMarket.getTitle(),
                realmMarket.getDescription(),
                MapperManager.realmPriceMapper.fromRealm( realmMarket.getPrice() ),
                MapperManager.realmCategoryMapper.fromRealm( realmMarket.getCategory() ),
                realmMarket.getDate(),
                realmMarket.getThumbPhoto(),
                realmMarket.getAvailability(),
                realmMarket.getFavorite(),
                realmMarket.getAccessKey() ) : null;
    }

    @Override
    public RealmMarket toRealm(Market market) {

        // Mirrors the order in fromRealm. On this side the favorite flag is read with
        // getIsFavorite.
        return ( market != null ) ? new RealmMarket(
                market.getId(),
                market.getOwnerId(),
                market.getTitle(),
                market.getDescription(),
                MapperManager.realmPriceMapper.toRealm( market.getPrice() ),
                MapperManager.realmCategoryMapper.toRealm( market.getCategory() ),
                market.getDate(),
                market.getThumbPhoto(),
                market.getAvailability(),
                market.getIsFavorite(),
                market.getAccessKey() ) : null;
    }
}
