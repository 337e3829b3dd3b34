/*
 * Builds a MessagesResult from a messages response. Profiles are first indexed by id and
 * conversations by peer id. One MessageUI is then created per message, from its looked-up
 * conversation and the whole profile map. The response's error is carried through unchanged beside
 * the list.
 */
package com.application.repo.model.mapper.ui;

import com.application.repo.model.uimodel.Conversation;
import com.application.repo.model.uimodel.Message;
import com.application.repo.model.uimodel.Profile;
import com.application.repo.model.uimodel.messages.MessageUI;
import com.application.repo.model.uimodel.messages.MessagesResponse;
import com.application.repo.model.uimodel.messages.MessagesResult;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MessagesHistoryMapper {

    public static MessagesResult getMessagesResult(final MessagesResponse data) {
        HashMap<Integer, Profile> profiles = new HashMap<>();
        HashMap<Integer, Conversation> conversations = new HashMap<>();

        // data itself must be non-null here; only its inner response is checked.
        if (data.getResponse() != null) {
            if (data.getResponse().getProfiles() != null)
                for (Profile profile : data.getResponse().getProfiles())
                    profiles.put(profile.getId(), profile);

            if (data.getResponse().getConversations() != null)
                for (Conversation conversation : data.getResponse().getConversations())
                    conversations.put(conversation.getPeer().getId(), conversation);
        }

        // When the response is absent, the maps are passed empty and the helper returns an empty
        // list.
        List<MessageUI> result = getMessageUIList(data, profiles, conversations);
        return new MessagesResult(result, data.getError());

    }

    private static List<MessageUI> getMessageUIList(final MessagesResponse data, final HashMap<Integer, Profile> profiles, final HashMap<Integer, Conversation> conversations) {
        List<MessageUI> result = new ArrayList<>();
        // Null data, a null response or a null message list all yield an empty, non-null list.
        if (data != null && data.getResponse() != null && data.getResponse().getMessages() != null)
            for (Message message : data.getResponse().getMessages())
                result.add(new MessageUI(conversations.get(message.getPeerId()), message, profiles));
        return result;
    }
}
