/*
 * Maps a RealmConversation model object onto one row of the RealmConversation table. Getters and
 * setters on an instance read and write that row through proxyState, using column indexes that
 * RealmConversationColumnInfo resolves by name from the live schema. The static methods move whole
 * objects in and out. Data comes in from a JSONObject, from a JsonReader stream, through
 * copy/copyOrUpdate with an OsObjectBuilder, or through insert/insertOrUpdate straight into the
 * native table. Data goes out through createDetachedCopy, which makes unmanaged copies. peerId is
 * the primary key, and the four object links are handed to the linked classes' own proxies,
 * sharing one identity cache per operation. A proxy can only be built after the thread-local
 * object context holds its realm and row, so callers set the context, construct, and then clear
 * it.
 */
package io.realm;

import android.util.JsonReader;
import android.util.JsonToken;

import com.application.repo.model.dbmodel.RealmCanWrite;
import com.application.repo.model.dbmodel.RealmChatSettings;
import com.application.repo.model.dbmodel.RealmConversation;
import com.application.repo.model.dbmodel.RealmPeer;
import com.application.repo.model.dbmodel.RealmPushSettings;

import io.realm.exceptions.RealmException;
import io.realm.internal.ColumnInfo;
import io.realm.internal.OsObject;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Row;
import io.realm.internal.Table;
import io.realm.internal.objectstore.OsObjectBuilder;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Each instance stands for one stored row rather than holding field values. The static members all
 * work with the same column indexes and identity caches, so a conversation and its linked objects
 * are written or read in one pass.
 */
@SuppressWarnings("all")
public class com_application_repo_model_dbmodel_RealmConversationRealmProxy extends RealmConversation
    implements RealmObjectProxy, com_application_repo_model_dbmodel_RealmConversationRealmProxyInterface {

    /**
     * Holds the column index of each persisted property, looked up by property name in the current
     * schema, so accessors never rely on fixed column positions. Each proxy takes its instance
     * from the object context during realm$injectObjectContext.
     */
    static final class RealmConversationColumnInfo extends ColumnInfo {
        /**
         * One index per property, each the value addColumnDetails returned for that property name;
         * accessors, copy and insert all address columns only through these fields.
         */
        long realmPeerIndex;
        long peerIdIndex;
        long in_readIndex;
        long out_readIndex;
        long unread_countIndex;
        long last_message_idIndex;
        long realmCan_writeIndex;
        long realmChat_settingsIndex;
        long realmPush_settingsIndex;
        long recipientIDIndex;
        /**
         * Highest column index in the object schema; copy and update pass it to OsObjectBuilder
         * together with the table.
         */
        long maxColumnIndexValue;

        RealmConversationColumnInfo(OsSchemaInfo schemaInfo) {
            // The 10 is the number of columns registered below. Adding or removing a property
            // means changing this count together with the addColumnDetails calls, the copy method
            // and the schema builder.
            super(10);
            // Looks the class up under its internal name, the same string that getSimpleClassName
            // and ClassNameHelper return.
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("RealmConversation");
            this.realmPeerIndex = addColumnDetails("realmPeer", "realmPeer", objectSchemaInfo);
            this.peerIdIndex = addColumnDetails("peerId", "peerId", objectSchemaInfo);
            this.in_readIndex = addColumnDetails("in_read", "in_read", objectSchemaInfo);
            this.out_readIndex = addColumnDetails("out_read", "out_read", objectSchemaInfo);
            this.unread_countIndex = addColumnDetails("unread_count", "unread_count", objectSchemaInfo);
            this.last_message_idIndex = addColumnDetails("last_message_id", "last_message_id", objectSchemaInfo);
            this.realmCan_writeIndex = addColumnDetails("realmCan_write", "realmCan_write", objectSchemaInfo);
            this.realmChat_settingsIndex = addColumnDetails("realmChat_settings", "realmChat_settings", objectSchemaInfo);
            this.realmPush_settingsIndex = addColumnDetails("realmPush_settings", "realmPush_settings", objectSchemaInfo);
            this.recipientIDIndex = addColumnDetails("recipientID", "recipientID", objectSchemaInfo);
            this.maxColumnIndexValue = objectSchemaInfo.getMaxColumnIndex();
        }

        /**
         * Used by copy(boolean): the base class copies its own state, then copy(src, this)
         * duplicates the ten indexes and the max index.
         */
        RealmConversationColumnInfo(ColumnInfo src, boolean mutable) {
            super(src, mutable);
            copy(src, this);
        }

        /**
         * Returns a new instance carrying the same indexes, with the requested mutability passed
         * down to the base class.
         */
        @Override
        protected final ColumnInfo copy(boolean mutable) {
            return new RealmConversationColumnInfo(this, mutable);
        }

        /**
         * Copies field by field. Both arguments must be RealmConversationColumnInfo, or the casts
         * throw ClassCastException. A new column field must be added here as well, or a copy would
         * keep the long default of 0 for it.
         */
        @Override
        protected final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
            final RealmConversationColumnInfo src = (RealmConversationColumnInfo) rawSrc;
            final RealmConversationColumnInfo dst = (RealmConversationColumnInfo) rawDst;
            dst.realmPeerIndex = src.realmPeerIndex;
            dst.peerIdIndex = src.peerIdIndex;
            dst.in_readIndex = src.in_readIndex;
            dst.out_readIndex = src.out_readIndex;
            dst.unread_countIndex = src.unread_countIndex;
            dst.last_message_idIndex = src.last_message_idIndex;
            dst.realmCan_writeIndex = src.realmCan_writeIndex;
            dst.realmChat_settingsIndex = src.realmChat_settingsIndex;
            dst.realmPush_settingsIndex = src.realmPush_settingsIndex;
            dst.recipientIDIndex = src.recipientIDIndex;
            dst.maxColumnIndexValue = src.maxColumnIndexValue;
        }
    }

    /**
     * Built once when the class loads. getExpectedObjectSchemaInfo hands out this same instance,
     * so callers see the expected layout without rebuilding it.
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

    /**
     * Column indexes taken from the object context; every accessor reads its column position from
     * here.
     */
    private RealmConversationColumnInfo columnInfo;
    /**
     * Holds the realm, the row, the accept-default flag and the excluded field names. It stays
     * null until realm$injectObjectContext runs, and every accessor dereferences it.
     */
    private ProxyState<RealmConversation> proxyState;

    /**
     * The body needs proxyState to be filled already, so realm$injectObjectContext must have run
     * before it; otherwise this line throws NullPointerException. Because the field has no
     * initializer, a value assigned during the superclass constructor survives. Marking
     * construction finished switches every setter from the default-value path to direct row
     * writes.
     */
    com_application_repo_model_dbmodel_RealmConversationRealmProxy() {
        proxyState.setConstructionFinished();
    }

    /**
     * Copies the realm, row, column info, default-value flag and excluded fields from the
     * thread-local context into this proxy. The early return lets only the first call per instance
     * take effect, so a later call cannot rebind the proxy to another row.
     */
    @Override
    public void realm$injectObjectContext() {
        if (this.proxyState != null) {
            return;
        }

        // The context is per thread, so setting it, constructing the proxy and clearing it must
        // all happen on the same thread.
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        this.columnInfo = (RealmConversationColumnInfo) context.getColumnInfo();
        this.proxyState = new ProxyState<RealmConversation>(this);
        proxyState.setRealm$realm(context.getRealm());
        proxyState.setRow$realm(context.getRow());
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    /**
     * Validates the realm, then returns null for an empty link. Otherwise it returns a RealmPeer
     * object for the linked row index, fetched from the same realm.
     */
    @SuppressWarnings("cast")
    public RealmPeer realmGet$realmPeer() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNullLink(columnInfo.realmPeerIndex)) {
            return null;
        }
        // false and the empty list mean the returned RealmPeer refuses default values and has no
        // excluded fields, so obtaining it writes nothing.
        return proxyState.getRealm$realm().get(RealmPeer.class, proxyState.getRow$realm().getLink(columnInfo.realmPeerIndex), false, Collections.<String>emptyList());
    }

    /**
     * Works in two modes. During construction the call comes from a default value and is applied
     * only if the context accepts defaults and the field is not excluded. After construction it
     * validates the realm and then writes or clears the link directly.
     */
    public void realmSet$realmPeer(RealmPeer value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            // createOrUpdateUsingJsonObject lists every link field that its JSON supplies. A
            // default written here would create an object that the JSON value then replaces, so
            // the default is dropped.
            if (proxyState.getExcludeFields$realm().contains("realmPeer")) {
                return;
            }
            // A link can only point at a stored row, so an unmanaged RealmPeer is first copied
            // into the realm to give it a row index.
            if (value != null && !RealmObject.isManaged(value)) {
                value = ((Realm) proxyState.getRealm$realm()).copyToRealm(value);
            }

            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.nullifyLink(columnInfo.realmPeerIndex);
            } else {
                proxyState.checkValidObject(value);
                // The final true marks the link as written as a default value.
                row.getTable().setLink(columnInfo.realmPeerIndex, row.getIndex(), ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getIndex(), true);
            }
            return;
        }

        // This is the normal path after construction: validate the realm, clear the link for null,
        // or check the object and point the link at its row index.
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().nullifyLink(columnInfo.realmPeerIndex);
            return;
        }
        proxyState.checkValidObject(value);
        proxyState.getRow$realm().setLink(columnInfo.realmPeerIndex, ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getIndex());
    }

    @SuppressWarnings("cast")
    public int realmGet$peerId() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.peerIdIndex);
    }

    /**
     * peerId is the primary key. During construction the call is ignored, because the key was
     * fixed when the row was created. Afterwards every call throws RealmException, even when the
     * value is unchanged.
     */
    public void realmSet$peerId(int value) {
        if (proxyState.isUnderConstruction()) {
            // Primary Key
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        throw new RealmException("Primary key field 'peerId' cannot be changed after object was created.");
    }

    @SuppressWarnings("cast")
    public int realmGet$in_read() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.in_readIndex);
    }

    /**
     * Integer setters have no excluded-field check, so during construction only the accept-default
     * flag decides. The out_read, unread_count, last_message_id and recipientID setters follow the
     * same pattern.
     */
    public void realmSet$in_read(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            // During construction the value goes through the table with the default flag true,
            // unlike the direct row write used after construction.
            row.getTable().setLong(columnInfo.in_readIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.in_readIndex, value);
    }

    @SuppressWarnings("cast")
    public int realmGet$out_read() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.out_readIndex);
    }

    public void realmSet$out_read(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.out_readIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.out_readIndex, value);
    }

    @SuppressWarnings("cast")
    public int realmGet$unread_count() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.unread_countIndex);
    }

    /**
     * No range check is made, so zero or negative counts are stored exactly as given.
     */
    public void realmSet$unread_count(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.unread_countIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.unread_countIndex, value);
    }

    @SuppressWarnings("cast")
    public int realmGet$last_message_id() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.last_message_idIndex);
    }

    public void realmSet$last_message_id(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.last_message_idIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.last_message_idIndex, value);
    }

    /**
     * Same pattern as realmGet$realmPeer, returning the linked row as a RealmCanWrite.
     */
    @SuppressWarnings("cast")
    public RealmCanWrite realmGet$realmCan_write() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNullLink(columnInfo.realmCan_writeIndex)) {
            return null;
        }
        return proxyState.getRealm$realm().get(RealmCanWrite.class, proxyState.getRow$realm().getLink(columnInfo.realmCan_writeIndex), false, Collections.<String>emptyList());
    }

    /**
     * Follows realmSet$realmPeer. The excluded name checked during construction is realmCan_write,
     * which the JSON import adds when its input has that key.
     */
    public void realmSet$realmCan_write(RealmCanWrite value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            if (proxyState.getExcludeFields$realm().contains("realmCan_write")) {
                return;
            }
            if (value != null && !RealmObject.isManaged(value)) {
                value = ((Realm) proxyState.getRealm$realm()).copyToRealm(value);
            }

            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.nullifyLink(columnInfo.realmCan_writeIndex);
            } else {
                proxyState.checkValidObject(value);
                row.getTable().setLink(columnInfo.realmCan_writeIndex, row.getIndex(), ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getIndex(), true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().nullifyLink(columnInfo.realmCan_writeIndex);
            return;
        }
        proxyState.checkValidObject(value);
        proxyState.getRow$realm().setLink(columnInfo.realmCan_writeIndex, ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getIndex());
    }

    @SuppressWarnings("cast")
    public RealmChatSettings realmGet$realmChat_settings() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNullLink(columnInfo.realmChat_settingsIndex)) {
            return null;
        }
        return proxyState.getRealm$realm().get(RealmChatSettings.class, proxyState.getRow$realm().getLink(columnInfo.realmChat_settingsIndex), false, Collections.<String>emptyList());
    }

    /**
     * Follows realmSet$realmPeer for the RealmChatSettings link, with realmChat_settings as the
     * excluded name.
     */
    public void realmSet$realmChat_settings(RealmChatSettings value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            if (proxyState.getExcludeFields$realm().contains("realmChat_settings")) {
                return;
            }
            if (value != null && !RealmObject.isManaged(value)) {
                value = ((Realm) proxyState.getRealm$realm()).copyToRealm(value);
            }

            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.nullifyLink(columnInfo.realmChat_settingsIndex);
            } else {
                proxyState.checkValidObject(value);
                row.getTable().setLink(columnInfo.realmChat_settingsIndex, row.getIndex(), ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getIndex(), true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().nullifyLink(columnInfo.realmChat_settingsIndex);
            return;
        }
        proxyState.checkValidObject(value);
        proxyState.getRow$realm().setLink(columnInfo.realmChat_settingsIndex, ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getIndex());
    }

    @SuppressWarnings("cast")
    public RealmPushSettings realmGet$realmPush_settings() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNullLink(columnInfo.realmPush_settingsIndex)) {
            return null;
        }
        return proxyState.getRealm$realm().get(RealmPushSettings.class, proxyState.getRow$realm().getLink(columnInfo.realmPush_settingsIndex), false, Collections.<String>emptyList());
    }

    /**
     * Follows realmSet$realmPeer for the RealmPushSettings link, with realmPush_settings as the
     * excluded name.
     */
    public void realmSet$realmPush_settings(RealmPushSettings value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            if (proxyState.getExcludeFields$realm().contains("realmPush_settings")) {
                return;
            }
            if (value != null && !RealmObject.isManaged(value)) {
                value = ((Realm) proxyState.getRealm$realm()).copyToRealm(value);
            }

            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.nullifyLink(columnInfo.realmPush_settingsIndex);
            } else {
                proxyState.checkValidObject(value);
                row.getTable().setLink(columnInfo.realmPush_settingsIndex, row.getIndex(), ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getIndex(), true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().nullifyLink(columnInfo.realmPush_settingsIndex);
            return;
        }
        proxyState.checkValidObject(value);
        proxyState.getRow$realm().setLink(columnInfo.realmPush_settingsIndex, ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getIndex());
    }

    @SuppressWarnings("cast")
    public int realmGet$recipientID() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.recipientIDIndex);
    }

    /**
     * recipientID is an ordinary required integer column and not part of the key, so unlike peerId
     * it can be changed after creation.
     */
    public void realmSet$recipientID(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.recipientIDIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.recipientIDIndex, value);
    }

    /**
     * Describes the expected table. peerId is flagged as primary key, indexed and required. The
     * other integer columns are only required, so they cannot hold null. Each OBJECT link names
     * its target class by internal name. The property names here must match the ones
     * RealmConversationColumnInfo looks up.
     */
    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        // Declares 10 persisted properties and 0 computed ones.
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("RealmConversation", 10, 0);
        builder.addPersistedLinkProperty("realmPeer", RealmFieldType.OBJECT, "RealmPeer");
        builder.addPersistedProperty("peerId", RealmFieldType.INTEGER, true, true, true);
        builder.addPersistedProperty("in_read", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("out_read", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("unread_count", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("last_message_id", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedLinkProperty("realmCan_write", RealmFieldType.OBJECT, "RealmCanWrite");
        builder.addPersistedLinkProperty("realmChat_settings", RealmFieldType.OBJECT, "RealmChatSettings");
        builder.addPersistedLinkProperty("realmPush_settings", RealmFieldType.OBJECT, "RealmPushSettings");
        builder.addPersistedProperty("recipientID", RealmFieldType.INTEGER, false, false, true);
        return builder.build();
    }

    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    /**
     * Resolves the column indexes against a live schema, which must contain a RealmConversation
     * class for the lookups to succeed.
     */
    public static RealmConversationColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new RealmConversationColumnInfo(schemaInfo);
    }

    /**
     * Gives the internal class name without a package, the same string passed to the schema
     * builder.
     */
    public static String getSimpleClassName() {
        return "RealmConversation";
    }

    /**
     * Exposes that internal name as a compile-time constant.
     */
    public static final class ClassNameHelper {
        public static final String INTERNAL_CLASS_NAME = "RealmConversation";
    }

    /**
     * Creates or updates a managed conversation from a JSONObject and returns its proxy. In update
     * mode an existing row with the same peerId is reused; otherwise a new row is created with the
     * key from the JSON. Afterwards only the keys present in the JSON are applied, and nested
     * objects go through their own classes' JSON import with the same update flag.
     */
    public static RealmConversation createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
        throws JSONException {
        // Collects the link fields present in the JSON. They are passed as excluded fields, so
        // construction does not fill them with defaults that would then be overwritten below.
        final List<String> excludeFields = new ArrayList<String>(4);
        com_application_repo_model_dbmodel_RealmConversationRealmProxy obj = null;
        // org.json's isNull is true both for JSON null and for an absent key. In either case
        // rowIndex stays at NO_MATCH and the code falls through to creation.
        if (update) {
            Table table = realm.getTable(RealmConversation.class);
            long pkColumnIndex = ((RealmConversationColumnInfo) realm.getSchema().getColumnInfo(RealmConversation.class)).peerIdIndex;
            long rowIndex = Table.NO_MATCH;
            if (!json.isNull("peerId")) {
                rowIndex = table.findFirstLong(pkColumnIndex, json.getLong("peerId"));
            }
            if (rowIndex != Table.NO_MATCH) {
                final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
                try {
                    // An existing row is wrapped with default values refused (false), so building
                    // the proxy leaves its columns unchanged. The finally clears the thread-local
                    // context even if construction throws.
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), realm.getSchema().getColumnInfo(RealmConversation.class), false, Collections.<String> emptyList());
                    obj = new io.realm.com_application_repo_model_dbmodel_RealmConversationRealmProxy();
                } finally {
                    objectContext.clear();
                }
            }
        }
        // Reached when update is false or no row matched the key.
        if (obj == null) {
            if (json.has("realmPeer")) {
                excludeFields.add("realmPeer");
            }
            if (json.has("realmCan_write")) {
                excludeFields.add("realmCan_write");
            }
            if (json.has("realmChat_settings")) {
                excludeFields.add("realmChat_settings");
            }
            if (json.has("realmPush_settings")) {
                excludeFields.add("realmPush_settings");
            }
            // A JSON null key asks createObjectInternal for a null primary key, and a number
            // creates the row with that key. An absent key throws IllegalArgumentException before
            // any row for this object is made.
            if (json.has("peerId")) {
                if (json.isNull("peerId")) {
                    obj = (io.realm.com_application_repo_model_dbmodel_RealmConversationRealmProxy) realm.createObjectInternal(RealmConversation.class, null, true, excludeFields);
                } else {
                    obj = (io.realm.com_application_repo_model_dbmodel_RealmConversationRealmProxy) realm.createObjectInternal(RealmConversation.class, json.getInt("peerId"), true, excludeFields);
                }
            } else {
                throw new IllegalArgumentException("JSON object doesn't have the primary key field 'peerId'.");
            }
        }
        // From here each field present in the JSON goes through the proxy's setters, which now
        // write straight to the row. Absent fields keep their stored or default value. For
        // example, with update true and {"peerId":5,"unread_count":2} matching a row, only
        // unread_count changes, to 2.
        final com_application_repo_model_dbmodel_RealmConversationRealmProxyInterface objProxy = (com_application_repo_model_dbmodel_RealmConversationRealmProxyInterface) obj;
        // A nested object is imported by its own class with the same update flag and then linked;
        // an explicit JSON null clears the link.
        if (json.has("realmPeer")) {
            if (json.isNull("realmPeer")) {
                objProxy.realmSet$realmPeer(null);
            } else {
                RealmPeer realmPeerObj = com_application_repo_model_dbmodel_RealmPeerRealmProxy.createOrUpdateUsingJsonObject(realm, json.getJSONObject("realmPeer"), update);
                objProxy.realmSet$realmPeer(realmPeerObj);
            }
        }
        // Required integer fields reject an explicit JSON null with IllegalArgumentException.
        // Fields handled earlier in this method may already have been written by then.
        if (json.has("in_read")) {
            if (json.isNull("in_read")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'in_read' to null.");
            } else {
                // getInt already returns an int, so the extra cast changes nothing.
                objProxy.realmSet$in_read((int) json.getInt("in_read"));
            }
        }
        if (json.has("out_read")) {
            if (json.isNull("out_read")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'out_read' to null.");
            } else {
                objProxy.realmSet$out_read((int) json.getInt("out_read"));
            }
        }
        if (json.has("unread_count")) {
            if (json.isNull("unread_count")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'unread_count' to null.");
            } else {
                objProxy.realmSet$unread_count((int) json.getInt("unread_count"));
            }
        }
        if (json.has("last_message_id")) {
            if (json.isNull("last_message_id")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'last_message_id' to null.");
            } else {
                objProxy.realmSet$last_message_id((int) json.getInt("last_message_id"));
            }
        }
        if (json.has("realmCan_write")) {
            if (json.isNull("realmCan_write")) {
                objProxy.realmSet$realmCan_write(null);
            } else {
                RealmCanWrite realmCan_writeObj = com_application_repo_model_dbmodel_RealmCanWriteRealmProxy.createOrUpdateUsingJsonObject(realm, json.getJSONObject("realmCan_write"), update);
                objProxy.realmSet$realmCan_write(realmCan_writeObj);
            }
        }
        if (json.has("realmChat_settings")) {
            if (json.isNull("realmChat_settings")) {
                objProxy.realmSet$realmChat_settings(null);
            } else {
                RealmChatSettings realmChat_settingsObj = com_application_repo_model_dbmodel_RealmChatSettingsRealmProxy.createOrUpdateUsingJsonObject(realm, json.getJSONObject("realmChat_settings"), update);
                objProxy.realmSet$realmChat_settings(realmChat_settingsObj);
            }
        }
        if (json.has("realmPush_settings")) {
            if (json.isNull("realmPush_settings")) {
                objProxy.realmSet$realmPush_settings(null);
            } else {
                RealmPushSettings realmPush_settingsObj = com_application_repo_model_dbmodel_RealmPushSettingsRealmProxy.createOrUpdateUsingJsonObject(realm, json.getJSONObject("realmPush_settings"), update);
                objProxy.realmSet$realmPush_settings(realmPush_settingsObj);
            }
        }
        if (json.has("recipientID")) {
            if (json.isNull("recipientID")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'recipientID' to null.");
            } else {
                objProxy.realmSet$recipientID((int) json.getInt("recipientID"));
            }
        }
        // Returns the proxy for the created or updated row.
        return obj;
    }

    /**
     * Parses one JSON object from the stream into an unmanaged RealmConversation, then stores it
     * with copyToRealm. This path has no update flag. Nested objects are imported by their own
     * classes as the reader reaches them, so they are stored before this conversation is.
     */
    public static RealmConversation createUsingJsonStream(Realm realm, JsonReader reader)
        throws IOException {
        final RealmConversation obj = new RealmConversation();
        final com_application_repo_model_dbmodel_RealmConversationRealmProxyInterface objProxy = (com_application_repo_model_dbmodel_RealmConversationRealmProxyInterface) obj;
        boolean jsonHasPrimaryKey = false;
        reader.beginObject();
        // Keys are handled in stream order. A repeated key is applied again, so its last value
        // wins.
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("realmPeer")) {
                // The null token is consumed with skipValue so that the reader moves on to the
                // next name.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$realmPeer(null);
                } else {
                    RealmPeer realmPeerObj = com_application_repo_model_dbmodel_RealmPeerRealmProxy.createUsingJsonStream(realm, reader);
                    objProxy.realmSet$realmPeer(realmPeerObj);
                }
            } else if (name.equals("peerId")) {
                // peerId may not be null. The null token is consumed first and then the method
                // throws, leaving the stream positioned after that value.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
 throw new IllegalArgumentException("Trying to set non-nullable field 'peerId' to null.");
                } else {
                    objProxy.realmSet$peerId((int) reader.nextInt());
                }
                // Records that a key value was read; the check happens only after the whole object
                // is consumed.
                jsonHasPrimaryKey = true;
            } else if (name.equals("in_read")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
 throw new IllegalArgumentException("Trying to set non-nullable field 'in_read' to null.");
                } else {
                    objProxy.realmSet$in_read((int) reader.nextInt());
                }
            } else if (name.equals("out_read")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
 throw new IllegalArgumentException("Trying to set non-nullable field 'out_read' to null.");
                } else {
                    objProxy.realmSet$out_read((int) reader.nextInt());
                }
            } else if (name.equals("unread_count")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
 throw new IllegalArgumentException("Trying to set non-nullable field 'unread_count' to null.");
                } else {
                    objProxy.realmSet$unread_count((int) reader.nextInt());
                }
            } else if (name.equals("last_message_id")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
 throw new IllegalArgumentException("Trying to set non-nullable field 'last_message_id' to null.");
                } else {
                    objProxy.realmSet$last_message_id((int) reader.nextInt());
                }
            } else if (name.equals("realmCan_write")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$realmCan_write(null);
                } else {
                    RealmCanWrite realmCan_writeObj = com_application_repo_model_dbmodel_RealmCanWriteRealmProxy.createUsingJsonStream(realm, reader);
                    objProxy.realmSet$realmCan_write(realmCan_writeObj);
                }
            } else if (name.equals("realmChat_settings")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$realmChat_settings(null);
                } else {
                    RealmChatSettings realmChat_settingsObj = com_application_repo_model_dbmodel_RealmChatSettingsRealmProxy.createUsingJsonStream(realm, reader);
                    objProxy.realmSet$realmChat_settings(realmChat_settingsObj);
                }
            } else if (name.equals("realmPush_settings")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$realmPush_settings(null);
                } else {
                    RealmPushSettings realmPush_settingsObj = com_application_repo_model_dbmodel_RealmPushSettingsRealmProxy.createUsingJsonStream(realm, reader);
                    objProxy.realmSet$realmPush_settings(realmPush_settingsObj);
                }
            } else if (name.equals("recipientID")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
 throw new IllegalArgumentException("Trying to set non-nullable field 'recipientID' to null.");
                } else {
                    objProxy.realmSet$recipientID((int) reader.nextInt());
                }
            } else {
                // Unknown keys are skipped together with their whole value, so the reader stays
                // aligned even when that value is an object or an array.
                reader.skipValue();
            }
        }
        reader.endObject();
        // A stream object without peerId is rejected here, after any nested objects inside it were
        // already imported.
        if (!jsonHasPrimaryKey) {
            throw new IllegalArgumentException("JSON object doesn't have the primary key field 'peerId'.");
        }
        // The conversation gets its row only at this point, and its links already point at managed
        // objects.
        return realm.copyToRealm(obj);
    }

    /**
     * Builds a proxy bound to row with default values refused (false), so construction cannot
     * write to the row. The context is set on this thread only for the constructor call.
     */
    private static com_application_repo_model_dbmodel_RealmConversationRealmProxy newProxyInstance(BaseRealm realm, Row row) {
        // Ignore default values to avoid creating unexpected objects from RealmModel/RealmList fields
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        objectContext.set(realm, row, realm.getSchema().getColumnInfo(RealmConversation.class), false, Collections.<String>emptyList());
        io.realm.com_application_repo_model_dbmodel_RealmConversationRealmProxy obj = new io.realm.com_application_repo_model_dbmodel_RealmConversationRealmProxy();
        objectContext.clear();
        return obj;
    }

    /**
     * Returns a managed object for object, reusing what can be reused. A proxy already in this
     * realm file is returned unchanged, and an object already handled in this operation comes from
     * the cache. In update mode a row with the same peerId is overwritten by update(); otherwise
     * copy() creates a new row.
     */
    public static RealmConversation copyOrUpdate(Realm realm, RealmConversationColumnInfo columnInfo, RealmConversation object, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        if (object instanceof RealmObjectProxy) {
            RealmObjectProxy proxy = (RealmObjectProxy) object;
            if (proxy.realmGet$proxyState().getRealm$realm() != null) {
                BaseRealm otherRealm = ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm();
                // An object managed by a realm on another thread is refused with
                // IllegalArgumentException rather than read here.
                if (otherRealm.threadId != realm.threadId) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                }
                // An object already managed in a realm at the same path is returned unchanged. One
                // from a realm file at a different path falls through and is copied like an
                // unmanaged object.
                if (otherRealm.getPath().equals(realm.getPath())) {
                    return object;
                }
            }
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // The cache maps each source object to the managed object already made for it in this
        // operation. An object reached twice, or through a cycle, is therefore handled once.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (RealmConversation) cachedRealmObject;
        }

        RealmConversation realmObject = null;
        boolean canUpdate = update;
        // For example, when peerId 7 exists and update is true, a proxy for that row is cached and
        // then overwritten by update(). With no match, canUpdate turns false and copy() runs
        // instead.
        if (canUpdate) {
            Table table = realm.getTable(RealmConversation.class);
            long pkColumnIndex = columnInfo.peerIdIndex;
            long rowIndex = Table.NO_MATCH;
            rowIndex = table.findFirstLong(pkColumnIndex, ((com_application_repo_model_dbmodel_RealmConversationRealmProxyInterface) object).realmGet$peerId());
            if (rowIndex == Table.NO_MATCH) {
                canUpdate = false;
            } else {
                try {
                    // The found row is wrapped with default values refused, and the finally clears
                    // the context even if the constructor throws.
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), columnInfo, false, Collections.<String>emptyList());
                    realmObject = new io.realm.com_application_repo_model_dbmodel_RealmConversationRealmProxy();
                    cache.put(object, (RealmObjectProxy) realmObject);
                } finally {
                    objectContext.clear();
                }
            }
        }
        return (canUpdate) ? update(realm, columnInfo, realmObject, object, cache, flags) : copy(realm, columnInfo, object, update, cache, flags);
    }

    /**
     * Creates a new row from newObject. The integer columns are set in the builder, the row is
     * created and wrapped in a proxy, and then each link is copied or reused. The update flag is
     * only passed on to the linked objects' copyOrUpdate.
     */
    public static RealmConversation copy(Realm realm, RealmConversationColumnInfo columnInfo, RealmConversation newObject, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (RealmConversation) cachedRealmObject;
        }

        com_application_repo_model_dbmodel_RealmConversationRealmProxyInterface realmObjectSource = (com_application_repo_model_dbmodel_RealmConversationRealmProxyInterface) newObject;

        Table table = realm.getTable(RealmConversation.class);
        // The builder gathers the column values and writes them when createNewObject creates the
        // row.
        OsObjectBuilder builder = new OsObjectBuilder(table, columnInfo.maxColumnIndexValue, flags);

        // Add all non-"object reference" fields
        builder.addInteger(columnInfo.peerIdIndex, realmObjectSource.realmGet$peerId());
        builder.addInteger(columnInfo.in_readIndex, realmObjectSource.realmGet$in_read());
        builder.addInteger(columnInfo.out_readIndex, realmObjectSource.realmGet$out_read());
        builder.addInteger(columnInfo.unread_countIndex, realmObjectSource.realmGet$unread_count());
        builder.addInteger(columnInfo.last_message_idIndex, realmObjectSource.realmGet$last_message_id());
        builder.addInteger(columnInfo.recipientIDIndex, realmObjectSource.realmGet$recipientID());

        // Create the underlying object and cache it before setting any object/objectlist references
        // This will allow us to break any circular dependencies by using the object cache.
        Row row = builder.createNewObject();
        // The proxy is created and cached as soon as the row exists and before any link is
        // followed. A linked object that points back to newObject then finds this copy in the
        // cache instead of recursing forever.
        io.realm.com_application_repo_model_dbmodel_RealmConversationRealmProxy realmObjectCopy = newProxyInstance(realm, row);
        cache.put(newObject, realmObjectCopy);

        // Finally add all fields that reference other Realm Objects, either directly or through a list
        RealmPeer realmPeerObj = realmObjectSource.realmGet$realmPeer();
        // A null source link is written as null on the new row. Otherwise a cached managed copy is
        // reused, or the linked object is copied or updated with the same update flag and cache.
        if (realmPeerObj == null) {
            realmObjectCopy.realmSet$realmPeer(null);
        } else {
            RealmPeer cacherealmPeer = (RealmPeer) cache.get(realmPeerObj);
            if (cacherealmPeer != null) {
                realmObjectCopy.realmSet$realmPeer(cacherealmPeer);
            } else {
                realmObjectCopy.realmSet$realmPeer(com_application_repo_model_dbmodel_RealmPeerRealmProxy.copyOrUpdate(realm, (com_application_repo_model_dbmodel_RealmPeerRealmProxy.RealmPeerColumnInfo) realm.getSchema().getColumnInfo(RealmPeer.class), realmPeerObj, update, cache, flags));
            }
        }

        // Handled like realmPeer, with the RealmCanWrite class and its own column info.
        RealmCanWrite realmCan_writeObj = realmObjectSource.realmGet$realmCan_write();
        if (realmCan_writeObj == null) {
            realmObjectCopy.realmSet$realmCan_write(null);
        } else {
            RealmCanWrite cacherealmCan_write = (RealmCanWrite) cache.get(realmCan_writeObj);
            if (cacherealmCan_write != null) {
                realmObjectCopy.realmSet$realmCan_write(cacherealmCan_write);
            } else {
                realmObjectCopy.realmSet$realmCan_write(com_application_repo_model_dbmodel_RealmCanWriteRealmProxy.copyOrUpdate(realm, (com_application_repo_model_dbmodel_RealmCanWriteRealmProxy.RealmCanWriteColumnInfo) realm.getSchema().getColumnInfo(RealmCanWrite.class), realmCan_writeObj, update, cache, flags));
            }
        }

        // Handled like realmPeer, with the RealmChatSettings class.
        RealmChatSettings realmChat_settingsObj = realmObjectSource.realmGet$realmChat_settings();
        if (realmChat_settingsObj == null) {
            realmObjectCopy.realmSet$realmChat_settings(null);
        } else {
            RealmChatSettings cacherealmChat_settings = (RealmChatSettings) cache.get(realmChat_settingsObj);
            if (cacherealmChat_settings != null) {
                realmObjectCopy.realmSet$realmChat_settings(cacherealmChat_settings);
            } else {
                realmObjectCopy.realmSet$realmChat_settings(com_application_repo_model_dbmodel_RealmChatSettingsRealmProxy.copyOrUpdate(realm, (com_application_repo_model_dbmodel_RealmChatSettingsRealmProxy.RealmChatSettingsColumnInfo) realm.getSchema().getColumnInfo(RealmChatSettings.class), realmChat_settingsObj, update, cache, flags));
            }
        }

        // Handled like realmPeer, with the RealmPushSettings class.
        RealmPushSettings realmPush_settingsObj = realmObjectSource.realmGet$realmPush_settings();
        if (realmPush_settingsObj == null) {
            realmObjectCopy.realmSet$realmPush_settings(null);
        } else {
            RealmPushSettings cacherealmPush_settings = (RealmPushSettings) cache.get(realmPush_settingsObj);
            if (cacherealmPush_settings != null) {
                realmObjectCopy.realmSet$realmPush_settings(cacherealmPush_settings);
            } else {
                realmObjectCopy.realmSet$realmPush_settings(com_application_repo_model_dbmodel_RealmPushSettingsRealmProxy.copyOrUpdate(realm, (com_application_repo_model_dbmodel_RealmPushSettingsRealmProxy.RealmPushSettingsColumnInfo) realm.getSchema().getColumnInfo(RealmPushSettings.class), realmPush_settingsObj, update, cache, flags));
            }
        }

        return realmObjectCopy;
    }

    /**
     * Writes object straight into the native table and returns its row index, without creating a
     * proxy for it. An object already managed in this realm file is not written again. Linked
     * objects are inserted recursively unless the cache already holds a row index for them.
     */
    public static long insert(Realm realm, RealmConversation object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy) {
            RealmObjectProxy proxy = (RealmObjectProxy) object;
            if (proxy.realmGet$proxyState().getRealm$realm() != null && proxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                return proxy.realmGet$proxyState().getRow$realm().getIndex();
            }
        }
        Table table = realm.getTable(RealmConversation.class);
        long tableNativePtr = table.getNativePtr();
        RealmConversationColumnInfo columnInfo = (RealmConversationColumnInfo) realm.getSchema().getColumnInfo(RealmConversation.class);
        long pkColumnIndex = columnInfo.peerIdIndex;
        long rowIndex = Table.NO_MATCH;
        Object primaryKeyValue = ((com_application_repo_model_dbmodel_RealmConversationRealmProxyInterface) object).realmGet$peerId();
        if (primaryKeyValue != null) {
            rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, ((com_application_repo_model_dbmodel_RealmConversationRealmProxyInterface) object).realmGet$peerId());
        }
        // insert never overwrites. A matching peerId leads to throwDuplicatePrimaryKeyException,
        // and only an unused key creates a row.
        if (rowIndex == Table.NO_MATCH) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, ((com_application_repo_model_dbmodel_RealmConversationRealmProxyInterface) object).realmGet$peerId());
        } else {
            Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
        }
        // The row index is cached before links are followed, so a linked object pointing back here
        // reuses this row rather than being inserted twice.
        cache.put(object, rowIndex);

        // A null link is skipped rather than cleared, which leaves the new row's link empty.
        RealmPeer realmPeerObj = ((com_application_repo_model_dbmodel_RealmConversationRealmProxyInterface) object).realmGet$realmPeer();
        if (realmPeerObj != null) {
            Long cacherealmPeer = cache.get(realmPeerObj);
            if (cacherealmPeer == null) {
                cacherealmPeer = com_application_repo_model_dbmodel_RealmPeerRealmProxy.insert(realm, realmPeerObj, cache);
            }
            // The last argument false means the link is not written as a default value.
            Table.nativeSetLink(tableNativePtr, columnInfo.realmPeerIndex, rowIndex, cacherealmPeer, false);
        }
        // The integer columns are written straight into the native table at the new row, each one
        // read from the source object.
        Table.nativeSetLong(tableNativePtr, columnInfo.in_readIndex, rowIndex, ((com_application_repo_model_dbmodel_RealmConversationRealmProxyInterface) object).realmGet$in_read(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.out_readIndex, rowIndex, ((com_application_repo_model_dbmodel_RealmConversationRealmProxyInterface) object).realmGet$out_read(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.unread_countIndex, rowIndex, ((com_application_repo_model_dbmodel_RealmConversationRealmProxyInterface) object).realmGet$unread_count(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.last_message_idIndex, rowIndex, ((com_application_repo_model_dbmodel_RealmConversationRealmProxyInterface) object).realmGet$last_message_id(), false);

        RealmCanWrite realmCan_writeObj = ((com_application_repo_model_dbmodel_RealmConversationRealmProxyInterface) object).realmGet$realmCan_write();
        if (realmCan_writeObj != null) {
            Long cacherealmCan_write = cache.get(realmCan_writeObj);
            if (cacherealmCan_write == null) {
                cacherealmCan_write = com_application_repo_model_dbmodel_RealmCanWriteRealmProxy.insert(realm, realmCan_writeObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.realmCan_writeIndex, rowIndex, cacherealmCan_write, false);
        }

        RealmChatSettings realmChat_settingsObj = ((com_application_repo_model_dbmodel_RealmConversationRealmProxyInterface) object).realmGet$realmChat_settings();
        if (realmChat_settingsObj != null) {
            Long cacherealmChat_settings = cache.get(realmChat_settingsObj);
            if (cacherealmChat_settings == null) {
                cacherealmChat_settings = com_application_repo_model_dbmodel_RealmChatSettingsRealmProxy.insert(realm, realmChat_settingsObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.realmChat_settingsIndex, rowIndex, cacherealmChat_settings, false);
        }

        RealmPushSettings realmPush_settingsObj = ((com_application_repo_model_dbmodel_RealmConversationRealmProxyInterface) object).realmGet$realmPush_settings();
        if (realmPush_settingsObj != null) {
            Long cacherealmPush_settings = cache.get(realmPush_settingsObj);
            if (cacherealmPush_settings == null) {
                cacherealmPush_settings = com_application_repo_model_dbmodel_RealmPushSettingsRealmProxy.insert(realm, realmPush_settingsObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.realmPush_settingsIndex, rowIndex, cacherealmPush_settings, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.recipientIDIndex, rowIndex, ((com_application_repo_model_dbmodel_RealmConversationRealmProxyInterface) object).realmGet$recipientID(), false);
        return rowIndex;
    }

    /**
     * Inserts every object from the iterator with the same rules as the single insert. The table,
     * native pointer and column info are fetched once for all the objects. The cache is shared, so
     * a linked object inserted for one conversation is reused by later ones.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.getTable(RealmConversation.class);
        long tableNativePtr = table.getNativePtr();
        RealmConversationColumnInfo columnInfo = (RealmConversationColumnInfo) realm.getSchema().getColumnInfo(RealmConversation.class);
        long pkColumnIndex = columnInfo.peerIdIndex;
        RealmConversation object = null;
        while (objects.hasNext()) {
            object = (RealmConversation) objects.next();
            // Objects already inserted in this call, directly or as links of earlier objects, are
            // skipped.
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy) {
                    RealmObjectProxy proxy = (RealmObjectProxy) object;
                    // A managed object of this realm file is recorded with its own row index and
                    // not written.
                    if (proxy.realmGet$proxyState().getRealm$realm() != null && proxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                        cache.put(object, proxy.realmGet$proxyState().getRow$realm().getIndex());
                        continue;
                    }
                }
                long rowIndex = Table.NO_MATCH;
                Object primaryKeyValue = ((com_application_repo_model_dbmodel_RealmConversationRealmProxyInterface) object).realmGet$peerId();
                if (primaryKeyValue != null) {
                    rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, ((com_application_repo_model_dbmodel_RealmConversationRealmProxyInterface) object).realmGet$peerId());
                }
                if (rowIndex == Table.NO_MATCH) {
                    rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, ((com_application_repo_model_dbmodel_RealmConversationRealmProxyInterface) object).realmGet$peerId());
                } else {
                    Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
                }
                cache.put(object, rowIndex);
                RealmPeer realmPeerObj = ((com_application_repo_model_dbmodel_RealmConversationRealmProxyInterface) object).realmGet$realmPeer();
                if (realmPeerObj != null) {
                    Long cacherealmPeer = cache.get(realmPeerObj);
                    if (cacherealmPeer == null) {
                        cacherealmPeer = com_application_repo_model_dbmodel_RealmPeerRealmProxy.insert(realm, realmPeerObj, cache);
                    }
                    // Links in this loop are written through table.setLink, with the same column,
                    // row, target row and default-flag arguments as the native calls.
                    table.setLink(columnInfo.realmPeerIndex, rowIndex, cacherealmPeer, false);
                }
                Table.nativeSetLong(tableNativePtr, columnInfo.in_readIndex, rowIndex, ((com_application_repo_model_dbmodel_RealmConversationRealmProxyInterface) object).realmGet$in_read(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.out_readIndex, rowIndex, ((com_application_repo_model_dbmodel_RealmConversationRealmProxyInterface) object).realmGet$out_read(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.unread_countIndex, rowIndex, ((com_application_repo_model_dbmodel_RealmConversationRealmProxyInterface) object).realmGet$unread_count(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.last_message_idIndex, rowIndex, ((com_application_repo_model_dbmodel_RealmConversationRealmProxyInterface) object).realmGet$last_message_id(), false);

                RealmCanWrite realmCan_writeObj = ((com_application_repo_model_dbmodel_RealmConversationRealmProxyInterface) object).realmGet$realmCan_write();
                if (realmCan_writeObj != null) {
                    Long cacherealmCan_write = cache.get(realmCan_writeObj);
                    if (cacherealmCan_write == null) {
                        cacherealmCan_write = com_application_repo_model_dbmodel_RealmCanWriteRealmProxy.insert(realm, realmCan_writeObj, cache);
                    }
                    table.setLink(columnInfo.realmCan_writeIndex, rowIndex, cacherealmCan_write, false);
                }

                RealmChatSettings realmChat_settingsObj = ((com_application_repo_model_dbmodel_RealmConversationRealmProxyInterface) object).realmGet$realmChat_settings();
                if (realmChat_settingsObj != null) {
                    Long cacherealmChat_settings = cache.get(realmChat_settingsObj);
                    if (cacherealmChat_settings == null) {
                        cacherealmChat_settings = com_application_repo_model_dbmodel_RealmChatSettingsRealmProxy.insert(realm, realmChat_settingsObj, cache);
                    }
                    table.setLink(columnInfo.realmChat_settingsIndex, rowIndex, cacherealmChat_settings, false);
                }

                RealmPushSettings realmPush_settingsObj = ((com_application_repo_model_dbmodel_RealmConversationRealmProxyInterface) object).realmGet$realmPush_settings();
                if (realmPush_settingsObj != null) {
                    Long cacherealmPush_settings = cache.get(realmPush_settingsObj);
                    if (cacherealmPush_settings == null) {
                        cacherealmPush_settings = com_application_repo_model_dbmodel_RealmPushSettingsRealmProxy.insert(realm, realmPush_settingsObj, cache);
                    }
                    table.setLink(columnInfo.realmPush_settingsIndex, rowIndex, cacherealmPush_settings, false);
                }
                Table.nativeSetLong(tableNativePtr, columnInfo.recipientIDIndex, rowIndex, ((com_application_repo_model_dbmodel_RealmConversationRealmProxyInterface) object).realmGet$recipientID(), false);
            }
        }
    }

    /**
     * Like insert, except that an existing row with the same peerId is reused and all of its
     * columns are overwritten. Links missing from the source are cleared explicitly. Linked
     * objects also go through insertOrUpdate, so they update too.
     */
    public static long insertOrUpdate(Realm realm, RealmConversation object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy) {
            RealmObjectProxy proxy = (RealmObjectProxy) object;
            if (proxy.realmGet$proxyState().getRealm$realm() != null && proxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                return proxy.realmGet$proxyState().getRow$realm().getIndex();
            }
        }
        Table table = realm.getTable(RealmConversation.class);
        long tableNativePtr = table.getNativePtr();
        RealmConversationColumnInfo columnInfo = (RealmConversationColumnInfo) realm.getSchema().getColumnInfo(RealmConversation.class);
        long pkColumnIndex = columnInfo.peerIdIndex;
        long rowIndex = Table.NO_MATCH;
        Object primaryKeyValue = ((com_application_repo_model_dbmodel_RealmConversationRealmProxyInterface) object).realmGet$peerId();
        if (primaryKeyValue != null) {
            rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, ((com_application_repo_model_dbmodel_RealmConversationRealmProxyInterface) object).realmGet$peerId());
        }
        // Only an unused key creates a row. For example, calling this twice for peerId 5 leaves
        // one row that holds the second object's values.
        if (rowIndex == Table.NO_MATCH) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, ((com_application_repo_model_dbmodel_RealmConversationRealmProxyInterface) object).realmGet$peerId());
        }
        cache.put(object, rowIndex);

        RealmPeer realmPeerObj = ((com_application_repo_model_dbmodel_RealmConversationRealmProxyInterface) object).realmGet$realmPeer();
        if (realmPeerObj != null) {
            Long cacherealmPeer = cache.get(realmPeerObj);
            if (cacherealmPeer == null) {
                cacherealmPeer = com_application_repo_model_dbmodel_RealmPeerRealmProxy.insertOrUpdate(realm, realmPeerObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.realmPeerIndex, rowIndex, cacherealmPeer, false);
        } else {
            // Clearing matters here because the row may be an existing one that still holds a link
            // from an earlier write.
            Table.nativeNullifyLink(tableNativePtr, columnInfo.realmPeerIndex, rowIndex);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.in_readIndex, rowIndex, ((com_application_repo_model_dbmodel_RealmConversationRealmProxyInterface) object).realmGet$in_read(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.out_readIndex, rowIndex, ((com_application_repo_model_dbmodel_RealmConversationRealmProxyInterface) object).realmGet$out_read(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.unread_countIndex, rowIndex, ((com_application_repo_model_dbmodel_RealmConversationRealmProxyInterface) object).realmGet$unread_count(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.last_message_idIndex, rowIndex, ((com_application_repo_model_dbmodel_RealmConversationRealmProxyInterface) object).realmGet$last_message_id(), false);

        RealmCanWrite realmCan_writeObj = ((com_application_repo_model_dbmodel_RealmConversationRealmProxyInterface) object).realmGet$realmCan_write();
        if (realmCan_writeObj != null) {
            Long cacherealmCan_write = cache.get(realmCan_writeObj);
            if (cacherealmCan_write == null) {
                cacherealmCan_write = com_application_repo_model_dbmodel_RealmCanWriteRealmProxy.insertOrUpdate(realm, realmCan_writeObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.realmCan_writeIndex, rowIndex, cacherealmCan_write, false);
        } else {
            Table.nativeNullifyLink(tableNativePtr, columnInfo.realmCan_writeIndex, rowIndex);
        }

        RealmChatSettings realmChat_settingsObj = ((com_application_repo_model_dbmodel_RealmConversationRealmProxyInterface) object).realmGet$realmChat_settings();
        if (realmChat_settingsObj != null) {
            Long cacherealmChat_settings = cache.get(realmChat_settingsObj);
            if (cacherealmChat_settings == null) {
                cacherealmChat_settings = com_application_repo_model_dbmodel_RealmChatSettingsRealmProxy.insertOrUpdate(realm, realmChat_settingsObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.realmChat_settingsIndex, rowIndex, cacherealmChat_settings, false);
        } else {
            Table.nativeNullifyLink(tableNativePtr, columnInfo.realmChat_settingsIndex, rowIndex);
        }

        RealmPushSettings realmPush_settingsObj = ((com_application_repo_model_dbmodel_RealmConversationRealmProxyInterface) object).realmGet$realmPush_settings();
        if (realmPush_settingsObj != null) {
            Long cacherealmPush_settings = cache.get(realmPush_settingsObj);
            if (cacherealmPush_settings == null) {
                cacherealmPush_settings = com_application_repo_model_dbmodel_RealmPushSettingsRealmProxy.insertOrUpdate(realm, realmPush_settingsObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.realmPush_settingsIndex, rowIndex, cacherealmPush_settings, false);
        } else {
            Table.nativeNullifyLink(tableNativePtr, columnInfo.realmPush_settingsIndex, rowIndex);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.recipientIDIndex, rowIndex, ((com_application_repo_model_dbmodel_RealmConversationRealmProxyInterface) object).realmGet$recipientID(), false);
        return rowIndex;
    }

    /**
     * Runs the single insertOrUpdate steps for every object, with the table and column info
     * fetched once and objects already in the cache skipped.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.getTable(RealmConversation.class);
        long tableNativePtr = table.getNativePtr();
        RealmConversationColumnInfo columnInfo = (RealmConversationColumnInfo) realm.getSchema().getColumnInfo(RealmConversation.class);
        long pkColumnIndex = columnInfo.peerIdIndex;
        RealmConversation object = null;
        while (objects.hasNext()) {
            object = (RealmConversation) objects.next();
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy) {
                    RealmObjectProxy proxy = (RealmObjectProxy) object;
                    // A managed object of this realm file only gets its row index recorded and is
                    // not rewritten.
                    if (proxy.realmGet$proxyState().getRealm$realm() != null && proxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                        cache.put(object, proxy.realmGet$proxyState().getRow$realm().getIndex());
                        continue;
                    }
                }
                long rowIndex = Table.NO_MATCH;
                Object primaryKeyValue = ((com_application_repo_model_dbmodel_RealmConversationRealmProxyInterface) object).realmGet$peerId();
                if (primaryKeyValue != null) {
                    rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, ((com_application_repo_model_dbmodel_RealmConversationRealmProxyInterface) object).realmGet$peerId());
                }
                if (rowIndex == Table.NO_MATCH) {
                    rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, ((com_application_repo_model_dbmodel_RealmConversationRealmProxyInterface) object).realmGet$peerId());
                }
                cache.put(object, rowIndex);
                RealmPeer realmPeerObj = ((com_application_repo_model_dbmodel_RealmConversationRealmProxyInterface) object).realmGet$realmPeer();
                if (realmPeerObj != null) {
                    Long cacherealmPeer = cache.get(realmPeerObj);
                    if (cacherealmPeer == null) {
                        cacherealmPeer = com_application_repo_model_dbmodel_RealmPeerRealmProxy.insertOrUpdate(realm, realmPeerObj, cache);
                    }
                    Table.nativeSetLink(tableNativePtr, columnInfo.realmPeerIndex, rowIndex, cacherealmPeer, false);
                } else {
                    Table.nativeNullifyLink(tableNativePtr, columnInfo.realmPeerIndex, rowIndex);
                }
                Table.nativeSetLong(tableNativePtr, columnInfo.in_readIndex, rowIndex, ((com_application_repo_model_dbmodel_RealmConversationRealmProxyInterface) object).realmGet$in_read(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.out_readIndex, rowIndex, ((com_application_repo_model_dbmodel_RealmConversationRealmProxyInterface) object).realmGet$out_read(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.unread_countIndex, rowIndex, ((com_application_repo_model_dbmodel_RealmConversationRealmProxyInterface) object).realmGet$unread_count(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.last_message_idIndex, rowIndex, ((com_application_repo_model_dbmodel_RealmConversationRealmProxyInterface) object).realmGet$last_message_id(), false);

                RealmCanWrite realmCan_writeObj = ((com_application_repo_model_dbmodel_RealmConversationRealmProxyInterface) object).realmGet$realmCan_write();
                if (realmCan_writeObj != null) {
                    Long cacherealmCan_write = cache.get(realmCan_writeObj);
                    if (cacherealmCan_write == null) {
                        cacherealmCan_write = com_application_repo_model_dbmodel_RealmCanWriteRealmProxy.insertOrUpdate(realm, realmCan_writeObj, cache);
                    }
                    Table.nativeSetLink(tableNativePtr, columnInfo.realmCan_writeIndex, rowIndex, cacherealmCan_write, false);
                } else {
                    Table.nativeNullifyLink(tableNativePtr, columnInfo.realmCan_writeIndex, rowIndex);
                }

                RealmChatSettings realmChat_settingsObj = ((com_application_repo_model_dbmodel_RealmConversationRealmProxyInterface) object).realmGet$realmChat_settings();
                if (realmChat_settingsObj != null) {
                    Long cacherealmChat_settings = cache.get(realmChat_settingsObj);
                    if (cacherealmChat_settings == null) {
                        cacherealmChat_settings = com_application_repo_model_dbmodel_RealmChatSettingsRealmProxy.insertOrUpdate(realm, realmChat_settingsObj, cache);
                    }
                    Table.nativeSetLink(tableNativePtr, columnInfo.realmChat_settingsIndex, rowIndex, cacherealmChat_settings, false);
                } else {
                    Table.nativeNullifyLink(tableNativePtr, columnInfo.realmChat_settingsIndex, rowIndex);
                }

                RealmPushSettings realmPush_settingsObj = ((com_application_repo_model_dbmodel_RealmConversationRealmProxyInterface) object).realmGet$realmPush_settings();
                if (realmPush_settingsObj != null) {
                    Long cacherealmPush_settings = cache.get(realmPush_settingsObj);
                    if (cacherealmPush_settings == null) {
                        cacherealmPush_settings = com_application_repo_model_dbmodel_RealmPushSettingsRealmProxy.insertOrUpdate(realm, realmPush_settingsObj, cache);
                    }
                    Table.nativeSetLink(tableNativePtr, columnInfo.realmPush_settingsIndex, rowIndex, cacherealmPush_settings, false);
                } else {
                    Table.nativeNullifyLink(tableNativePtr, columnInfo.realmPush_settingsIndex, rowIndex);
                }
                Table.nativeSetLong(tableNativePtr, columnInfo.recipientIDIndex, rowIndex, ((com_application_repo_model_dbmodel_RealmConversationRealmProxyInterface) object).realmGet$recipientID(), false);
            }
        }
    }

    /**
     * Builds an unmanaged copy of realmObject, following links down to maxDepth. The cache maps
     * each managed object to its unmanaged copy and the smallest depth at which it was reached.
     * Scalar values are copied at every level, and links are copied one level deeper.
     */
    public static RealmConversation createDetachedCopy(RealmConversation realmObject, int currentDepth, int maxDepth, Map<RealmModel, CacheData<RealmModel>> cache) {
        // Beyond maxDepth a link is cut to null. For example, with maxDepth 1 the conversation is
        // copied at depth 0 and its realmPeer at depth 1, while links of that peer come back null
        // at depth 2.
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        CacheData<RealmModel> cachedObject = cache.get(realmObject);
        RealmConversation unmanagedObject;
        if (cachedObject == null) {
            unmanagedObject = new RealmConversation();
            // The copy is cached before its links are followed, so a cycle back to this object
            // returns the same unmanaged instance.
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            // Reuse cached object or recreate it because it was encountered at a lower depth.
            if (currentDepth >= cachedObject.minDepth) {
                // Seen before at the same or a smaller depth, the existing copy is already at
                // least as complete, so it is returned unchanged.
                return (RealmConversation) cachedObject.object;
            }
            // Reached now at a smaller depth, the same instance is refilled so that its links can
            // be followed further than the earlier visit allowed.
            unmanagedObject = (RealmConversation) cachedObject.object;
            cachedObject.minDepth = currentDepth;
        }
        com_application_repo_model_dbmodel_RealmConversationRealmProxyInterface unmanagedCopy = (com_application_repo_model_dbmodel_RealmConversationRealmProxyInterface) unmanagedObject;
        com_application_repo_model_dbmodel_RealmConversationRealmProxyInterface realmSource = (com_application_repo_model_dbmodel_RealmConversationRealmProxyInterface) realmObject;

        // Deep copy of realmPeer
        unmanagedCopy.realmSet$realmPeer(com_application_repo_model_dbmodel_RealmPeerRealmProxy.createDetachedCopy(realmSource.realmGet$realmPeer(), currentDepth + 1, maxDepth, cache));

        // Primitive typed fields
        unmanagedCopy.realmSet$peerId(realmSource.realmGet$peerId());
        // The target is a plain RealmConversation rather than this proxy, so its peerId was set
        // above through the base class setter and not through the throwing one.
        unmanagedCopy.realmSet$in_read(realmSource.realmGet$in_read());
        unmanagedCopy.realmSet$out_read(realmSource.realmGet$out_read());
        unmanagedCopy.realmSet$unread_count(realmSource.realmGet$unread_count());
        unmanagedCopy.realmSet$last_message_id(realmSource.realmGet$last_message_id());

        // Deep copy of realmCan_write
        unmanagedCopy.realmSet$realmCan_write(com_application_repo_model_dbmodel_RealmCanWriteRealmProxy.createDetachedCopy(realmSource.realmGet$realmCan_write(), currentDepth + 1, maxDepth, cache));

        // Deep copy of realmChat_settings
        unmanagedCopy.realmSet$realmChat_settings(com_application_repo_model_dbmodel_RealmChatSettingsRealmProxy.createDetachedCopy(realmSource.realmGet$realmChat_settings(), currentDepth + 1, maxDepth, cache));

        // Deep copy of realmPush_settings
        unmanagedCopy.realmSet$realmPush_settings(com_application_repo_model_dbmodel_RealmPushSettingsRealmProxy.createDetachedCopy(realmSource.realmGet$realmPush_settings(), currentDepth + 1, maxDepth, cache));

        // Primitive typed fields
        unmanagedCopy.realmSet$recipientID(realmSource.realmGet$recipientID());

        return unmanagedObject;
    }

    /**
     * Overwrites the existing row behind realmObject with the values of newObject. Every column is
     * gathered in a builder, including links: a null source link becomes null, and other links are
     * taken from the cache or copied. updateExistingObject then writes all of them at once.
     */
    static RealmConversation update(Realm realm, RealmConversationColumnInfo columnInfo, RealmConversation realmObject, RealmConversation newObject, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        com_application_repo_model_dbmodel_RealmConversationRealmProxyInterface realmObjectTarget = (com_application_repo_model_dbmodel_RealmConversationRealmProxyInterface) realmObject;
        com_application_repo_model_dbmodel_RealmConversationRealmProxyInterface realmObjectSource = (com_application_repo_model_dbmodel_RealmConversationRealmProxyInterface) newObject;
        Table table = realm.getTable(RealmConversation.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, columnInfo.maxColumnIndexValue, flags);

        // Recording null clears any link the target row already holds.
        RealmPeer realmPeerObj = realmObjectSource.realmGet$realmPeer();
        if (realmPeerObj == null) {
            builder.addNull(columnInfo.realmPeerIndex);
        } else {
            RealmPeer realmPeerCache = (RealmPeer) cache.get(realmPeerObj);
            if (realmPeerCache != null) {
                builder.addObject(columnInfo.realmPeerIndex, realmPeerCache);
            } else {
                // Linked objects are copied or updated with update true, because this method runs
                // only in update mode.
                builder.addObject(columnInfo.realmPeerIndex, com_application_repo_model_dbmodel_RealmPeerRealmProxy.copyOrUpdate(realm, (com_application_repo_model_dbmodel_RealmPeerRealmProxy.RealmPeerColumnInfo) realm.getSchema().getColumnInfo(RealmPeer.class), realmPeerObj, true, cache, flags));
            }
        }
        // peerId is written too; it equals the key of the target row, since that row was found by
        // this value.
        builder.addInteger(columnInfo.peerIdIndex, realmObjectSource.realmGet$peerId());
        builder.addInteger(columnInfo.in_readIndex, realmObjectSource.realmGet$in_read());
        builder.addInteger(columnInfo.out_readIndex, realmObjectSource.realmGet$out_read());
        builder.addInteger(columnInfo.unread_countIndex, realmObjectSource.realmGet$unread_count());
        builder.addInteger(columnInfo.last_message_idIndex, realmObjectSource.realmGet$last_message_id());

        RealmCanWrite realmCan_writeObj = realmObjectSource.realmGet$realmCan_write();
        if (realmCan_writeObj == null) {
            builder.addNull(columnInfo.realmCan_writeIndex);
        } else {
            RealmCanWrite realmCan_writeCache = (RealmCanWrite) cache.get(realmCan_writeObj);
            if (realmCan_writeCache != null) {
                builder.addObject(columnInfo.realmCan_writeIndex, realmCan_writeCache);
            } else {
                builder.addObject(columnInfo.realmCan_writeIndex, com_application_repo_model_dbmodel_RealmCanWriteRealmProxy.copyOrUpdate(realm, (com_application_repo_model_dbmodel_RealmCanWriteRealmProxy.RealmCanWriteColumnInfo) realm.getSchema().getColumnInfo(RealmCanWrite.class), realmCan_writeObj, true, cache, flags));
            }
        }

        RealmChatSettings realmChat_settingsObj = realmObjectSource.realmGet$realmChat_settings();
        if (realmChat_settingsObj == null) {
            builder.addNull(columnInfo.realmChat_settingsIndex);
        } else {
            RealmChatSettings realmChat_settingsCache = (RealmChatSettings) cache.get(realmChat_settingsObj);
            if (realmChat_settingsCache != null) {
                builder.addObject(columnInfo.realmChat_settingsIndex, realmChat_settingsCache);
            } else {
                builder.addObject(columnInfo.realmChat_settingsIndex, com_application_repo_model_dbmodel_RealmChatSettingsRealmProxy.copyOrUpdate(realm, (com_application_repo_model_dbmodel_RealmChatSettingsRealmProxy.RealmChatSettingsColumnInfo) realm.getSchema().getColumnInfo(RealmChatSettings.class), realmChat_settingsObj, true, cache, flags));
            }
        }

        RealmPushSettings realmPush_settingsObj = realmObjectSource.realmGet$realmPush_settings();
        if (realmPush_settingsObj == null) {
            builder.addNull(columnInfo.realmPush_settingsIndex);
        } else {
            RealmPushSettings realmPush_settingsCache = (RealmPushSettings) cache.get(realmPush_settingsObj);
            if (realmPush_settingsCache != null) {
                builder.addObject(columnInfo.realmPush_settingsIndex, realmPush_settingsCache);
            } else {
                builder.addObject(columnInfo.realmPush_settingsIndex, com_application_repo_model_dbmodel_RealmPushSettingsRealmProxy.copyOrUpdate(realm, (com_application_repo_model_dbmodel_RealmPushSettingsRealmProxy.RealmPushSettingsColumnInfo) realm.getSchema().getColumnInfo(RealmPushSettings.class), realmPush_settingsObj, true, cache, flags));
            }
        }
        builder.addInteger(columnInfo.recipientIDIndex, realmObjectSource.realmGet$recipientID());
        // All gathered values are written in one step to the existing object.
        builder.updateExistingObject();
        // Returns the managed proxy passed in, which now reads the new values.
        return realmObject;
    }

    /**
     * Returns "Invalid object" for a deleted or closed object. Otherwise it lists every field, for
     * example RealmConversation = proxy[{realmPeer:RealmPeer},{peerId:5},{in_read:0},...].
     */
    @Override
    @SuppressWarnings("ArrayToString")
    public String toString() {
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("RealmConversation = proxy[");
        stringBuilder.append("{realmPeer:");
        // A link is shown only by its class name or as null, so printing never follows links or
        // recurses through cycles.
        stringBuilder.append(realmGet$realmPeer() != null ? "RealmPeer" : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{peerId:");
        stringBuilder.append(realmGet$peerId());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{in_read:");
        stringBuilder.append(realmGet$in_read());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{out_read:");
        stringBuilder.append(realmGet$out_read());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{unread_count:");
        stringBuilder.append(realmGet$unread_count());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{last_message_id:");
        stringBuilder.append(realmGet$last_message_id());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{realmCan_write:");
        stringBuilder.append(realmGet$realmCan_write() != null ? "RealmCanWrite" : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{realmChat_settings:");
        stringBuilder.append(realmGet$realmChat_settings() != null ? "RealmChatSettings" : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{realmPush_settings:");
        stringBuilder.append(realmGet$realmPush_settings() != null ? "RealmPushSettings" : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{recipientID:");
        stringBuilder.append(realmGet$recipientID());
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    /**
     * Exposes the realm and row binding, which the copy, insert and equality code read from other
     * proxies.
     */
    @Override
    public ProxyState<?> realmGet$proxyState() {
        return proxyState;
    }

    /**
     * Hashes the realm path, table name and row index with the usual 17 and 31 scheme, matching
     * equals, so two proxies for the same row hash alike.
     */
    @Override
    public int hashCode() {
        String realmName = proxyState.getRealm$realm().getPath();
        String tableName = proxyState.getRow$realm().getTable().getName();
        long rowIndex = proxyState.getRow$realm().getIndex();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // Folds the 64-bit row index into an int by XOR-ing its high and low halves; for row 3
        // this adds 3.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    /**
     * Two proxies are equal when they address the same row in the same realm file and table,
     * whatever the field values.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Only proxies of exactly this class can be equal, so an unmanaged RealmConversation never
        // equals a proxy.
        if (o == null || getClass() != o.getClass()) return false;
        com_application_repo_model_dbmodel_RealmConversationRealmProxy aRealmConversation = (com_application_repo_model_dbmodel_RealmConversationRealmProxy)o;

        String path = proxyState.getRealm$realm().getPath();
        String otherPath = aRealmConversation.proxyState.getRealm$realm().getPath();
        // The comparison is null-safe, so two null paths count as equal.
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = proxyState.getRow$realm().getTable().getName();
        String otherTableName = aRealmConversation.proxyState.getRow$realm().getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        // A different row index in the same file and table means a different stored object.
        if (proxyState.getRow$realm().getIndex() != aRealmConversation.proxyState.getRow$realm().getIndex()) return false;

        return true;
    }
}
