/*
 * Maps the RealmCropPhoto model onto a Realm table row that has three object-link columns:
 * realmPhoto, realmCrop and realmRect. newProxyInstance fills the thread's object context with a
 * realm, a row and column info, creates the proxy, and then clears the context.
 * realm$injectObjectContext copies that context into proxyState, and the accessors then read and
 * write the link columns through that row. The static entry points turn JSON objects, JSON streams
 * or unmanaged objects into rows, recursing into the linked types' proxies. Each entry point
 * threads one identity cache through the recursion, so a source object reached twice maps to one
 * row. createDetachedCopy works the other way, building unmanaged copies of managed objects down
 * to a depth limit.
 */
package io.realm;

import android.util.JsonReader;
import android.util.JsonToken;

import com.application.repo.model.dbmodel.RealmCrop;
import com.application.repo.model.dbmodel.RealmCropPhoto;
import com.application.repo.model.dbmodel.RealmPhoto;
import com.application.repo.model.dbmodel.RealmRect;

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

public class com_application_repo_model_dbmodel_RealmCropPhotoRealmProxy extends RealmCropPhoto
    implements RealmObjectProxy, com_application_repo_model_dbmodel_RealmCropPhotoRealmProxyInterface {

  /**
   * Holds the column keys for the three link columns, looked up by property name in the live
   * schema, so the accessors never depend on fixed column positions.
   */
  static final class RealmCropPhotoColumnInfo extends ColumnInfo {
    long realmPhotoIndex;
    long realmCropIndex;
    long realmRectIndex;
    long maxColumnIndexValue;

    RealmCropPhotoColumnInfo(OsSchemaInfo schemaInfo) {
      // The 3 matches the number of addColumnDetails calls below; adding a link column means
      // changing both.
      super(3);
      OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("RealmCropPhoto");
      this.realmPhotoIndex = addColumnDetails("realmPhoto", "realmPhoto", objectSchemaInfo);
      this.realmCropIndex = addColumnDetails("realmCrop", "realmCrop", objectSchemaInfo);
      this.realmRectIndex = addColumnDetails("realmRect", "realmRect", objectSchemaInfo);
      // Kept so that copy can size its OsObjectBuilder for this table.
      this.maxColumnIndexValue = objectSchemaInfo.getMaxColumnIndex();
    }

    /**
     * Used by copy(boolean): the base class takes the mutable flag, and copy(src, this) then
     * transfers the four index fields.
     */
    RealmCropPhotoColumnInfo(ColumnInfo src, boolean mutable) {
      super(src, mutable);
      copy(src, this);
    }

    @Override
    protected final ColumnInfo copy(boolean mutable) {
      return new RealmCropPhotoColumnInfo(this, mutable);
    }

    @Override
    protected final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
      final RealmCropPhotoColumnInfo src = (RealmCropPhotoColumnInfo) rawSrc;
      final RealmCropPhotoColumnInfo dst = (RealmCropPhotoColumnInfo) rawDst;
      dst.realmPhotoIndex = src.realmPhotoIndex;
      dst.realmCropIndex = src.realmCropIndex;
      dst.realmRectIndex = src.realmRectIndex;
      dst.maxColumnIndexValue = src.maxColumnIndexValue;
    }
  }

  /**
   * Built once when the class loads and returned as is by getExpectedObjectSchemaInfo.
   */
  private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

  /**
   * Both fields stay null until realm$injectObjectContext runs, and every accessor, toString,
   * hashCode and equals dereference them without a check.
   */
  private RealmCropPhotoColumnInfo columnInfo;
  private ProxyState<RealmCropPhoto> proxyState;

  /**
   * The body already uses proxyState, so it relies on proxyState having been filled from the
   * object context before this line runs, as newProxyInstance arranges.
   */
  com_application_repo_model_dbmodel_RealmCropPhotoRealmProxy() {
    proxyState.setConstructionFinished();
  }

  @Override
  public void realm$injectObjectContext() {
    if (this.proxyState != null) {
      return;
    }

    // Reads the per-thread context set by newProxyInstance; this must happen before
    // newProxyInstance calls clear(), or there is nothing to read.
    final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
    this.columnInfo = (RealmCropPhotoColumnInfo) context.getColumnInfo();

    this.proxyState = new ProxyState<RealmCropPhoto>(this);
    proxyState.setRealm$realm(context.getRealm());
    proxyState.setRow$realm(context.getRow());
    // acceptDefaultValue and excludeFields only steer setter calls made while construction is
    // unfinished; newProxyInstance passes false and an empty list, so such calls are dropped.
    proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
    proxyState.setExcludeFields$realm(context.getExcludeFields());
  }

  @Override
  public RealmPhoto realmGet$realmPhoto() {
    // The realm is checked before the row is touched; a null link maps to null, and otherwise the
    // linked row key is wrapped as a managed RealmPhoto through realm.get with no excluded fields.
    proxyState.getRealm$realm().checkIfValid();
    if (proxyState.getRow$realm().isNullLink(columnInfo.realmPhotoIndex)) {
      return null;
    }
    return proxyState.getRealm$realm().get(RealmPhoto.class, proxyState.getRow$realm().getLink(columnInfo.realmPhotoIndex), false, Collections.<String>emptyList());
  }

  @Override
  public void realmSet$realmPhoto(RealmPhoto value) {
    // During construction a write is dropped when default values are not accepted, or when the
    // field is excluded; for example, createOrUpdateUsingJsonObject excludes every key present in
    // its JSON so that its own later set is the only write.
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      if (proxyState.getExcludeFields$realm().contains("realmPhoto")) {
        return;
      }
      // An unmanaged value is copied into this realm first, so that it has a row key the link can
      // point to.
      if (value != null && !RealmObject.isManaged(value)) {
        Realm realm = (Realm) proxyState.getRealm$realm();
        value = realm.copyToRealm(value);
      }

      final Row row = proxyState.getRow$realm();
      if (value == null) {
        row.nullifyLink(columnInfo.realmPhotoIndex);
      } else {
        proxyState.checkValidObject(value);
        // Writes through the table with this row's key, storing only the target row's key and not
        // the value object.
        row.getTable().setLink(columnInfo.realmPhotoIndex, row.getIndex(), ((RealmObjectProxy)value).realmGet$proxyState().getRow$realm().getIndex(), true);
      }

      return;
    }

    // After construction the setter ignores the context flags: it checks the realm, then either
    // clears the link or vets the value with checkValidObject before its row key is read.
    proxyState.getRealm$realm().checkIfValid();
    if (value == null) {
      proxyState.getRow$realm().nullifyLink(columnInfo.realmPhotoIndex);
    } else {
      proxyState.checkValidObject(value);
      proxyState.getRow$realm().setLink(columnInfo.realmPhotoIndex, ((RealmObjectProxy)value).realmGet$proxyState().getRow$realm().getIndex());
    }
  }

  @Override
  public RealmCrop realmGet$realmCrop() {
    proxyState.getRealm$realm().checkIfValid();
    if (proxyState.getRow$realm().isNullLink(columnInfo.realmCropIndex)) {
      return null;
    }
    return proxyState.getRealm$realm().get(RealmCrop.class, proxyState.getRow$realm().getLink(columnInfo.realmCropIndex), false, Collections.<String>emptyList());
  }

  @Override
  public void realmSet$realmCrop(RealmCrop value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      if (proxyState.getExcludeFields$realm().contains("realmCrop")) {
        return;
      }
      // An unmanaged RealmCrop gets a row through copyToRealm before it is linked.
      if (value != null && !RealmObject.isManaged(value)) {
        Realm realm = (Realm) proxyState.getRealm$realm();
        value = realm.copyToRealm(value);
      }

      final Row row = proxyState.getRow$realm();
      if (value == null) {
        row.nullifyLink(columnInfo.realmCropIndex);
      } else {
        proxyState.checkValidObject(value);
        row.getTable().setLink(columnInfo.realmCropIndex, row.getIndex(), ((RealmObjectProxy)value).realmGet$proxyState().getRow$realm().getIndex(), true);
      }

      return;
    }

    proxyState.getRealm$realm().checkIfValid();
    if (value == null) {
      proxyState.getRow$realm().nullifyLink(columnInfo.realmCropIndex);
    } else {
      proxyState.checkValidObject(value);
      proxyState.getRow$realm().setLink(columnInfo.realmCropIndex, ((RealmObjectProxy)value).realmGet$proxyState().getRow$realm().getIndex());
    }
  }

  @Override
  public RealmRect realmGet$realmRect() {
    proxyState.getRealm$realm().checkIfValid();
    if (proxyState.getRow$realm().isNullLink(columnInfo.realmRectIndex)) {
      return null;
    }
    return proxyState.getRealm$realm().get(RealmRect.class, proxyState.getRow$realm().getLink(columnInfo.realmRectIndex), false, Collections.<String>emptyList());
  }

  @Override
  public void realmSet$realmRect(RealmRect value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      if (proxyState.getExcludeFields$realm().contains("realmRect")) {
        return;
      }
      if (value != null && !RealmObject.isManaged(value)) {
        Realm realm = (Realm) proxyState.getRealm$realm();
        value = realm.copyToRealm(value);
      }

      final Row row = proxyState.getRow$realm();
      if (value == null) {
        row.nullifyLink(columnInfo.realmRectIndex);
      } else {
        proxyState.checkValidObject(value);
        row.getTable().setLink(columnInfo.realmRectIndex, row.getIndex(), ((RealmObjectProxy)value).realmGet$proxyState().getRow$realm().getIndex(), true);
      }

      return;
    }

    proxyState.getRealm$realm().checkIfValid();
    if (value == null) {
      proxyState.getRow$realm().nullifyLink(columnInfo.realmRectIndex);
    } else {
      proxyState.checkValidObject(value);
      proxyState.getRow$realm().setLink(columnInfo.realmRectIndex, ((RealmObjectProxy)value).realmGet$proxyState().getRow$realm().getIndex());
    }
  }

  private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
    // Declares three persisted properties and no computed ones. Each property is an OBJECT link to
    // the named class, and these names must match the strings used in RealmCropPhotoColumnInfo.
    OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("RealmCropPhoto", 3, 0);
    builder.addPersistedLinkProperty("realmPhoto", RealmFieldType.OBJECT, "RealmPhoto");
    builder.addPersistedLinkProperty("realmCrop", RealmFieldType.OBJECT, "RealmCrop");
    builder.addPersistedLinkProperty("realmRect", RealmFieldType.OBJECT, "RealmRect");
    return builder.build();
  }

  public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
    return expectedObjectSchemaInfo;
  }

  public static RealmCropPhotoColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
    return new RealmCropPhotoColumnInfo(schemaInfo);
  }

  public static String getSimpleClassName() {
    return "RealmCropPhoto";
  }

  public static final class ClassNameHelper {
    public static final String INTERNAL_CLASS_NAME = "RealmCropPhoto";
  }

  /**
   * Absent keys leave a field as created, a JSON null clears the link, and a nested object is
   * built by the target type's own proxy, which gets the same update flag. For example,
   * {"realmCrop": null} excludes only realmCrop, creates the row, and then clears realmCrop,
   * leaving the other two links untouched.
   */
  public static RealmCropPhoto createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
      throws JSONException {
    // Capacity 3, one slot for each possible link key.
    final List<String> excludeFields = new ArrayList<String>(3);
    if (json.has("realmPhoto")) {
      excludeFields.add("realmPhoto");
    }
    if (json.has("realmCrop")) {
      excludeFields.add("realmCrop");
    }
    if (json.has("realmRect")) {
      excludeFields.add("realmRect");
    }
    // The exclusions must be known before the object is created, because the construction-time
    // setters consult them.
    RealmCropPhoto obj = realm.createObjectInternal(RealmCropPhoto.class, true, excludeFields);

    // The cast works because the managed object returned here implements the proxy interface that
    // the realmSet$ methods are called through.
    final com_application_repo_model_dbmodel_RealmCropPhotoRealmProxyInterface objProxy = (com_application_repo_model_dbmodel_RealmCropPhotoRealmProxyInterface) obj;
    if (json.has("realmPhoto")) {
      if (json.isNull("realmPhoto")) {
        objProxy.realmSet$realmPhoto(null);
      } else {
        RealmPhoto realmPhotoObj = com_application_repo_model_dbmodel_RealmPhotoRealmProxy.createOrUpdateUsingJsonObject(realm, json.getJSONObject("realmPhoto"), update);
        objProxy.realmSet$realmPhoto(realmPhotoObj);
      }
    }
    if (json.has("realmCrop")) {
      if (json.isNull("realmCrop")) {
        objProxy.realmSet$realmCrop(null);
      } else {
        RealmCrop realmCropObj = com_application_repo_model_dbmodel_RealmCropRealmProxy.createOrUpdateUsingJsonObject(realm, json.getJSONObject("realmCrop"), update);
        objProxy.realmSet$realmCrop(realmCropObj);
      }
    }
    if (json.has("realmRect")) {
      if (json.isNull("realmRect")) {
        objProxy.realmSet$realmRect(null);
      } else {
        RealmRect realmRectObj = com_application_repo_model_dbmodel_RealmRectRealmProxy.createOrUpdateUsingJsonObject(realm, json.getJSONObject("realmRect"), update);
        objProxy.realmSet$realmRect(realmRectObj);
      }
    }
    return obj;
  }

  /**
   * Builds a plain unmanaged RealmCropPhoto while reading, then copies it into the realm. The
   * reader must be positioned at the start of an object, and keys other than the three link names
   * are skipped. If a key appears twice, the later value wins, because each occurrence calls the
   * setter again.
   */
  public static RealmCropPhoto createUsingJsonStream(Realm realm, JsonReader reader)
      throws IOException {
    RealmCropPhoto obj = new RealmCropPhoto();
    final com_application_repo_model_dbmodel_RealmCropPhotoRealmProxyInterface objProxy = (com_application_repo_model_dbmodel_RealmCropPhotoRealmProxyInterface) obj;
    reader.beginObject();
    while (reader.hasNext()) {
      String name = reader.nextName();
      if (name.equals("realmPhoto")) {
        // For a null value, skipValue consumes the null token, so the next nextName call sees the
        // following key.
        if (reader.peek() == JsonToken.NULL) {
          reader.skipValue();
          objProxy.realmSet$realmPhoto(null);
        } else {
          RealmPhoto realmPhotoObj = com_application_repo_model_dbmodel_RealmPhotoRealmProxy.createUsingJsonStream(realm, reader);
          objProxy.realmSet$realmPhoto(realmPhotoObj);
        }
      } else if (name.equals("realmCrop")) {
        if (reader.peek() == JsonToken.NULL) {
          reader.skipValue();
          objProxy.realmSet$realmCrop(null);
        } else {
          RealmCrop realmCropObj = com_application_repo_model_dbmodel_RealmCropRealmProxy.createUsingJsonStream(realm, reader);
          objProxy.realmSet$realmCrop(realmCropObj);
        }
      } else if (name.equals("realmRect")) {
        if (reader.peek() == JsonToken.NULL) {
          reader.skipValue();
          objProxy.realmSet$realmRect(null);
        } else {
          RealmRect realmRectObj = com_application_repo_model_dbmodel_RealmRectRealmProxy.createUsingJsonStream(realm, reader);
          objProxy.realmSet$realmRect(realmRectObj);
        }
      } else {
        reader.skipValue();
      }
    }
    reader.endObject();
    // This object's row is only created after the whole JSON object has been read and closed with
    // endObject.
    return realm.copyToRealm(obj);
  }

  /**
   * The order matters: the context is set, the constructor and injection read it, and then clear()
   * empties it. Clearing earlier would leave the proxy with no realm or row.
   */
  private static com_application_repo_model_dbmodel_RealmCropPhotoRealmProxy newProxyInstance(BaseRealm realm, Row row) {
    // Ignore default values to avoid creating unexpected objects from RealmModel/RealmList fields
    final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
    // Column info comes from the realm's schema here, not from any columnInfo a caller holds.
    objectContext.set(realm, row, realm.getSchema().getColumnInfo(RealmCropPhoto.class), false, Collections.<String>emptyList());
    com_application_repo_model_dbmodel_RealmCropPhotoRealmProxy obj = new com_application_repo_model_dbmodel_RealmCropPhotoRealmProxy();
    objectContext.clear();
    return obj;
  }

  /**
   * An object already managed on this thread by a realm at the same path is returned unchanged.
   * One managed on another thread raises IllegalArgumentException. One from a same-thread realm at
   * a different path is copied. The update flag is only forwarded to the linked types, and this
   * object itself is always given a new row by copy.
   */
  public static RealmCropPhoto copyOrUpdate(Realm realm, RealmCropPhotoColumnInfo columnInfo,
      RealmCropPhoto object, boolean update, Map<RealmModel,RealmObjectProxy> cache,
      Set<ImportFlag> flags) {
    if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null) {
      final BaseRealm otherRealm = ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm();
      if (otherRealm.threadId != realm.threadId) {
        throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
      }
      if (otherRealm.getPath().equals(realm.getPath())) {
        return object;
      }
    }
    final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
    // The cache maps source objects to their managed copies for one whole copy operation, so a
    // source reachable along two paths yields one row.
    RealmObjectProxy cachedRealmObject = cache.get(object);
    if (cachedRealmObject != null) {
      return (RealmCropPhoto) cachedRealmObject;
    }

    return copy(realm, columnInfo, object, update, cache, flags);
  }

  public static RealmCropPhoto copy(Realm realm, RealmCropPhotoColumnInfo columnInfo,
      RealmCropPhoto newObject, boolean update, Map<RealmModel,RealmObjectProxy> cache,
      Set<ImportFlag> flags) {
    // Checked again because copy can also be called directly and not only through copyOrUpdate.
    RealmObjectProxy cachedRealmObject = cache.get(newObject);
    if (cachedRealmObject != null) {
      return (RealmCropPhoto) cachedRealmObject;
    }

    final com_application_repo_model_dbmodel_RealmCropPhotoRealmProxyInterface realmObjectSource = (com_application_repo_model_dbmodel_RealmCropPhotoRealmProxyInterface) newObject;

    Table table = realm.getTable(RealmCropPhoto.class);
    // maxColumnIndexValue sizes the builder, and flags is passed through unchanged.
    OsObjectBuilder builder = new OsObjectBuilder(table, columnInfo.maxColumnIndexValue, flags);

    // Create the underlying object and cache it before setting any object/objectlist references
    // This will allow us to break any circular dependencies by using the object cache.
    Row row = builder.createNewObject();
    com_application_repo_model_dbmodel_RealmCropPhotoRealmProxy realmObjectCopy = newProxyInstance(realm, row);
    // Keyed by the source object, so a cycle that leads back to newObject finds this proxy in
    // copyOrUpdate instead of creating a second row.
    cache.put(newObject, realmObjectCopy);

    // Finally add all fields that reference other Realm Objects, either directly or through a list
    RealmPhoto realmPhotoObj = realmObjectSource.realmGet$realmPhoto();
    // For each link, null clears it, a target already copied reuses its cached proxy, and any
    // other target is copied by its own proxy's copyOrUpdate, which reads and fills the same
    // cache. Construction has already finished here, so these setters write straight to the row.
    if (realmPhotoObj == null) {
      realmObjectCopy.realmSet$realmPhoto(null);
    } else {
      RealmPhoto cachedrealmPhoto = (RealmPhoto) cache.get(realmPhotoObj);
      if (cachedrealmPhoto != null) {
        realmObjectCopy.realmSet$realmPhoto(cachedrealmPhoto);
      } else {
        // The target type's column info is fetched from the schema and cast to that proxy's
        // ColumnInfo subclass.
        com_application_repo_model_dbmodel_RealmPhotoRealmProxy.RealmPhotoColumnInfo realmPhotoColumnInfo = (com_application_repo_model_dbmodel_RealmPhotoRealmProxy.RealmPhotoColumnInfo) realm.getSchema().getColumnInfo(RealmPhoto.class);
        realmObjectCopy.realmSet$realmPhoto(com_application_repo_model_dbmodel_RealmPhotoRealmProxy.copyOrUpdate(realm, realmPhotoColumnInfo, realmPhotoObj, update, cache, flags));
      }
    }

    // Same null, cached and recursive steps as for realmPhoto, but routed to the RealmCrop proxy.
    RealmCrop realmCropObj = realmObjectSource.realmGet$realmCrop();
    if (realmCropObj == null) {
      realmObjectCopy.realmSet$realmCrop(null);
    } else {
      RealmCrop cachedrealmCrop = (RealmCrop) cache.get(realmCropObj);
      if (cachedrealmCrop != null) {
        realmObjectCopy.realmSet$realmCrop(cachedrealmCrop);
      } else {
        com_application_repo_model_dbmodel_RealmCropRealmProxy.RealmCropColumnInfo realmCropColumnInfo = (com_application_repo_model_dbmodel_RealmCropRealmProxy.RealmCropColumnInfo) realm.getSchema().getColumnInfo(RealmCrop.class);
        realmObjectCopy.realmSet$realmCrop(com_application_repo_model_dbmodel_RealmCropRealmProxy.copyOrUpdate(realm, realmCropColumnInfo, realmCropObj, update, cache, flags));
      }
    }

    // Same steps again for realmRect, which is the last link column.
    RealmRect realmRectObj = realmObjectSource.realmGet$realmRect();
    if (realmRectObj == null) {
      realmObjectCopy.realmSet$realmRect(null);
    } else {
      RealmRect cachedrealmRect = (RealmRect) cache.get(realmRectObj);
      if (cachedrealmRect != null) {
        realmObjectCopy.realmSet$realmRect(cachedrealmRect);
      } else {
        com_application_repo_model_dbmodel_RealmRectRealmProxy.RealmRectColumnInfo realmRectColumnInfo = (com_application_repo_model_dbmodel_RealmRectRealmProxy.RealmRectColumnInfo) realm.getSchema().getColumnInfo(RealmRect.class);
        realmObjectCopy.realmSet$realmRect(com_application_repo_model_dbmodel_RealmRectRealmProxy.copyOrUpdate(realm, realmRectColumnInfo, realmRectObj, update, cache, flags));
      }
    }

    return realmObjectCopy;
  }

  /**
   * Writes the object and its links straight into tables without building proxies, and returns the
   * row key. An object already managed by a realm at the same path returns its existing key and
   * writes nothing. A null link is left unset, unlike insertOrUpdate, which clears it explicitly.
   */
  public static long insert(Realm realm, RealmCropPhoto object, Map<RealmModel, Long> cache) {
    if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
      return ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex();
    }
    Table table = realm.getTable(RealmCropPhoto.class);
    long tableNativePtr = table.getNativePtr();
    RealmCropPhotoColumnInfo columnInfo = (RealmCropPhotoColumnInfo) realm.getSchema().getColumnInfo(RealmCropPhoto.class);
    long rowIndex = OsObject.createRow(table);
    // The row key is cached before links are followed, so a cycle back to this object resolves to
    // this row instead of recursing again.
    cache.put(object, rowIndex);
    com_application_repo_model_dbmodel_RealmCropPhotoRealmProxyInterface realmGet$proxy = (com_application_repo_model_dbmodel_RealmCropPhotoRealmProxyInterface) object;

    RealmPhoto realmPhotoObj = realmGet$proxy.realmGet$realmPhoto();
    if (realmPhotoObj != null) {
      // A linked object already written in this run reuses its key; otherwise it is inserted
      // first, recursively, so that its key exists before the link is set.
      Long cacheFieldrealmPhotoObj = cache.get(realmPhotoObj);
      if (cacheFieldrealmPhotoObj == null) {
        cacheFieldrealmPhotoObj = com_application_repo_model_dbmodel_RealmPhotoRealmProxy.insert(realm, realmPhotoObj, cache);
      }
      Table.nativeSetLink(tableNativePtr, columnInfo.realmPhotoIndex, rowIndex, cacheFieldrealmPhotoObj, false);
    }

    RealmCrop realmCropObj = realmGet$proxy.realmGet$realmCrop();
    if (realmCropObj != null) {
      Long cacheFieldrealmCropObj = cache.get(realmCropObj);
      if (cacheFieldrealmCropObj == null) {
        cacheFieldrealmCropObj = com_application_repo_model_dbmodel_RealmCropRealmProxy.insert(realm, realmCropObj, cache);
      }
      Table.nativeSetLink(tableNativePtr, columnInfo.realmCropIndex, rowIndex, cacheFieldrealmCropObj, false);
    }

    RealmRect realmRectObj = realmGet$proxy.realmGet$realmRect();
    if (realmRectObj != null) {
      Long cacheFieldrealmRectObj = cache.get(realmRectObj);
      if (cacheFieldrealmRectObj == null) {
        cacheFieldrealmRectObj = com_application_repo_model_dbmodel_RealmRectRealmProxy.insert(realm, realmRectObj, cache);
      }
      Table.nativeSetLink(tableNativePtr, columnInfo.realmRectIndex, rowIndex, cacheFieldrealmRectObj, false);
    }
    return rowIndex;
  }

  /**
   * The table, native pointer and column info are looked up once for the whole iterator. Each
   * element is cast to RealmCropPhoto, so an element of another type throws ClassCastException.
   */
  public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
    Table table = realm.getTable(RealmCropPhoto.class);
    long tableNativePtr = table.getNativePtr();
    RealmCropPhotoColumnInfo columnInfo = (RealmCropPhotoColumnInfo) realm.getSchema().getColumnInfo(RealmCropPhoto.class);
    RealmCropPhoto object = null;
    while (objects.hasNext()) {
      object = (RealmCropPhoto) objects.next();
      // Elements already in the cache are skipped; this covers duplicates in the iterator and
      // objects already written as links of earlier elements.
      if(cache.containsKey(object)) {
        continue;
      }
      if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
        // A managed object from a realm at the same path is only recorded under its existing key,
        // so later links to it resolve without a new row.
        cache.put(object, ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex());
        continue;
      }
      long rowIndex = OsObject.createRow(table);
      cache.put(object, rowIndex);
      com_application_repo_model_dbmodel_RealmCropPhotoRealmProxyInterface realmGet$proxy = (com_application_repo_model_dbmodel_RealmCropPhotoRealmProxyInterface) object;

      RealmPhoto realmPhotoObj = realmGet$proxy.realmGet$realmPhoto();
      if (realmPhotoObj != null) {
        Long cacheFieldrealmPhotoObj = cache.get(realmPhotoObj);
        if (cacheFieldrealmPhotoObj == null) {
          cacheFieldrealmPhotoObj = com_application_repo_model_dbmodel_RealmPhotoRealmProxy.insert(realm, realmPhotoObj, cache);
        }
        // The bulk path sets links through table.setLink, with the same key rules as the single
        // insert.
        table.setLink(columnInfo.realmPhotoIndex, rowIndex, cacheFieldrealmPhotoObj, false);
      }

      RealmCrop realmCropObj = realmGet$proxy.realmGet$realmCrop();
      if (realmCropObj != null) {
        Long cacheFieldrealmCropObj = cache.get(realmCropObj);
        if (cacheFieldrealmCropObj == null) {
          cacheFieldrealmCropObj = com_application_repo_model_dbmodel_RealmCropRealmProxy.insert(realm, realmCropObj, cache);
        }
        table.setLink(columnInfo.realmCropIndex, rowIndex, cacheFieldrealmCropObj, false);
      }

      RealmRect realmRectObj = realmGet$proxy.realmGet$realmRect();
      if (realmRectObj != null) {
        Long cacheFieldrealmRectObj = cache.get(realmRectObj);
        if (cacheFieldrealmRectObj == null) {
          cacheFieldrealmRectObj = com_application_repo_model_dbmodel_RealmRectRealmProxy.insert(realm, realmRectObj, cache);
        }
        table.setLink(columnInfo.realmRectIndex, rowIndex, cacheFieldrealmRectObj, false);
      }
    }
  }

  /**
   * Matches the single insert, except that linked objects go through their own insertOrUpdate and
   * null links are cleared explicitly. An unmanaged object still always gets a new row from
   * createRow; no existing row is looked up for it.
   */
  public static long insertOrUpdate(Realm realm, RealmCropPhoto object, Map<RealmModel, Long> cache) {
    if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
      return ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex();
    }
    Table table = realm.getTable(RealmCropPhoto.class);
    long tableNativePtr = table.getNativePtr();
    RealmCropPhotoColumnInfo columnInfo = (RealmCropPhotoColumnInfo) realm.getSchema().getColumnInfo(RealmCropPhoto.class);
    long rowIndex = OsObject.createRow(table);
    cache.put(object, rowIndex);
    com_application_repo_model_dbmodel_RealmCropPhotoRealmProxyInterface realmGet$proxy = (com_application_repo_model_dbmodel_RealmCropPhotoRealmProxyInterface) object;

    RealmPhoto realmPhotoObj = realmGet$proxy.realmGet$realmPhoto();
    if (realmPhotoObj != null) {
      Long cacheFieldrealmPhotoObj = cache.get(realmPhotoObj);
      if (cacheFieldrealmPhotoObj == null) {
        cacheFieldrealmPhotoObj = com_application_repo_model_dbmodel_RealmPhotoRealmProxy.insertOrUpdate(realm, realmPhotoObj, cache);
      }
      Table.nativeSetLink(tableNativePtr, columnInfo.realmPhotoIndex, rowIndex, cacheFieldrealmPhotoObj, false);
    } else {
      // The explicit clear makes a null in the source always end as an empty link in the row.
      Table.nativeNullifyLink(tableNativePtr, columnInfo.realmPhotoIndex, rowIndex);
    }

    RealmCrop realmCropObj = realmGet$proxy.realmGet$realmCrop();
    if (realmCropObj != null) {
      Long cacheFieldrealmCropObj = cache.get(realmCropObj);
      if (cacheFieldrealmCropObj == null) {
        cacheFieldrealmCropObj = com_application_repo_model_dbmodel_RealmCropRealmProxy.insertOrUpdate(realm, realmCropObj, cache);
      }
      Table.nativeSetLink(tableNativePtr, columnInfo.realmCropIndex, rowIndex, cacheFieldrealmCropObj, false);
    } else {
      Table.nativeNullifyLink(tableNativePtr, columnInfo.realmCropIndex, rowIndex);
    }

    RealmRect realmRectObj = realmGet$proxy.realmGet$realmRect();
    if (realmRectObj != null) {
      Long cacheFieldrealmRectObj = cache.get(realmRectObj);
      if (cacheFieldrealmRectObj == null) {
        cacheFieldrealmRectObj = com_application_repo_model_dbmodel_RealmRectRealmProxy.insertOrUpdate(realm, realmRectObj, cache);
      }
      Table.nativeSetLink(tableNativePtr, columnInfo.realmRectIndex, rowIndex, cacheFieldrealmRectObj, false);
    } else {
      Table.nativeNullifyLink(tableNativePtr, columnInfo.realmRectIndex, rowIndex);
    }
    return rowIndex;
  }

  /**
   * Uses the same skip rules as the bulk insert, combined with the link handling of the single
   * insertOrUpdate, including the explicit clearing of null links.
   */
  public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
    Table table = realm.getTable(RealmCropPhoto.class);
    long tableNativePtr = table.getNativePtr();
    RealmCropPhotoColumnInfo columnInfo = (RealmCropPhotoColumnInfo) realm.getSchema().getColumnInfo(RealmCropPhoto.class);
    RealmCropPhoto object = null;
    while (objects.hasNext()) {
      object = (RealmCropPhoto) objects.next();
      // Objects already keyed in the cache, whether from this iterator or from earlier recursion,
      // are not written twice.
      if(cache.containsKey(object)) {
        continue;
      }
      if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
        cache.put(object, ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex());
        continue;
      }
      long rowIndex = OsObject.createRow(table);
      cache.put(object, rowIndex);
      com_application_repo_model_dbmodel_RealmCropPhotoRealmProxyInterface realmGet$proxy = (com_application_repo_model_dbmodel_RealmCropPhotoRealmProxyInterface) object;

      RealmPhoto realmPhotoObj = realmGet$proxy.realmGet$realmPhoto();
      if (realmPhotoObj != null) {
        Long cacheFieldrealmPhotoObj = cache.get(realmPhotoObj);
        if (cacheFieldrealmPhotoObj == null) {
          cacheFieldrealmPhotoObj = com_application_repo_model_dbmodel_RealmPhotoRealmProxy.insertOrUpdate(realm, realmPhotoObj, cache);
        }
        Table.nativeSetLink(tableNativePtr, columnInfo.realmPhotoIndex, rowIndex, cacheFieldrealmPhotoObj, false);
      } else {
        Table.nativeNullifyLink(tableNativePtr, columnInfo.realmPhotoIndex, rowIndex);
      }

      RealmCrop realmCropObj = realmGet$proxy.realmGet$realmCrop();
      if (realmCropObj != null) {
        Long cacheFieldrealmCropObj = cache.get(realmCropObj);
        if (cacheFieldrealmCropObj == null) {
          cacheFieldrealmCropObj = com_application_repo_model_dbmodel_RealmCropRealmProxy.insertOrUpdate(realm, realmCropObj, cache);
        }
        Table.nativeSetLink(tableNativePtr, columnInfo.realmCropIndex, rowIndex, cacheFieldrealmCropObj, false);
      } else {
        Table.nativeNullifyLink(tableNativePtr, columnInfo.realmCropIndex, rowIndex);
      }

      RealmRect realmRectObj = realmGet$proxy.realmGet$realmRect();
      if (realmRectObj != null) {
        Long cacheFieldrealmRectObj = cache.get(realmRectObj);
        if (cacheFieldrealmRectObj == null) {
          cacheFieldrealmRectObj = com_application_repo_model_dbmodel_RealmRectRealmProxy.insertOrUpdate(realm, realmRectObj, cache);
        }
        Table.nativeSetLink(tableNativePtr, columnInfo.realmRectIndex, rowIndex, cacheFieldrealmRectObj, false);
      } else {
        Table.nativeNullifyLink(tableNativePtr, columnInfo.realmRectIndex, rowIndex);
      }
    }
  }

  /**
   * Returns null past maxDepth or for a null object; with maxDepth 0, the copy has all three links
   * null, because the children are requested at depth 1. The cache maps each managed object to its
   * unmanaged copy and the shallowest depth seen. For example, an object first reached at depth 2
   * with maxDepth 2 gets null links; reached again at depth 1, it is refilled so its links are
   * copied at depth 2.
   */
  public static RealmCropPhoto createDetachedCopy(RealmCropPhoto realmObject, int currentDepth, int maxDepth, Map<RealmModel, CacheData<RealmModel>> cache) {
    if (currentDepth > maxDepth || realmObject == null) {
      return null;
    }
    // Check if object is already cached
    CacheData<RealmModel> cachedObject = cache.get(realmObject);
    RealmCropPhoto unmanagedObject;
    if (cachedObject == null) {
      unmanagedObject = new RealmCropPhoto();
      // The entry is stored before any child is copied, so a cycle back to this object returns
      // this same instance.
      cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
    } else {
      // Reuse cached object or recreate it because it was encountered at a lower depth.
      if (currentDepth >= cachedObject.minDepth) {
        // A copy made at this depth or a shallower one already holds at least as much of the
        // graph, so it is reused as is.
        return (RealmCropPhoto)cachedObject.object;
      }
      unmanagedObject = (RealmCropPhoto)cachedObject.object;
      // Lowering minDepth and refilling the same instance keeps every earlier reference to it
      // valid.
      cachedObject.minDepth = currentDepth;
    }
    com_application_repo_model_dbmodel_RealmCropPhotoRealmProxyInterface unmanagedCopy = (com_application_repo_model_dbmodel_RealmCropPhotoRealmProxyInterface) unmanagedObject;
    com_application_repo_model_dbmodel_RealmCropPhotoRealmProxyInterface realmSource = (com_application_repo_model_dbmodel_RealmCropPhotoRealmProxyInterface) realmObject;

    // Deep copy of realmPhoto
    unmanagedCopy.realmSet$realmPhoto(com_application_repo_model_dbmodel_RealmPhotoRealmProxy.createDetachedCopy(realmSource.realmGet$realmPhoto(), currentDepth + 1, maxDepth, cache));

    // Deep copy of realmCrop
    unmanagedCopy.realmSet$realmCrop(com_application_repo_model_dbmodel_RealmCropRealmProxy.createDetachedCopy(realmSource.realmGet$realmCrop(), currentDepth + 1, maxDepth, cache));

    // Deep copy of realmRect
    unmanagedCopy.realmSet$realmRect(com_application_repo_model_dbmodel_RealmRectRealmProxy.createDetachedCopy(realmSource.realmGet$realmRect(), currentDepth + 1, maxDepth, cache));

    // The three link setters above are called on the unmanaged copy, each holding the child's
    // detached copy or null.
    return unmanagedObject;
  }

  @Override
  public String toString() {
    if (!RealmObject.isValid(this)) {
      return "Invalid object";
    }
    StringBuilder stringBuilder = new StringBuilder("RealmCropPhoto = proxy[");
    stringBuilder.append("{realmPhoto:");
    stringBuilder.append(realmGet$realmPhoto() != null ? "RealmPhoto" : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{realmCrop:");
    stringBuilder.append(realmGet$realmCrop() != null ? "RealmCrop" : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{realmRect:");
    stringBuilder.append(realmGet$realmRect() != null ? "RealmRect" : "null");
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

    com_application_repo_model_dbmodel_RealmCropPhotoRealmProxy aRealmCropPhoto = (com_application_repo_model_dbmodel_RealmCropPhotoRealmProxy)o;

    String path = proxyState.getRealm$realm().getPath();
    String otherPath = aRealmCropPhoto.proxyState.getRealm$realm().getPath();
    // Null-tolerant comparison: two null paths count as equal, and one null path does not.
    if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

    String tableName = proxyState.getRow$realm().getTable().getName();
    String otherTableName = aRealmCropPhoto.proxyState.getRow$realm().getTable().getName();
    if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

    // The table names matched, so the row key decides.
    if (proxyState.getRow$realm().getIndex() != aRealmCropPhoto.proxyState.getRow$realm().getIndex()) return false;

    return true;
  }
}
