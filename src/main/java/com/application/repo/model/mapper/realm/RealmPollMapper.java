/*
 * Converts polls between Realm and UI form. Scalar fields and flags are copied directly. The
 * background and the attached photo go through shared mappers from MapperManager, and the photo
 * reuses the single-photo mapper. Answers are rebuilt field by field inline rather than through a
 * separate mapper. The list of answer ids is copied between a RealmList and an ArrayList.
 */
package com.application.repo.model.mapper.realm;

import com.application.repo.model.dbmodel.RealmAnswer;
import com.application.repo.model.dbmodel.RealmPoll;
import com.application.repo.model.mapper.MapperManager;
import com.application.repo.model.mapper.RealmMapper;
import com.application.repo.model.uimodel.Answer;
import com.application.repo.model.uimodel.Poll;

import io.realm.RealmList;

import java.util.ArrayList;
import java.util.List;

public class RealmPollMapper implements RealmMapper<Poll, RealmPoll> {

    @Override
    public Poll fromRealm(RealmPoll realmPoll) {
        // A null stored poll gives null; the answer and answer-id lists come back non-null even
        // when the stored lists are missing.
        return realmPoll != null ? new Poll(realmPoll.getId(), realmPoll.getOwnerId(),
                realmPoll.getCreated(), realmPoll.getQuestion(),
                realmPoll.getVotes(), getAnswers(realmPoll.getAnswers()),
                realmPoll.getAnonymous(), realmPoll.isMultiple(),
                getAnswerIds(realmPoll.getAnswerIds()),realmPoll.getEndDate(),
                realmPoll.isClosed(), realmPoll.isBoard(),
                realmPoll.getCanEdit(), realmPoll.getCanVote(),
                realmPoll.getCanReport(), realmPoll.getCanShare(),
                MapperManager.realmBackgroundMapper.fromRealm(realmPoll.getBackground()),
                MapperManager.realmPhotoMapper.fromRealm(realmPoll.getPhoto())) : null;
    }

    @Override
    public RealmPoll toRealm(Poll poll) {
        // A null poll gives null; answers and ids are saved as fresh RealmLists, so a null list in
        // the UI model is stored as an empty one.
        return poll != null ? new RealmPoll(poll.getId(), poll.getOwnerId(),
                poll.getCreated(), poll.getQuestion(),
                poll.getVotes(), getRealmAnswers(poll.getAnswers()),
                poll.getAnonymous(), poll.isMultiple(),
                getRealmAnswerIds(poll.getAnswerIds()),poll.getEndDate(),
                poll.getClosed(), poll.isBoard(),
                poll.getCanEdit(), poll.getCanVote(),
                poll.getCanReport(), poll.getCanShare(),
                MapperManager.realmBackgroundMapper.toRealm(poll.getBackground()),
                MapperManager.realmPhotoMapper.toRealm(poll.getPhoto())) : null;
    }

    /**
     * Copies the id, text, votes and rate of each stored answer into a new Answer, keeping order;
     * null input yields an empty list.
     */
    private List<Answer> getAnswers(RealmList<RealmAnswer> realmAnswers) {
        List<Answer> answers = new ArrayList<>();
        if (realmAnswers != null) {
            for (RealmAnswer realmAnswer: realmAnswers) {
                answers.add(new Answer(realmAnswer.getId(), realmAnswer.getText(), realmAnswer.getVotes(),
                        realmAnswer.getRate()));
            }
        }
        return answers;
    }

    /**
     * Mirror of getAnswers for saving, with the same null-to-empty rule.
     */
    private RealmList<RealmAnswer> getRealmAnswers(List<Answer> answers) {
        RealmList<RealmAnswer> realmAnswers = new RealmList<>();
        if (answers != null) {
            for (Answer answer: answers) {
                realmAnswers.add(new RealmAnswer(answer.getId(), answer.getText(), answer.getVotes(),
                        answer.getRate()));
            }
        }
        return realmAnswers;
    }

    /**
     * Copies the integer ids in one addAll call; Integer values need no mapping, so the elements
     * are carried over rather than converted.
     */
    private List<Integer> getAnswerIds(RealmList<Integer> answerIds) {
        List<Integer> ids = new ArrayList<>();
        if (answerIds != null) {
            ids.addAll(answerIds);
        }
        return ids;
    }

    /**
     * Null ids give an empty RealmList, matching getAnswerIds in the other direction.
     */
    private RealmList<Integer> getRealmAnswerIds(List<Integer> answerIds) {
        RealmList<Integer> ids = new RealmList<>();
        if (answerIds != null) {
            ids.addAll(answerIds);
        }
        return ids;
    }
}
