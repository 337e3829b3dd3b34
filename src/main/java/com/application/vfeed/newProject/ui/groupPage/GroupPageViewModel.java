/*
 * Loads a group's wall page by page and publishes the growing list of posts through
 * wallListLiveData. getWall stores the requested offset, runs the repository call on an io thread
 * and handles the result on the main thread. A first page replaces the list and later pages are
 * appended to it. Error code 6 repeats the same call once initTimer(1) emits, and any other error
 * goes to setError.
 */
package com.application.vfeed.newProject.ui.groupPage;

import androidx.lifecycle.MutableLiveData;

import com.application.repo.Repo;
import com.application.repo.model.uimodel.newsfeed.NewsFeedUI;
import com.application.vfeed.VKinit;
import com.application.vfeed.newProject.ui.BaseViewModel;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import timber.log.Timber;

public class GroupPageViewModel extends BaseViewModel {

	@Inject
	Repo repo;

	private MutableLiveData<List<NewsFeedUI>> wallListLiveData;
	/**
	 * Offset of the latest getWall call, stored before its response arrives; getOffset returns it.
	 */
	private int offset;

	public GroupPageViewModel() {
		wallListLiveData = new MutableLiveData<>();
		VKinit.getAppComponent().inject(this);
	}

	public MutableLiveData<List<NewsFeedUI>> getWallListLiveData() {
		return wallListLiveData;
	}

	public int getOffset() {
		return offset;
	}

	public void getWall(int groupID, int offset, int count, String filter, String fields) {
		// An offset of 0 starts over: observers get an empty list at once instead of the old posts
		// while the first page loads.
		if (offset == 0) {
			wallListLiveData.setValue(new ArrayList<>());
		}

		this.offset = offset;
		registerSubscription(repo.getWallGroup(groupID, offset, count, filter, fields)
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(result -> {
					if (result.newsFeedUIList != null) {
						// Example: with 20 posts shown, a call with offset 20 adds the next page
						// to that same list object, giving 40, and setValue is called again so
						// observers are notified.
						if (offset == 0 || wallListLiveData.getValue() == null) {
							wallListLiveData.setValue(result.newsFeedUIList);
						} else {
							if (wallListLiveData.getValue() != null) {
								List<NewsFeedUI> list = wallListLiveData.getValue();
								list.addAll(result.newsFeedUIList);
								wallListLiveData.setValue(list);
							}
						}
					} else if (result.error != null && result.error.getErrorCode() == 6) {
						registerSubscription(initTimer(1).subscribe(aLong -> getWall(groupID, offset, count, filter, fields), Timber::e));
					} else if (result.error != null) {
						setError(result.error.getErrorMsg(), result.error.getErrorCode());
					}
				}, Timber::e));
	}
}
