/*
 * Holds start and destination coordinates as longitude and latitude text.
 */
package com.lanberio.home.bean;

public class MapPiontDetailBean {


    public String startLng;
    public String startLat;
    public String destinationLng;
    public String destinationLat;
}
