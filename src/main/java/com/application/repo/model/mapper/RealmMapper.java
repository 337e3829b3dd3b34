/*
 * Declares two-way conversion between a Model type and its Realm storage type.
 */
package com.application.repo.model.mapper;

public interface RealmMapper <Model, Realm> {
    Realm toRealm(Model model);
    Model fromRealm(Realm realmModel);
}
