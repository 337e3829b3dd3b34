/*
 * Drives the conversation list: it loads conversations from the local cache and the network, keeps
 * them current through long-poll history, and reports results, errors and prompts through five
 * LiveData fields. getConversations is the entry point. On a first unfiltered load it shows cached
 * conversations first. It then either requests the server list or, when the cache has data and
 * onLine stays false, fetches only the changes since the saved ts/pts. That ts/pts pair is shared
 * state in SharedHelper: it is written after a server load or history page and read by the next
 * history request.
 */
package com.application.vfeed.newProject.ui.messenger.conversations;

import android.content.Context;
import android.content.Intent;

import androidx.lifecycle.MutableLiveData;

import com.application.repo.Repo;
import com.application.repo.model.uimodel.Conversation;
import com.application.repo.model.uimodel.conversations.all.ConversationsResult;
import com.application.vfeed.VKinit;
import com.application.vfeed.activity.LoginActivity;
import com.application.vfeed.newProject.ui.BaseViewModel;
import com.application.vfeed.newProject.ui.messenger.dialog.DelayedSendingService;
import com.application.vfeed.section.settings.SettingsShared;
import com.application.vfeed.utils.AccessToken;
import com.application.vfeed.utils.DisplayMetrics;
import com.application.vfeed.utils.SharedHelper;
import com.vk.sdk.VKAccessToken;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;

import timber.log.Timber;

public class ConversationsViewModel extends BaseViewModel {

	/**
	 * Passed to every long-poll history request as its message limit (MSGS_LIMIT) and event limit
	 * (EVENTS_LIMIT).
	 */
	private static final int MSGS_LIMIT = 900;
	private static final int EVENTS_LIMIT = 4500;

	@Inject
	Repo repo;

	@Inject
	AccessToken accessTokenHelper;

	private MutableLiveData<ConversationsResult> conversationsMutableLiveData;
	private MutableLiveData<Integer> timerWritingMessageLiveData;
	private MutableLiveData<Throwable> errorConversationsLiveData;
	/**
	 * Holds the arguments of a load that was skipped because onLine was false; loadConversations
	 * sets it and clears it right away.
	 */
	private MutableLiveData<OnlineAccessModel> showOnlineAccessDialog;
	private MutableLiveData<Boolean> longPollHistoryComplete;

	public ConversationsViewModel() {
		conversationsMutableLiveData = new MutableLiveData<>();
		timerWritingMessageLiveData = new MutableLiveData<>();
		errorConversationsLiveData = new MutableLiveData<>();
		showOnlineAccessDialog = new MutableLiveData<>();
		longPollHistoryComplete = new MutableLiveData<>();
		VKinit.getAppComponent().inject(this);
	}

	MutableLiveData<ConversationsResult> getConversationsMutableLiveData() {
		return conversationsMutableLiveData;
	}

	MutableLiveData<OnlineAccessModel> getShowOnlineAccessDialog() {
		return showOnlineAccessDialog;
	}

	MutableLiveData<Throwable> getErrorConversationsLiveData() {
		return errorConversationsLiveData;
	}

	MutableLiveData<Integer> getTimerWritingMessageLiveData() {
		return timerWritingMessageLiveData;
	}

	MutableLiveData<Boolean> getLongPollHistoryComplete() {
		return longPollHistoryComplete;
	}

	void checkDelayedMessages(Context context) {
		DelayedSendingService.checkDelayedMessages(getCompositeDisposable(), repo, context);
	}

	/**
	 * Once the repository confirms, the cache is read again from offset 0 and republished; the
	 * callback does nothing with the result. deleteFavouriteConversation works the same way.
	 */
	void addFavouriteConversation(Conversation conversation) {
		registerSubscription(repo.addFavouriteConversation(conversation, getRecipientId())
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(b -> getOnlyCacheConversations(0, (result, isOffline) -> {
				}), Timber::e));
	}

	void deleteFavouriteConversation(Conversation conversation) {
		registerSubscription(repo.deleteFavouriteConversation(conversation, getRecipientId())
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(b -> getOnlyCacheConversations(0, (result, isOffline) -> {
				}), Timber::e));
	}

	void getConversations(Integer offset, Integer count, String fields, String groupId, String accessToken, int filter, boolean loadinitial, boolean onLine) {

		// Any online-mode setting other than 1 forces a network load, so the onLine argument only
		// matters when the setting is 1.
		int onlineStatus = SettingsShared.getOnlineMode();
		if (onlineStatus != 1) {
			onLine = true;
		}

		if (loadinitial && filter == 0) {
			boolean finalOnLine = onLine;
			// The network is used when the cache read failed, when the cache holds fewer than 20
			// conversations, or when onLine was forced. On a failed read, isOffline is false and
			// result is null, and the short-circuit keeps result from being read. Example: setting
			// 1, onLine false and 35 cached conversations give false, so loadConversations turns
			// to long-poll history.
			getOnlyCacheConversations(0, (result, isOffline) -> loadConversations(offset, count, fields, groupId, accessToken, filter, loadinitial, !isOffline || result.conversationUIList.size() < 20 || finalOnLine));
		} else {
			loadConversations(offset, count, fields, groupId, accessToken, filter, loadinitial, onLine);
		}
	}

	private void loadConversations(Integer offset, Integer count, String fields, String groupId, String accessToken, int filter, boolean loadinitial, boolean onLine) {
		// Первая загрузка, фильтр 0, кэш уже есть и не онлайн -> догружаем изменения через longpoll историю
		if (loadinitial && filter == 0 && conversationsMutableLiveData.getValue() != null && !conversationsMutableLiveData.getValue().conversationUIList.isEmpty() && !onLine) {
			// The first history page uses an empty start message; later pages pass the id of the
			// last received message.
			getLongPollHistory(accessToken, "");
		} else if (!onLine) {
			// Setting and then clearing the value delivers the request to active observers once.
			// Those observers also receive the null right after and must ignore it, and an
			// observer that attaches later only sees null.
			showOnlineAccessDialog.setValue(new OnlineAccessModel(offset, count, fields, groupId, accessToken, filter, loadinitial));
			showOnlineAccessDialog.setValue(null);
		} else {
			// This server load runs on the computation scheduler, while the other repository calls
			// here use io.
			registerSubscription(repo.getConversations(offset, count, fields, groupId, accessToken, filter, getRecipientId())
					.subscribeOn(Schedulers.computation())
					.observeOn(AndroidSchedulers.mainThread())
					.subscribe(result -> {
						if (result.error == null) {
							// Only a response carrying newTs updates the saved pair that
							// getLongPollHistory reads as its starting point.
							if (result.newTs != null) {
								SharedHelper.set("new_ts", result.newTs);
								SharedHelper.set("new_pts", result.newPts);
							}

							// The offset is stamped on the result so observers get the offset this
							// page was requested with.
							result.setOffset(offset);
							conversationsMutableLiveData.setValue(result);
							setOffline(accessToken);
						} else if (result.error.getErrorCode() == 6) {
							// The retry passes loadinitial false, so it goes straight to the
							// server without another cache pass; a failing timer ends in a generic
							// error.
							registerSubscription(initTimer(1).subscribe(aLong -> getConversations(offset, count, fields, groupId, accessToken, filter, false, onLine), throwable -> setError(new Throwable())));
						} else if (result.error.getErrorCode() == 5 && isAccessTokenChecked() && !VKAccessToken.currentToken().accessToken.equals(accessToken)) {
							accessTokenHelper.addNewAccount(VKAccessToken.currentToken().accessToken, VKAccessToken.currentToken().userId);
							registerSubscription(initTimer(1).subscribe(aLong -> getConversations(offset, count, fields, groupId, VKAccessToken.currentToken().accessToken, filter, false, onLine), throwable -> setError(new Throwable())));
						} else {
							setError(new Throwable(result.error.getErrorMsg()));
						}
					}, ConversationsViewModel.this::setError));
		}
	}

	/**
	 * The response is observed on io because body().string() reads the body synchronously. A body
	 * whose text contains the character 6 anywhere leads to another attempt after initTimer(1).
	 */
	private void setOffline(String accessToken) {
		registerSubscription(repo.setOffline(accessToken)
				.subscribeOn(Schedulers.io())
				.observeOn(Schedulers.io())
				.subscribe(responseBodyResponse -> {
					if (responseBodyResponse.body() != null && responseBodyResponse.body().string().contains(String.valueOf(6))) {
						registerSubscription(initTimer(1).subscribe(aLong -> setOffline(accessToken), Timber::e));
					}
				}, Timber::e));
	}

	private void getLongPollHistory(String accessToken, String startMsg) {
		// True while a history request is pending. Any outcome other than a code 6 retry resets
		// it.
		longPollHistoryComplete.setValue(true);
		// ts falls back to null and pts to "0" when no server load has saved them yet.
		registerSubscription(repo.getLongPollHistory(SharedHelper.getString("new_ts", null), SharedHelper.getString("new_pts", "0"),
				startMsg, EVENTS_LIMIT, MSGS_LIMIT, accessToken, getRecipientId())
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(result -> {
					if (result.longPollHistoryResponse.getResponse() != null) {
						longPollHistoryComplete.setValue(false);
						// New credentials move the saved ts/pts forward, so the next history
						// request starts after this page.
						if (result.longPollHistoryResponse.getResponse().credentials != null) {
							SharedHelper.set("new_ts", String.valueOf(result.longPollHistoryResponse.getResponse().credentials.ts));
							SharedHelper.set("new_pts", String.valueOf(result.longPollHistoryResponse.getResponse().newPts));
						}

						// The cache is re-read from offset 0 and republished only when this
						// history page holds messages.
						if (result.longPollHistoryResponse.getResponse().messages != null && result.longPollHistoryResponse.getResponse().messages.messages != null && !result.longPollHistoryResponse.getResponse().messages.messages.isEmpty()) {
							getOnlyCacheConversations(0, (result1, isOffline) -> {
							});
						}

						// While the server reports more, the next page is requested with the id of
						// the last entry in messageUIList as start message. Example: a page ending
						// with message id 5021 leads to a request with startMsg "5021". The flag
						// was set false above and becomes true again when that request starts.
						if (result.longPollHistoryResponse.getResponse().more != null && result.longPollHistoryResponse.getResponse().more) {
							getLongPollHistory(accessToken, String.valueOf(result.messageUIList.get(result.messageUIList.size() - 1).message.getId()));
						}

					} else if (result.longPollHistoryResponse.getError() != null && result.longPollHistoryResponse.getError().getErrorCode() == 6) {
						// Code 6 leaves the flag true and repeats the same page after
						// initTimer(1); a failing timer also repeats it.
						registerSubscription(initTimer(1).subscribeOn(Schedulers.io())
								.observeOn(AndroidSchedulers.mainThread())
								.subscribe(aLong -> getLongPollHistory(accessToken, startMsg), throwable -> getLongPollHistory(accessToken, startMsg)));
					} else {
						longPollHistoryComplete.setValue(false);
					}
				}, throwable -> {
					longPollHistoryComplete.setValue(false);
					Timber.e(throwable);
				}));
	}

	void getOnlyCacheConversations(int offset, CacheDownloadResult cacheDownloadResult) {
		// Reads up to 1000 cached conversations for the current owner, starting at the given
		// offset.
		registerSubscription(repo.getConversationsCache(getRecipientId(), offset, 1000)
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(result2 -> {
					// Only a non-empty cache result is published, so an empty cache never
					// overwrites a list already shown.
					if (result2.conversationUIList != null && !result2.conversationUIList.isEmpty()) {
						result2.setOffset(offset);
						conversationsMutableLiveData.setValue(result2);
						cacheDownloadResult.onResult(result2, true);
					} else {
						cacheDownloadResult.onResult(result2, true);
					}
				}, throwable -> cacheDownloadResult.onResult(null, false)));
	}

	/**
	 * With no current token, the login screen is opened in a new task and false is returned, so
	 * callers stop before using the token.
	 */
	private boolean isAccessTokenChecked() {
		if (VKAccessToken.currentToken() == null) {
			DisplayMetrics.getContext().startActivity(new Intent(DisplayMetrics.getContext(), LoginActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
			return false;
		} else {
			return true;
		}
	}

	/**
	 * Same error handling as loadConversations, but the result is published without an offset and
	 * no ts/pts are saved.
	 */
	void getSearchResults(String q, String groupId, String accessToken) {
		registerSubscription(repo.getSearchResults(q, groupId, accessToken)
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(conversationsResult -> {
					if (conversationsResult.error == null) {
						conversationsMutableLiveData.setValue(conversationsResult);
					} else if (conversationsResult.error.getErrorCode() == 6) {
						registerSubscription(initTimer(1).subscribe(aLong -> getSearchResults(q, groupId, accessToken), throwable -> setError(new Throwable())));
					} else if (conversationsResult.error.getErrorCode() == 5 && isAccessTokenChecked() && !VKAccessToken.currentToken().accessToken.equals(accessToken)) {
						accessTokenHelper.addNewAccount(VKAccessToken.currentToken().accessToken, VKAccessToken.currentToken().userId);
						registerSubscription(initTimer(1).subscribe(aLong -> getSearchResults(q, groupId, VKAccessToken.currentToken().accessToken), throwable -> setError(new Throwable())));
					} else {
						setError(new Throwable(conversationsResult.error.getErrorMsg()));
					}
				}, ConversationsViewModel.this::setError));
	}

	private void setError(Throwable error) {
		errorConversationsLiveData.setValue(error);
	}

	void setTimerWritingMessage(int recipientId) {
		// Each call starts its own timer and earlier timers are not cancelled, so every call emits
		// its own recipientId.
		registerSubscription(initTimer(5)
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(aLong -> timerWritingMessageLiveData.setValue(recipientId), Timber::e));
	}

	private int getRecipientId() {
		// The owner id is saved under "ownerId" and is 0 when absent; a non-numeric value makes
		// Integer.valueOf throw NumberFormatException.
		return Integer.valueOf(SharedHelper.getString("ownerId", "0"));
	}

	/**
	 * Snapshot of the arguments of a skipped load; type holds the filter and isFirstLoad holds
	 * loadinitial.
	 */
	class OnlineAccessModel {
		final Integer offset;
		final Integer count;
		final String fields;
		final String group_id;
		final String access_token;
		final int type;
		final boolean isFirstLoad;

		OnlineAccessModel(Integer offset, Integer count, String fields, String group_id, String access_token, int type, boolean isFirstLoad) {
			this.offset = offset;
			this.count = count;
			this.fields = fields;
			this.group_id = group_id;
			this.access_token = access_token;
			this.type = type;
			this.isFirstLoad = isFirstLoad;
		}
	}

	interface CacheDownloadResult {

		/**
		 * isOffline is true whenever the cache was read, even if empty, and false with a null
		 * result when the read failed.
		 */
		void onResult(ConversationsResult result, boolean isOffline);
	}
}
