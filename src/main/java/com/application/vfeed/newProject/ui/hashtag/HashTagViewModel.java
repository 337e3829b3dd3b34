/*
 * Searches the news feed for a query and keeps the results in hashTagFeedLiveData, paging with a
 * cursor as well as an offset. Each call resets the cursor when the query changed or nothing is
 * shown, and stops when the cursor is null. On the main thread, answers for a query that has since
 * been replaced are ignored. A later page is joined after the items already shown and its
 * next_from is saved for the next call, while error code 6 retries with the same arguments after
 * initTimer(1).
 */
package com.application.vfeed.newProject.ui.hashtag;

import androidx.lifecycle.MutableLiveData;

import com.application.repo.Repo;
import com.application.repo.model.uimodel.newsfeed.NewsFeedUI;
import com.application.vfeed.VKinit;
import com.application.vfeed.newProject.ui.BaseViewModel;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import javax.inject.Inject;

import timber.log.Timber;

public class HashTagViewModel extends BaseViewModel {

	@Inject
	Repo repo;

	private MutableLiveData<List<NewsFeedUI>> hashTagFeedLiveData;
	/**
	 * Starts empty, so the first call with any non-empty query resets the cursor.
	 */
	private String currentQ = "";
	/**
	 * Empty means start at the first page; null means the last page has come.
	 */
	private String nextFrom = "";

	public HashTagViewModel() {
		VKinit.getAppComponent().inject(this);
		hashTagFeedLiveData = new MutableLiveData<>();
	}

	public MutableLiveData<List<NewsFeedUI>> getHashTagFeedLiveData() {
		return hashTagFeedLiveData;
	}

	public String getCurrentQ() {
		return currentQ;
	}

	public void getHashTagFeed(String q, int count, int offset, String filter) {
		if (!currentQ.equals(q) || hashTagFeedLiveData.getValue() == null || hashTagFeedLiveData.getValue().isEmpty()) {
			nextFrom = "";
		}

		currentQ = q;
		// A null cursor means the last page has come: there is nothing more to load.
		String from = nextFrom;
		if (from == null) return;
		registerSubscription(repo.getSearchNewsFeed(q, nextFrom, count, offset, filter)
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(result -> {
					if (!q.equals(currentQ)) return;

					if (result.newsFeedUIList != null) {
						// The cursor is stored for the next call. A later page is appended to the
						// pages already shown.
						if (!from.isEmpty()) result.newsFeedUIList.addAll(0, hashTagFeedLiveData.getValue());
						this.nextFrom = result.next_from;
						hashTagFeedLiveData.setValue(result.newsFeedUIList);
					} else if (result.error != null && result.error.getErrorCode() == 6) {
						registerSubscription(initTimer(1).subscribe(aLong -> getHashTagFeed(q, count, offset, filter), Timber::e));
					} else if (result.error != null) {
						setError(result.error.getErrorMsg(), result.error.getErrorCode());
					}

				}, Timber::e));
	}
}
