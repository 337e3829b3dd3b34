/*
 * Lets the user pick a place near their current position and returns it, together with the
 * attachment list it was given, to the calling activity. onCreate reads the incoming attachments
 * and setAdapter wires the list. getLocation then sends each location fix to getData, which asks
 * VK places.search for nearby places. The first row stands for the user's own spot, and its title
 * is filled in later by a Google geocode lookup. Tapping a row that has a VK id returns it at
 * once, while the own-spot row first creates a VK place through places.add. The fields location
 * and mapUrl are written by the location listener and read by the click handler and the search
 * box.
 */
package com.application.vfeed.post.location;

import android.Manifest;
import android.app.SearchManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.view.Menu;
import android.view.View;

import androidx.appcompat.widget.SearchView;
import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.application.vfeed.R;
import com.application.vfeed.activity.SlideMenuActivity;
import com.application.vfeed.post.AttachmentModel;
import com.application.vfeed.post.googleModel.Google;
import com.application.vfeed.utils.DisplayMetrics;
import com.application.vfeed.utils.PxToDp;
import com.vk.sdk.api.VKError;
import com.vk.sdk.api.VKParameters;
import com.vk.sdk.api.VKRequest;
import com.vk.sdk.api.VKResponse;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.GET;
import retrofit2.http.Query;

import timber.log.Timber;

public class LocationAddActivity extends SlideMenuActivity {

    /**
     * Also acts as a flag: getLocation registers listeners only while this is null, and later
     * calls just reuse the stored location.
     */
    private LocationManager mLocationManager;
    private LocationListener locationListener;
    /**
     * Latest fix from the listener; stays null until the first fix arrives.
     */
    private Location location;
    private LocationAdapter adapter;
    /**
     * Passed to adapter.setData; true while the search query is non-empty.
     */
    private boolean search;

    private interface Result{
        void onResult(ArrayList<LocationModel> data);
    }

    private interface LocationChange{
        void get(Location location);
    }

    /**
     * Result code given to setResult in intentClick; the caller has to check for this value.
     */
    private final int RESULT_LOCATION = 1112;
    /**
     * Keys of the returned bundle; LOCATION_ID doubles as the attachment type.
     */
    private final String LOCATION_TITLE = "location_title";
    private final String LOCATION_ID = "location_id";
    /**
     * JSON field names read from each places.search item.
     */
    private final String TITLE = "title";
    private final String DISTANCE = "distance";

    private ArrayList<Map<String, String>> data;

    /**
     * Static map image URL rebuilt on each fix; the adapter shows it as a header only while no
     * query is typed.
     */
    private String mapUrl;
    /**
     * Received under "model"; intentClick appends the chosen location and sends the whole list
     * back.
     */
    private ArrayList<AttachmentModel> attaches;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.location_add_activity);
        ButterKnife.bind(this);
        initSlideMenu(R.color.transparent, R.color.transparent);
        Bundle r = this.getIntent().getExtras();
        // Without extras attaches stays null, and intentClick creates a new list.
        if(this.getIntent().getExtras() != null){
            attaches = (ArrayList<AttachmentModel>) r.getSerializable("model");
        }
        setAdapter();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The progress dialog shown while a place is being created may still be up when the
        // activity leaves the foreground.
        hideProgressDialog();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if(mLocationManager != null){
            // the listener stays null when location permission was not granted
            if(locationListener != null){
                // Stops fixes from reaching a destroyed activity through the listener.
                mLocationManager.removeUpdates(locationListener);
            }
            mLocationManager = null;
        }
    }

    private void setAdapter(){
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recycler);
        recyclerView.setLayoutManager(linearLayoutManager);
        adapter = new LocationAdapter();
        recyclerView.setAdapter(adapter);
        adapter.setClick(model -> {
            // Only the own-spot row built in getData has an empty id, because VK items without an
            // id are skipped.
            if(model.getIds().equals("")){
                showProgressDialog(true);
                // An empty title means the geocode lookup has not filled it yet, so geocode now,
                // create a VK place with that address, then return; a "..." answer becomes the
                // place title.
                if(model.getTitles().equals("")){
                    getGoogleAddress(location.getLatitude(), location.getLongitude(), s -> setVKLocationId(s, q->intentClick(s, q, String.valueOf(location.getLatitude()), String.valueOf(location.getLongitude()))));
                }else {
                    setVKLocationId(model.getTitles(), s -> intentClick(model.getTitles(), s, String.valueOf(location.getLatitude()), String.valueOf(location.getLongitude())));
                }
            }else {
                // An existing VK place returns at once; lat and lon are the user's position stored
                // when the list loaded, not the place's own.
                intentClick(model.getTitles(), model.getIds(), model.getLat(), model.getLon());
            }
        });
        // Progress bar stays visible until a places.search response is parsed in getData.
        findViewById(R.id.pb).setVisibility(View.VISIBLE);
        // The listener calls this on every fix, so the list is reloaded whenever the position
        // changes.
        getLocation(location1 -> {
            if(mapUrl != null)adapter.setUrl(mapUrl);
            getData(location1, "", list -> adapter.setData(list, false));
        });
    }

    private void getData(Location location, String q, Result result){
        // An empty q lists nearby places; a non-empty one filters them by the typed text.
        VKRequest vkRequest= new VKRequest("places.search", VKParameters.from("latitude", location.getLatitude(), "longitude", location.getLongitude(), "q", q, "radius", 3));
        vkRequest.executeWithListener(new VKRequest.VKRequestListener() {
            @Override
            public void onComplete(VKResponse response) {
                try{
                    ArrayList<LocationModel> data = new ArrayList<>();
                    // With no query, index 0 is a placeholder for the user's own spot; sort
                    // distance -1 keeps it ahead of real places, whose distances are non-negative.
                    if(q.length() == 0){
                        data.add(new LocationModel());
                        data.get(0).setTitles("");
                        data.get(0).setDistances("");
                        data.get(0).setIds("");
                        data.get(0).setLat(String.valueOf(location.getLatitude()));
                        data.get(0).setLon(String.valueOf(location.getLongitude()));
                        data.get(0).setSortDistanse(-1);
                    }
                    JSONArray jsonArray = response.json.getJSONObject("response").getJSONArray("items");
                    for(int i=0; i<jsonArray.length(); i++){
                        if(!jsonArray.getJSONObject(i).isNull("id")){
                            data.add(new LocationModel());
                            int index = data.size()-1;
                            data.get(index).setTitles(jsonArray.getJSONObject(i).getString(TITLE));
                            // For example, 1534 becomes "1 км, 534 м.", and the address, if
                            // present, is appended after a comma.
                            String s = distanceChange(jsonArray.getJSONObject(i).getInt(DISTANCE));
                            if(!jsonArray.getJSONObject(i).isNull("address")){
                                s += ", " + jsonArray.getJSONObject(i).getString("address");
                            }
                            data.get(index).setDistances(s);
                            data.get(index).setIds(jsonArray.getJSONObject(i).getString("id"));
                            data.get(index).setLat(String.valueOf(location.getLatitude()));
                            data.get(index).setLon(String.valueOf(location.getLongitude()));
                            data.get(index).setSortDistanse(jsonArray.getJSONObject(i).getInt(DISTANCE));
                        }
                    }
                    // On a JSONException this line and the callback are skipped, so the progress
                    // bar stays and the list is not updated.
                    findViewById(R.id.pb).setVisibility(View.GONE);
                    result.onResult(data);
                    // Only the unsearched list has the placeholder row whose title needs
                    // geocoding.
                    if(q.length() == 0){
                        getFirstTitles(data);
                    }
                }catch (JSONException e){
                    timber.log.Timber.e(e);
                }
            }
        });
        this.registerSubscription(vkRequest);
    }

    /**
     * Mutates the list already handed to the adapter and sets it again; on "..." the title stays
     * empty, so a later tap on that row geocodes again.
     */
    private void getFirstTitles(ArrayList<LocationModel> data){
        if(data.size() > 0 && location != null){
            getGoogleAddress(location.getLatitude(), location.getLongitude(), s -> {
                if(!s.equals("...")){
                    data.get(0).setTitles(s);
                    adapter.setData(data, false);
                }
            });
        }
    }

    /**
     * Each call appends one location attachment with the coordinates, puts title and id in the
     * result bundle and closes the activity.
     */
    private void intentClick(String title, String id, String lat, String lon){
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        AttachmentModel attachmentModel = new AttachmentModel();
        attachmentModel.setType(LOCATION_ID);
        attachmentModel.setLatitude(lat);
        attachmentModel.setLongitude(lon);
        if(attaches == null) attaches = new ArrayList<>();
        attaches.add(attachmentModel);
        bundle.putString(LOCATION_TITLE, title);
        bundle.putString(LOCATION_ID, id);
        bundle.putSerializable("model", attaches);
        intent.putExtras(bundle);
        setResult(RESULT_LOCATION, intent);
        finish();
    }

    private interface SetIdResult{
        void onSuccess(String id);
    }

    /**
     * Creates a VK place at the current location, using the title as both title and address, and
     * passes the new id to the callback; location must already be set.
     */
    private void setVKLocationId(String title, SetIdResult setIdResult){
        VKRequest vkRequest= new VKRequest("places.add", VKParameters.from("latitude", location.getLatitude(), "longitude", location.getLongitude(), "title", title, "address", title));
        vkRequest.executeWithListener(new VKRequest.VKRequestListener() {
            @Override
            public void onComplete(VKResponse response) {
                // Hidden before the callback runs, because the callback normally finishes the
                // activity.
                hideProgressDialog();
                try{
                    setIdResult.onSuccess(response.json.getJSONObject("response").getString("id"));

                }catch (JSONException e){
                    timber.log.Timber.e(e);
                }
            }

            @Override
            public void onError(VKError error) {
                // retry after a second when VK reports error code 6
                if(error.toString().contains("code: 6")){
                    // The retry repeats the same request and the same check, so it keeps retrying
                    // every second while that error comes back.
                    new Handler().postDelayed(() -> setVKLocationId(title, setIdResult), 1000);
                } else hideProgressDialog();
                super.onError(error);
            }
        });
        this.registerSubscription(vkRequest);
    }

    /**
     * On the first call, without location permission it returns silently: the listener stays null,
     * the callback never runs, and later calls only reuse a location that will not arrive.
     */
    private void getLocation(LocationChange locationChange){
        if(mLocationManager == null){
            mLocationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);

            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {

                return;
            }
            locationListener = new LocationListener() {
                @Override
                public void onLocationChanged(Location location) {
                    LocationAddActivity.this.location = location;
                    // Image width is the screen width and height is 200 dp in pixels; the red
                    // marker sits at the same coordinates as the centre.
                    mapUrl = "https://maps.googleapis.com/maps/api/staticmap?center=" +
                            LocationAddActivity.this.location.getLatitude() +
                            "," +
                            LocationAddActivity.this.location.getLongitude() +
                            "&zoom=17&size=" +
                            DisplayMetrics.getWidth() +
                            "x" +
                            new PxToDp().dpToPx(LocationAddActivity.this, 200) +
                            "&maptype=roadmap&markers=color:red%7Clabel:S%7C" +
                            LocationAddActivity.this.location.getLatitude() +
                            "," +
                            LocationAddActivity.this.location.getLongitude();
                    // The callback is the one passed to the call that built the listener, which is
                    // always setAdapter's, so every fix reloads the unsearched list.
                    locationChange.get(LocationAddActivity.this.location);
                }

                @Override
                public void onStatusChanged(String provider, int status, Bundle extras) {

                }

                @Override
                public void onProviderEnabled(String provider) {

                }

                @Override
                public void onProviderDisabled(String provider) {

                }
            };

            // Both providers feed the same listener, with a 100000 ms minimum interval and a
            // 100000 m minimum distance.
            mLocationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 100000, 100000, locationListener);
            mLocationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 100000, 100000, locationListener);
            // A cached fix, network first, then GPS, is pushed through the listener at once so the
            // list can load before any new fix.
            Location lastKnown = mLocationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
            if(lastKnown == null) lastKnown = mLocationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
            if(lastKnown != null) locationListener.onLocationChanged(lastKnown);
        }else if(location != null){
            locationChange.get(location);
        }
    }

    private String distanceChange(int i){
        // Only distances above 1000 m are split; exactly 1000 prints as "1000 м.".
        if(i>1000){
            return String.valueOf(i/1000) + " км" + ", "  + String.valueOf(i%1000) + " м.";
        }else{
            return String.valueOf(i) + " м.";
        }
    }

    @Override
    public boolean onSupportNavigateUp() {
        finish();
        return true;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflates the search menu and hooks text changes to VK place search.
        getMenuInflater().inflate(R.menu.search, menu);
        SearchView searchView = (SearchView) menu.findItem(R.id.action_search).getActionView();
        SearchManager searchManager = (SearchManager) getSystemService(Context.SEARCH_SERVICE);
        if (searchManager != null  && searchView != null) {
            searchView.setSearchableInfo(searchManager.getSearchableInfo(getComponentName()));
            searchView.setIconifiedByDefault(true);
            searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
                @Override
                public boolean onQueryTextSubmit(String s) {
                    return false;
                }

                @Override
                public boolean onQueryTextChange(String s) {
                    search = false;
                    // Turns the search flag on for any non-empty query.
                    if(s.length()>0){
                        search = true;
                    }
                    if(location != null){
                        // Each keystroke sends a new places.search request; responses apply in
                        // arrival order.
                        getData(location, s, list -> adapter.setData(list, search));
                    }else{
                        // Without a fix this waits for one and then loads with an empty query, not
                        // the typed text.
                        getLocation(location -> getData(location, "", list -> adapter.setData(list, search)));
                    }
                    // The map header is hidden while typing and restored when the query is
                    // cleared.
                    if(s.length()>0){
                        adapter.setUrl(null);
                    }else {
                        adapter.setUrl(mapUrl);
                    }
                    // Returning false leaves default handling to the SearchView.
                    return false;
                }
            });
        }
        return super.onCreateOptionsMenu(menu);
    }

    private interface ResultResponse{
        void onResult(String s);
    }

    /**
     * Retrofit description of the Google geocode GET; latlng and language become query parameters
     * and Gson parses the body into Google.
     */
    private interface GetDataRetrofit {
        @GET("/maps/api/geocode/json")
        Observable<Google> getDistance(@Query("latlng") String latlng, @Query("language") String language);
    }

    /**
     * Builds a new Retrofit client per lookup; the request runs on the computation scheduler and
     * the callback on the main thread.
     */
    private void getGoogleAddress(double latitude, double longitude, ResultResponse resultResponse){
        Retrofit retrofit = new Retrofit.Builder()
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .baseUrl("https://maps.googleapis.com")
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        GetDataRetrofit getDataRetrofit = retrofit.create(GetDataRetrofit.class);

        // latlng is sent as "lat,lon" and results are requested in Russian. Every lookup is
        // registered, so onDestroy disposes all pending ones.
        registerSubscription(getDataRetrofit.getDistance(String.valueOf(latitude) + "," + String.valueOf(longitude), "ru")
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(googles -> {
                    // Only the first result is checked; its formatted address is used only if its
                    // types include "street_address", otherwise "..." is reported.
                    if(googles.getResults() != null && googles.getResults().size() > 0 && googles.getResults().get(0).getTypes().size() > 0){
                        for(int i=0; i<googles.getResults().get(0).getTypes().size(); i++){
                            if(googles.getResults().get(0).getTypes().get(i).equals("street_address")){
                                resultResponse.onResult(googles.getResults().get(0).getFormattedAddress());
                                return;
                            }
                        }
                    }
                    resultResponse.onResult("...");
                }, error -> {
                    // On failure the callback is never called, so a tap that triggered this lookup
                    // ends with only the dialog hidden.
                    timber.log.Timber.e(error);
                    hideProgressDialog();
                }));
    }
}
