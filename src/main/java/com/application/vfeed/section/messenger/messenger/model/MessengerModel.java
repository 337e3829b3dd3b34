/*
 * Declares an empty, deprecated Realm object type with no stored fields.
 */
package com.application.vfeed.section.messenger.messenger.model;

import io.realm.RealmObject;

@Deprecated
public class MessengerModel extends RealmObject {
}
