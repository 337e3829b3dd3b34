/*
 * Builds a conversation list from an important-messages response, with one entry per message
 * rather than per conversation. Profiles and groups are first indexed by id and conversations by
 * peer id. Each message is then paired with the conversation for its peer id plus that peer's
 * profile or group. Chat photo lists are filled in the same way as for the full conversation list,
 * and the result carries no ts value and a pts of "0".
 */
package com.application.repo.model.mapper.ui;

import com.application.repo.model.uimodel.ChatSettings;
import com.application.repo.model.uimodel.Conversation;
import com.application.repo.model.uimodel.Group;
import com.application.repo.model.uimodel.Message;
import com.application.repo.model.uimodel.Profile;
import com.application.repo.model.uimodel.conversations.ConversationUI;
import com.application.repo.model.uimodel.conversations.all.ConversationsResult;
import com.application.repo.model.uimodel.conversations.important.ImportantResponse;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ConversationImportantMapper {

    public static ConversationsResult getConversationsResult(ImportantResponse response) {
        HashMap<Integer, Profile> profiles = new HashMap<>();
        HashMap<Integer, Group> groups = new HashMap<>();
        HashMap<Integer, Conversation> conversationHashMap = new HashMap<>();
        if (response.getResponse() != null) {
            if (response.getResponse().getProfiles() != null) {
                for (Profile profile : response.getResponse().getProfiles()) {
                    profiles.put(profile.getId(), profile);
                }
            }
            if (response.getResponse().getGroups() != null) {
                for (Group group : response.getResponse().getGroups()) {
                    groups.put(group.getId(), group);
                }
            }
        }
        if (response.getResponse() != null && response.getResponse().getConversations() != null) {
            for (Conversation conversation : response.getResponse().getConversations()) {
                // Keyed by peer id so each message can find its conversation through its own peer
                // id. A later conversation with the same peer id replaces an earlier one.
                conversationHashMap.put(conversation.getPeer().getId(), conversation);
            }
        }

        List<ConversationUI> mapped = getConversationUIList(response, profiles, groups, conversationHashMap);
        return new ConversationsResult(mapped, profiles, groups, response.getError(), null, "0");
    }

    private static List<ConversationUI> getConversationUIList(ImportantResponse importantResponse, HashMap<Integer, Profile> profiles, HashMap<Integer, Group> groups, HashMap<Integer, Conversation> conversationHashMap) {
        List<ConversationUI> conversations = new ArrayList<>();
        // An absent response body or message list yields an empty list.
        if (importantResponse.getResponse() == null || importantResponse.getResponse().getMessages() == null) {
            return conversations;
        }
        // Messages are processed in response order, so the output follows the messages, and a
        // conversation with several important messages appears once per message.
        for (int i = 0; i < importantResponse.getResponse().getMessages().getItems().size(); i++) {
            Profile profile = null;
            Group group = null;

            Message message = importantResponse.getResponse().getMessages().getItems().get(i);
            // Precondition: the lookup result is used without a null check, so every message's
            // peer id needs a matching conversation in the response.
            Conversation selectedConversation = conversationHashMap.get(message.getPeerId());

            // A negative peer id selects the group with the negated id; any other id selects a
            // profile.
            if (selectedConversation.getPeer().getId() < 0) {
                group = groups.get(selectedConversation.getPeer().getId() * -1);
            } else {
                profile = profiles.get(selectedConversation.getPeer().getId());
            }
            ChatSettings chatSettings = selectedConversation.getChatSettings();
            if (chatSettings == null) {
                chatSettings = selectedConversation.getPeer().getChatSettings();
            }
            if (chatSettings != null && importantResponse.getResponse().getProfiles() != null) {
                List<String> photoList = new ArrayList<>();
                // Keeps at most four photos of active members with known profiles, since the size
                // test follows each add. Unknown ids are skipped without counting.
                for (Integer activeId : chatSettings.getActiveIds()) {
                    Profile groupProfile = profiles.get(activeId);
                    if (groupProfile == null) {
                        continue;
                    }
                    photoList.add(groupProfile.getPhoto100());
                    if (photoList.size() > 3) {
                        break;
                    }
                }

                chatSettings.setChatPhotoList(photoList);
                // Writing the settings back keeps a peer fallback on the conversation itself. That
                // object is shared by every entry for the same peer.
                selectedConversation.setChatSettings(chatSettings);
            }
            conversations.add(new ConversationUI(selectedConversation, message, profile, group));
        }
        return conversations;
    }
}
