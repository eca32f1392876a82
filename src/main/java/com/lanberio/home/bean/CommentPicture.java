/*
 * Plain serializable holder for one comment picture's id, pn, url, rank and two flags.
 */
package com.lanberio.home.bean;

import java.io.Serializable;

public class CommentPicture implements Serializable {

    public int id;
    public String pn;
    public String url;
    public int rank;
    public boolean isAdd;
    public int isMain;

}
