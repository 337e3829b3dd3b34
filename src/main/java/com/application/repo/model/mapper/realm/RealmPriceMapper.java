/*
 * Converts a price between Realm and UI form: amount and text are copied directly, and the
 * currency goes through the shared currency mapper held by MapperManager.
 */
package com.application.repo.model.mapper.realm;

import com.application.repo.model.dbmodel.RealmPrice;
import com.application.repo.model.mapper.MapperManager;
import com.application.repo.model.mapper.RealmMapper;
import com.application.repo.model.uimodel.Price;

public class RealmPriceMapper implements RealmMapper<Price, RealmPrice> {

    @Override
    public Price fromRealm(RealmPrice realmPrice) {
        // A null price yields null before the currency mapper is reached.
        return realmPrice != null ? new Price(realmPrice.getAmount(),
                MapperManager.realmCurrencyMapper.fromRealm(realmPrice.getCurrency()),
                realmPrice.getText()) : null;
    }

    @Override
    public RealmPrice toRealm(Price price) {
        return price != null ? new RealmPrice(price.getAmount(),
                MapperManager.realmCurrencyMapper.toRealm(price.getCurrency()), price.getText()) : null;
    }
}
