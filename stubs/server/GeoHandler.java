/*
 * Part of the backend's stand-in server (see WnsServer): the place names of GPS points
 * (QzoneNewService.getBatchGeo and getBatchPoi), computed from the table in places.tsv.
 */
package server;

import LBS_V2_PROTOCOL.GPS_V2;
import LBS_V2_PROTOCOL.GeoInfoCell_V2;
import LBS_V2_PROTOCOL.GeoInfo_V2;
import LBS_V2_PROTOCOL.GetBatchGeoReq_V2;
import LBS_V2_PROTOCOL.GetBatchGeoRsp_V2;
import LBS_V2_PROTOCOL.GetBatchPoiReq_V2;
import LBS_V2_PROTOCOL.GetBatchPoiRsp_V2;
import LBS_V2_PROTOCOL.PoiInfoCell_V2;
import LBS_V2_PROTOCOL.PoiInfo_V2;

import com.qq.taf.jce.JceStruct;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

/**
 * Each point of the request (millionths of a degree) gets one cell, in the request's order: for
 * getBatchGeo the city nearest to it (within 150 km, else an empty place), for getBatchPoi the point
 * of interest nearest to it (within 3 km), else its city's district as the point (within 150 km),
 * else none.
 */
final class GeoHandler implements CommandHandler {

	static final double CITY_RANGE_KM = 150;
	static final double POI_RANGE_KM = 3;

	/** One line of places.tsv. */
	static final class Place {
		final boolean poi;
		final double lat, lon;
		final String country, province, city, district, name;

		Place(String[] f) {
			poi = "poi".equals(f[0]);
			lat = Double.parseDouble(f[1]);
			lon = Double.parseDouble(f[2]);
			country = f[3];
			province = f[4];
			city = f[5];
			district = f.length > 6 ? f[6] : "";
			name = f.length > 7 ? f[7] : "";
		}
	}

	private static List<Place> places;

	private final boolean poi;

	GeoHandler(boolean poi) {
		this.poi = poi;
	}

	static synchronized List<Place> places() {
		if (places == null) {
			List<Place> list = new ArrayList<Place>();
			try {
				InputStream in = GeoHandler.class.getResourceAsStream("places.tsv");
				if (in == null) {
					in = new FileInputStream(new File("stubs/server/places.tsv"));
				}
				BufferedReader reader = new BufferedReader(new InputStreamReader(in, "UTF-8"));
				String line;
				while ((line = reader.readLine()) != null) {
					if (line.length() > 0 && !line.startsWith("#")) {
						list.add(new Place(line.split("\t", -1)));
					}
				}
				reader.close();
			} catch (IOException e) {
				WnsServer.log("cannot read places.tsv: " + e);
			}
			places = list;
		}
		return places;
	}

	/** Great-circle distance in kilometres. */
	static double distance(double lat1, double lon1, double lat2, double lon2) {
		double p1 = Math.toRadians(lat1), p2 = Math.toRadians(lat2);
		double dp = p2 - p1, dl = Math.toRadians(lon2 - lon1);
		double a = Math.sin(dp / 2) * Math.sin(dp / 2) + Math.cos(p1) * Math.cos(p2) * Math.sin(dl / 2) * Math.sin(dl / 2);
		return 6371.0 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
	}

	/** The place of the kind nearest to the point, when within range km; else null. */
	static Place nearest(GPS_V2 gps, boolean poi, double range) {
		double lat = gps.iLat / 1000000.0, lon = gps.iLon / 1000000.0;
		Place best = null;
		double bestDistance = range;
		for (Place p : places()) {
			double d = distance(lat, lon, p.lat, p.lon);
			if (p.poi == poi && d <= bestDistance) {
				best = p;
				bestDistance = d;
			}
		}
		return best;
	}

	@Override
	public JceStruct handle(Call call, ServerState state) throws Failure {
		if (poi) {
			GetBatchPoiReq_V2 req = call.body();
			GetBatchPoiRsp_V2 rsp = new GetBatchPoiRsp_V2();
			rsp.vecPoiInfoCell = new ArrayList<PoiInfoCell_V2>();
			for (GPS_V2 gps : req.vecGps == null ? new ArrayList<GPS_V2>() : req.vecGps) {
				PoiInfoCell_V2 cell = new PoiInfoCell_V2();
				cell.stGps = gps;
				cell.vPoiList = new ArrayList<PoiInfo_V2>();
				Place p = nearest(gps, true, POI_RANGE_KM);
				if (p == null) {
					p = nearest(gps, false, CITY_RANGE_KM);
				}
				if (p != null) {
					PoiInfo_V2 info = new PoiInfo_V2();
					info.strName = p.poi ? p.name : (p.district.isEmpty() ? p.city : p.district);
					info.strCountry = p.country;
					info.strProvince = p.province;
					info.strCity = p.city;
					info.strDistrict = p.district;
					cell.vPoiList.add(info);
				}
				rsp.vecPoiInfoCell.add(cell);
			}
			return rsp;
		}
		GetBatchGeoReq_V2 req = call.body();
		GetBatchGeoRsp_V2 rsp = new GetBatchGeoRsp_V2();
		rsp.vecGeoInfoCell = new ArrayList<GeoInfoCell_V2>();
		for (GPS_V2 gps : req.vecGps == null ? new ArrayList<GPS_V2>() : req.vecGps) {
			GeoInfoCell_V2 cell = new GeoInfoCell_V2();
			cell.stGps = gps;
			cell.stGeoInfo = new GeoInfo_V2();
			Place p = nearest(gps, false, CITY_RANGE_KM);
			if (p != null) {
				cell.stGeoInfo.strCountry = p.country;
				cell.stGeoInfo.strProvince = p.province;
				cell.stGeoInfo.strCity = p.city;
				cell.stGeoInfo.strDistrict = p.district;
			}
			rsp.vecGeoInfoCell.add(cell);
		}
		return rsp;
	}
}
