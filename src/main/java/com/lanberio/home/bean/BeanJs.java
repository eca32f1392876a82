package com.lanberio.home.bean;

/**
* Class for js file bean
*/
public class BeanJs extends BeanBase {
    public String path;
    public String fileType;
    public String fileName;
    public String version;
}
