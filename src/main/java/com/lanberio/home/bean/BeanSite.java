/*
 * Serializable holder for a site's names, landmark and subway details, coordinates and an isCheck
 * flag, with no logic of its own.
 */
package com.lanberio.home.bean;

import java.io.Serializable;

public class BeanSite implements Serializable {
    public String id;
    public String cityName;
    public String enName;
    public String landMarkClassify;
    public String landMarkName;
    public String subwayNumber;
    public double latitude;
    public double longitude;
    public boolean isCheck;
}
