/*
 * Backs the RealmNewsFeedUI model with a stored row that holds one link to a RealmNews and two
 * link lists, one of RealmProfile and one of RealmGroup. Instance accessors read and write through
 * the row held by proxyState, using the column indices that RealmNewsFeedUIColumnInfo resolves by
 * name from the schema. The constructor uses proxyState, which only realm$injectObjectContext
 * assigns, from the thread-local context that newProxyInstance fills before construction and
 * clears afterwards. The static helpers build objects from JSON, copy unmanaged object graphs into
 * a Realm, insert rows directly, and make detached copies. Each of these helpers threads an
 * identity cache through its recursive calls, so an object that is referenced repeatedly or in a
 * cycle maps to one row or one copy.
 */
package io.realm;

import android.util.JsonReader;
import android.util.JsonToken;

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

@SuppressWarnings("all")
public class com_application_repo_model_dbmodel_feed_RealmNewsFeedUIRealmProxy extends com.application.repo.model.dbmodel.feed.RealmNewsFeedUI
    implements RealmObjectProxy, com_application_repo_model_dbmodel_feed_RealmNewsFeedUIRealmProxyInterface {

    /**
     * Maps each of the three persisted link fields to its column index, looked up by name in the
     * "RealmNewsFeedUI" object schema. It also records the schema's highest column index, which
     * copy() passes to OsObjectBuilder.
     */
    static final class RealmNewsFeedUIColumnInfo extends ColumnInfo {
        long realmNewsIndex;
        long profileListIndex;
        long groupListIndex;
        long maxColumnIndexValue;

        RealmNewsFeedUIColumnInfo(OsSchemaInfo schemaInfo) {
            // The 3 matches the three columns registered below. Adding a persisted field means
            // raising this count as well.
            super(3);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("RealmNewsFeedUI");
            this.realmNewsIndex = addColumnDetails("realmNews", "realmNews", objectSchemaInfo);
            this.profileListIndex = addColumnDetails("profileList", "profileList", objectSchemaInfo);
            this.groupListIndex = addColumnDetails("groupList", "groupList", objectSchemaInfo);
            // Read after the columns are registered. copy() uses this value when it creates the
            // builder for a new row.
            this.maxColumnIndexValue = objectSchemaInfo.getMaxColumnIndex();
        }

        /**
         * Builds a copy of another column-info instance. copy() moves the four index values over,
         * so the new instance resolves the same columns as src.
         */
        RealmNewsFeedUIColumnInfo(ColumnInfo src, boolean mutable) {
            super(src, mutable);
            copy(src, this);
        }

        @Override
        protected final ColumnInfo copy(boolean mutable) {
            return new RealmNewsFeedUIColumnInfo(this, mutable);
        }

        /**
         * Both arguments are cast to this subclass, so passing column info that belongs to another
         * model class throws ClassCastException. A new field needs a matching assignment here, or
         * copies will keep a stale or zero index.
         */
        @Override
        protected final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
            final RealmNewsFeedUIColumnInfo src = (RealmNewsFeedUIColumnInfo) rawSrc;
            final RealmNewsFeedUIColumnInfo dst = (RealmNewsFeedUIColumnInfo) rawDst;
            dst.realmNewsIndex = src.realmNewsIndex;
            dst.profileListIndex = src.profileListIndex;
            dst.groupListIndex = src.groupListIndex;
            dst.maxColumnIndexValue = src.maxColumnIndexValue;
        }
    }

    /**
     * Built once when the class loads and shared by every caller of getExpectedObjectSchemaInfo().
     * It describes the schema this proxy expects.
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

    /**
     * columnInfo and proxyState stay null until realm$injectObjectContext runs. Every accessor
     * dereferences both without checking for null.
     */
    private RealmNewsFeedUIColumnInfo columnInfo;
    private ProxyState<com.application.repo.model.dbmodel.feed.RealmNewsFeedUI> proxyState;
    /**
     * Lazily filled by the list getters, so repeated calls return the same RealmList wrapper over
     * the row's OsList instead of creating a new one each time.
     */
    private RealmList<com.application.repo.model.dbmodel.RealmProfile> profileListRealmList;
    private RealmList<com.application.repo.model.dbmodel.RealmGroup> groupListRealmList;

    /**
     * proxyState must already be set when this body runs. newProxyInstance makes this possible by
     * loading the thread-local context before it calls new.
     */
    com_application_repo_model_dbmodel_feed_RealmNewsFeedUIRealmProxy() {
        proxyState.setConstructionFinished();
    }

    /**
     * Pulls the realm, row, column info, default-value flag and excluded field names from the
     * thread-local object context into a new ProxyState. The early return makes a second call a
     * no-op, so the first realm and row stay bound.
     */
    @Override
    public void realm$injectObjectContext() {
        if (this.proxyState != null) {
            return;
        }

        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        this.columnInfo = (RealmNewsFeedUIColumnInfo) context.getColumnInfo();
        this.proxyState = new ProxyState<com.application.repo.model.dbmodel.feed.RealmNewsFeedUI>(this);
        proxyState.setRealm$realm(context.getRealm());
        proxyState.setRow$realm(context.getRow());
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    @SuppressWarnings("cast")
    public com.application.repo.model.dbmodel.feed.RealmNews realmGet$realmNews() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNullLink(columnInfo.realmNewsIndex)) {
            return null;
        }
        return proxyState.getRealm$realm().get(com.application.repo.model.dbmodel.feed.RealmNews.class, proxyState.getRow$realm().getLink(columnInfo.realmNewsIndex), false, Collections.<String>emptyList());
    }

    /**
     * Works in two modes. While the object is under construction, the value is written only if
     * default values are accepted and "realmNews" is not in the excluded fields, and an unmanaged
     * value is first copied into the Realm. After construction, it validates the Realm and then
     * sets or clears the link directly on the row.
     */
    public void realmSet$realmNews(com.application.repo.model.dbmodel.feed.RealmNews value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            if (proxyState.getExcludeFields$realm().contains("realmNews")) {
                return;
            }
            // A link can only point at a stored row, so an unmanaged default value is persisted
            // with copyToRealm first. The cast assumes that construction-time writes happen on a
            // Realm instance.
            if (value != null && !RealmObject.isManaged(value)) {
                Realm realm = (Realm) proxyState.getRealm$realm();
                value = realm.copyToRealm(value);
            }

            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.nullifyLink(columnInfo.realmNewsIndex);
            } else {
                // checkValidObject runs before the value's proxy state is cast and read for its
                // row index. That index is what the link stores.
                this.proxyState.checkValidObject(value);
                row.getTable().setLink(columnInfo.realmNewsIndex, row.getIndex(), ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getIndex(), true);
            }
        } else {
            // Outside construction, the validity check guards every write, and null maps to
            // nullifyLink instead of a link to some row.
            proxyState.getRealm$realm().checkIfValid();
            if (value == null) {
                proxyState.getRow$realm().nullifyLink(columnInfo.realmNewsIndex);
            } else {
                this.proxyState.checkValidObject(value);
                proxyState.getRow$realm().setLink(columnInfo.realmNewsIndex, ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getIndex());
            }
        }
    }

    @SuppressWarnings("cast")
    public RealmList<com.application.repo.model.dbmodel.RealmProfile> realmGet$profileList() {
        proxyState.getRealm$realm().checkIfValid();
        if (profileListRealmList != null) {
            return profileListRealmList;
        } else {
            OsList osList = proxyState.getRow$realm().getModelList(columnInfo.profileListIndex);
            profileListRealmList = new RealmList<com.application.repo.model.dbmodel.RealmProfile>(com.application.repo.model.dbmodel.RealmProfile.class, osList, proxyState.getRealm$realm());
            return profileListRealmList;
        }
    }

    /**
     * During construction, this returns early when defaults are not accepted or "profileList" is
     * excluded. An unmanaged input list is rebuilt so that every non-null element points at a
     * stored object. Construction then falls through to the same write path that ordinary calls
     * use.
     */
    public void realmSet$profileList(RealmList<com.application.repo.model.dbmodel.RealmProfile> value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            if (proxyState.getExcludeFields$realm().contains("profileList")) {
                return;
            }
            if (value != null && !value.isManaged()) {
                final Realm realm = (Realm) proxyState.getRealm$realm();
                final RealmList<com.application.repo.model.dbmodel.RealmProfile> original = value;
                value = new RealmList<com.application.repo.model.dbmodel.RealmProfile>();
                for (com.application.repo.model.dbmodel.RealmProfile item : original) {
                    // Null elements and already managed elements are kept as they are. Only
                    // unmanaged elements are copied, each with its own copyToRealm call.
                    if (item == null || RealmObject.isManaged(item)) {
                        value.add(item);
                    } else {
                        value.add(realm.copyToRealm(item));
                    }
                }
            }
        }

        // Both modes reach this point, so the Realm check and the row write happen for
        // construction-time values as well.
        proxyState.getRealm$realm().checkIfValid();
        OsList osList = proxyState.getRow$realm().getModelList(columnInfo.profileListIndex);
        // For lists of equal lengths, we need to set each element directly as clearing the receiver list can be wrong if the input and target list are the same.
        if (value != null && value.size() == osList.size()) {
            // Example: the stored list has 3 rows and value has 3 items, so slots 0, 1 and 2 are
            // overwritten in place with setRow. If value had 2 items, the else branch would clear
            // the list and append both.
            int objects = value.size();
            for (int i = 0; i < objects; i++) {
                com.application.repo.model.dbmodel.RealmProfile linkedObject = value.get(i);
                proxyState.checkValidObject(linkedObject);
                osList.setRow(i, ((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getIndex());
            }
        } else {
            // Clearing happens before the null check, so passing null leaves the stored list empty
            // rather than unchanged.
            osList.removeAll();
            if (value == null) {
                return;
            }
            int objects = value.size();
            for (int i = 0; i < objects; i++) {
                com.application.repo.model.dbmodel.RealmProfile linkedObject = value.get(i);
                // Each element is validated before its row index is appended. The stored order
                // follows value's order, and duplicates are kept.
                proxyState.checkValidObject(linkedObject);
                osList.addRow(((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getIndex());
            }
        }
    }

    @SuppressWarnings("cast")
    public RealmList<com.application.repo.model.dbmodel.RealmGroup> realmGet$groupList() {
        proxyState.getRealm$realm().checkIfValid();
        if (groupListRealmList != null) {
            return groupListRealmList;
        } else {
            OsList osList = proxyState.getRow$realm().getModelList(columnInfo.groupListIndex);
            groupListRealmList = new RealmList<com.application.repo.model.dbmodel.RealmGroup>(com.application.repo.model.dbmodel.RealmGroup.class, osList, proxyState.getRealm$realm());
            return groupListRealmList;
        }
    }

    /**
     * Follows the same rules as realmSet$profileList. It skips excluded or non-default
     * construction writes, copies unmanaged elements into the Realm, overwrites in place when the
     * sizes match, and otherwise clears and appends.
     */
    public void realmSet$groupList(RealmList<com.application.repo.model.dbmodel.RealmGroup> value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            if (proxyState.getExcludeFields$realm().contains("groupList")) {
                return;
            }
            if (value != null && !value.isManaged()) {
                final Realm realm = (Realm) proxyState.getRealm$realm();
                final RealmList<com.application.repo.model.dbmodel.RealmGroup> original = value;
                value = new RealmList<com.application.repo.model.dbmodel.RealmGroup>();
                for (com.application.repo.model.dbmodel.RealmGroup item : original) {
                    // Null and managed elements pass through unchanged. Each unmanaged element is
                    // persisted before it is linked.
                    if (item == null || RealmObject.isManaged(item)) {
                        value.add(item);
                    } else {
                        value.add(realm.copyToRealm(item));
                    }
                }
            }
        }

        proxyState.getRealm$realm().checkIfValid();
        OsList osList = proxyState.getRow$realm().getModelList(columnInfo.groupListIndex);
        // For lists of equal lengths, we need to set each element directly as clearing the receiver list can be wrong if the input and target list are the same.
        if (value != null && value.size() == osList.size()) {
            int objects = value.size();
            for (int i = 0; i < objects; i++) {
                com.application.repo.model.dbmodel.RealmGroup linkedObject = value.get(i);
                proxyState.checkValidObject(linkedObject);
                osList.setRow(i, ((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getIndex());
            }
        } else {
            // Null clears the stored group list. A list of a different length replaces the old
            // contents entirely, in the new list's order.
            osList.removeAll();
            if (value == null) {
                return;
            }
            int objects = value.size();
            for (int i = 0; i < objects; i++) {
                com.application.repo.model.dbmodel.RealmGroup linkedObject = value.get(i);
                proxyState.checkValidObject(linkedObject);
                osList.addRow(((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getIndex());
            }
        }
    }

    /**
     * Declares the expected class "RealmNewsFeedUI" with one object link to "RealmNews" and two
     * list links. The 3 matches the three persisted properties added below.
     */
    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("RealmNewsFeedUI", 3, 0);
        builder.addPersistedLinkProperty("realmNews", RealmFieldType.OBJECT, "RealmNews");
        builder.addPersistedLinkProperty("profileList", RealmFieldType.LIST, "RealmProfile");
        builder.addPersistedLinkProperty("groupList", RealmFieldType.LIST, "RealmGroup");
        return builder.build();
    }

    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    /**
     * Resolves column indices against the given schema. The indices come from that schema, not
     * from expectedObjectSchemaInfo.
     */
    public static RealmNewsFeedUIColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new RealmNewsFeedUIColumnInfo(schemaInfo);
    }

    public static String getSimpleClassName() {
        return "RealmNewsFeedUI";
    }

    public static final class ClassNameHelper {
        public static final String INTERNAL_CLASS_NAME = "RealmNewsFeedUI";
    }

    @SuppressWarnings("cast")
    public static com.application.repo.model.dbmodel.feed.RealmNewsFeedUI createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update) throws JSONException {
        // Sized for the three possible keys. A key present in json is listed here so the
        // construction-time setters skip it and the value from json is the only one written.
        final List<String> excludeFields = new ArrayList<String>(3);
        com.application.repo.model.dbmodel.feed.RealmNewsFeedUI obj = null;
        if (json.has("realmNews")) {
            excludeFields.add("realmNews");
        }
        if (json.has("profileList")) {
            excludeFields.add("profileList");
        }
        if (json.has("groupList")) {
            excludeFields.add("groupList");
        }
        obj = realm.createObjectInternal(com.application.repo.model.dbmodel.feed.RealmNewsFeedUI.class, true, excludeFields);
        final com_application_repo_model_dbmodel_feed_RealmNewsFeedUIRealmProxyInterface objProxy = (com_application_repo_model_dbmodel_feed_RealmNewsFeedUIRealmProxyInterface) obj;
        if (json.has("realmNews")) {
            if (json.isNull("realmNews")) {
                objProxy.realmSet$realmNews(null);
            } else {
                com.application.repo.model.dbmodel.feed.RealmNews realmNewsObj = com_application_repo_model_dbmodel_feed_RealmNewsRealmProxy.createOrUpdateUsingJsonObject(realm, json.getJSONObject("realmNews"), update);
                objProxy.realmSet$realmNews(realmNewsObj);
            }
        }
        if (json.has("profileList")) {
            if (json.isNull("profileList")) {
                objProxy.realmSet$profileList(null);
            } else {
                // Clearing first makes the stored list match the array exactly. Example: a
                // two-element array yields exactly two RealmProfile entries in array order, and an
                // element that is not a JSON object makes getJSONObject throw JSONException.
                objProxy.realmGet$profileList().clear();
                JSONArray array = json.getJSONArray("profileList");
                for (int i = 0; i < array.length(); i++) {
                    com.application.repo.model.dbmodel.RealmProfile item = com_application_repo_model_dbmodel_RealmProfileRealmProxy.createOrUpdateUsingJsonObject(realm, array.getJSONObject(i), update);
                    objProxy.realmGet$profileList().add(item);
                }
            }
        }
        if (json.has("groupList")) {
            if (json.isNull("groupList")) {
                objProxy.realmSet$groupList(null);
            } else {
                // Follows the same steps for groups: clear, then create each element through the
                // RealmGroup proxy and append it in array order.
                objProxy.realmGet$groupList().clear();
                JSONArray array = json.getJSONArray("groupList");
                for (int i = 0; i < array.length(); i++) {
                    com.application.repo.model.dbmodel.RealmGroup item = com_application_repo_model_dbmodel_RealmGroupRealmProxy.createOrUpdateUsingJsonObject(realm, array.getJSONObject(i), update);
                    objProxy.realmGet$groupList().add(item);
                }
            }
        }
        return obj;
    }

    @SuppressWarnings("cast")
    public static com.application.repo.model.dbmodel.feed.RealmNewsFeedUI createUsingJsonStream(Realm realm, JsonReader reader) throws IOException {
        final com.application.repo.model.dbmodel.feed.RealmNewsFeedUI obj = new com.application.repo.model.dbmodel.feed.RealmNewsFeedUI();
        final com_application_repo_model_dbmodel_feed_RealmNewsFeedUIRealmProxyInterface objProxy = (com_application_repo_model_dbmodel_feed_RealmNewsFeedUIRealmProxyInterface) obj;
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("realmNews")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$realmNews(null);
                } else {
                    com.application.repo.model.dbmodel.feed.RealmNews realmNewsObj = com_application_repo_model_dbmodel_feed_RealmNewsRealmProxy.createUsingJsonStream(realm, reader);
                    objProxy.realmSet$realmNews(realmNewsObj);
                }
            } else if (name.equals("profileList")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$profileList(null);
                } else {
                    // An empty list is installed first and then filled through the getter, so each
                    // streamed element goes into the list that was just set.
                    objProxy.realmSet$profileList(new RealmList<com.application.repo.model.dbmodel.RealmProfile>());
                    reader.beginArray();
                    while (reader.hasNext()) {
                        com.application.repo.model.dbmodel.RealmProfile item = com_application_repo_model_dbmodel_RealmProfileRealmProxy.createUsingJsonStream(realm, reader);
                        objProxy.realmGet$profileList().add(item);
                    }
                    // endArray must match the beginArray above, or the reader is left mid-array
                    // when the next key is read.
                    reader.endArray();
                }
            } else if (name.equals("groupList")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$groupList(null);
                } else {
                    objProxy.realmSet$groupList(new RealmList<com.application.repo.model.dbmodel.RealmGroup>());
                    reader.beginArray();
                    while (reader.hasNext()) {
                        com.application.repo.model.dbmodel.RealmGroup item = com_application_repo_model_dbmodel_RealmGroupRealmProxy.createUsingJsonStream(realm, reader);
                        objProxy.realmGet$groupList().add(item);
                    }
                    reader.endArray();
                }
            } else {
                reader.skipValue();
            }
        }
        reader.endObject();
        // The whole graph gathered from the stream, including nested objects, becomes managed
        // through this one call.
        return realm.copyToRealm(obj);
    }

    /**
     * Supplies the context that realm$injectObjectContext consumes during construction: the realm,
     * row, this class's column info, false for accepting defaults, and no excluded fields.
     * Clearing it afterwards keeps a later construction on this thread from picking up this row.
     */
    private static com_application_repo_model_dbmodel_feed_RealmNewsFeedUIRealmProxy newProxyInstance(BaseRealm realm, Row row) {
        // Ignore default values to avoid creating unexpected objects from RealmModel/RealmList fields
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        objectContext.set(realm, row, realm.getSchema().getColumnInfo(com.application.repo.model.dbmodel.feed.RealmNewsFeedUI.class), false, Collections.<String> emptyList());
        com_application_repo_model_dbmodel_feed_RealmNewsFeedUIRealmProxy obj = new com_application_repo_model_dbmodel_feed_RealmNewsFeedUIRealmProxy();
        objectContext.clear();
        return obj;
    }

    public static com.application.repo.model.dbmodel.feed.RealmNewsFeedUI copyOrUpdate(Realm realm, RealmNewsFeedUIColumnInfo columnInfo, com.application.repo.model.dbmodel.feed.RealmNewsFeedUI object, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // An object that is already managed on another thread is rejected with
        // IllegalArgumentException. One managed in a Realm with the same path is returned as is.
        // Anything else is served from the cache or passed to copy.
        if (object instanceof RealmObjectProxy) {
            RealmObjectProxy proxy = (RealmObjectProxy) object;
            if (proxy.realmGet$proxyState().getRealm$realm() != null) {
                final BaseRealm otherRealm = proxy.realmGet$proxyState().getRealm$realm();
                if (otherRealm.threadId != realm.threadId) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                }
                if (otherRealm.getPath().equals(realm.getPath())) {
                    return object;
                }
            }
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // A cache hit means this object was already copied during the current operation. Returning
        // that copy keeps shared references pointing at one row.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (com.application.repo.model.dbmodel.feed.RealmNewsFeedUI) cachedRealmObject;
        } else {
            return copy(realm, columnInfo, object, update, cache, flags);
        }
    }

    public static com.application.repo.model.dbmodel.feed.RealmNewsFeedUI copy(Realm realm, RealmNewsFeedUIColumnInfo columnInfo, com.application.repo.model.dbmodel.feed.RealmNewsFeedUI newObject, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // Always creates a new row. The update flag only reaches the nested copyOrUpdate calls.
        // Every field of this class is a link, so the builder gets no values before
        // createNewObject.
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (com.application.repo.model.dbmodel.feed.RealmNewsFeedUI) cachedRealmObject;
        } else {
            final com_application_repo_model_dbmodel_feed_RealmNewsFeedUIRealmProxyInterface realmObjectSource = (com_application_repo_model_dbmodel_feed_RealmNewsFeedUIRealmProxyInterface) newObject;
            Table table = realm.getTable(com.application.repo.model.dbmodel.feed.RealmNewsFeedUI.class);
            OsObjectBuilder builder = new OsObjectBuilder(table, columnInfo.maxColumnIndexValue, flags);
            // Create the underlying object and cache it before setting any object/objectlist references
            // This will allow us to break any circular dependencies by using the object cache.
            com_application_repo_model_dbmodel_feed_RealmNewsFeedUIRealmProxy realmObjectCopy = newProxyInstance(realm, builder.createNewObject());
            cache.put(newObject, realmObjectCopy);

            // Finally add all fields that reference other Realm Objects, either directly or through a list
            com.application.repo.model.dbmodel.feed.RealmNews realmNewsObj = realmObjectSource.realmGet$realmNews();
            if (realmNewsObj == null) {
                realmObjectCopy.realmSet$realmNews(null);
            } else {
                com.application.repo.model.dbmodel.feed.RealmNews cachedrealmNews = (com.application.repo.model.dbmodel.feed.RealmNews) cache.get(realmNewsObj);
                if (cachedrealmNews != null) {
                    realmObjectCopy.realmSet$realmNews(cachedrealmNews);
                } else {
                    realmObjectCopy.realmSet$realmNews(com_application_repo_model_dbmodel_feed_RealmNewsRealmProxy.copyOrUpdate(realm, (com_application_repo_model_dbmodel_feed_RealmNewsRealmProxy.RealmNewsColumnInfo) realm.getSchema().getColumnInfo(com.application.repo.model.dbmodel.feed.RealmNews.class), realmNewsObj, update, cache, flags));
                }
            }

            // If the source list is null, the copy's list is left untouched. Otherwise the list is
            // cleared and rebuilt in source order. Example: source [A, B, A] copies A and B once
            // each, and the third slot gets A's cached copy.
            RealmList<com.application.repo.model.dbmodel.RealmProfile> profileListList = realmObjectSource.realmGet$profileList();
            if (profileListList != null) {
                RealmList<com.application.repo.model.dbmodel.RealmProfile> profileListRealmList = realmObjectCopy.realmGet$profileList();
                profileListRealmList.clear();
                for (int i = 0; i < profileListList.size(); i++) {
                    com.application.repo.model.dbmodel.RealmProfile profileListItem = profileListList.get(i);
                    com.application.repo.model.dbmodel.RealmProfile cacheprofileList = (com.application.repo.model.dbmodel.RealmProfile) cache.get(profileListItem);
                    if (cacheprofileList != null) {
                        profileListRealmList.add(cacheprofileList);
                    } else {
                        profileListRealmList.add(com_application_repo_model_dbmodel_RealmProfileRealmProxy.copyOrUpdate(realm, (com_application_repo_model_dbmodel_RealmProfileRealmProxy.RealmProfileColumnInfo) realm.getSchema().getColumnInfo(com.application.repo.model.dbmodel.RealmProfile.class), profileListItem, update, cache, flags));
                    }
                }
            }

            // Rebuilds the group list with the same rules: source order is kept, cached copies are
            // reused, and uncached elements go through the RealmGroup proxy's copyOrUpdate.
            RealmList<com.application.repo.model.dbmodel.RealmGroup> groupListList = realmObjectSource.realmGet$groupList();
            if (groupListList != null) {
                RealmList<com.application.repo.model.dbmodel.RealmGroup> groupListRealmList = realmObjectCopy.realmGet$groupList();
                groupListRealmList.clear();
                for (int i = 0; i < groupListList.size(); i++) {
                    com.application.repo.model.dbmodel.RealmGroup groupListItem = groupListList.get(i);
                    com.application.repo.model.dbmodel.RealmGroup cachegroupList = (com.application.repo.model.dbmodel.RealmGroup) cache.get(groupListItem);
                    if (cachegroupList != null) {
                        groupListRealmList.add(cachegroupList);
                    } else {
                        groupListRealmList.add(com_application_repo_model_dbmodel_RealmGroupRealmProxy.copyOrUpdate(realm, (com_application_repo_model_dbmodel_RealmGroupRealmProxy.RealmGroupColumnInfo) realm.getSchema().getColumnInfo(com.application.repo.model.dbmodel.RealmGroup.class), groupListItem, update, cache, flags));
                    }
                }
            }
            return realmObjectCopy;
        }
    }

    public static long insert(Realm realm, com.application.repo.model.dbmodel.feed.RealmNewsFeedUI object, Map<RealmModel,Long> cache) {
        // An object already managed by a Realm with the same path is not inserted again; its
        // existing row index is returned.
        if (object instanceof RealmObjectProxy
                && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null
                && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex();
        }
        Table table = realm.getTable(com.application.repo.model.dbmodel.feed.RealmNewsFeedUI.class);
        long tableNativePtr = table.getNativePtr();
        RealmNewsFeedUIColumnInfo columnInfo = (RealmNewsFeedUIColumnInfo) realm.getSchema().getColumnInfo(com.application.repo.model.dbmodel.feed.RealmNewsFeedUI.class);
        // The row is created and its index cached before any link is followed. A cycle that comes
        // back to this object therefore finds the index and does not insert it twice.
        long rowIndex = OsObject.createRow(table);
        cache.put(object, rowIndex);

        com.application.repo.model.dbmodel.feed.RealmNews realmNewsObj = ((com_application_repo_model_dbmodel_feed_RealmNewsFeedUIRealmProxyInterface) object).realmGet$realmNews();
        // A null link is simply not written here, unlike insertOrUpdate, which clears it
        // explicitly. A target that is not yet cached is inserted first, and its returned row
        // index is the value the link stores.
        if (realmNewsObj != null) {
            Long cacherealmNews = cache.get(realmNewsObj);
            if (cacherealmNews == null) {
                cacherealmNews = com_application_repo_model_dbmodel_feed_RealmNewsRealmProxy.insert(realm, realmNewsObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.realmNewsIndex, rowIndex, cacherealmNews, false);
        }

        com_application_repo_model_dbmodel_feed_RealmNewsFeedUIRealmProxyInterface objProxy = (com_application_repo_model_dbmodel_feed_RealmNewsFeedUIRealmProxyInterface) object;
        RealmList<com.application.repo.model.dbmodel.RealmProfile> profileListList = objProxy.realmGet$profileList();
        if (profileListList != null) {
            // Appends one row index per element in iteration order. Example: [A, B, A] inserts A
            // (say row 5) and B (row 6), and the second A comes from the cache, so the stored list
            // is 5, 6, 5.
            OsList profileListOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.profileListIndex);
            for (com.application.repo.model.dbmodel.RealmProfile profileListItem : profileListList) {
                Long cacheItemIndexprofileList = cache.get(profileListItem);
                if (cacheItemIndexprofileList == null) {
                    cacheItemIndexprofileList = com_application_repo_model_dbmodel_RealmProfileRealmProxy.insert(realm, profileListItem, cache);
                }
                profileListOsList.addRow(cacheItemIndexprofileList);
            }
        }

        RealmList<com.application.repo.model.dbmodel.RealmGroup> groupListList = objProxy.realmGet$groupList();
        if (groupListList != null) {
            // Builds the group list the same way: each element is found in the cache or inserted
            // through the RealmGroup proxy, then appended by row index.
            OsList groupListOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.groupListIndex);
            for (com.application.repo.model.dbmodel.RealmGroup groupListItem : groupListList) {
                Long cacheItemIndexgroupList = cache.get(groupListItem);
                if (cacheItemIndexgroupList == null) {
                    cacheItemIndexgroupList = com_application_repo_model_dbmodel_RealmGroupRealmProxy.insert(realm, groupListItem, cache);
                }
                groupListOsList.addRow(cacheItemIndexgroupList);
            }
        }
        return rowIndex;
    }

    /**
     * Inserts many objects with the table and column info fetched once. An object already in the
     * cache is skipped. One managed by a Realm with the same path records its existing index
     * without creating a row, which lets later links in the batch resolve to that row.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.getTable(com.application.repo.model.dbmodel.feed.RealmNewsFeedUI.class);
        table.getNativePtr();
        RealmNewsFeedUIColumnInfo columnInfo = (RealmNewsFeedUIColumnInfo) realm.getSchema().getColumnInfo(com.application.repo.model.dbmodel.feed.RealmNewsFeedUI.class);
        com.application.repo.model.dbmodel.feed.RealmNewsFeedUI object = null;
        while (objects.hasNext()) {
            object = (com.application.repo.model.dbmodel.feed.RealmNewsFeedUI) objects.next();
            if(cache.containsKey(object)) {
                continue;
            }
            if (object instanceof RealmObjectProxy
                    && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null
                    && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                cache.put(object, ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex());
                continue;
            }
            // From here on, each object follows the same steps as the single-object insert: create
            // the row, cache it, set the link if it is non-null, and append each list element's
            // row index.
            long rowIndex = OsObject.createRow(table);
            cache.put(object, rowIndex);

            com.application.repo.model.dbmodel.feed.RealmNews realmNewsObj = ((com_application_repo_model_dbmodel_feed_RealmNewsFeedUIRealmProxyInterface) object).realmGet$realmNews();
            if (realmNewsObj != null) {
                Long cacherealmNews = cache.get(realmNewsObj);
                if (cacherealmNews == null) {
                    cacherealmNews = com_application_repo_model_dbmodel_feed_RealmNewsRealmProxy.insert(realm, realmNewsObj, cache);
                }
                // Writes through the Table object instead of the static native call, but the
                // arguments are the same: column, this row, the target row index and false.
                table.setLink(columnInfo.realmNewsIndex, rowIndex, cacherealmNews, false);
            }

            com_application_repo_model_dbmodel_feed_RealmNewsFeedUIRealmProxyInterface objProxy = (com_application_repo_model_dbmodel_feed_RealmNewsFeedUIRealmProxyInterface) object;
            RealmList<com.application.repo.model.dbmodel.RealmProfile> profileListList = objProxy.realmGet$profileList();
            if (profileListList != null) {
                OsList profileListOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.profileListIndex);
                // An element seen earlier in this batch, or earlier in the same object's graph,
                // reuses its cached row index rather than being inserted again.
                for (com.application.repo.model.dbmodel.RealmProfile profileListItem : profileListList) {
                    Long cacheItemIndexprofileList = cache.get(profileListItem);
                    if (cacheItemIndexprofileList == null) {
                        cacheItemIndexprofileList = com_application_repo_model_dbmodel_RealmProfileRealmProxy.insert(realm, profileListItem, cache);
                    }
                    profileListOsList.addRow(cacheItemIndexprofileList);
                }
            }

            RealmList<com.application.repo.model.dbmodel.RealmGroup> groupListList = objProxy.realmGet$groupList();
            if (groupListList != null) {
                OsList groupListOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.groupListIndex);
                // Group elements are resolved through the same shared cache, so a RealmGroup
                // referenced by several feed objects in the batch maps to one row.
                for (com.application.repo.model.dbmodel.RealmGroup groupListItem : groupListList) {
                    Long cacheItemIndexgroupList = cache.get(groupListItem);
                    if (cacheItemIndexgroupList == null) {
                        cacheItemIndexgroupList = com_application_repo_model_dbmodel_RealmGroupRealmProxy.insert(realm, groupListItem, cache);
                    }
                    groupListOsList.addRow(cacheItemIndexgroupList);
                }
            }
        }
    }

    /**
     * Unlike insert, this writes every field. A null realmNews clears the link, and each list is
     * reconciled: overwritten in place when the lengths match, otherwise cleared and refilled.
     * Nested objects are written with their own insertOrUpdate.
     */
    public static long insertOrUpdate(Realm realm, com.application.repo.model.dbmodel.feed.RealmNewsFeedUI object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy
                && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null
                && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex();
        }
        Table table = realm.getTable(com.application.repo.model.dbmodel.feed.RealmNewsFeedUI.class);
        long tableNativePtr = table.getNativePtr();
        RealmNewsFeedUIColumnInfo columnInfo = (RealmNewsFeedUIColumnInfo) realm.getSchema().getColumnInfo(com.application.repo.model.dbmodel.feed.RealmNewsFeedUI.class);
        // Caching the new index before recursing ends cycles that lead back to this object.
        long rowIndex = OsObject.createRow(table);
        cache.put(object, rowIndex);

        com.application.repo.model.dbmodel.feed.RealmNews realmNewsObj = ((com_application_repo_model_dbmodel_feed_RealmNewsFeedUIRealmProxyInterface) object).realmGet$realmNews();
        if (realmNewsObj != null) {
            Long cacherealmNews = cache.get(realmNewsObj);
            if (cacherealmNews == null) {
                cacherealmNews = com_application_repo_model_dbmodel_feed_RealmNewsRealmProxy.insertOrUpdate(realm, realmNewsObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.realmNewsIndex, rowIndex, cacherealmNews, false);
        } else {
            // The link is cleared explicitly, so a null source field always ends up as a null
            // link.
            Table.nativeNullifyLink(tableNativePtr, columnInfo.realmNewsIndex, rowIndex);
        }

        OsList profileListOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.profileListIndex);
        RealmList<com.application.repo.model.dbmodel.RealmProfile> profileListList = ((com_application_repo_model_dbmodel_feed_RealmNewsFeedUIRealmProxyInterface) object).realmGet$profileList();
        // Equal lengths take the in-place path. Example: both lists hold 2 items, so slots 0 and 1
        // receive the resolved row indices through setRow.
        if (profileListList != null && profileListList.size() == profileListOsList.size()) {
            // For lists of equal lengths, we need to set each element directly as clearing the receiver list can be wrong if the input and target list are the same.
            int objects = profileListList.size();
            for (int i = 0; i < objects; i++) {
                com.application.repo.model.dbmodel.RealmProfile profileListItem = profileListList.get(i);
                Long cacheItemIndexprofileList = cache.get(profileListItem);
                if (cacheItemIndexprofileList == null) {
                    cacheItemIndexprofileList = com_application_repo_model_dbmodel_RealmProfileRealmProxy.insertOrUpdate(realm, profileListItem, cache);
                }
                profileListOsList.setRow(i, cacheItemIndexprofileList);
            }
        } else {
            // Runs when the lengths differ or the source list is null. After removeAll, a null
            // source leaves the stored list empty.
            profileListOsList.removeAll();
            if (profileListList != null) {
                for (com.application.repo.model.dbmodel.RealmProfile profileListItem : profileListList) {
                    Long cacheItemIndexprofileList = cache.get(profileListItem);
                    if (cacheItemIndexprofileList == null) {
                        cacheItemIndexprofileList = com_application_repo_model_dbmodel_RealmProfileRealmProxy.insertOrUpdate(realm, profileListItem, cache);
                    }
                    profileListOsList.addRow(cacheItemIndexprofileList);
                }
            }
        }

        OsList groupListOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.groupListIndex);
        RealmList<com.application.repo.model.dbmodel.RealmGroup> groupListList = ((com_application_repo_model_dbmodel_feed_RealmNewsFeedUIRealmProxyInterface) object).realmGet$groupList();
        // Reconciles the group list by the same rule: in place when the lengths match, otherwise
        // cleared and refilled in source order.
        if (groupListList != null && groupListList.size() == groupListOsList.size()) {
            // For lists of equal lengths, we need to set each element directly as clearing the receiver list can be wrong if the input and target list are the same.
            int objects = groupListList.size();
            for (int i = 0; i < objects; i++) {
                com.application.repo.model.dbmodel.RealmGroup groupListItem = groupListList.get(i);
                Long cacheItemIndexgroupList = cache.get(groupListItem);
                if (cacheItemIndexgroupList == null) {
                    cacheItemIndexgroupList = com_application_repo_model_dbmodel_RealmGroupRealmProxy.insertOrUpdate(realm, groupListItem, cache);
                }
                groupListOsList.setRow(i, cacheItemIndexgroupList);
            }
        } else {
            // A null groupList leaves the stored list empty. A list of a different length replaces
            // the old contents.
            groupListOsList.removeAll();
            if (groupListList != null) {
                for (com.application.repo.model.dbmodel.RealmGroup groupListItem : groupListList) {
                    Long cacheItemIndexgroupList = cache.get(groupListItem);
                    if (cacheItemIndexgroupList == null) {
                        cacheItemIndexgroupList = com_application_repo_model_dbmodel_RealmGroupRealmProxy.insertOrUpdate(realm, groupListItem, cache);
                    }
                    groupListOsList.addRow(cacheItemIndexgroupList);
                }
            }
        }
        return rowIndex;
    }

    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        // The batch form of insertOrUpdate. Cached objects are skipped, managed same-path objects
        // only record their index, and every other object gets a new row with all three fields
        // written.
        Table table = realm.getTable(com.application.repo.model.dbmodel.feed.RealmNewsFeedUI.class);
        long tableNativePtr = table.getNativePtr();
        RealmNewsFeedUIColumnInfo columnInfo = (RealmNewsFeedUIColumnInfo) realm.getSchema().getColumnInfo(com.application.repo.model.dbmodel.feed.RealmNewsFeedUI.class);
        com.application.repo.model.dbmodel.feed.RealmNewsFeedUI object = null;
        while (objects.hasNext()) {
            object = (com.application.repo.model.dbmodel.feed.RealmNewsFeedUI) objects.next();
            if(cache.containsKey(object)) {
                continue;
            }
            if (object instanceof RealmObjectProxy
                    && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null
                    && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                cache.put(object, ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex());
                continue;
            }
            long rowIndex = OsObject.createRow(table);
            cache.put(object, rowIndex);
            // A non-null link resolves its target through the cache or through RealmNews'
            // insertOrUpdate. A null link is cleared explicitly.
            com.application.repo.model.dbmodel.feed.RealmNews realmNewsObj = ((com_application_repo_model_dbmodel_feed_RealmNewsFeedUIRealmProxyInterface) object).realmGet$realmNews();
            if (realmNewsObj != null) {
                Long cacherealmNews = cache.get(realmNewsObj);
                if (cacherealmNews == null) {
                    cacherealmNews = com_application_repo_model_dbmodel_feed_RealmNewsRealmProxy.insertOrUpdate(realm, realmNewsObj, cache);
                }
                Table.nativeSetLink(tableNativePtr, columnInfo.realmNewsIndex, rowIndex, cacherealmNews, false);
            } else {
                Table.nativeNullifyLink(tableNativePtr, columnInfo.realmNewsIndex, rowIndex);
            }

            long rowIndex1 = rowIndex;
            // Opens the profile list on the row that was just created. The same in-place or
            // clear-and-refill rule as the single-object form follows.
            OsList profileListOsList = new OsList(table.getUncheckedRow(rowIndex1), columnInfo.profileListIndex);
            RealmList<com.application.repo.model.dbmodel.RealmProfile> profileListList = ((com_application_repo_model_dbmodel_feed_RealmNewsFeedUIRealmProxyInterface) object).realmGet$profileList();
            if (profileListList != null && profileListList.size() == profileListOsList.size()) {
                // For lists of equal lengths, we need to set each element directly as clearing the receiver list can be wrong if the input and target list are the same.
                int objects1 = profileListList.size();
                for (int i = 0; i < objects1; i++) {
                    com.application.repo.model.dbmodel.RealmProfile profileListItem = profileListList.get(i);
                    Long cacheItemIndexprofileList = cache.get(profileListItem);
                    if (cacheItemIndexprofileList == null) {
                        cacheItemIndexprofileList = com_application_repo_model_dbmodel_RealmProfileRealmProxy.insertOrUpdate(realm, profileListItem, cache);
                    }
                    profileListOsList.setRow(i, cacheItemIndexprofileList);
                }
            } else {
                profileListOsList.removeAll();
                if (profileListList != null) {
                    for (com.application.repo.model.dbmodel.RealmProfile profileListItem : profileListList) {
                        Long cacheItemIndexprofileList = cache.get(profileListItem);
                        if (cacheItemIndexprofileList == null) {
                            cacheItemIndexprofileList = com_application_repo_model_dbmodel_RealmProfileRealmProxy.insertOrUpdate(realm, profileListItem, cache);
                        }
                        profileListOsList.addRow(cacheItemIndexprofileList);
                    }
                }
            }

            // Group elements resolve through the shared cache first, so an element written earlier
            // in this batch is not written again.
            OsList groupListOsList = new OsList(table.getUncheckedRow(rowIndex1), columnInfo.groupListIndex);
            RealmList<com.application.repo.model.dbmodel.RealmGroup> groupListList = ((com_application_repo_model_dbmodel_feed_RealmNewsFeedUIRealmProxyInterface) object).realmGet$groupList();
            if (groupListList != null && groupListList.size() == groupListOsList.size()) {
                // For lists of equal lengths, we need to set each element directly as clearing the receiver list can be wrong if the input and target list are the same.
                int objects2 = groupListList.size();
                for (int i = 0; i < objects2; i++) {
                    com.application.repo.model.dbmodel.RealmGroup groupListItem = groupListList.get(i);
                    Long cacheItemIndexgroupList = cache.get(groupListItem);
                    if (cacheItemIndexgroupList == null) {
                        cacheItemIndexgroupList = com_application_repo_model_dbmodel_RealmGroupRealmProxy.insertOrUpdate(realm, groupListItem, cache);
                    }
                    groupListOsList.setRow(i, cacheItemIndexgroupList);
                }
            } else {
                groupListOsList.removeAll();
                if (groupListList != null) {
                    for (com.application.repo.model.dbmodel.RealmGroup groupListItem : groupListList) {
                        Long cacheItemIndexgroupList = cache.get(groupListItem);
                        if (cacheItemIndexgroupList == null) {
                            cacheItemIndexgroupList = com_application_repo_model_dbmodel_RealmGroupRealmProxy.insertOrUpdate(realm, groupListItem, cache);
                        }
                        groupListOsList.addRow(cacheItemIndexgroupList);
                    }
                }
            }
        }
    }

    public static com.application.repo.model.dbmodel.feed.RealmNewsFeedUI createDetachedCopy(com.application.repo.model.dbmodel.feed.RealmNewsFeedUI realmObject, int currentDepth, int maxDepth, Map<RealmModel, CacheData<RealmModel>> cache) {
        // Returns null past maxDepth or for a null input. The cache stores each standalone copy
        // with the shallowest depth it was reached at. A copy reached again at the same or greater
        // depth is returned as is. One now reached higher up is refilled, so children that were
        // cut off before are added.
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        // Check if object is already cached
        CacheData<RealmModel> cachedObject = cache.get(realmObject);
        com.application.repo.model.dbmodel.feed.RealmNewsFeedUI standaloneObject;
        if (cachedObject == null) {
            standaloneObject = new com.application.repo.model.dbmodel.feed.RealmNewsFeedUI();
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, standaloneObject));
        } else {
            // Reuse cached object or recreate it because it was encountered at a lower depth.
            if (currentDepth >= cachedObject.minDepth) {
                return (com.application.repo.model.dbmodel.feed.RealmNewsFeedUI)cachedObject.object;
            }
            standaloneObject = (com.application.repo.model.dbmodel.feed.RealmNewsFeedUI)cachedObject.object;
            cachedObject.minDepth = currentDepth;
        }
        com_application_repo_model_dbmodel_feed_RealmNewsFeedUIRealmProxyInterface standaloneObjectProxy = (com_application_repo_model_dbmodel_feed_RealmNewsFeedUIRealmProxyInterface) standaloneObject;
        com_application_repo_model_dbmodel_feed_RealmNewsFeedUIRealmProxyInterface realmObjectSource = (com_application_repo_model_dbmodel_feed_RealmNewsFeedUIRealmProxyInterface) realmObject;

        // Deep copy of realmNews
        standaloneObjectProxy.realmSet$realmNews(com_application_repo_model_dbmodel_feed_RealmNewsRealmProxy.createDetachedCopy(realmObjectSource.realmGet$realmNews(), currentDepth + 1, maxDepth, cache));

        // Deep copy of profileList
        if (currentDepth == maxDepth) {
            standaloneObjectProxy.realmSet$profileList(null);
        } else {
            RealmList<com.application.repo.model.dbmodel.RealmProfile> manageduProfileListList = realmObjectSource.realmGet$profileList();
            // The standalone list is installed before it is filled. Each element is copied one
            // level deeper, using the shared cache.
            RealmList<com.application.repo.model.dbmodel.RealmProfile> standaloneProfileListList = new RealmList<com.application.repo.model.dbmodel.RealmProfile>();
            standaloneObjectProxy.realmSet$profileList(standaloneProfileListList);
            int nextDepth = currentDepth + 1;
            int size = manageduProfileListList.size();
            for (int i = 0; i < size; i++) {
                com.application.repo.model.dbmodel.RealmProfile item = com_application_repo_model_dbmodel_RealmProfileRealmProxy.createDetachedCopy(manageduProfileListList.get(i), nextDepth, maxDepth, cache);
                standaloneProfileListList.add(item);
            }
        }

        // Deep copy of groupList
        if (currentDepth == maxDepth) {
            standaloneObjectProxy.realmSet$groupList(null);
        } else {
            RealmList<com.application.repo.model.dbmodel.RealmGroup> manageduGroupListList = realmObjectSource.realmGet$groupList();
            RealmList<com.application.repo.model.dbmodel.RealmGroup> standaloneGroupListList = new RealmList<com.application.repo.model.dbmodel.RealmGroup>();
            standaloneObjectProxy.realmSet$groupList(standaloneGroupListList);
            int nextDepth = currentDepth + 1;
            int size = manageduGroupListList.size();
            for (int i = 0; i < size; i++) {
                com.application.repo.model.dbmodel.RealmGroup item = com_application_repo_model_dbmodel_RealmGroupRealmProxy.createDetachedCopy(manageduGroupListList.get(i), nextDepth, maxDepth, cache);
                standaloneGroupListList.add(item);
            }
        }

        return standaloneObject;
    }

    @Override
    public String toString() {
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("RealmNewsFeedUI = proxy[");
        stringBuilder.append("{realmNews:");
        stringBuilder.append(realmGet$realmNews() != null ? "RealmNews" : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{profileList:");
        stringBuilder.append("RealmList<RealmProfile>[").append(realmGet$profileList().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{groupList:");
        stringBuilder.append("RealmList<RealmGroup>[").append(realmGet$groupList().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    @Override
    public ProxyState<?> realmGet$proxyState() {
        return proxyState;
    }

    @Override
    public int hashCode() {
        String realmName = proxyState.getRealm$realm().getPath();
        String tableName = proxyState.getRow$realm().getTable().getName();
        long rowIndex = proxyState.getRow$realm().getIndex();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        com_application_repo_model_dbmodel_feed_RealmNewsFeedUIRealmProxy aRealmNewsFeedUI = (com_application_repo_model_dbmodel_feed_RealmNewsFeedUIRealmProxy)o;

        String path = proxyState.getRealm$realm().getPath();
        String otherPath = aRealmNewsFeedUI.proxyState.getRealm$realm().getPath();
        // Null-tolerant comparison: two null paths match, while a null path and a non-null path do
        // not.
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = proxyState.getRow$realm().getTable().getName();
        String otherTableName = aRealmNewsFeedUI.proxyState.getRow$realm().getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        if (proxyState.getRow$realm().getIndex() != aRealmNewsFeedUI.proxyState.getRow$realm().getIndex()) return false;

        return true;
    }
}
