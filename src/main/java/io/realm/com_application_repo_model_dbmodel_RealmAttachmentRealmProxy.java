/*
 * Maps the RealmAttachment model onto a Realm table with one nullable string column, type, and
 * seventeen single-object link columns, each pointing at a different model class. Each proxy
 * instance is bound to one table row: a thread-local object context supplies the Realm, row,
 * column indexes and construction flags, and every accessor reads or writes that row through the
 * resolved indexes. Static helpers create rows from a JSONObject or a JsonReader, copy object
 * graphs in with copyOrUpdate and copy, bulk-write with insert and insertOrUpdate, and build
 * unmanaged snapshots with createDetachedCopy. These helpers recurse into the proxy classes of the
 * linked types and pass one shared cache along, so each source object is written once and cycles
 * end.
 */
package io.realm;

import android.util.JsonReader;
import android.util.JsonToken;

import com.application.repo.model.dbmodel.RealmAlbum;
import com.application.repo.model.dbmodel.RealmAttachment;
import com.application.repo.model.dbmodel.RealmAudio;
import com.application.repo.model.dbmodel.RealmAudioMessage;
import com.application.repo.model.dbmodel.RealmCall;
import com.application.repo.model.dbmodel.RealmDoc;
import com.application.repo.model.dbmodel.RealmGeo;
import com.application.repo.model.dbmodel.RealmGift;
import com.application.repo.model.dbmodel.RealmGraffiti;
import com.application.repo.model.dbmodel.RealmLink;
import com.application.repo.model.dbmodel.RealmMarket;
import com.application.repo.model.dbmodel.RealmNote;
import com.application.repo.model.dbmodel.RealmPage;
import com.application.repo.model.dbmodel.RealmPhoto;
import com.application.repo.model.dbmodel.RealmPoll;
import com.application.repo.model.dbmodel.RealmSticker;
import com.application.repo.model.dbmodel.RealmVideo;
import com.application.repo.model.dbmodel.RealmWall;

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
 * Extends the model class, so code typed against RealmAttachment can hold this row-backed subtype.
 * Every realmGet$ and realmSet$ override sends field access to the bound row instead of to fields
 * of the superclass. equals and hashCode are overridden to identify an object by Realm file path,
 * table name and row index, not by its field values.
 */
@SuppressWarnings("all")
public class com_application_repo_model_dbmodel_RealmAttachmentRealmProxy extends RealmAttachment
    implements RealmObjectProxy, com_application_repo_model_dbmodel_RealmAttachmentRealmProxyInterface {

    /**
     * Holds the column index of every persisted property, resolved by name against the schema that
     * was actually opened, so accessors never depend on declaration order. Proxies receive an
     * instance through the object context, and the static helpers fetch one from
     * realm.getSchema(); both then address row data only through these numbers.
     */
    static final class RealmAttachmentColumnInfo extends ColumnInfo {
        /**
         * Index of the nullable string column. Every other index field below addresses a link
         * column, which stores either the row index of one object of the named target class or no
         * target at all.
         */
        long typeIndex;
        long realmNoteIndex;
        long realmPollIndex;
        long realmPageIndex;
        long realmAudio_messageIndex;
        long realmAudioIndex;
        long realmMarketIndex;
        long realmGraffitiIndex;
        long realmGiftIndex;
        long realmGeoIndex;
        long realmVideoIndex;
        long wallIndex;
        long realmPhotoIndex;
        long realmDocIndex;
        long realmLinkIndex;
        long realmStickerIndex;
        long realmCallIndex;
        long realmAlbumIndex;
        /**
         * Column bound reported by the schema for the whole table rather than computed from the
         * eighteen indexes above; copy hands it to OsObjectBuilder when it builds a new row.
         */
        long maxColumnIndexValue;

        /**
         * Resolves each property name to its column index in the RealmAttachment table. The first
         * argument of addColumnDetails is the Java field name and the second is the internal
         * column name; the two are identical for all eighteen properties, so renaming either one
         * means changing both here and also the matching strings in the schema builder, the JSON
         * readers and the exclude-list checks in the setters.
         */
        RealmAttachmentColumnInfo(OsSchemaInfo schemaInfo) {
            // Eighteen is the number of properties registered below: the type string plus
            // seventeen links. It has to stay equal to the count passed to the schema builder in
            // createExpectedObjectSchemaInfo.
            super(18);
            // Looked up by the internal table name, which is the same string that
            // getSimpleClassName and ClassNameHelper.INTERNAL_CLASS_NAME return.
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("RealmAttachment");
            this.typeIndex = addColumnDetails("type", "type", objectSchemaInfo);
            this.realmNoteIndex = addColumnDetails("realmNote", "realmNote", objectSchemaInfo);
            this.realmPollIndex = addColumnDetails("realmPoll", "realmPoll", objectSchemaInfo);
            this.realmPageIndex = addColumnDetails("realmPage", "realmPage", objectSchemaInfo);
            this.realmAudio_messageIndex = addColumnDetails("realmAudio_message", "realmAudio_message", objectSchemaInfo);
            this.realmAudioIndex = addColumnDetails("realmAudio", "realmAudio", objectSchemaInfo);
            this.realmMarketIndex = addColumnDetails("realmMarket", "realmMarket", objectSchemaInfo);
            this.realmGraffitiIndex = addColumnDetails("realmGraffiti", "realmGraffiti", objectSchemaInfo);
            this.realmGiftIndex = addColumnDetails("realmGift", "realmGift", objectSchemaInfo);
            this.realmGeoIndex = addColumnDetails("realmGeo", "realmGeo", objectSchemaInfo);
            this.realmVideoIndex = addColumnDetails("realmVideo", "realmVideo", objectSchemaInfo);
            this.wallIndex = addColumnDetails("wall", "wall", objectSchemaInfo);
            this.realmPhotoIndex = addColumnDetails("realmPhoto", "realmPhoto", objectSchemaInfo);
            this.realmDocIndex = addColumnDetails("realmDoc", "realmDoc", objectSchemaInfo);
            this.realmLinkIndex = addColumnDetails("realmLink", "realmLink", objectSchemaInfo);
            this.realmStickerIndex = addColumnDetails("realmSticker", "realmSticker", objectSchemaInfo);
            this.realmCallIndex = addColumnDetails("realmCall", "realmCall", objectSchemaInfo);
            this.realmAlbumIndex = addColumnDetails("realmAlbum", "realmAlbum", objectSchemaInfo);
            // Read last, after every column is registered, and taken from the schema itself so
            // copy gets the value the opened table reports.
            this.maxColumnIndexValue = objectSchemaInfo.getMaxColumnIndex();
        }

        /**
         * Clone constructor reached through copy(boolean): the superclass records the mutability
         * flag, then copy(src, this) transfers every index so the new instance addresses exactly
         * the same columns as the source.
         */
        RealmAttachmentColumnInfo(ColumnInfo src, boolean mutable) {
            super(src, mutable);
            // Without this transfer every index field of the clone would keep the Java default of
            // zero and all accessors would address column zero.
            copy(src, this);
        }

        /**
         * Produces a fresh instance carrying the same nineteen values and the requested
         * mutability; the original is left untouched.
         */
        @Override
        protected final ColumnInfo copy(boolean mutable) {
            return new RealmAttachmentColumnInfo(this, mutable);
        }

        /**
         * Field-by-field transfer of all eighteen column indexes plus maxColumnIndexValue. A
         * column index field added to this class must also be added here, or clones made through
         * copy(boolean) would silently keep zero for it.
         */
        @Override
        protected final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
            // Both casts throw ClassCastException when handed the column info of another model
            // class, which catches a mixed-up schema lookup early.
            final RealmAttachmentColumnInfo src = (RealmAttachmentColumnInfo) rawSrc;
            final RealmAttachmentColumnInfo dst = (RealmAttachmentColumnInfo) rawDst;
            dst.typeIndex = src.typeIndex;
            dst.realmNoteIndex = src.realmNoteIndex;
            dst.realmPollIndex = src.realmPollIndex;
            dst.realmPageIndex = src.realmPageIndex;
            dst.realmAudio_messageIndex = src.realmAudio_messageIndex;
            dst.realmAudioIndex = src.realmAudioIndex;
            dst.realmMarketIndex = src.realmMarketIndex;
            dst.realmGraffitiIndex = src.realmGraffitiIndex;
            dst.realmGiftIndex = src.realmGiftIndex;
            dst.realmGeoIndex = src.realmGeoIndex;
            dst.realmVideoIndex = src.realmVideoIndex;
            dst.wallIndex = src.wallIndex;
            dst.realmPhotoIndex = src.realmPhotoIndex;
            dst.realmDocIndex = src.realmDocIndex;
            dst.realmLinkIndex = src.realmLinkIndex;
            dst.realmStickerIndex = src.realmStickerIndex;
            dst.realmCallIndex = src.realmCallIndex;
            dst.realmAlbumIndex = src.realmAlbumIndex;
            dst.maxColumnIndexValue = src.maxColumnIndexValue;
        }
    }

    /**
     * Built once when the class is loaded; getExpectedObjectSchemaInfo hands out this single
     * instance to describe the table this proxy expects.
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

    /**
     * Assigned only in realm$injectObjectContext from the object context; all getters and setters
     * index the row through it.
     */
    private RealmAttachmentColumnInfo columnInfo;
    /**
     * Null until realm$injectObjectContext runs. It holds the Realm instance, the bound row, the
     * default-value flag and the excluded field names, and it reports whether construction has
     * finished, which every setter checks first.
     */
    private ProxyState<RealmAttachment> proxyState;

    /**
     * Package-private, so code outside io.realm cannot call it; newProxyInstance is the path shown
     * here. proxyState must already be non-null when this body runs, because it is dereferenced
     * immediately and only realm$injectObjectContext assigns it; the field has no initializer, so
     * a value stored during superclass construction is kept.
     */
    com_application_repo_model_dbmodel_RealmAttachmentRealmProxy() {
        // Until this call isUnderConstruction reports true and every setter takes its
        // default-value branch; from here on setters perform ordinary checked writes.
        proxyState.setConstructionFinished();
    }

    /**
     * Copies the Realm, row, column info, default-value flag and exclude list out of the
     * thread-local context that newProxyInstance or the Realm filled just before construction. The
     * context has to be prepared on the same thread immediately before this proxy is constructed,
     * because nothing here checks that it belongs to this object.
     */
    @Override
    public void realm$injectObjectContext() {
        // Only the first call does any work, so a repeated invocation cannot rebind a proxy to a
        // different row or replace its column info.
        if (this.proxyState != null) {
            return;
        }
        // objectContext is read through get(), a per-thread slot, which is why filling it,
        // constructing the proxy and clearing it all have to happen on one thread in that order.
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        this.columnInfo = (RealmAttachmentColumnInfo) context.getColumnInfo();
        this.proxyState = new ProxyState<RealmAttachment>(this);
        proxyState.setRealm$realm(context.getRealm());
        proxyState.setRow$realm(context.getRow());
        // Decides whether values assigned by the model constructor reach the row. newProxyInstance
        // passes false, so wrapping an existing row never overwrites stored data with the model's
        // initial values.
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        // Names of link fields whose construction-time values are skipped;
        // createOrUpdateUsingJsonObject fills it with every link key present in the incoming JSON.
        proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    /**
     * Reads the type column of the bound row; a stored null comes back as null because the schema
     * does not mark the column as required.
     */
    @SuppressWarnings("cast")
    public String realmGet$type() {
        proxyState.getRealm$realm().checkIfValid();
        // The index comes from RealmAttachmentColumnInfo, so this read stays correct even if the
        // opened table places its columns in a different order than this class lists them.
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.typeIndex);
    }

    /**
     * Writes the type column. During construction the value comes from the model's own initializer
     * and is stored only when the context accepts defaults; after construction it is an ordinary
     * checked update, which Realm permits only inside a write transaction.
     */
    public void realmSet$type(String value) {
        if (proxyState.isUnderConstruction()) {
            // A refused default is dropped entirely, not written as null, so the row keeps
            // whatever it already stored.
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                // The final argument is the isDefault flag, set to true because this value comes
                // from the model's initializer rather than from an explicit assignment.
                row.getTable().setNull(columnInfo.typeIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.typeIndex, row.getIndex(), value, true);
            }
            return;
        }

        // After construction the Realm instance is checked before anything else, so a write
        // through a closed instance or from another thread fails before the row is touched.
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            // Null is stored as a real null, which the non-required column allows; an empty string
            // is stored as given and remains distinct from null.
            proxyState.getRow$realm().setNull(columnInfo.typeIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.typeIndex, value);
        }
    }

    /**
     * Resolves the realmNote link to a RealmNote bound to the target row, or returns null when the
     * column holds no target.
     */
    @SuppressWarnings("cast")
    public RealmNote realmGet$realmNote() {
        proxyState.getRealm$realm().checkIfValid();
        // Without this guard getLink would be asked for a target row that does not exist; the
        // check turns an empty link into a plain null return.
        if (proxyState.getRow$realm().isNullLink(columnInfo.realmNoteIndex)) {
            return null;
        }
        // Passes false for acceptDefaultValue and an empty exclude list, so building the returned
        // proxy never writes model defaults into the linked RealmNote row.
        return proxyState.getRealm$realm().get(RealmNote.class, proxyState.getRow$realm().getLink(columnInfo.realmNoteIndex), false, Collections.<String>emptyList());
    }

    /**
     * Links this attachment to a RealmNote. The construction branch handles values coming from the
     * model initializer and may copy them into the Realm; the later branch only validates and
     * links, so a value assigned after construction has to be usable as it is.
     */
    public void realmSet$realmNote(RealmNote value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            // Skips the initializer's value when the JSON import supplies realmNote itself, so no
            // RealmNote row is created only to be replaced a moment later.
            if (proxyState.getExcludeFields$realm().contains("realmNote")) {
                return;
            }
            // An unmanaged default has no row to point at, so it is copied into the Realm first
            // and the link then targets the new managed copy. The cast throws ClassCastException
            // if the proxy's Realm is any BaseRealm subtype other than Realm.
            if (value != null && !RealmObject.isManaged(value)) {
                value = ((Realm) proxyState.getRealm$realm()).copyToRealm(value);
            }

            Row row = proxyState.getRow$realm();
            if (value == null) {
                // A null default clears the link instead of leaving an earlier target in place.
                row.nullifyLink(columnInfo.realmNoteIndex);
            } else {
                // Validation runs before the value is cast to RealmObjectProxy and its row index
                // is read.
                proxyState.checkValidObject(value);
                // Links by the target's row index within its own table, with the isDefault flag
                // set to true as for the type column.
                row.getTable().setLink(columnInfo.realmNoteIndex, row.getIndex(), ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getIndex(), true);
            }
            return;
        }

        // From this point the call is an ordinary assignment made after construction has finished.
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().nullifyLink(columnInfo.realmNoteIndex);
        } else {
            proxyState.checkValidObject(value);
            // Only the target's row index is stored, so the link follows that row: later changes
            // to the RealmNote are visible through this attachment.
            proxyState.getRow$realm().setLink(columnInfo.realmNoteIndex, ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getIndex());
        }
    }

    /**
     * Returns the linked RealmPoll using the same null guard and realm.get lookup as
     * realmGet$realmNote, over realmPollIndex.
     */
    @SuppressWarnings("cast")
    public RealmPoll realmGet$realmPoll() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNullLink(columnInfo.realmPollIndex)) {
            return null;
        }
        return proxyState.getRealm$realm().get(RealmPoll.class, proxyState.getRow$realm().getLink(columnInfo.realmPollIndex), false, Collections.<String>emptyList());
    }

    /**
     * Same construction and assignment rules as realmSet$realmNote, applied to the realmPoll
     * column. The string compared against the exclude list, "realmPoll", must stay equal to the
     * JSON key used in createOrUpdateUsingJsonObject.
     */
    public void realmSet$realmPoll(RealmPoll value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            if (proxyState.getExcludeFields$realm().contains("realmPoll")) {
                return;
            }
            if (value != null && !RealmObject.isManaged(value)) {
                value = ((Realm) proxyState.getRealm$realm()).copyToRealm(value);
            }

            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.nullifyLink(columnInfo.realmPollIndex);
            } else {
                proxyState.checkValidObject(value);
                row.getTable().setLink(columnInfo.realmPollIndex, row.getIndex(), ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getIndex(), true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().nullifyLink(columnInfo.realmPollIndex);
        } else {
            proxyState.checkValidObject(value);
            proxyState.getRow$realm().setLink(columnInfo.realmPollIndex, ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getIndex());
        }
    }

    /**
     * checkIfValid runs before the null-link test, so even a call that would return null throws
     * when the Realm instance cannot be used.
     */
    @SuppressWarnings("cast")
    public RealmPage realmGet$realmPage() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNullLink(columnInfo.realmPageIndex)) {
            return null;
        }
        return proxyState.getRealm$realm().get(RealmPage.class, proxyState.getRow$realm().getLink(columnInfo.realmPageIndex), false, Collections.<String>emptyList());
    }

    /**
     * In the construction branch an unmanaged RealmPage default is inserted with copyToRealm, so
     * an initializer that assigns this field creates a new RealmPage row unless "realmPage" is
     * excluded or defaults are refused.
     */
    public void realmSet$realmPage(RealmPage value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            if (proxyState.getExcludeFields$realm().contains("realmPage")) {
                return;
            }
            if (value != null && !RealmObject.isManaged(value)) {
                value = ((Realm) proxyState.getRealm$realm()).copyToRealm(value);
            }

            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.nullifyLink(columnInfo.realmPageIndex);
            } else {
                proxyState.checkValidObject(value);
                row.getTable().setLink(columnInfo.realmPageIndex, row.getIndex(), ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getIndex(), true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().nullifyLink(columnInfo.realmPageIndex);
        } else {
            proxyState.checkValidObject(value);
            proxyState.getRow$realm().setLink(columnInfo.realmPageIndex, ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getIndex());
        }
    }

    /**
     * The Java field is realmAudio_message while the target class is RealmAudioMessage; the
     * column, the exclude-list key, the JSON key and the schema property all use the underscore
     * spelling.
     */
    @SuppressWarnings("cast")
    public RealmAudioMessage realmGet$realmAudio_message() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNullLink(columnInfo.realmAudio_messageIndex)) {
            return null;
        }
        return proxyState.getRealm$realm().get(RealmAudioMessage.class, proxyState.getRow$realm().getLink(columnInfo.realmAudio_messageIndex), false, Collections.<String>emptyList());
    }

    /**
     * Assigning null after construction calls nullifyLink on the realmAudio_message column; the
     * previously linked RealmAudioMessage row stays in its table and is only unlinked.
     */
    public void realmSet$realmAudio_message(RealmAudioMessage value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            if (proxyState.getExcludeFields$realm().contains("realmAudio_message")) {
                return;
            }
            if (value != null && !RealmObject.isManaged(value)) {
                value = ((Realm) proxyState.getRealm$realm()).copyToRealm(value);
            }

            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.nullifyLink(columnInfo.realmAudio_messageIndex);
            } else {
                proxyState.checkValidObject(value);
                row.getTable().setLink(columnInfo.realmAudio_messageIndex, row.getIndex(), ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getIndex(), true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().nullifyLink(columnInfo.realmAudio_messageIndex);
        } else {
            proxyState.checkValidObject(value);
            proxyState.getRow$realm().setLink(columnInfo.realmAudio_messageIndex, ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getIndex());
        }
    }

    /**
     * realmAudio and realmAudio_message are separate columns with different target classes;
     * setting one leaves the other untouched.
     */
    @SuppressWarnings("cast")
    public RealmAudio realmGet$realmAudio() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNullLink(columnInfo.realmAudioIndex)) {
            return null;
        }
        return proxyState.getRealm$realm().get(RealmAudio.class, proxyState.getRow$realm().getLink(columnInfo.realmAudioIndex), false, Collections.<String>emptyList());
    }

    /**
     * The default-acceptance test comes before the exclude check, so the exclude list only matters
     * for contexts that accept defaults, such as the object created by createObjectInternal in
     * createOrUpdateUsingJsonObject.
     */
    public void realmSet$realmAudio(RealmAudio value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            if (proxyState.getExcludeFields$realm().contains("realmAudio")) {
                return;
            }
            if (value != null && !RealmObject.isManaged(value)) {
                value = ((Realm) proxyState.getRealm$realm()).copyToRealm(value);
            }

            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.nullifyLink(columnInfo.realmAudioIndex);
            } else {
                proxyState.checkValidObject(value);
                row.getTable().setLink(columnInfo.realmAudioIndex, row.getIndex(), ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getIndex(), true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().nullifyLink(columnInfo.realmAudioIndex);
        } else {
            proxyState.checkValidObject(value);
            proxyState.getRow$realm().setLink(columnInfo.realmAudioIndex, ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getIndex());
        }
    }

    /**
     * Returns null both when the column was never set and after realmSet$realmMarket(null); the
     * two states cannot be told apart here.
     */
    @SuppressWarnings("cast")
    public RealmMarket realmGet$realmMarket() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNullLink(columnInfo.realmMarketIndex)) {
            return null;
        }
        return proxyState.getRealm$realm().get(RealmMarket.class, proxyState.getRow$realm().getLink(columnInfo.realmMarketIndex), false, Collections.<String>emptyList());
    }

    /**
     * copyToRealm runs while the outer proxy is still being constructed, so an exception from it
     * propagates out of the setter and aborts creation of this attachment too.
     */
    public void realmSet$realmMarket(RealmMarket value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            if (proxyState.getExcludeFields$realm().contains("realmMarket")) {
                return;
            }
            if (value != null && !RealmObject.isManaged(value)) {
                value = ((Realm) proxyState.getRealm$realm()).copyToRealm(value);
            }

            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.nullifyLink(columnInfo.realmMarketIndex);
            } else {
                proxyState.checkValidObject(value);
                row.getTable().setLink(columnInfo.realmMarketIndex, row.getIndex(), ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getIndex(), true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().nullifyLink(columnInfo.realmMarketIndex);
        } else {
            proxyState.checkValidObject(value);
            proxyState.getRow$realm().setLink(columnInfo.realmMarketIndex, ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getIndex());
        }
    }

    /**
     * Looks up the stored row index in the RealmGraffiti table; the class passed to realm.get
     * decides which table that index refers to.
     */
    @SuppressWarnings("cast")
    public RealmGraffiti realmGet$realmGraffiti() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNullLink(columnInfo.realmGraffitiIndex)) {
            return null;
        }
        return proxyState.getRealm$realm().get(RealmGraffiti.class, proxyState.getRow$realm().getLink(columnInfo.realmGraffitiIndex), false, Collections.<String>emptyList());
    }

    /**
     * The isDefault flag true is used only in the construction branch; later links go through
     * Row.setLink without that flag.
     */
    public void realmSet$realmGraffiti(RealmGraffiti value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            if (proxyState.getExcludeFields$realm().contains("realmGraffiti")) {
                return;
            }
            if (value != null && !RealmObject.isManaged(value)) {
                value = ((Realm) proxyState.getRealm$realm()).copyToRealm(value);
            }

            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.nullifyLink(columnInfo.realmGraffitiIndex);
            } else {
                proxyState.checkValidObject(value);
                row.getTable().setLink(columnInfo.realmGraffitiIndex, row.getIndex(), ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getIndex(), true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().nullifyLink(columnInfo.realmGraffitiIndex);
        } else {
            proxyState.checkValidObject(value);
            proxyState.getRow$realm().setLink(columnInfo.realmGraffitiIndex, ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getIndex());
        }
    }

    /**
     * toString calls this getter, so printing a proxy reads every link column, realmGift included.
     */
    @SuppressWarnings("cast")
    public RealmGift realmGet$realmGift() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNullLink(columnInfo.realmGiftIndex)) {
            return null;
        }
        return proxyState.getRealm$realm().get(RealmGift.class, proxyState.getRow$realm().getLink(columnInfo.realmGiftIndex), false, Collections.<String>emptyList());
    }

    /**
     * Every realmSet$ method here reads proxyState first, so calling one on a proxy whose context
     * was never injected fails with a NullPointerException.
     */
    public void realmSet$realmGift(RealmGift value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            if (proxyState.getExcludeFields$realm().contains("realmGift")) {
                return;
            }
            if (value != null && !RealmObject.isManaged(value)) {
                value = ((Realm) proxyState.getRealm$realm()).copyToRealm(value);
            }

            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.nullifyLink(columnInfo.realmGiftIndex);
            } else {
                proxyState.checkValidObject(value);
                row.getTable().setLink(columnInfo.realmGiftIndex, row.getIndex(), ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getIndex(), true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().nullifyLink(columnInfo.realmGiftIndex);
        } else {
            proxyState.checkValidObject(value);
            proxyState.getRow$realm().setLink(columnInfo.realmGiftIndex, ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getIndex());
        }
    }

    /**
     * copy and createDetachedCopy both read this getter and pass the resulting RealmGeo to the
     * RealmGeo proxy for further copying.
     */
    @SuppressWarnings("cast")
    public RealmGeo realmGet$realmGeo() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNullLink(columnInfo.realmGeoIndex)) {
            return null;
        }
        return proxyState.getRealm$realm().get(RealmGeo.class, proxyState.getRow$realm().getLink(columnInfo.realmGeoIndex), false, Collections.<String>emptyList());
    }

    /**
     * A value that is already managed skips copyToRealm even during construction and is linked
     * directly after validation.
     */
    public void realmSet$realmGeo(RealmGeo value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            if (proxyState.getExcludeFields$realm().contains("realmGeo")) {
                return;
            }
            if (value != null && !RealmObject.isManaged(value)) {
                value = ((Realm) proxyState.getRealm$realm()).copyToRealm(value);
            }

            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.nullifyLink(columnInfo.realmGeoIndex);
            } else {
                proxyState.checkValidObject(value);
                row.getTable().setLink(columnInfo.realmGeoIndex, row.getIndex(), ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getIndex(), true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().nullifyLink(columnInfo.realmGeoIndex);
        } else {
            proxyState.checkValidObject(value);
            proxyState.getRow$realm().setLink(columnInfo.realmGeoIndex, ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getIndex());
        }
    }

    /**
     * Several attachments may store the same RealmVideo row index, and each of them resolves to
     * that single row through this getter.
     */
    @SuppressWarnings("cast")
    public RealmVideo realmGet$realmVideo() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNullLink(columnInfo.realmVideoIndex)) {
            return null;
        }
        return proxyState.getRealm$realm().get(RealmVideo.class, proxyState.getRow$realm().getLink(columnInfo.realmVideoIndex), false, Collections.<String>emptyList());
    }

    /**
     * With acceptDefaultValue false, as when newProxyInstance wraps an existing row, this setter
     * returns at once during construction, so the stored realmVideo link survives proxy creation.
     */
    public void realmSet$realmVideo(RealmVideo value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            if (proxyState.getExcludeFields$realm().contains("realmVideo")) {
                return;
            }
            if (value != null && !RealmObject.isManaged(value)) {
                value = ((Realm) proxyState.getRealm$realm()).copyToRealm(value);
            }

            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.nullifyLink(columnInfo.realmVideoIndex);
            } else {
                proxyState.checkValidObject(value);
                row.getTable().setLink(columnInfo.realmVideoIndex, row.getIndex(), ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getIndex(), true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().nullifyLink(columnInfo.realmVideoIndex);
        } else {
            proxyState.checkValidObject(value);
            proxyState.getRow$realm().setLink(columnInfo.realmVideoIndex, ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getIndex());
        }
    }

    /**
     * Unlike the other links this property is named wall without the realm prefix; that exact
     * string is the column name, schema property, JSON key and exclude-list key.
     */
    @SuppressWarnings("cast")
    public RealmWall realmGet$wall() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNullLink(columnInfo.wallIndex)) {
            return null;
        }
        return proxyState.getRealm$realm().get(RealmWall.class, proxyState.getRow$realm().getLink(columnInfo.wallIndex), false, Collections.<String>emptyList());
    }

    /**
     * The exclude-list check compares against "wall", the same key createOrUpdateUsingJsonObject
     * adds when its JSON contains wall.
     */
    public void realmSet$wall(RealmWall value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            if (proxyState.getExcludeFields$realm().contains("wall")) {
                return;
            }
            if (value != null && !RealmObject.isManaged(value)) {
                value = ((Realm) proxyState.getRealm$realm()).copyToRealm(value);
            }

            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.nullifyLink(columnInfo.wallIndex);
            } else {
                proxyState.checkValidObject(value);
                row.getTable().setLink(columnInfo.wallIndex, row.getIndex(), ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getIndex(), true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().nullifyLink(columnInfo.wallIndex);
        } else {
            proxyState.checkValidObject(value);
            proxyState.getRow$realm().setLink(columnInfo.wallIndex, ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getIndex());
        }
    }

    /**
     * When this link is set, toString prints only the class name RealmPhoto; none of the photo's
     * own fields appear there.
     */
    @SuppressWarnings("cast")
    public RealmPhoto realmGet$realmPhoto() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNullLink(columnInfo.realmPhotoIndex)) {
            return null;
        }
        return proxyState.getRealm$realm().get(RealmPhoto.class, proxyState.getRow$realm().getLink(columnInfo.realmPhotoIndex), false, Collections.<String>emptyList());
    }

    /**
     * An explicit call on a managed attachment outside a write transaction passes checkIfValid and
     * then fails in setLink or nullifyLink.
     */
    public void realmSet$realmPhoto(RealmPhoto value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            if (proxyState.getExcludeFields$realm().contains("realmPhoto")) {
                return;
            }
            if (value != null && !RealmObject.isManaged(value)) {
                value = ((Realm) proxyState.getRealm$realm()).copyToRealm(value);
            }

            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.nullifyLink(columnInfo.realmPhotoIndex);
            } else {
                proxyState.checkValidObject(value);
                row.getTable().setLink(columnInfo.realmPhotoIndex, row.getIndex(), ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getIndex(), true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().nullifyLink(columnInfo.realmPhotoIndex);
        } else {
            proxyState.checkValidObject(value);
            proxyState.getRow$realm().setLink(columnInfo.realmPhotoIndex, ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getIndex());
        }
    }

    /**
     * The row index from getLink is meaningful only in the RealmDoc table; the class literal here
     * must match the RealmDoc target declared for realmDoc in createExpectedObjectSchemaInfo.
     */
    @SuppressWarnings("cast")
    public RealmDoc realmGet$realmDoc() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNullLink(columnInfo.realmDocIndex)) {
            return null;
        }
        return proxyState.getRealm$realm().get(RealmDoc.class, proxyState.getRow$realm().getLink(columnInfo.realmDocIndex), false, Collections.<String>emptyList());
    }

    /**
     * When a RealmDoc default is copied in during construction, the link points at the new managed
     * row; the original unmanaged default object itself stays unmanaged.
     */
    public void realmSet$realmDoc(RealmDoc value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            if (proxyState.getExcludeFields$realm().contains("realmDoc")) {
                return;
            }
            if (value != null && !RealmObject.isManaged(value)) {
                value = ((Realm) proxyState.getRealm$realm()).copyToRealm(value);
            }

            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.nullifyLink(columnInfo.realmDocIndex);
            } else {
                proxyState.checkValidObject(value);
                row.getTable().setLink(columnInfo.realmDocIndex, row.getIndex(), ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getIndex(), true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().nullifyLink(columnInfo.realmDocIndex);
        } else {
            proxyState.checkValidObject(value);
            proxyState.getRow$realm().setLink(columnInfo.realmDocIndex, ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getIndex());
        }
    }

    /**
     * The property is named realmLink and targets the RealmLink class; the word is the field's own
     * name and is unrelated to the link column kind that stores it.
     */
    @SuppressWarnings("cast")
    public RealmLink realmGet$realmLink() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNullLink(columnInfo.realmLinkIndex)) {
            return null;
        }
        return proxyState.getRealm$realm().get(RealmLink.class, proxyState.getRow$realm().getLink(columnInfo.realmLinkIndex), false, Collections.<String>emptyList());
    }

    /**
     * Null behaves the same in both branches: it always clears the link column, whether it arrives
     * as a default or as a later assignment.
     */
    public void realmSet$realmLink(RealmLink value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            if (proxyState.getExcludeFields$realm().contains("realmLink")) {
                return;
            }
            if (value != null && !RealmObject.isManaged(value)) {
                value = ((Realm) proxyState.getRealm$realm()).copyToRealm(value);
            }

            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.nullifyLink(columnInfo.realmLinkIndex);
            } else {
                proxyState.checkValidObject(value);
                row.getTable().setLink(columnInfo.realmLinkIndex, row.getIndex(), ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getIndex(), true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().nullifyLink(columnInfo.realmLinkIndex);
        } else {
            proxyState.checkValidObject(value);
            proxyState.getRow$realm().setLink(columnInfo.realmLinkIndex, ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getIndex());
        }
    }

    /**
     * A getter call never writes; it only reads the link column and builds a RealmSticker proxy
     * when a target row exists.
     */
    @SuppressWarnings("cast")
    public RealmSticker realmGet$realmSticker() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNullLink(columnInfo.realmStickerIndex)) {
            return null;
        }
        return proxyState.getRealm$realm().get(RealmSticker.class, proxyState.getRow$realm().getLink(columnInfo.realmStickerIndex), false, Collections.<String>emptyList());
    }

    /**
     * checkValidObject runs in both branches before the cast, so a RealmSticker that cannot be
     * linked is rejected before anything is written to the row.
     */
    public void realmSet$realmSticker(RealmSticker value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            if (proxyState.getExcludeFields$realm().contains("realmSticker")) {
                return;
            }
            if (value != null && !RealmObject.isManaged(value)) {
                value = ((Realm) proxyState.getRealm$realm()).copyToRealm(value);
            }

            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.nullifyLink(columnInfo.realmStickerIndex);
            } else {
                proxyState.checkValidObject(value);
                row.getTable().setLink(columnInfo.realmStickerIndex, row.getIndex(), ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getIndex(), true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().nullifyLink(columnInfo.realmStickerIndex);
        } else {
            proxyState.checkValidObject(value);
            proxyState.getRow$realm().setLink(columnInfo.realmStickerIndex, ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getIndex());
        }
    }

    /**
     * RealmCall's position among the columns has no effect on behaviour, since every access goes
     * through the index resolved in RealmAttachmentColumnInfo.
     */
    @SuppressWarnings("cast")
    public RealmCall realmGet$realmCall() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNullLink(columnInfo.realmCallIndex)) {
            return null;
        }
        return proxyState.getRealm$realm().get(RealmCall.class, proxyState.getRow$realm().getLink(columnInfo.realmCallIndex), false, Collections.<String>emptyList());
    }

    /**
     * The excluded-field list is consulted only while under construction; after construction an
     * explicit realmSet$realmCall always writes.
     */
    public void realmSet$realmCall(RealmCall value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            if (proxyState.getExcludeFields$realm().contains("realmCall")) {
                return;
            }
            if (value != null && !RealmObject.isManaged(value)) {
                value = ((Realm) proxyState.getRealm$realm()).copyToRealm(value);
            }

            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.nullifyLink(columnInfo.realmCallIndex);
            } else {
                proxyState.checkValidObject(value);
                row.getTable().setLink(columnInfo.realmCallIndex, row.getIndex(), ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getIndex(), true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().nullifyLink(columnInfo.realmCallIndex);
        } else {
            proxyState.checkValidObject(value);
            proxyState.getRow$realm().setLink(columnInfo.realmCallIndex, ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getIndex());
        }
    }

    /**
     * Last link column; it is also the last property that the JSON readers, copy, insert and
     * createDetachedCopy process for each attachment.
     */
    @SuppressWarnings("cast")
    public RealmAlbum realmGet$realmAlbum() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNullLink(columnInfo.realmAlbumIndex)) {
            return null;
        }
        return proxyState.getRealm$realm().get(RealmAlbum.class, proxyState.getRow$realm().getLink(columnInfo.realmAlbumIndex), false, Collections.<String>emptyList());
    }

    /**
     * A RealmAlbum default copied in by copyToRealm is linked through its new row index, read from
     * its proxy state exactly as for a value that was already managed.
     */
    public void realmSet$realmAlbum(RealmAlbum value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            if (proxyState.getExcludeFields$realm().contains("realmAlbum")) {
                return;
            }
            if (value != null && !RealmObject.isManaged(value)) {
                value = ((Realm) proxyState.getRealm$realm()).copyToRealm(value);
            }

            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.nullifyLink(columnInfo.realmAlbumIndex);
            } else {
                proxyState.checkValidObject(value);
                row.getTable().setLink(columnInfo.realmAlbumIndex, row.getIndex(), ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getIndex(), true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().nullifyLink(columnInfo.realmAlbumIndex);
        } else {
            proxyState.checkValidObject(value);
            proxyState.getRow$realm().setLink(columnInfo.realmAlbumIndex, ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getIndex());
        }
    }

    /**
     * Describes the table this proxy expects: the class name, eighteen persisted properties and
     * zero computed ones. Each link names its target by internal class name, so those strings must
     * match the table names of the linked classes.
     */
    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("RealmAttachment", 18, 0);
        // The three false flags mark type as neither primary key, nor indexed, nor required, which
        // is why null is legal everywhere in this class and why no attachment can ever be found by
        // key.
        builder.addPersistedProperty("type", RealmFieldType.STRING, false, false, false);
        // OBJECT is a single-valued link; none of the seventeen links here is a list.
        builder.addPersistedLinkProperty("realmNote", RealmFieldType.OBJECT, "RealmNote");
        builder.addPersistedLinkProperty("realmPoll", RealmFieldType.OBJECT, "RealmPoll");
        builder.addPersistedLinkProperty("realmPage", RealmFieldType.OBJECT, "RealmPage");
        builder.addPersistedLinkProperty("realmAudio_message", RealmFieldType.OBJECT, "RealmAudioMessage");
        builder.addPersistedLinkProperty("realmAudio", RealmFieldType.OBJECT, "RealmAudio");
        builder.addPersistedLinkProperty("realmMarket", RealmFieldType.OBJECT, "RealmMarket");
        builder.addPersistedLinkProperty("realmGraffiti", RealmFieldType.OBJECT, "RealmGraffiti");
        builder.addPersistedLinkProperty("realmGift", RealmFieldType.OBJECT, "RealmGift");
        builder.addPersistedLinkProperty("realmGeo", RealmFieldType.OBJECT, "RealmGeo");
        builder.addPersistedLinkProperty("realmVideo", RealmFieldType.OBJECT, "RealmVideo");
        builder.addPersistedLinkProperty("wall", RealmFieldType.OBJECT, "RealmWall");
        builder.addPersistedLinkProperty("realmPhoto", RealmFieldType.OBJECT, "RealmPhoto");
        builder.addPersistedLinkProperty("realmDoc", RealmFieldType.OBJECT, "RealmDoc");
        builder.addPersistedLinkProperty("realmLink", RealmFieldType.OBJECT, "RealmLink");
        builder.addPersistedLinkProperty("realmSticker", RealmFieldType.OBJECT, "RealmSticker");
        builder.addPersistedLinkProperty("realmCall", RealmFieldType.OBJECT, "RealmCall");
        builder.addPersistedLinkProperty("realmAlbum", RealmFieldType.OBJECT, "RealmAlbum");
        // A property added here also needs column details in RealmAttachmentColumnInfo, and the
        // two counts of 18 must both equal the number of properties registered.
        return builder.build();
    }

    /**
     * Returns the single instance built at class load, not a fresh copy.
     */
    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    /**
     * Every call builds a new column info from the given schema; nothing here caches it.
     */
    public static RealmAttachmentColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new RealmAttachmentColumnInfo(schemaInfo);
    }

    /**
     * Internal table name; identical to the model's simple class name.
     */
    public static String getSimpleClassName() {
        return "RealmAttachment";
    }

    /**
     * Holds the same internal table name as a compile-time constant.
     */
    public static final class ClassNameHelper {
        public static final String INTERNAL_CLASS_NAME = "RealmAttachment";
    }

    /**
     * Creates one new RealmAttachment row from a JSONObject and must run inside a write
     * transaction. Link keys found in the JSON are collected first, the object is created with
     * those fields excluded from defaults, then each present key is applied: JSON null clears the
     * field, an object goes to the linked type's proxy with the same update flag. Absent keys keep
     * the constructor's values. update only reaches nested calls; without a primary key a new
     * attachment row is created every time.
     */
    @SuppressWarnings("cast")
    public static RealmAttachment createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
        throws JSONException {
        // Capacity 17 equals the number of link fields; only link keys are ever collected, while
        // type is simply overwritten after creation.
        final List<String> excludeFields = new ArrayList<String>(17);
        // Presence is tested with has, so a key mapped to JSON null is excluded as well; its
        // default is skipped and the null branch below clears the link.
        if (json.has("realmNote")) {
            excludeFields.add("realmNote");
        }
        if (json.has("realmPoll")) {
            excludeFields.add("realmPoll");
        }
        if (json.has("realmPage")) {
            excludeFields.add("realmPage");
        }
        if (json.has("realmAudio_message")) {
            excludeFields.add("realmAudio_message");
        }
        if (json.has("realmAudio")) {
            excludeFields.add("realmAudio");
        }
        if (json.has("realmMarket")) {
            excludeFields.add("realmMarket");
        }
        if (json.has("realmGraffiti")) {
            excludeFields.add("realmGraffiti");
        }
        if (json.has("realmGift")) {
            excludeFields.add("realmGift");
        }
        if (json.has("realmGeo")) {
            excludeFields.add("realmGeo");
        }
        if (json.has("realmVideo")) {
            excludeFields.add("realmVideo");
        }
        if (json.has("wall")) {
            excludeFields.add("wall");
        }
        if (json.has("realmPhoto")) {
            excludeFields.add("realmPhoto");
        }
        if (json.has("realmDoc")) {
            excludeFields.add("realmDoc");
        }
        if (json.has("realmLink")) {
            excludeFields.add("realmLink");
        }
        if (json.has("realmSticker")) {
            excludeFields.add("realmSticker");
        }
        if (json.has("realmCall")) {
            excludeFields.add("realmCall");
        }
        if (json.has("realmAlbum")) {
            excludeFields.add("realmAlbum");
        }
        // Example: for {"type":"photo","realmPhoto":{...}} excludeFields is ["realmPhoto"], so the
        // object is created with initializer values for the other sixteen links but none for
        // realmPhoto; afterwards type becomes "photo" and realmPhoto is linked to a row built from
        // the nested object.
        RealmAttachment obj = realm.createObjectInternal(RealmAttachment.class, true, excludeFields);

        // Assignments below go through the proxy interface, so each one lands in the managed row
        // via the overridden setters after construction has finished.
        final com_application_repo_model_dbmodel_RealmAttachmentRealmProxyInterface objProxy = (com_application_repo_model_dbmodel_RealmAttachmentRealmProxyInterface) obj;
        // Only keys present in the JSON are touched; without a type key the column keeps whatever
        // the model constructor assigned.
        if (json.has("type")) {
            if (json.isNull("type")) {
                objProxy.realmSet$type(null);
            } else {
                // Reached only after has and isNull both passed, so getString sees a present,
                // non-null value.
                objProxy.realmSet$type((String) json.getString("type"));
            }
        }
        if (json.has("realmNote")) {
            if (json.isNull("realmNote")) {
                objProxy.realmSet$realmNote(null);
            } else {
                // The nested row is created before the link is set, so the RealmNote is already
                // managed when realmSet$realmNote validates it. getJSONObject throws JSONException
                // if the value is a string, number or array instead of an object.
                RealmNote realmNoteObj = com_application_repo_model_dbmodel_RealmNoteRealmProxy.createOrUpdateUsingJsonObject(realm, json.getJSONObject("realmNote"), update);
                objProxy.realmSet$realmNote(realmNoteObj);
            }
        }
        if (json.has("realmPoll")) {
            if (json.isNull("realmPoll")) {
                objProxy.realmSet$realmPoll(null);
            } else {
                RealmPoll realmPollObj = com_application_repo_model_dbmodel_RealmPollRealmProxy.createOrUpdateUsingJsonObject(realm, json.getJSONObject("realmPoll"), update);
                objProxy.realmSet$realmPoll(realmPollObj);
            }
        }
        if (json.has("realmPage")) {
            if (json.isNull("realmPage")) {
                objProxy.realmSet$realmPage(null);
            } else {
                RealmPage realmPageObj = com_application_repo_model_dbmodel_RealmPageRealmProxy.createOrUpdateUsingJsonObject(realm, json.getJSONObject("realmPage"), update);
                objProxy.realmSet$realmPage(realmPageObj);
            }
        }
        if (json.has("realmAudio_message")) {
            if (json.isNull("realmAudio_message")) {
                objProxy.realmSet$realmAudio_message(null);
            } else {
                RealmAudioMessage realmAudio_messageObj = com_application_repo_model_dbmodel_RealmAudioMessageRealmProxy.createOrUpdateUsingJsonObject(realm, json.getJSONObject("realmAudio_message"), update);
                objProxy.realmSet$realmAudio_message(realmAudio_messageObj);
            }
        }
        if (json.has("realmAudio")) {
            if (json.isNull("realmAudio")) {
                objProxy.realmSet$realmAudio(null);
            } else {
                RealmAudio realmAudioObj = com_application_repo_model_dbmodel_RealmAudioRealmProxy.createOrUpdateUsingJsonObject(realm, json.getJSONObject("realmAudio"), update);
                objProxy.realmSet$realmAudio(realmAudioObj);
            }
        }
        if (json.has("realmMarket")) {
            if (json.isNull("realmMarket")) {
                objProxy.realmSet$realmMarket(null);
            } else {
                RealmMarket realmMarketObj = com_application_repo_model_dbmodel_RealmMarketRealmProxy.createOrUpdateUsingJsonObject(realm, json.getJSONObject("realmMarket"), update);
                objProxy.realmSet$realmMarket(realmMarketObj);
            }
        }
        if (json.has("realmGraffiti")) {
            if (json.isNull("realmGraffiti")) {
                objProxy.realmSet$realmGraffiti(null);
            } else {
                RealmGraffiti realmGraffitiObj = com_application_repo_model_dbmodel_RealmGraffitiRealmProxy.createOrUpdateUsingJsonObject(realm, json.getJSONObject("realmGraffiti"), update);
                objProxy.realmSet$realmGraffiti(realmGraffitiObj);
            }
        }
        if (json.has("realmGift")) {
            if (json.isNull("realmGift")) {
                objProxy.realmSet$realmGift(null);
            } else {
                RealmGift realmGiftObj = com_application_repo_model_dbmodel_RealmGiftRealmProxy.createOrUpdateUsingJsonObject(realm, json.getJSONObject("realmGift"), update);
                objProxy.realmSet$realmGift(realmGiftObj);
            }
        }
        if (json.has("realmGeo")) {
            if (json.isNull("realmGeo")) {
                objProxy.realmSet$realmGeo(null);
            } else {
                RealmGeo realmGeoObj = com_application_repo_model_dbmodel_RealmGeoRealmProxy.createOrUpdateUsingJsonObject(realm, json.getJSONObject("realmGeo"), update);
                objProxy.realmSet$realmGeo(realmGeoObj);
            }
        }
        if (json.has("realmVideo")) {
            if (json.isNull("realmVideo")) {
                objProxy.realmSet$realmVideo(null);
            } else {
                RealmVideo realmVideoObj = com_application_repo_model_dbmodel_RealmVideoRealmProxy.createOrUpdateUsingJsonObject(realm, json.getJSONObject("realmVideo"), update);
                objProxy.realmSet$realmVideo(realmVideoObj);
            }
        }
        // wall goes to the RealmWall proxy; a JSON array or scalar here makes getJSONObject throw
        // and aborts the whole import, leaving the rows created so far in the open transaction.
        if (json.has("wall")) {
            if (json.isNull("wall")) {
                objProxy.realmSet$wall(null);
            } else {
                RealmWall wallObj = com_application_repo_model_dbmodel_RealmWallRealmProxy.createOrUpdateUsingJsonObject(realm, json.getJSONObject("wall"), update);
                objProxy.realmSet$wall(wallObj);
            }
        }
        if (json.has("realmPhoto")) {
            if (json.isNull("realmPhoto")) {
                objProxy.realmSet$realmPhoto(null);
            } else {
                RealmPhoto realmPhotoObj = com_application_repo_model_dbmodel_RealmPhotoRealmProxy.createOrUpdateUsingJsonObject(realm, json.getJSONObject("realmPhoto"), update);
                objProxy.realmSet$realmPhoto(realmPhotoObj);
            }
        }
        if (json.has("realmDoc")) {
            if (json.isNull("realmDoc")) {
                objProxy.realmSet$realmDoc(null);
            } else {
                RealmDoc realmDocObj = com_application_repo_model_dbmodel_RealmDocRealmProxy.createOrUpdateUsingJsonObject(realm, json.getJSONObject("realmDoc"), update);
                objProxy.realmSet$realmDoc(realmDocObj);
            }
        }
        if (json.has("realmLink")) {
            if (json.isNull("realmLink")) {
                objProxy.realmSet$realmLink(null);
            } else {
                RealmLink realmLinkObj = com_application_repo_model_dbmodel_RealmLinkRealmProxy.createOrUpdateUsingJsonObject(realm, json.getJSONObject("realmLink"), update);
                objProxy.realmSet$realmLink(realmLinkObj);
            }
        }
        if (json.has("realmSticker")) {
            if (json.isNull("realmSticker")) {
                objProxy.realmSet$realmSticker(null);
            } else {
                RealmSticker realmStickerObj = com_application_repo_model_dbmodel_RealmStickerRealmProxy.createOrUpdateUsingJsonObject(realm, json.getJSONObject("realmSticker"), update);
                objProxy.realmSet$realmSticker(realmStickerObj);
            }
        }
        if (json.has("realmCall")) {
            if (json.isNull("realmCall")) {
                objProxy.realmSet$realmCall(null);
            } else {
                RealmCall realmCallObj = com_application_repo_model_dbmodel_RealmCallRealmProxy.createOrUpdateUsingJsonObject(realm, json.getJSONObject("realmCall"), update);
                objProxy.realmSet$realmCall(realmCallObj);
            }
        }
        if (json.has("realmAlbum")) {
            if (json.isNull("realmAlbum")) {
                objProxy.realmSet$realmAlbum(null);
            } else {
                RealmAlbum realmAlbumObj = com_application_repo_model_dbmodel_RealmAlbumRealmProxy.createOrUpdateUsingJsonObject(realm, json.getJSONObject("realmAlbum"), update);
                objProxy.realmSet$realmAlbum(realmAlbumObj);
            }
        }
        // The returned value is the managed object created above, with every present JSON key
        // applied.
        return obj;
    }

    /**
     * Parses one JSON object from the stream into an unmanaged RealmAttachment and copies it into
     * the Realm at the end. No exclude list is needed, because the object is built outside the
     * Realm and copyToRealm writes only its final field values.
     */
    @SuppressWarnings("cast")
    public static RealmAttachment createUsingJsonStream(Realm realm, JsonReader reader)
        throws IOException {
        // Created with new rather than through the Realm, so the object is unmanaged and nothing
        // reaches the Realm until copyToRealm below.
        RealmAttachment obj = new RealmAttachment();
        final com_application_repo_model_dbmodel_RealmAttachmentRealmProxyInterface objProxy = (com_application_repo_model_dbmodel_RealmAttachmentRealmProxyInterface) obj;
        // The reader must be positioned at the start of an object; beginObject throws otherwise.
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("type")) {
                // The test is written the other way round from the link branches but behaves the
                // same: non-null tokens are read as strings, null tokens are consumed and stored
                // as null.
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$type((String) reader.nextString());
                } else {
                    // The null token still has to be consumed, or the next nextName call would
                    // find a value where it expects a name.
                    reader.skipValue();
                    objProxy.realmSet$type(null);
                }
            } else if (name.equals("realmNote")) {
                // If realmNote appears twice in one object, each occurrence runs its branch and
                // the later one decides the final link.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$realmNote(null);
                } else {
                    // After this call the loop continues with nextName, so the nested parser has
                    // to leave the reader just past the nested object.
                    RealmNote realmNoteObj = com_application_repo_model_dbmodel_RealmNoteRealmProxy.createUsingJsonStream(realm, reader);
                    objProxy.realmSet$realmNote(realmNoteObj);
                }
            } else if (name.equals("realmPoll")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$realmPoll(null);
                } else {
                    RealmPoll realmPollObj = com_application_repo_model_dbmodel_RealmPollRealmProxy.createUsingJsonStream(realm, reader);
                    objProxy.realmSet$realmPoll(realmPollObj);
                }
            } else if (name.equals("realmPage")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$realmPage(null);
                } else {
                    RealmPage realmPageObj = com_application_repo_model_dbmodel_RealmPageRealmProxy.createUsingJsonStream(realm, reader);
                    objProxy.realmSet$realmPage(realmPageObj);
                }
            } else if (name.equals("realmAudio_message")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$realmAudio_message(null);
                } else {
                    RealmAudioMessage realmAudio_messageObj = com_application_repo_model_dbmodel_RealmAudioMessageRealmProxy.createUsingJsonStream(realm, reader);
                    objProxy.realmSet$realmAudio_message(realmAudio_messageObj);
                }
            } else if (name.equals("realmAudio")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$realmAudio(null);
                } else {
                    RealmAudio realmAudioObj = com_application_repo_model_dbmodel_RealmAudioRealmProxy.createUsingJsonStream(realm, reader);
                    objProxy.realmSet$realmAudio(realmAudioObj);
                }
            } else if (name.equals("realmMarket")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$realmMarket(null);
                } else {
                    RealmMarket realmMarketObj = com_application_repo_model_dbmodel_RealmMarketRealmProxy.createUsingJsonStream(realm, reader);
                    objProxy.realmSet$realmMarket(realmMarketObj);
                }
            } else if (name.equals("realmGraffiti")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$realmGraffiti(null);
                } else {
                    RealmGraffiti realmGraffitiObj = com_application_repo_model_dbmodel_RealmGraffitiRealmProxy.createUsingJsonStream(realm, reader);
                    objProxy.realmSet$realmGraffiti(realmGraffitiObj);
                }
            } else if (name.equals("realmGift")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$realmGift(null);
                } else {
                    RealmGift realmGiftObj = com_application_repo_model_dbmodel_RealmGiftRealmProxy.createUsingJsonStream(realm, reader);
                    objProxy.realmSet$realmGift(realmGiftObj);
                }
            } else if (name.equals("realmGeo")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$realmGeo(null);
                } else {
                    RealmGeo realmGeoObj = com_application_repo_model_dbmodel_RealmGeoRealmProxy.createUsingJsonStream(realm, reader);
                    objProxy.realmSet$realmGeo(realmGeoObj);
                }
            } else if (name.equals("realmVideo")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$realmVideo(null);
                } else {
                    RealmVideo realmVideoObj = com_application_repo_model_dbmodel_RealmVideoRealmProxy.createUsingJsonStream(realm, reader);
                    objProxy.realmSet$realmVideo(realmVideoObj);
                }
            } else if (name.equals("wall")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$wall(null);
                } else {
                    RealmWall wallObj = com_application_repo_model_dbmodel_RealmWallRealmProxy.createUsingJsonStream(realm, reader);
                    objProxy.realmSet$wall(wallObj);
                }
            } else if (name.equals("realmPhoto")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$realmPhoto(null);
                } else {
                    RealmPhoto realmPhotoObj = com_application_repo_model_dbmodel_RealmPhotoRealmProxy.createUsingJsonStream(realm, reader);
                    objProxy.realmSet$realmPhoto(realmPhotoObj);
                }
            } else if (name.equals("realmDoc")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$realmDoc(null);
                } else {
                    RealmDoc realmDocObj = com_application_repo_model_dbmodel_RealmDocRealmProxy.createUsingJsonStream(realm, reader);
                    objProxy.realmSet$realmDoc(realmDocObj);
                }
            } else if (name.equals("realmLink")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$realmLink(null);
                } else {
                    RealmLink realmLinkObj = com_application_repo_model_dbmodel_RealmLinkRealmProxy.createUsingJsonStream(realm, reader);
                    objProxy.realmSet$realmLink(realmLinkObj);
                }
            } else if (name.equals("realmSticker")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$realmSticker(null);
                } else {
                    RealmSticker realmStickerObj = com_application_repo_model_dbmodel_RealmStickerRealmProxy.createUsingJsonStream(realm, reader);
                    objProxy.realmSet$realmSticker(realmStickerObj);
                }
            } else if (name.equals("realmCall")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$realmCall(null);
                } else {
                    RealmCall realmCallObj = com_application_repo_model_dbmodel_RealmCallRealmProxy.createUsingJsonStream(realm, reader);
                    objProxy.realmSet$realmCall(realmCallObj);
                }
            } else if (name.equals("realmAlbum")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$realmAlbum(null);
                } else {
                    RealmAlbum realmAlbumObj = com_application_repo_model_dbmodel_RealmAlbumRealmProxy.createUsingJsonStream(realm, reader);
                    objProxy.realmSet$realmAlbum(realmAlbumObj);
                }
            } else {
                // Unknown names, including misspelled keys, are skipped together with their whole
                // value, so extra JSON properties are ignored rather than rejected.
                reader.skipValue();
            }
        }
        // Consumes the closing brace, leaving the reader ready for whatever follows, such as the
        // next array element.
        reader.endObject();
        // Needs a write transaction. Callers receive the managed copy returned here, not obj, and
        // later changes to obj are not stored.
        return realm.copyToRealm(obj);
    }

    /**
     * Wraps an existing row in a new proxy. The thread-local context is filled, the constructor
     * reads it through realm$injectObjectContext, and the context is cleared so a later
     * construction on this thread cannot pick up this row.
     */
    private static com_application_repo_model_dbmodel_RealmAttachmentRealmProxy newProxyInstance(BaseRealm realm, Row row) {
        // Ignore default values to avoid creating unexpected objects from RealmModel/RealmList fields
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // false disables defaults: the model constructor may still assign values, but none of them
        // are written into the row being wrapped.
        objectContext.set(realm, row, realm.getSchema().getColumnInfo(RealmAttachment.class), false, Collections.<String> emptyList());
        com_application_repo_model_dbmodel_RealmAttachmentRealmProxy obj = new com_application_repo_model_dbmodel_RealmAttachmentRealmProxy();
        // Cleared right after construction so the context serves only this one proxy.
        objectContext.clear();
        return obj;
    }

    /**
     * Returns a managed RealmAttachment in this Realm for object. A proxy from this Realm's file
     * comes back as is, one from another file is copied, an object already handled in this
     * operation comes from cache, and anything else goes to copy. update and flags are passed on
     * unchanged.
     */
    public static RealmAttachment copyOrUpdate(Realm realm, RealmAttachmentColumnInfo columnInfo, RealmAttachment object, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        if (object instanceof RealmObjectProxy) {
            RealmObjectProxy cachedRealmObject = (RealmObjectProxy)object;
            // A proxy whose Realm is null falls through and is handled like an unmanaged object.
            if (cachedRealmObject.realmGet$proxyState().getRealm$realm() != null) {
                BaseRealm otherRealm = cachedRealmObject.realmGet$proxyState().getRealm$realm();
                // Objects from a Realm instance on another thread are rejected with
                // IllegalArgumentException instead of being read across threads.
                if (otherRealm.threadId != realm.threadId) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other" +
                            " threads cannot be copied into this Realm instance.");
                }
                // An equal file path means the same database, so no copy is made even when the two
                // Realm instances are different objects.
                if (otherRealm.getPath().equals(realm.getPath())) {
                    return object;
                }
            }
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // cache maps each source object to its managed copy for the whole operation; a hit means
        // this object was already written earlier in the same call tree.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (RealmAttachment) cachedRealmObject;
        }
        // Only objects not found above reach copy, which always creates a new row.
        return copy(realm, columnInfo, object, update, cache, flags);
    }

    /**
     * Creates a new row for newObject and fills it. The type value goes into an OsObjectBuilder,
     * the row is created, the new proxy is cached, and only then are links resolved, each from
     * cache, by recursion into the linked type's copyOrUpdate, or cleared when null.
     */
    public static RealmAttachment copy(Realm realm, RealmAttachmentColumnInfo columnInfo, RealmAttachment newObject, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // Checked again here because copy is public and can be entered directly, not only from
        // copyOrUpdate.
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (RealmAttachment) cachedRealmObject;
        }

        // The source may also be a proxy from another Realm file, which copyOrUpdate forwards
        // here; its getters then read from that other file.
        com_application_repo_model_dbmodel_RealmAttachmentRealmProxyInterface unmanagedSource = (com_application_repo_model_dbmodel_RealmAttachmentRealmProxyInterface) newObject;

        Table table = realm.getTable(RealmAttachment.class);
        // The builder gathers the non-link values, here only type, and createNewObject writes them
        // together with the new row; flags are the caller's import flags.
        OsObjectBuilder builder = new OsObjectBuilder(table, columnInfo.maxColumnIndexValue, flags);

        // Add all non-"object reference" fields
        builder.addString(columnInfo.typeIndex, unmanagedSource.realmGet$type());

        // Create the underlying object and cache it before setting any object/objectlist references
        // This will allow us to break any circular dependencies by using the object cache.
        Row row = builder.createNewObject();
        // The proxy is created with defaults refused, so the model constructor cannot overwrite
        // the value the builder just wrote.
        com_application_repo_model_dbmodel_RealmAttachmentRealmProxy managedCopy = newProxyInstance(realm, row);
        // Cached before any link is followed. If a linked object's own graph leads back to
        // newObject, that nested copy finds this managedCopy in cache instead of copying newObject
        // again and recursing forever.
        cache.put(newObject, managedCopy);

        // Finally add all fields that reference other Realm Objects
        RealmNote realmNoteObj = unmanagedSource.realmGet$realmNote();
        // A null source link is written as an explicit clear on the new row.
        if (realmNoteObj == null) {
            managedCopy.realmSet$realmNote(null);
        } else {
            // cache values are managed copies, so the cast yields an object that can be linked
            // directly.
            RealmNote cachedrealmNote = (RealmNote) cache.get(realmNoteObj);
            if (cachedrealmNote != null) {
                managedCopy.realmSet$realmNote(cachedrealmNote);
            } else {
                // Recursion gets RealmNote's own column info from the schema and the same cache
                // and flags, so a target shared by several links is copied only once.
                managedCopy.realmSet$realmNote(com_application_repo_model_dbmodel_RealmNoteRealmProxy.copyOrUpdate(realm, (com_application_repo_model_dbmodel_RealmNoteRealmProxy.RealmNoteColumnInfo) realm.getSchema().getColumnInfo(RealmNote.class), realmNoteObj, update, cache, flags));
            }
        }

        RealmPoll realmPollObj = unmanagedSource.realmGet$realmPoll();
        if (realmPollObj == null) {
            managedCopy.realmSet$realmPoll(null);
        } else {
            RealmPoll cachedrealmPoll = (RealmPoll) cache.get(realmPollObj);
            if (cachedrealmPoll != null) {
                managedCopy.realmSet$realmPoll(cachedrealmPoll);
            } else {
                managedCopy.realmSet$realmPoll(com_application_repo_model_dbmodel_RealmPollRealmProxy.copyOrUpdate(realm, (com_application_repo_model_dbmodel_RealmPollRealmProxy.RealmPollColumnInfo) realm.getSchema().getColumnInfo(RealmPoll.class), realmPollObj, update, cache, flags));
            }
        }

        RealmPage realmPageObj = unmanagedSource.realmGet$realmPage();
        if (realmPageObj == null) {
            managedCopy.realmSet$realmPage(null);
        } else {
            RealmPage cachedrealmPage = (RealmPage) cache.get(realmPageObj);
            if (cachedrealmPage != null) {
                managedCopy.realmSet$realmPage(cachedrealmPage);
            } else {
                managedCopy.realmSet$realmPage(com_application_repo_model_dbmodel_RealmPageRealmProxy.copyOrUpdate(realm, (com_application_repo_model_dbmodel_RealmPageRealmProxy.RealmPageColumnInfo) realm.getSchema().getColumnInfo(RealmPage.class), realmPageObj, update, cache, flags));
            }
        }

        RealmAudioMessage realmAudio_messageObj = unmanagedSource.realmGet$realmAudio_message();
        if (realmAudio_messageObj == null) {
            managedCopy.realmSet$realmAudio_message(null);
        } else {
            RealmAudioMessage cachedrealmAudio_message = (RealmAudioMessage) cache.get(realmAudio_messageObj);
            if (cachedrealmAudio_message != null) {
                managedCopy.realmSet$realmAudio_message(cachedrealmAudio_message);
            } else {
                managedCopy.realmSet$realmAudio_message(com_application_repo_model_dbmodel_RealmAudioMessageRealmProxy.copyOrUpdate(realm, (com_application_repo_model_dbmodel_RealmAudioMessageRealmProxy.RealmAudioMessageColumnInfo) realm.getSchema().getColumnInfo(RealmAudioMessage.class), realmAudio_messageObj, update, cache, flags));
            }
        }

        RealmAudio realmAudioObj = unmanagedSource.realmGet$realmAudio();
        if (realmAudioObj == null) {
            managedCopy.realmSet$realmAudio(null);
        } else {
            RealmAudio cachedrealmAudio = (RealmAudio) cache.get(realmAudioObj);
            if (cachedrealmAudio != null) {
                managedCopy.realmSet$realmAudio(cachedrealmAudio);
            } else {
                managedCopy.realmSet$realmAudio(com_application_repo_model_dbmodel_RealmAudioRealmProxy.copyOrUpdate(realm, (com_application_repo_model_dbmodel_RealmAudioRealmProxy.RealmAudioColumnInfo) realm.getSchema().getColumnInfo(RealmAudio.class), realmAudioObj, update, cache, flags));
            }
        }

        RealmMarket realmMarketObj = unmanagedSource.realmGet$realmMarket();
        if (realmMarketObj == null) {
            managedCopy.realmSet$realmMarket(null);
        } else {
            RealmMarket cachedrealmMarket = (RealmMarket) cache.get(realmMarketObj);
            if (cachedrealmMarket != null) {
                managedCopy.realmSet$realmMarket(cachedrealmMarket);
            } else {
                managedCopy.realmSet$realmMarket(com_application_repo_model_dbmodel_RealmMarketRealmProxy.copyOrUpdate(realm, (com_application_repo_model_dbmodel_RealmMarketRealmProxy.RealmMarketColumnInfo) realm.getSchema().getColumnInfo(RealmMarket.class), realmMarketObj, update, cache, flags));
            }
        }

        RealmGraffiti realmGraffitiObj = unmanagedSource.realmGet$realmGraffiti();
        if (realmGraffitiObj == null) {
            managedCopy.realmSet$realmGraffiti(null);
        } else {
            RealmGraffiti cachedrealmGraffiti = (RealmGraffiti) cache.get(realmGraffitiObj);
            if (cachedrealmGraffiti != null) {
                managedCopy.realmSet$realmGraffiti(cachedrealmGraffiti);
            } else {
                managedCopy.realmSet$realmGraffiti(com_application_repo_model_dbmodel_RealmGraffitiRealmProxy.copyOrUpdate(realm, (com_application_repo_model_dbmodel_RealmGraffitiRealmProxy.RealmGraffitiColumnInfo) realm.getSchema().getColumnInfo(RealmGraffiti.class), realmGraffitiObj, update, cache, flags));
            }
        }

        RealmGift realmGiftObj = unmanagedSource.realmGet$realmGift();
        if (realmGiftObj == null) {
            managedCopy.realmSet$realmGift(null);
        } else {
            RealmGift cachedrealmGift = (RealmGift) cache.get(realmGiftObj);
            if (cachedrealmGift != null) {
                managedCopy.realmSet$realmGift(cachedrealmGift);
            } else {
                managedCopy.realmSet$realmGift(com_application_repo_model_dbmodel_RealmGiftRealmProxy.copyOrUpdate(realm, (com_application_repo_model_dbmodel_RealmGiftRealmProxy.RealmGiftColumnInfo) realm.getSchema().getColumnInfo(RealmGift.class), realmGiftObj, update, cache, flags));
            }
        }

        RealmGeo realmGeoObj = unmanagedSource.realmGet$realmGeo();
        if (realmGeoObj == null) {
            managedCopy.realmSet$realmGeo(null);
        } else {
            RealmGeo cachedrealmGeo = (RealmGeo) cache.get(realmGeoObj);
            if (cachedrealmGeo != null) {
                managedCopy.realmSet$realmGeo(cachedrealmGeo);
            } else {
                managedCopy.realmSet$realmGeo(com_application_repo_model_dbmodel_RealmGeoRealmProxy.copyOrUpdate(realm, (com_application_repo_model_dbmodel_RealmGeoRealmProxy.RealmGeoColumnInfo) realm.getSchema().getColumnInfo(RealmGeo.class), realmGeoObj, update, cache, flags));
            }
        }

        RealmVideo realmVideoObj = unmanagedSource.realmGet$realmVideo();
        if (realmVideoObj == null) {
            managedCopy.realmSet$realmVideo(null);
        } else {
            RealmVideo cachedrealmVideo = (RealmVideo) cache.get(realmVideoObj);
            if (cachedrealmVideo != null) {
                managedCopy.realmSet$realmVideo(cachedrealmVideo);
            } else {
                managedCopy.realmSet$realmVideo(com_application_repo_model_dbmodel_RealmVideoRealmProxy.copyOrUpdate(realm, (com_application_repo_model_dbmodel_RealmVideoRealmProxy.RealmVideoColumnInfo) realm.getSchema().getColumnInfo(RealmVideo.class), realmVideoObj, update, cache, flags));
            }
        }

        // wall is resolved in the same three ways; two attachments that share one RealmWall in the
        // source graph end up sharing one managed RealmWall.
        RealmWall wallObj = unmanagedSource.realmGet$wall();
        if (wallObj == null) {
            managedCopy.realmSet$wall(null);
        } else {
            RealmWall cachedwall = (RealmWall) cache.get(wallObj);
            if (cachedwall != null) {
                managedCopy.realmSet$wall(cachedwall);
            } else {
                managedCopy.realmSet$wall(com_application_repo_model_dbmodel_RealmWallRealmProxy.copyOrUpdate(realm, (com_application_repo_model_dbmodel_RealmWallRealmProxy.RealmWallColumnInfo) realm.getSchema().getColumnInfo(RealmWall.class), wallObj, update, cache, flags));
            }
        }

        RealmPhoto realmPhotoObj = unmanagedSource.realmGet$realmPhoto();
        if (realmPhotoObj == null) {
            managedCopy.realmSet$realmPhoto(null);
        } else {
            RealmPhoto cachedrealmPhoto = (RealmPhoto) cache.get(realmPhotoObj);
            if (cachedrealmPhoto != null) {
                managedCopy.realmSet$realmPhoto(cachedrealmPhoto);
            } else {
                managedCopy.realmSet$realmPhoto(com_application_repo_model_dbmodel_RealmPhotoRealmProxy.copyOrUpdate(realm, (com_application_repo_model_dbmodel_RealmPhotoRealmProxy.RealmPhotoColumnInfo) realm.getSchema().getColumnInfo(RealmPhoto.class), realmPhotoObj, update, cache, flags));
            }
        }

        RealmDoc realmDocObj = unmanagedSource.realmGet$realmDoc();
        if (realmDocObj == null) {
            managedCopy.realmSet$realmDoc(null);
        } else {
            RealmDoc cachedrealmDoc = (RealmDoc) cache.get(realmDocObj);
            if (cachedrealmDoc != null) {
                managedCopy.realmSet$realmDoc(cachedrealmDoc);
            } else {
                managedCopy.realmSet$realmDoc(com_application_repo_model_dbmodel_RealmDocRealmProxy.copyOrUpdate(realm, (com_application_repo_model_dbmodel_RealmDocRealmProxy.RealmDocColumnInfo) realm.getSchema().getColumnInfo(RealmDoc.class), realmDocObj, update, cache, flags));
            }
        }

        RealmLink realmLinkObj = unmanagedSource.realmGet$realmLink();
        if (realmLinkObj == null) {
            managedCopy.realmSet$realmLink(null);
        } else {
            RealmLink cachedrealmLink = (RealmLink) cache.get(realmLinkObj);
            if (cachedrealmLink != null) {
                managedCopy.realmSet$realmLink(cachedrealmLink);
            } else {
                managedCopy.realmSet$realmLink(com_application_repo_model_dbmodel_RealmLinkRealmProxy.copyOrUpdate(realm, (com_application_repo_model_dbmodel_RealmLinkRealmProxy.RealmLinkColumnInfo) realm.getSchema().getColumnInfo(RealmLink.class), realmLinkObj, update, cache, flags));
            }
        }

        RealmSticker realmStickerObj = unmanagedSource.realmGet$realmSticker();
        if (realmStickerObj == null) {
            managedCopy.realmSet$realmSticker(null);
        } else {
            RealmSticker cachedrealmSticker = (RealmSticker) cache.get(realmStickerObj);
            if (cachedrealmSticker != null) {
                managedCopy.realmSet$realmSticker(cachedrealmSticker);
            } else {
                managedCopy.realmSet$realmSticker(com_application_repo_model_dbmodel_RealmStickerRealmProxy.copyOrUpdate(realm, (com_application_repo_model_dbmodel_RealmStickerRealmProxy.RealmStickerColumnInfo) realm.getSchema().getColumnInfo(RealmSticker.class), realmStickerObj, update, cache, flags));
            }
        }

        RealmCall realmCallObj = unmanagedSource.realmGet$realmCall();
        if (realmCallObj == null) {
            managedCopy.realmSet$realmCall(null);
        } else {
            RealmCall cachedrealmCall = (RealmCall) cache.get(realmCallObj);
            if (cachedrealmCall != null) {
                managedCopy.realmSet$realmCall(cachedrealmCall);
            } else {
                managedCopy.realmSet$realmCall(com_application_repo_model_dbmodel_RealmCallRealmProxy.copyOrUpdate(realm, (com_application_repo_model_dbmodel_RealmCallRealmProxy.RealmCallColumnInfo) realm.getSchema().getColumnInfo(RealmCall.class), realmCallObj, update, cache, flags));
            }
        }

        RealmAlbum realmAlbumObj = unmanagedSource.realmGet$realmAlbum();
        if (realmAlbumObj == null) {
            managedCopy.realmSet$realmAlbum(null);
        } else {
            RealmAlbum cachedrealmAlbum = (RealmAlbum) cache.get(realmAlbumObj);
            if (cachedrealmAlbum != null) {
                managedCopy.realmSet$realmAlbum(cachedrealmAlbum);
            } else {
                managedCopy.realmSet$realmAlbum(com_application_repo_model_dbmodel_RealmAlbumRealmProxy.copyOrUpdate(realm, (com_application_repo_model_dbmodel_RealmAlbumRealmProxy.RealmAlbumColumnInfo) realm.getSchema().getColumnInfo(RealmAlbum.class), realmAlbumObj, update, cache, flags));
            }
        }

        // All links are set by now; this is the object stored in cache for newObject.
        return managedCopy;
    }

    /**
     * Writes object's graph straight into the tables without building proxies for the result, and
     * returns the row index. Only non-null values are written; nulls leave the new row's initial
     * state. Linked objects come from cache or are inserted recursively, so a target shared by
     * several attachments gets a single row.
     */
    public static long insert(Realm realm, RealmAttachment object, Map<RealmModel, Long> cache) {
        // An object already managed by this Realm file is not written again; its existing row
        // index is returned and, unlike the iterator form, not added to cache.
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex();
        }
        Table table = realm.getTable(RealmAttachment.class);
        long tableNativePtr = table.getNativePtr();
        RealmAttachmentColumnInfo columnInfo = (RealmAttachmentColumnInfo) realm.getSchema().getColumnInfo(RealmAttachment.class);
        // Adds an empty row; with no primary key there is nothing to look up first.
        long rowIndex = OsObject.createRow(table);
        // Registered before links are followed, so a cycle leading back to this object finds this
        // row index instead of inserting it again.
        cache.put(object, rowIndex);
        com_application_repo_model_dbmodel_RealmAttachmentRealmProxyInterface objectSource = (com_application_repo_model_dbmodel_RealmAttachmentRealmProxyInterface) object;

        String realmGet$type = objectSource.realmGet$type();
        // A null type is skipped rather than written, so the new row keeps its initial value in
        // that column.
        if (realmGet$type != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.typeIndex, rowIndex, realmGet$type, false);
        }

        RealmNote realmNoteObj = objectSource.realmGet$realmNote();
        if (realmNoteObj != null) {
            // A cache hit gives the target's row index directly, so a RealmNote shared by several
            // attachments is inserted once.
            Long cacheItemIndexrealmNote = cache.get(realmNoteObj);
            if (cacheItemIndexrealmNote == null) {
                // Recursion returns the row index in the RealmNote table, which is exactly what
                // the link column stores.
                cacheItemIndexrealmNote = com_application_repo_model_dbmodel_RealmNoteRealmProxy.insert(realm, realmNoteObj, cache);
            }
            // The final false marks an ordinary, non-default write.
            Table.nativeSetLink(tableNativePtr, columnInfo.realmNoteIndex, rowIndex, cacheItemIndexrealmNote, false);
        }

        RealmPoll realmPollObj = objectSource.realmGet$realmPoll();
        if (realmPollObj != null) {
            Long cacheItemIndexrealmPoll = cache.get(realmPollObj);
            if (cacheItemIndexrealmPoll == null) {
                cacheItemIndexrealmPoll = com_application_repo_model_dbmodel_RealmPollRealmProxy.insert(realm, realmPollObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.realmPollIndex, rowIndex, cacheItemIndexrealmPoll, false);
        }

        RealmPage realmPageObj = objectSource.realmGet$realmPage();
        if (realmPageObj != null) {
            Long cacheItemIndexrealmPage = cache.get(realmPageObj);
            if (cacheItemIndexrealmPage == null) {
                cacheItemIndexrealmPage = com_application_repo_model_dbmodel_RealmPageRealmProxy.insert(realm, realmPageObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.realmPageIndex, rowIndex, cacheItemIndexrealmPage, false);
        }

        RealmAudioMessage realmAudio_messageObj = objectSource.realmGet$realmAudio_message();
        if (realmAudio_messageObj != null) {
            Long cacheItemIndexrealmAudio_message = cache.get(realmAudio_messageObj);
            if (cacheItemIndexrealmAudio_message == null) {
                cacheItemIndexrealmAudio_message = com_application_repo_model_dbmodel_RealmAudioMessageRealmProxy.insert(realm, realmAudio_messageObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.realmAudio_messageIndex, rowIndex, cacheItemIndexrealmAudio_message, false);
        }

        RealmAudio realmAudioObj = objectSource.realmGet$realmAudio();
        if (realmAudioObj != null) {
            Long cacheItemIndexrealmAudio = cache.get(realmAudioObj);
            if (cacheItemIndexrealmAudio == null) {
                cacheItemIndexrealmAudio = com_application_repo_model_dbmodel_RealmAudioRealmProxy.insert(realm, realmAudioObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.realmAudioIndex, rowIndex, cacheItemIndexrealmAudio, false);
        }

        RealmMarket realmMarketObj = objectSource.realmGet$realmMarket();
        if (realmMarketObj != null) {
            Long cacheItemIndexrealmMarket = cache.get(realmMarketObj);
            if (cacheItemIndexrealmMarket == null) {
                cacheItemIndexrealmMarket = com_application_repo_model_dbmodel_RealmMarketRealmProxy.insert(realm, realmMarketObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.realmMarketIndex, rowIndex, cacheItemIndexrealmMarket, false);
        }

        RealmGraffiti realmGraffitiObj = objectSource.realmGet$realmGraffiti();
        if (realmGraffitiObj != null) {
            Long cacheItemIndexrealmGraffiti = cache.get(realmGraffitiObj);
            if (cacheItemIndexrealmGraffiti == null) {
                cacheItemIndexrealmGraffiti = com_application_repo_model_dbmodel_RealmGraffitiRealmProxy.insert(realm, realmGraffitiObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.realmGraffitiIndex, rowIndex, cacheItemIndexrealmGraffiti, false);
        }

        RealmGift realmGiftObj = objectSource.realmGet$realmGift();
        if (realmGiftObj != null) {
            Long cacheItemIndexrealmGift = cache.get(realmGiftObj);
            if (cacheItemIndexrealmGift == null) {
                cacheItemIndexrealmGift = com_application_repo_model_dbmodel_RealmGiftRealmProxy.insert(realm, realmGiftObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.realmGiftIndex, rowIndex, cacheItemIndexrealmGift, false);
        }

        RealmGeo realmGeoObj = objectSource.realmGet$realmGeo();
        if (realmGeoObj != null) {
            Long cacheItemIndexrealmGeo = cache.get(realmGeoObj);
            if (cacheItemIndexrealmGeo == null) {
                cacheItemIndexrealmGeo = com_application_repo_model_dbmodel_RealmGeoRealmProxy.insert(realm, realmGeoObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.realmGeoIndex, rowIndex, cacheItemIndexrealmGeo, false);
        }

        RealmVideo realmVideoObj = objectSource.realmGet$realmVideo();
        if (realmVideoObj != null) {
            Long cacheItemIndexrealmVideo = cache.get(realmVideoObj);
            if (cacheItemIndexrealmVideo == null) {
                cacheItemIndexrealmVideo = com_application_repo_model_dbmodel_RealmVideoRealmProxy.insert(realm, realmVideoObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.realmVideoIndex, rowIndex, cacheItemIndexrealmVideo, false);
        }

        // wall follows the same lookup-or-insert rule, taking the target's row index from
        // RealmWall's insert.
        RealmWall wallObj = objectSource.realmGet$wall();
        if (wallObj != null) {
            Long cacheItemIndexwall = cache.get(wallObj);
            if (cacheItemIndexwall == null) {
                cacheItemIndexwall = com_application_repo_model_dbmodel_RealmWallRealmProxy.insert(realm, wallObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.wallIndex, rowIndex, cacheItemIndexwall, false);
        }

        RealmPhoto realmPhotoObj = objectSource.realmGet$realmPhoto();
        if (realmPhotoObj != null) {
            Long cacheItemIndexrealmPhoto = cache.get(realmPhotoObj);
            if (cacheItemIndexrealmPhoto == null) {
                cacheItemIndexrealmPhoto = com_application_repo_model_dbmodel_RealmPhotoRealmProxy.insert(realm, realmPhotoObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.realmPhotoIndex, rowIndex, cacheItemIndexrealmPhoto, false);
        }

        RealmDoc realmDocObj = objectSource.realmGet$realmDoc();
        if (realmDocObj != null) {
            Long cacheItemIndexrealmDoc = cache.get(realmDocObj);
            if (cacheItemIndexrealmDoc == null) {
                cacheItemIndexrealmDoc = com_application_repo_model_dbmodel_RealmDocRealmProxy.insert(realm, realmDocObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.realmDocIndex, rowIndex, cacheItemIndexrealmDoc, false);
        }

        RealmLink realmLinkObj = objectSource.realmGet$realmLink();
        if (realmLinkObj != null) {
            Long cacheItemIndexrealmLink = cache.get(realmLinkObj);
            if (cacheItemIndexrealmLink == null) {
                cacheItemIndexrealmLink = com_application_repo_model_dbmodel_RealmLinkRealmProxy.insert(realm, realmLinkObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.realmLinkIndex, rowIndex, cacheItemIndexrealmLink, false);
        }

        RealmSticker realmStickerObj = objectSource.realmGet$realmSticker();
        if (realmStickerObj != null) {
            Long cacheItemIndexrealmSticker = cache.get(realmStickerObj);
            if (cacheItemIndexrealmSticker == null) {
                cacheItemIndexrealmSticker = com_application_repo_model_dbmodel_RealmStickerRealmProxy.insert(realm, realmStickerObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.realmStickerIndex, rowIndex, cacheItemIndexrealmSticker, false);
        }

        RealmCall realmCallObj = objectSource.realmGet$realmCall();
        if (realmCallObj != null) {
            Long cacheItemIndexrealmCall = cache.get(realmCallObj);
            if (cacheItemIndexrealmCall == null) {
                cacheItemIndexrealmCall = com_application_repo_model_dbmodel_RealmCallRealmProxy.insert(realm, realmCallObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.realmCallIndex, rowIndex, cacheItemIndexrealmCall, false);
        }

        RealmAlbum realmAlbumObj = objectSource.realmGet$realmAlbum();
        if (realmAlbumObj != null) {
            Long cacheItemIndexrealmAlbum = cache.get(realmAlbumObj);
            if (cacheItemIndexrealmAlbum == null) {
                cacheItemIndexrealmAlbum = com_application_repo_model_dbmodel_RealmAlbumRealmProxy.insert(realm, realmAlbumObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.realmAlbumIndex, rowIndex, cacheItemIndexrealmAlbum, false);
        }
        // Callers receive a row index, not an object; no proxy is created for the new row.
        return rowIndex;
    }

    /**
     * Bulk form of insert: the table, native pointer and column info are fetched once for the
     * whole iteration. Objects already in cache are skipped, objects managed by this file are
     * recorded with their existing row index, and each remaining object gets a new row written the
     * way the single-object insert does.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.getTable(RealmAttachment.class);
        long tableNativePtr = table.getNativePtr();
        RealmAttachmentColumnInfo columnInfo = (RealmAttachmentColumnInfo) realm.getSchema().getColumnInfo(RealmAttachment.class);
        RealmAttachment object = null;
        while (objects.hasNext()) {
            object = (RealmAttachment) objects.next();
            // Skipping cached objects means an attachment already written earlier in this
            // operation, for example as a link target reached from a previous element, is not
            // inserted twice.
            if(cache.containsKey(object)) {
                continue;
            }
            if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                // Recording the existing index lets later elements that link to this object reuse
                // it.
                cache.put(object, ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex());
                continue;
            }
            // Each remaining object gets its own new row, registered in cache on the next line
            // before any of its links are followed.
            long rowIndex = OsObject.createRow(table);
            cache.put(object, rowIndex);
            com_application_repo_model_dbmodel_RealmAttachmentRealmProxyInterface objectSource = (com_application_repo_model_dbmodel_RealmAttachmentRealmProxyInterface) object;

            String realmGet$type = objectSource.realmGet$type();
            if (realmGet$type != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.typeIndex, rowIndex, realmGet$type, false);
            }

            RealmNote realmNoteObj = objectSource.realmGet$realmNote();
            if (realmNoteObj != null) {
                Long cacheItemIndexrealmNote = cache.get(realmNoteObj);
                if (cacheItemIndexrealmNote == null) {
                    cacheItemIndexrealmNote = com_application_repo_model_dbmodel_RealmNoteRealmProxy.insert(realm, realmNoteObj, cache);
                }
                // This loop links through table.setLink instead of Table.nativeSetLink; both take
                // column, row, target row and a false default flag.
                table.setLink(columnInfo.realmNoteIndex, rowIndex, cacheItemIndexrealmNote, false);
            }

            RealmPoll realmPollObj = objectSource.realmGet$realmPoll();
            if (realmPollObj != null) {
                Long cacheItemIndexrealmPoll = cache.get(realmPollObj);
                if (cacheItemIndexrealmPoll == null) {
                    cacheItemIndexrealmPoll = com_application_repo_model_dbmodel_RealmPollRealmProxy.insert(realm, realmPollObj, cache);
                }
                table.setLink(columnInfo.realmPollIndex, rowIndex, cacheItemIndexrealmPoll, false);
            }

            RealmPage realmPageObj = objectSource.realmGet$realmPage();
            if (realmPageObj != null) {
                Long cacheItemIndexrealmPage = cache.get(realmPageObj);
                if (cacheItemIndexrealmPage == null) {
                    cacheItemIndexrealmPage = com_application_repo_model_dbmodel_RealmPageRealmProxy.insert(realm, realmPageObj, cache);
                }
                table.setLink(columnInfo.realmPageIndex, rowIndex, cacheItemIndexrealmPage, false);
            }

            RealmAudioMessage realmAudio_messageObj = objectSource.realmGet$realmAudio_message();
            if (realmAudio_messageObj != null) {
                Long cacheItemIndexrealmAudio_message = cache.get(realmAudio_messageObj);
                if (cacheItemIndexrealmAudio_message == null) {
                    cacheItemIndexrealmAudio_message = com_application_repo_model_dbmodel_RealmAudioMessageRealmProxy.insert(realm, realmAudio_messageObj, cache);
                }
                table.setLink(columnInfo.realmAudio_messageIndex, rowIndex, cacheItemIndexrealmAudio_message, false);
            }

            RealmAudio realmAudioObj = objectSource.realmGet$realmAudio();
            if (realmAudioObj != null) {
                Long cacheItemIndexrealmAudio = cache.get(realmAudioObj);
                if (cacheItemIndexrealmAudio == null) {
                    cacheItemIndexrealmAudio = com_application_repo_model_dbmodel_RealmAudioRealmProxy.insert(realm, realmAudioObj, cache);
                }
                table.setLink(columnInfo.realmAudioIndex, rowIndex, cacheItemIndexrealmAudio, false);
            }

            RealmMarket realmMarketObj = objectSource.realmGet$realmMarket();
            if (realmMarketObj != null) {
                Long cacheItemIndexrealmMarket = cache.get(realmMarketObj);
                if (cacheItemIndexrealmMarket == null) {
                    cacheItemIndexrealmMarket = com_application_repo_model_dbmodel_RealmMarketRealmProxy.insert(realm, realmMarketObj, cache);
                }
                table.setLink(columnInfo.realmMarketIndex, rowIndex, cacheItemIndexrealmMarket, false);
            }

            RealmGraffiti realmGraffitiObj = objectSource.realmGet$realmGraffiti();
            if (realmGraffitiObj != null) {
                Long cacheItemIndexrealmGraffiti = cache.get(realmGraffitiObj);
                if (cacheItemIndexrealmGraffiti == null) {
                    cacheItemIndexrealmGraffiti = com_application_repo_model_dbmodel_RealmGraffitiRealmProxy.insert(realm, realmGraffitiObj, cache);
                }
                table.setLink(columnInfo.realmGraffitiIndex, rowIndex, cacheItemIndexrealmGraffiti, false);
            }

            RealmGift realmGiftObj = objectSource.realmGet$realmGift();
            if (realmGiftObj != null) {
                Long cacheItemIndexrealmGift = cache.get(realmGiftObj);
                if (cacheItemIndexrealmGift == null) {
                    cacheItemIndexrealmGift = com_application_repo_model_dbmodel_RealmGiftRealmProxy.insert(realm, realmGiftObj, cache);
                }
                table.setLink(columnInfo.realmGiftIndex, rowIndex, cacheItemIndexrealmGift, false);
            }

            RealmGeo realmGeoObj = objectSource.realmGet$realmGeo();
            if (realmGeoObj != null) {
                Long cacheItemIndexrealmGeo = cache.get(realmGeoObj);
                if (cacheItemIndexrealmGeo == null) {
                    cacheItemIndexrealmGeo = com_application_repo_model_dbmodel_RealmGeoRealmProxy.insert(realm, realmGeoObj, cache);
                }
                table.setLink(columnInfo.realmGeoIndex, rowIndex, cacheItemIndexrealmGeo, false);
            }

            RealmVideo realmVideoObj = objectSource.realmGet$realmVideo();
            if (realmVideoObj != null) {
                Long cacheItemIndexrealmVideo = cache.get(realmVideoObj);
                if (cacheItemIndexrealmVideo == null) {
                    cacheItemIndexrealmVideo = com_application_repo_model_dbmodel_RealmVideoRealmProxy.insert(realm, realmVideoObj, cache);
                }
                table.setLink(columnInfo.realmVideoIndex, rowIndex, cacheItemIndexrealmVideo, false);
            }

            RealmWall wallObj = objectSource.realmGet$wall();
            if (wallObj != null) {
                Long cacheItemIndexwall = cache.get(wallObj);
                if (cacheItemIndexwall == null) {
                    cacheItemIndexwall = com_application_repo_model_dbmodel_RealmWallRealmProxy.insert(realm, wallObj, cache);
                }
                table.setLink(columnInfo.wallIndex, rowIndex, cacheItemIndexwall, false);
            }

            RealmPhoto realmPhotoObj = objectSource.realmGet$realmPhoto();
            if (realmPhotoObj != null) {
                Long cacheItemIndexrealmPhoto = cache.get(realmPhotoObj);
                if (cacheItemIndexrealmPhoto == null) {
                    cacheItemIndexrealmPhoto = com_application_repo_model_dbmodel_RealmPhotoRealmProxy.insert(realm, realmPhotoObj, cache);
                }
                table.setLink(columnInfo.realmPhotoIndex, rowIndex, cacheItemIndexrealmPhoto, false);
            }

            RealmDoc realmDocObj = objectSource.realmGet$realmDoc();
            if (realmDocObj != null) {
                Long cacheItemIndexrealmDoc = cache.get(realmDocObj);
                if (cacheItemIndexrealmDoc == null) {
                    cacheItemIndexrealmDoc = com_application_repo_model_dbmodel_RealmDocRealmProxy.insert(realm, realmDocObj, cache);
                }
                table.setLink(columnInfo.realmDocIndex, rowIndex, cacheItemIndexrealmDoc, false);
            }

            RealmLink realmLinkObj = objectSource.realmGet$realmLink();
            if (realmLinkObj != null) {
                Long cacheItemIndexrealmLink = cache.get(realmLinkObj);
                if (cacheItemIndexrealmLink == null) {
                    cacheItemIndexrealmLink = com_application_repo_model_dbmodel_RealmLinkRealmProxy.insert(realm, realmLinkObj, cache);
                }
                table.setLink(columnInfo.realmLinkIndex, rowIndex, cacheItemIndexrealmLink, false);
            }

            RealmSticker realmStickerObj = objectSource.realmGet$realmSticker();
            if (realmStickerObj != null) {
                Long cacheItemIndexrealmSticker = cache.get(realmStickerObj);
                if (cacheItemIndexrealmSticker == null) {
                    cacheItemIndexrealmSticker = com_application_repo_model_dbmodel_RealmStickerRealmProxy.insert(realm, realmStickerObj, cache);
                }
                table.setLink(columnInfo.realmStickerIndex, rowIndex, cacheItemIndexrealmSticker, false);
            }

            RealmCall realmCallObj = objectSource.realmGet$realmCall();
            if (realmCallObj != null) {
                Long cacheItemIndexrealmCall = cache.get(realmCallObj);
                if (cacheItemIndexrealmCall == null) {
                    cacheItemIndexrealmCall = com_application_repo_model_dbmodel_RealmCallRealmProxy.insert(realm, realmCallObj, cache);
                }
                table.setLink(columnInfo.realmCallIndex, rowIndex, cacheItemIndexrealmCall, false);
            }

            RealmAlbum realmAlbumObj = objectSource.realmGet$realmAlbum();
            if (realmAlbumObj != null) {
                Long cacheItemIndexrealmAlbum = cache.get(realmAlbumObj);
                if (cacheItemIndexrealmAlbum == null) {
                    cacheItemIndexrealmAlbum = com_application_repo_model_dbmodel_RealmAlbumRealmProxy.insert(realm, realmAlbumObj, cache);
                }
                table.setLink(columnInfo.realmAlbumIndex, rowIndex, cacheItemIndexrealmAlbum, false);
            }
        }
    }

    /**
     * Same traversal as insert, but every column is written even when the source value is null:
     * type is set to null and empty links are cleared. Nested objects go through insertOrUpdate of
     * their own types. Since this table has no primary key, each object not already managed here
     * still gets a new row.
     */
    public static long insertOrUpdate(Realm realm, RealmAttachment object, Map<RealmModel, Long> cache) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex();
        }
        Table table = realm.getTable(RealmAttachment.class);
        long tableNativePtr = table.getNativePtr();
        RealmAttachmentColumnInfo columnInfo = (RealmAttachmentColumnInfo) realm.getSchema().getColumnInfo(RealmAttachment.class);
        // No key lookup precedes createRow, so insertOrUpdate on an unmanaged attachment adds a
        // row rather than replacing one.
        long rowIndex = OsObject.createRow(table);
        cache.put(object, rowIndex);
        com_application_repo_model_dbmodel_RealmAttachmentRealmProxyInterface objectSource = (com_application_repo_model_dbmodel_RealmAttachmentRealmProxyInterface) object;

        String realmGet$type = objectSource.realmGet$type();
        if (realmGet$type != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.typeIndex, rowIndex, realmGet$type, false);
        } else {
            // Null is written explicitly here, where insert would skip the column.
            Table.nativeSetNull(tableNativePtr, columnInfo.typeIndex, rowIndex, false);
        }

        RealmNote realmNoteObj = objectSource.realmGet$realmNote();
        if (realmNoteObj != null) {
            Long cacheItemIndexrealmNote = cache.get(realmNoteObj);
            if (cacheItemIndexrealmNote == null) {
                // Recursion calls insertOrUpdate of the linked type, so the target is handled by
                // that type's update rules rather than by plain insert.
                cacheItemIndexrealmNote = com_application_repo_model_dbmodel_RealmNoteRealmProxy.insertOrUpdate(realm, realmNoteObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.realmNoteIndex, rowIndex, cacheItemIndexrealmNote, false);
        } else {
            // Clears the realmNote column when the source has no RealmNote.
            Table.nativeNullifyLink(tableNativePtr, columnInfo.realmNoteIndex, rowIndex);
        }

        RealmPoll realmPollObj = objectSource.realmGet$realmPoll();
        if (realmPollObj != null) {
            Long cacheItemIndexrealmPoll = cache.get(realmPollObj);
            if (cacheItemIndexrealmPoll == null) {
                cacheItemIndexrealmPoll = com_application_repo_model_dbmodel_RealmPollRealmProxy.insertOrUpdate(realm, realmPollObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.realmPollIndex, rowIndex, cacheItemIndexrealmPoll, false);
        } else {
            Table.nativeNullifyLink(tableNativePtr, columnInfo.realmPollIndex, rowIndex);
        }

        RealmPage realmPageObj = objectSource.realmGet$realmPage();
        if (realmPageObj != null) {
            Long cacheItemIndexrealmPage = cache.get(realmPageObj);
            if (cacheItemIndexrealmPage == null) {
                cacheItemIndexrealmPage = com_application_repo_model_dbmodel_RealmPageRealmProxy.insertOrUpdate(realm, realmPageObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.realmPageIndex, rowIndex, cacheItemIndexrealmPage, false);
        } else {
            Table.nativeNullifyLink(tableNativePtr, columnInfo.realmPageIndex, rowIndex);
        }

        RealmAudioMessage realmAudio_messageObj = objectSource.realmGet$realmAudio_message();
        if (realmAudio_messageObj != null) {
            Long cacheItemIndexrealmAudio_message = cache.get(realmAudio_messageObj);
            if (cacheItemIndexrealmAudio_message == null) {
                cacheItemIndexrealmAudio_message = com_application_repo_model_dbmodel_RealmAudioMessageRealmProxy.insertOrUpdate(realm, realmAudio_messageObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.realmAudio_messageIndex, rowIndex, cacheItemIndexrealmAudio_message, false);
        } else {
            Table.nativeNullifyLink(tableNativePtr, columnInfo.realmAudio_messageIndex, rowIndex);
        }

        RealmAudio realmAudioObj = objectSource.realmGet$realmAudio();
        if (realmAudioObj != null) {
            Long cacheItemIndexrealmAudio = cache.get(realmAudioObj);
            if (cacheItemIndexrealmAudio == null) {
                cacheItemIndexrealmAudio = com_application_repo_model_dbmodel_RealmAudioRealmProxy.insertOrUpdate(realm, realmAudioObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.realmAudioIndex, rowIndex, cacheItemIndexrealmAudio, false);
        } else {
            Table.nativeNullifyLink(tableNativePtr, columnInfo.realmAudioIndex, rowIndex);
        }

        RealmMarket realmMarketObj = objectSource.realmGet$realmMarket();
        if (realmMarketObj != null) {
            Long cacheItemIndexrealmMarket = cache.get(realmMarketObj);
            if (cacheItemIndexrealmMarket == null) {
                cacheItemIndexrealmMarket = com_application_repo_model_dbmodel_RealmMarketRealmProxy.insertOrUpdate(realm, realmMarketObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.realmMarketIndex, rowIndex, cacheItemIndexrealmMarket, false);
        } else {
            Table.nativeNullifyLink(tableNativePtr, columnInfo.realmMarketIndex, rowIndex);
        }

        RealmGraffiti realmGraffitiObj = objectSource.realmGet$realmGraffiti();
        if (realmGraffitiObj != null) {
            Long cacheItemIndexrealmGraffiti = cache.get(realmGraffitiObj);
            if (cacheItemIndexrealmGraffiti == null) {
                cacheItemIndexrealmGraffiti = com_application_repo_model_dbmodel_RealmGraffitiRealmProxy.insertOrUpdate(realm, realmGraffitiObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.realmGraffitiIndex, rowIndex, cacheItemIndexrealmGraffiti, false);
        } else {
            Table.nativeNullifyLink(tableNativePtr, columnInfo.realmGraffitiIndex, rowIndex);
        }

        RealmGift realmGiftObj = objectSource.realmGet$realmGift();
        if (realmGiftObj != null) {
            Long cacheItemIndexrealmGift = cache.get(realmGiftObj);
            if (cacheItemIndexrealmGift == null) {
                cacheItemIndexrealmGift = com_application_repo_model_dbmodel_RealmGiftRealmProxy.insertOrUpdate(realm, realmGiftObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.realmGiftIndex, rowIndex, cacheItemIndexrealmGift, false);
        } else {
            Table.nativeNullifyLink(tableNativePtr, columnInfo.realmGiftIndex, rowIndex);
        }

        RealmGeo realmGeoObj = objectSource.realmGet$realmGeo();
        if (realmGeoObj != null) {
            Long cacheItemIndexrealmGeo = cache.get(realmGeoObj);
            if (cacheItemIndexrealmGeo == null) {
                cacheItemIndexrealmGeo = com_application_repo_model_dbmodel_RealmGeoRealmProxy.insertOrUpdate(realm, realmGeoObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.realmGeoIndex, rowIndex, cacheItemIndexrealmGeo, false);
        } else {
            Table.nativeNullifyLink(tableNativePtr, columnInfo.realmGeoIndex, rowIndex);
        }

        RealmVideo realmVideoObj = objectSource.realmGet$realmVideo();
        if (realmVideoObj != null) {
            Long cacheItemIndexrealmVideo = cache.get(realmVideoObj);
            if (cacheItemIndexrealmVideo == null) {
                cacheItemIndexrealmVideo = com_application_repo_model_dbmodel_RealmVideoRealmProxy.insertOrUpdate(realm, realmVideoObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.realmVideoIndex, rowIndex, cacheItemIndexrealmVideo, false);
        } else {
            Table.nativeNullifyLink(tableNativePtr, columnInfo.realmVideoIndex, rowIndex);
        }

        RealmWall wallObj = objectSource.realmGet$wall();
        if (wallObj != null) {
            Long cacheItemIndexwall = cache.get(wallObj);
            if (cacheItemIndexwall == null) {
                cacheItemIndexwall = com_application_repo_model_dbmodel_RealmWallRealmProxy.insertOrUpdate(realm, wallObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.wallIndex, rowIndex, cacheItemIndexwall, false);
        } else {
            Table.nativeNullifyLink(tableNativePtr, columnInfo.wallIndex, rowIndex);
        }

        RealmPhoto realmPhotoObj = objectSource.realmGet$realmPhoto();
        if (realmPhotoObj != null) {
            Long cacheItemIndexrealmPhoto = cache.get(realmPhotoObj);
            if (cacheItemIndexrealmPhoto == null) {
                cacheItemIndexrealmPhoto = com_application_repo_model_dbmodel_RealmPhotoRealmProxy.insertOrUpdate(realm, realmPhotoObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.realmPhotoIndex, rowIndex, cacheItemIndexrealmPhoto, false);
        } else {
            Table.nativeNullifyLink(tableNativePtr, columnInfo.realmPhotoIndex, rowIndex);
        }

        RealmDoc realmDocObj = objectSource.realmGet$realmDoc();
        if (realmDocObj != null) {
            Long cacheItemIndexrealmDoc = cache.get(realmDocObj);
            if (cacheItemIndexrealmDoc == null) {
                cacheItemIndexrealmDoc = com_application_repo_model_dbmodel_RealmDocRealmProxy.insertOrUpdate(realm, realmDocObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.realmDocIndex, rowIndex, cacheItemIndexrealmDoc, false);
        } else {
            Table.nativeNullifyLink(tableNativePtr, columnInfo.realmDocIndex, rowIndex);
        }

        RealmLink realmLinkObj = objectSource.realmGet$realmLink();
        if (realmLinkObj != null) {
            Long cacheItemIndexrealmLink = cache.get(realmLinkObj);
            if (cacheItemIndexrealmLink == null) {
                cacheItemIndexrealmLink = com_application_repo_model_dbmodel_RealmLinkRealmProxy.insertOrUpdate(realm, realmLinkObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.realmLinkIndex, rowIndex, cacheItemIndexrealmLink, false);
        } else {
            Table.nativeNullifyLink(tableNativePtr, columnInfo.realmLinkIndex, rowIndex);
        }

        RealmSticker realmStickerObj = objectSource.realmGet$realmSticker();
        if (realmStickerObj != null) {
            Long cacheItemIndexrealmSticker = cache.get(realmStickerObj);
            if (cacheItemIndexrealmSticker == null) {
                cacheItemIndexrealmSticker = com_application_repo_model_dbmodel_RealmStickerRealmProxy.insertOrUpdate(realm, realmStickerObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.realmStickerIndex, rowIndex, cacheItemIndexrealmSticker, false);
        } else {
            Table.nativeNullifyLink(tableNativePtr, columnInfo.realmStickerIndex, rowIndex);
        }

        RealmCall realmCallObj = objectSource.realmGet$realmCall();
        if (realmCallObj != null) {
            Long cacheItemIndexrealmCall = cache.get(realmCallObj);
            if (cacheItemIndexrealmCall == null) {
                cacheItemIndexrealmCall = com_application_repo_model_dbmodel_RealmCallRealmProxy.insertOrUpdate(realm, realmCallObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.realmCallIndex, rowIndex, cacheItemIndexrealmCall, false);
        } else {
            Table.nativeNullifyLink(tableNativePtr, columnInfo.realmCallIndex, rowIndex);
        }

        RealmAlbum realmAlbumObj = objectSource.realmGet$realmAlbum();
        if (realmAlbumObj != null) {
            Long cacheItemIndexrealmAlbum = cache.get(realmAlbumObj);
            if (cacheItemIndexrealmAlbum == null) {
                cacheItemIndexrealmAlbum = com_application_repo_model_dbmodel_RealmAlbumRealmProxy.insertOrUpdate(realm, realmAlbumObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.realmAlbumIndex, rowIndex, cacheItemIndexrealmAlbum, false);
        } else {
            Table.nativeNullifyLink(tableNativePtr, columnInfo.realmAlbumIndex, rowIndex);
        }
        // Returns the index of the row created above for object.
        return rowIndex;
    }

    /**
     * Iterator form of insertOrUpdate: the cache and managed-object checks match the iterator
     * insert, and every value, null included, is written for each new row.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.getTable(RealmAttachment.class);
        long tableNativePtr = table.getNativePtr();
        RealmAttachmentColumnInfo columnInfo = (RealmAttachmentColumnInfo) realm.getSchema().getColumnInfo(RealmAttachment.class);
        RealmAttachment object = null;
        while (objects.hasNext()) {
            object = (RealmAttachment) objects.next();
            // This test also covers objects written during this loop as link targets of earlier
            // elements.
            if(cache.containsKey(object)) {
                continue;
            }
            // Attachments already managed by this file keep their row, and its index is cached so
            // later links can reuse it.
            if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                cache.put(object, ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex());
                continue;
            }
            long rowIndex = OsObject.createRow(table);
            cache.put(object, rowIndex);
            com_application_repo_model_dbmodel_RealmAttachmentRealmProxyInterface objectSource = (com_application_repo_model_dbmodel_RealmAttachmentRealmProxyInterface) object;

            String realmGet$type = objectSource.realmGet$type();
            if (realmGet$type != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.typeIndex, rowIndex, realmGet$type, false);
            } else {
                // Writes null with the default flag false, as the single-object insertOrUpdate
                // does.
                Table.nativeSetNull(tableNativePtr, columnInfo.typeIndex, rowIndex, false);
            }

            RealmNote realmNoteObj = objectSource.realmGet$realmNote();
            if (realmNoteObj != null) {
                Long cacheItemIndexrealmNote = cache.get(realmNoteObj);
                if (cacheItemIndexrealmNote == null) {
                    // Nested insertOrUpdate shares this cache, so a RealmNote referenced by many
                    // elements is written once.
                    cacheItemIndexrealmNote = com_application_repo_model_dbmodel_RealmNoteRealmProxy.insertOrUpdate(realm, realmNoteObj, cache);
                }
                Table.nativeSetLink(tableNativePtr, columnInfo.realmNoteIndex, rowIndex, cacheItemIndexrealmNote, false);
            } else {
                // The link is cleared even though the row is new, matching the null handling of
                // every other column in this method.
                Table.nativeNullifyLink(tableNativePtr, columnInfo.realmNoteIndex, rowIndex);
            }

            RealmPoll realmPollObj = objectSource.realmGet$realmPoll();
            if (realmPollObj != null) {
                Long cacheItemIndexrealmPoll = cache.get(realmPollObj);
                if (cacheItemIndexrealmPoll == null) {
                    cacheItemIndexrealmPoll = com_application_repo_model_dbmodel_RealmPollRealmProxy.insertOrUpdate(realm, realmPollObj, cache);
                }
                Table.nativeSetLink(tableNativePtr, columnInfo.realmPollIndex, rowIndex, cacheItemIndexrealmPoll, false);
            } else {
                Table.nativeNullifyLink(tableNativePtr, columnInfo.realmPollIndex, rowIndex);
            }

            RealmPage realmPageObj = objectSource.realmGet$realmPage();
            if (realmPageObj != null) {
                Long cacheItemIndexrealmPage = cache.get(realmPageObj);
                if (cacheItemIndexrealmPage == null) {
                    cacheItemIndexrealmPage = com_application_repo_model_dbmodel_RealmPageRealmProxy.insertOrUpdate(realm, realmPageObj, cache);
                }
                Table.nativeSetLink(tableNativePtr, columnInfo.realmPageIndex, rowIndex, cacheItemIndexrealmPage, false);
            } else {
                Table.nativeNullifyLink(tableNativePtr, columnInfo.realmPageIndex, rowIndex);
            }

            RealmAudioMessage realmAudio_messageObj = objectSource.realmGet$realmAudio_message();
            if (realmAudio_messageObj != null) {
                Long cacheItemIndexrealmAudio_message = cache.get(realmAudio_messageObj);
                if (cacheItemIndexrealmAudio_message == null) {
                    cacheItemIndexrealmAudio_message = com_application_repo_model_dbmodel_RealmAudioMessageRealmProxy.insertOrUpdate(realm, realmAudio_messageObj, cache);
                }
                Table.nativeSetLink(tableNativePtr, columnInfo.realmAudio_messageIndex, rowIndex, cacheItemIndexrealmAudio_message, false);
            } else {
                Table.nativeNullifyLink(tableNativePtr, columnInfo.realmAudio_messageIndex, rowIndex);
            }

            RealmAudio realmAudioObj = objectSource.realmGet$realmAudio();
            if (realmAudioObj != null) {
                Long cacheItemIndexrealmAudio = cache.get(realmAudioObj);
                if (cacheItemIndexrealmAudio == null) {
                    cacheItemIndexrealmAudio = com_application_repo_model_dbmodel_RealmAudioRealmProxy.insertOrUpdate(realm, realmAudioObj, cache);
                }
                Table.nativeSetLink(tableNativePtr, columnInfo.realmAudioIndex, rowIndex, cacheItemIndexrealmAudio, false);
            } else {
                Table.nativeNullifyLink(tableNativePtr, columnInfo.realmAudioIndex, rowIndex);
            }

            RealmMarket realmMarketObj = objectSource.realmGet$realmMarket();
            if (realmMarketObj != null) {
                Long cacheItemIndexrealmMarket = cache.get(realmMarketObj);
                if (cacheItemIndexrealmMarket == null) {
                    cacheItemIndexrealmMarket = com_application_repo_model_dbmodel_RealmMarketRealmProxy.insertOrUpdate(realm, realmMarketObj, cache);
                }
                Table.nativeSetLink(tableNativePtr, columnInfo.realmMarketIndex, rowIndex, cacheItemIndexrealmMarket, false);
            } else {
                Table.nativeNullifyLink(tableNativePtr, columnInfo.realmMarketIndex, rowIndex);
            }

            RealmGraffiti realmGraffitiObj = objectSource.realmGet$realmGraffiti();
            if (realmGraffitiObj != null) {
                Long cacheItemIndexrealmGraffiti = cache.get(realmGraffitiObj);
                if (cacheItemIndexrealmGraffiti == null) {
                    cacheItemIndexrealmGraffiti = com_application_repo_model_dbmodel_RealmGraffitiRealmProxy.insertOrUpdate(realm, realmGraffitiObj, cache);
                }
                Table.nativeSetLink(tableNativePtr, columnInfo.realmGraffitiIndex, rowIndex, cacheItemIndexrealmGraffiti, false);
            } else {
                Table.nativeNullifyLink(tableNativePtr, columnInfo.realmGraffitiIndex, rowIndex);
            }

            RealmGift realmGiftObj = objectSource.realmGet$realmGift();
            if (realmGiftObj != null) {
                Long cacheItemIndexrealmGift = cache.get(realmGiftObj);
                if (cacheItemIndexrealmGift == null) {
                    cacheItemIndexrealmGift = com_application_repo_model_dbmodel_RealmGiftRealmProxy.insertOrUpdate(realm, realmGiftObj, cache);
                }
                Table.nativeSetLink(tableNativePtr, columnInfo.realmGiftIndex, rowIndex, cacheItemIndexrealmGift, false);
            } else {
                Table.nativeNullifyLink(tableNativePtr, columnInfo.realmGiftIndex, rowIndex);
            }

            RealmGeo realmGeoObj = objectSource.realmGet$realmGeo();
            if (realmGeoObj != null) {
                Long cacheItemIndexrealmGeo = cache.get(realmGeoObj);
                if (cacheItemIndexrealmGeo == null) {
                    cacheItemIndexrealmGeo = com_application_repo_model_dbmodel_RealmGeoRealmProxy.insertOrUpdate(realm, realmGeoObj, cache);
                }
                Table.nativeSetLink(tableNativePtr, columnInfo.realmGeoIndex, rowIndex, cacheItemIndexrealmGeo, false);
            } else {
                Table.nativeNullifyLink(tableNativePtr, columnInfo.realmGeoIndex, rowIndex);
            }

            RealmVideo realmVideoObj = objectSource.realmGet$realmVideo();
            if (realmVideoObj != null) {
                Long cacheItemIndexrealmVideo = cache.get(realmVideoObj);
                if (cacheItemIndexrealmVideo == null) {
                    cacheItemIndexrealmVideo = com_application_repo_model_dbmodel_RealmVideoRealmProxy.insertOrUpdate(realm, realmVideoObj, cache);
                }
                Table.nativeSetLink(tableNativePtr, columnInfo.realmVideoIndex, rowIndex, cacheItemIndexrealmVideo, false);
            } else {
                Table.nativeNullifyLink(tableNativePtr, columnInfo.realmVideoIndex, rowIndex);
            }

            RealmWall wallObj = objectSource.realmGet$wall();
            if (wallObj != null) {
                Long cacheItemIndexwall = cache.get(wallObj);
                if (cacheItemIndexwall == null) {
                    cacheItemIndexwall = com_application_repo_model_dbmodel_RealmWallRealmProxy.insertOrUpdate(realm, wallObj, cache);
                }
                Table.nativeSetLink(tableNativePtr, columnInfo.wallIndex, rowIndex, cacheItemIndexwall, false);
            } else {
                Table.nativeNullifyLink(tableNativePtr, columnInfo.wallIndex, rowIndex);
            }

            RealmPhoto realmPhotoObj = objectSource.realmGet$realmPhoto();
            if (realmPhotoObj != null) {
                Long cacheItemIndexrealmPhoto = cache.get(realmPhotoObj);
                if (cacheItemIndexrealmPhoto == null) {
                    cacheItemIndexrealmPhoto = com_application_repo_model_dbmodel_RealmPhotoRealmProxy.insertOrUpdate(realm, realmPhotoObj, cache);
                }
                Table.nativeSetLink(tableNativePtr, columnInfo.realmPhotoIndex, rowIndex, cacheItemIndexrealmPhoto, false);
            } else {
                Table.nativeNullifyLink(tableNativePtr, columnInfo.realmPhotoIndex, rowIndex);
            }

            RealmDoc realmDocObj = objectSource.realmGet$realmDoc();
            if (realmDocObj != null) {
                Long cacheItemIndexrealmDoc = cache.get(realmDocObj);
                if (cacheItemIndexrealmDoc == null) {
                    cacheItemIndexrealmDoc = com_application_repo_model_dbmodel_RealmDocRealmProxy.insertOrUpdate(realm, realmDocObj, cache);
                }
                Table.nativeSetLink(tableNativePtr, columnInfo.realmDocIndex, rowIndex, cacheItemIndexrealmDoc, false);
            } else {
                Table.nativeNullifyLink(tableNativePtr, columnInfo.realmDocIndex, rowIndex);
            }

            RealmLink realmLinkObj = objectSource.realmGet$realmLink();
            if (realmLinkObj != null) {
                Long cacheItemIndexrealmLink = cache.get(realmLinkObj);
                if (cacheItemIndexrealmLink == null) {
                    cacheItemIndexrealmLink = com_application_repo_model_dbmodel_RealmLinkRealmProxy.insertOrUpdate(realm, realmLinkObj, cache);
                }
                Table.nativeSetLink(tableNativePtr, columnInfo.realmLinkIndex, rowIndex, cacheItemIndexrealmLink, false);
            } else {
                Table.nativeNullifyLink(tableNativePtr, columnInfo.realmLinkIndex, rowIndex);
            }

            RealmSticker realmStickerObj = objectSource.realmGet$realmSticker();
            if (realmStickerObj != null) {
                Long cacheItemIndexrealmSticker = cache.get(realmStickerObj);
                if (cacheItemIndexrealmSticker == null) {
                    cacheItemIndexrealmSticker = com_application_repo_model_dbmodel_RealmStickerRealmProxy.insertOrUpdate(realm, realmStickerObj, cache);
                }
                Table.nativeSetLink(tableNativePtr, columnInfo.realmStickerIndex, rowIndex, cacheItemIndexrealmSticker, false);
            } else {
                Table.nativeNullifyLink(tableNativePtr, columnInfo.realmStickerIndex, rowIndex);
            }

            RealmCall realmCallObj = objectSource.realmGet$realmCall();
            if (realmCallObj != null) {
                Long cacheItemIndexrealmCall = cache.get(realmCallObj);
                if (cacheItemIndexrealmCall == null) {
                    cacheItemIndexrealmCall = com_application_repo_model_dbmodel_RealmCallRealmProxy.insertOrUpdate(realm, realmCallObj, cache);
                }
                Table.nativeSetLink(tableNativePtr, columnInfo.realmCallIndex, rowIndex, cacheItemIndexrealmCall, false);
            } else {
                Table.nativeNullifyLink(tableNativePtr, columnInfo.realmCallIndex, rowIndex);
            }

            RealmAlbum realmAlbumObj = objectSource.realmGet$realmAlbum();
            if (realmAlbumObj != null) {
                Long cacheItemIndexrealmAlbum = cache.get(realmAlbumObj);
                if (cacheItemIndexrealmAlbum == null) {
                    cacheItemIndexrealmAlbum = com_application_repo_model_dbmodel_RealmAlbumRealmProxy.insertOrUpdate(realm, realmAlbumObj, cache);
                }
                Table.nativeSetLink(tableNativePtr, columnInfo.realmAlbumIndex, rowIndex, cacheItemIndexrealmAlbum, false);
            } else {
                Table.nativeNullifyLink(tableNativePtr, columnInfo.realmAlbumIndex, rowIndex);
            }
        }
    }

    /**
     * Builds an unmanaged copy of a managed attachment, following links up to maxDepth levels
     * below the starting depth. cache maps each source to its copy and the shallowest depth at
     * which it was copied, so shared and cyclic references reuse one copy, and an object first met
     * deep in the graph is refilled when met again closer to the root.
     */
    public static RealmAttachment createDetachedCopy(RealmAttachment realmObject, int currentDepth, int maxDepth, Map<RealmModel, CacheData<RealmModel>> cache) {
        // Example with maxDepth 1: the attachment at depth 0 is copied, its linked objects at
        // depth 1 are copied, and anything they link at depth 2 becomes null. A null source also
        // returns null, which is how empty links stay empty.
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        // Looked up before any field is read, so a repeated or cyclic reference never triggers a
        // second copy of the same source object.
        CacheData<RealmModel> cachedObject = cache.get(realmObject);
        RealmAttachment unmanagedObject;
        if (cachedObject == null) {
            unmanagedObject = new RealmAttachment();
            // Cached before the fields are filled, so a cycle back to this object finds the entry
            // and stops.
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            // Reuse cached object or recreate it because it was encountered at a lower depth.
            if (currentDepth >= cachedObject.minDepth) {
                // Example: attachment A at depth 0 links an object that links back to A at depth
                // 2; cache holds A with minDepth 0, 2 >= 0, so the existing copy of A is returned
                // and recursion ends.
                return (RealmAttachment) cachedObject.object;
            }
            // Example with maxDepth 3: an attachment first reached at depth 3 got null links;
            // reached again at depth 1, the same unmanaged object is reused and its fields are
            // rewritten with two more levels of links available.
            unmanagedObject = (RealmAttachment) cachedObject.object;
            // Recording the smaller depth stops a later encounter at depth 1 or deeper from
            // refilling the object yet again.
            cachedObject.minDepth = currentDepth;
        }
        com_application_repo_model_dbmodel_RealmAttachmentRealmProxyInterface unmanagedCopy = (com_application_repo_model_dbmodel_RealmAttachmentRealmProxyInterface) unmanagedObject;
        com_application_repo_model_dbmodel_RealmAttachmentRealmProxyInterface realmSource = (com_application_repo_model_dbmodel_RealmAttachmentRealmProxyInterface) realmObject;
        // The String reference is shared with the value read from the source; strings are
        // immutable, so later edits on either side cannot affect the other.
        unmanagedCopy.realmSet$type(realmSource.realmGet$type());

        // Deep copy of realmNote
        unmanagedCopy.realmSet$realmNote(com_application_repo_model_dbmodel_RealmNoteRealmProxy.createDetachedCopy(realmSource.realmGet$realmNote(), currentDepth + 1, maxDepth, cache));

        // Deep copy of realmPoll
        unmanagedCopy.realmSet$realmPoll(com_application_repo_model_dbmodel_RealmPollRealmProxy.createDetachedCopy(realmSource.realmGet$realmPoll(), currentDepth + 1, maxDepth, cache));

        // Deep copy of realmPage
        unmanagedCopy.realmSet$realmPage(com_application_repo_model_dbmodel_RealmPageRealmProxy.createDetachedCopy(realmSource.realmGet$realmPage(), currentDepth + 1, maxDepth, cache));

        // Deep copy of realmAudio_message
        unmanagedCopy.realmSet$realmAudio_message(com_application_repo_model_dbmodel_RealmAudioMessageRealmProxy.createDetachedCopy(realmSource.realmGet$realmAudio_message(), currentDepth + 1, maxDepth, cache));

        // Deep copy of realmAudio
        unmanagedCopy.realmSet$realmAudio(com_application_repo_model_dbmodel_RealmAudioRealmProxy.createDetachedCopy(realmSource.realmGet$realmAudio(), currentDepth + 1, maxDepth, cache));

        // Deep copy of realmMarket
        unmanagedCopy.realmSet$realmMarket(com_application_repo_model_dbmodel_RealmMarketRealmProxy.createDetachedCopy(realmSource.realmGet$realmMarket(), currentDepth + 1, maxDepth, cache));

        // Deep copy of realmGraffiti
        unmanagedCopy.realmSet$realmGraffiti(com_application_repo_model_dbmodel_RealmGraffitiRealmProxy.createDetachedCopy(realmSource.realmGet$realmGraffiti(), currentDepth + 1, maxDepth, cache));

        // Deep copy of realmGift
        unmanagedCopy.realmSet$realmGift(com_application_repo_model_dbmodel_RealmGiftRealmProxy.createDetachedCopy(realmSource.realmGet$realmGift(), currentDepth + 1, maxDepth, cache));

        // Deep copy of realmGeo
        unmanagedCopy.realmSet$realmGeo(com_application_repo_model_dbmodel_RealmGeoRealmProxy.createDetachedCopy(realmSource.realmGet$realmGeo(), currentDepth + 1, maxDepth, cache));

        // Deep copy of realmVideo
        unmanagedCopy.realmSet$realmVideo(com_application_repo_model_dbmodel_RealmVideoRealmProxy.createDetachedCopy(realmSource.realmGet$realmVideo(), currentDepth + 1, maxDepth, cache));

        // Deep copy of wall
        unmanagedCopy.realmSet$wall(com_application_repo_model_dbmodel_RealmWallRealmProxy.createDetachedCopy(realmSource.realmGet$wall(), currentDepth + 1, maxDepth, cache));

        // Deep copy of realmPhoto
        unmanagedCopy.realmSet$realmPhoto(com_application_repo_model_dbmodel_RealmPhotoRealmProxy.createDetachedCopy(realmSource.realmGet$realmPhoto(), currentDepth + 1, maxDepth, cache));

        // Deep copy of realmDoc
        unmanagedCopy.realmSet$realmDoc(com_application_repo_model_dbmodel_RealmDocRealmProxy.createDetachedCopy(realmSource.realmGet$realmDoc(), currentDepth + 1, maxDepth, cache));

        // Deep copy of realmLink
        unmanagedCopy.realmSet$realmLink(com_application_repo_model_dbmodel_RealmLinkRealmProxy.createDetachedCopy(realmSource.realmGet$realmLink(), currentDepth + 1, maxDepth, cache));

        // Deep copy of realmSticker
        unmanagedCopy.realmSet$realmSticker(com_application_repo_model_dbmodel_RealmStickerRealmProxy.createDetachedCopy(realmSource.realmGet$realmSticker(), currentDepth + 1, maxDepth, cache));

        // Deep copy of realmCall
        unmanagedCopy.realmSet$realmCall(com_application_repo_model_dbmodel_RealmCallRealmProxy.createDetachedCopy(realmSource.realmGet$realmCall(), currentDepth + 1, maxDepth, cache));

        // Deep copy of realmAlbum
        unmanagedCopy.realmSet$realmAlbum(com_application_repo_model_dbmodel_RealmAlbumRealmProxy.createDetachedCopy(realmSource.realmGet$realmAlbum(), currentDepth + 1, maxDepth, cache));
        // The result is unmanaged; changes to it do not reach the Realm until it is copied back
        // in.
        return unmanagedObject;
    }

    /**
     * Builds a one-line summary of the row. Example for type "photo" with only realmPhoto set:
     * RealmAttachment =
     * proxy[{type:photo},{realmNote:null},...,{realmPhoto:RealmPhoto},...,{realmAlbum:null}].
     * Links print the target class name, never the target's fields.
     */
    @Override
    public String toString() {
        // For an invalid object, such as a deleted row or one whose Realm was closed, the getters
        // below would throw, so fixed text is returned instead.
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("RealmAttachment = proxy[");
        stringBuilder.append("{type:");
        // realmGet$type is called twice, once for the test and once for the value; a null column
        // prints the word null, which looks the same as the string "null".
        stringBuilder.append(realmGet$type() != null ? realmGet$type() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{realmNote:");
        // Only presence is shown, which also keeps the output from recursing into linked objects
        // and their own links.
        stringBuilder.append(realmGet$realmNote() != null ? "RealmNote" : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{realmPoll:");
        stringBuilder.append(realmGet$realmPoll() != null ? "RealmPoll" : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{realmPage:");
        stringBuilder.append(realmGet$realmPage() != null ? "RealmPage" : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{realmAudio_message:");
        stringBuilder.append(realmGet$realmAudio_message() != null ? "RealmAudioMessage" : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{realmAudio:");
        stringBuilder.append(realmGet$realmAudio() != null ? "RealmAudio" : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{realmMarket:");
        stringBuilder.append(realmGet$realmMarket() != null ? "RealmMarket" : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{realmGraffiti:");
        stringBuilder.append(realmGet$realmGraffiti() != null ? "RealmGraffiti" : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{realmGift:");
        stringBuilder.append(realmGet$realmGift() != null ? "RealmGift" : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{realmGeo:");
        stringBuilder.append(realmGet$realmGeo() != null ? "RealmGeo" : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{realmVideo:");
        stringBuilder.append(realmGet$realmVideo() != null ? "RealmVideo" : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{wall:");
        stringBuilder.append(realmGet$wall() != null ? "RealmWall" : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{realmPhoto:");
        stringBuilder.append(realmGet$realmPhoto() != null ? "RealmPhoto" : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{realmDoc:");
        stringBuilder.append(realmGet$realmDoc() != null ? "RealmDoc" : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{realmLink:");
        stringBuilder.append(realmGet$realmLink() != null ? "RealmLink" : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{realmSticker:");
        stringBuilder.append(realmGet$realmSticker() != null ? "RealmSticker" : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{realmCall:");
        stringBuilder.append(realmGet$realmCall() != null ? "RealmCall" : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{realmAlbum:");
        stringBuilder.append(realmGet$realmAlbum() != null ? "RealmAlbum" : "null");
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    /**
     * Gives framework code access to the Realm and row this proxy is bound to.
     */
    @Override
    public ProxyState<?> realmGet$proxyState() {
        return proxyState;
    }

    /**
     * Hashes the identity of the row rather than its field values, so the hash stays stable when
     * fields change and agrees with equals.
     */
    @Override
    public int hashCode() {
        String realmName = proxyState.getRealm$realm().getPath();
        String tableName = proxyState.getRow$realm().getTable().getName();
        long rowIndex = proxyState.getRow$realm().getIndex();

        // Standard 17/31 accumulation; int overflow simply wraps, which does not matter for a hash
        // value.
        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // Folds the 64-bit row index into 32 bits: row 7 contributes 7, while row 4294967297 gives
        // 4294967297 ^ 1 = 4294967296, whose low 32 bits are 0.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    /**
     * Two proxies are equal when they address the same row: same Realm file path, same table name
     * and same row index. Field values are not compared, so separate proxy instances for one row
     * are equal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Uses getClass rather than instanceof, so an unmanaged RealmAttachment never equals a
        // proxy, even with identical values.
        if (o == null || getClass() != o.getClass()) return false;

        com_application_repo_model_dbmodel_RealmAttachmentRealmProxy aRealmAttachment = (com_application_repo_model_dbmodel_RealmAttachmentRealmProxy)o;

        String path = proxyState.getRealm$realm().getPath();
        String otherPath = aRealmAttachment.proxyState.getRealm$realm().getPath();
        // Two null paths count as equal; a null path never equals a non-null one.
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = proxyState.getRow$realm().getTable().getName();
        String otherTableName = aRealmAttachment.proxyState.getRow$realm().getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        // Row index is compared last, after path and table name have matched.
        if (proxyState.getRow$realm().getIndex() != aRealmAttachment.proxyState.getRow$realm().getIndex()) return false;

        return true;
    }

}
