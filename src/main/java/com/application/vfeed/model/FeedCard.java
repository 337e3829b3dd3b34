/*
 * Holds the data for one feed card as a serializable bean. Single values such as text, dates, ids,
 * counters, and link, market and geo details sit in String or int fields. Photos, gifs, videos,
 * docs, audio, notes, pages, albums, polls and like lists sit in growable lists. Scalar setters
 * overwrite their field, but every setter or add method for a list field appends one element, so a
 * card is built by calling it once per item. Each list is created with the object, is never
 * reassigned, and is returned by its getter as the same live instance.
 */
package com.application.vfeed.model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Every field is a String, an int, or an ArrayList of String or Integer, so standard Java
 * serialization can write a whole card, lists included, without extra handling here.
 */
public class FeedCard implements Serializable {
    /**
     * Scalar String fields start as null and stay null until their setter runs, so readers must
     * allow for null on any field the builder skipped.
     */
    private String sourceId;
    private String fromId;
    private String date;
    private String text;
    /**
     * Each list is created here at construction and no method assigns a new list to it, so its
     * getter never returns null. An untouched list is simply empty.
     */
    private ArrayList<String> photo604 = new ArrayList<>();
    private ArrayList<String> photoText = new ArrayList<>();
    private ArrayList<String> photoId = new ArrayList<>();
    private ArrayList<String> photoOwnerId = new ArrayList<>();
    private ArrayList<String> photoAlbumId = new ArrayList<>();
    private ArrayList<String> photoAccessKey = new ArrayList<>();
    /**
     * The only list whose mutators are named add rather than set. It still behaves the same way:
     * one call appends one element.
     */
    private ArrayList<String> videoID = new ArrayList<>();

    /**
     * The gif lists are filled by separate setter calls. The class does not check that they grow
     * together, so a given position refers to the same gif only if the caller appends to each list
     * in the same order.
     */
    private ArrayList<String> gifUrl = new ArrayList<>();
    private ArrayList<String> gifMp4 = new ArrayList<>();
    private ArrayList<String> gifImage = new ArrayList<>();
    private ArrayList<String> gifType = new ArrayList<>();
    private ArrayList<String> gifId = new ArrayList<>();
    private ArrayList<String> gifOwnerId = new ArrayList<>();

    /**
     * Nothing here derives videoArraySize from these lists. That int is stored on its own and can
     * disagree with their sizes.
     */
    private ArrayList<String> videoDuration = new ArrayList<>();
    private ArrayList<String> videoDescription = new ArrayList<>();
    private ArrayList<String> videoContentRestricted = new ArrayList<>();
    private ArrayList<String> videoViews = new ArrayList<>();
    private ArrayList<String> videoOwnerId = new ArrayList<>();

    /**
     * Two parallel lists, one title and one size per entry. Sizes are kept as text, so any
     * arithmetic needs parsing by the reader.
     */
    private ArrayList<String> docNoPreviewTitle= new ArrayList<>();
    private ArrayList<String> docNoPreviewSize= new ArrayList<>();

    private ArrayList<String> audioDuration= new ArrayList<>();
    private ArrayList<String> audioArtist= new ArrayList<>();
    private ArrayList<String> audioTitle= new ArrayList<>();

    private ArrayList<String> noteTitle= new ArrayList<>();

    private ArrayList<String> pageTitle= new ArrayList<>();
    private ArrayList<String> pageUrl= new ArrayList<>();

    private ArrayList<String> albumPhoto= new ArrayList<>();
    private ArrayList<String> albumSize= new ArrayList<>();
    private ArrayList<String> albumID= new ArrayList<>();

    /**
     * pollAnswerId and pollAnswersIds are two distinct lists with separate setters, despite the
     * near-identical names. Appending to one leaves the other unchanged.
     */
    private ArrayList<String> pollQuestion = new ArrayList<>();
    private ArrayList<String> pollVotes = new ArrayList<>();
    private ArrayList<String> pollAnswersText = new ArrayList<>();
    private ArrayList<String> pollAnswersVotes = new ArrayList<>();
    private ArrayList<String> pollAnswersRate = new ArrayList<>();
    private ArrayList<String> pollAnonymous = new ArrayList<>();
    private ArrayList<String> pollAnswerId = new ArrayList<>();
    private ArrayList<String> pollOwnerId = new ArrayList<>();
    private ArrayList<String> pollId = new ArrayList<>();
    private ArrayList<String> pollAnswersIds = new ArrayList<>();

    /**
     * These four lists line up by position only when the caller appends one id, photo, first name
     * and last name per entry in the same order. likesListCount is a separate int and is not
     * updated by these appends.
     */
    private ArrayList<String> likesListIds = new ArrayList<>();
    private ArrayList<String> likesListPhotos = new ArrayList<>();
    private ArrayList<String> likesListFirstNames = new ArrayList<>();
    private ArrayList<String> likesListLastNames = new ArrayList<>();

    private String name;
    private String photo50;
    private String url;
    private String linkUrl;
    private String linkTitle;
    private String linkCaption;
    private String linkPhoto;
    private String linkBigImage;
    /**
     * Dimension lists hold Integer, not int, because ArrayList cannot hold primitives. setWidth
     * and setHeight take Integer and so can add null, while the album, gif and video variants take
     * int and cannot.
     */
    private ArrayList<Integer> width= new ArrayList<>();
    private ArrayList<Integer> height= new ArrayList<>();
    private ArrayList<Integer> albumWidth= new ArrayList<>();
    private ArrayList<Integer> albumHeight= new ArrayList<>();
    private ArrayList<Integer> gifWidth= new ArrayList<>();
    private ArrayList<Integer> gifHeight= new ArrayList<>();
    private ArrayList<Integer> videoWidth= new ArrayList<>();
    private ArrayList<Integer> videoHeight= new ArrayList<>();
    private String videoImage320;
    private String typeRe;
    private String postIdRe;
    private String ownerIdRe;
    private String userReposted;
    private String fromIdRePost;
    private String canPin;
    private String canDelete;

    private String signerName;
    private String marketPhoto;
    private String marketTitle;
    private String marketDescription;
    private String marketPrice;

    /**
     * An int that defaults to 0 when never set, unlike the String geo fields, which default to
     * null.
     */
    private int geoShowmap;
    private String geoTitle;
    private String geoCity;
    private String geoLon;
    private String geoLat;

    /**
     * Counters such as reposts, likes and comments are held as Strings, not numbers. A caller that
     * needs to compare or sum them must parse them and handle null.
     */
    private String reposts;
    private String userLikes;
    private String canLike;
    private String likes;
    private String comments;
    private String userIdRe;
    private String nameRe;
    private String photo50Re;
    private String dateRe;
    /**
     * Set only through setVideoArraySize and defaults to 0. It is not computed from videoID or any
     * other list.
     */
    private int videoArraySize;
    private String signerId;
    private String signerIdRe;
    private String textShort;
    private String textRe;
    private String textReShort;
    private String postId;
    private String ownerId;
    private String uri;
    private String isPinned;
    /**
     * A plain int flag holder that defaults to 0. This class gives no meaning to its values beyond
     * storing them.
     */
    private int isOneRow;

    private String singlePhotoUrl;
    private String type;
    private String singleDescription;

    /**
     * Stored independently of the likes lists. It can differ from their sizes, and it reads 0
     * until set.
     */
    private int likesListCount;

    private String views;
    private String placeId;
    private String canEdit;
    private String canComment;
    private int suggestsCount;

    public int getSuggestsCount() {
        return suggestsCount;
    }

    /**
     * Scalar setters like this one replace the previous value outright. Calling one twice keeps
     * only the second value.
     */
    public void setSuggestsCount(int suggestsCount) {
        this.suggestsCount = suggestsCount;
    }

    public String getCanComment() {
        return canComment;
    }

    public void setCanComment(String canComment) {
        this.canComment = canComment;
    }

    public String getPlaceId() {
        return placeId;
    }

    public void setPlaceId(String placeId) {
        this.placeId = placeId;
    }

    public String getCanEdit() {
        return canEdit;
    }

    public void setCanEdit(String canEdit) {
        this.canEdit = canEdit;
    }

    public String getTypeRe() {
        return typeRe;
    }

    public void setTypeRe(String typeRe) {
        this.typeRe = typeRe;
    }

    public String getPostIdRe() {
        return postIdRe;
    }

    public void setPostIdRe(String postIdRe) {
        this.postIdRe = postIdRe;
    }

    public String getOwnerIdRe() {
        return ownerIdRe;
    }

    public void setOwnerIdRe(String ownerIdRe) {
        this.ownerIdRe = ownerIdRe;
    }

    public String getSinglePhotoUrl() {
        return singlePhotoUrl;
    }

    public void setSinglePhotoUrl(String singlePhotoUrl) {
        this.singlePhotoUrl = singlePhotoUrl;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getSingleDescription() {
        return singleDescription;
    }

    public void setSingleDescription(String singleDescription) {
        this.singleDescription = singleDescription;
    }

    /**
     * Returns the live backing list, not a copy. Adding to or clearing the result changes this
     * card directly, including what later serialization writes.
     */
    public ArrayList<String> getLikesListIds() {
        return likesListIds;
    }

    /**
     * Despite the set prefix, this appends rather than replaces. For example, setLikesListIds("1")
     * then setLikesListIds("1") leaves the list as ["1", "1"], because duplicates are kept and
     * nothing here removes entries.
     */
    public void setLikesListIds(String likesListIds) {
        this.likesListIds.add(likesListIds);
    }

    public ArrayList<String> getLikesListPhotos() {
        return likesListPhotos;
    }

    /**
     * Appends one photo entry to the likes list. The result stays aligned with the ids list only
     * if it is called once per id, in the same order.
     */
    public void setLikesListPhotos(String likesListPhotos) {
        this.likesListPhotos.add(likesListPhotos);
    }

    public ArrayList<String> getLikesListFirstNames() {
        return likesListFirstNames;
    }

    public void setLikesListFirstNames(String likesListFirstNames) {
        this.likesListFirstNames.add(likesListFirstNames);
    }

    public ArrayList<String> getLikesListLastNames() {
        return likesListLastNames;
    }

    /**
     * Appends, and a null argument is stored as a null element, since ArrayList accepts null.
     */
    public void setLikesListLastNames(String likesListLastNames) {
        this.likesListLastNames.add(likesListLastNames);
    }

    public int getLikesListCount() {
        return likesListCount;
    }

    public void setLikesListCount(int likesListCount) {
        this.likesListCount = likesListCount;
    }

    public String getViews() {
        return views;
    }

    public void setViews(String views) {
        this.views = views;
    }

    public ArrayList<String> getGifId() {
        return gifId;
    }

    /**
     * Appends one gif id. The matching gifOwnerId entry must be appended in the same order to keep
     * the two lists paired by position.
     */
    public void setGifId(String gifId) {
        this.gifId.add(gifId);
    }

    public ArrayList<String> getGifOwnerId() {
        return gifOwnerId;
    }

    public void setGifOwnerId(String gifOwnerId) {
        this.gifOwnerId.add(gifOwnerId);
    }

    public ArrayList<String> getVideoOwnerId() {
        return videoOwnerId;
    }

    public void setVideoOwnerId(String videoOwnerId) {
        this.videoOwnerId.add(videoOwnerId);
    }

    public ArrayList<String> getVideoViews() {
        return videoViews;
    }

    /**
     * Views are stored as text, one per appended video. Like every list mutator here, it never
     * overwrites an earlier entry.
     */
    public void setVideoViews(String videoViews) {
        this.videoViews.add(videoViews);
    }

    public ArrayList<String> getPhotoAlbumId() {
        return photoAlbumId;
    }

    public void setPhotoAlbumId(String photoAlbumId) {
        this.photoAlbumId.add(photoAlbumId);
    }

    public ArrayList<String> getPhotoAccessKey() {
        return photoAccessKey;
    }

    public void setPhotoAccessKey(String photoAccessKey) {
        this.photoAccessKey.add(photoAccessKey);
    }

    public ArrayList<String> getPhotoId() {
        return photoId;
    }

    /**
     * Appends. The photo id, owner id, album id and access key lists are four separate lists that
     * stay paired only through matching call order.
     */
    public void setPhotoId(String photoId) {
        this.photoId.add(photoId);
    }

    public ArrayList<String> getPhotoOwnerId() {
        return photoOwnerId;
    }

    public void setPhotoOwnerId(String photoOwnerId) {
        this.photoOwnerId.add(photoOwnerId);
    }

    public ArrayList<String> getVideoDescription() {
        return videoDescription;
    }

    public void setVideoDescription(String videoDescription) {
        this.videoDescription.add(videoDescription);
    }

    public ArrayList<String> getVideoContentRestricted() {
        return videoContentRestricted;
    }

    public void setVideoContentRestricted(String videoContentRestricted) {
        // Appends one flag per video. The value is kept exactly as given, with no conversion or
        // validation.
        this.videoContentRestricted.add(videoContentRestricted) ;
    }

    public ArrayList<String> getPhotoText() {
        return photoText;
    }

    public void setPhotoText(String photoText) {
        this.photoText.add(photoText);
    }

    public String getDateRe() {
        return dateRe;
    }

    public void setDateRe(String dateRe) {
        this.dateRe = dateRe;
    }

    public String getIsPinned() {
        return isPinned;
    }

    public void setIsPinned(String isPinned) {
        this.isPinned = isPinned;
    }

    public String getCanPin() {
        return canPin;
    }

    public void setCanPin(String canPin) {
        this.canPin = canPin;
    }

    public String getCanDelete() {
        return canDelete;
    }

    public void setCanDelete(String canDelete) {
        this.canDelete = canDelete;
    }

    public String getSignerName() {
        return signerName;
    }

    public void setSignerName(String signerName) {
        this.signerName = signerName;
    }

    public String getSignerIdRe() {
        return signerIdRe;
    }

    public void setSignerIdRe(String signerIdRe) {
        this.signerIdRe = signerIdRe;
    }

    public String getSignerId() {
        return signerId;
    }

    public void setSignerId(String signerId) {
        this.signerId = signerId;
    }

    public String getMarketPhoto() {
        return marketPhoto;
    }

    public void setMarketPhoto(String marketPhoto) {
        this.marketPhoto = marketPhoto;
    }

    public String getMarketTitle() {
        return marketTitle;
    }

    public void setMarketTitle(String marketTitle) {
        this.marketTitle = marketTitle;
    }

    public String getMarketDescription() {
        return marketDescription;
    }

    public void setMarketDescription(String marketDescription) {
        this.marketDescription = marketDescription;
    }

    public String getMarketPrice() {
        return marketPrice;
    }

    public void setMarketPrice(String marketPrice) {
        this.marketPrice = marketPrice;
    }

    public int getGeoShowmap() {
        return geoShowmap;
    }

    public void setGeoShowmap(int geoShowmap) {
        this.geoShowmap = geoShowmap;
    }

    public String getGeoTitle() {
        return geoTitle;
    }

    public void setGeoTitle(String geoTitle) {
        this.geoTitle = geoTitle;
    }

    public String getGeoCity() {
        return geoCity;
    }

    public void setGeoCity(String geoCity) {
        this.geoCity = geoCity;
    }

    public String getGeoLat() {
        return geoLat;
    }

    public void setGeoLat(String geoLat) {
        this.geoLat = geoLat;
    }

    public String getGeoLon() {
        return geoLon;
    }

    public void setGeoLon(String geoLon) {
        this.geoLon = geoLon;
    }

    public ArrayList<String> getPollOwnerId() {
        return pollOwnerId;
    }

    public void setPollOwnerId(String pollOwnerId) {
        this.pollOwnerId.add(pollOwnerId);
    }

    public ArrayList<String> getPollId() {
        return pollId;
    }

    public void setPollId(String pollId) {
        this.pollId.add(pollId);
    }

    public ArrayList<String> getPollAnswersIds() {
        return pollAnswersIds;
    }

    /**
     * The parameter is named pollAnswerId, but the value goes into pollAnswersIds, not the
     * pollAnswerId list.
     */
    public void setPollAnswersIds(String pollAnswerId) {
        this.pollAnswersIds.add(pollAnswerId);
    }

    public ArrayList<String> getPollAnswerId() {
        return pollAnswerId;
    }

    /**
     * Appends to the pollAnswerId list, which is separate from pollAnswersIds above.
     */
    public void setPollAnswerId(String pollAnswerId) {
        this.pollAnswerId.add(pollAnswerId);
    }

    public ArrayList<String> getPollAnonymous() {
        return pollAnonymous;
    }

    public void setPollAnonymous(String pollAnonymous) {
        this.pollAnonymous.add(pollAnonymous);
    }

    public ArrayList<String> getPollQuestion() {
        return pollQuestion;
    }

    /**
     * Each call appends another question. A card that receives several polls therefore carries
     * them all, in call order.
     */
    public void setPollQuestion(String pollQuestion) {
        this.pollQuestion.add(pollQuestion);
    }

    public ArrayList<String> getPollVotes() {
        return pollVotes;
    }

    public void setPollVotes(String pollVotes) {
        this.pollVotes.add(pollVotes);
    }

    public ArrayList<String> getPollAnswersText() {
        return pollAnswersText;
    }

    public void setPollAnswersText(String pollAnswersText) {
        this.pollAnswersText.add(pollAnswersText);
    }

    public ArrayList<String> getPollAnswersVotes() {
        return pollAnswersVotes;
    }

    public void setPollAnswersVotes(String pollAnswersVotes) {
        this.pollAnswersVotes.add(pollAnswersVotes);
    }

    public ArrayList<String> getPollAnswersRate() {
        return pollAnswersRate;
    }

    public void setPollAnswersRate(String pollAnswersRate) {
        this.pollAnswersRate.add(pollAnswersRate);
    }

    public ArrayList<String> getPageTitle() {
        return pageTitle;
    }

    /**
     * Appends, and pageUrl has its own setter. Title and URL for the same page share a position
     * only if both are appended in step.
     */
    public void setPageTitle(String pageTitle) {
        this.pageTitle.add(pageTitle);
    }

    public ArrayList<String> getPageUrl() {
        return pageUrl;
    }

    public void setPageUrl(String pageUrl) {
        this.pageUrl.add(pageUrl);
    }

    public ArrayList<String> getNoteTitle() {
        return noteTitle;
    }

    public void setNoteTitle(String noteTitle) {
        this.noteTitle.add(noteTitle);
    }

    public ArrayList<String> getAudioArtist() {
        return audioArtist;
    }

    public void setAudioArtist(String audioArtist) {
        this.audioArtist.add(audioArtist);
    }

    public ArrayList<String> getAudioDuration() {
        return audioDuration;
    }

    /**
     * Durations are stored as text as received. Formatting or numeric use is up to the reader.
     */
    public void setAudioDuration(String audioDuration) {
        this.audioDuration.add(audioDuration);
    }

    public ArrayList<String> getAudioTitle() {
        return audioTitle;
    }

    public void setAudioTitle(String audioTitle) {
        this.audioTitle.add(audioTitle);
    }

    public ArrayList<String> getDocNoPreviewSize() {
        return docNoPreviewSize;
    }

    public void setDocNoPreviewSize(String docNoPreviewSize) {
        this.docNoPreviewSize.add(docNoPreviewSize);
    }

    public ArrayList<String> getDocNoPreviewTitle() {
        return docNoPreviewTitle;
    }

    public void setDocNoPreviewTitle(String docNoPreviewTitle) {
        this.docNoPreviewTitle.add(docNoPreviewTitle);
    }

    public ArrayList<Integer> getVideoWidth() {
        return videoWidth;
    }

    /**
     * The int argument is autoboxed on add, so a null can never enter this list. Its size grows by
     * exactly one per call.
     */
    public void setVideoWidth(int videoWidth) {
        this.videoWidth.add(videoWidth);
    }

    public ArrayList<Integer> getVideoHeight() {
        return videoHeight;
    }

    public void setVideoHeight(int videoHeight) {
        this.videoHeight.add(videoHeight);
    }

    public int getIsOneRow() {
        return isOneRow;
    }

    public void setIsOneRow(int isOneRow) {
        this.isOneRow = isOneRow;
    }

    public ArrayList<String> getGifType() {
        return gifType;
    }

    public void setGifType(String gifType) {
        this.gifType.add(gifType);
    }

    public ArrayList<String> getGifImage() {
        return gifImage;
    }

    public void setGifImage(String gifImage) {
        this.gifImage.add(gifImage);
    }

    public ArrayList<Integer> getGifHeight() {
        return gifHeight;
    }

    /**
     * Appends one height. The gif lists have no shared size check, so a missing call leaves later
     * gifs shifted by one position.
     */
    public void setGifHeight(int gifHeight) {
        this.gifHeight.add(gifHeight);
    }

    public ArrayList<Integer> getGifWidth() {
        return gifWidth;
    }

    public void setGifWidth(int gifWidth) {
        this.gifWidth.add(gifWidth);
    }

    public ArrayList<String> getGifUrl() {
        return gifUrl;
    }

    public void setGifUrl(String gifUrl) {
        this.gifUrl.add(gifUrl);
    }

    public ArrayList<String> getGifMp4() {
        return gifMp4;
    }

    public void setGifMp4(String gifMp4) {
        this.gifMp4.add(gifMp4);
    }

    public ArrayList<String> getAlbumID() {
        return albumID;
    }

    /**
     * Appends one album id. albumPhoto, albumSize, albumWidth and albumHeight must receive values
     * in the same order to stay paired.
     */
    public void setAlbumID(String albumID) {
        this.albumID.add(albumID);
    }

    public ArrayList<String> getAlbumPhoto() {
        return albumPhoto;
    }

    public void setAlbumPhoto(String albumPhoto) {
        this.albumPhoto.add(albumPhoto);
    }

    public ArrayList<Integer> getAlbumWidth() {
        return albumWidth;
    }

    public void setAlbumWidth(int albumWidth) {
        this.albumWidth.add(albumWidth);
    }

    public ArrayList<Integer> getAlbumHeight() {
        return albumHeight;
    }

    public void setAlbumHeight(int albumHeight) {
        this.albumHeight.add(albumHeight);
    }

    public ArrayList<String> getAlbumSize() {
        return albumSize;
    }

    public void setAlbumSize(String albumSize) {
        this.albumSize.add(albumSize);
    }

    public ArrayList<String> getVideoID() {
        return videoID;
    }

    /**
     * Named add, unlike the other list mutators, but with the same effect: one append per call and
     * no duplicate check.
     */
    public void addVideoID(String videoID) {
        this.videoID.add(videoID);
    }

    public ArrayList<String> getVideoDuration() {
        return videoDuration;
    }

    /**
     * Appends one duration. A video with no duration appended leaves every later duration at a
     * lower index than its videoID.
     */
    public void addVideoDuration(String videoDuration) {
        this.videoDuration.add(videoDuration);
    }

    public int getVideoArraySize() {
        return videoArraySize;
    }

    /**
     * Overwrites the stored count. Appending to videoID or videoDuration afterwards does not
     * change it.
     */
    public void setVideoArraySize(int videoArraySize) {
        this.videoArraySize = videoArraySize;
    }

    public String getTextShort() {
        return textShort;
    }

    /**
     * textShort and text are stored separately. Setting one never updates the other.
     */
    public void setTextShort(String textShort) {
        this.textShort = textShort;
    }

    public String getTextReShort() {
        return textReShort;
    }

    public void setTextReShort(String textReShort) {
        this.textReShort = textReShort;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }

    public String getLinkTitle() {
        return linkTitle;
    }

    public void setLinkTitle(String linkTitle) {
        this.linkTitle = linkTitle;
    }

    public String getLinkCaption() {
        return linkCaption;
    }

    public void setLinkCaption(String linkCaption) {
        this.linkCaption = linkCaption;
    }

    public String getLinkPhoto() {
        return linkPhoto;
    }

    public void setLinkPhoto(String linkPhoto) {
        this.linkPhoto = linkPhoto;
    }

    public ArrayList<Integer> getWidth() {
        return width;
    }

    /**
     * Accepts Integer, so setWidth(null) appends a null element. A reader that unboxes the list
     * entries will throw NullPointerException on it.
     */
    public void setWidth(Integer width) {
        this.width.add(width);
    }

    public ArrayList<Integer> getHeight() {
        return height;
    }

    /**
     * Same behaviour as setWidth: one append per call, and null is accepted.
     */
    public void setHeight(Integer height) {
        this.height.add(height);
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getVideoImage320() {
        return videoImage320;
    }

    /**
     * Holds a single value, unlike the video lists, so a later call replaces the earlier one.
     */
    public void setVideoImage320(String videoImage320) {
        this.videoImage320 = videoImage320;
    }

    public String getUserIdRe() {
        return userIdRe;
    }

    public void setUserIdRe(String userIdRe) {
        this.userIdRe = userIdRe;
    }

    public String getUserReposted() {
        return userReposted;
    }

    public void setUserReposted(String userReposted) {
        this.userReposted = userReposted;
    }

    public String getFromIdRePost() {
        return fromIdRePost;
    }

    public void setFromIdRePost(String fromIdRePost) {
        this.fromIdRePost = fromIdRePost;
    }

    public String getOwnerId() {
        return ownerId;
    }

    public void setOwnerId(String ownerId) {
        this.ownerId = ownerId;
    }

    public String getCanLike() {
        return canLike;
    }

    public void setCanLike(String canLike) {
        this.canLike = canLike;
    }

    public String getUserLikes() {
        return userLikes;
    }

    public void setUserLikes(String userLikes) {
        this.userLikes = userLikes;
    }

    public String getPostId() {
        return postId;
    }

    public void setPostId(String postId) {
        this.postId = postId;
    }

    public String getUri() {
        return uri;
    }

    /**
     * A plain String holder. No parsing or validation of the value is done here.
     */
    public void setUri(String uri) {
        this.uri = uri;
    }

    public String getTextRe() {
        return textRe;
    }

    public void setTextRe(String textRe) {
        this.textRe = textRe;
    }

    public String getReposts() {
        return reposts;
    }

    public void setReposts(String reposts) {
        this.reposts = reposts;
    }

    public String getLikes() {
        return likes;
    }

    public void setLikes(String likes) {
        this.likes = likes;
    }

    public String getComments() {
        return comments;
    }

    public void setComments(String comments) {
        this.comments = comments;
    }

    public String getNameRe() {
        return nameRe;
    }

    public void setNameRe(String nameRe) {
        this.nameRe = nameRe;
    }

    public String getPhoto50Re() {
        return photo50Re;
    }

    public void setPhoto50Re(String photo50Re) {
        this.photo50Re = photo50Re;
    }

    public ArrayList<String> getPhoto604() {
        return photo604;
    }

    /**
     * Appends despite the set prefix. For example, setPhoto604("a") then setPhoto604("b") gives
     * ["a", "b"] and getPhoto604().size() == 2, and no method here removes entries.
     */
    public void setPhoto604(String photo604) {
        this.photo604.add(photo604);
    }

    public String getFromId() {
        return fromId;
    }

    public void setFromId(String fromId) {
        this.fromId = fromId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhoto50() {
        return photo50;
    }

    public void setPhoto50(String photo50) {
        this.photo50 = photo50;
    }

    public String getLinkBigImage() {
        return linkBigImage;
    }

    public void setLinkBigImage(String linkBigImage) {
        this.linkBigImage = linkBigImage;
    }

    /**
     * Returns the stored text unchanged, or null if setText was never called.
     */
    public String getText() {
        return text;
    }

    public String getSourceId() {
        return sourceId;
    }

    public void setSourceId(String sourceId) {
        this.sourceId = sourceId;
    }

    /**
     * Overwrites any earlier text. textRe, textShort and textReShort are separate fields and are
     * left as they were.
     */
    public void setText(String text) {
        this.text = text;
    }
}
