/*
 * Turns a long-poll history response into a result that holds one UI message per raw message.
 * Profiles are indexed by id and conversations by peer id before the messages are walked, so every
 * MessageUI is built against the complete lookup tables.
 */
package com.application.repo.model.mapper.ui;

import com.application.repo.model.uimodel.Conversation;
import com.application.repo.model.uimodel.Message;
import com.application.repo.model.uimodel.Profile;
import com.application.repo.model.uimodel.longpoll.LongPollHistoryResponse;
import com.application.repo.model.uimodel.longpoll.LongPollHistoryResult;
import com.application.repo.model.uimodel.messages.MessageUI;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class LongPollHistoryMapper {

    public LongPollHistoryResult getMessageUIList( LongPollHistoryResponse data) {
        HashMap<Integer,Profile> profiles = new HashMap<>();
        HashMap<Integer,Conversation> conversations = new HashMap<>();
        List<MessageUI> result = new ArrayList<>();

        // A missing level at any depth, or an empty message list, returns early with an empty list
        // while still wrapping the original data.
        if (data == null || data.getResponse() == null || data.getResponse().messages == null || data.getResponse().messages.messages.isEmpty())
            return new LongPollHistoryResult(data, result);

        if (data.getResponse().profiles != null)
            for (Profile profile : data.getResponse().profiles)
                profiles.put(profile.getId(), profile);

        if (data.getResponse().conversations != null)
            for (Conversation conversation : data.getResponse().conversations)
                conversations.put(conversation.getPeer().getId(), conversation);

        for (Message message : data.getResponse().messages.messages)
            result.add(new MessageUI(conversations.get(message.getPeerId()), message, profiles));
        return new LongPollHistoryResult(data, result);


    }
}
