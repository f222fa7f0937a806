/*
 * Looks up place names for photos that have coordinates but no stored location, then builds short
 * display labels from the stored location strings. fetchGpsData filters the photos, groups them by
 * identical GPS string and sends one photo per group to Geo in batches of at most 50. Each batch's
 * GpsBatchFetcher shares a failure counter, a first-call flag and a result list with the other
 * batches. fillSameLocation and updatePhotosWithGps then copy each resolved location to the whole
 * group and persist it. Stored locations are seven comma-separated parts (country, province, city,
 * district, town, village, road or name). collectParts, buildHierarchicalLabel and
 * collectLocations read these parts back by index.
 */
package com.tencent.albummanage.util;

import LBS_V2_PROTOCOL.GPS_V2;
import LBS_V2_PROTOCOL.GeoInfo_V2;
import LBS_V2_PROTOCOL.PoiInfo_V2;

import android.text.TextUtils;

import com.tencent.albummanage.business.Global;
import com.tencent.albummanage.business.database.IGPSFetcher;
import com.tencent.albummanage.business.geo.Geo;
import com.tencent.albummanage.model.DataProvider;
import com.tencent.albummanage.model.entity.Photo;
import com.tencent.component.utils.eventoriginal.Event;
import com.tencent.component.utils.eventoriginal.EventBus;
import com.tencent.component.utils.eventoriginal.NamedEvent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public class GeoUtil {

    private static final String TAG = "GeoUtil";
    /**
     * Joins the place names within one label, for example two cities become "A、B".
     */
    private static final CharSequence SEPARATOR = "、";
    /**
     * The retry fields are static, so every retryGetGps call shares one 60-second window and one
     * count.
     */
    private static long lastRetryTime = 0;
    private static int retryCount = 0;




    /**
     * The list must be an ArrayList because it is cast before filtering. A null callback is passed
     * on to each batch fetcher, as fetchPhotosWithoutLocation does.
     */
    public static void fetchGpsData(List photos, IGPSFetcher callback) {
        Logger.e(TAG,"fetchGPSDataByBatch");
        Global.getInstance().getProfiler("fetchGPSDataByBatch").start();
        ArrayList photosWithGps = filterPhotosWithGps((ArrayList) photos);
        Logger.e(TAG,"fetchGPSDataByBatch all photos size " + photos.size() + " photosWithGPSInfo size " + photosWithGps.size());
        if (photosWithGps.isEmpty()) {
            Logger.e(TAG,"fetchGPSDataByBatch photoswith gps is empty!!!");
        } else {
            int start = 0;
            // Single-element arrays let every GpsBatchFetcher built below read and change the same
            // counter and flag.
            int[] failureCount = {start};
            boolean[] isFirst = {false};
            // Photos with the same GPS string share a group, so each coordinate is looked up once
            // rather than once per photo.
            HashMap groups = groupByGps(photosWithGps);
            Logger.i(TAG,"fetchGPSDataByBatch groups size: " + groups.size());
            List batches = splitIntoBatches(groups);
            Logger.i(TAG,"fetchGPSDataByBatch splitPhotos size: " + batches.size());
            //拉去GPS信息
            ArrayList photoWithLocations = new ArrayList(photosWithGps.size());
            Iterator iterator = batches.iterator();
            while (iterator.hasNext()) {
                Object batch = iterator.next();
                processGpsData(((List) batch), new GpsBatchFetcher(failureCount, photoWithLocations, groups, ((List) batch), batches, callback, isFirst));
                try {
                    // Each batch request is started after a 200 ms pause from the previous one. If
                    // the sleep is interrupted, the exception is printed and the loop goes on to
                    // the next batch.
                    Thread.sleep(200L);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Groups are keyed by getGPSStr(). Each list keeps the photos in input order, and a key's
     * first photo creates its list.
     */
    private static HashMap groupByGps(ArrayList photosWithGpsInfo) {
        String gpsStr;
        Logger.i(TAG,"generateGPSGroup");
        HashMap groups = new HashMap();
        Iterator iterator = photosWithGpsInfo.iterator();
        while (iterator.hasNext()) {
            Object photo = iterator.next();
            gpsStr = ((Photo) photo).getGPSStr();
            if (groups.containsKey(gpsStr)) {
                List list = (List) groups.get(gpsStr);
                list.add(photo);
            } else {
                List list = new ArrayList();
                list.add(photo);
                groups.put(gpsStr, list);
            }
        }
        return groups;
    }

    /**
     * Only the first photo of each group goes into a batch. With 120 groups the loop flushes at
     * index 50 and 100, giving batches of 50, 50 and 20. With 50 or fewer groups there is a single
     * batch. HashMap key order is unspecified, so which groups share a batch is not fixed.
     */
    private static List splitIntoBatches(HashMap groups) {
        Logger.i(TAG,"splitPhotos");
        List photos = new ArrayList();
        String GPSStr;
        Iterator keyIterator = groups.keySet().iterator();
        while(keyIterator.hasNext()) {
            GPSStr = (String) keyIterator.next();
            List group = (List) groups.get(GPSStr);
            if (group == null || group.isEmpty()) {
                continue;
            }
            photos.add(group.get(0));
        }
        List batches = new ArrayList();
        if (photos.size() > 50) {
            List batch = new ArrayList();
            int index = 0;
            Iterator iterator = photos.iterator();
            while(iterator.hasNext()) {
                Object photo = iterator.next();
                // index > 0 prevents an empty batch from being flushed before the first photo is
                // added.
                if(index > 0 && index % 50 == 0) {
                    batches.add(batch);
                    batch = new ArrayList();
                }
                batch.add(photo);
                index++;
            }

            // The last, partly filled batch is added here, since the loop only flushes when the
            // next photo arrives.
            if(!batch.isEmpty()) {
                batches.add(batch);
            }
        } else {
            batches.add(photos);
        }

        return batches;
    }


    /**
     * An empty or null batch calls done at once with that same value, so a callback can still
     * finish without a network request.
     */
    private static void processGpsData(List photos, IGPSFetcher callback) {
        Logger.i(TAG, "fetchGPSWithPhotos");

        //给每张照片赋值地址
        if (photos == null || photos.isEmpty()) {
            if(callback != null) {
                callback.done(photos);
            }
            Logger.e(TAG,"processGPSData photosWithGPSInfo is empty!!!");
        } else {
            Logger.d(TAG,"onAnonymousReady onSuccess thread id: " + Thread.currentThread().getId() + " name: " + Thread.currentThread().getName());
            requestGpsData((ArrayList) photos, callback);
        }
    }

    //拉取GPS信息
    private static void requestGpsData(ArrayList photos, IGPSFetcher callback) {
        Logger.i(TAG, "开始拉取GPS 地理位置数据  ");
        if (photos != null && !photos.isEmpty()) {
            Global.getInstance().getProfiler("requestGPSData").start();
            // The batch must be an ArrayList. GpsFetchCallback keeps both the batch and the outer
            // callback to handle the reply.
            Geo.requestBatchPoiNameAsOrder(photos, new GpsFetchCallback(callback, photos));
        } else {
            Logger.i(TAG, " requestGPSData photos is empty!");
        }
    }


    /**
     * The first call starts a GeoTaskRunnable thread, since lastRetryTime is 0. Later calls within
     * 60 s start one only while retryCount is below 3, so at most three threads start per window.
     * A call 60 s or more after the previous one just resets the count to 0 and starts nothing. In
     * every case the current time is stored as the new lastRetryTime.
     */
    static void retryGetGps() {
        Logger.e(TAG, "reTryGetGPSData");
        long tempCurrentTime = System.currentTimeMillis();
        long timeDiff = tempCurrentTime - GeoUtil.lastRetryTime;

        if (GeoUtil.lastRetryTime != 0L && timeDiff >= 60000L) {
            GeoUtil.retryCount = 0;
        } else {
            if (GeoUtil.retryCount < 3) {
                //新开一个线程重新拉取Gps数据,最多三次
                new Thread(new GeoTaskRunnable()).start();
                retryCount++;
            }
        }

        GeoUtil.lastRetryTime = tempCurrentTime;
    }

    /**
     * Sends the stored photos with no location through fetchGpsData without a callback.
     */
    public static void fetchPhotosWithoutLocation() {
        List photoListsWithoutLocations = DataProvider.getInstance().getPhotoListWithoutLocations();
        if(photoListsWithoutLocations != null && !photoListsWithoutLocations.isEmpty()) {
            fetchGpsData(photoListsWithoutLocations, null);
        }else {
            Logger.i(TAG,"photoListsWithoutLocations is empty!");
        }
    }

    /**
     * For each batch photo that now has a location, that location is copied to every photo in its
     * GPS group, and the whole group is returned. Example: a resolved photo whose group holds
     * three photos adds three photos to the result. Photos that are still empty are skipped.
     */
    static List fillSameLocation(HashMap groups, List photos) {
        Logger.i(TAG,"fillSameLocation");
        List filledPhotos = new ArrayList();
        Iterator iterator = photos.iterator();
        while (iterator.hasNext()) {
            Object photo = iterator.next();
            if (TextUtils.isEmpty(((Photo) photo).getLocation())) {
                continue;
            }
            List list = (List) groups.get((((Photo) photo)).getGPSStr());
            if (list != null) {
                Iterator listIterator = list.iterator();
                while (listIterator.hasNext()) {
                    ((Photo) listIterator.next()).setLocation((((Photo) photo)).getLocation());
                }
                filledPhotos.addAll(list);
            }
        }

        Logger.i(TAG, "fillSameLocation this batch size :" + filledPhotos.size());
        return filledPhotos;
    }

    /**
     * Writes the new locations and then posts a "photolist" event so that listeners can reload.
     * Empty or null input posts nothing.
     */
    public static void updatePhotosWithGps(List photoListWithGPS) {
        if (photoListWithGPS == null || photoListWithGPS.isEmpty()) {
            Logger.i(TAG, "updateWhenGetGPS ERROR! photoListWithGPS is empty!");
        } else {
            Logger.e(TAG,"updateWhenGetGPS size: " + photoListWithGPS.size());
            DataProvider.getInstance().updatePhotoLocationValues(photoListWithGPS);
            EventBus.EventBus.post(new NamedEvent("photolist"), 4104, Event.EventRank.NORMAL);
        }
    }

    /**
     * Returns null when latitude and longitude are both 0. If both lie strictly inside (-181,
     * 181), they are sent as type 0 in millionths of a degree, for example 22.543 becomes
     * 22543000. Otherwise type 2 is used with whole-number truncation. Altitude is always
     * truncated to whole units.
     */
    public static GPS_V2 toGpsV2(Photo photo) {
        Double latitude;
        Double longitode;
        Double altitude;
        GPS_V2 gpsV2 = null;
        latitude = photo.getLatitude();
        longitode = photo.getLongitude();
        altitude = photo.getAltitude();
        if(latitude != 0 || longitode != 0) {
            int type = 2;
            int ilat = (int)(1.0 * latitude);
            int ilon = (int)(1.0 * longitode);
            int ialt = (int)(1.0 * altitude);
            if(latitude < 181.0 && latitude > -181.0 && longitode < 181.0 && longitode > -181.0) {
                type = 0;
                ilat = (int)(1000000.0 * latitude);
                ilon = (int)(1000000.0 * longitode);
            }

            Logger.i(TAG,ilat + " " + ilon + " " + type + " " + ialt);
            gpsV2 = new GPS_V2(ilat, ilon, type, ialt);
        }

        return gpsV2;
    }

    public static void applyGeoInfo(Photo photo, GeoInfo_V2 geoInfo, GPS_V2 gps) {
        // The seven-part order here is the order collectParts and collectLocations rely on: 0
        // country, 1 province, 2 city, 3 district, 4 town, 5 village, 6 road.
        photo.setLocation(TextUtils.join(",", new String[]{geoInfo.getStrCountry(), geoInfo.getStrProvince(), geoInfo.getStrCity(), geoInfo.getStrDistrict(), geoInfo.getStrTown(), geoInfo.getStrVillage(), geoInfo.getStrRoad()}));
        if(gps != null) {
            // Turns millionths of a degree back into degrees, for example 22543000 becomes 22.543.
            photo.setLatitude(((double)gps.getILat()) / 1000000.0);
            photo.setLongitude(((double)gps.getILon()) / 1000000.0);
        }
    }

    /**
     * Uses the same seven-slot layout as applyGeoInfo, with the point name in slot 6. The returned
     * coordinates are stored in the Mars latitude and longitude fields rather than the plain ones.
     */
    public static void applyPoiInfo(Photo photo, PoiInfo_V2 poiInfo_v2, GPS_V2 gps) {
        String strCountry = poiInfo_v2.getStrCountry();
        String strProvince = poiInfo_v2.getStrProvince();
        String strCity = poiInfo_v2.getStrCity();
        String strDistrict = poiInfo_v2.getStrDistrict();
        String strName = poiInfo_v2.getStrName();
        // A single space keeps the slot non-empty so collectParts still counts it, while
        // isBlankPart lets labels drop it.
        if(TextUtils.isEmpty(strDistrict)) {
            strDistrict = " ";
        }

        String strTown;
        // TextUtils.isEmpty("") is true, so town and village are always a single space.
        if(TextUtils.isEmpty("")) {
            strTown = " ";
        }else {
            strTown = "";
        }

        String strVillage;
        if(TextUtils.isEmpty("")) {
            strVillage = " ";
        }else {
            strVillage = "";
        }

        photo.setLocation(TextUtils.join(",", new String[]{strCountry, strProvince, strCity, strDistrict, strTown, strVillage, strName}));

        if(gps != null) {
            photo.setMarsLatitude(((double)gps.getILat()) / 1000000.0);
            photo.setMarsLongitude(((double)gps.getILon()) / 1000000.0);
        }
    }

    /**
     * Expects at least one element. Any first part other than the literal, including an empty one,
     * counts as outside it.
     */
    public static boolean isNotChina(String[] locations) {
        return !"中国".equals(locations[0]);
    }

    public static String buildLocationText(ArrayList locations) {
        // Leading spaces can come from blank parts, so the label is trimmed.
        return buildHierarchicalLabel(locations).trim();
    }

    /**
     * Reads slot nPart of every String[] entry, so each array needs at least nPart + 1 elements.
     * Empty values are skipped and duplicates are dropped. With needRemoveRepeat set, single-space
     * placeholders are dropped as well. Example: {"A", " ", "A", "B"} gives [A, " ", B] without
     * the flag and [A, B] with it.
     */
    private static ArrayList collectParts(ArrayList nestedLocations, int nPart, boolean needRemoveRepeat) {
        ArrayList parts = new ArrayList();
        Iterator iterator = nestedLocations.iterator();

        int count = 0;

        while (iterator.hasNext()) {
            Object location = iterator.next();
            String strLog = ((String[]) location)[nPart];
            if (!TextUtils.isEmpty(strLog)) {
                strLog = GeoUtil.trimLastChar(strLog, nPart);
                if (needRemoveRepeat) {
                    // blank parts are skipped in this mode
                    if ((count == 0 || !parts.contains(strLog)) && !isBlankPart(strLog)) {
                        parts.add(strLog);
                    }
                } else {
                    if (count == 0 || !parts.contains(strLog)) {
                        parts.add(strLog);
                    }
                }

                count += 1;
            }
        }

        return parts;
    }



    /**
     * Null or exactly one space counts as blank. Longer runs of spaces do not.
     */
    private static boolean isBlankPart(String part) {
        boolean ret = true;
        if(part != null && !part.equals(" ")) {
            ret = false;
        }

        return ret;
    }


    /**
     * Goes down one level at a time while every entry shares a single value, and stops at the
     * first level with no values or two or more. That level's non-blank values are joined and
     * prefixed with the single value of the level above. Example: one province P with cities A and
     * B gives "P A、B". If any country differs from the literal, only the countries are listed.
     */
    private static String buildHierarchicalLabel(ArrayList nestedLocations) {
        String label;
        ArrayList countries = GeoUtil.collectParts(nestedLocations, 0, false);
        ArrayList nonBlankCountries = GeoUtil.collectParts(nestedLocations, 0, true);
        if(GeoUtil.hasNonChinaPart(countries)) {
            label = TextUtils.join(GeoUtil.SEPARATOR, ((Iterable) nonBlankCountries));
        }else {
            ArrayList provinces = GeoUtil.collectParts(nestedLocations, 1, false);
            ArrayList nonBlankProvinces = GeoUtil.collectParts(nestedLocations, 1, true);
            // The countries are all the literal at this point, so the label now starts with the
            // province level.
            if(provinces.isEmpty() || provinces.size() >= 2) {
                label = TextUtils.join(GeoUtil.SEPARATOR, ((Iterable) nonBlankProvinces));
            } else {
                ArrayList cities = GeoUtil.collectParts(nestedLocations, 2, false);
                ArrayList nonBlankCities = GeoUtil.collectParts(nestedLocations, 2, true);
                if(cities.isEmpty() || cities.size() >= 2) {
                    label = TextUtils.join(GeoUtil.SEPARATOR, ((Iterable) nonBlankCities));
                    label = provinces.get(0) + " " + label;
                } else {
                    String roadText = "";
                    ArrayList districts = GeoUtil.collectParts(nestedLocations, 3, false);
                    ArrayList nonBlankDistricts = GeoUtil.collectParts(nestedLocations, 3, true);
                    if(districts.isEmpty() || districts.size() >= 2) {
                        label = TextUtils.join(GeoUtil.SEPARATOR, ((Iterable) nonBlankDistricts));
                        label = cities.get(0) + " " + label;
                    } else {
                        ArrayList towns = GeoUtil.collectParts(nestedLocations, 4, false);
                        ArrayList nonBlankTowns = GeoUtil.collectParts(nestedLocations, 4, true);
                        if(towns.isEmpty() || towns.size() >= 2){
                            label = TextUtils.join(GeoUtil.SEPARATOR, ((Iterable) nonBlankTowns));
                            label = districts.get(0) + " " + label;
                        }else {
                            // Slot 6 is read without removing blanks, and slot 5 is never used
                            // here.
                            ArrayList roads = GeoUtil.collectParts(nestedLocations, 6, false);
                            if(!roads.isEmpty() && roads.size() > 0) {
                                roadText = TextUtils.join(GeoUtil.SEPARATOR, ((Iterable) roads));
                                // A blank district is left out so the label does not show a double
                                // space between city and road.
                                if (isBlankPart((String) districts.get(0))) {
                                    label = cities.get(0) + " " + roadText;
                                } else{
                                    label = cities.get(0) + " " + districts.get(0) + " " + roadText;
                                }
                            } else {
                                if(isBlankPart((String) districts.get(0))) {
                                    label = cities.get(0) + " " + towns.get(0);
                                } else {
                                    label = cities.get(0) + " " + districts.get(0) + " " + towns.get(0);
                                }
                            }
                        }

                    }
                }
            }
        }

        return label;
    }

    /**
     * Returns false for an empty list, so a group with no country values continues down into the
     * province level.
     */
    private static boolean hasNonChinaPart(ArrayList list) {
        Iterator iterator = list.iterator();
        while(iterator.hasNext()) {
            if(!"中国".equals(iterator.next())) {
                return true;
            }
        }

        return false;
    }

    /**
     * The special character table is empty, so the condition is never met and the string is always
     * returned unchanged.
     */
    public static String trimLastChar(String location, int index) {
        char[] specialChar = new char[0];
        if(index > 0 && index <= specialChar.length && location.length() > 0 && specialChar[index - 1] == location.charAt(location.length() - 1)) {
            location = location.substring(0, location.length() - 1);
        }

        return location;
    }

    /**
     * Gives one summary string for many photos, for example "A、B" for photos in two different
     * cities.
     */
    public static String joinLocations(Iterable photos) {
        ArrayList locations = GeoUtil.collectLocations(photos);
        return TextUtils.join(SEPARATOR ,((Iterable) locations));
    }

    //从照片中获取并收集位置信息
    public static ArrayList collectLocations(Iterable photos) {
        ArrayList locations = new ArrayList();
        Iterator iterator = photos.iterator();
        while (iterator.hasNext()) {
            String location = ((Photo)iterator.next()).getLocation();
            if (TextUtils.isEmpty(location)) {
                continue;
            }
            String[] parts = TextUtils.split(location, ",");
            if(parts.length <= 0) {
                continue;
            }
            if(GeoUtil.isNotChina(parts)) {
                if(!locations.contains(parts[0]) && !TextUtils.isEmpty(parts[0])) {
                    locations.add(parts[0]);
                }
            } else if(parts.length >= 3 && !TextUtils.isEmpty(parts[2])) {
                // The char is widened to an int index, which is larger than the empty table, so
                // parts[2] passes through unchanged.
                location = GeoUtil.trimLastChar(parts[2], '市');
                if (!TextUtils.isEmpty(location) && !locations.contains(location)) {
                    locations.add(location);
                }
            } else if(parts.length >= 2 && !TextUtils.isEmpty(parts[1])) {
                location = parts[1];
                if (!TextUtils.isEmpty(location) && !locations.contains(location)) {
                    locations.add(location);
                }
            }
        }

        return locations;

    }

    private static ArrayList filterPhotosWithGps(ArrayList photo) {
        // Keeps only photos that have valid coordinates and no location yet, which are the ones
        // that need a lookup.
        return CollectionUtil.filter(photo, new MissingLocationMatcher());
    }


    /**
     * Stricter than toGpsV2: a zero in either axis fails here, so a photo at latitude 0 and
     * non-zero longitude is never looked up.
     */
    static boolean isValidCoordinate(double latitude, double longitude) {
        return latitude != 0.0 && longitude != 0.0 && latitude < 181.0 && latitude > -181.0 && longitude < 181.0 && longitude > -181.0;
    }
}
