/*
 * Serializable holder for one credit score entry: a title, a current score and its maximum. The
 * two scores are plain ints, and nothing checks that the score stays within the maximum.
 */
package com.lanberio.home.activity.me.zmxy;

import java.io.Serializable;

public class CreditItem implements Serializable {

    private String title;
    private int scoreValue;
    private int scoreMax;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getScoreValue() {
        return scoreValue;
    }

    public void setScoreValue(int scoreValue) {
        this.scoreValue = scoreValue;
    }

    public int getScoreMax() {
        return scoreMax;
    }

    public void setScoreMax(int scoreMax) {
        this.scoreMax = scoreMax;
    }
}
