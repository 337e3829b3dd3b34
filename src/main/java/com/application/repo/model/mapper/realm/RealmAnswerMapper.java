/*
 * Converts an Answer between ui and stored forms by copying id, text, votes and rate in the same
 * order both ways. A null input returns null.
 */
package com.application.repo.model.mapper.realm;

import com.application.repo.model.dbmodel.RealmAnswer;
import com.application.repo.model.mapper.RealmMapper;
import com.application.repo.model.uimodel.Answer;

public class RealmAnswerMapper implements RealmMapper<Answer, RealmAnswer> {
    @Override
    public RealmAnswer toRealm(Answer o) {
        return o != null ? new RealmAnswer(
                o.getId(),
                o.getText(),
                o.getVotes(),
                o.getRate()
        ) : null;
    }

    @Override
    public Answer fromRealm(RealmAnswer realmAnswer) {
        // Both sides use plain getter names, so the four arguments line up one to one.
        return realmAnswer != null ? new Answer(
                realmAnswer.getId(),
                realmAnswer.getText(),
                realmAnswer.getVotes(),
                realmAnswer.getRate()
        ) : null;
    }
}
