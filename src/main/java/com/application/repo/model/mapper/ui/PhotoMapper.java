/*
 * Wraps the first photo of a photo response as a single synthetic news item of type "photo" for
 * the news feed UI. Id, owner, date, likes, reposts and the comment count are copied, and the
 * photo becomes the item's only attachment. The response's profiles and groups are indexed by id
 * and passed with the item. When the photo list is absent or empty, the item list is null and only
 * the error is carried.
 */
package com.application.repo.model.mapper.ui;

import com.application.repo.model.uimodel.Attachment;
import com.application.repo.model.uimodel.Comments;
import com.application.repo.model.uimodel.Group;
import com.application.repo.model.uimodel.Photo;
import com.application.repo.model.uimodel.Profile;
import com.application.repo.model.uimodel.newsfeed.News;
import com.application.repo.model.uimodel.newsfeed.NewsFeedResult;
import com.application.repo.model.uimodel.newsfeed.NewsFeedUI;
import com.application.repo.model.uimodel.photo.PhotoResponse;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class PhotoMapper {

    private static final String PHOTO_TYPE = "photo";

    public NewsFeedResult getPhotoResult(final PhotoResponse data) {
        News result = new News();
        HashMap<Integer, Profile> profiles = new HashMap<>();
        HashMap<Integer, Group> groups = new HashMap<>();
        List<NewsFeedUI> newsFeedUI = null;

        if (data.getResponse() != null && data.getResponse().getPhotos() != null && !data.getResponse().getPhotos().isEmpty()) {

            // Only the first photo is used; any others in the list are ignored.
            Photo photo = data.getResponse().getPhotos().get(0);
            result.setId(photo.getId());
            result.setOwnerId(photo.getOwnerId());
            // The owner id doubles as the source id.
            result.setSourceId(photo.getOwnerId());
            result.setDate(photo.getDate());
            result.setPostType(PHOTO_TYPE);
            result.setType(PHOTO_TYPE);
            result.setLikes(photo.getLikes());
            result.setReposts(photo.getReposts());
            // A new Comments object is built holding only the copied count.
            Comments comments = new Comments();
            comments.setCount(photo.getComments().getCount());
            result.setComments(comments);
            List<Attachment> attachments = new ArrayList<>();
            // The type string and the photo are the only non-null constructor arguments.
            attachments.add(new Attachment(PHOTO_TYPE, null, null, null, null, null, null, null, null, null, null, photo, null, null, null, null, null, null));
            result.setAttachments(attachments);
            // Profiles and groups are iterated without null checks, so the response must supply
            // both lists whenever photos are present.
            for (Profile item : data.getResponse().getProfiles())
                profiles.put(item.getId(), item);

            for (Group item : data.getResponse().getGroups())
                groups.put(item.getId(), item);

            NewsFeedUI newsFeed = new NewsFeedUI(result, profiles, groups);
            newsFeedUI = new ArrayList<>();
            newsFeedUI.add(newsFeed);
        }

        // The next-page cursor is always null, since a single photo has no further pages.
        return new NewsFeedResult(newsFeedUI, data.getError(), null);
    }
}
