/*
 * Wraps the first video of a video response as a single synthetic news item of type "video" for
 * the news feed UI. Id, owner, date, likes, reposts and the comment count are copied, and the
 * video becomes the item's only attachment. The caller's access key is stored on the video and on
 * the item. The response's profiles and groups are indexed by id and passed with the item. When
 * the video list is absent or empty, the item list is null and only the error is carried.
 */
package com.application.repo.model.mapper.ui;

import com.application.repo.model.uimodel.Attachment;
import com.application.repo.model.uimodel.Comments;
import com.application.repo.model.uimodel.Group;
import com.application.repo.model.uimodel.Profile;
import com.application.repo.model.uimodel.Video;
import com.application.repo.model.uimodel.newsfeed.News;
import com.application.repo.model.uimodel.newsfeed.NewsFeedResult;
import com.application.repo.model.uimodel.newsfeed.NewsFeedUI;
import com.application.repo.model.uimodel.video.VideoResponse;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class VideoMapper {
    private static final String VIDEO_TYPE = "video";

    public NewsFeedResult getVideoResult(final VideoResponse data, String accessKey) {
        News result = new News();
        HashMap<Integer, Profile> profiles = new HashMap<>();
        HashMap<Integer, Group> groups = new HashMap<>();
        List<NewsFeedUI> newsFeedUI = null;

        if (data.getResponse() != null && data.getResponse().getVideos() != null && !data.getResponse().getVideos().isEmpty()) {
            Video video = data.getResponse().getVideos().get(0);
            // The access key comes from the caller, not the response, and is written onto the
            // video before it is wrapped.
            video.setAccessKey(accessKey);
            result.setId(video.getId());
            result.setOwnerId(video.getOwnerId());
            // The owner id doubles as the source id.
            result.setSourceId(video.getOwnerId());
            result.setDate(video.getDate());
            result.setPostType(VIDEO_TYPE);
            result.setType(VIDEO_TYPE);
            result.setLikes(video.getLikes());
            result.setReposts(video.getReposts());
            result.setAccessKey(accessKey);
            Comments comments = new Comments();
            // Here the video's comments value is used directly as the count.
            comments.setCount(video.getComments());
            result.setComments(comments);
            List<Attachment> attachments = new ArrayList<>();
            // The type string and the video are the only non-null constructor arguments.
            attachments.add(new Attachment(VIDEO_TYPE, null, null, null, null, null, null, null, null, null, null, null, null, null, video, null, null, null));
            result.setAttachments(attachments);
            // Profiles and groups are iterated without null checks, so the response must supply
            // both lists whenever videos are present.
            for (Profile item : data.getResponse().getProfiles())
                profiles.put(item.getId(), item);

            for (Group item : data.getResponse().getGroups())
                groups.put(item.getId(), item);

            NewsFeedUI newsFeed = new NewsFeedUI(result, profiles, groups);
            newsFeedUI = new ArrayList<>();
            newsFeedUI.add(newsFeed);
        }

        // The next-page cursor is always null for this single-item result.
        return new NewsFeedResult(newsFeedUI, data.getError(), null);
    }
}
