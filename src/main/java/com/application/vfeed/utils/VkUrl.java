/*
 * Routes a tapped link either to an in-app screen or back to the caller. Chat invite links are
 * resolved through an API request and open the messenger. Other links on the site domain are
 * matched by substring against a fixed sequence of checks, and the first match wins. Anything
 * unmatched is resolved as a screen name through the API, falling back to prefix parsing in
 * checkGroupOrUser. The caller learns through Result whether the link was taken over, and in the
 * screen-name branch that answer arrives asynchronously.
 */
package com.application.vfeed.utils;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.AndroidRuntimeException;
import android.widget.Toast;

import com.application.vfeed.activity.MainActivity;
import com.application.vfeed.section.communities.GroupsActivity;
import com.application.vfeed.section.docs.DocsActivity;
import com.application.vfeed.section.messenger.messenger.MessengerActivity;
import com.application.vfeed.section.photo.PhotosActivity;
import com.application.vfeed.section.video.VideoActivity;
import com.vk.sdk.api.VKError;
import com.vk.sdk.api.VKParameters;
import com.vk.sdk.api.VKRequest;
import com.vk.sdk.api.VKResponse;

import org.json.JSONException;
import org.json.JSONObject;

import timber.log.Timber;

public class VkUrl {
	private static final String VK_COM = "vk.com";
	private static final String JOIN_CHAT = "vk.me/join/";
	private static final String WALL = "wall";
	private static final String FAVE = "fave";
	private static final String ALBUMS = "albums";
	private static final String PHOTOS = "photos";
	private static final String FEED = "feed";
	private static final String VIDEOS = "videos";
	private static final String DOCS = "docs";
	private static final String FRIENDS = "friends";
	private static final String GROUPS = "groups";
	private static final String ID = "id";
	private static final String CLUB = "club";
	private static final String EVENT = "event";
	private static final String PHOTO = "photo";
	private static final String VIDEO = "video";
	private static final String EQUALLY = "=";
	private static final String POST = "post";
	private static final String PERCENT = "%";

	/**
	 * Reports true when the link is handled here and false when the caller should treat it as an
	 * ordinary link. The url must be non-null.
	 */
	public static void isContains(String url, Result result) {
		if (url.contains(JOIN_CHAT)) {
			// The chat join is asynchronous, so the activity or the toast appears only after the
			// request callback runs.
			getChatIntent(url, intent -> {
				if(intent != null)  {
					try {
						DisplayMetrics.getContext().startActivity(intent);
					} catch (AndroidRuntimeException e) {
						intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						DisplayMetrics.getContext().startActivity(intent);
					}
				} else {
					// A null intent covers every failure from getChatIntent, and each one shows
					// the same short toast.
					Toast.makeText(DisplayMetrics.getContext(), "Нет доступа", Toast.LENGTH_SHORT).show();
				}
			});
			// True is reported at once, before the join request finishes, so the caller stops
			// handling the link regardless of the outcome.
			result.onResult(true);
		} else if (url.contains(VK_COM)) {
			if(url.contains("page")) {
				result.onResult(false);
				return;
			}

			String afterVkCom = url.substring(url.indexOf(VK_COM) + 6);
			String clearVkCom = afterVkCom.length() > 0 && afterVkCom.substring(0, 1).equals("/")
					? afterVkCom.substring(1)
					: afterVkCom;

			String rawType = null;
			// Query-style links, such as "feed?w=wall-1_2", carry their target after the last '='.
			if(clearVkCom.contains(EQUALLY)) {
				String baseUrl = clearVkCom.substring(clearVkCom.lastIndexOf(EQUALLY) + 1);
				// "photo" is tested first, so a value such as "photos5" also counts as PHOTO.
				if(baseUrl.contains(PHOTO)) {
					rawType = PHOTO;
				} else if(baseUrl.contains(VIDEO)) {
					rawType = VIDEO;
				} else if(baseUrl.contains(WALL)) {
					rawType = WALL;
				} else if(baseUrl.contains(ALBUMS)) {
					rawType = ALBUMS;
				}

				if(rawType != null && !rawType.equals(ALBUMS)) {
					// punctuation is marked with '%' so the id ends at the first such mark
					String clearUrl = (baseUrl.replaceAll("[./?,!@#$^&*()]", PERCENT));
					int offset = (clearUrl.substring(clearUrl.indexOf(rawType) + rawType.length())).indexOf(PERCENT);
					// replaceAll swaps single characters for a single '%', so clearUrl and baseUrl
					// have the same length and indices from either string are valid in the other.
					// For example, "wall-1_2" has no '%' after "wall", so the offset is -1 and the
					// whole tail "-1_2" is kept.
					baseUrl = offset > 0
							? clearUrl.substring(baseUrl.indexOf(rawType) + rawType.length(), baseUrl.indexOf(rawType) + rawType.length() + offset)
							: clearUrl.substring(baseUrl.indexOf(rawType) + rawType.length());
					// "-1_2" splits into owner "-1" and item "2". Without an '_' in this branch,
					// the checks below are tried instead.
					if(baseUrl.indexOf("_") > 0) {
						String ownerId = baseUrl.substring(0, baseUrl.indexOf("_"));
						String postId = baseUrl.substring(baseUrl.indexOf("_") + 1);
						// Wall items are passed on with the type "post", while photos and videos
						// keep their own type.
						String type = rawType.equals(WALL) ? POST : rawType;
						ClickPost clickPost = new ClickPost(null, DisplayMetrics.getContext(), ownerId, postId, type);
						result.onResult(true);
						return;
					}
				} else if (rawType != null && rawType.equals(ALBUMS)) {
					String clearUrl = (baseUrl.replaceAll("[./?,!@#$^&*()]", PERCENT));
					int offset = (clearUrl.substring(clearUrl.indexOf(rawType) + rawType.length())).indexOf(PERCENT);
					// For albums, the text after "albums" up to the first punctuation mark is
					// taken as the owner id, with no '_' split.
					String ownerId = offset > 0
							? clearUrl.substring(baseUrl.indexOf(rawType) + rawType.length(), baseUrl.indexOf(rawType) + rawType.length() + offset)
							: clearUrl.substring(baseUrl.indexOf(rawType) + rawType.length());
					Intent photos = new Intent(DisplayMetrics.getContext(), PhotosActivity.class);
					photos.putExtra("ownerId", ownerId);
					photos.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					DisplayMetrics.getContext().startActivity(photos);
					result.onResult(true);
					return;
				}
			}

			// Matches only when the path ends in "fave", so "fave?section=x" falls through to the
			// later checks.
			if (clearVkCom.contains(FAVE) && clearVkCom.substring(clearVkCom.indexOf(FAVE) + 4).length() == 0) {
				Intent fave = new Intent(DisplayMetrics.getContext(), MainActivity.class);
				fave.putExtra("fragment", "fragment_favorites");
				fave.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				DisplayMetrics.getContext().startActivity(fave);
				result.onResult(true);
				return;
			}
			// For example, "wall-5_10" gives owner "-5" and post "10". Any exception here,
			// including a substring failure when '_' comes before "wall", is logged and parsing
			// continues.
			if (clearVkCom.contains(WALL) && clearVkCom.substring(clearVkCom.indexOf(WALL)).length() > 0 && clearVkCom.indexOf("_") > 0) {
				try {
					String ownerId = clearVkCom.substring(clearVkCom.indexOf(WALL) + 4, clearVkCom.indexOf("_"));
					String postIdStr = clearVkCom.substring(clearVkCom.indexOf("_") + 1);
					// both ids must be numeric, otherwise the remaining checks are tried
					Integer.valueOf(ownerId);
					Integer.valueOf(postIdStr);
					ClickPost clickPost = new ClickPost(null, DisplayMetrics.getContext(), ownerId, postIdStr, "post");
					result.onResult(true);
					return;
				} catch (Exception e) {
					Timber.e(e);
				}
			}
			// The order of these branches decides ties: "feed" must end the path, and "albums" is
			// tested before "photos".
			if (clearVkCom.contains(FEED) && clearVkCom.substring(clearVkCom.indexOf(FEED) + 4).length() == 0) {
				Intent main = new Intent(DisplayMetrics.getContext(), MainActivity.class);
				main.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				DisplayMetrics.getContext().startActivity(main);
				result.onResult(true);
			} else if (clearVkCom.contains(VIDEOS)) {
				// The text after the last "videos" is kept up to the last '?'. For example,
				// "videos-5?section=all" gives "-5". A '?' at index 0, or no '?' at all, leaves
				// the string whole.
				String ownerId = clearVkCom.substring(clearVkCom.lastIndexOf(VIDEOS) + 6);
				int chatSymIndex = ownerId.lastIndexOf("?");
				ownerId = ownerId.substring(0, chatSymIndex < 1 ? ownerId.length() : chatSymIndex);
				Intent video = new Intent(DisplayMetrics.getContext(), VideoActivity.class);
				video.putExtra("ownerId", ownerId);
				video.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				DisplayMetrics.getContext().startActivity(video);
				result.onResult(true);
			} else if (clearVkCom.contains(ALBUMS)) {
				String ownerId = clearVkCom.substring(clearVkCom.lastIndexOf(ALBUMS) + 6);
				int chatSymIndex = ownerId.lastIndexOf("?");
				ownerId = ownerId.substring(0, chatSymIndex < 1 ? ownerId.length() : chatSymIndex);
				Intent video = new Intent(DisplayMetrics.getContext(), PhotosActivity.class);
				video.putExtra("ownerId", ownerId);
				video.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				DisplayMetrics.getContext().startActivity(video);
				result.onResult(true);
			} else if (clearVkCom.contains(DOCS)) {
				String ownerId = clearVkCom.substring(clearVkCom.lastIndexOf(DOCS) + 4);
				int chatSymIndex = ownerId.lastIndexOf("?");
				ownerId = ownerId.substring(0, chatSymIndex < 1 ? ownerId.length() : chatSymIndex);
				Intent doc = new Intent(DisplayMetrics.getContext(), DocsActivity.class);
				doc.putExtra("ownerId", ownerId);
				doc.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				DisplayMetrics.getContext().startActivity(doc);
				result.onResult(true);
			} else if (clearVkCom.contains(FRIENDS)) {
				String ownerId = clearVkCom.substring(clearVkCom.lastIndexOf(FRIENDS) + 7);
				// When "id=" is absent the index is -1, and the stored "ownerId" is used below.
				int chatSymIndex = ownerId.contains("id=") ? ownerId.indexOf("id=") + 3 : -1;
				// For example, "friends?id=7&section=all" gives "7", cut at the last '&'.
				if (chatSymIndex > 0 && ownerId.length() > chatSymIndex) {
					ownerId = ownerId.substring(chatSymIndex);
					chatSymIndex = ownerId.lastIndexOf("&");
					ownerId = ownerId.substring(0, chatSymIndex < 1 ? ownerId.length() : chatSymIndex);
					ClickFriends clickFriends = new ClickFriends(DisplayMetrics.getContext(), ownerId);
					result.onResult(true);
				} else {
					ClickFriends clickFriends = new ClickFriends(DisplayMetrics.getContext(), SharedHelper.getString("ownerId", null));
					result.onResult(true);
				}

			} else if (clearVkCom.contains(GROUPS)) {
				// Without "id=", the stored "ownerId" from SharedHelper is used, as in the friends
				// branch.
				String ownerId = clearVkCom.substring(clearVkCom.lastIndexOf(GROUPS) + 6);
				int chatSymIndex = ownerId.contains("id=") ? ownerId.indexOf("id=") + 3 : -1;
				if (chatSymIndex > 0 && ownerId.length() > 0) {
					ownerId = ownerId.substring(chatSymIndex);
					chatSymIndex = ownerId.lastIndexOf("&");
					ownerId = ownerId.substring(0, chatSymIndex < 1 ? ownerId.length() : chatSymIndex);
					Intent group = new Intent(DisplayMetrics.getContext(), GroupsActivity.class);
					group.putExtra("ownerId", ownerId);
					group.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					DisplayMetrics.getContext().startActivity(group);
					result.onResult(true);
				} else {
					Intent group = new Intent(DisplayMetrics.getContext(), GroupsActivity.class);
					group.putExtra("ownerId", SharedHelper.getString("ownerId", null));
					group.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					DisplayMetrics.getContext().startActivity(group);
					result.onResult(true);
				}
			} else if (clearVkCom.contains(PHOTOS)) {
				String ownerId = clearVkCom.substring(clearVkCom.lastIndexOf(PHOTOS) + 6);
				int chatSymIndex = ownerId.lastIndexOf("?");
				ownerId = ownerId.substring(0, chatSymIndex < 1 ? ownerId.length() : chatSymIndex);
				Intent photo = new Intent(DisplayMetrics.getContext(), PhotosActivity.class);
				photo.putExtra("ownerId", ownerId);
				photo.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				DisplayMetrics.getContext().startActivity(photo);
				result.onResult(true);
			} else {
				// Whatever matches no pattern is sent whole as a screen name, so a path such as
				// "durov" or "club1" is resolved by the API first.
				VKRequest vkRequest = new VKRequest("utils.resolveScreenName", VKParameters.from("screen_name", clearVkCom));
				vkRequest.executeWithListener(new VKRequest.VKRequestListener() {
					@Override
					public void onComplete(VKResponse response) {
						try {
							// A non-object response, a missing type, a JSON error and a request
							// error all fall back to checkGroupOrUser, which parses the path
							// locally.
							if (response.json.get("response") instanceof JSONObject) {
								if (!response.json.getJSONObject("response").isNull("type")) {
									String type = response.json.getJSONObject("response").getString("type");
									String ownerId = response.json.getJSONObject("response").getString("object_id");
									if (type.equals("user")) {
										ClickUser clickUser = new ClickUser(DisplayMetrics.getContext(), ownerId);
										result.onResult(true);
									} else if (type.equals("group") || type.equals("page") || type.equals("event")) {
										// Communities are addressed by negated ids. For example,
										// object_id "42" becomes "-42".
										ClickUser clickUser = new ClickUser(DisplayMetrics.getContext(), "-" + ownerId);
										result.onResult(true);
									} else {
										// Any other resolved type, such as an application, is
										// reported as not handled.
										result.onResult(false);
									}
								} else {
									checkGroupOrUser(clearVkCom, result);
								}
							} else {
								checkGroupOrUser(clearVkCom, result);
							}
						} catch (JSONException e) {
							Timber.e(e);
							checkGroupOrUser(clearVkCom, result);
						}
					}

					@Override
					public void onError(VKError error) {
						super.onError(error);
						checkGroupOrUser(clearVkCom, result);
					}
				});
			}
		} else {
			result.onResult(false);
		}
	}

	/**
	 * Checks "club", "event" and "id" in that order, and the first match decides the prefix:
	 * "club123?ref=x" gives "-123", while "id45" gives "45". The id is the text after the last
	 * occurrence of the matched word, cut at the last '?' when that index is at least 1.
	 */
	private static void checkGroupOrUser(String clearVkCom, Result result) {
		if (clearVkCom.contains(CLUB) || clearVkCom.contains(EVENT) || clearVkCom.contains(ID)) {
			String type = clearVkCom.contains(CLUB) ? CLUB : clearVkCom.contains(EVENT) ? EVENT : clearVkCom.contains(ID) ? ID : "";
			String prefix = type.equals(ID) ? "" : "-";

			String ownerId = clearVkCom.substring(clearVkCom.lastIndexOf(type) + type.length());
			int chatSymIndex = ownerId.lastIndexOf("?");
			ownerId = prefix + ownerId.substring(0, chatSymIndex < 1 ? ownerId.length() : chatSymIndex);
			ClickUser clickUser = new ClickUser(DisplayMetrics.getContext(), ownerId);
			result.onResult(true);
		} else {
			result.onResult(false);
		}
	}

	/**
	 * Receives the messenger intent, or null when the chat cannot be opened.
	 */
	private interface ChatIdListener {
		void onResult(Intent intent);
	}

	/**
	 * Joins the chat through a stored API procedure and builds the messenger intent from the
	 * response. The listener is called once with either the intent or null, except on error code
	 * 6, where the callback is deferred to a retry.
	 */
	private static void getChatIntent(String invite, ChatIdListener listener) {
		VKRequest vkRequest = new VKRequest("execute.joinChatByInviteLink", VKParameters.from("link", invite));
		vkRequest.executeWithListener(new VKRequest.VKRequestListener() {
			@Override
			public void onComplete(VKResponse response) {
				try {
					// A response without "members_count" is treated as no access.
					if (response.json.getJSONObject("response").isNull("members_count")) {
						listener.onResult(null);
					} else {
						Bundle args = new Bundle();
						Intent intent = new Intent(DisplayMetrics.getContext(), MessengerActivity.class);
						args.putString("chatID", response.json.getJSONObject("response").getString("id"));
						// Chat peer ids are chat ids offset by 2000000000. For example, chat 15
						// becomes peer 2000000015.
						args.putInt("peerId", 2000000000 + response.json.getJSONObject("response").getInt("id"));
						args.putString("userPhoto", response.json.getJSONObject("response").getString("photo_100"));
						args.putString("title", response.json.getJSONObject("response").getString("title"));
						args.putString("chatUsersCount", response.json.getJSONObject("response").getString("members_count"));
						// An empty start id with simpleMessage set is passed to MessengerActivity
						// alongside the chat details.
						args.putString("startMessageId", "");
						args.putBoolean("simpleMessage", true);
						intent.putExtras(args);
						listener.onResult(intent);
					}
				} catch (JSONException e) {
					Timber.e(e);
					listener.onResult(null);
				}
			}

			@Override
			public void onError(VKError error) {
				// error code 6 means too many requests, so the request is retried later
				if (error.toString().contains("code: 6"))
					new Handler().postDelayed(() -> getChatIntent(invite, listener), 500);
				else
					listener.onResult(null);
				super.onError(error);
			}
		});
	}

	/**
	 * isUrl is true when the link was consumed by an in-app screen or handler.
	 */
	public interface Result {
		void onResult(boolean isUrl);
	}

}
