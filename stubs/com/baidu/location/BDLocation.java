// Stand-in for the network location SDK, which no registry serves: a location result; the stand-in client only makes failed ones (no address, no coordinates).
package com.baidu.location;

public class BDLocation {

	public static final int TypeCriteriaException = 62;
	public static final int TypeNetWorkException = 63;
	public static final int TypeServerError = 167;

	private final int locType;
	private String district, city, province, country;
	private double latitude, longitude;

	BDLocation(int locType) {
		this.locType = locType;
	}

	public int getLocType() {
		return locType;
	}

	public String getDistrict() {
		return district;
	}

	public String getCity() {
		return city;
	}

	public String getProvince() {
		return province;
	}

	public String getCountry() {
		return country;
	}

	public double getLatitude() {
		return latitude;
	}

	public double getLongitude() {
		return longitude;
	}
}
