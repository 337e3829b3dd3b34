/*
 * Shows a friend list for the owner id held in FriendsData. It first shows the cached list from
 * ParcelToShared. It then chains two execute.friends_get requests, one in hints order and one in
 * name order, joins their results, caches them and pushes them to the adapter. The name-ordered
 * pass adds first-letter section labels and collects the online users. It publishes those users
 * and the tab counts through FriendsData listeners, which FragmentFriendsOnline and
 * FragmentFriendsPager consume. The search field filters usersAll locally and appends users.search
 * results. A disposable stops stale cache and network results, and a listener identity check stops
 * stale search results.
 */
package com.application.vfeed.section.friends;

import android.app.SearchManager;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.Fragment;

import com.application.vfeed.R;
import com.application.vfeed.activity.MainActivity;
import com.application.vfeed.model.User;
import com.application.vfeed.share_controller.Search;
import com.application.vfeed.utils.ParcelToShared;
import com.application.vfeed.utils.ParseData;
import com.vk.sdk.api.VKError;
import com.vk.sdk.api.VKParameters;
import com.vk.sdk.api.VKRequest;
import com.vk.sdk.api.VKResponse;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;

import org.json.JSONException;

import timber.log.Timber;

public class FragmentFriends extends Fragment {

    /**
     * These two values are sent as the "order" request parameter, and they also select the branch
     * taken in getData and setFriends.
     */
    private final String HINTS = "hints";
    private final String NAME = "name";

    /**
     * Local search filters this list. It starts as the cached list, and the network load then
     * replaces it with only the name-ordered list, so hints are not included.
     */
    private ArrayList<User> usersAll = new ArrayList<>();
    /**
     * Holds the hints list. It is shown again when the query is cleared, and it stays empty until
     * a network load succeeds.
     */
    private ArrayList<User> usersStart = new ArrayList<>();

    /**
     * The root view is kept so that menu and search callbacks can rebuild the adapter and rerun
     * init.
     */
    private View v;

    /**
     * Each display change replaces this with a new adapter. Network refreshes and search appends
     * go to whichever instance is current when they arrive.
     */
    private SetFriendsAdapter setFriendsAdapter;
    private ParcelToShared parcelToShared;
    private Disposable getFriendsCacheDisposable;
    /**
     * The listener of the latest search. A search response is applied only while its listener is
     * still this instance.
     */
    private ResultUsersVK resultUsersVKGlobal;
    /**
     * The last online list from setFriends. onResume publishes it again because onPause clears the
     * shared copy.
     */
    private ArrayList<User> usersOnlineLast;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Needed so that onCreateOptionsMenu runs and adds the search item.
        setHasOptionsMenu(true);

        v = inflater.inflate(R.layout.fragment_friend_list, null);

        init(v);

        return v;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    private void init(View v) {

        // The spinner stays visible until the first cache or network result reaches
        // setProgressBar.
        v.findViewById(R.id.pb).setVisibility(View.VISIBLE);

        // The helper is kept across calls, because init also runs again when search collapses or
        // the query is cleared without hints loaded.
        if (parcelToShared == null) {
            parcelToShared = new ParcelToShared();
        }

        getFriendsCacheDisposable = parcelToShared.getFriends().subscribe(users -> {

            // Typing a query disposes this subscription. This check and the later one then drop
            // cache and network results so that they do not replace the search list.
            if (getFriendsCacheDisposable.isDisposed()) {
                return;
            }

            setProgressBar(v, users.size());

            // выводим данные из кеша
            setFriendsAdapter = new SetFriendsAdapter(
                    getActivity(),
                    v,
                    false,
                    false,
                    false,
                    users);

            // Until network data arrives, local search filters the cached contents.
            usersAll = new ArrayList<>(users);

            // The name-ordered request starts only from inside the hints callback. So the network
            // chain begins after the cache emits, and both passes run in order.
            getData(HINTS, 0, FriendsData.getOwnerId(), hints -> getData(NAME, 0, FriendsData.getOwnerId(), name -> {

                if (getFriendsCacheDisposable.isDisposed()) {
                    return;
                }

                // выводим актуальные данные из сети
                ArrayList<User> usersUpdate = new ArrayList<>();
                // Hints come first, so the "Важные" label on the first hint heads the list, and
                // the alphabetical sections follow.
                usersUpdate.addAll(hints);
                usersUpdate.addAll(name);

                // сохраняем актуальные данные в кеш
                parcelToShared.setFriends(usersUpdate);

                // The empty text depends on the combined size. For example, 0 hints and 0 names
                // shows it, while 5 hints and 0 names hides it.
                setProgressBar(v, usersUpdate.size());
                setFriendsAdapter.updateAdapter(usersUpdate);

                // Only hints are kept for a cleared query, and only the name list is kept for
                // local search.
                usersStart = new ArrayList<>(hints);
                usersAll = new ArrayList<>(name);
            }));
        }, error -> {
            Timber.e(error);
        });
    }

    /**
     * A null userId becomes "". target_uid always comes from FriendsData, whatever the argument
     * is. Only hints order adds count=5. Name order sends an empty key and value pair instead, so
     * the request has no count limit.
     */
    private void getData(String order, int offset, String userId, Result result) {
        String newUserId = userId != null ? userId : "";
        String newTargetId = FriendsData.getOwnerId() != null ? FriendsData.getOwnerId() : "";
        String countString, countStringNum;

        if (order.equals(HINTS)) {
            countString = "count";
            countStringNum = "5";
        } else {
            countString = "";
            countStringNum = "";
        }

        // The raw response passes through setFriends before it reaches the caller's callback, so
        // labels and online publishing are done first.
        getUsersVK(order, countString, countStringNum, newUserId, newTargetId, (users, count, requests_count, mutual_count, out_requests) -> setFriends(order, users, count, requests_count, mutual_count, out_requests, result::onSuccess));
    }

    // работаем с полученным списком
    private void setFriends(String order, ArrayList<User> users, int count, int requests_count, int mutual_count, int out_requests, Result result) {
        // Filled only in the name-ordered branch. The hints branch publishes no online list and no
        // counts.
        ArrayList<User> usersOnline = new ArrayList<>();
        // если это запрос топовых друзей
        if (order.equals(HINTS) && users.size() > 0) {
            // добавляем слово Важные и отдаем на обработку
            users.get(0).setSort("Важные");

        } else {
            // сортировка и необходимый вывод в разрезе онлайн/оффлайн
            if (users.size() > 0 && users.get(0).getFirstName().length() > 0) {
                // A label is set on a user only where the first letter changes. For example, names
                // Anna, Alex, Boris get "A" on Anna and "B" on Boris. Users with an empty first
                // name get no label.
                users.get(0).setSort(users.get(0).getFirstName().substring(0, 1));
            }

            int online = 0;

            // A user counts as online only when getOnline() equals the string "1".
            if (users.size() > 0 && users.get(0).getOnline().equals("1")) {
                usersOnline.add(users.get(0));
                online++;
            }

            // The loop starts at 1 because each user is compared with the one before it. Index 0
            // is handled above.
            for (int i = 1; i < users.size(); i++) {
                if (users.get(i).getOnline().equals("1")) {
                    usersOnline.add(users.get(i));
                    online++;
                }

                // When either neighbour has an empty first name, no comparison is made. So the
                // user after an empty name gets no label, even if it starts a new letter.
                if (users.get(i).getFirstName().length() > 0 && users.get(i - 1).getFirstName().length() > 0) {
                    if (!(users.get(i).getFirstName().substring(0, 1).equals((users.get(i - 1).getFirstName().substring(0, 1))))) {
                        users.get(i).setSort(users.get(i).getFirstName().substring(0, 1));
                    }
                }
            }

            // The online list reaches FragmentFriendsOnline through the listener it registers. The
            // counts go to the pager's tab titles.
            usersOnlineLast = usersOnline;
            FriendsData.setUsersOnline(usersOnline);
            FriendsData.getUsersOnlineListener().update(usersOnline);
            FriendsData.getTitleChageListener().change(count, online, requests_count, mutual_count, out_requests);
        }

        // The caller gets the same list object, with sort labels set on it in place.
        result.onSuccess(users);
    }

    // get, parse friends
    private void getUsersVK(String order,
                            String countString,
                            String countStringNum,
                            String newUserId,
                            String newTargetId,
                            ResultUsersVK resultUsersVK) {

        // The request asks for the photo_100 and online fields. setFriends reads the online flag
        // from them.
        new VKRequest("execute.friends_get", VKParameters.from(
                "order", order,
                countString, countStringNum,
                "fields", "photo_100,online",
                "user_id", newUserId,
                "target_uid", newTargetId))
                .executeWithListener(new VKRequest.VKRequestListener() {

                    @Override
                    public void onComplete(VKResponse response) {

                        // The second callback argument from ParseData is not used.
                        new ParseData(getActivity(),
                                response).
                                getFriendsList(new ArrayList<>(), (users, notNeed) -> {

                                    // Each count defaults to 0, so the listeners always get
                                    // numbers.
                                    int requests_count = 0;
                                    int count = 0;
                                    int mutual_count = 0;
                                    int out_requests = 0;

                                    try {
                                        // requests_count and count are required, and they are read
                                        // in that order. If requests_count is missing, count stays
                                        // 0 as well. mutual_count and out_requests are optional
                                        // and are checked with isNull first.
                                        requests_count = response.json.getJSONObject("response").getInt("requests_count");
                                        count = response.json.getJSONObject("response").getInt("count");
                                        if (!response.json.getJSONObject("response").isNull("mutual_count")) {
                                            mutual_count = response.json.getJSONObject("response").getInt("mutual_count");
                                        }
                                        if (!response.json.getJSONObject("response").isNull("out_requests")) {
                                            out_requests = response.json.getJSONObject("response").getInt("out_requests");
                                        }
                                    } catch (JSONException e) {
                                        // если что-то определилось не то, оставшиеся значения остаются 0
                                    }

                                    resultUsersVK.onSuccess(users, count, requests_count, mutual_count, out_requests);
                                });
                    }

                    @Override
                    public void onError(VKError error) {

                        // Once the fragment is detached, retries stop.
                        if (!isAdded()) {
                            return;
                        }

                        // повтор запроса в случае превышения лимитов
                        if (error.toString().contains("code: 6")) {
                            // The retry reuses the same arguments and listener after 500 ms. It
                            // keeps repeating for as long as that error returns while the fragment
                            // stays added.
                            new Handler().postDelayed(() ->
                                    getUsersVK(order, countString, countStringNum, newUserId, newTargetId, resultUsersVK), 500);
                        }

                        // The base handler still runs on every error, including the ones that are
                        // retried.
                        super.onError(error);
                    }
                });
    }

    private void getGlobalSearchUsers(String q, ResultUsersVK resultUsersVK) {

        // Asks for up to 200 matches with only photo_100, so found users carry no online data.
        int count = 200;
        new VKRequest("users.search", VKParameters.from("q", q, "count", count, "fields", "photo_100")).executeWithListener(new VKRequest.VKRequestListener() {

            @Override
            public void onComplete(VKResponse response) {

                // The listener captured at call time must still be the current one; a newer or
                // cleared query drops this callback.
                if (resultUsersVK == null || resultUsersVK != resultUsersVKGlobal) {
                    return;
                }

                // All counts are passed as zero. The search listener ignores them and only appends
                // users.
                new ParseData(getActivity(), response).getFriendsList(new ArrayList<>(), (users, notNeed) -> resultUsersVK.onSuccess(users, 0, 0, 0, 0));
            }

            @Override
            public void onError(VKError error) {
                // Retries stop once the fragment is detached. A retry keeps the original listener,
                // so it is still dropped if a newer query has replaced it.
                if (!isAdded()) {
                    return;
                }

                // повтор запроса в случае превышения лимитов
                if (error.toString().contains("code: 6")) {
                    new Handler().postDelayed(() -> {
                        getGlobalSearchUsers(q, resultUsersVK);
                    }, 500);
                }

                super.onError(error);
            }
        });
    }

    /**
     * Always hides the spinner. The empty text shows only for size 0 and is hidden otherwise.
     */
    private void setProgressBar(View v, int size) {

        v.findViewById(R.id.pb).setVisibility(View.GONE);

        if (size == 0) {
            v.findViewById(R.id.noOrdersText).setVisibility(View.VISIBLE);
        } else {
            v.findViewById(R.id.noOrdersText).setVisibility(View.GONE);
        }
    }

    private interface Result {
        void onSuccess(ArrayList<User> users);
    }

    private interface ResultUsersVK {
        void onSuccess(ArrayList<User> users, int count, int requests_count, int mutual_count, int out_requests);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {

        super.onCreateOptionsMenu(menu, inflater);

        getActivity().getMenuInflater().inflate(R.menu.search, menu);

        final MenuItem myActionMenuItem = menu.findItem(R.id.action_search);

        final SearchView searchView;
        searchView = (SearchView) myActionMenuItem.getActionView();
        SearchManager searchManager = (SearchManager) getActivity().getSystemService(Context.SEARCH_SERVICE);
        if (searchManager != null) {
            searchView.setSearchableInfo(searchManager.getSearchableInfo(getActivity().getComponentName()));
        }
        searchView.setIconifiedByDefault(true);

        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {

            @Override
            public boolean onQueryTextSubmit(String query) {
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {

                // Clearing the query sets the listener to null, so pending search responses are
                // dropped.
                if (newText.equals("")) {

                    resultUsersVKGlobal = null;

                    // Only the hints list is shown again, not the full list. If no hints have
                    // loaded, init reloads from the cache and network.
                    if (usersStart.size() > 0) {
                        setFriendsAdapter = new SetFriendsAdapter(getActivity(), v, false, false, false, usersStart);
                    } else {
                        init(v);
                    }

                } else {
                    // останавливаем кеш, для того чтобы он не перезаписал данные
                    if (getFriendsCacheDisposable != null) {
                        // Disposing also blocks the pending network chain. A new subscription is
                        // created only when init runs again.
                        getFriendsCacheDisposable.dispose();
                    }

                    // The list updates at once from local filtering of usersAll, before the
                    // network search returns.
                    setFriendsAdapter = new SetFriendsAdapter(
                            getActivity(),
                            v,
                            true,
                            false,
                            false,
                            new Search().search(false, usersAll, newText));

                    // после обновления экрана, запрашиваем данные из сети и обновляем результат поиска в списке
                    resultUsersVKGlobal = (users, count, requests_count, mutual_count, out_requests) -> setFriendsAdapter.addAllUserSearchResult(users);

                    getGlobalSearchUsers(newText, resultUsersVKGlobal);
                }

                return false;
            }
        });

        myActionMenuItem.setOnActionExpandListener(
                new MenuItem.OnActionExpandListener() {
                    @Override
                    public boolean onMenuItemActionExpand(MenuItem item) {
                        // While search is open, the notification counter timer of MainActivity is
                        // stopped.
                        if (getActivity() instanceof MainActivity) {
                            ((MainActivity) getActivity()).stopNotificationCounterTimer();
                        }

                        return true;  // Return true to expand action view
                    }

                    @Override
                    public boolean onMenuItemActionCollapse(MenuItem item) {
                        // Closing search reruns init, which subscribes to the cache again and
                        // reloads from the network. It replaces the disposed subscription.
                        init(v);
                        if (getActivity() instanceof MainActivity) {
                            ((MainActivity) getActivity()).startNotificationCounterTimer();
                        }

                        return true;  // Return true to collapse action view
                    }
                });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home button finishes the whole activity.
        if (item.getItemId() == android.R.id.home) {
            getActivity().finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Clearing the shared list makes search in FragmentFriendsOnline do nothing while this
        // fragment is paused.
        FriendsData.setUsersOnline(null);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Publishes the last online list again, but only if a name-ordered load has completed.
        if (usersOnlineLast != null) {
            FriendsData.setUsersOnline(usersOnlineLast);
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();

        // Stops cache and network callbacks from touching the adapter after destruction.
        if (getFriendsCacheDisposable != null) {
            getFriendsCacheDisposable.dispose();
        }

        setHasOptionsMenu(false);
    }
}
