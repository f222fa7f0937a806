/*
 * Holds the seven levels of a place as strings, country first and road last, and moves them
 * through JCE under tags 0 to 6 in that order. Unlike the int structs, readFrom uses readString
 * without a default. Each field is therefore replaced by whatever the reader returns for its tag
 * rather than keeping its old value. Every tag is read as optional.
 */
package LBS_V2_PROTOCOL;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * The place of a point, from country down to road.
 */
public final class GeoInfo_V2 extends JceStruct {

	public String strCountry = "";

	public String strProvince = "";

	public String strCity = "";

	public String strDistrict = "";

	public String strTown = "";

	public String strVillage = "";

	public String strRoad = "";

	public GeoInfo_V2() {
	}

	public String getStrCountry() {
		return strCountry;
	}

	public String getStrProvince() {
		return strProvince;
	}

	public String getStrCity() {
		return strCity;
	}

	public String getStrDistrict() {
		return strDistrict;
	}

	public String getStrTown() {
		return strTown;
	}

	public String getStrVillage() {
		return strVillage;
	}

	public String getStrRoad() {
		return strRoad;
	}

	/**
	 * The tag numbers here must match readFrom's one for one; renumbering only one side makes each
	 * field decode into another's place.
	 */
	public void writeTo(JceOutputStream _os) {
		_os.write(strCountry, 0);
		_os.write(strProvince, 1);
		_os.write(strCity, 2);
		_os.write(strDistrict, 3);
		_os.write(strTown, 4);
		_os.write(strVillage, 5);
		_os.write(strRoad, 6);
	}

	public void readFrom(JceInputStream _is) {
		strCountry = _is.readString(0, false);
		strProvince = _is.readString(1, false);
		strCity = _is.readString(2, false);
		strDistrict = _is.readString(3, false);
		strTown = _is.readString(4, false);
		strVillage = _is.readString(5, false);
		strRoad = _is.readString(6, false);
	}
}
