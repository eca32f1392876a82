package com.lanberio.home.bean;

import java.io.Serializable;

/**
 * Airport of the pick-up service list; EntityMapper.fromJson fills it through the String setters,
 * so the field names are the server's keys.
 */
public class BeanAirport implements Serializable {

    private String id;
    private String airportName;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getAirportName() {
        return airportName;
    }

    public void setAirportName(String airportName) {
        this.airportName = airportName;
    }

}
