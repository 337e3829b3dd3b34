/*
 * Maps RealmFriendList onto a Realm table row: an integer primary key ownerId plus three link
 * lists of RealmProfile. Instance accessors read and write the row through proxyState, which
 * realm$injectObjectContext fills from the per-thread BaseRealm.objectContext; each place in this
 * class that constructs a proxy sets that context just before the constructor and clears it just
 * after. Static entry points bring data in from a JSONObject, a streaming JsonReader, unmanaged
 * objects (copyOrUpdate, copy, update), or straight into native rows (insert, insertOrUpdate).
 * Each of them hands linked profiles to the RealmProfile proxy along with one shared identity
 * cache. createDetachedCopy goes the other way and builds unmanaged copies down to a depth limit.
 */
package io.realm;

import android.util.JsonReader;
import android.util.JsonToken;

import com.application.repo.model.dbmodel.RealmProfile;
import com.application.repo.model.dbmodel.observations.RealmFriendList;

import io.realm.exceptions.RealmException;
import io.realm.internal.ColumnInfo;
import io.realm.internal.OsList;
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

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class com_application_repo_model_dbmodel_observations_RealmFriendListRealmProxy extends RealmFriendList
  implements RealmObjectProxy, com_application_repo_model_dbmodel_observations_RealmFriendListRealmProxyInterface {

    /**
     * Holds the column index of each persisted field, looked up once in the live schema, so
     * accessors never resolve a column by name. The four index fields match the four properties
     * declared in createExpectedObjectSchemaInfo.
     */
    static final class RealmFriendListColumnInfo extends ColumnInfo {
        long ownerIdIndex;
        long friendsListIndex;
        long addedHistoryListIndex;
        long deletedHistoryListIndex;
        /**
         * Highest column index in the table's schema. copy and update size their OsObjectBuilder
         * with it.
         */
        long maxColumnIndexValue;

        /**
         * Resolves each index by property name in the "RealmFriendList" object schema, with the
         * base sized for the four columns registered below. A name passed here that is missing
         * from the schema would not give a usable index, so these names must match those in
         * createExpectedObjectSchemaInfo.
         */
        RealmFriendListColumnInfo(OsSchemaInfo schemaInfo) {
            super(4);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("RealmFriendList");
            this.ownerIdIndex = addColumnDetails("ownerId", "ownerId", objectSchemaInfo);
            this.friendsListIndex = addColumnDetails("friendsList", "friendsList", objectSchemaInfo);
            this.addedHistoryListIndex = addColumnDetails("addedHistoryList", "addedHistoryList", objectSchemaInfo);
            this.deletedHistoryListIndex = addColumnDetails("deletedHistoryList", "deletedHistoryList", objectSchemaInfo);
            this.maxColumnIndexValue = objectSchemaInfo.getMaxColumnIndex();
        }

        /**
         * Used by copy(boolean): mutable goes to the base class, and copy(src, this) then fills
         * every index from src.
         */
        RealmFriendListColumnInfo(ColumnInfo src, boolean mutable) {
            super(src, mutable);
            copy(src, this);
        }

        @Override
        protected final ColumnInfo copy(boolean mutable) {
            return new RealmFriendListColumnInfo(this, mutable);
        }

        @Override
        protected final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
            final RealmFriendListColumnInfo src = (RealmFriendListColumnInfo) rawSrc;
            final RealmFriendListColumnInfo dst = (RealmFriendListColumnInfo) rawDst;
            dst.ownerIdIndex = src.ownerIdIndex;
            dst.friendsListIndex = src.friendsListIndex;
            dst.addedHistoryListIndex = src.addedHistoryListIndex;
            dst.deletedHistoryListIndex = src.deletedHistoryListIndex;
            dst.maxColumnIndexValue = src.maxColumnIndexValue;
        }
    }

    /**
     * Assigned once in realm$injectObjectContext from the thread's object context; every accessor
     * indexes the row through it.
     */
    private RealmFriendListColumnInfo columnInfo;
    /**
     * Null until realm$injectObjectContext runs. The constructor body already dereferences it, so
     * a proxy can only be built while the object context is set.
     */
    private ProxyState<RealmFriendList> proxyState;
    /**
     * Lazily created RealmList wrappers over the row's three link lists, reused by later reads.
     * They are never reset, so each getter returns the same instance for the life of the proxy.
     */
    private RealmList<RealmProfile> friendsListRealmList;
    private RealmList<RealmProfile> addedHistoryListRealmList;
    private RealmList<RealmProfile> deletedHistoryListRealmList;
    /**
     * Built once when the class loads and handed out by getExpectedObjectSchemaInfo.
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

    /**
     * Marks construction as finished, so the setters stop treating writes as default values and
     * the ownerId setter starts refusing writes.
     */
    com_application_repo_model_dbmodel_observations_RealmFriendListRealmProxy() {
        proxyState.setConstructionFinished();
    }

    @Override
    public void realm$injectObjectContext() {
        if (proxyState != null) {
            return;
        }

        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        columnInfo = (RealmFriendListColumnInfo) context.getColumnInfo();
        proxyState = new ProxyState<RealmFriendList>(this);
        proxyState.setRealm$realm(context.getRealm());
        proxyState.setRow$realm(context.getRow());
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    @SuppressWarnings("cast")
    public int realmGet$ownerId() {
        // The validity check comes before every row read, so a realm that can no longer be read
        // fails here rather than deeper in the row access.
        proxyState.getRealm$realm().checkIfValid();
        // The column is read as a long and cast to int, which keeps its low 32 bits to match the
        // int field.
        return (int) proxyState.getRow$realm().getLong(columnInfo.ownerIdIndex);
    }

    public void realmSet$ownerId(int value) {
        // While the object is being built the write is dropped, because the key was already fixed
        // when the row was created. After construction every call passes the validity check and
        // then throws RealmException, so the key of a stored row never changes through this proxy.
        if (proxyState.isUnderConstruction()) {
            // default value of the primary key is always ignored.
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        throw new RealmException("Primary key field 'ownerId' cannot be changed after object was created.");
    }

    /**
     * After the first call this returns the same RealmList backed by the row's friendsList link
     * list, so adds and removals made through it go straight to the row.
     */
    public RealmList<RealmProfile> realmGet$friendsList() {
        proxyState.getRealm$realm().checkIfValid();
        // use the cached value if available
        if (friendsListRealmList != null) {
            return friendsListRealmList;
        } else {
            OsList osList = proxyState.getRow$realm().getModelList(columnInfo.friendsListIndex);

            friendsListRealmList = new RealmList<RealmProfile>(RealmProfile.class, osList, proxyState.getRealm$realm());
            return friendsListRealmList;
        }
    }

    public void realmSet$friendsList(RealmList<RealmProfile> value) {
            // During construction the value is applied only when default values are accepted and
            // friendsList is not excluded. An unmanaged list is rebuilt: nulls and managed
            // profiles pass through, and each other profile is first written with copyToRealm, so
            // the list stored below refers to rows in this realm.
            if (proxyState.isUnderConstruction()) {
                if (!proxyState.getAcceptDefaultValue$realm()) {
                    return;
                }
                if (proxyState.getExcludeFields$realm().contains("friendsList")) {
                    return;
                }
                if (value != null && !value.isManaged()) {
                    final Realm realm = (Realm) proxyState.getRealm$realm();
                    final RealmList<RealmProfile> original = value;
                    value = new RealmList<RealmProfile>();
                    for (RealmProfile item : original) {
                        if (item == null || RealmObject.isManaged(item)) {
                            value.add(item);
                        } else {
                            value.add(realm.copyToRealm(item));
                        }
                    }
                }
            }

            // From here on the value is written to the row. Each item goes through
            // checkValidObject, and its row index is read through the RealmObjectProxy cast, so
            // every non-null item must be a proxy.
            proxyState.getRealm$realm().checkIfValid();
            OsList osList = proxyState.getRow$realm().getModelList(columnInfo.friendsListIndex);
            int objects = (value == null) ? 0 : value.size();
            // Same length: slots are overwritten one by one without shrinking or growing. For
            // example, 3 stored links and a new list of 3 give three setRow calls and no removal.
            if (value != null && objects == osList.size()) {
                for (int i = 0; i < objects; i++) {
                    com.application.repo.model.dbmodel.RealmProfile linkedObject = value.get(i);
                    proxyState.checkValidObject(linkedObject);
                    osList.setRow(i, ((RealmObjectProxy)linkedObject).realmGet$proxyState().getRow$realm().getIndex());
                }
            } else {
                // Different length, or null: the stored list is emptied first, so null leaves an
                // empty link list rather than no list. For example, 3 stored and 5 new gives
                // removeAll and then five addRow calls.
                osList.removeAll();
                if (value == null) {
                    return;
                }
                for (int i = 0; i < objects; i++) {
                    com.application.repo.model.dbmodel.RealmProfile linkedObject = value.get(i);
                    proxyState.checkValidObject(linkedObject);
                    osList.addRow(((RealmObjectProxy)linkedObject).realmGet$proxyState().getRow$realm().getIndex());
                }
            }
    }

    /**
     * Cached the same way as realmGet$friendsList, over the addedHistoryList column.
     */
    public RealmList<RealmProfile> realmGet$addedHistoryList() {
        proxyState.getRealm$realm().checkIfValid();
        // use the cached value if available
        if (addedHistoryListRealmList != null) {
            return addedHistoryListRealmList;
        } else {
            OsList osList = proxyState.getRow$realm().getModelList(columnInfo.addedHistoryListIndex);

            addedHistoryListRealmList = new RealmList<RealmProfile>(RealmProfile.class, osList, proxyState.getRealm$realm());
            return addedHistoryListRealmList;
        }
    }

    /**
     * Follows the same rules as realmSet$friendsList: default-value and exclusion checks during
     * construction, copyToRealm for unmanaged items, and in-place overwrite only when the lengths
     * match. Here the checks use the addedHistoryList column and exclusion name.
     */
    public void realmSet$addedHistoryList(RealmList<RealmProfile> value) {
            if (proxyState.isUnderConstruction()) {
                if (!proxyState.getAcceptDefaultValue$realm()) {
                    return;
                }
                if (proxyState.getExcludeFields$realm().contains("addedHistoryList")) {
                    return;
                }
                if (value != null && !value.isManaged()) {
                    final Realm realm = (Realm) proxyState.getRealm$realm();
                    final RealmList<RealmProfile> original = value;
                    value = new RealmList<RealmProfile>();
                    for (RealmProfile item : original) {
                        if (item == null || RealmObject.isManaged(item)) {
                            value.add(item);
                        } else {
                            value.add(realm.copyToRealm(item));
                        }
                    }
                }
            }

            proxyState.getRealm$realm().checkIfValid();
            OsList osList = proxyState.getRow$realm().getModelList(columnInfo.addedHistoryListIndex);
            int objects = (value == null) ? 0 : value.size();
            // Equal lengths overwrite in place. Any other length, or null, empties the list first.
            if (value != null && objects == osList.size()) {
                for (int i = 0; i < objects; i++) {
                    com.application.repo.model.dbmodel.RealmProfile linkedObject = value.get(i);
                    proxyState.checkValidObject(linkedObject);
                    osList.setRow(i, ((RealmObjectProxy)linkedObject).realmGet$proxyState().getRow$realm().getIndex());
                }
            } else {
                osList.removeAll();
                if (value == null) {
                    return;
                }
                for (int i = 0; i < objects; i++) {
                    com.application.repo.model.dbmodel.RealmProfile linkedObject = value.get(i);
                    proxyState.checkValidObject(linkedObject);
                    osList.addRow(((RealmObjectProxy)linkedObject).realmGet$proxyState().getRow$realm().getIndex());
                }
            }
    }

    /**
     * Cached the same way as realmGet$friendsList, over the deletedHistoryList column.
     */
    public RealmList<RealmProfile> realmGet$deletedHistoryList() {
        proxyState.getRealm$realm().checkIfValid();
        // use the cached value if available
        if (deletedHistoryListRealmList != null) {
            return deletedHistoryListRealmList;
        } else {
            OsList osList = proxyState.getRow$realm().getModelList(columnInfo.deletedHistoryListIndex);

            deletedHistoryListRealmList = new RealmList<RealmProfile>(RealmProfile.class, osList, proxyState.getRealm$realm());
            return deletedHistoryListRealmList;
        }
    }

    /**
     * Follows the same rules as realmSet$friendsList, applied to the deletedHistoryList column and
     * exclusion name.
     */
    public void realmSet$deletedHistoryList(RealmList<RealmProfile> value) {
            if (proxyState.isUnderConstruction()) {
                if (!proxyState.getAcceptDefaultValue$realm()) {
                    return;
                }
                if (proxyState.getExcludeFields$realm().contains("deletedHistoryList")) {
                    return;
                }
                if (value != null && !value.isManaged()) {
                    final Realm realm = (Realm) proxyState.getRealm$realm();
                    final RealmList<RealmProfile> original = value;
                    value = new RealmList<RealmProfile>();
                    for (RealmProfile item : original) {
                        if (item == null || RealmObject.isManaged(item)) {
                            value.add(item);
                        } else {
                            value.add(realm.copyToRealm(item));
                        }
                    }
                }
            }

            proxyState.getRealm$realm().checkIfValid();
            OsList osList = proxyState.getRow$realm().getModelList(columnInfo.deletedHistoryListIndex);
            int objects = (value == null) ? 0 : value.size();
            // Equal lengths overwrite slot by slot. Otherwise removeAll runs and the new items are
            // appended, or nothing is appended for null.
            if (value != null && objects == osList.size()) {
                for (int i = 0; i < objects; i++) {
                    com.application.repo.model.dbmodel.RealmProfile linkedObject = value.get(i);
                    proxyState.checkValidObject(linkedObject);
                    osList.setRow(i, ((RealmObjectProxy)linkedObject).realmGet$proxyState().getRow$realm().getIndex());
                }
            } else {
                osList.removeAll();
                if (value == null) {
                    return;
                }
                for (int i = 0; i < objects; i++) {
                    com.application.repo.model.dbmodel.RealmProfile linkedObject = value.get(i);
                    proxyState.checkValidObject(linkedObject);
                    osList.addRow(((RealmObjectProxy)linkedObject).realmGet$proxyState().getRow$realm().getIndex());
                }
            }
    }

    /**
     * Declares the schema this proxy expects: 4 persisted properties and 0 computed ones. ownerId
     * is the key that every lookup in this class searches, and it gets all three builder flags set
     * to true. The three lists each link to the "RealmProfile" class.
     */
    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("RealmFriendList", 4, 0);
        builder.addPersistedProperty("ownerId", RealmFieldType.INTEGER, true, true, true);
        builder.addPersistedLinkProperty("friendsList", RealmFieldType.LIST, "RealmProfile");
        builder.addPersistedLinkProperty("addedHistoryList", RealmFieldType.LIST, "RealmProfile");
        builder.addPersistedLinkProperty("deletedHistoryList", RealmFieldType.LIST, "RealmProfile");
        return builder.build();
    }

    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    /**
     * Called with the live schema. The indices it resolves back every accessor of proxies built
     * against that schema.
     */
    public static RealmFriendListColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new RealmFriendListColumnInfo(schemaInfo);
    }

    /**
     * Must stay equal to the schema name used in createExpectedObjectSchemaInfo and to
     * ClassNameHelper.INTERNAL_CLASS_NAME.
     */
    public static String getSimpleClassName() {
        return "RealmFriendList";
    }

    public static final class ClassNameHelper {
        public static final String INTERNAL_CLASS_NAME = "RealmFriendList";
    }

    /**
     * With update true, an existing row whose ownerId matches the JSON value is wrapped in a
     * proxy. Otherwise a new object is created keyed by ownerId, and JSON without an ownerId key
     * throws IllegalArgumentException. Each list key present is then applied: a JSON null empties
     * that list through its setter, and an array clears the list and rebuilds it. A list key that
     * is absent leaves the stored list untouched.
     */
    @SuppressWarnings("cast")
    public static RealmFriendList createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
        throws JSONException {
        // Capacity 3 matches the three list fields that can be added below.
        final List<String> excludeFields = new ArrayList<String>(3);
        com.application.repo.model.dbmodel.observations.RealmFriendList obj = null;
        if (update) {
            Table table = realm.getTable(RealmFriendList.class);
            long pkColumnIndex = ((RealmFriendListColumnInfo) realm.getSchema().getColumnInfo(RealmFriendList.class)).ownerIdIndex;
            long rowIndex = Table.NO_MATCH;
            // A null ownerId skips the lookup, so control falls through to creation.
            if (!json.isNull("ownerId")) {
                rowIndex = table.findFirstLong(pkColumnIndex, json.getLong("ownerId"));
            }
            if (rowIndex != Table.NO_MATCH) {
                // The context is set only for the constructor call and cleared in finally, so an
                // exception cannot leave it pointing at this row for the next proxy made on the
                // thread.
                final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
                try {
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), realm.getSchema().getColumnInfo(RealmFriendList.class), false, Collections.<String> emptyList());
                    obj = new io.realm.com_application_repo_model_dbmodel_observations_RealmFriendListRealmProxy();
                } finally {
                    objectContext.clear();
                }
            }
        }
        if (obj == null) {
            // List fields present in the JSON are kept out of default-value handling at creation,
            // because they are filled from the JSON right after.
            if (json.has("friendsList")) {
                excludeFields.add("friendsList");
            }
            if (json.has("addedHistoryList")) {
                excludeFields.add("addedHistoryList");
            }
            if (json.has("deletedHistoryList")) {
                excludeFields.add("deletedHistoryList");
            }
            if (json.has("ownerId")) {
                if (json.isNull("ownerId")) {
                    // A present but null ownerId is passed on as a null key.
                    obj = (io.realm.com_application_repo_model_dbmodel_observations_RealmFriendListRealmProxy) realm.createObjectInternal(RealmFriendList.class, null, true, excludeFields);
                } else {
                    obj = (io.realm.com_application_repo_model_dbmodel_observations_RealmFriendListRealmProxy) realm.createObjectInternal(RealmFriendList.class, json.getInt("ownerId"), true, excludeFields);
                }
            } else {
                throw new IllegalArgumentException("JSON object doesn't have the primary key field 'ownerId'.");
            }
        }

        com_application_repo_model_dbmodel_observations_RealmFriendListRealmProxyInterface objProxy = (com_application_repo_model_dbmodel_observations_RealmFriendListRealmProxyInterface) obj;
        if (json.has("friendsList")) {
            if (json.isNull("friendsList")) {
                objProxy.realmSet$friendsList(null);
            } else {
                // Clearing first makes the stored list match the array exactly. For example, 4
                // stored links and an array of 2 objects leave 2 links.
                objProxy.realmGet$friendsList().clear();
                JSONArray array = json.getJSONArray("friendsList");
                for (int i = 0; i < array.length(); i++) {
                    // Each array element is created or updated by the RealmProfile proxy with the
                    // same update flag as this object.
                    com.application.repo.model.dbmodel.RealmProfile item = com_application_repo_model_dbmodel_RealmProfileRealmProxy.createOrUpdateUsingJsonObject(realm, array.getJSONObject(i), update);
                    objProxy.realmGet$friendsList().add(item);
                }
            }
        }
        if (json.has("addedHistoryList")) {
            if (json.isNull("addedHistoryList")) {
                objProxy.realmSet$addedHistoryList(null);
            } else {
                objProxy.realmGet$addedHistoryList().clear();
                JSONArray array = json.getJSONArray("addedHistoryList");
                for (int i = 0; i < array.length(); i++) {
                    com.application.repo.model.dbmodel.RealmProfile item = com_application_repo_model_dbmodel_RealmProfileRealmProxy.createOrUpdateUsingJsonObject(realm, array.getJSONObject(i), update);
                    objProxy.realmGet$addedHistoryList().add(item);
                }
            }
        }
        if (json.has("deletedHistoryList")) {
            if (json.isNull("deletedHistoryList")) {
                objProxy.realmSet$deletedHistoryList(null);
            } else {
                objProxy.realmGet$deletedHistoryList().clear();
                JSONArray array = json.getJSONArray("deletedHistoryList");
                for (int i = 0; i < array.length(); i++) {
                    com.application.repo.model.dbmodel.RealmProfile item = com_application_repo_model_dbmodel_RealmProfileRealmProxy.createOrUpdateUsingJsonObject(realm, array.getJSONObject(i), update);
                    objProxy.realmGet$deletedHistoryList().add(item);
                }
            }
        }
        return obj;
    }

    @SuppressWarnings("cast")
    public static RealmFriendList createUsingJsonStream(Realm realm, JsonReader reader)
        throws IOException {
        boolean jsonHasPrimaryKey = false;
        final com.application.repo.model.dbmodel.observations.RealmFriendList obj = new com.application.repo.model.dbmodel.observations.RealmFriendList();
        final com_application_repo_model_dbmodel_observations_RealmFriendListRealmProxyInterface objProxy = (com_application_repo_model_dbmodel_observations_RealmFriendListRealmProxyInterface) obj;
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("ownerId")) {
                if (reader.peek() == JsonToken.NULL) {
                    // The null token is consumed before the throw, so the reader is already past
                    // the value.
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'ownerId' to null.");
                } else {
                    objProxy.realmSet$ownerId((int) reader.nextInt());
                }
                // Reached only for a non-null key, since the null case has already thrown.
                jsonHasPrimaryKey = true;
            } else if (name.equals("friendsList")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$friendsList(null);
                } else {
                    // An empty list is set before the array is read, and each profile read is
                    // appended to the list the getter then returns.
                    objProxy.realmSet$friendsList(new RealmList<RealmProfile>());
                    reader.beginArray();
                    while (reader.hasNext()) {
                        com.application.repo.model.dbmodel.RealmProfile item = com_application_repo_model_dbmodel_RealmProfileRealmProxy.createUsingJsonStream(realm, reader);
                        objProxy.realmGet$friendsList().add(item);
                    }
                    reader.endArray();
                }
            } else if (name.equals("addedHistoryList")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$addedHistoryList(null);
                } else {
                    objProxy.realmSet$addedHistoryList(new RealmList<RealmProfile>());
                    reader.beginArray();
                    while (reader.hasNext()) {
                        com.application.repo.model.dbmodel.RealmProfile item = com_application_repo_model_dbmodel_RealmProfileRealmProxy.createUsingJsonStream(realm, reader);
                        objProxy.realmGet$addedHistoryList().add(item);
                    }
                    reader.endArray();
                }
            } else if (name.equals("deletedHistoryList")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$deletedHistoryList(null);
                } else {
                    objProxy.realmSet$deletedHistoryList(new RealmList<RealmProfile>());
                    reader.beginArray();
                    while (reader.hasNext()) {
                        com.application.repo.model.dbmodel.RealmProfile item = com_application_repo_model_dbmodel_RealmProfileRealmProxy.createUsingJsonStream(realm, reader);
                        objProxy.realmGet$deletedHistoryList().add(item);
                    }
                    reader.endArray();
                }
            } else {
                // skipValue skips the whole value, nested objects and arrays included.
                reader.skipValue();
            }
        }
        reader.endObject();
        if (!jsonHasPrimaryKey) {
            throw new IllegalArgumentException("JSON object doesn't have the primary key field 'ownerId'.");
        }
        // The returned object is the managed result of copyToRealm, not the unmanaged obj built
        // above.
        return realm.copyToRealm(obj);
    }

    /**
     * Wraps an existing row in a proxy with default values off and no excluded fields. The context
     * is cleared right after construction so it does not carry over to the next proxy built on
     * this thread.
     */
    private static com_application_repo_model_dbmodel_observations_RealmFriendListRealmProxy newProxyInstance(BaseRealm realm, Row row) {
        // Default values are ignored
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        objectContext.set(realm, row, realm.getSchema().getColumnInfo(RealmFriendList.class), false, Collections.<String>emptyList());
        io.realm.com_application_repo_model_dbmodel_observations_RealmFriendListRealmProxy obj = new io.realm.com_application_repo_model_dbmodel_observations_RealmFriendListRealmProxy();
        objectContext.clear();
        return obj;
    }

    public static RealmFriendList copyOrUpdate(Realm realm, RealmFriendListColumnInfo columnInfo, RealmFriendList object, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags
) {
        if (object instanceof RealmObjectProxy) {
            RealmObjectProxy proxy = (RealmObjectProxy) object;
            BaseRealm otherRealm = proxy.realmGet$proxyState().getRealm$realm();
            if (otherRealm != null) {
                if (otherRealm.threadId != realm.threadId) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other" +
                            " threads cannot be copied into this Realm instance.");
                }
                // Same thread and same path means the object already lives in this realm, so no
                // copy is made. A proxy from a realm at another path falls through and is copied
                // like an unmanaged object.
                if (otherRealm.getPath().equals(realm.getPath())) {
                    return object;
                }
            }
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (RealmFriendList) cachedRealmObject;
        }

        com.application.repo.model.dbmodel.observations.RealmFriendList realmObject = null;
        boolean canUpdate = update;
        if (canUpdate) {
            Table table = realm.getTable(RealmFriendList.class);
            long pkColumnIndex = columnInfo.ownerIdIndex;
            // The lookup uses the source's ownerId. For example, ownerId 42 with an existing row
            // at index 7 wraps row 7, while no row with 42 sets canUpdate to false.
            long rowIndex = table.findFirstLong(pkColumnIndex, ((com_application_repo_model_dbmodel_observations_RealmFriendListRealmProxyInterface) object).realmGet$ownerId());
            if (rowIndex == Table.NO_MATCH) {
                canUpdate = false;
            } else {
                try {
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), columnInfo, false, Collections.<String> emptyList());
                    realmObject = new io.realm.com_application_repo_model_dbmodel_observations_RealmFriendListRealmProxy();
                    // The proxy for the found row is cached before update runs, so a profile that
                    // leads back to this object during the nested update resolves to it.
                    cache.put(object, (RealmObjectProxy) realmObject);
                } finally {
                    objectContext.clear();
                }
            }
        }

        return (canUpdate) ? update(realm, columnInfo, realmObject, object, cache, flags) : copy(realm, columnInfo, object, update, cache, flags);
    }

    /**
     * Builds a new row from an object not yet in this realm. ownerId is written through
     * OsObjectBuilder, which creates the row. Each non-null source list is then cleared on the new
     * row and refilled. A profile already in the cache is linked directly; any other goes through
     * the RealmProfile proxy's copyOrUpdate with the same update flag. A null source list leaves
     * that link list as the row was created.
     */
    public static RealmFriendList copy(Realm realm, RealmFriendListColumnInfo columnInfo, RealmFriendList newObject, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags
) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (RealmFriendList) cachedRealmObject;
        }

        com_application_repo_model_dbmodel_observations_RealmFriendListRealmProxyInterface realmObjectSource = (com_application_repo_model_dbmodel_observations_RealmFriendListRealmProxyInterface) newObject;

        Table table = realm.getTable(RealmFriendList.class);
        // The builder is sized by maxColumnIndexValue and carries the import flags of the whole
        // operation.
        OsObjectBuilder builder = new OsObjectBuilder(table, columnInfo.maxColumnIndexValue, flags);

        // Add all non-"object reference" fields
        builder.addInteger(columnInfo.ownerIdIndex, realmObjectSource.realmGet$ownerId());

        // Create the underlying object and cache it before setting any object/objectlist references
        // This will allow us to break any circular dependencies by using the object cache.
        Row row = builder.createNewObject();
        io.realm.com_application_repo_model_dbmodel_observations_RealmFriendListRealmProxy realmObjectCopy = newProxyInstance(realm, row);
        cache.put(newObject, realmObjectCopy);

        // Finally add all fields that reference other Realm Objects, either directly or through a list
        RealmList<RealmProfile> friendsListList = realmObjectSource.realmGet$friendsList();
        if (friendsListList != null) {
            RealmList<RealmProfile> friendsListRealmList = realmObjectCopy.realmGet$friendsList();
            friendsListRealmList.clear();
            for (int i = 0; i < friendsListList.size(); i++) {
                RealmProfile friendsListItem = friendsListList.get(i);
                // A profile already in the cache from earlier in this operation is linked again
                // rather than copied a second time.
                RealmProfile cachefriendsList = (RealmProfile) cache.get(friendsListItem);
                if (cachefriendsList != null) {
                    friendsListRealmList.add(cachefriendsList);
                } else {
                    friendsListRealmList.add(com_application_repo_model_dbmodel_RealmProfileRealmProxy.copyOrUpdate(realm, (com_application_repo_model_dbmodel_RealmProfileRealmProxy.RealmProfileColumnInfo) realm.getSchema().getColumnInfo(RealmProfile.class), friendsListItem, update, cache, flags));
                }
            }
        }

        // Filled the same way as friendsList, into the new row's addedHistoryList.
        RealmList<RealmProfile> addedHistoryListList = realmObjectSource.realmGet$addedHistoryList();
        if (addedHistoryListList != null) {
            RealmList<RealmProfile> addedHistoryListRealmList = realmObjectCopy.realmGet$addedHistoryList();
            addedHistoryListRealmList.clear();
            for (int i = 0; i < addedHistoryListList.size(); i++) {
                RealmProfile addedHistoryListItem = addedHistoryListList.get(i);
                RealmProfile cacheaddedHistoryList = (RealmProfile) cache.get(addedHistoryListItem);
                if (cacheaddedHistoryList != null) {
                    addedHistoryListRealmList.add(cacheaddedHistoryList);
                } else {
                    addedHistoryListRealmList.add(com_application_repo_model_dbmodel_RealmProfileRealmProxy.copyOrUpdate(realm, (com_application_repo_model_dbmodel_RealmProfileRealmProxy.RealmProfileColumnInfo) realm.getSchema().getColumnInfo(RealmProfile.class), addedHistoryListItem, update, cache, flags));
                }
            }
        }

        // Filled the same way as friendsList, into the new row's deletedHistoryList.
        RealmList<RealmProfile> deletedHistoryListList = realmObjectSource.realmGet$deletedHistoryList();
        if (deletedHistoryListList != null) {
            RealmList<RealmProfile> deletedHistoryListRealmList = realmObjectCopy.realmGet$deletedHistoryList();
            deletedHistoryListRealmList.clear();
            for (int i = 0; i < deletedHistoryListList.size(); i++) {
                RealmProfile deletedHistoryListItem = deletedHistoryListList.get(i);
                RealmProfile cachedeletedHistoryList = (RealmProfile) cache.get(deletedHistoryListItem);
                if (cachedeletedHistoryList != null) {
                    deletedHistoryListRealmList.add(cachedeletedHistoryList);
                } else {
                    deletedHistoryListRealmList.add(com_application_repo_model_dbmodel_RealmProfileRealmProxy.copyOrUpdate(realm, (com_application_repo_model_dbmodel_RealmProfileRealmProxy.RealmProfileColumnInfo) realm.getSchema().getColumnInfo(RealmProfile.class), deletedHistoryListItem, update, cache, flags));
                }
            }
        }

        return realmObjectCopy;
    }

    /**
     * Writes object directly to native rows without building proxies and returns its row index. A
     * proxy of a realm at the same path returns its own row index and writes nothing. Otherwise a
     * row is created for ownerId, and an existing row with that key is reported as a duplicate
     * instead of being reused. Linked profiles not yet in the cache are inserted through the
     * RealmProfile proxy.
     */
    public static long insert(Realm realm, RealmFriendList object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex();
        }
        Table table = realm.getTable(RealmFriendList.class);
        long tableNativePtr = table.getNativePtr();
        RealmFriendListColumnInfo columnInfo = (RealmFriendListColumnInfo) realm.getSchema().getColumnInfo(RealmFriendList.class);
        long pkColumnIndex = columnInfo.ownerIdIndex;
        long rowIndex = Table.NO_MATCH;
        // The int key is boxed here. The boxed value is what the duplicate-key report receives.
        Object primaryKeyValue = ((com_application_repo_model_dbmodel_observations_RealmFriendListRealmProxyInterface) object).realmGet$ownerId();
        if (primaryKeyValue != null) {
            rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, ((com_application_repo_model_dbmodel_observations_RealmFriendListRealmProxyInterface) object).realmGet$ownerId());
        }
        if (rowIndex == Table.NO_MATCH) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, ((com_application_repo_model_dbmodel_observations_RealmFriendListRealmProxyInterface) object).realmGet$ownerId());
        } else {
            // Insert never overwrites: a taken ownerId ends here in
            // throwDuplicatePrimaryKeyException.
            Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
        }
        // The row index is cached before the lists are written, so any later reference to this
        // same object reuses the row.
        cache.put(object, rowIndex);

        RealmList<RealmProfile> friendsListList = ((com_application_repo_model_dbmodel_observations_RealmFriendListRealmProxyInterface) object).realmGet$friendsList();
        if (friendsListList != null) {
            // The row is new, so items are only appended, in source order.
            OsList friendsListOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.friendsListIndex);
            for (RealmProfile friendsListItem : friendsListList) {
                // Profiles already written in this operation reuse their cached row index. Others
                // are inserted now and return theirs.
                Long cacheItemIndexfriendsList = cache.get(friendsListItem);
                if (cacheItemIndexfriendsList == null) {
                    cacheItemIndexfriendsList = com_application_repo_model_dbmodel_RealmProfileRealmProxy.insert(realm, friendsListItem, cache);
                }
                friendsListOsList.addRow(cacheItemIndexfriendsList);
            }
        }

        RealmList<RealmProfile> addedHistoryListList = ((com_application_repo_model_dbmodel_observations_RealmFriendListRealmProxyInterface) object).realmGet$addedHistoryList();
        if (addedHistoryListList != null) {
            OsList addedHistoryListOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.addedHistoryListIndex);
            for (RealmProfile addedHistoryListItem : addedHistoryListList) {
                Long cacheItemIndexaddedHistoryList = cache.get(addedHistoryListItem);
                if (cacheItemIndexaddedHistoryList == null) {
                    cacheItemIndexaddedHistoryList = com_application_repo_model_dbmodel_RealmProfileRealmProxy.insert(realm, addedHistoryListItem, cache);
                }
                addedHistoryListOsList.addRow(cacheItemIndexaddedHistoryList);
            }
        }

        RealmList<RealmProfile> deletedHistoryListList = ((com_application_repo_model_dbmodel_observations_RealmFriendListRealmProxyInterface) object).realmGet$deletedHistoryList();
        if (deletedHistoryListList != null) {
            OsList deletedHistoryListOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.deletedHistoryListIndex);
            for (RealmProfile deletedHistoryListItem : deletedHistoryListList) {
                Long cacheItemIndexdeletedHistoryList = cache.get(deletedHistoryListItem);
                if (cacheItemIndexdeletedHistoryList == null) {
                    cacheItemIndexdeletedHistoryList = com_application_repo_model_dbmodel_RealmProfileRealmProxy.insert(realm, deletedHistoryListItem, cache);
                }
                deletedHistoryListOsList.addRow(cacheItemIndexdeletedHistoryList);
            }
        }

        return rowIndex;
    }

    /**
     * Runs the single-object insert steps for each object the iterator yields, with the table,
     * column info and key column looked up once for the batch. An object already in the cache is
     * skipped, so the same instance appearing twice is written once. A same-realm proxy is only
     * recorded with its existing row index. Each object must be a RealmFriendList, because of the
     * cast.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.getTable(RealmFriendList.class);
        long tableNativePtr = table.getNativePtr();
        RealmFriendListColumnInfo columnInfo = (RealmFriendListColumnInfo) realm.getSchema().getColumnInfo(RealmFriendList.class);
        long pkColumnIndex = columnInfo.ownerIdIndex;
        com.application.repo.model.dbmodel.observations.RealmFriendList object = null;
        while (objects.hasNext()) {
            object = (com.application.repo.model.dbmodel.observations.RealmFriendList) objects.next();
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    cache.put(object, ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex());
                    continue;
                }
                long rowIndex = Table.NO_MATCH;
                Object primaryKeyValue = ((com_application_repo_model_dbmodel_observations_RealmFriendListRealmProxyInterface) object).realmGet$ownerId();
                if (primaryKeyValue != null) {
                    rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, ((com_application_repo_model_dbmodel_observations_RealmFriendListRealmProxyInterface) object).realmGet$ownerId());
                }
                if (rowIndex == Table.NO_MATCH) {
                    rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, ((com_application_repo_model_dbmodel_observations_RealmFriendListRealmProxyInterface) object).realmGet$ownerId());
                } else {
                    // As in the single insert, a taken key goes to the duplicate-key report rather
                    // than being reused.
                    Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
                }
                // Cached before the lists, so later objects in the batch that link to this one
                // resolve to its row.
                cache.put(object, rowIndex);

                RealmList<RealmProfile> friendsListList = ((com_application_repo_model_dbmodel_observations_RealmFriendListRealmProxyInterface) object).realmGet$friendsList();
                if (friendsListList != null) {
                    OsList friendsListOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.friendsListIndex);
                    for (RealmProfile friendsListItem : friendsListList) {
                        Long cacheItemIndexfriendsList = cache.get(friendsListItem);
                        if (cacheItemIndexfriendsList == null) {
                            cacheItemIndexfriendsList = com_application_repo_model_dbmodel_RealmProfileRealmProxy.insert(realm, friendsListItem, cache);
                        }
                        friendsListOsList.addRow(cacheItemIndexfriendsList);
                    }
                }

                RealmList<RealmProfile> addedHistoryListList = ((com_application_repo_model_dbmodel_observations_RealmFriendListRealmProxyInterface) object).realmGet$addedHistoryList();
                if (addedHistoryListList != null) {
                    OsList addedHistoryListOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.addedHistoryListIndex);
                    for (RealmProfile addedHistoryListItem : addedHistoryListList) {
                        Long cacheItemIndexaddedHistoryList = cache.get(addedHistoryListItem);
                        if (cacheItemIndexaddedHistoryList == null) {
                            cacheItemIndexaddedHistoryList = com_application_repo_model_dbmodel_RealmProfileRealmProxy.insert(realm, addedHistoryListItem, cache);
                        }
                        addedHistoryListOsList.addRow(cacheItemIndexaddedHistoryList);
                    }
                }

                RealmList<RealmProfile> deletedHistoryListList = ((com_application_repo_model_dbmodel_observations_RealmFriendListRealmProxyInterface) object).realmGet$deletedHistoryList();
                if (deletedHistoryListList != null) {
                    OsList deletedHistoryListOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.deletedHistoryListIndex);
                    for (RealmProfile deletedHistoryListItem : deletedHistoryListList) {
                        Long cacheItemIndexdeletedHistoryList = cache.get(deletedHistoryListItem);
                        if (cacheItemIndexdeletedHistoryList == null) {
                            cacheItemIndexdeletedHistoryList = com_application_repo_model_dbmodel_RealmProfileRealmProxy.insert(realm, deletedHistoryListItem, cache);
                        }
                        deletedHistoryListOsList.addRow(cacheItemIndexdeletedHistoryList);
                    }
                }
            }
        }
    }

    /**
     * Like insert, except an existing row with the same ownerId is reused rather than reported, so
     * the three stored lists are rewritten from the source. Each list follows the setters' rule:
     * equal lengths overwrite slots in place, anything else empties and refills, and a null source
     * list leaves it empty. Profiles not in the cache go through the RealmProfile proxy's
     * insertOrUpdate.
     */
    public static long insertOrUpdate(Realm realm, RealmFriendList object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex();
        }
        Table table = realm.getTable(RealmFriendList.class);
        long tableNativePtr = table.getNativePtr();
        RealmFriendListColumnInfo columnInfo = (RealmFriendListColumnInfo) realm.getSchema().getColumnInfo(RealmFriendList.class);
        long pkColumnIndex = columnInfo.ownerIdIndex;
        long rowIndex = Table.NO_MATCH;
        Object primaryKeyValue = ((com_application_repo_model_dbmodel_observations_RealmFriendListRealmProxyInterface) object).realmGet$ownerId();
        if (primaryKeyValue != null) {
            rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, ((com_application_repo_model_dbmodel_observations_RealmFriendListRealmProxyInterface) object).realmGet$ownerId());
        }
        if (rowIndex == Table.NO_MATCH) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, ((com_application_repo_model_dbmodel_observations_RealmFriendListRealmProxyInterface) object).realmGet$ownerId());
        }
        // Cached before the lists are written, so links that lead back to this object reuse the
        // row.
        cache.put(object, rowIndex);

        OsList friendsListOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.friendsListIndex);
        RealmList<RealmProfile> friendsListList = ((com_application_repo_model_dbmodel_observations_RealmFriendListRealmProxyInterface) object).realmGet$friendsList();
        if (friendsListList != null && friendsListList.size() == friendsListOsList.size()) {
            // Equal lengths: rows are replaced in place
            int objects = friendsListList.size();
            for (int i = 0; i < objects; i++) {
                RealmProfile friendsListItem = friendsListList.get(i);
                Long cacheItemIndexfriendsList = cache.get(friendsListItem);
                if (cacheItemIndexfriendsList == null) {
                    cacheItemIndexfriendsList = com_application_repo_model_dbmodel_RealmProfileRealmProxy.insertOrUpdate(realm, friendsListItem, cache);
                }
                friendsListOsList.setRow(i, cacheItemIndexfriendsList);
            }
        } else {
            // Stored 2 and source 3 gives removeAll and then three addRow calls. A null source
            // gives removeAll and nothing else.
            friendsListOsList.removeAll();
            if (friendsListList != null) {
                for (RealmProfile friendsListItem : friendsListList) {
                    Long cacheItemIndexfriendsList = cache.get(friendsListItem);
                    if (cacheItemIndexfriendsList == null) {
                        cacheItemIndexfriendsList = com_application_repo_model_dbmodel_RealmProfileRealmProxy.insertOrUpdate(realm, friendsListItem, cache);
                    }
                    friendsListOsList.addRow(cacheItemIndexfriendsList);
                }
            }
        }

        // Rewritten by the same length rule as friendsList, into the addedHistoryList column.
        OsList addedHistoryListOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.addedHistoryListIndex);
        RealmList<RealmProfile> addedHistoryListList = ((com_application_repo_model_dbmodel_observations_RealmFriendListRealmProxyInterface) object).realmGet$addedHistoryList();
        if (addedHistoryListList != null && addedHistoryListList.size() == addedHistoryListOsList.size()) {
            // Equal lengths: rows are replaced in place
            int objects = addedHistoryListList.size();
            for (int i = 0; i < objects; i++) {
                RealmProfile addedHistoryListItem = addedHistoryListList.get(i);
                Long cacheItemIndexaddedHistoryList = cache.get(addedHistoryListItem);
                if (cacheItemIndexaddedHistoryList == null) {
                    cacheItemIndexaddedHistoryList = com_application_repo_model_dbmodel_RealmProfileRealmProxy.insertOrUpdate(realm, addedHistoryListItem, cache);
                }
                addedHistoryListOsList.setRow(i, cacheItemIndexaddedHistoryList);
            }
        } else {
            addedHistoryListOsList.removeAll();
            if (addedHistoryListList != null) {
                for (RealmProfile addedHistoryListItem : addedHistoryListList) {
                    Long cacheItemIndexaddedHistoryList = cache.get(addedHistoryListItem);
                    if (cacheItemIndexaddedHistoryList == null) {
                        cacheItemIndexaddedHistoryList = com_application_repo_model_dbmodel_RealmProfileRealmProxy.insertOrUpdate(realm, addedHistoryListItem, cache);
                    }
                    addedHistoryListOsList.addRow(cacheItemIndexaddedHistoryList);
                }
            }
        }

        // Rewritten by the same length rule as friendsList, into the deletedHistoryList column.
        OsList deletedHistoryListOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.deletedHistoryListIndex);
        RealmList<RealmProfile> deletedHistoryListList = ((com_application_repo_model_dbmodel_observations_RealmFriendListRealmProxyInterface) object).realmGet$deletedHistoryList();
        if (deletedHistoryListList != null && deletedHistoryListList.size() == deletedHistoryListOsList.size()) {
            // Equal lengths: rows are replaced in place
            int objects = deletedHistoryListList.size();
            for (int i = 0; i < objects; i++) {
                RealmProfile deletedHistoryListItem = deletedHistoryListList.get(i);
                Long cacheItemIndexdeletedHistoryList = cache.get(deletedHistoryListItem);
                if (cacheItemIndexdeletedHistoryList == null) {
                    cacheItemIndexdeletedHistoryList = com_application_repo_model_dbmodel_RealmProfileRealmProxy.insertOrUpdate(realm, deletedHistoryListItem, cache);
                }
                deletedHistoryListOsList.setRow(i, cacheItemIndexdeletedHistoryList);
            }
        } else {
            deletedHistoryListOsList.removeAll();
            if (deletedHistoryListList != null) {
                for (RealmProfile deletedHistoryListItem : deletedHistoryListList) {
                    Long cacheItemIndexdeletedHistoryList = cache.get(deletedHistoryListItem);
                    if (cacheItemIndexdeletedHistoryList == null) {
                        cacheItemIndexdeletedHistoryList = com_application_repo_model_dbmodel_RealmProfileRealmProxy.insertOrUpdate(realm, deletedHistoryListItem, cache);
                    }
                    deletedHistoryListOsList.addRow(cacheItemIndexdeletedHistoryList);
                }
            }
        }

        return rowIndex;
    }

    /**
     * Runs the single-object insertOrUpdate steps for each object the iterator yields, with the
     * table, column info and key column resolved once. Objects already in the cache are skipped,
     * and a same-realm proxy is only recorded with its row index. An existing key reuses its row
     * and rewrites the three lists by the equal-length rule.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.getTable(RealmFriendList.class);
        long tableNativePtr = table.getNativePtr();
        RealmFriendListColumnInfo columnInfo = (RealmFriendListColumnInfo) realm.getSchema().getColumnInfo(RealmFriendList.class);
        long pkColumnIndex = columnInfo.ownerIdIndex;
        com.application.repo.model.dbmodel.observations.RealmFriendList object = null;
        while (objects.hasNext()) {
            object = (com.application.repo.model.dbmodel.observations.RealmFriendList) objects.next();
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    cache.put(object, ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex());
                    continue;
                }
                long rowIndex = Table.NO_MATCH;
                Object primaryKeyValue = ((com_application_repo_model_dbmodel_observations_RealmFriendListRealmProxyInterface) object).realmGet$ownerId();
                if (primaryKeyValue != null) {
                    rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, ((com_application_repo_model_dbmodel_observations_RealmFriendListRealmProxyInterface) object).realmGet$ownerId());
                }
                if (rowIndex == Table.NO_MATCH) {
                    rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, ((com_application_repo_model_dbmodel_observations_RealmFriendListRealmProxyInterface) object).realmGet$ownerId());
                }
                // Cached before list writes, so other objects in the batch that link to this one
                // resolve to this row.
                cache.put(object, rowIndex);

                OsList friendsListOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.friendsListIndex);
                RealmList<RealmProfile> friendsListList = ((com_application_repo_model_dbmodel_observations_RealmFriendListRealmProxyInterface) object).realmGet$friendsList();
                if (friendsListList != null && friendsListList.size() == friendsListOsList.size()) {
                    // Equal lengths: rows are replaced in place
                    int objectCount = friendsListList.size();
                    for (int i = 0; i < objectCount; i++) {
                        RealmProfile friendsListItem = friendsListList.get(i);
                        Long cacheItemIndexfriendsList = cache.get(friendsListItem);
                        if (cacheItemIndexfriendsList == null) {
                            cacheItemIndexfriendsList = com_application_repo_model_dbmodel_RealmProfileRealmProxy.insertOrUpdate(realm, friendsListItem, cache);
                        }
                        friendsListOsList.setRow(i, cacheItemIndexfriendsList);
                    }
                } else {
                    // A length mismatch or null source empties the stored list. Only a non-null
                    // source is then appended.
                    friendsListOsList.removeAll();
                    if (friendsListList != null) {
                        for (RealmProfile friendsListItem : friendsListList) {
                            Long cacheItemIndexfriendsList = cache.get(friendsListItem);
                            if (cacheItemIndexfriendsList == null) {
                                cacheItemIndexfriendsList = com_application_repo_model_dbmodel_RealmProfileRealmProxy.insertOrUpdate(realm, friendsListItem, cache);
                            }
                            friendsListOsList.addRow(cacheItemIndexfriendsList);
                        }
                    }
                }

                // Same rule as friendsList above, for the addedHistoryList column.
                OsList addedHistoryListOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.addedHistoryListIndex);
                RealmList<RealmProfile> addedHistoryListList = ((com_application_repo_model_dbmodel_observations_RealmFriendListRealmProxyInterface) object).realmGet$addedHistoryList();
                if (addedHistoryListList != null && addedHistoryListList.size() == addedHistoryListOsList.size()) {
                    // Equal lengths: rows are replaced in place
                    int objectCount = addedHistoryListList.size();
                    for (int i = 0; i < objectCount; i++) {
                        RealmProfile addedHistoryListItem = addedHistoryListList.get(i);
                        Long cacheItemIndexaddedHistoryList = cache.get(addedHistoryListItem);
                        if (cacheItemIndexaddedHistoryList == null) {
                            cacheItemIndexaddedHistoryList = com_application_repo_model_dbmodel_RealmProfileRealmProxy.insertOrUpdate(realm, addedHistoryListItem, cache);
                        }
                        addedHistoryListOsList.setRow(i, cacheItemIndexaddedHistoryList);
                    }
                } else {
                    addedHistoryListOsList.removeAll();
                    if (addedHistoryListList != null) {
                        for (RealmProfile addedHistoryListItem : addedHistoryListList) {
                            Long cacheItemIndexaddedHistoryList = cache.get(addedHistoryListItem);
                            if (cacheItemIndexaddedHistoryList == null) {
                                cacheItemIndexaddedHistoryList = com_application_repo_model_dbmodel_RealmProfileRealmProxy.insertOrUpdate(realm, addedHistoryListItem, cache);
                            }
                            addedHistoryListOsList.addRow(cacheItemIndexaddedHistoryList);
                        }
                    }
                }

                // Same rule as friendsList above, for the deletedHistoryList column.
                OsList deletedHistoryListOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.deletedHistoryListIndex);
                RealmList<RealmProfile> deletedHistoryListList = ((com_application_repo_model_dbmodel_observations_RealmFriendListRealmProxyInterface) object).realmGet$deletedHistoryList();
                if (deletedHistoryListList != null && deletedHistoryListList.size() == deletedHistoryListOsList.size()) {
                    // Equal lengths: rows are replaced in place
                    int objectCount = deletedHistoryListList.size();
                    for (int i = 0; i < objectCount; i++) {
                        RealmProfile deletedHistoryListItem = deletedHistoryListList.get(i);
                        Long cacheItemIndexdeletedHistoryList = cache.get(deletedHistoryListItem);
                        if (cacheItemIndexdeletedHistoryList == null) {
                            cacheItemIndexdeletedHistoryList = com_application_repo_model_dbmodel_RealmProfileRealmProxy.insertOrUpdate(realm, deletedHistoryListItem, cache);
                        }
                        deletedHistoryListOsList.setRow(i, cacheItemIndexdeletedHistoryList);
                    }
                } else {
                    deletedHistoryListOsList.removeAll();
                    if (deletedHistoryListList != null) {
                        for (RealmProfile deletedHistoryListItem : deletedHistoryListList) {
                            Long cacheItemIndexdeletedHistoryList = cache.get(deletedHistoryListItem);
                            if (cacheItemIndexdeletedHistoryList == null) {
                                cacheItemIndexdeletedHistoryList = com_application_repo_model_dbmodel_RealmProfileRealmProxy.insertOrUpdate(realm, deletedHistoryListItem, cache);
                            }
                            deletedHistoryListOsList.addRow(cacheItemIndexdeletedHistoryList);
                        }
                    }
                }
            }
        }
    }

    /**
     * Builds an unmanaged RealmFriendList from a managed one, following links down to maxDepth. It
     * returns null past maxDepth or for a null object. The cache maps each managed object to its
     * copy and the shallowest depth it was copied at. For example, with maxDepth 0 the result has
     * ownerId and three null lists; with maxDepth 1 its lists are filled with profiles copied at
     * depth 1.
     */
    public static RealmFriendList createDetachedCopy(RealmFriendList realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        RealmObjectProxy.CacheData<RealmModel> cachedObject = cache.get(realmObject);
        com.application.repo.model.dbmodel.observations.RealmFriendList unmanagedObject;
        if (cachedObject == null) {
            unmanagedObject = new com.application.repo.model.dbmodel.observations.RealmFriendList();
            // Cached before the lists are copied, so a link back to this object from deeper down
            // returns this same copy.
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            // Reuse cached object or recreate it because it was encountered at a lower depth.
            if (currentDepth >= cachedObject.minDepth) {
                return (RealmFriendList)cachedObject.object;
            }
            unmanagedObject = (RealmFriendList) cachedObject.object;
            // The shallower depth is recorded and the same copy is filled again below, now
            // reaching further down.
            cachedObject.minDepth = currentDepth;
        }
        com_application_repo_model_dbmodel_observations_RealmFriendListRealmProxyInterface unmanagedCopy = (com_application_repo_model_dbmodel_observations_RealmFriendListRealmProxyInterface) unmanagedObject;
        com_application_repo_model_dbmodel_observations_RealmFriendListRealmProxyInterface realmSource = (com_application_repo_model_dbmodel_observations_RealmFriendListRealmProxyInterface) realmObject;
        // unmanagedObject is a plain RealmFriendList, so this calls the model's own setter, not
        // the proxy's throwing one.
        unmanagedCopy.realmSet$ownerId(realmSource.realmGet$ownerId());

        // Deep copy of friendsList
        if (currentDepth == maxDepth) {
            // At the depth limit the lists are not followed and are set to null on the copy.
            unmanagedCopy.realmSet$friendsList(null);
        } else {
            RealmList<RealmProfile> managedfriendsListList = realmSource.realmGet$friendsList();
            RealmList<RealmProfile> unmanagedfriendsListList = new RealmList<RealmProfile>();
            // The empty list is set on the copy first and filled through the local reference.
            unmanagedCopy.realmSet$friendsList(unmanagedfriendsListList);
            int nextDepth = currentDepth + 1;
            int size = managedfriendsListList.size();
            for (int i = 0; i < size; i++) {
                // Items one level deeper are copied by the RealmProfile proxy, sharing the same
                // cache.
                RealmProfile item = com_application_repo_model_dbmodel_RealmProfileRealmProxy.createDetachedCopy(managedfriendsListList.get(i), nextDepth, maxDepth, cache);
                unmanagedfriendsListList.add(item);
            }
        }

        // Deep copy of addedHistoryList
        if (currentDepth == maxDepth) {
            // Cut at the depth limit the same way as friendsList.
            unmanagedCopy.realmSet$addedHistoryList(null);
        } else {
            RealmList<RealmProfile> managedaddedHistoryListList = realmSource.realmGet$addedHistoryList();
            RealmList<RealmProfile> unmanagedaddedHistoryListList = new RealmList<RealmProfile>();
            unmanagedCopy.realmSet$addedHistoryList(unmanagedaddedHistoryListList);
            int nextDepth = currentDepth + 1;
            int size = managedaddedHistoryListList.size();
            for (int i = 0; i < size; i++) {
                RealmProfile item = com_application_repo_model_dbmodel_RealmProfileRealmProxy.createDetachedCopy(managedaddedHistoryListList.get(i), nextDepth, maxDepth, cache);
                unmanagedaddedHistoryListList.add(item);
            }
        }

        // Deep copy of deletedHistoryList
        if (currentDepth == maxDepth) {
            // Cut at the depth limit the same way as friendsList.
            unmanagedCopy.realmSet$deletedHistoryList(null);
        } else {
            RealmList<RealmProfile> manageddeletedHistoryListList = realmSource.realmGet$deletedHistoryList();
            RealmList<RealmProfile> unmanageddeletedHistoryListList = new RealmList<RealmProfile>();
            unmanagedCopy.realmSet$deletedHistoryList(unmanageddeletedHistoryListList);
            int nextDepth = currentDepth + 1;
            int size = manageddeletedHistoryListList.size();
            for (int i = 0; i < size; i++) {
                RealmProfile item = com_application_repo_model_dbmodel_RealmProfileRealmProxy.createDetachedCopy(manageddeletedHistoryListList.get(i), nextDepth, maxDepth, cache);
                unmanageddeletedHistoryListList.add(item);
            }
        }

        return unmanagedObject;
    }

    /**
     * Rewrites the existing row behind realmObject from newObject and returns realmObject. ownerId
     * is written again with the source value, which is the key copyOrUpdate matched on. Each list
     * is rebuilt: cached profiles are reused, and others go through the RealmProfile proxy's
     * copyOrUpdate with update forced to true. The builder's values reach this row together in
     * updateExistingObject at the end.
     */
    static com.application.repo.model.dbmodel.observations.RealmFriendList update(Realm realm, RealmFriendListColumnInfo columnInfo, com.application.repo.model.dbmodel.observations.RealmFriendList realmObject, com.application.repo.model.dbmodel.observations.RealmFriendList newObject, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        com_application_repo_model_dbmodel_observations_RealmFriendListRealmProxyInterface realmObjectTarget = (com_application_repo_model_dbmodel_observations_RealmFriendListRealmProxyInterface) realmObject;
        com_application_repo_model_dbmodel_observations_RealmFriendListRealmProxyInterface realmObjectSource = (com_application_repo_model_dbmodel_observations_RealmFriendListRealmProxyInterface) newObject;
        Table table = realm.getTable(RealmFriendList.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, columnInfo.maxColumnIndexValue, flags);
        builder.addInteger(columnInfo.ownerIdIndex, realmObjectSource.realmGet$ownerId());

        RealmList<RealmProfile> friendsListList = realmObjectSource.realmGet$friendsList();
        if (friendsListList != null) {
            RealmList<RealmProfile> friendsListManagedCopy = new RealmList<RealmProfile>();
            for (int i = 0; i < friendsListList.size(); i++) {
                RealmProfile friendsListItem = friendsListList.get(i);
                RealmProfile cachefriendsList = (RealmProfile) cache.get(friendsListItem);
                if (cachefriendsList != null) {
                    friendsListManagedCopy.add(cachefriendsList);
                } else {
                    friendsListManagedCopy.add(com_application_repo_model_dbmodel_RealmProfileRealmProxy.copyOrUpdate(realm, (com_application_repo_model_dbmodel_RealmProfileRealmProxy.RealmProfileColumnInfo) realm.getSchema().getColumnInfo(RealmProfile.class), friendsListItem, true, cache, flags));
                }
            }
            builder.addObjectList(columnInfo.friendsListIndex, friendsListManagedCopy);
        } else {
            // A null source list is sent as an empty list, which clears the stored links rather
            // than keeping them.
            builder.addObjectList(columnInfo.friendsListIndex, new RealmList<RealmProfile>());
        }

        RealmList<RealmProfile> addedHistoryListList = realmObjectSource.realmGet$addedHistoryList();
        if (addedHistoryListList != null) {
            RealmList<RealmProfile> addedHistoryListManagedCopy = new RealmList<RealmProfile>();
            for (int i = 0; i < addedHistoryListList.size(); i++) {
                RealmProfile addedHistoryListItem = addedHistoryListList.get(i);
                RealmProfile cacheaddedHistoryList = (RealmProfile) cache.get(addedHistoryListItem);
                if (cacheaddedHistoryList != null) {
                    addedHistoryListManagedCopy.add(cacheaddedHistoryList);
                } else {
                    addedHistoryListManagedCopy.add(com_application_repo_model_dbmodel_RealmProfileRealmProxy.copyOrUpdate(realm, (com_application_repo_model_dbmodel_RealmProfileRealmProxy.RealmProfileColumnInfo) realm.getSchema().getColumnInfo(RealmProfile.class), addedHistoryListItem, true, cache, flags));
                }
            }
            builder.addObjectList(columnInfo.addedHistoryListIndex, addedHistoryListManagedCopy);
        } else {
            // Same as friendsList: null becomes an empty list and clears the stored links.
            builder.addObjectList(columnInfo.addedHistoryListIndex, new RealmList<RealmProfile>());
        }

        RealmList<RealmProfile> deletedHistoryListList = realmObjectSource.realmGet$deletedHistoryList();
        if (deletedHistoryListList != null) {
            RealmList<RealmProfile> deletedHistoryListManagedCopy = new RealmList<RealmProfile>();
            for (int i = 0; i < deletedHistoryListList.size(); i++) {
                RealmProfile deletedHistoryListItem = deletedHistoryListList.get(i);
                RealmProfile cachedeletedHistoryList = (RealmProfile) cache.get(deletedHistoryListItem);
                if (cachedeletedHistoryList != null) {
                    deletedHistoryListManagedCopy.add(cachedeletedHistoryList);
                } else {
                    deletedHistoryListManagedCopy.add(com_application_repo_model_dbmodel_RealmProfileRealmProxy.copyOrUpdate(realm, (com_application_repo_model_dbmodel_RealmProfileRealmProxy.RealmProfileColumnInfo) realm.getSchema().getColumnInfo(RealmProfile.class), deletedHistoryListItem, true, cache, flags));
                }
            }
            builder.addObjectList(columnInfo.deletedHistoryListIndex, deletedHistoryListManagedCopy);
        } else {
            // Same as friendsList: null becomes an empty list and clears the stored links.
            builder.addObjectList(columnInfo.deletedHistoryListIndex, new RealmList<RealmProfile>());
        }

        builder.updateExistingObject();
        return realmObject;
    }

    @Override
    @SuppressWarnings("ArrayToString")
    public String toString() {
        // Lists show only their size. For example, ownerId 7 with list sizes 2, 0 and 1 gives
        // RealmFriendList =
        // proxy[{ownerId:7},{friendsList:RealmList<RealmProfile>[2]},{addedHistoryList:RealmList<RealmProfile>[0]},{deletedHistoryList:RealmList<RealmProfile>[1]}].
        // An invalid object returns "Invalid object" before any column is read.
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("RealmFriendList = proxy[");
        stringBuilder.append("{ownerId:");
        stringBuilder.append(realmGet$ownerId());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{friendsList:");
        stringBuilder.append("RealmList<RealmProfile>[").append(realmGet$friendsList().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{addedHistoryList:");
        stringBuilder.append("RealmList<RealmProfile>[").append(realmGet$addedHistoryList().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{deletedHistoryList:");
        stringBuilder.append("RealmList<RealmProfile>[").append(realmGet$deletedHistoryList().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    /**
     * Gives static helpers and other proxies access to this object's realm and row, for example
     * for the same-path checks in copyOrUpdate and insert.
     */
    @Override
    public ProxyState<?> realmGet$proxyState() {
        return proxyState;
    }

    @Override
    public int hashCode() {
        // Hashes the realm path, table name and row index, the same three values equals compares,
        // so equal proxies give equal hashes. Field contents are not used, so the hash does not
        // change when the object's data does.
        String realmName = proxyState.getRealm$realm().getPath();
        String tableName = proxyState.getRow$realm().getTable().getName();
        long rowIndex = proxyState.getRow$realm().getIndex();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // Folds the 64-bit row index into 32 bits by xoring its halves. For example, row index 5
        // contributes 5 ^ 0 = 5.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // The class check means an unmanaged RealmFriendList is never equal to a proxy.
        if (o == null || getClass() != o.getClass()) return false;

        com_application_repo_model_dbmodel_observations_RealmFriendListRealmProxy aRealmFriendList = (com_application_repo_model_dbmodel_observations_RealmFriendListRealmProxy)o;

        // Two proxies are equal when they point at the same row index of the same table in a realm
        // at the same path. Field contents are never compared, and null paths or names count as
        // equal only to null.
        String path = proxyState.getRealm$realm().getPath();
        String otherPath = aRealmFriendList.proxyState.getRealm$realm().getPath();
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = proxyState.getRow$realm().getTable().getName();
        String otherTableName = aRealmFriendList.proxyState.getRow$realm().getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        if (proxyState.getRow$realm().getIndex() != aRealmFriendList.proxyState.getRow$realm().getIndex()) return false;

        return true;
    }
}
