/*
 * Plain holder for a style file's name, path, version and type.
 */
package com.lanberio.home.bean;

public class BeanCss extends BeanBase {
    public String fileName;
    public String path;
    public String version;
    public String fileType;
}
