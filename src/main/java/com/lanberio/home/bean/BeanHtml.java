package com.lanberio.home.bean;

import java.util.ArrayList;
import java.util.List;

/**
* Class for html bean. Html info Bean
*/
public class BeanHtml extends BeanBase {
    public String path;
    public String fileType;
    public String fileName;
    public String version;
    public String function;
    public String isLoadFromLocal;
    /**
     * Comma-separated names of files the page uses, split into the two lists below.
     */
    public String quoteInfo;//all html used file
    public String replaceJs;
    public String replaceCss;
    public String isUseHtml;
    public List<String> jsFileNameList = new ArrayList<>();
    public List<String> cssFileNameList = new ArrayList<>();
}
