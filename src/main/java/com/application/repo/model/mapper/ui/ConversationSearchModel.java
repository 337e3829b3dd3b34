/*
 * Builds search results from a conversation search response as one flat list in three parts. Every
 * matching conversation comes first without a message, then an all-null entry, then every found
 * message paired with its conversation. Profiles and groups are indexed by id and conversations by
 * peer id up front, and both parts resolve the peer's profile or group and fill chat photo lists
 * the same way. Without a response body the list is empty, and the result carries no ts and a pts
 * of "0".
 */
package com.application.repo.model.mapper.ui;

import com.application.repo.model.uimodel.ChatSettings;
import com.application.repo.model.uimodel.Conversation;
import com.application.repo.model.uimodel.Group;
import com.application.repo.model.uimodel.Message;
import com.application.repo.model.uimodel.Profile;
import com.application.repo.model.uimodel.conversations.ConversationUI;
import com.application.repo.model.uimodel.conversations.all.ConversationsResult;
import com.application.repo.model.uimodel.conversations.search.SearchResponse;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ConversationSearchModel {

    public static ConversationsResult getConversationsResult(SearchResponse response) {
        HashMap<Integer, Profile> profiles = new HashMap<>();
        HashMap<Integer, Group> groups = new HashMap<>();
        HashMap<Integer, Conversation> conversations = new HashMap<>();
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
            if (response.getResponse().getConversations() != null) {
                for (Conversation conversation : response.getResponse().getConversations()) {
                    // Indexed by peer id so that found messages can be matched to their
                    // conversations in the second part.
                    conversations.put(conversation.getPeer().getId(), conversation);
                }
            }
        }
        // The helper dereferences the body directly, so the null check has to happen here, and a
        // missing body yields an empty list.
        List<ConversationUI> mapped = response.getResponse() != null
                ? getconversationUIList(response, profiles, groups, conversations)
                : new ArrayList<>();
        return new ConversationsResult(mapped, profiles, groups, response.getError(), null, "0");
    }

    private static List<ConversationUI> getconversationUIList(SearchResponse response, HashMap<Integer, Profile> profiles, HashMap<Integer, Group> groups, HashMap<Integer, Conversation> conversationHashMap) {
        List<ConversationUI> userProfileList = new ArrayList<>();
        // Conversations come from the response items and are added in response order with a null
        // message.
        for (Conversation conversation : response.getResponse().getItems()) {
            Profile profile = null;
            Group group = null;

            // A negative peer id maps to the group with the negated id, so -3 maps to group 3;
            // other ids map to a profile.
            if (conversation.getPeer().getId() < 0) {
                group = groups.get(conversation.getPeer().getId() * -1);
            } else {
                profile = profiles.get(conversation.getPeer().getId());
            }
            ChatSettings chatSettings = conversation.getChatSettings();
            if (chatSettings == null) {
                chatSettings = conversation.getPeer().getChatSettings();
            }
            // Keeps at most four photos from active members with known profiles, since the size
            // test follows each add. This happens only when the response includes profiles.
            if (chatSettings != null && response.getResponse().getProfiles() != null) {
                List<String> photoList = new ArrayList<>();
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
                conversation.setChatSettings(chatSettings);
            }
            userProfileList.add(new ConversationUI(conversation, null, profile, group));
        }
        // The all-null entry is added unconditionally, so a non-null body always gives at least
        // one element, even when both parts are empty.
        userProfileList.add(new ConversationUI(null, null, null, null));
        for (Message message : response.getResponse().getMessages()) {
            Profile profile = null;
            Group group = null;

            Conversation conversation = conversationHashMap.get(message.getPeerId());
            // Messages whose peer id has no indexed conversation are dropped, so the second part
            // can be shorter than the message list.
            if (conversation != null) {
                if (conversation.getPeer().getId() < 0) {
                    group = groups.get(conversation.getPeer().getId() * -1);
                } else {
                    profile = profiles.get(conversation.getPeer().getId());
                }
                ChatSettings chatSettings = conversation.getChatSettings();
                if (chatSettings == null) {
                    chatSettings = conversation.getPeer().getChatSettings();
                }
                if (chatSettings != null && response.getResponse().getProfiles() != null) {
                    List<String> photoList = new ArrayList<>();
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

                    // Storing the settings on the conversation keeps a peer fallback on that
                    // object for any later message with the same peer.
                    chatSettings.setChatPhotoList(photoList);
                    conversation.setChatSettings(chatSettings);
                }
                userProfileList.add(new ConversationUI(conversation, message, profile, group));
            }
        }
        return userProfileList;
    }
}
