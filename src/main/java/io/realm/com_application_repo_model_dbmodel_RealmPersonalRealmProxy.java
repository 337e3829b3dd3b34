/*
 * Backs RealmPersonal objects with one row of a Realm table. Instance getters and setters read and
 * write the row's seven columns through a ProxyState, which realm$injectObjectContext fills from
 * the thread's object context; a nested ColumnInfo class holds the column keys, looked up by name
 * from the schema. Static methods build the expected schema, create objects from a JSONObject or a
 * streaming JsonReader, copy unmanaged objects into a Realm, write objects straight to native
 * rows, and make unmanaged detached copies down to a chosen depth. The langs column holds links to
 * RealmLang rows, so each of these paths hands list items to the matching RealmLang proxy method.
 * They also pass it the same identity cache, so an object reached twice is copied or written only
 * once. equals and hashCode compare by Realm path, table name and row key, not by field values.
 */
package io.realm;

import android.util.JsonReader;
import android.util.JsonToken;

import com.application.repo.model.dbmodel.RealmLang;
import com.application.repo.model.dbmodel.RealmPersonal;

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

/**
 * Subclasses the model type so callers can hold it as a RealmPersonal while every
 * realmGet$/realmSet$ accessor goes to the database row instead of Java fields. An instance is
 * usable only after columnInfo and proxyState have been set by realm$injectObjectContext; before
 * that, any accessor throws NullPointerException.
 */
@SuppressWarnings("all")
public class com_application_repo_model_dbmodel_RealmPersonalRealmProxy extends RealmPersonal
    implements RealmObjectProxy, com_application_repo_model_dbmodel_RealmPersonalRealmProxyInterface {

    /**
     * Caches the column key of each persisted property, so accessors index the row directly
     * instead of searching by name on every read or write. A single instance is built per schema
     * and shared by every proxy of this type, through the thread's object context.
     */
    static final class RealmPersonalColumnInfo extends ColumnInfo {
        long politicalIndex;
        long langsIndex;
        long religionIndex;
        long people_mainIndex;
        long life_mainIndex;
        long smokingIndex;
        long alcoholIndex;
        long maxColumnIndexValue;

        RealmPersonalColumnInfo(OsSchemaInfo schemaInfo) {
            // The 7 passed to the superclass is the number of properties registered below; it must
            // change whenever a column is added or removed.
            super(7);
            // Looks the table up by the internal name "RealmPersonal", the same string used by
            // createExpectedObjectSchemaInfo, getSimpleClassName and ClassNameHelper, so all four
            // must stay in step.
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("RealmPersonal");
            this.politicalIndex = addColumnDetails("political", "political", objectSchemaInfo);
            this.langsIndex = addColumnDetails("langs", "langs", objectSchemaInfo);
            this.religionIndex = addColumnDetails("religion", "religion", objectSchemaInfo);
            this.people_mainIndex = addColumnDetails("people_main", "people_main", objectSchemaInfo);
            this.life_mainIndex = addColumnDetails("life_main", "life_main", objectSchemaInfo);
            this.smokingIndex = addColumnDetails("smoking", "smoking", objectSchemaInfo);
            this.alcoholIndex = addColumnDetails("alcohol", "alcohol", objectSchemaInfo);
            // Kept so OsObjectBuilder in copy can size its column buffer to cover the highest key
            // in this table.
            this.maxColumnIndexValue = objectSchemaInfo.getMaxColumnIndex();
        }

        /**
         * Copy constructor: the superclass takes the mutability flag and copy(src, this) then
         * fills this type's own key fields, which the superclass cannot see.
         */
        RealmPersonalColumnInfo(ColumnInfo src, boolean mutable) {
            super(src, mutable);
            copy(src, this);
        }

        @Override
        protected final ColumnInfo copy(boolean mutable) {
            // Produces a new instance carrying the same keys, with the requested mutability.
            return new RealmPersonalColumnInfo(this, mutable);
        }

        @Override
        protected final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
            final RealmPersonalColumnInfo src = (RealmPersonalColumnInfo) rawSrc;
            final RealmPersonalColumnInfo dst = (RealmPersonalColumnInfo) rawDst;
            dst.politicalIndex = src.politicalIndex;
            dst.langsIndex = src.langsIndex;
            dst.religionIndex = src.religionIndex;
            dst.people_mainIndex = src.people_mainIndex;
            dst.life_mainIndex = src.life_mainIndex;
            dst.smokingIndex = src.smokingIndex;
            dst.alcoholIndex = src.alcoholIndex;
            dst.maxColumnIndexValue = src.maxColumnIndexValue;
        }
    }

    /**
     * Shared column keys for this proxy, set only by realm$injectObjectContext.
     */
    private RealmPersonalColumnInfo columnInfo;
    /**
     * Holds the Realm, the row, the accept-default-value flag and the excluded field names; null
     * until the object context is injected.
     */
    private ProxyState<RealmPersonal> proxyState;
    /**
     * Lazily built wrapper around the native link list. It is created on the first realmGet$langs
     * and then reused, so every later call returns the same RealmList instance.
     */
    private RealmList<RealmLang> langsRealmList;
    /**
     * Built once when the class is initialised and handed out by getExpectedObjectSchemaInfo.
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

    /**
     * proxyState has no field initializer, so it is non-null here only if
     * realm$injectObjectContext already ran while the superclass constructor executed.
     * newProxyInstance sets the thread's object context just before this constructor for that call
     * to read. Marking construction finished makes the setters switch from their construction
     * branch to normal writes.
     */
    com_application_repo_model_dbmodel_RealmPersonalRealmProxy() {
        proxyState.setConstructionFinished();
    }

    /**
     * Copies the current thread's object context into this proxy.
     */
    @Override
    public void realm$injectObjectContext() {
        // Returns early once proxyState is set, so a second call cannot rebind the proxy to
        // another row.
        if (this.proxyState != null) {
            return;
        }

        // The context is thread-local and is set by the caller just before construction (see
        // newProxyInstance), which is why injection has to happen inside the constructor chain and
        // not later.
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        this.columnInfo = (RealmPersonalColumnInfo) context.getColumnInfo();
        this.proxyState = new ProxyState<RealmPersonal>(this);
        proxyState.setRealm$realm(context.getRealm());
        proxyState.setRow$realm(context.getRow());
        // While construction is still in progress, this flag decides whether the setters write at
        // all. newProxyInstance passes false so that wrapping an existing row never overwrites its
        // stored values.
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    /**
     * Checks that the Realm is still usable, then reads the column as a long and narrows it to
     * int; a stored value outside the int range would wrap.
     */
    @SuppressWarnings("cast")
    public int realmGet$political() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.politicalIndex);
    }

    /**
     * During construction the write is dropped unless default values are accepted. If they are, it
     * goes through the table with the row key and a final flag of true instead of through the row
     * accessor. After construction, every write first validates the Realm.
     */
    public void realmSet$political(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.politicalIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.politicalIndex, value);
    }

    /**
     * The first call wraps the row's native link list in a RealmList bound to this Realm and keeps
     * it in langsRealmList. Later calls return that same object, so changes made through it and
     * through realmSet$langs land on the same native list.
     */
    public RealmList<RealmLang> realmGet$langs() {
        proxyState.getRealm$realm().checkIfValid();
        // use the cached value if available
        if (langsRealmList != null) {
            return langsRealmList;
        } else {
            OsList osList = proxyState.getRow$realm().getModelList(columnInfo.langsIndex);
            langsRealmList = new RealmList<RealmLang>(RealmLang.class, osList, proxyState.getRealm$realm());
            return langsRealmList;
        }
    }

    /**
     * Replaces the link list's contents with value. During construction it may first turn an
     * unmanaged list into a new list whose unmanaged items are copied into the Realm with
     * copyToRealm; null items and items already managed are kept as they are. The cast to Realm
     * means this branch needs a typed Realm instance.
     */
    public void realmSet$langs(RealmList<RealmLang> value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            // A field named in the exclude list is left alone during construction;
            // createOrUpdateUsingJsonObject excludes langs whenever its JSON has that key, so the
            // JSON value is applied afterwards instead.
            if (proxyState.getExcludeFields$realm().contains("langs")) {
                return;
            }
            if (value != null && !value.isManaged()) {
                final Realm realm = (Realm) proxyState.getRealm$realm();
                RealmList<RealmLang> original = value;
                value = new RealmList<RealmLang>();
                for (RealmLang item : original) {
                    if (item == null || RealmObject.isManaged(item)) {
                        value.add(item);
                    } else {
                        value.add(realm.copyToRealm(item));
                    }
                }
            }
        }

        proxyState.getRealm$realm().checkIfValid();
        OsList osList = proxyState.getRow$realm().getModelList(columnInfo.langsIndex);
        // When the sizes match, each slot is overwritten in place with setRow. Otherwise the list
        // is emptied and rebuilt with addRow. For example, a stored list of 3 and a new list of 3
        // gives three setRow calls, while a new list of 2 gives removeAll and then two addRow
        // calls. A null value leaves the list empty.
        if (value != null && value.size() == osList.size()) {
            int objectCount = value.size();
            for (int i = 0; i < objectCount; i++) {
                RealmModel linkedObject = value.get(i);
                proxyState.checkValidObject(linkedObject);
                // Each item has to be a managed proxy, because its row key is read through
                // realmGet$proxyState; an unmanaged item would fail the cast.
                osList.setRow(i, ((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getIndex());
            }
        } else {
            osList.removeAll();
            if (value == null) {
                return;
            }
            int objectCount = value.size();
            for (int i = 0; i < objectCount; i++) {
                RealmModel linkedObject = value.get(i);
                proxyState.checkValidObject(linkedObject);
                osList.addRow(((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getIndex());
            }
        }
    }

    /**
     * The religion column is nullable, so this can return null.
     */
    public String realmGet$religion() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.religionIndex);
    }

    /**
     * Null is written with setNull rather than setString; the same split appears in both the
     * construction branch and the normal branch.
     */
    public void realmSet$religion(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.religionIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.religionIndex, row.getIndex(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.religionIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.religionIndex, value);
        }
    }

    /**
     * Same read path as political: validate the Realm, then read the long and narrow it to int.
     */
    @SuppressWarnings("cast")
    public int realmGet$people_main() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.people_mainIndex);
    }

    /**
     * Follows the same construction and normal-write rules as realmSet$political, for the
     * people_main column.
     */
    public void realmSet$people_main(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.people_mainIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.people_mainIndex, value);
    }

    /**
     * Narrows the stored long to int, exactly as the other integer getters do.
     */
    @SuppressWarnings("cast")
    public int realmGet$life_main() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.life_mainIndex);
    }

    /**
     * Writes life_main with the same construction guard as the other integer setters.
     */
    public void realmSet$life_main(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.life_mainIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.life_mainIndex, value);
    }

    /**
     * Validates the Realm before every read, so calling this on a closed or wrong-thread Realm
     * fails here instead of returning stale data.
     */
    @SuppressWarnings("cast")
    public int realmGet$smoking() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.smokingIndex);
    }

    /**
     * Writes smoking; during construction the write happens only when default values are accepted.
     */
    public void realmSet$smoking(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.smokingIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.smokingIndex, value);
    }

    /**
     * Reads alcohol as a long and narrows it to int.
     */
    @SuppressWarnings("cast")
    public int realmGet$alcohol() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.alcoholIndex);
    }

    /**
     * Writes alcohol under the same two-branch rule as every other scalar setter in this class.
     */
    public void realmSet$alcohol(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.alcoholIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.alcoholIndex, value);
    }

    /**
     * Describes the schema this proxy expects: 7 persisted properties and 0 computed ones, in the
     * same order as the ColumnInfo keys. The last flag is true for the five integer columns and
     * false for religion, which matches the JSON readers: they reject null for the integers and
     * accept it for religion. langs is registered as a LIST link to the RealmLang class.
     */
    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("RealmPersonal", 7, 0);
        builder.addPersistedProperty("political", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedLinkProperty("langs", RealmFieldType.LIST, "RealmLang");
        builder.addPersistedProperty("religion", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("people_main", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("life_main", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("smoking", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("alcohol", RealmFieldType.INTEGER, false, false, true);
        return builder.build();
    }

    /**
     * Returns the instance built once at class initialisation rather than building a new one per
     * call.
     */
    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    /**
     * Resolves column keys against a live schema; the returned object is what the copy and insert
     * methods cast back from getColumnInfo.
     */
    public static RealmPersonalColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new RealmPersonalColumnInfo(schemaInfo);
    }

    public static String getSimpleClassName() {
        return "RealmPersonal";
    }

    /**
     * Exposes the internal table name as a compile-time constant that matches getSimpleClassName.
     */
    public static final class ClassNameHelper {
        public static final String INTERNAL_CLASS_NAME = "RealmPersonal";
    }

    /**
     * Creates a new managed object and then applies only the keys present in json; absent keys
     * keep whatever the creation step stored. An explicit null for any of the five integer fields
     * throws IllegalArgumentException after the object has already been created. The update flag
     * is only passed on to the RealmLang items.
     */
    @SuppressWarnings("cast")
    public static RealmPersonal createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
        throws JSONException {
        // When the JSON carries langs, the field is excluded from default values at creation, so
        // the list is filled once, from the array, below.
        final List<String> excludeFields = new ArrayList<String>(1);
        if (json.has("langs")) {
            excludeFields.add("langs");
        }
        RealmPersonal obj = realm.createObjectInternal(RealmPersonal.class, true, excludeFields);

        final com_application_repo_model_dbmodel_RealmPersonalRealmProxyInterface objProxy = (com_application_repo_model_dbmodel_RealmPersonalRealmProxyInterface) obj;
        if (json.has("political")) {
            if (json.isNull("political")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'political' to null.");
            } else {
                objProxy.realmSet$political((int) json.getInt("political"));
            }
        }
        if (json.has("langs")) {
            if (json.isNull("langs")) {
                objProxy.realmSet$langs(null);
            } else {
                // The list is cleared before the array items are appended, so the stored order and
                // length match the JSON array exactly; for example, an array of 2 objects leaves
                // exactly 2 links.
                objProxy.realmGet$langs().clear();
                JSONArray array = json.getJSONArray("langs");
                for (int i = 0; i < array.length(); i++) {
                    // Each array element is turned into a RealmLang by that class's own JSON
                    // method, using the same Realm and update flag.
                    RealmLang item = com_application_repo_model_dbmodel_RealmLangRealmProxy.createOrUpdateUsingJsonObject(realm, array.getJSONObject(i), update);
                    objProxy.realmGet$langs().add(item);
                }
            }
        }
        if (json.has("religion")) {
            if (json.isNull("religion")) {
                objProxy.realmSet$religion(null);
            } else {
                objProxy.realmSet$religion(json.getString("religion"));
            }
        }
        if (json.has("people_main")) {
            if (json.isNull("people_main")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'people_main' to null.");
            } else {
                objProxy.realmSet$people_main((int) json.getInt("people_main"));
            }
        }
        if (json.has("life_main")) {
            if (json.isNull("life_main")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'life_main' to null.");
            } else {
                objProxy.realmSet$life_main((int) json.getInt("life_main"));
            }
        }
        if (json.has("smoking")) {
            if (json.isNull("smoking")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'smoking' to null.");
            } else {
                objProxy.realmSet$smoking((int) json.getInt("smoking"));
            }
        }
        if (json.has("alcohol")) {
            if (json.isNull("alcohol")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'alcohol' to null.");
            } else {
                objProxy.realmSet$alcohol((int) json.getInt("alcohol"));
            }
        }
        return obj;
    }

    /**
     * Fills a plain unmanaged RealmPersonal from the stream and copies it into the Realm only
     * after the closing brace has been read. Until then nothing is written, so a parse error or
     * rejected null leaves no RealmPersonal row behind. Unknown keys are skipped, and a key that
     * appears twice takes its last value.
     */
    @SuppressWarnings("cast")
    public static RealmPersonal createUsingJsonStream(Realm realm, JsonReader reader)
        throws IOException {
        RealmPersonal obj = new RealmPersonal();
        final com_application_repo_model_dbmodel_RealmPersonalRealmProxyInterface objProxy = (com_application_repo_model_dbmodel_RealmPersonalRealmProxyInterface) obj;
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("political")) {
                if (reader.peek() == JsonToken.NULL) {
                    // The null token is consumed before throwing, which keeps the reader
                    // positioned after the value for any caller that catches the exception.
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'political' to null.");
                } else {
                    objProxy.realmSet$political((int) reader.nextInt());
                }
            } else if (name.equals("langs")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$langs(null);
                } else {
                    // A fresh unmanaged list is attached first, and each array element parsed by
                    // the RealmLang stream method is then appended to it through the getter.
                    objProxy.realmSet$langs(new RealmList<RealmLang>());
                    reader.beginArray();
                    while (reader.hasNext()) {
                        RealmLang item = com_application_repo_model_dbmodel_RealmLangRealmProxy.createUsingJsonStream(realm, reader);
                        objProxy.realmGet$langs().add(item);
                    }
                    reader.endArray();
                }
            } else if (name.equals("religion")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$religion((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$religion(null);
                }
            } else if (name.equals("people_main")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'people_main' to null.");
                } else {
                    objProxy.realmSet$people_main((int) reader.nextInt());
                }
            } else if (name.equals("life_main")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'life_main' to null.");
                } else {
                    objProxy.realmSet$life_main((int) reader.nextInt());
                }
            } else if (name.equals("smoking")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'smoking' to null.");
                } else {
                    objProxy.realmSet$smoking((int) reader.nextInt());
                }
            } else if (name.equals("alcohol")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'alcohol' to null.");
                } else {
                    objProxy.realmSet$alcohol((int) reader.nextInt());
                }
            } else {
                reader.skipValue();
            }
        }
        reader.endObject();
        // copyToRealm turns the unmanaged object, together with its langs items, into managed rows
        // and returns the managed proxy.
        return realm.copyToRealm(obj);
    }

    /**
     * Wraps an existing row in a new proxy. The thread's object context is loaded with the Realm,
     * the row, this table's column info, no default values and no excluded fields, and is read by
     * realm$injectObjectContext during construction.
     */
    private static com_application_repo_model_dbmodel_RealmPersonalRealmProxy newProxyInstance(BaseRealm realm, Row row) {
        // Default values are not accepted when wrapping an existing row
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        objectContext.set(realm, row, realm.getSchema().getColumnInfo(RealmPersonal.class), false, Collections.<String> emptyList());
        com_application_repo_model_dbmodel_RealmPersonalRealmProxy obj = new com_application_repo_model_dbmodel_RealmPersonalRealmProxy();
        // Clearing the context right after construction keeps a later proxy on this thread from
        // picking up this row.
        objectContext.clear();
        return obj;
    }

    /**
     * Returns object unchanged if it is already managed by a Realm with the same path. It throws
     * if that Realm belongs to another thread. Otherwise it returns the copy already recorded in
     * cache for this object, or makes a new one with copy.
     */
    public static RealmPersonal copyOrUpdate(Realm realm, RealmPersonalColumnInfo columnInfo, RealmPersonal object, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        if (object instanceof RealmObjectProxy) {
            final RealmObjectProxy objectProxy = (RealmObjectProxy) object;
            final ProxyState realmObjectProxyState = objectProxy.realmGet$proxyState();
            if (realmObjectProxyState.getRealm$realm() != null) {
                final BaseRealm otherRealm = realmObjectProxyState.getRealm$realm();
                if (otherRealm.threadId != realm.threadId) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                }
                if (otherRealm.getPath().equals(realm.getPath())) {
                    return object;
                }
            }
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // The cache maps source objects to their managed copies for one whole copy operation, so
        // an object reachable along two paths is copied only once.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (RealmPersonal) cachedRealmObject;
        } else {
            return copy(realm, columnInfo, object, update, cache, flags);
        }
    }

    /**
     * Copies an unmanaged object into a new row and returns its proxy. The scalar fields go into
     * an OsObjectBuilder first, and the row is created in one step. Link lists are filled only
     * after the new proxy is in the cache.
     */
    public static RealmPersonal copy(Realm realm, RealmPersonalColumnInfo columnInfo, RealmPersonal newObject, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (RealmPersonal) cachedRealmObject;
        }

        final com_application_repo_model_dbmodel_RealmPersonalRealmProxyInterface realmObjectSource = (com_application_repo_model_dbmodel_RealmPersonalRealmProxyInterface) newObject;
        Table table = realm.getTable(RealmPersonal.class);
        // maxColumnIndexValue sizes the builder; flags are passed through unchanged to control how
        // the object is created.
        OsObjectBuilder builder = new OsObjectBuilder(table, columnInfo.maxColumnIndexValue, flags);

        // Add all non-"object reference" fields
        builder.addInteger(columnInfo.politicalIndex, realmObjectSource.realmGet$political());
        builder.addString(columnInfo.religionIndex, realmObjectSource.realmGet$religion());
        builder.addInteger(columnInfo.people_mainIndex, realmObjectSource.realmGet$people_main());
        builder.addInteger(columnInfo.life_mainIndex, realmObjectSource.realmGet$life_main());
        builder.addInteger(columnInfo.smokingIndex, realmObjectSource.realmGet$smoking());
        builder.addInteger(columnInfo.alcoholIndex, realmObjectSource.realmGet$alcohol());

        // Create the underlying object and cache it before setting any object/objectlist references
        // This will allow us to break any circular dependencies by using the object cache.
        Row row = builder.createNewObject();
        com_application_repo_model_dbmodel_RealmPersonalRealmProxy realmObjectCopy = newProxyInstance(realm, row);
        // Registering the copy before walking langs means that a RealmLang which links back to
        // this object finds it in the cache instead of copying it again.
        cache.put(newObject, realmObjectCopy);

        // Finally add all fields that reference other Realm Objects, either by updating existing
        // ones or creating new ones.
        RealmList<RealmLang> langsList = realmObjectSource.realmGet$langs();
        // The copy's list is cleared and then refilled in source order. For example, two source
        // items A and B, where A was already copied earlier in this operation, give the cached
        // copy of A followed by a new copy of B.
        if (langsList != null) {
            RealmList<RealmLang> langsRealmList = realmObjectCopy.realmGet$langs();
            langsRealmList.clear();
            for (int i = 0; i < langsList.size(); i++) {
                RealmLang langsItem = langsList.get(i);
                RealmLang cachelangs = (RealmLang) cache.get(langsItem);
                if (cachelangs != null) {
                    langsRealmList.add(cachelangs);
                } else {
                    langsRealmList.add(com_application_repo_model_dbmodel_RealmLangRealmProxy.copyOrUpdate(realm, (com_application_repo_model_dbmodel_RealmLangRealmProxy.RealmLangColumnInfo) realm.getSchema().getColumnInfo(RealmLang.class), langsItem, update, cache, flags));
                }
            }
        }

        return realmObjectCopy;
    }

    /**
     * Writes one object straight to native table columns without building a proxy and returns its
     * row key. An object already managed by a Realm at the same path is not written again; its
     * existing row key is returned instead.
     */
    public static long insert(Realm realm, RealmPersonal object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy
                && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null
                && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getIndex();
        }
        Table table = realm.getTable(RealmPersonal.class);
        long tableNativePtr = table.getNativePtr();
        RealmPersonalColumnInfo columnInfo = (RealmPersonalColumnInfo) realm.getSchema().getColumnInfo(RealmPersonal.class);
        long objKey = OsObject.createRow(table);
        // The key is cached before langs is walked, so any RealmLang that leads back to this
        // object resolves to this row instead of inserting it a second time.
        cache.put(object, objKey);
        Table.nativeSetLong(tableNativePtr, columnInfo.politicalIndex, objKey, ((com_application_repo_model_dbmodel_RealmPersonalRealmProxyInterface) object).realmGet$political(), false);

        com_application_repo_model_dbmodel_RealmPersonalRealmProxyInterface realmObjectSource = (com_application_repo_model_dbmodel_RealmPersonalRealmProxyInterface) object;
        RealmList<RealmLang> langsList = realmObjectSource.realmGet$langs();
        if (langsList != null) {
            // Each item is looked up in the cache first and is otherwise inserted through
            // RealmLang's insert, which returns the key that is appended to the list.
            OsList langsOsList = new OsList(table.getUncheckedRow(objKey), columnInfo.langsIndex);
            for (RealmLang langsItem : langsList) {
                Long cacheItemIndexlangs = cache.get(langsItem);
                if (cacheItemIndexlangs == null) {
                    cacheItemIndexlangs = com_application_repo_model_dbmodel_RealmLangRealmProxy.insert(realm, langsItem, cache);
                }
                langsOsList.addRow(cacheItemIndexlangs);
            }
        }

        String realmGet$religion = ((com_application_repo_model_dbmodel_RealmPersonalRealmProxyInterface) object).realmGet$religion();
        // religion is written only when non-null; with null, the column of the new row is not
        // written at all.
        if (realmGet$religion != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.religionIndex, objKey, realmGet$religion, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.people_mainIndex, objKey, ((com_application_repo_model_dbmodel_RealmPersonalRealmProxyInterface) object).realmGet$people_main(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.life_mainIndex, objKey, ((com_application_repo_model_dbmodel_RealmPersonalRealmProxyInterface) object).realmGet$life_main(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.smokingIndex, objKey, ((com_application_repo_model_dbmodel_RealmPersonalRealmProxyInterface) object).realmGet$smoking(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.alcoholIndex, objKey, ((com_application_repo_model_dbmodel_RealmPersonalRealmProxyInterface) object).realmGet$alcohol(), false);
        return objKey;
    }

    /**
     * Bulk form of insert for a stream of objects that share one cache. Objects already in the
     * cache are skipped. Objects managed by a Realm at the same path are only recorded with their
     * existing key and are not written.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.getTable(RealmPersonal.class);
        long tableNativePtr = table.getNativePtr();
        RealmPersonalColumnInfo columnInfo = (RealmPersonalColumnInfo) realm.getSchema().getColumnInfo(RealmPersonal.class);
        RealmPersonal object = null;
        while (objects.hasNext()) {
            object = (RealmPersonal) objects.next();
            // The containsKey check stops the same instance, listed twice in the iterator, from
            // getting two rows.
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy
                        && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null
                        && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    cache.put(object, ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getIndex());
                    continue;
                }
                long objKey = OsObject.createRow(table);
                cache.put(object, objKey);
                Table.nativeSetLong(tableNativePtr, columnInfo.politicalIndex, objKey, ((com_application_repo_model_dbmodel_RealmPersonalRealmProxyInterface) object).realmGet$political(), false);

                com_application_repo_model_dbmodel_RealmPersonalRealmProxyInterface realmObjectSource = (com_application_repo_model_dbmodel_RealmPersonalRealmProxyInterface) object;
                RealmList<RealmLang> langsList = realmObjectSource.realmGet$langs();
                if (langsList != null) {
                    // Link items follow the same rule as in single insert: reuse a cached key,
                    // otherwise insert the RealmLang and use the key it returns.
                    OsList langsOsList = new OsList(table.getUncheckedRow(objKey), columnInfo.langsIndex);
                    for (RealmLang langsItem : langsList) {
                        Long cacheItemIndexlangs = cache.get(langsItem);
                        if (cacheItemIndexlangs == null) {
                            cacheItemIndexlangs = com_application_repo_model_dbmodel_RealmLangRealmProxy.insert(realm, langsItem, cache);
                        }
                        langsOsList.addRow(cacheItemIndexlangs);
                    }
                }

                // Null religion is skipped here as in single insert, so the column is written only
                // for non-null values.
                String realmGet$religion = ((com_application_repo_model_dbmodel_RealmPersonalRealmProxyInterface) object).realmGet$religion();
                if (realmGet$religion != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.religionIndex, objKey, realmGet$religion, false);
                }
                Table.nativeSetLong(tableNativePtr, columnInfo.people_mainIndex, objKey, ((com_application_repo_model_dbmodel_RealmPersonalRealmProxyInterface) object).realmGet$people_main(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.life_mainIndex, objKey, ((com_application_repo_model_dbmodel_RealmPersonalRealmProxyInterface) object).realmGet$life_main(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.smokingIndex, objKey, ((com_application_repo_model_dbmodel_RealmPersonalRealmProxyInterface) object).realmGet$smoking(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.alcoholIndex, objKey, ((com_application_repo_model_dbmodel_RealmPersonalRealmProxyInterface) object).realmGet$alcohol(), false);
            }
        }
    }

    /**
     * Same flow as insert, but RealmLang items go through insertOrUpdate, and religion is always
     * written, with explicit null included.
     */
    public static long insertOrUpdate(Realm realm, RealmPersonal object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy
                && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null
                && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getIndex();
        }
        Table table = realm.getTable(RealmPersonal.class);
        long tableNativePtr = table.getNativePtr();
        RealmPersonalColumnInfo columnInfo = (RealmPersonalColumnInfo) realm.getSchema().getColumnInfo(RealmPersonal.class);
        long objKey = OsObject.createRow(table);
        cache.put(object, objKey);
        Table.nativeSetLong(tableNativePtr, columnInfo.politicalIndex, objKey, ((com_application_repo_model_dbmodel_RealmPersonalRealmProxyInterface) object).realmGet$political(), false);

        // The link list is opened on the new row before it is filled, so its current size can be
        // compared with the source list below.
        OsList langsOsList = new OsList(table.getUncheckedRow(objKey), columnInfo.langsIndex);
        com_application_repo_model_dbmodel_RealmPersonalRealmProxyInterface realmObjectSource = (com_application_repo_model_dbmodel_RealmPersonalRealmProxyInterface) object;
        RealmList<RealmLang> langsList = realmObjectSource.realmGet$langs();
        if (langsList != null && langsList.size() == langsOsList.size()) {
            // Lists of equal length are updated element by element in place.
            int objects = langsList.size();
            for (int i = 0; i < objects; i++) {
                RealmLang langsItem = langsList.get(i);
                Long cacheItemIndexlangs = cache.get(langsItem);
                if (cacheItemIndexlangs == null) {
                    cacheItemIndexlangs = com_application_repo_model_dbmodel_RealmLangRealmProxy.insertOrUpdate(realm, langsItem, cache);
                }
                langsOsList.setRow(i, cacheItemIndexlangs);
            }
        } else {
            // When the sizes differ, or the source list is null, the stored list is emptied and
            // then, for a non-null source, rebuilt item by item in source order.
            langsOsList.removeAll();
            if (langsList != null) {
                for (RealmLang langsItem : langsList) {
                    Long cacheItemIndexlangs = cache.get(langsItem);
                    if (cacheItemIndexlangs == null) {
                        cacheItemIndexlangs = com_application_repo_model_dbmodel_RealmLangRealmProxy.insertOrUpdate(realm, langsItem, cache);
                    }
                    langsOsList.addRow(cacheItemIndexlangs);
                }
            }
        }

        String realmGet$religion = ((com_application_repo_model_dbmodel_RealmPersonalRealmProxyInterface) object).realmGet$religion();
        // Unlike insert, a null religion is written as an explicit null here.
        if (realmGet$religion != null) {
          Table.nativeSetString(tableNativePtr, columnInfo.religionIndex, objKey, realmGet$religion, false);
        } else {
          Table.nativeSetNull(tableNativePtr, columnInfo.religionIndex, objKey, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.people_mainIndex, objKey, ((com_application_repo_model_dbmodel_RealmPersonalRealmProxyInterface) object).realmGet$people_main(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.life_mainIndex, objKey, ((com_application_repo_model_dbmodel_RealmPersonalRealmProxyInterface) object).realmGet$life_main(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.smokingIndex, objKey, ((com_application_repo_model_dbmodel_RealmPersonalRealmProxyInterface) object).realmGet$smoking(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.alcoholIndex, objKey, ((com_application_repo_model_dbmodel_RealmPersonalRealmProxyInterface) object).realmGet$alcohol(), false);
        return objKey;
    }

    /**
     * Bulk form of insertOrUpdate. It has the same skip rules as the bulk insert, and the same
     * in-place or rebuild handling of langs as the single insertOrUpdate.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.getTable(RealmPersonal.class);
        long tableNativePtr = table.getNativePtr();
        RealmPersonalColumnInfo columnInfo = (RealmPersonalColumnInfo) realm.getSchema().getColumnInfo(RealmPersonal.class);
        RealmPersonal object = null;
        while (objects.hasNext()) {
            object = (RealmPersonal) objects.next();
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy
                        && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null
                        && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    cache.put(object, ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getIndex());
                    continue;
                }
                long objKey = OsObject.createRow(table);
                cache.put(object, objKey);
                Table.nativeSetLong(tableNativePtr, columnInfo.politicalIndex, objKey, ((com_application_repo_model_dbmodel_RealmPersonalRealmProxyInterface) object).realmGet$political(), false);

                // As in the single form, the list is opened on the new row so its size can decide
                // between setRow and removeAll followed by addRow.
                OsList langsOsList = new OsList(table.getUncheckedRow(objKey), columnInfo.langsIndex);
                com_application_repo_model_dbmodel_RealmPersonalRealmProxyInterface realmObjectSource = (com_application_repo_model_dbmodel_RealmPersonalRealmProxyInterface) object;
                RealmList<RealmLang> langsList = realmObjectSource.realmGet$langs();
                if (langsList != null && langsList.size() == langsOsList.size()) {
                    int objectCount = langsList.size();
                    for (int i = 0; i < objectCount; i++) {
                        RealmLang langsItem = langsList.get(i);
                        Long cacheItemIndexlangs = cache.get(langsItem);
                        if (cacheItemIndexlangs == null) {
                            cacheItemIndexlangs = com_application_repo_model_dbmodel_RealmLangRealmProxy.insertOrUpdate(realm, langsItem, cache);
                        }
                        langsOsList.setRow(i, cacheItemIndexlangs);
                    }
                } else {
                    langsOsList.removeAll();
                    if (langsList != null) {
                        for (RealmLang langsItem : langsList) {
                            Long cacheItemIndexlangs = cache.get(langsItem);
                            if (cacheItemIndexlangs == null) {
                                cacheItemIndexlangs = com_application_repo_model_dbmodel_RealmLangRealmProxy.insertOrUpdate(realm, langsItem, cache);
                            }
                            langsOsList.addRow(cacheItemIndexlangs);
                        }
                    }
                }

                // religion is written as a string or as an explicit null, so the column is always
                // set.
                String realmGet$religion = ((com_application_repo_model_dbmodel_RealmPersonalRealmProxyInterface) object).realmGet$religion();
                if (realmGet$religion != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.religionIndex, objKey, realmGet$religion, false);
                } else {
                  Table.nativeSetNull(tableNativePtr, columnInfo.religionIndex, objKey, false);
                }
                Table.nativeSetLong(tableNativePtr, columnInfo.people_mainIndex, objKey, ((com_application_repo_model_dbmodel_RealmPersonalRealmProxyInterface) object).realmGet$people_main(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.life_mainIndex, objKey, ((com_application_repo_model_dbmodel_RealmPersonalRealmProxyInterface) object).realmGet$life_main(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.smokingIndex, objKey, ((com_application_repo_model_dbmodel_RealmPersonalRealmProxyInterface) object).realmGet$smoking(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.alcoholIndex, objKey, ((com_application_repo_model_dbmodel_RealmPersonalRealmProxyInterface) object).realmGet$alcohol(), false);
            }
        }
    }

    /**
     * Builds an unmanaged copy of a managed object, following links down to maxDepth and returning
     * null beyond it. The cache records the depth at which each object was first copied. A repeat
     * visit at the same or a deeper depth reuses that copy. A visit at a shallower depth refills
     * the same instance, so it ends up with the deepest child tree any path allows.
     */
    public static RealmPersonal createDetachedCopy(RealmPersonal realmObject, int currentDepth, int maxDepth, Map<RealmModel, CacheData<RealmModel>> cache) {
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        CacheData<RealmModel> cachedObject = cache.get(realmObject);
        RealmPersonal unmanagedObject;
        if (cachedObject == null) {
            unmanagedObject = new RealmPersonal();
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            // Example: an object first copied at depth 2 and met again at depth 1 falls through,
            // has its minDepth set to 1, and has its fields and list rebuilt, now with room for
            // one more level of children.
            if (currentDepth >= cachedObject.minDepth) {
                return (RealmPersonal) cachedObject.object;
            }
            unmanagedObject = (RealmPersonal) cachedObject.object;
            cachedObject.minDepth = currentDepth;
        }
        com_application_repo_model_dbmodel_RealmPersonalRealmProxyInterface unmanagedCopy = (com_application_repo_model_dbmodel_RealmPersonalRealmProxyInterface) unmanagedObject;
        com_application_repo_model_dbmodel_RealmPersonalRealmProxyInterface realmSource = (com_application_repo_model_dbmodel_RealmPersonalRealmProxyInterface) realmObject;
        unmanagedCopy.realmSet$political(realmSource.realmGet$political());

        // Deep copy of langs
        if (currentDepth == maxDepth) {
            unmanagedCopy.realmSet$langs(null);
        } else {
            RealmList<RealmLang> managedlangsList = realmSource.realmGet$langs();
            RealmList<RealmLang> unmanagedlangsList = new RealmList<RealmLang>();
            unmanagedCopy.realmSet$langs(unmanagedlangsList);
            // Each RealmLang is copied one level deeper through its own createDetachedCopy,
            // sharing this cache, so a RealmLang reached twice becomes a single unmanaged
            // instance.
            int nextDepth = currentDepth + 1;
            int size = managedlangsList.size();
            for (int i = 0; i < size; i++) {
                RealmLang item = com_application_repo_model_dbmodel_RealmLangRealmProxy.createDetachedCopy(managedlangsList.get(i), nextDepth, maxDepth, cache);
                unmanagedlangsList.add(item);
            }
        }

        unmanagedCopy.realmSet$religion(realmSource.realmGet$religion());
        unmanagedCopy.realmSet$people_main(realmSource.realmGet$people_main());
        unmanagedCopy.realmSet$life_main(realmSource.realmGet$life_main());
        unmanagedCopy.realmSet$smoking(realmSource.realmGet$smoking());
        unmanagedCopy.realmSet$alcohol(realmSource.realmGet$alcohol());
        return unmanagedObject;
    }

    /**
     * Returns "Invalid object" for a deleted or closed object instead of throwing. Otherwise it
     * lists every field in schema order and shows langs only as its size, for example
     * "{langs:RealmList<RealmLang>[2]}", so linked objects are never expanded.
     */
    @Override
    @SuppressWarnings("ArrayToString")
    public String toString() {
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("RealmPersonal = proxy[");
        stringBuilder.append("{political:");
        stringBuilder.append(realmGet$political());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{langs:");
        stringBuilder.append("RealmList<RealmLang>[").append(realmGet$langs().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{religion:");
        // Prints the word null for a null religion rather than appending a null reference.
        stringBuilder.append(realmGet$religion() != null ? realmGet$religion() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{people_main:");
        stringBuilder.append(realmGet$people_main());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{life_main:");
        stringBuilder.append(realmGet$life_main());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{smoking:");
        stringBuilder.append(realmGet$smoking());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{alcohol:");
        stringBuilder.append(realmGet$alcohol());
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    @Override
    public ProxyState<?> realmGet$proxyState() {
        return proxyState;
    }

    /**
     * Combines the Realm path, table name and row key using the usual 17 and 31 multipliers. The
     * 64-bit key is folded into an int by XOR of its high and low halves; for row key 5 that
     * contributes 5. Two proxies for the same row therefore hash alike, whatever their field
     * values.
     */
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

    /**
     * Two proxies are equal only if they are of this exact class, in Realms with the same path, in
     * the same table, and on the same row key. That matches hashCode, so two proxies obtained
     * separately for one row compare equal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        com_application_repo_model_dbmodel_RealmPersonalRealmProxy aRealmPersonal = (com_application_repo_model_dbmodel_RealmPersonalRealmProxy)o;

        String path = proxyState.getRealm$realm().getPath();
        String otherPath = aRealmPersonal.proxyState.getRealm$realm().getPath();
        // A null path equals only another null path; the same null-tolerant rule is used for the
        // table name below.
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = proxyState.getRow$realm().getTable().getName();
        String otherTableName = aRealmPersonal.proxyState.getRow$realm().getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        if (proxyState.getRow$realm().getIndex() != aRealmPersonal.proxyState.getRow$realm().getIndex()) return false;

        return true;
    }

}
