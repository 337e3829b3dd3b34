/*
 * Maps a currency's id and name between the UI model and its Realm object, returning null for null
 * input.
 */
package com.application.repo.model.mapper.realm;

import com.application.repo.model.dbmodel.RealmCurrency;
import com.application.repo.model.mapper.RealmMapper;
import com.application.repo.model.uimodel.Currency;

public class RealmCurrencyMapper implements RealmMapper<Currency, RealmCurrency> {

    @Override
    public Currency fromRealm(RealmCurrency realm) {
        // Both values pass through unchanged; there is no nested object to delegate.
        return realm != null ? new Currency(realm.getId(), realm.getName())
                : null;
    }

    @Override
    public RealmCurrency toRealm(Currency currency) {
        return currency != null ? new RealmCurrency(currency.getId(), currency.getName())
                : null;
    }
}
