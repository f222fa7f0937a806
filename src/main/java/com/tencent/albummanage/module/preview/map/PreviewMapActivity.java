/*
 * Shows where a photo was taken. The activity reads a two-value GPS array and a title from its
 * intent, centres a map on that point at zoom 16 and marks it with a LocationOverlay. It forwards
 * lifecycle calls to the MapView and starts a background GeoCheckRunnable that may turn on the
 * Google map.
 */
package com.tencent.albummanage.module.preview.map;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.tencent.albummanage.R;
import com.tencent.albummanage.global.base.BusinessBaseActivity;
import com.tencent.albummanage.util.Logger;
import com.tencent.tencentmap.mapsdk.map.AddressInfo;
import com.tencent.tencentmap.mapsdk.map.GeoPoint;
import com.tencent.tencentmap.mapsdk.map.MapController;
import com.tencent.tencentmap.mapsdk.map.MapView;

public class PreviewMapActivity extends BusinessBaseActivity {
    private View backButton;

    private MapController mapController;
    MapView mapView;

    GeoPoint location;
    private PlaceInfo placeInfo;

    private TextView titleView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // initMap uses the location and place that parseIntent sets, so the order of these calls
        // matters.
        initViews();
        initListeners();
        parseIntent();
        initMap();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (null != mapView) {
            mapView.onResume();
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        if (null != mapView) {
            mapView.onRestart();
        }
    }

    @Override
    protected void onPause() {
        // The map is paused, stopped and destroyed before the base call, and resumed or restarted
        // after it.
        if (null != mapView) {
            mapView.onPause();
        }
        super.onPause();
    }

    @Override
    protected void onStop() {
        if (null != mapView) {
            mapView.onStop();
        }
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        if (null != mapView) {
            mapView.onDestroy();
        }
        super.onDestroy();
    }

    private void initViews() {
        this.setContentView(R.layout.module_preview_map_activity);
        backButton = this.findViewById(R.id.back_button);

        titleView = (TextView) findViewById(R.id.top_title_image_viewer);
        mapView = (MapView) findViewById(R.id.map_view);
        titleView.setText(getResources().getText(R.string.take_photo_location));
    }

    private void initListeners() {
        backButton.setOnClickListener(new BackButtonListener((this)));
    }

    private void parseIntent() {
        float[] gpsInfo = getIntent().getFloatArrayExtra("gps");
        String placeTitle = getIntent().getStringExtra("title");

        // If the array is missing or not exactly two values long, location and placeInfo stay
        // null.
        if (gpsInfo == null || gpsInfo.length != 2) {
            Logger.error(TAG, "initData : getInfo is invalid.");
            return;
        }
        // Degrees to microdegrees
        location =
                new GeoPoint((int)(gpsInfo[0] * 1E06),
                        (int)(gpsInfo[1] * 1E06));
        placeInfo = PlaceInfo.create(location, placeTitle);
    }

    private void initMap() {

        mapView.setBuiltInZoomControls(true);

        mapController = mapView.getController();
        mapController.setCenter(location);
        mapController.setZoom(16);

        addLocationOverlay(placeInfo);
        // The check runs off the UI thread, and GeoCheckRunnable posts any map change back to it.
        Thread geoCheckThread = new Thread(new GeoCheckRunnable(this));
        geoCheckThread.start();
    }

    private static final String TAG = "PreviewMapActivity";

    private void addLocationOverlay(PlaceInfo place) {
        Drawable icon = getResources().getDrawable(R.drawable.location_icon_ditail);
        com.tencent.albummanage.module.preview.map.LocationOverlay overlay =
                new com.tencent.albummanage.module.preview.map.LocationOverlay(icon);
        overlay.addItem(place);
        mapView.addOverlay(overlay);
    }

    /**
     * Returns false only when the lookup gives a country that is empty or "unknown" after
     * lowercasing and trimming. A named country, a null result or a failed lookup all return true.
     */
    boolean isInChina(GeoPoint point) {
        AddressInfo geoInfo = null;
        try {
            // If the lookup throws, the stack trace is printed and the case is handled like a null
            // result.
            geoInfo = mapView.getAdminInfoByLocation(point);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (geoInfo != null) {
            String result = geoInfo.country.toLowerCase().trim();
            if (TextUtils.isEmpty(result) || result.equals("unknown")) {
                Logger.debug(TAG, "isGeoInChina : true");
                return false;
            }
            Logger.debug(TAG, "isGeoInChina : false");
            return true;
        }

        Logger.error(TAG, "isGeoInChina : addInfo is null.");
        return true;
    }
}
