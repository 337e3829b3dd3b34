/*
 * Copies notes between the UI Note and the stored RealmNote, passing id, owner id, comments, read
 * comments, date, title and view url in that positional order.
 */
package com.application.repo.model.mapper.realm;

import com.application.repo.model.dbmodel.RealmNote;
import com.application.repo.model.mapper.RealmMapper;
import com.application.repo.model.uimodel.Note;

public class RealmNoteMapper implements RealmMapper<Note, RealmNote> {
    @Override
    public Note fromRealm(RealmNote realmNote) {
        // Null maps to null in both directions. All seven values are copied as they are, with no
        // nested mappers involved.
        return realmNote != null ? new Note(
                realmNote.getId(),
                realmNote.getOwnerId(),
                realmNote.getComments(),
                realmNote.getReadComments(),
                realmNote.getDate(),
                realmNote.getTitle(),
                realmNote.getViewUrl() ) : null;
    }

    @Override
    public RealmNote toRealm(Note note) {
        return note != null ? new RealmNote(
                note.getId(),
                note.getOwnerId(),
                note.getComments(),
                note.getReadComments(),
                note.getDate(),
                note.getTitle(),
                note.getViewUrl() ) : null;
    }
}
