/*
 * Serializable credit report holding a title, a status, a total score, a level, a description and
 * a list of CreditItem entries. Every field is set and read through plain accessors with no
 * validation, so a report can carry any int values in any combination.
 */
package com.lanberio.home.activity.me.zmxy;

import java.io.Serializable;
import java.util.ArrayList;

public class CreditReport implements Serializable {

    private String reportTitle;
    private int reportStatus;
    private int totalScore;
    private int level;
    private String reportDesc;

    /**
     * Holds the same list instance that was passed to setItems. It stays null until setItems is
     * called, so callers of getItems must handle null.
     */
    private ArrayList<CreditItem> items;

    public String getReportDesc() {
        return reportDesc;
    }

    public void setReportDesc(String reportDesc) {
        this.reportDesc = reportDesc;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public String getReportTitle() {
        return reportTitle;
    }

    public void setReportTitle(String reportTitle) {
        this.reportTitle = reportTitle;
    }

    public int getTotalScore() {
        return totalScore;
    }

    public void setTotalScore(int totalScore) {
        this.totalScore = totalScore;
    }

    public void setReportStatus(int reportStatus) {
        this.reportStatus = reportStatus;
    }

    public ArrayList<CreditItem> getItems() {
        return items;
    }

    public void setItems(ArrayList<CreditItem> items) {
        this.items = items;
    }
}
