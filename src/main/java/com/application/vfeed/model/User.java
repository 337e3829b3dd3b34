/*
 * Plain mutable holder with a getter and setter per field and no logic, so whatever fills it
 * decides which fields are set. A User built for a list may carry only an id, names and a photo,
 * leaving every other String null, every boolean false and every number 0. Readers should
 * therefore treat null as "not loaded" rather than as empty. Besides profile and community data,
 * it carries view state: a FragmentManager, the selected pager tab and the photo strip lists.
 */
package com.application.vfeed.model;

import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;

/**
 * A person or a community as the lists and pages show it (ids of communities start with "-").
 * Filled by hand from API answers (ParseData and the list screens); counters are kept as the text
 * the API sent. The page screens also park their FragmentManager, current tab and photo strip here
 * for the shared adapter.
 */
public class User {
    /**
     * Kept as text with its sign, so Integer.parseInt gives a negative number for a community:
     * "-42" becomes -42. Compare ids with equals, not ==.
     */
    private String id;
    private String firstName;
    private String lastName;
    private String nameCase;
    private String screenName;
    private String sex;
    /**
     * The three photo sizes are separate fields and none falls back to another. A screen asking
     * for photo200 on a User filled only with photo100 gets null.
     */
    private String photo50;
    private String photo100;
    private String photo200;
    /**
     * cropPhoto, cropPhotoY and the cropX, cropY, cropX2, cropY2 floats are stored exactly as set.
     * The class checks neither their range nor how they relate to each other.
     */
    private String cropPhoto;
    private float cropPhotoY;
    private float cropX;
    private float cropY;
    private float cropX2;
    private float cropY2;
    private String status;
    private String description;
    /**
     * online and onlineMobile hold the API's text, so tests must compare strings with equals, not
     * numbers. A User never filled with them returns null.
     */
    private String online;
    private String onlineMobile;
    /**
     * A separate flag set by the filler. Nothing here derives it from online, so the two can
     * disagree if only one is set.
     */
    private boolean offline;
    /**
     * lastSeen and startDate are longs left at 0 when not set, so 0 means no value was stored.
     */
    private long lastSeen;
    private String friendStatus;
    /**
     * canSendFriendRequest and canWritePrivateMessage default to false, so an unfilled User looks
     * as if neither action is allowed.
     */
    private boolean canSendFriendRequest;
    private boolean canWritePrivateMessage;
    /**
     * hiddenHromFeed, blacklisted, favorite, accessDenied, deactivated and canDelete all start
     * false, so false also covers "never filled".
     */
    private boolean hiddenHromFeed;
    /**
     * wall_default and canPost are kept as text rather than as flags.
     */
    private String wall_default;
    private boolean blacklisted;
    private boolean favorite;
    private boolean accessDenied;
    private boolean deactivated;
    private boolean canDelete;
    private String canPost;
    private String cityTitle;
    private String work;
    private String university;
    private String sort;
    /**
     * Each counter from here to docsCount is the API's text and must be parsed before arithmetic.
     * Expect null when that counter was not loaded: Integer.parseInt(getFriendsCount()) throws
     * NumberFormatException on null.
     */
    private String followersCount;
    private String friendsCount;
    private String mutualFriendsCount;
    private String videosCount;
    private String audiosCount;
    private String notesCount;
    private String groupsCount;
    private String pagesCount;
    private String albumsCount;
    private String photoCount;
    private String topicsCount;
    private String docsCount;
    /**
     * pagePhotos and the five string lists below are stored by reference. Setters keep the
     * caller's list and getters hand it back, so edits made through either side change what this
     * User holds.
     */
    private ArrayList<Photo> pagePhotos;
    /**
     * These string lists are independent fields and nothing here keeps their sizes equal. Code
     * that pairs urlsPhoto with idsPhoto by index depends on both having been filled together.
     */
    private ArrayList<String> urlsPhoto;
    private ArrayList<String> idsPhoto;
    private ArrayList<String> ownerIdsPhoto;
    private ArrayList<String> textPhoto;
    private ArrayList<String> photoAlbumId;
    /**
     * isgroup is a boolean, while isGroupVerified and isGroupAdmin are ints that read 0 until set.
     * Callers test the ints against a number, not true or false.
     */
    private boolean isgroup;
    private int isGroupVerified;
    private int isGroupAdmin;
    /**
     * membersCount, typeGroup and isClosedGroup are text as well, and they stay null unless the
     * filler sets them.
     */
    private String membersCount;
    private String typeGroup;
    private String isClosedGroup;
    /**
     * coverUrl and link are plain strings, and no format is checked.
     */
    private String coverUrl;
    private String link;
    private String cityGroup;
    private long startDate;
    private String invitedBy;
    private String invitedById;
    /**
     * Gson skips transient fields by default, so turning a User into JSON never writes the
     * FragmentManager. It has to be set again on any User rebuilt from JSON.
     */
    private transient FragmentManager fragmentManager;
    /**
     * Index of the selected pager tab. It is 0, the first tab, until set.
     */
    private int currentItemViewPager;

    public String getId() {
        return id;
    }

    /**
     * Stores the id text unchanged, including any leading minus sign.
     */
    public void setId(String id) {
        this.id = id;
    }

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public String getNameCase() {
        return nameCase;
    }

    public void setNameCase(String nameCase) {
        this.nameCase = nameCase;
    }

    public String getScreenName() {
        return screenName;
    }

    public void setScreenName(String screenName) {
        this.screenName = screenName;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getPhoto50() {
        return photo50;
    }

    public void setPhoto50(String photo50) {
        this.photo50 = photo50;
    }

    public String getPhoto100() {
        return photo100;
    }

    public void setPhoto100(String photo100) {
        this.photo100 = photo100;
    }

    public String getPhoto200() {
        return photo200;
    }

    public void setPhoto200(String photo200) {
        this.photo200 = photo200;
    }

    public String getCropPhoto() {
        return cropPhoto;
    }

    public void setCropPhoto(String cropPhoto) {
        this.cropPhoto = cropPhoto;
    }

    public float getCropPhotoY() {
        return cropPhotoY;
    }

    public void setCropPhotoY(float cropPhotoY) {
        this.cropPhotoY = cropPhotoY;
    }

    public void setCropX(float cropX) {
        this.cropX = cropX;
    }

    public float getCropY() {
        return cropY;
    }

    public void setCropY(float cropY) {
        this.cropY = cropY;
    }

    public void setCropX2(float cropX2) {
        this.cropX2 = cropX2;
    }

    public void setCropY2(float cropY2) {
        this.cropY2 = cropY2;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getOnline() {
        return online;
    }

    public void setOnline(String online) {
        this.online = online;
    }

    public String getOnlineMobile() {
        return onlineMobile;
    }

    public void setOnlineMobile(String onlineMobile) {
        this.onlineMobile = onlineMobile;
    }

    public boolean isOffline() {
        return offline;
    }

    public void setOffline(boolean offline) {
        this.offline = offline;
    }

    public long getLastSeen() {
        return lastSeen;
    }

    public void setLastSeen(long lastSeen) {
        this.lastSeen = lastSeen;
    }

    public String getFriendStatus() {
        return friendStatus;
    }

    public void setFriendStatus(String friendStatus) {
        this.friendStatus = friendStatus;
    }

    public boolean isCanSendFriendRequest() {
        return canSendFriendRequest;
    }

    public void setCanSendFriendRequest(boolean canSendFriendRequest) {
        this.canSendFriendRequest = canSendFriendRequest;
    }

    public boolean isCanWritePrivateMessage() {
        return canWritePrivateMessage;
    }

    public void setCanWritePrivateMessage(boolean canWritePrivateMessage) {
        this.canWritePrivateMessage = canWritePrivateMessage;
    }

    public boolean isHiddenHromFeed() {
        return hiddenHromFeed;
    }

    public void setHiddenHromFeed(boolean hiddenHromFeed) {
        this.hiddenHromFeed = hiddenHromFeed;
    }

    public String getWall_default() {
        return wall_default;
    }

    public void setWall_default(String wall_default) {
        this.wall_default = wall_default;
    }

    public boolean isBlacklisted() {
        return blacklisted;
    }

    public void setBlacklisted(boolean blacklisted) {
        this.blacklisted = blacklisted;
    }

    public boolean isFavorite() {
        return favorite;
    }

    public void setFavorite(boolean favorite) {
        this.favorite = favorite;
    }

    public boolean isAccessDenied() {
        return accessDenied;
    }

    public void setAccessDenied(boolean accessDenied) {
        this.accessDenied = accessDenied;
    }

    public boolean isDeactivated() {
        return deactivated;
    }

    public void setDeactivated(boolean deactivated) {
        this.deactivated = deactivated;
    }

    public boolean isCanDelete() {
        return canDelete;
    }

    public void setCanDelete(boolean canDelete) {
        this.canDelete = canDelete;
    }

    public String getCanPost() {
        return canPost;
    }

    public void setCanPost(String canPost) {
        this.canPost = canPost;
    }

    public String getCityTitle() {
        return cityTitle;
    }

    public void setCityTitle(String cityTitle) {
        this.cityTitle = cityTitle;
    }

    public String getWork() {
        return work;
    }

    public void setWork(String work) {
        this.work = work;
    }

    public String getUniversity() {
        return university;
    }

    public void setUniversity(String university) {
        this.university = university;
    }

    public String getSort() {
        return sort;
    }

    public void setSort(String sort) {
        this.sort = sort;
    }

    public String getFollowersCount() {
        return followersCount;
    }

    public void setFollowersCount(String followersCount) {
        this.followersCount = followersCount;
    }

    public String getFriendsCount() {
        return friendsCount;
    }

    public void setFriendsCount(String friendsCount) {
        this.friendsCount = friendsCount;
    }

    public String getMutualFriendsCount() {
        return mutualFriendsCount;
    }

    public void setMutualFriendsCount(String mutualFriendsCount) {
        this.mutualFriendsCount = mutualFriendsCount;
    }

    public String getVideosCount() {
        return videosCount;
    }

    public void setVideosCount(String videosCount) {
        this.videosCount = videosCount;
    }

    public String getAudiosCount() {
        return audiosCount;
    }

    public void setAudiosCount(String audiosCount) {
        this.audiosCount = audiosCount;
    }

    public String getNotesCount() {
        return notesCount;
    }

    public void setNotesCount(String notesCount) {
        this.notesCount = notesCount;
    }

    public String getGroupsCount() {
        return groupsCount;
    }

    public void setGroupsCount(String groupsCount) {
        this.groupsCount = groupsCount;
    }

    public String getPagesCount() {
        return pagesCount;
    }

    public void setPagesCount(String pagesCount) {
        this.pagesCount = pagesCount;
    }

    public String getAlbumsCount() {
        return albumsCount;
    }

    public void setAlbumsCount(String albumsCount) {
        this.albumsCount = albumsCount;
    }

    public String getPhotoCount() {
        return photoCount;
    }

    public void setPhotoCount(String photoCount) {
        this.photoCount = photoCount;
    }

    public String getTopicsCount() {
        return topicsCount;
    }

    public void setTopicsCount(String topicsCount) {
        this.topicsCount = topicsCount;
    }

    public String getDocsCount() {
        return docsCount;
    }

    public void setDocsCount(String docsCount) {
        this.docsCount = docsCount;
    }

    /**
     * Null until setPagePhotos runs, so an unset list and an empty list are different states here.
     */
    public ArrayList<Photo> getPagePhotos() {
        return pagePhotos;
    }

    public void setPagePhotos(ArrayList<Photo> pagePhotos) {
        this.pagePhotos = pagePhotos;
    }

    /**
     * Returns the stored list itself, or null if it was never set, so callers iterating it must
     * check for null.
     */
    public ArrayList<String> getUrlsPhoto() {
        return urlsPhoto;
    }

    public void setUrlsPhoto(ArrayList<String> urlsPhoto) {
        this.urlsPhoto = urlsPhoto;
    }

    public ArrayList<String> getIdsPhoto() {
        return idsPhoto;
    }

    public void setIdsPhoto(ArrayList<String> idsPhoto) {
        this.idsPhoto = idsPhoto;
    }

    public ArrayList<String> getOwnerIdsPhoto() {
        return ownerIdsPhoto;
    }

    public void setOwnerIdsPhoto(ArrayList<String> ownerIdsPhoto) {
        this.ownerIdsPhoto = ownerIdsPhoto;
    }

    public ArrayList<String> getTextPhoto() {
        return textPhoto;
    }

    public void setTextPhoto(ArrayList<String> textPhoto) {
        this.textPhoto = textPhoto;
    }

    public ArrayList<String> getPhotoAlbumId() {
        return photoAlbumId;
    }

    public void setPhotoAlbumId(ArrayList<String> photoAlbumId) {
        this.photoAlbumId = photoAlbumId;
    }

    public boolean isgroup() {
        return isgroup;
    }

    public void setIsgroup(boolean isgroup) {
        this.isgroup = isgroup;
    }

    public int getIsGroupVerified() {
        return isGroupVerified;
    }

    public void setIsGroupVerified(int isGroupVerified) {
        this.isGroupVerified = isGroupVerified;
    }

    public int getIsGroupAdmin() {
        return isGroupAdmin;
    }

    public void setIsGroupAdmin(int isGroupAdmin) {
        this.isGroupAdmin = isGroupAdmin;
    }

    public String getMembersCount() {
        return membersCount;
    }

    /**
     * Takes the count as text, e.g. "1500", not 1500. Formatting for display is left to the
     * caller.
     */
    public void setMembersCount(String membersCount) {
        this.membersCount = membersCount;
    }

    public String getTypeGroup() {
        return typeGroup;
    }

    public void setTypeGroup(String typeGroup) {
        this.typeGroup = typeGroup;
    }

    public String getIsClosedGroup() {
        return isClosedGroup;
    }

    public void setIsClosedGroup(String isClosedGroup) {
        this.isClosedGroup = isClosedGroup;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public String getCityGroup() {
        return cityGroup;
    }

    public void setCityGroup(String cityGroup) {
        this.cityGroup = cityGroup;
    }

    public long getStartDate() {
        return startDate;
    }

    public void setStartDate(long startDate) {
        this.startDate = startDate;
    }

    public String getInvitedBy() {
        return invitedBy;
    }

    public void setInvitedBy(String invitedBy) {
        this.invitedBy = invitedBy;
    }

    public String getInvitedById() {
        return invitedById;
    }

    public void setInvitedById(String invitedById) {
        this.invitedById = invitedById;
    }

    /**
     * Returns null on a User that was never given a FragmentManager or was rebuilt from JSON.
     */
    public FragmentManager getFragmentManager() {
        return fragmentManager;
    }

    /**
     * Keeps only a reference to the caller's FragmentManager.
     */
    public void setFragmentManager(FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
    }

    public int getCurrentItemViewPager() {
        return currentItemViewPager;
    }

    /**
     * Accepts any int, so a value outside the pager's tab range is not caught here.
     */
    public void setCurrentItemViewPager(int currentItemViewPager) {
        this.currentItemViewPager = currentItemViewPager;
    }
}
