/*
 * Holds a point of interest's name followed by four levels of its place, from country to district.
 * Tags 0 to 4 are written in that order. readFrom uses readString without a default, so each field
 * takes whatever the reader returns for its tag; all tags are optional.
 */
package LBS_V2_PROTOCOL;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * A point of interest and its place.
 */
public final class PoiInfo_V2 extends JceStruct {

	public String strName = "";

	public String strCountry = "";

	public String strProvince = "";

	public String strCity = "";

	public String strDistrict = "";

	public PoiInfo_V2() {
	}

	public String getStrName() {
		return strName;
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

	/**
	 * writeTo and readFrom must keep the same tag for each field, or names and place levels are
	 * decoded into the wrong fields.
	 */
	public void writeTo(JceOutputStream _os) {
		_os.write(strName, 0);
		_os.write(strCountry, 1);
		_os.write(strProvince, 2);
		_os.write(strCity, 3);
		_os.write(strDistrict, 4);
	}

	public void readFrom(JceInputStream _is) {
		strName = _is.readString(0, false);
		strCountry = _is.readString(1, false);
		strProvince = _is.readString(2, false);
		strCity = _is.readString(3, false);
		strDistrict = _is.readString(4, false);
	}
}
