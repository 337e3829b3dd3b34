/*
 * Backs the RealmPhoto model with a Realm table row. Each realmGet$/realmSet$ pair reads or writes
 * one column through a ProxyState that holds the Realm, the Row and the construction flags, using
 * column keys resolved once into RealmPhotoColumnInfo. realm$injectObjectContext takes those from
 * the thread's object context, which newProxyInstance fills just before constructing a proxy and
 * clears right after. Static helpers bring data in from JSON objects, JSON streams, unmanaged
 * object graphs or direct native inserts, and createDetachedCopy copies it back out to unmanaged
 * objects up to a depth limit. The copy, insert and detach paths pass one cache map through their
 * recursion so that shared or cyclic references are handled once.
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

/**
 * Proxy subclass of RealmPhoto whose accessors read and write the row held in proxyState instead
 * of Java fields. RealmObjectProxy exposes that state to the rest of the library through
 * realmGet$proxyState. Instances come from newProxyInstance, which fills the object context the
 * construction depends on.
 */
@SuppressWarnings("all")
public class com_application_repo_model_dbmodel_RealmPhotoRealmProxy extends com.application.repo.model.dbmodel.RealmPhoto
    implements RealmObjectProxy, com_application_repo_model_dbmodel_RealmPhotoRealmProxyInterface {

    /**
     * Per-schema lookup table from each RealmPhoto property to its column key in the open file.
     * createColumnInfo builds it from OsSchemaInfo, and it is then shared. Proxies read it through
     * their columnInfo field, while the static copy and insert helpers fetch it from
     * realm.getSchema().
     */
    static final class RealmPhotoColumnInfo extends ColumnInfo {
        /**
         * Column key of the id property. Like the other *Index fields below, it is filled by
         * addColumnDetails in the schema constructor and carried over by copy. Accessors pass it
         * to Row getLong/setLong or to the native Table setters.
         */
        long idIndex;
        long album_idIndex;
        long owner_idIndex;
        long user_idIndex;
        /**
         * sizesIndex and imagesIndex address list columns. They are read through getModelList or
         * wrapped in a new OsList rather than passed to get/set calls.
         */
        long sizesIndex;
        long imagesIndex;
        long textIndex;
        long dateIndex;
        long post_idIndex;
        long access_keyIndex;
        long latIndex;
        long longitudeIndex;
        long photo_50Index;
        long photo_100Index;
        long photo_200Index;
        /**
         * realmLikesIndex, realmCommentsIndex and realmRepostIndex address single-object link
         * columns. They are read with isNullLink/getLink and written with setLink or nullifyLink.
         */
        long realmLikesIndex;
        long realmCommentsIndex;
        long realmRepostIndex;
        /**
         * Highest column index reported by the object schema. copy hands it to OsObjectBuilder
         * when it builds a new row.
         */
        long maxColumnIndexValue;

        RealmPhotoColumnInfo(OsSchemaInfo schemaInfo) {
            // 18 is the number of addColumnDetails calls that follow. A new property needs a call
            // here, a field line in copy(ColumnInfo, ColumnInfo), and an entry in
            // createExpectedObjectSchemaInfo, whose builder also declares 18.
            super(18);
            // Looks the class up by the internal name "RealmPhoto". getSimpleClassName returns the
            // same string and ClassNameHelper holds it, so these three strings have to agree.
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("RealmPhoto");
            // Both name arguments are the same here, so the Java field name and the stored column
            // name coincide for each property of this model.
            this.idIndex = addColumnDetails("id", "id", objectSchemaInfo);
            this.album_idIndex = addColumnDetails("album_id", "album_id", objectSchemaInfo);
            this.owner_idIndex = addColumnDetails("owner_id", "owner_id", objectSchemaInfo);
            this.user_idIndex = addColumnDetails("user_id", "user_id", objectSchemaInfo);
            this.sizesIndex = addColumnDetails("sizes", "sizes", objectSchemaInfo);
            this.imagesIndex = addColumnDetails("images", "images", objectSchemaInfo);
            this.textIndex = addColumnDetails("text", "text", objectSchemaInfo);
            this.dateIndex = addColumnDetails("date", "date", objectSchemaInfo);
            this.post_idIndex = addColumnDetails("post_id", "post_id", objectSchemaInfo);
            this.access_keyIndex = addColumnDetails("access_key", "access_key", objectSchemaInfo);
            this.latIndex = addColumnDetails("lat", "lat", objectSchemaInfo);
            this.longitudeIndex = addColumnDetails("longitude", "longitude", objectSchemaInfo);
            this.photo_50Index = addColumnDetails("photo_50", "photo_50", objectSchemaInfo);
            this.photo_100Index = addColumnDetails("photo_100", "photo_100", objectSchemaInfo);
            this.photo_200Index = addColumnDetails("photo_200", "photo_200", objectSchemaInfo);
            this.realmLikesIndex = addColumnDetails("realmLikes", "realmLikes", objectSchemaInfo);
            this.realmCommentsIndex = addColumnDetails("realmComments", "realmComments", objectSchemaInfo);
            this.realmRepostIndex = addColumnDetails("realmRepost", "realmRepost", objectSchemaInfo);
            // Taken from the object schema itself rather than counted from the calls above.
            this.maxColumnIndexValue = objectSchemaInfo.getMaxColumnIndex();
        }

        /**
         * Copy constructor used by copy(boolean). The base constructor takes the shared state and
         * the mutability flag, then copy(src, this) moves the nineteen long fields this subclass
         * adds.
         */
        RealmPhotoColumnInfo(ColumnInfo src, boolean mutable) {
            super(src, mutable);
            copy(src, this);
        }

        @Override
        protected final ColumnInfo copy(boolean mutable) {
            return new RealmPhotoColumnInfo(this, mutable);
        }

        @Override
        protected final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
            final RealmPhotoColumnInfo src = (RealmPhotoColumnInfo) rawSrc;
            final RealmPhotoColumnInfo dst = (RealmPhotoColumnInfo) rawDst;
            dst.idIndex = src.idIndex;
            dst.album_idIndex = src.album_idIndex;
            dst.owner_idIndex = src.owner_idIndex;
            dst.user_idIndex = src.user_idIndex;
            dst.sizesIndex = src.sizesIndex;
            dst.imagesIndex = src.imagesIndex;
            dst.textIndex = src.textIndex;
            dst.dateIndex = src.dateIndex;
            dst.post_idIndex = src.post_idIndex;
            dst.access_keyIndex = src.access_keyIndex;
            dst.latIndex = src.latIndex;
            dst.longitudeIndex = src.longitudeIndex;
            dst.photo_50Index = src.photo_50Index;
            dst.photo_100Index = src.photo_100Index;
            dst.photo_200Index = src.photo_200Index;
            dst.realmLikesIndex = src.realmLikesIndex;
            dst.realmCommentsIndex = src.realmCommentsIndex;
            dst.realmRepostIndex = src.realmRepostIndex;
            dst.maxColumnIndexValue = src.maxColumnIndexValue;
        }
    }

    /**
     * Expected schema for RealmPhoto, built once when the class initialises and handed out
     * unchanged by getExpectedObjectSchemaInfo.
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

    /**
     * Assigned once by realm$injectObjectContext from the object context. Every column accessor
     * takes its keys from here.
     */
    private RealmPhotoColumnInfo columnInfo;
    /**
     * Null until realm$injectObjectContext runs. Its non-null value is what makes a second
     * injection call return early.
     */
    private ProxyState<com.application.repo.model.dbmodel.RealmPhoto> proxyState;
    /**
     * Lazily filled by realmGet$sizes and returned on every later call. realmSet$sizes rewrites
     * the list by fetching getModelList on the same row and column, so it does not replace this
     * cached wrapper.
     */
    private RealmList<com.application.repo.model.dbmodel.RealmSizes> sizesRealmList;
    /**
     * Same lazy cache as sizesRealmList, for the images column.
     */
    private RealmList<com.application.repo.model.dbmodel.RealmSizes> imagesRealmList;

    /**
     * The body only marks construction as finished, so proxyState must already be assigned when it
     * runs. realm$injectObjectContext is the one place in this class that assigns it.
     */
    com_application_repo_model_dbmodel_RealmPhotoRealmProxy() {
        proxyState.setConstructionFinished();
    }

    @Override
    public void realm$injectObjectContext() {
        if (this.proxyState != null) {
            return;
        }

        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        // The cast expects the context to hold RealmPhoto's column info, which is what
        // newProxyInstance puts there.
        this.columnInfo = (RealmPhotoColumnInfo) context.getColumnInfo();
        this.proxyState = new ProxyState<com.application.repo.model.dbmodel.RealmPhoto>(this);
        proxyState.setRealm$realm(context.getRealm());
        proxyState.setRow$realm(context.getRow());
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    @SuppressWarnings("cast")
    public int realmGet$id() {
        proxyState.getRealm$realm().checkIfValid();
        // The column stores a long. Every write path in this class supplies an int, so the
        // narrowing cast gives back the value that was stored.
        return (int) proxyState.getRow$realm().getLong(columnInfo.idIndex);
    }

    /**
     * Two write paths. During construction, the value is written only when default values are
     * accepted, and it goes through Table.setLong with a trailing true. Afterwards, the Realm is
     * validated and the value goes to the row directly.
     */
    public void realmSet$id(int value) {
        if (proxyState.isUnderConstruction()) {
            // newProxyInstance builds proxies with acceptDefaultValue false. So a value assigned
            // while a proxy for an existing row is being constructed is dropped instead of
            // overwriting the stored data.
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            // Writes through the table with the row index instead of Row.setLong, so that the
            // trailing true can be passed along with the value.
            row.getTable().setLong(columnInfo.idIndex, row.getIndex(), value, true);
            return;
        }
        // Outside construction, the Realm is checked first, so writing through a proxy whose Realm
        // fails checkIfValid stops before the row is touched.
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.idIndex, value);
    }

    @SuppressWarnings("cast")
    public int realmGet$album_id() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.album_idIndex);
    }

    /**
     * Same two-phase write as realmSet$id, targeting album_idIndex. During construction without
     * accepted defaults, the call does nothing.
     */
    public void realmSet$album_id(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.album_idIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.album_idIndex, value);
    }

    @SuppressWarnings("cast")
    public int realmGet$owner_id() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.owner_idIndex);
    }

    /**
     * Writes owner_id with the construction-time rules of realmSet$id. A value refused during
     * construction is simply not stored.
     */
    public void realmSet$owner_id(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.owner_idIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.owner_idIndex, value);
    }

    @SuppressWarnings("cast")
    public int realmGet$user_id() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.user_idIndex);
    }

    /**
     * Two-phase integer write for user_id. Only the construction branch passes the trailing true
     * to the table.
     */
    public void realmSet$user_id(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.user_idIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.user_idIndex, value);
    }

    /**
     * Returns one RealmList per proxy. The first call wraps the row's list column and stores it in
     * sizesRealmList, and later calls return that same instance, so code holding an earlier result
     * sees changes made through a later one.
     */
    public RealmList<com.application.repo.model.dbmodel.RealmSizes> realmGet$sizes() {
        proxyState.getRealm$realm().checkIfValid();
        // use the cached value if available
        if (sizesRealmList != null) {
            return sizesRealmList;
        } else {
            OsList osList = proxyState.getRow$realm().getModelList(columnInfo.sizesIndex);
            // The wrapper is bound to RealmSizes, the row's OsList and this proxy's Realm, so
            // reads and writes on it go straight to the stored list.
            sizesRealmList = new RealmList<com.application.repo.model.dbmodel.RealmSizes>(com.application.repo.model.dbmodel.RealmSizes.class, osList, proxyState.getRealm$realm());
            return sizesRealmList;
        }
    }

    /**
     * During construction, it returns early when defaults are refused or "sizes" is among the
     * excluded fields, and otherwise first makes an unmanaged input list managed. Unlike the
     * scalar setters, this branch has no return, so both phases end in the same list write below.
     */
    public void realmSet$sizes(RealmList<com.application.repo.model.dbmodel.RealmSizes> value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            if (proxyState.getExcludeFields$realm().contains("sizes")) {
                return;
            }
            // Only an unmanaged input list is rebuilt. A fresh list receives each element in
            // order: nulls and managed items as they are, unmanaged items as the managed result of
            // copyToRealm. The caller's own list object is not modified.
            if (value != null && !value.isManaged()) {
                final Realm realm = (Realm) proxyState.getRealm$realm();
                final RealmList<com.application.repo.model.dbmodel.RealmSizes> original = value;
                value = new RealmList<com.application.repo.model.dbmodel.RealmSizes>();
                for (com.application.repo.model.dbmodel.RealmSizes item : original) {
                    if (item == null || RealmObject.isManaged(item)) {
                        value.add(item);
                    } else {
                        value.add(realm.copyToRealm(item));
                    }
                }
            }
        }

        // Shared write for both phases: the Realm is checked, then the row's list is rewritten
        // from value.
        proxyState.getRealm$realm().checkIfValid();
        OsList osList = proxyState.getRow$realm().getModelList(columnInfo.sizesIndex);
        // For lists of equal lengths, we need to set each element directly as clearing the receiver list can be wrong if the input and target lists are the same.
        if (value != null && value.size() == osList.size()) {
            // Update Mode
            int objects = value.size();
            // Update mode example: a stored list of 3 and a value of 3 give setRow at positions 0,
            // 1 and 2, with nothing removed or appended.
            for (int i = 0; i < objects; i++) {
                com.application.repo.model.dbmodel.RealmSizes linkedObject = value.get(i);
                // Each element passes checkValidObject before it is cast to RealmObjectProxy and
                // its row key is read. Positions set before a failing element stay set.
                proxyState.checkValidObject(linkedObject);
                osList.setRow(i, ((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getIndex());
            }
        } else {
            // Lengths differ or value is null, so the stored list is emptied first. Example:
            // stored 3 and a value of 5 give removeAll and then five addRow calls; a null value
            // leaves the list empty.
            osList.removeAll();
            if (value == null) {
                return;
            }
            int objects = value.size();
            for (int i = 0; i < objects; i++) {
                com.application.repo.model.dbmodel.RealmSizes linkedObject = value.get(i);
                proxyState.checkValidObject(linkedObject);
                // Appends each row key in input order, so the stored order matches value.
                osList.addRow(((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getIndex());
            }
        }
    }

    /**
     * Same caching as realmGet$sizes, against the images column. Both lists link to RealmSizes
     * rows but are separate columns on the row.
     */
    public RealmList<com.application.repo.model.dbmodel.RealmSizes> realmGet$images() {
        proxyState.getRealm$realm().checkIfValid();
        // use the cached value if available
        if (imagesRealmList != null) {
            return imagesRealmList;
        } else {
            OsList osList = proxyState.getRow$realm().getModelList(columnInfo.imagesIndex);
            imagesRealmList = new RealmList<com.application.repo.model.dbmodel.RealmSizes>(com.application.repo.model.dbmodel.RealmSizes.class, osList, proxyState.getRealm$realm());
            return imagesRealmList;
        }
    }

    /**
     * Mirror of realmSet$sizes for the images column. The excluded-field name checked during
     * construction is "images".
     */
    public void realmSet$images(RealmList<com.application.repo.model.dbmodel.RealmSizes> value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            if (proxyState.getExcludeFields$realm().contains("images")) {
                return;
            }
            // Unmanaged items are swapped for the copies that copyToRealm returns, so the shared
            // write below checks and links managed objects.
            if (value != null && !value.isManaged()) {
                final Realm realm = (Realm) proxyState.getRealm$realm();
                final RealmList<com.application.repo.model.dbmodel.RealmSizes> original = value;
                value = new RealmList<com.application.repo.model.dbmodel.RealmSizes>();
                for (com.application.repo.model.dbmodel.RealmSizes item : original) {
                    if (item == null || RealmObject.isManaged(item)) {
                        value.add(item);
                    } else {
                        value.add(realm.copyToRealm(item));
                    }
                }
            }
        }

        proxyState.getRealm$realm().checkIfValid();
        OsList osList = proxyState.getRow$realm().getModelList(columnInfo.imagesIndex);
        // For lists of equal lengths, we need to set each element directly as clearing the receiver list can be wrong if the input and target lists are the same.
        if (value != null && value.size() == osList.size()) {
            // Update Mode
            int objects = value.size();
            // Same position-by-position replacement as for sizes when the stored and input lengths
            // match.
            for (int i = 0; i < objects; i++) {
                com.application.repo.model.dbmodel.RealmSizes linkedObject = value.get(i);
                proxyState.checkValidObject(linkedObject);
                osList.setRow(i, ((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getIndex());
            }
        } else {
            // Different lengths or null: the images list is cleared and, unless value is null,
            // rebuilt with addRow in input order.
            osList.removeAll();
            if (value == null) {
                return;
            }
            int objects = value.size();
            for (int i = 0; i < objects; i++) {
                com.application.repo.model.dbmodel.RealmSizes linkedObject = value.get(i);
                proxyState.checkValidObject(linkedObject);
                osList.addRow(((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getIndex());
            }
        }
    }

    /**
     * The text column is nullable, so this may return null. toString guards against that.
     */
    public String realmGet$text() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.textIndex);
    }

    /**
     * Null is stored with setNull and any other string with setString, in both the construction
     * path and the normal path.
     */
    public void realmSet$text(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.textIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.textIndex, row.getIndex(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.textIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.textIndex, value);
        }
    }

    @SuppressWarnings("cast")
    public int realmGet$date() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.dateIndex);
    }

    /**
     * Two-phase integer write for date. It is dropped during construction when defaults are
     * refused.
     */
    public void realmSet$date(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.dateIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.dateIndex, value);
    }

    @SuppressWarnings("cast")
    public int realmGet$post_id() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.post_idIndex);
    }

    /**
     * Writes post_id under the same construction and normal-path rules as the other integer
     * setters.
     */
    public void realmSet$post_id(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.post_idIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.post_idIndex, value);
    }

    /**
     * access_key is nullable, so the returned string may be null.
     */
    public String realmGet$access_key() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.access_keyIndex);
    }

    /**
     * A null value becomes setNull and a non-null one setString, whichever phase the proxy is in.
     */
    public void realmSet$access_key(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.access_keyIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.access_keyIndex, row.getIndex(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.access_keyIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.access_keyIndex, value);
        }
    }

    /**
     * lat is a FLOAT column read with getFloat; the cast leaves the value unchanged.
     */
    public float realmGet$lat() {
        proxyState.getRealm$realm().checkIfValid();
        return (float) proxyState.getRow$realm().getFloat(columnInfo.latIndex);
    }

    /**
     * Float write: setFloat on the table with the trailing true during construction, on the row
     * afterwards.
     */
    public void realmSet$lat(float value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setFloat(columnInfo.latIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setFloat(columnInfo.latIndex, value);
    }

    /**
     * longitude is read like lat, as a float column.
     */
    public float realmGet$longitude() {
        proxyState.getRealm$realm().checkIfValid();
        return (float) proxyState.getRow$realm().getFloat(columnInfo.longitudeIndex);
    }

    /**
     * Same two-phase float write as realmSet$lat, for the longitude column.
     */
    public void realmSet$longitude(float value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setFloat(columnInfo.longitudeIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setFloat(columnInfo.longitudeIndex, value);
    }

    /**
     * photo_50 is nullable and may come back as null.
     */
    public String realmGet$photo_50() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.photo_50Index);
    }

    /**
     * Null-aware string write for photo_50, following the same branches as realmSet$text.
     */
    public void realmSet$photo_50(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.photo_50Index, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.photo_50Index, row.getIndex(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.photo_50Index);
        } else {
            proxyState.getRow$realm().setString(columnInfo.photo_50Index, value);
        }
    }

    /**
     * photo_100 is read like the other nullable string columns.
     */
    public String realmGet$photo_100() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.photo_100Index);
    }

    /**
     * Writes photo_100 as null or as a string, depending on value, in either phase.
     */
    public void realmSet$photo_100(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.photo_100Index, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.photo_100Index, row.getIndex(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.photo_100Index);
        } else {
            proxyState.getRow$realm().setString(columnInfo.photo_100Index, value);
        }
    }

    /**
     * photo_200 may be null, like the other photo columns.
     */
    public String realmGet$photo_200() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.photo_200Index);
    }

    /**
     * Null-aware string write for photo_200 with the usual construction-time gate.
     */
    public void realmSet$photo_200(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.photo_200Index, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.photo_200Index, row.getIndex(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.photo_200Index);
        } else {
            proxyState.getRow$realm().setString(columnInfo.photo_200Index, value);
        }
    }

    /**
     * Returns null when the link is empty. Otherwise it asks the Realm for a RealmLikes object on
     * the linked row key, passing false and an empty excluded-field list.
     */
    public com.application.repo.model.dbmodel.RealmLikes realmGet$realmLikes() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNullLink(columnInfo.realmLikesIndex)) {
            return null;
        }
        return proxyState.getRealm$realm().get(com.application.repo.model.dbmodel.RealmLikes.class, proxyState.getRow$realm().getLink(columnInfo.realmLikesIndex), false, Collections.<String> emptyList());
    }

    /**
     * During construction, it honours the default-value flag and the "realmLikes" exclusion,
     * copies an unmanaged value in with copyToRealm, and writes the link through the table with
     * the trailing true. After construction, it checks the Realm and the value and writes through
     * the row. Null clears the link in both phases.
     */
    public void realmSet$realmLikes(com.application.repo.model.dbmodel.RealmLikes value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            if (proxyState.getExcludeFields$realm().contains("realmLikes")) {
                return;
            }
            if (value != null && !RealmObject.isManaged(value)) {
                final Realm realm = (Realm) proxyState.getRealm$realm();
                // copyToRealm returns a managed copy, which replaces value so that the row key
                // read below belongs to an object in this Realm.
                value = realm.copyToRealm(value);
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.nullifyLink(columnInfo.realmLikesIndex);
                return;
            }
            // Checked only after the null case has returned, since clearing a link needs no target
            // row.
            proxyState.checkValidObject(value);
            row.getTable().setLink(columnInfo.realmLikesIndex, row.getIndex(), ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getIndex(), true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().nullifyLink(columnInfo.realmLikesIndex);
            return;
        }
        proxyState.checkValidObject(value);
        proxyState.getRow$realm().setLink(columnInfo.realmLikesIndex, ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getIndex());
    }

    /**
     * Same null-check-then-lookup read as realmGet$realmLikes, returning a RealmComments.
     */
    public com.application.repo.model.dbmodel.RealmComments realmGet$realmComments() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNullLink(columnInfo.realmCommentsIndex)) {
            return null;
        }
        return proxyState.getRealm$realm().get(com.application.repo.model.dbmodel.RealmComments.class, proxyState.getRow$realm().getLink(columnInfo.realmCommentsIndex), false, Collections.<String> emptyList());
    }

    /**
     * Same construction and normal-path rules as realmSet$realmLikes, with "realmComments" as the
     * excluded name.
     */
    public void realmSet$realmComments(com.application.repo.model.dbmodel.RealmComments value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            if (proxyState.getExcludeFields$realm().contains("realmComments")) {
                return;
            }
            if (value != null && !RealmObject.isManaged(value)) {
                final Realm realm = (Realm) proxyState.getRealm$realm();
                value = realm.copyToRealm(value);
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.nullifyLink(columnInfo.realmCommentsIndex);
                return;
            }
            proxyState.checkValidObject(value);
            row.getTable().setLink(columnInfo.realmCommentsIndex, row.getIndex(), ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getIndex(), true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().nullifyLink(columnInfo.realmCommentsIndex);
            return;
        }
        proxyState.checkValidObject(value);
        proxyState.getRow$realm().setLink(columnInfo.realmCommentsIndex, ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getIndex());
    }

    /**
     * Returns the linked RealmRepost, or null when the link column is empty.
     */
    public com.application.repo.model.dbmodel.RealmRepost realmGet$realmRepost() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNullLink(columnInfo.realmRepostIndex)) {
            return null;
        }
        return proxyState.getRealm$realm().get(com.application.repo.model.dbmodel.RealmRepost.class, proxyState.getRow$realm().getLink(columnInfo.realmRepostIndex), false, Collections.<String> emptyList());
    }

    /**
     * Link setter for realmRepost. An unmanaged value is copied in during construction, null
     * nullifies the link, and "realmRepost" is the name checked against excluded fields.
     */
    public void realmSet$realmRepost(com.application.repo.model.dbmodel.RealmRepost value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            if (proxyState.getExcludeFields$realm().contains("realmRepost")) {
                return;
            }
            if (value != null && !RealmObject.isManaged(value)) {
                final Realm realm = (Realm) proxyState.getRealm$realm();
                value = realm.copyToRealm(value);
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.nullifyLink(columnInfo.realmRepostIndex);
                return;
            }
            proxyState.checkValidObject(value);
            row.getTable().setLink(columnInfo.realmRepostIndex, row.getIndex(), ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getIndex(), true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().nullifyLink(columnInfo.realmRepostIndex);
            return;
        }
        proxyState.checkValidObject(value);
        proxyState.getRow$realm().setLink(columnInfo.realmRepostIndex, ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getIndex());
    }

    /**
     * Declares the schema this class expects. It lists 18 properties in the order
     * RealmPhotoColumnInfo registers them: thirteen plain INTEGER, STRING or FLOAT columns and
     * five link columns.
     */
    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        // 18 equals the number of add calls below.
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("RealmPhoto", 18, 0);
        // The last flag is true for each INTEGER and FLOAT property and false for each STRING
        // property, matching the setters, where only the String ones accept null.
        builder.addPersistedProperty("id", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("album_id", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("owner_id", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("user_id", RealmFieldType.INTEGER, false, false, true);
        // Two LIST columns point to the same target class, RealmSizes. They remain independent
        // lists on the row.
        builder.addPersistedLinkProperty("sizes", RealmFieldType.LIST, "RealmSizes");
        builder.addPersistedLinkProperty("images", RealmFieldType.LIST, "RealmSizes");
        builder.addPersistedProperty("text", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("date", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("post_id", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("access_key", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("lat", RealmFieldType.FLOAT, false, false, true);
        builder.addPersistedProperty("longitude", RealmFieldType.FLOAT, false, false, true);
        builder.addPersistedProperty("photo_50", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("photo_100", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("photo_200", RealmFieldType.STRING, false, false, false);
        // OBJECT links hold at most one target row and may be empty, which realmGet$realmLikes and
        // its siblings report as null.
        builder.addPersistedLinkProperty("realmLikes", RealmFieldType.OBJECT, "RealmLikes");
        builder.addPersistedLinkProperty("realmComments", RealmFieldType.OBJECT, "RealmComments");
        builder.addPersistedLinkProperty("realmRepost", RealmFieldType.OBJECT, "RealmRepost");
        return builder.build();
    }

    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    /**
     * Builds fresh column info for the given schema. Nothing here caches it, so each call resolves
     * the keys again.
     */
    public static RealmPhotoColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new RealmPhotoColumnInfo(schemaInfo);
    }

    /**
     * Must match the name used in the schema lookup and in ClassNameHelper.
     */
    public static String getSimpleClassName() {
        return "RealmPhoto";
    }

    public static final class ClassNameHelper {
        public static final String INTERNAL_CLASS_NAME = "RealmPhoto";
    }

    /**
     * Creates a new RealmPhoto row and fills it from a JSONObject. Absent keys leave the new row's
     * values alone. A key present with JSON null throws IllegalArgumentException for int and float
     * fields, but stores null or clears the list or link for String, list and object fields.
     * update is passed on only to the nested createOrUpdateUsingJsonObject calls.
     */
    @SuppressWarnings("cast")
    public static com.application.repo.model.dbmodel.RealmPhoto createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
        throws JSONException {
        // Capacity 5 matches the five link fields that the checks below can add.
        final List<String> excludeFields = new ArrayList<String>(5);
        // A link field present in the JSON goes into excludeFields, so its list or link setter
        // returns early while the new object is under construction. The JSON value applied further
        // down is then what the row holds.
        if (json.has("sizes")) {
            excludeFields.add("sizes");
        }
        if (json.has("images")) {
            excludeFields.add("images");
        }
        if (json.has("realmLikes")) {
            excludeFields.add("realmLikes");
        }
        if (json.has("realmComments")) {
            excludeFields.add("realmComments");
        }
        if (json.has("realmRepost")) {
            excludeFields.add("realmRepost");
        }
        // The returned object is cast to the proxy interface, so the realmSet$ calls below write
        // to its row.
        com.application.repo.model.dbmodel.RealmPhoto obj = realm.createObjectInternal(com.application.repo.model.dbmodel.RealmPhoto.class, true, excludeFields);

        final com_application_repo_model_dbmodel_RealmPhotoRealmProxyInterface objProxy = (com_application_repo_model_dbmodel_RealmPhotoRealmProxyInterface) obj;
        // An absent key leaves the field as created. JSON null throws at once, after the fields
        // handled above have already been written.
        if (json.has("id")) {
            if (json.isNull("id")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'id' to null.");
            } else {
                // getInt throws JSONException for a value it cannot read as a number; the (int)
                // cast changes nothing.
                objProxy.realmSet$id((int) json.getInt("id"));
            }
        }
        if (json.has("album_id")) {
            if (json.isNull("album_id")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'album_id' to null.");
            } else {
                objProxy.realmSet$album_id((int) json.getInt("album_id"));
            }
        }
        if (json.has("owner_id")) {
            if (json.isNull("owner_id")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'owner_id' to null.");
            } else {
                objProxy.realmSet$owner_id((int) json.getInt("owner_id"));
            }
        }
        if (json.has("user_id")) {
            if (json.isNull("user_id")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'user_id' to null.");
            } else {
                objProxy.realmSet$user_id((int) json.getInt("user_id"));
            }
        }
        // JSON null clears the list through realmSet$sizes(null), and an array replaces its
        // contents.
        if (json.has("sizes")) {
            if (json.isNull("sizes")) {
                objProxy.realmSet$sizes(null);
            } else {
                // Clearing first makes the array replace the list rather than extend it. Each
                // element is turned into a RealmSizes by that class's JSON method with the same
                // update flag and appended in array order.
                objProxy.realmGet$sizes().clear();
                JSONArray array = json.getJSONArray("sizes");
                for (int i = 0; i < array.length(); i++) {
                    com.application.repo.model.dbmodel.RealmSizes item = com_application_repo_model_dbmodel_RealmSizesRealmProxy.createOrUpdateUsingJsonObject(realm, array.getJSONObject(i), update);
                    objProxy.realmGet$sizes().add(item);
                }
            }
        }
        if (json.has("images")) {
            if (json.isNull("images")) {
                objProxy.realmSet$images(null);
            } else {
                // Same replace-by-array handling for images, also producing RealmSizes elements.
                objProxy.realmGet$images().clear();
                JSONArray array = json.getJSONArray("images");
                for (int i = 0; i < array.length(); i++) {
                    com.application.repo.model.dbmodel.RealmSizes item = com_application_repo_model_dbmodel_RealmSizesRealmProxy.createOrUpdateUsingJsonObject(realm, array.getJSONObject(i), update);
                    objProxy.realmGet$images().add(item);
                }
            }
        }
        // JSON null stores null; any other value is read with getString.
        if (json.has("text")) {
            if (json.isNull("text")) {
                objProxy.realmSet$text(null);
            } else {
                objProxy.realmSet$text((java.lang.String) json.getString("text"));
            }
        }
        if (json.has("date")) {
            if (json.isNull("date")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'date' to null.");
            } else {
                objProxy.realmSet$date((int) json.getInt("date"));
            }
        }
        if (json.has("post_id")) {
            if (json.isNull("post_id")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'post_id' to null.");
            } else {
                objProxy.realmSet$post_id((int) json.getInt("post_id"));
            }
        }
        if (json.has("access_key")) {
            if (json.isNull("access_key")) {
                objProxy.realmSet$access_key(null);
            } else {
                objProxy.realmSet$access_key((java.lang.String) json.getString("access_key"));
            }
        }
        // Read as a double and narrowed to float. For example, 0.1 is stored as the nearest float,
        // about 0.100000001.
        if (json.has("lat")) {
            if (json.isNull("lat")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'lat' to null.");
            } else {
                objProxy.realmSet$lat((float) json.getDouble("lat"));
            }
        }
        if (json.has("longitude")) {
            if (json.isNull("longitude")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'longitude' to null.");
            } else {
                objProxy.realmSet$longitude((float) json.getDouble("longitude"));
            }
        }
        if (json.has("photo_50")) {
            if (json.isNull("photo_50")) {
                objProxy.realmSet$photo_50(null);
            } else {
                objProxy.realmSet$photo_50((java.lang.String) json.getString("photo_50"));
            }
        }
        if (json.has("photo_100")) {
            if (json.isNull("photo_100")) {
                objProxy.realmSet$photo_100(null);
            } else {
                objProxy.realmSet$photo_100((java.lang.String) json.getString("photo_100"));
            }
        }
        if (json.has("photo_200")) {
            if (json.isNull("photo_200")) {
                objProxy.realmSet$photo_200(null);
            } else {
                objProxy.realmSet$photo_200((java.lang.String) json.getString("photo_200"));
            }
        }
        // A nested object becomes a RealmLikes through that class's JSON method before being
        // linked. JSON null removes the link instead.
        if (json.has("realmLikes")) {
            if (json.isNull("realmLikes")) {
                objProxy.realmSet$realmLikes(null);
            } else {
                com.application.repo.model.dbmodel.RealmLikes realmLikesObj = com_application_repo_model_dbmodel_RealmLikesRealmProxy.createOrUpdateUsingJsonObject(realm, json.getJSONObject("realmLikes"), update);
                objProxy.realmSet$realmLikes(realmLikesObj);
            }
        }
        if (json.has("realmComments")) {
            if (json.isNull("realmComments")) {
                objProxy.realmSet$realmComments(null);
            } else {
                com.application.repo.model.dbmodel.RealmComments realmCommentsObj = com_application_repo_model_dbmodel_RealmCommentsRealmProxy.createOrUpdateUsingJsonObject(realm, json.getJSONObject("realmComments"), update);
                objProxy.realmSet$realmComments(realmCommentsObj);
            }
        }
        if (json.has("realmRepost")) {
            if (json.isNull("realmRepost")) {
                objProxy.realmSet$realmRepost(null);
            } else {
                com.application.repo.model.dbmodel.RealmRepost realmRepostObj = com_application_repo_model_dbmodel_RealmRepostRealmProxy.createOrUpdateUsingJsonObject(realm, json.getJSONObject("realmRepost"), update);
                objProxy.realmSet$realmRepost(realmRepostObj);
            }
        }
        // Returns the managed object from createObjectInternal, now carrying every field the JSON
        // supplied.
        return obj;
    }

    @SuppressWarnings("cast")
    public static com.application.repo.model.dbmodel.RealmPhoto createUsingJsonStream(Realm realm, JsonReader reader)
        throws IOException {
        // This instance is not managed until copyToRealm at the end, so the realmSet$ calls below
        // fill the unmanaged object.
        com.application.repo.model.dbmodel.RealmPhoto obj = new com.application.repo.model.dbmodel.RealmPhoto();
        final com_application_repo_model_dbmodel_RealmPhotoRealmProxyInterface objProxy = (com_application_repo_model_dbmodel_RealmPhotoRealmProxyInterface) obj;
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("id")) {
                // skipValue consumes the null token before the throw, so the reader is positioned
                // after the offending value.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'id' to null.");
                } else {
                    objProxy.realmSet$id((int) reader.nextInt());
                }
            } else if (name.equals("album_id")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'album_id' to null.");
                } else {
                    objProxy.realmSet$album_id((int) reader.nextInt());
                }
            } else if (name.equals("owner_id")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'owner_id' to null.");
                } else {
                    objProxy.realmSet$owner_id((int) reader.nextInt());
                }
            } else if (name.equals("user_id")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'user_id' to null.");
                } else {
                    objProxy.realmSet$user_id((int) reader.nextInt());
                }
            } else if (name.equals("sizes")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$sizes(null);
                } else {
                    // A new empty RealmList is set first. Each array element is then parsed by
                    // RealmSizes' stream method and appended through the getter, in array order.
                    objProxy.realmSet$sizes(new RealmList<com.application.repo.model.dbmodel.RealmSizes>());
                    reader.beginArray();
                    while (reader.hasNext()) {
                        com.application.repo.model.dbmodel.RealmSizes item = com_application_repo_model_dbmodel_RealmSizesRealmProxy.createUsingJsonStream(realm, reader);
                        objProxy.realmGet$sizes().add(item);
                    }
                    reader.endArray();
                }
            } else if (name.equals("images")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$images(null);
                } else {
                    // images is read the same way: empty list, then one RealmSizes per array
                    // element until the array ends.
                    objProxy.realmSet$images(new RealmList<com.application.repo.model.dbmodel.RealmSizes>());
                    reader.beginArray();
                    while (reader.hasNext()) {
                        com.application.repo.model.dbmodel.RealmSizes item = com_application_repo_model_dbmodel_RealmSizesRealmProxy.createUsingJsonStream(realm, reader);
                        objProxy.realmGet$images().add(item);
                    }
                    reader.endArray();
                }
            } else if (name.equals("text")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$text(null);
                } else {
                    // Non-null text is read with nextString; a JSON null was consumed above and
                    // stored as null.
                    objProxy.realmSet$text((java.lang.String) reader.nextString());
                }
            } else if (name.equals("date")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'date' to null.");
                } else {
                    objProxy.realmSet$date((int) reader.nextInt());
                }
            } else if (name.equals("post_id")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'post_id' to null.");
                } else {
                    objProxy.realmSet$post_id((int) reader.nextInt());
                }
            } else if (name.equals("access_key")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$access_key(null);
                } else {
                    objProxy.realmSet$access_key((java.lang.String) reader.nextString());
                }
            } else if (name.equals("lat")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'lat' to null.");
                } else {
                    // nextDouble narrowed to float, with the same rounding as the JSONObject path.
                    objProxy.realmSet$lat((float) reader.nextDouble());
                }
            } else if (name.equals("longitude")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'longitude' to null.");
                } else {
                    objProxy.realmSet$longitude((float) reader.nextDouble());
                }
            } else if (name.equals("photo_50")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$photo_50(null);
                } else {
                    objProxy.realmSet$photo_50((java.lang.String) reader.nextString());
                }
            } else if (name.equals("photo_100")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$photo_100(null);
                } else {
                    objProxy.realmSet$photo_100((java.lang.String) reader.nextString());
                }
            } else if (name.equals("photo_200")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$photo_200(null);
                } else {
                    objProxy.realmSet$photo_200((java.lang.String) reader.nextString());
                }
            } else if (name.equals("realmLikes")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$realmLikes(null);
                } else {
                    // The nested object is read in full by RealmLikes' stream method before the
                    // link is set on the unmanaged photo.
                    com.application.repo.model.dbmodel.RealmLikes realmLikesObj = com_application_repo_model_dbmodel_RealmLikesRealmProxy.createUsingJsonStream(realm, reader);
                    objProxy.realmSet$realmLikes(realmLikesObj);
                }
            } else if (name.equals("realmComments")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$realmComments(null);
                } else {
                    com.application.repo.model.dbmodel.RealmComments realmCommentsObj = com_application_repo_model_dbmodel_RealmCommentsRealmProxy.createUsingJsonStream(realm, reader);
                    objProxy.realmSet$realmComments(realmCommentsObj);
                }
            } else if (name.equals("realmRepost")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$realmRepost(null);
                } else {
                    com.application.repo.model.dbmodel.RealmRepost realmRepostObj = com_application_repo_model_dbmodel_RealmRepostRealmProxy.createUsingJsonStream(realm, reader);
                    objProxy.realmSet$realmRepost(realmRepostObj);
                }
            } else {
                // Unrecognised names have their whole value skipped, including nested objects or
                // arrays.
                reader.skipValue();
            }
        }
        reader.endObject();
        // copyToRealm copies the assembled graph into the Realm and returns the managed object
        // handed back to the caller.
        return realm.copyToRealm(obj);
    }

    /**
     * Creates a proxy for an existing row. The context is filled just before the constructor and
     * cleared just after, so realm$injectObjectContext sees exactly this Realm, row and column
     * info.
     */
    private static com_application_repo_model_dbmodel_RealmPhotoRealmProxy newProxyInstance(BaseRealm realm, Row row) {
        // Ignore default values to avoid creating unexpected objects from RealmModel/RealmList fields
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // false refuses default values and the empty list excludes nothing, so values assigned
        // during construction are dropped rather than written over the row.
        objectContext.set(realm, row, realm.getSchema().getColumnInfo(com.application.repo.model.dbmodel.RealmPhoto.class), false, Collections.<String>emptyList());
        com_application_repo_model_dbmodel_RealmPhotoRealmProxy obj = new com_application_repo_model_dbmodel_RealmPhotoRealmProxy();
        // Cleared after construction so that a later construction on this thread does not pick up
        // this row.
        objectContext.clear();
        return obj;
    }

    /**
     * Returns the object itself when a Realm at the same path on the same thread already manages
     * it, and throws when it belongs to a Realm on another thread. Otherwise it returns an earlier
     * copy from cache or makes a new copy. A managed object from a Realm at a different path on
     * the same thread is copied.
     */
    public static com.application.repo.model.dbmodel.RealmPhoto copyOrUpdate(Realm realm, RealmPhotoColumnInfo columnInfo, com.application.repo.model.dbmodel.RealmPhoto object, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        if (object instanceof RealmObjectProxy) {
            RealmObjectProxy realmObjectProxy = (RealmObjectProxy) object;
            if (realmObjectProxy.realmGet$proxyState().getRealm$realm() != null) {
                final BaseRealm otherRealm = realmObjectProxy.realmGet$proxyState().getRealm$realm();
                // The thread check comes before the path check, so an object from another thread
                // is rejected even when both Realms use the same file.
                if (otherRealm.threadId != realm.threadId) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                } else if (otherRealm.getPath().equals(realm.getPath())) {
                    return object;
                }
            }
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // cache maps source objects to their copies within one copy operation. A hit means this
        // object was already copied earlier in the same graph.
        RealmModel cachedRealmObject = (RealmModel) cache.get(object);
        if (cachedRealmObject != null) {
            return (com.application.repo.model.dbmodel.RealmPhoto) cachedRealmObject;
        } else {
            return copy(realm, columnInfo, object, update, cache, flags);
        }
    }

    /**
     * Writes a new row for newObject. Scalar fields go into an OsObjectBuilder, the row is
     * created, and only then are lists and links filled by recursing into the target classes'
     * copyOrUpdate. update is used only by those recursive calls.
     */
    public static com.application.repo.model.dbmodel.RealmPhoto copy(Realm realm, RealmPhotoColumnInfo columnInfo, com.application.repo.model.dbmodel.RealmPhoto newObject, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        RealmObjectProxy cachedRealmObject = (RealmObjectProxy) cache.get(newObject);
        if (cachedRealmObject != null) {
            return (com.application.repo.model.dbmodel.RealmPhoto) cachedRealmObject;
        } else {
            final com_application_repo_model_dbmodel_RealmPhotoRealmProxyInterface unmanagedSource = (com_application_repo_model_dbmodel_RealmPhotoRealmProxyInterface) newObject;
            Table table = realm.getTable(com.application.repo.model.dbmodel.RealmPhoto.class);
            // maxColumnIndexValue sizes the builder, and flags are passed to it unchanged.
            OsObjectBuilder builder = new OsObjectBuilder(table, columnInfo.maxColumnIndexValue, flags);

            // Add all non-"object reference" fields
            builder.addInteger(columnInfo.idIndex, unmanagedSource.realmGet$id());
            builder.addInteger(columnInfo.album_idIndex, unmanagedSource.realmGet$album_id());
            builder.addInteger(columnInfo.owner_idIndex, unmanagedSource.realmGet$owner_id());
            builder.addInteger(columnInfo.user_idIndex, unmanagedSource.realmGet$user_id());
            builder.addString(columnInfo.textIndex, unmanagedSource.realmGet$text());
            builder.addInteger(columnInfo.dateIndex, unmanagedSource.realmGet$date());
            builder.addInteger(columnInfo.post_idIndex, unmanagedSource.realmGet$post_id());
            builder.addString(columnInfo.access_keyIndex, unmanagedSource.realmGet$access_key());
            builder.addFloat(columnInfo.latIndex, unmanagedSource.realmGet$lat());
            builder.addFloat(columnInfo.longitudeIndex, unmanagedSource.realmGet$longitude());
            builder.addString(columnInfo.photo_50Index, unmanagedSource.realmGet$photo_50());
            builder.addString(columnInfo.photo_100Index, unmanagedSource.realmGet$photo_100());
            builder.addString(columnInfo.photo_200Index, unmanagedSource.realmGet$photo_200());

            // Create the underlying object and cache it before setting any object/objectlist references
            // This will allow us to break any circular dependencies by using the object cache.
            Row row = builder.createNewObject();
            // Wraps the new row in a proxy; its getters and setters are used below to fill the
            // lists and links.
            com_application_repo_model_dbmodel_RealmPhotoRealmProxy realmObjectCopy = newProxyInstance(realm, row);
            cache.put(newObject, realmObjectCopy);

            // Finally add all fields that reference other Realm Objects, either directly or through a list
            RealmList<com.application.repo.model.dbmodel.RealmSizes> sizesList = unmanagedSource.realmGet$sizes();
            // A null source list leaves the new row's list as created. A non-null one is cleared
            // and rebuilt in source order.
            if (sizesList != null) {
                RealmList<com.application.repo.model.dbmodel.RealmSizes> sizesManagedList = realmObjectCopy.realmGet$sizes();
                sizesManagedList.clear();
                for (int i = 0; i < sizesList.size(); i++) {
                    com.application.repo.model.dbmodel.RealmSizes sizesItem = sizesList.get(i);
                    // Reuses an item already copied in this operation, so a RealmSizes appearing
                    // twice becomes one row linked twice.
                    com.application.repo.model.dbmodel.RealmSizes cachesizes = (com.application.repo.model.dbmodel.RealmSizes) cache.get(sizesItem);
                    if (cachesizes != null) {
                        sizesManagedList.add(cachesizes);
                    } else {
                        // Unseen items are copied using RealmSizes' column info from the schema,
                        // with the same cache and flags, so their own children are deduplicated
                        // too.
                        sizesManagedList.add(com_application_repo_model_dbmodel_RealmSizesRealmProxy.copyOrUpdate(realm, (com_application_repo_model_dbmodel_RealmSizesRealmProxy.RealmSizesColumnInfo) realm.getSchema().getColumnInfo(com.application.repo.model.dbmodel.RealmSizes.class), sizesItem, update, cache, flags));
                    }
                }
            }

            // Same handling for images. An item that also appears in sizes is found in the cache
            // and linked rather than copied again.
            RealmList<com.application.repo.model.dbmodel.RealmSizes> imagesList = unmanagedSource.realmGet$images();
            if (imagesList != null) {
                RealmList<com.application.repo.model.dbmodel.RealmSizes> imagesManagedList = realmObjectCopy.realmGet$images();
                imagesManagedList.clear();
                for (int i = 0; i < imagesList.size(); i++) {
                    com.application.repo.model.dbmodel.RealmSizes imagesItem = imagesList.get(i);
                    com.application.repo.model.dbmodel.RealmSizes cacheimages = (com.application.repo.model.dbmodel.RealmSizes) cache.get(imagesItem);
                    if (cacheimages != null) {
                        imagesManagedList.add(cacheimages);
                    } else {
                        imagesManagedList.add(com_application_repo_model_dbmodel_RealmSizesRealmProxy.copyOrUpdate(realm, (com_application_repo_model_dbmodel_RealmSizesRealmProxy.RealmSizesColumnInfo) realm.getSchema().getColumnInfo(com.application.repo.model.dbmodel.RealmSizes.class), imagesItem, update, cache, flags));
                    }
                }
            }

            com.application.repo.model.dbmodel.RealmLikes realmLikesObj = unmanagedSource.realmGet$realmLikes();
            // A null source link is written as an empty link on the new row.
            if (realmLikesObj == null) {
                realmObjectCopy.realmSet$realmLikes(null);
            } else {
                // A cache hit links the row copied earlier; otherwise RealmLikes' copyOrUpdate
                // produces the managed target.
                com.application.repo.model.dbmodel.RealmLikes cacherealmLikes = (com.application.repo.model.dbmodel.RealmLikes) cache.get(realmLikesObj);
                if (cacherealmLikes != null) {
                    realmObjectCopy.realmSet$realmLikes(cacherealmLikes);
                } else {
                    realmObjectCopy.realmSet$realmLikes(com_application_repo_model_dbmodel_RealmLikesRealmProxy.copyOrUpdate(realm, (com_application_repo_model_dbmodel_RealmLikesRealmProxy.RealmLikesColumnInfo) realm.getSchema().getColumnInfo(com.application.repo.model.dbmodel.RealmLikes.class), realmLikesObj, update, cache, flags));
                }
            }

            com.application.repo.model.dbmodel.RealmComments realmCommentsObj = unmanagedSource.realmGet$realmComments();
            if (realmCommentsObj == null) {
                realmObjectCopy.realmSet$realmComments(null);
            } else {
                // Same cache-first resolution for the comments link, falling back to
                // RealmComments' copyOrUpdate.
                com.application.repo.model.dbmodel.RealmComments cacherealmComments = (com.application.repo.model.dbmodel.RealmComments) cache.get(realmCommentsObj);
                if (cacherealmComments != null) {
                    realmObjectCopy.realmSet$realmComments(cacherealmComments);
                } else {
                    realmObjectCopy.realmSet$realmComments(com_application_repo_model_dbmodel_RealmCommentsRealmProxy.copyOrUpdate(realm, (com_application_repo_model_dbmodel_RealmCommentsRealmProxy.RealmCommentsColumnInfo) realm.getSchema().getColumnInfo(com.application.repo.model.dbmodel.RealmComments.class), realmCommentsObj, update, cache, flags));
                }
            }

            com.application.repo.model.dbmodel.RealmRepost realmRepostObj = unmanagedSource.realmGet$realmRepost();
            if (realmRepostObj == null) {
                realmObjectCopy.realmSet$realmRepost(null);
            } else {
                // Same for the repost link: an earlier copy is reused, otherwise RealmRepost's
                // copyOrUpdate supplies it.
                com.application.repo.model.dbmodel.RealmRepost cacherealmRepost = (com.application.repo.model.dbmodel.RealmRepost) cache.get(realmRepostObj);
                if (cacherealmRepost != null) {
                    realmObjectCopy.realmSet$realmRepost(cacherealmRepost);
                } else {
                    realmObjectCopy.realmSet$realmRepost(com_application_repo_model_dbmodel_RealmRepostRealmProxy.copyOrUpdate(realm, (com_application_repo_model_dbmodel_RealmRepostRealmProxy.RealmRepostColumnInfo) realm.getSchema().getColumnInfo(com.application.repo.model.dbmodel.RealmRepost.class), realmRepostObj, update, cache, flags));
                }
            }

            // Returns the managed proxy, not the source object.
            return realmObjectCopy;
        }
    }

    /**
     * Writes one object straight through native table calls, without creating proxies, and returns
     * its row key. An object already managed by a Realm at the same path returns its existing key;
     * anything else gets a new row. Null strings and null links are not written, so the new row
     * keeps what createRow gave it.
     */
    public static long insert(Realm realm, com.application.repo.model.dbmodel.RealmPhoto object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex();
        }
        Table table = realm.getTable(com.application.repo.model.dbmodel.RealmPhoto.class);
        long tableNativePtr = table.getNativePtr();
        RealmPhotoColumnInfo columnInfo = (RealmPhotoColumnInfo) realm.getSchema().getColumnInfo(com.application.repo.model.dbmodel.RealmPhoto.class);
        long objKey = OsObject.createRow(table);
        // Cached before the lists and links, so a child that refers back to this object finds its
        // key instead of inserting it again.
        cache.put(object, objKey);
        Table.nativeSetLong(tableNativePtr, columnInfo.idIndex, objKey, ((com_application_repo_model_dbmodel_RealmPhotoRealmProxyInterface) object).realmGet$id(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.album_idIndex, objKey, ((com_application_repo_model_dbmodel_RealmPhotoRealmProxyInterface) object).realmGet$album_id(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.owner_idIndex, objKey, ((com_application_repo_model_dbmodel_RealmPhotoRealmProxyInterface) object).realmGet$owner_id(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.user_idIndex, objKey, ((com_application_repo_model_dbmodel_RealmPhotoRealmProxyInterface) object).realmGet$user_id(), false);

        RealmList<com.application.repo.model.dbmodel.RealmSizes> sizesList = ((com_application_repo_model_dbmodel_RealmPhotoRealmProxyInterface) object).realmGet$sizes();
        if (sizesList != null) {
            // Wraps the new row's list column directly. Each item is appended as a row key, taken
            // from the cache or returned by RealmSizes.insert.
            OsList sizesOsList = new OsList(table.getUncheckedRow(objKey), columnInfo.sizesIndex);
            for (com.application.repo.model.dbmodel.RealmSizes sizesItem : sizesList) {
                Long cacheItemIndexsizes = cache.get(sizesItem);
                if (cacheItemIndexsizes == null) {
                    cacheItemIndexsizes = com_application_repo_model_dbmodel_RealmSizesRealmProxy.insert(realm, sizesItem, cache);
                }
                // addRow appends, so the stored order follows the source list.
                sizesOsList.addRow(cacheItemIndexsizes);
            }
        }

        RealmList<com.application.repo.model.dbmodel.RealmSizes> imagesList = ((com_application_repo_model_dbmodel_RealmPhotoRealmProxyInterface) object).realmGet$images();
        if (imagesList != null) {
            // The images list is filled the same way, sharing the cache with sizes, so an item in
            // both is inserted once.
            OsList imagesOsList = new OsList(table.getUncheckedRow(objKey), columnInfo.imagesIndex);
            for (com.application.repo.model.dbmodel.RealmSizes imagesItem : imagesList) {
                Long cacheItemIndeximages = cache.get(imagesItem);
                if (cacheItemIndeximages == null) {
                    cacheItemIndeximages = com_application_repo_model_dbmodel_RealmSizesRealmProxy.insert(realm, imagesItem, cache);
                }
                imagesOsList.addRow(cacheItemIndeximages);
            }
        }

        String realmGet$text = ((com_application_repo_model_dbmodel_RealmPhotoRealmProxyInterface) object).realmGet$text();
        // Strings are written only when non-null; a null leaves the column untouched.
        if (realmGet$text != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.textIndex, objKey, realmGet$text, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.dateIndex, objKey, ((com_application_repo_model_dbmodel_RealmPhotoRealmProxyInterface) object).realmGet$date(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.post_idIndex, objKey, ((com_application_repo_model_dbmodel_RealmPhotoRealmProxyInterface) object).realmGet$post_id(), false);
        String realmGet$access_key = ((com_application_repo_model_dbmodel_RealmPhotoRealmProxyInterface) object).realmGet$access_key();
        if (realmGet$access_key != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.access_keyIndex, objKey, realmGet$access_key, false);
        }
        Table.nativeSetFloat(tableNativePtr, columnInfo.latIndex, objKey, ((com_application_repo_model_dbmodel_RealmPhotoRealmProxyInterface) object).realmGet$lat(), false);
        Table.nativeSetFloat(tableNativePtr, columnInfo.longitudeIndex, objKey, ((com_application_repo_model_dbmodel_RealmPhotoRealmProxyInterface) object).realmGet$longitude(), false);
        String realmGet$photo_50 = ((com_application_repo_model_dbmodel_RealmPhotoRealmProxyInterface) object).realmGet$photo_50();
        if (realmGet$photo_50 != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.photo_50Index, objKey, realmGet$photo_50, false);
        }
        String realmGet$photo_100 = ((com_application_repo_model_dbmodel_RealmPhotoRealmProxyInterface) object).realmGet$photo_100();
        if (realmGet$photo_100 != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.photo_100Index, objKey, realmGet$photo_100, false);
        }
        String realmGet$photo_200 = ((com_application_repo_model_dbmodel_RealmPhotoRealmProxyInterface) object).realmGet$photo_200();
        if (realmGet$photo_200 != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.photo_200Index, objKey, realmGet$photo_200, false);
        }

        com.application.repo.model.dbmodel.RealmLikes realmLikesObj = ((com_application_repo_model_dbmodel_RealmPhotoRealmProxyInterface) object).realmGet$realmLikes();
        // The link is set only for a non-null object. A cached key is reused; otherwise
        // RealmLikes.insert creates the target row first.
        if (realmLikesObj != null) {
            Long cacherealmLikes = cache.get(realmLikesObj);
            if (cacherealmLikes == null) {
                cacherealmLikes = com_application_repo_model_dbmodel_RealmLikesRealmProxy.insert(realm, realmLikesObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.realmLikesIndex, objKey, cacherealmLikes, false);
        }

        com.application.repo.model.dbmodel.RealmComments realmCommentsObj = ((com_application_repo_model_dbmodel_RealmPhotoRealmProxyInterface) object).realmGet$realmComments();
        if (realmCommentsObj != null) {
            Long cacherealmComments = cache.get(realmCommentsObj);
            if (cacherealmComments == null) {
                cacherealmComments = com_application_repo_model_dbmodel_RealmCommentsRealmProxy.insert(realm, realmCommentsObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.realmCommentsIndex, objKey, cacherealmComments, false);
        }

        com.application.repo.model.dbmodel.RealmRepost realmRepostObj = ((com_application_repo_model_dbmodel_RealmPhotoRealmProxyInterface) object).realmGet$realmRepost();
        if (realmRepostObj != null) {
            Long cacherealmRepost = cache.get(realmRepostObj);
            if (cacherealmRepost == null) {
                cacherealmRepost = com_application_repo_model_dbmodel_RealmRepostRealmProxy.insert(realm, realmRepostObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.realmRepostIndex, objKey, cacherealmRepost, false);
        }
        // Returns the key of the row written here, which callers can store as a link target.
        return objKey;
    }

    /**
     * Bulk version of insert over an iterator, looking up the table, native pointer and column
     * info once. Objects already in cache are skipped, and managed objects at the same path are
     * only recorded with their existing key.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.getTable(com.application.repo.model.dbmodel.RealmPhoto.class);
        long tableNativePtr = table.getNativePtr();
        RealmPhotoColumnInfo columnInfo = (RealmPhotoColumnInfo) realm.getSchema().getColumnInfo(com.application.repo.model.dbmodel.RealmPhoto.class);
        com.application.repo.model.dbmodel.RealmPhoto object = null;
        while (objects.hasNext()) {
            object = (com.application.repo.model.dbmodel.RealmPhoto) objects.next();
            // Skips objects written earlier in this batch or already reached through another
            // object's links.
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    cache.put(object, ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex());
                    continue;
                }
                long objKey = OsObject.createRow(table);
                cache.put(object, objKey);
                Table.nativeSetLong(tableNativePtr, columnInfo.idIndex, objKey, ((com_application_repo_model_dbmodel_RealmPhotoRealmProxyInterface) object).realmGet$id(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.album_idIndex, objKey, ((com_application_repo_model_dbmodel_RealmPhotoRealmProxyInterface) object).realmGet$album_id(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.owner_idIndex, objKey, ((com_application_repo_model_dbmodel_RealmPhotoRealmProxyInterface) object).realmGet$owner_id(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.user_idIndex, objKey, ((com_application_repo_model_dbmodel_RealmPhotoRealmProxyInterface) object).realmGet$user_id(), false);

                RealmList<com.application.repo.model.dbmodel.RealmSizes> sizesList = ((com_application_repo_model_dbmodel_RealmPhotoRealmProxyInterface) object).realmGet$sizes();
                if (sizesList != null) {
                    OsList sizesOsList = new OsList(table.getUncheckedRow(objKey), columnInfo.sizesIndex);
                    for (com.application.repo.model.dbmodel.RealmSizes sizesItem : sizesList) {
                        Long cacheItemIndexsizes = cache.get(sizesItem);
                        if (cacheItemIndexsizes == null) {
                            cacheItemIndexsizes = com_application_repo_model_dbmodel_RealmSizesRealmProxy.insert(realm, sizesItem, cache);
                        }
                        sizesOsList.addRow(cacheItemIndexsizes);
                    }
                }

                RealmList<com.application.repo.model.dbmodel.RealmSizes> imagesList = ((com_application_repo_model_dbmodel_RealmPhotoRealmProxyInterface) object).realmGet$images();
                if (imagesList != null) {
                    OsList imagesOsList = new OsList(table.getUncheckedRow(objKey), columnInfo.imagesIndex);
                    for (com.application.repo.model.dbmodel.RealmSizes imagesItem : imagesList) {
                        Long cacheItemIndeximages = cache.get(imagesItem);
                        if (cacheItemIndeximages == null) {
                            cacheItemIndeximages = com_application_repo_model_dbmodel_RealmSizesRealmProxy.insert(realm, imagesItem, cache);
                        }
                        imagesOsList.addRow(cacheItemIndeximages);
                    }
                }

                String realmGet$text = ((com_application_repo_model_dbmodel_RealmPhotoRealmProxyInterface) object).realmGet$text();
                if (realmGet$text != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.textIndex, objKey, realmGet$text, false);
                }
                Table.nativeSetLong(tableNativePtr, columnInfo.dateIndex, objKey, ((com_application_repo_model_dbmodel_RealmPhotoRealmProxyInterface) object).realmGet$date(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.post_idIndex, objKey, ((com_application_repo_model_dbmodel_RealmPhotoRealmProxyInterface) object).realmGet$post_id(), false);
                String realmGet$access_key = ((com_application_repo_model_dbmodel_RealmPhotoRealmProxyInterface) object).realmGet$access_key();
                if (realmGet$access_key != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.access_keyIndex, objKey, realmGet$access_key, false);
                }
                Table.nativeSetFloat(tableNativePtr, columnInfo.latIndex, objKey, ((com_application_repo_model_dbmodel_RealmPhotoRealmProxyInterface) object).realmGet$lat(), false);
                Table.nativeSetFloat(tableNativePtr, columnInfo.longitudeIndex, objKey, ((com_application_repo_model_dbmodel_RealmPhotoRealmProxyInterface) object).realmGet$longitude(), false);
                String realmGet$photo_50 = ((com_application_repo_model_dbmodel_RealmPhotoRealmProxyInterface) object).realmGet$photo_50();
                if (realmGet$photo_50 != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.photo_50Index, objKey, realmGet$photo_50, false);
                }
                String realmGet$photo_100 = ((com_application_repo_model_dbmodel_RealmPhotoRealmProxyInterface) object).realmGet$photo_100();
                if (realmGet$photo_100 != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.photo_100Index, objKey, realmGet$photo_100, false);
                }
                String realmGet$photo_200 = ((com_application_repo_model_dbmodel_RealmPhotoRealmProxyInterface) object).realmGet$photo_200();
                if (realmGet$photo_200 != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.photo_200Index, objKey, realmGet$photo_200, false);
                }

                com.application.repo.model.dbmodel.RealmLikes realmLikesObj = ((com_application_repo_model_dbmodel_RealmPhotoRealmProxyInterface) object).realmGet$realmLikes();
                if (realmLikesObj != null) {
                    Long cacherealmLikes = cache.get(realmLikesObj);
                    if (cacherealmLikes == null) {
                        cacherealmLikes = com_application_repo_model_dbmodel_RealmLikesRealmProxy.insert(realm, realmLikesObj, cache);
                    }
                    // Here the link goes through table.setLink rather than the native call used by
                    // the single-object insert.
                    table.setLink(columnInfo.realmLikesIndex, objKey, cacherealmLikes, false);
                }

                com.application.repo.model.dbmodel.RealmComments realmCommentsObj = ((com_application_repo_model_dbmodel_RealmPhotoRealmProxyInterface) object).realmGet$realmComments();
                if (realmCommentsObj != null) {
                    Long cacherealmComments = cache.get(realmCommentsObj);
                    if (cacherealmComments == null) {
                        cacherealmComments = com_application_repo_model_dbmodel_RealmCommentsRealmProxy.insert(realm, realmCommentsObj, cache);
                    }
                    table.setLink(columnInfo.realmCommentsIndex, objKey, cacherealmComments, false);
                }

                com.application.repo.model.dbmodel.RealmRepost realmRepostObj = ((com_application_repo_model_dbmodel_RealmPhotoRealmProxyInterface) object).realmGet$realmRepost();
                if (realmRepostObj != null) {
                    Long cacherealmRepost = cache.get(realmRepostObj);
                    if (cacherealmRepost == null) {
                        cacherealmRepost = com_application_repo_model_dbmodel_RealmRepostRealmProxy.insert(realm, realmRepostObj, cache);
                    }
                    table.setLink(columnInfo.realmRepostIndex, objKey, cacherealmRepost, false);
                }

            }
        }
    }

    /**
     * Like insert, it writes one object through native calls onto a row from createRow. Unlike
     * insert, each String and link is written explicitly, null included, and each list takes the
     * same equal-length update or remove-and-add choice as the list setters. Children go through
     * their own insertOrUpdate.
     */
    public static long insertOrUpdate(Realm realm, com.application.repo.model.dbmodel.RealmPhoto object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex();
        }
        Table table = realm.getTable(com.application.repo.model.dbmodel.RealmPhoto.class);
        long tableNativePtr = table.getNativePtr();
        RealmPhotoColumnInfo columnInfo = (RealmPhotoColumnInfo) realm.getSchema().getColumnInfo(com.application.repo.model.dbmodel.RealmPhoto.class);
        long objKey = OsObject.createRow(table);
        cache.put(object, objKey);
        Table.nativeSetLong(tableNativePtr, columnInfo.idIndex, objKey, ((com_application_repo_model_dbmodel_RealmPhotoRealmProxyInterface) object).realmGet$id(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.album_idIndex, objKey, ((com_application_repo_model_dbmodel_RealmPhotoRealmProxyInterface) object).realmGet$album_id(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.owner_idIndex, objKey, ((com_application_repo_model_dbmodel_RealmPhotoRealmProxyInterface) object).realmGet$owner_id(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.user_idIndex, objKey, ((com_application_repo_model_dbmodel_RealmPhotoRealmProxyInterface) object).realmGet$user_id(), false);

        // The stored list is read before comparing sizes. When it is empty, a source list of size
        // 0 takes the update branch and does nothing, while a longer one is added after removeAll.
        OsList sizesOsList = new OsList(table.getUncheckedRow(objKey), columnInfo.sizesIndex);
        RealmList<com.application.repo.model.dbmodel.RealmSizes> sizesList = ((com_application_repo_model_dbmodel_RealmPhotoRealmProxyInterface) object).realmGet$sizes();
        // Update mode replaces positions with setRow. A null source list always falls to the add
        // branch, where removeAll leaves the list empty.
        if (sizesList != null && sizesList.size() == sizesOsList.size()) {
            // Update Mode
            int objectCount = sizesList.size();
            for (int i = 0; i < objectCount; i++) {
                com.application.repo.model.dbmodel.RealmSizes sizesItem = sizesList.get(i);
                Long cacheItemIndexsizes = cache.get(sizesItem);
                if (cacheItemIndexsizes == null) {
                    cacheItemIndexsizes = com_application_repo_model_dbmodel_RealmSizesRealmProxy.insertOrUpdate(realm, sizesItem, cache);
                }
                sizesOsList.setRow(i, cacheItemIndexsizes);
            }
        } else {
            // Add Mode
            sizesOsList.removeAll();
            // Add mode example: stored size 0 and source size 2 give removeAll and then two addRow
            // calls in source order.
            if (sizesList != null) {
                for (com.application.repo.model.dbmodel.RealmSizes sizesItem : sizesList) {
                    Long cacheItemIndexsizes = cache.get(sizesItem);
                    if (cacheItemIndexsizes == null) {
                        cacheItemIndexsizes = com_application_repo_model_dbmodel_RealmSizesRealmProxy.insertOrUpdate(realm, sizesItem, cache);
                    }
                    sizesOsList.addRow(cacheItemIndexsizes);
                }
            }
        }

        OsList imagesOsList = new OsList(table.getUncheckedRow(objKey), columnInfo.imagesIndex);
        RealmList<com.application.repo.model.dbmodel.RealmSizes> imagesList = ((com_application_repo_model_dbmodel_RealmPhotoRealmProxyInterface) object).realmGet$images();
        if (imagesList != null && imagesList.size() == imagesOsList.size()) {
            // Update Mode
            int objectCount = imagesList.size();
            for (int i = 0; i < objectCount; i++) {
                com.application.repo.model.dbmodel.RealmSizes imagesItem = imagesList.get(i);
                Long cacheItemIndeximages = cache.get(imagesItem);
                if (cacheItemIndeximages == null) {
                    cacheItemIndeximages = com_application_repo_model_dbmodel_RealmSizesRealmProxy.insertOrUpdate(realm, imagesItem, cache);
                }
                imagesOsList.setRow(i, cacheItemIndeximages);
            }
        } else {
            // Add Mode
            imagesOsList.removeAll();
            if (imagesList != null) {
                for (com.application.repo.model.dbmodel.RealmSizes imagesItem : imagesList) {
                    Long cacheItemIndeximages = cache.get(imagesItem);
                    if (cacheItemIndeximages == null) {
                        cacheItemIndeximages = com_application_repo_model_dbmodel_RealmSizesRealmProxy.insertOrUpdate(realm, imagesItem, cache);
                    }
                    imagesOsList.addRow(cacheItemIndeximages);
                }
            }
        }

        String realmGet$text = ((com_application_repo_model_dbmodel_RealmPhotoRealmProxyInterface) object).realmGet$text();
        if (realmGet$text != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.textIndex, objKey, realmGet$text, false);
        } else {
            // Null is written as an explicit null, whereas insert leaves such a column unwritten.
            Table.nativeSetNull(tableNativePtr, columnInfo.textIndex, objKey, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.dateIndex, objKey, ((com_application_repo_model_dbmodel_RealmPhotoRealmProxyInterface) object).realmGet$date(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.post_idIndex, objKey, ((com_application_repo_model_dbmodel_RealmPhotoRealmProxyInterface) object).realmGet$post_id(), false);
        String realmGet$access_key = ((com_application_repo_model_dbmodel_RealmPhotoRealmProxyInterface) object).realmGet$access_key();
        if (realmGet$access_key != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.access_keyIndex, objKey, realmGet$access_key, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.access_keyIndex, objKey, false);
        }
        Table.nativeSetFloat(tableNativePtr, columnInfo.latIndex, objKey, ((com_application_repo_model_dbmodel_RealmPhotoRealmProxyInterface) object).realmGet$lat(), false);
        Table.nativeSetFloat(tableNativePtr, columnInfo.longitudeIndex, objKey, ((com_application_repo_model_dbmodel_RealmPhotoRealmProxyInterface) object).realmGet$longitude(), false);
        String realmGet$photo_50 = ((com_application_repo_model_dbmodel_RealmPhotoRealmProxyInterface) object).realmGet$photo_50();
        if (realmGet$photo_50 != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.photo_50Index, objKey, realmGet$photo_50, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.photo_50Index, objKey, false);
        }
        String realmGet$photo_100 = ((com_application_repo_model_dbmodel_RealmPhotoRealmProxyInterface) object).realmGet$photo_100();
        if (realmGet$photo_100 != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.photo_100Index, objKey, realmGet$photo_100, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.photo_100Index, objKey, false);
        }
        String realmGet$photo_200 = ((com_application_repo_model_dbmodel_RealmPhotoRealmProxyInterface) object).realmGet$photo_200();
        if (realmGet$photo_200 != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.photo_200Index, objKey, realmGet$photo_200, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.photo_200Index, objKey, false);
        }

        com.application.repo.model.dbmodel.RealmLikes realmLikesObj = ((com_application_repo_model_dbmodel_RealmPhotoRealmProxyInterface) object).realmGet$realmLikes();
        if (realmLikesObj != null) {
            Long cacherealmLikes = cache.get(realmLikesObj);
            if (cacherealmLikes == null) {
                cacherealmLikes = com_application_repo_model_dbmodel_RealmLikesRealmProxy.insertOrUpdate(realm, realmLikesObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.realmLikesIndex, objKey, cacherealmLikes, false);
        } else {
            // A null source link clears the column with nativeNullifyLink instead of being
            // skipped.
            Table.nativeNullifyLink(tableNativePtr, columnInfo.realmLikesIndex, objKey);
        }

        com.application.repo.model.dbmodel.RealmComments realmCommentsObj = ((com_application_repo_model_dbmodel_RealmPhotoRealmProxyInterface) object).realmGet$realmComments();
        if (realmCommentsObj != null) {
            Long cacherealmComments = cache.get(realmCommentsObj);
            if (cacherealmComments == null) {
                cacherealmComments = com_application_repo_model_dbmodel_RealmCommentsRealmProxy.insertOrUpdate(realm, realmCommentsObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.realmCommentsIndex, objKey, cacherealmComments, false);
        } else {
            Table.nativeNullifyLink(tableNativePtr, columnInfo.realmCommentsIndex, objKey);
        }

        com.application.repo.model.dbmodel.RealmRepost realmRepostObj = ((com_application_repo_model_dbmodel_RealmPhotoRealmProxyInterface) object).realmGet$realmRepost();
        if (realmRepostObj != null) {
            Long cacherealmRepost = cache.get(realmRepostObj);
            if (cacherealmRepost == null) {
                cacherealmRepost = com_application_repo_model_dbmodel_RealmRepostRealmProxy.insertOrUpdate(realm, realmRepostObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.realmRepostIndex, objKey, cacherealmRepost, false);
        } else {
            Table.nativeNullifyLink(tableNativePtr, columnInfo.realmRepostIndex, objKey);
        }
        // Returns the key of the row created above.
        return objKey;
    }

    /**
     * Bulk insertOrUpdate: each object gets the same writes as the single-object version, plus the
     * cache skip and same-path shortcut of the bulk insert.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.getTable(com.application.repo.model.dbmodel.RealmPhoto.class);
        long tableNativePtr = table.getNativePtr();
        RealmPhotoColumnInfo columnInfo = (RealmPhotoColumnInfo) realm.getSchema().getColumnInfo(com.application.repo.model.dbmodel.RealmPhoto.class);
        com.application.repo.model.dbmodel.RealmPhoto object = null;
        while (objects.hasNext()) {
            object = (com.application.repo.model.dbmodel.RealmPhoto) objects.next();
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    cache.put(object, ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex());
                    continue;
                }
                long objKey = OsObject.createRow(table);
                cache.put(object, objKey);
                Table.nativeSetLong(tableNativePtr, columnInfo.idIndex, objKey, ((com_application_repo_model_dbmodel_RealmPhotoRealmProxyInterface) object).realmGet$id(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.album_idIndex, objKey, ((com_application_repo_model_dbmodel_RealmPhotoRealmProxyInterface) object).realmGet$album_id(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.owner_idIndex, objKey, ((com_application_repo_model_dbmodel_RealmPhotoRealmProxyInterface) object).realmGet$owner_id(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.user_idIndex, objKey, ((com_application_repo_model_dbmodel_RealmPhotoRealmProxyInterface) object).realmGet$user_id(), false);

                // Per-object list handling matches the single-object method: compare sizes, then
                // setRow in place or removeAll and append.
                OsList sizesOsList = new OsList(table.getUncheckedRow(objKey), columnInfo.sizesIndex);
                RealmList<com.application.repo.model.dbmodel.RealmSizes> sizesList = ((com_application_repo_model_dbmodel_RealmPhotoRealmProxyInterface) object).realmGet$sizes();
                if (sizesList != null && sizesList.size() == sizesOsList.size()) {
                    // Update Mode
                    int objectCount = sizesList.size();
                    for (int i = 0; i < objectCount; i++) {
                        com.application.repo.model.dbmodel.RealmSizes sizesItem = sizesList.get(i);
                        Long cacheItemIndexsizes = cache.get(sizesItem);
                        if (cacheItemIndexsizes == null) {
                            cacheItemIndexsizes = com_application_repo_model_dbmodel_RealmSizesRealmProxy.insertOrUpdate(realm, sizesItem, cache);
                        }
                        sizesOsList.setRow(i, cacheItemIndexsizes);
                    }
                } else {
                    // Add Mode
                    sizesOsList.removeAll();
                    if (sizesList != null) {
                        for (com.application.repo.model.dbmodel.RealmSizes sizesItem : sizesList) {
                            Long cacheItemIndexsizes = cache.get(sizesItem);
                            if (cacheItemIndexsizes == null) {
                                cacheItemIndexsizes = com_application_repo_model_dbmodel_RealmSizesRealmProxy.insertOrUpdate(realm, sizesItem, cache);
                            }
                            sizesOsList.addRow(cacheItemIndexsizes);
                        }
                    }
                }

                OsList imagesOsList = new OsList(table.getUncheckedRow(objKey), columnInfo.imagesIndex);
                RealmList<com.application.repo.model.dbmodel.RealmSizes> imagesList = ((com_application_repo_model_dbmodel_RealmPhotoRealmProxyInterface) object).realmGet$images();
                if (imagesList != null && imagesList.size() == imagesOsList.size()) {
                    // Update Mode
                    int objectCount = imagesList.size();
                    for (int i = 0; i < objectCount; i++) {
                        com.application.repo.model.dbmodel.RealmSizes imagesItem = imagesList.get(i);
                        Long cacheItemIndeximages = cache.get(imagesItem);
                        if (cacheItemIndeximages == null) {
                            cacheItemIndeximages = com_application_repo_model_dbmodel_RealmSizesRealmProxy.insertOrUpdate(realm, imagesItem, cache);
                        }
                        imagesOsList.setRow(i, cacheItemIndeximages);
                    }
                } else {
                    // Add Mode
                    imagesOsList.removeAll();
                    if (imagesList != null) {
                        for (com.application.repo.model.dbmodel.RealmSizes imagesItem : imagesList) {
                            Long cacheItemIndeximages = cache.get(imagesItem);
                            if (cacheItemIndeximages == null) {
                                cacheItemIndeximages = com_application_repo_model_dbmodel_RealmSizesRealmProxy.insertOrUpdate(realm, imagesItem, cache);
                            }
                            imagesOsList.addRow(cacheItemIndeximages);
                        }
                    }
                }

                String realmGet$text = ((com_application_repo_model_dbmodel_RealmPhotoRealmProxyInterface) object).realmGet$text();
                if (realmGet$text != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.textIndex, objKey, realmGet$text, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.textIndex, objKey, false);
                }
                Table.nativeSetLong(tableNativePtr, columnInfo.dateIndex, objKey, ((com_application_repo_model_dbmodel_RealmPhotoRealmProxyInterface) object).realmGet$date(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.post_idIndex, objKey, ((com_application_repo_model_dbmodel_RealmPhotoRealmProxyInterface) object).realmGet$post_id(), false);
                String realmGet$access_key = ((com_application_repo_model_dbmodel_RealmPhotoRealmProxyInterface) object).realmGet$access_key();
                if (realmGet$access_key != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.access_keyIndex, objKey, realmGet$access_key, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.access_keyIndex, objKey, false);
                }
                Table.nativeSetFloat(tableNativePtr, columnInfo.latIndex, objKey, ((com_application_repo_model_dbmodel_RealmPhotoRealmProxyInterface) object).realmGet$lat(), false);
                Table.nativeSetFloat(tableNativePtr, columnInfo.longitudeIndex, objKey, ((com_application_repo_model_dbmodel_RealmPhotoRealmProxyInterface) object).realmGet$longitude(), false);
                String realmGet$photo_50 = ((com_application_repo_model_dbmodel_RealmPhotoRealmProxyInterface) object).realmGet$photo_50();
                if (realmGet$photo_50 != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.photo_50Index, objKey, realmGet$photo_50, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.photo_50Index, objKey, false);
                }
                String realmGet$photo_100 = ((com_application_repo_model_dbmodel_RealmPhotoRealmProxyInterface) object).realmGet$photo_100();
                if (realmGet$photo_100 != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.photo_100Index, objKey, realmGet$photo_100, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.photo_100Index, objKey, false);
                }
                String realmGet$photo_200 = ((com_application_repo_model_dbmodel_RealmPhotoRealmProxyInterface) object).realmGet$photo_200();
                if (realmGet$photo_200 != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.photo_200Index, objKey, realmGet$photo_200, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.photo_200Index, objKey, false);
                }

                com.application.repo.model.dbmodel.RealmLikes realmLikesObj = ((com_application_repo_model_dbmodel_RealmPhotoRealmProxyInterface) object).realmGet$realmLikes();
                if (realmLikesObj != null) {
                    Long cacherealmLikes = cache.get(realmLikesObj);
                    if (cacherealmLikes == null) {
                        cacherealmLikes = com_application_repo_model_dbmodel_RealmLikesRealmProxy.insertOrUpdate(realm, realmLikesObj, cache);
                    }
                    Table.nativeSetLink(tableNativePtr, columnInfo.realmLikesIndex, objKey, cacherealmLikes, false);
                } else {
                    Table.nativeNullifyLink(tableNativePtr, columnInfo.realmLikesIndex, objKey);
                }

                com.application.repo.model.dbmodel.RealmComments realmCommentsObj = ((com_application_repo_model_dbmodel_RealmPhotoRealmProxyInterface) object).realmGet$realmComments();
                if (realmCommentsObj != null) {
                    Long cacherealmComments = cache.get(realmCommentsObj);
                    if (cacherealmComments == null) {
                        cacherealmComments = com_application_repo_model_dbmodel_RealmCommentsRealmProxy.insertOrUpdate(realm, realmCommentsObj, cache);
                    }
                    Table.nativeSetLink(tableNativePtr, columnInfo.realmCommentsIndex, objKey, cacherealmComments, false);
                } else {
                    Table.nativeNullifyLink(tableNativePtr, columnInfo.realmCommentsIndex, objKey);
                }

                com.application.repo.model.dbmodel.RealmRepost realmRepostObj = ((com_application_repo_model_dbmodel_RealmPhotoRealmProxyInterface) object).realmGet$realmRepost();
                if (realmRepostObj != null) {
                    Long cacherealmRepost = cache.get(realmRepostObj);
                    if (cacherealmRepost == null) {
                        cacherealmRepost = com_application_repo_model_dbmodel_RealmRepostRealmProxy.insertOrUpdate(realm, realmRepostObj, cache);
                    }
                    Table.nativeSetLink(tableNativePtr, columnInfo.realmRepostIndex, objKey, cacherealmRepost, false);
                } else {
                    Table.nativeNullifyLink(tableNativePtr, columnInfo.realmRepostIndex, objKey);
                }

            }
        }
    }

    /**
     * Builds an unmanaged copy of a managed RealmPhoto, following lists and links until maxDepth.
     * cache maps each managed object to its copy and the shallowest depth it was filled at, so
     * shared and cyclic references yield one copy.
     */
    public static com.application.repo.model.dbmodel.RealmPhoto createDetachedCopy(com.application.repo.model.dbmodel.RealmPhoto realmObject, int currentDepth, int maxDepth, Map<RealmModel, CacheData<RealmModel>> cache) {
        // Null input, or a depth past the limit, yields null. Example: maxDepth 1 and currentDepth
        // 2 return null.
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        // Check if object is already cached
        CacheData<RealmModel> cachedObject = (CacheData) cache.get(realmObject);
        com.application.repo.model.dbmodel.RealmPhoto unmanagedObject;
        if (cachedObject == null) {
            // On a first visit, the new copy is cached before its fields are filled, so a cycle
            // back to this object returns the same instance instead of recursing without end.
            unmanagedObject = new com.application.repo.model.dbmodel.RealmPhoto();
            // Reference the Unmanaged Object regardless of the depth we are at as
            // this will be returned from the method
            // If it already exists it just means it had been added before, but with a different depth
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            // Reuse cached object or recreate it because it was encountered
            // at a lower depth.
            if (currentDepth >= cachedObject.minDepth) {
                // Example: an object first filled at depth 1 and met again at depth 2 or 3 is
                // returned as is, since it already reaches at least that deep.
                return (com.application.repo.model.dbmodel.RealmPhoto) cachedObject.object;
            } else {
                // Met at a shallower depth than before, the same instance is filled again from
                // here and its minDepth lowered, so children cut off earlier get copied. Example:
                // filled at depth 2 with maxDepth 3, then revisited at depth 1.
                unmanagedObject = (com.application.repo.model.dbmodel.RealmPhoto) cachedObject.object;
                cachedObject.minDepth = currentDepth;
            }
        }
        com_application_repo_model_dbmodel_RealmPhotoRealmProxyInterface unmanagedCopy = (com_application_repo_model_dbmodel_RealmPhotoRealmProxyInterface) unmanagedObject;
        com_application_repo_model_dbmodel_RealmPhotoRealmProxyInterface realmSource = (com_application_repo_model_dbmodel_RealmPhotoRealmProxyInterface) realmObject;
        unmanagedCopy.realmSet$id(realmSource.realmGet$id());
        unmanagedCopy.realmSet$album_id(realmSource.realmGet$album_id());
        unmanagedCopy.realmSet$owner_id(realmSource.realmGet$owner_id());
        unmanagedCopy.realmSet$user_id(realmSource.realmGet$user_id());

        // Deep copy of sizes
        if (currentDepth == maxDepth) {
            // At the depth limit, the lists become null rather than empty lists.
            unmanagedCopy.realmSet$sizes(null);
        } else {
            // Below the limit, a new unmanaged list is attached first and then filled with
            // detached RealmSizes copies at nextDepth, in stored order, using the shared cache.
            RealmList<com.application.repo.model.dbmodel.RealmSizes> managedsizesList = realmSource.realmGet$sizes();
            RealmList<com.application.repo.model.dbmodel.RealmSizes> unmanagedsizesList = new RealmList<com.application.repo.model.dbmodel.RealmSizes>();
            unmanagedCopy.realmSet$sizes(unmanagedsizesList);
            int nextDepth = currentDepth + 1;
            int size = managedsizesList.size();
            for (int i = 0; i < size; i++) {
                com.application.repo.model.dbmodel.RealmSizes item = com_application_repo_model_dbmodel_RealmSizesRealmProxy.createDetachedCopy(managedsizesList.get(i), nextDepth, maxDepth, cache);
                unmanagedsizesList.add(item);
            }
        }

        // Deep copy of images
        if (currentDepth == maxDepth) {
            unmanagedCopy.realmSet$images(null);
        } else {
            // images is detached the same way, one level deeper and with the same cache.
            RealmList<com.application.repo.model.dbmodel.RealmSizes> managedimagesList = realmSource.realmGet$images();
            RealmList<com.application.repo.model.dbmodel.RealmSizes> unmanagedimagesList = new RealmList<com.application.repo.model.dbmodel.RealmSizes>();
            unmanagedCopy.realmSet$images(unmanagedimagesList);
            int nextDepth = currentDepth + 1;
            int size = managedimagesList.size();
            for (int i = 0; i < size; i++) {
                com.application.repo.model.dbmodel.RealmSizes item = com_application_repo_model_dbmodel_RealmSizesRealmProxy.createDetachedCopy(managedimagesList.get(i), nextDepth, maxDepth, cache);
                unmanagedimagesList.add(item);
            }
        }
        // Scalars and strings are copied at every depth, including at maxDepth itself.
        unmanagedCopy.realmSet$text(realmSource.realmGet$text());
        unmanagedCopy.realmSet$date(realmSource.realmGet$date());
        unmanagedCopy.realmSet$post_id(realmSource.realmGet$post_id());
        unmanagedCopy.realmSet$access_key(realmSource.realmGet$access_key());
        unmanagedCopy.realmSet$lat(realmSource.realmGet$lat());
        unmanagedCopy.realmSet$longitude(realmSource.realmGet$longitude());
        unmanagedCopy.realmSet$photo_50(realmSource.realmGet$photo_50());
        unmanagedCopy.realmSet$photo_100(realmSource.realmGet$photo_100());
        unmanagedCopy.realmSet$photo_200(realmSource.realmGet$photo_200());

        // Deep copy of realmLikes
        unmanagedCopy.realmSet$realmLikes(com_application_repo_model_dbmodel_RealmLikesRealmProxy.createDetachedCopy(realmSource.realmGet$realmLikes(), currentDepth + 1, maxDepth, cache));

        // Deep copy of realmComments
        unmanagedCopy.realmSet$realmComments(com_application_repo_model_dbmodel_RealmCommentsRealmProxy.createDetachedCopy(realmSource.realmGet$realmComments(), currentDepth + 1, maxDepth, cache));

        // Deep copy of realmRepost
        unmanagedCopy.realmSet$realmRepost(com_application_repo_model_dbmodel_RealmRepostRealmProxy.createDetachedCopy(realmSource.realmGet$realmRepost(), currentDepth + 1, maxDepth, cache));

        // The link copies above are requested at currentDepth + 1 even at the limit, leaving the
        // cutoff to those methods.
        return unmanagedObject;
    }

    /**
     * Returns "Invalid object" when RealmObject.isValid is false. Otherwise it prints each
     * property as {name:value} inside "RealmPhoto = proxy[...]", in schema order.
     */
    @Override
    @SuppressWarnings("ArrayToString")
    public String toString() {
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("RealmPhoto = proxy[");
        stringBuilder.append("{id:");
        stringBuilder.append(realmGet$id());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{album_id:");
        stringBuilder.append(realmGet$album_id());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{owner_id:");
        stringBuilder.append(realmGet$owner_id());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{user_id:");
        stringBuilder.append(realmGet$user_id());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{sizes:");
        // Lists print only their length, for example RealmList<RealmSizes>[3].
        stringBuilder.append("RealmList<RealmSizes>[").append(realmGet$sizes().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{images:");
        stringBuilder.append("RealmList<RealmSizes>[").append(realmGet$images().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{text:");
        // A null string prints as the literal null.
        stringBuilder.append(realmGet$text() != null ? realmGet$text() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{date:");
        stringBuilder.append(realmGet$date());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{post_id:");
        stringBuilder.append(realmGet$post_id());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{access_key:");
        stringBuilder.append(realmGet$access_key() != null ? realmGet$access_key() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{lat:");
        stringBuilder.append(realmGet$lat());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{longitude:");
        stringBuilder.append(realmGet$longitude());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{photo_50:");
        stringBuilder.append(realmGet$photo_50() != null ? realmGet$photo_50() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{photo_100:");
        stringBuilder.append(realmGet$photo_100() != null ? realmGet$photo_100() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{photo_200:");
        stringBuilder.append(realmGet$photo_200() != null ? realmGet$photo_200() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{realmLikes:");
        // Links print the target class name or null, so toString never recurses into linked
        // objects.
        stringBuilder.append(realmGet$realmLikes() != null ? "RealmLikes" : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{realmComments:");
        stringBuilder.append(realmGet$realmComments() != null ? "RealmComments" : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{realmRepost:");
        stringBuilder.append(realmGet$realmRepost() != null ? "RealmRepost" : "null");
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    /**
     * Lets library code reach the Realm and row behind this proxy.
     */
    @Override
    public ProxyState<?> realmGet$proxyState() {
        return proxyState;
    }

    /**
     * Hashes the Realm path, table name and row index, the same three values equals compares, so
     * equal proxies hash alike.
     */
    @Override
    public int hashCode() {
        String realmName = proxyState.getRealm$realm().getPath();
        String tableName = proxyState.getRow$realm().getTable().getName();
        long rowIndex = proxyState.getRow$realm().getIndex();

        // Standard 17/31 accumulation, with a null path or table name contributing 0.
        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // Folds the 64-bit row index into 32 bits. Example: 2^32 + 5 shifted right by 32 is 1; XOR
        // gives 2^32 + 4, which casts to 4.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    /**
     * Two proxies are equal when they are the same class and share the Realm path, table name and
     * row index. Field values are not compared, so separately obtained proxies for one row are
     * equal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Comparing getClass means a plain unmanaged RealmPhoto never equals a proxy.
        if (o == null || getClass() != o.getClass()) return false;

        com_application_repo_model_dbmodel_RealmPhotoRealmProxy aRealmPhoto = (com_application_repo_model_dbmodel_RealmPhotoRealmProxy)o;

        String path = proxyState.getRealm$realm().getPath();
        String otherPath = aRealmPhoto.proxyState.getRealm$realm().getPath();
        // Null-safe comparison in which two null paths count as equal.
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = proxyState.getRow$realm().getTable().getName();
        String otherTableName = aRealmPhoto.proxyState.getRow$realm().getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        // The row index is compared last, after the cheaper checks have matched.
        if (proxyState.getRow$realm().getIndex() != aRealmPhoto.proxyState.getRow$realm().getIndex()) return false;

        return true;
    }

}
