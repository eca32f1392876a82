/*
 * Describes one airport pick-up option (car model, people count, one-way and round-trip prices,
 * airport and display text) and can travel between Android components as a Parcelable or as a
 * Serializable. The two price setters reformat their input through CurrencyUtil before storing it.
 * Parceling writes the fourteen strings in a fixed order in writeToParcel and reads them back in
 * that same order in the Parcel constructor. CREATOR hands that constructor to the framework.
 */
package com.lanberio.home.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.lanberio.home.util.CurrencyUtil;

import java.io.Serializable;

public class BeanAirPortPickService implements Parcelable, Serializable {
    /**
     * The private fields are reached only through the accessors below, while modelType, peopleNum,
     * airportName, displayContent and message are also public.
     */
    private String id;
    private String houseId;
    private String airportId;
    public String modelType;
    public String peopleNum;
    private String singleWayPrice;
    private String roundTripPrice;
    private String createdAt;
    private String updatedAt;
    private String isOpen;
    private String hasDeleted;
    public String airportName;



    public String displayContent;
    public String message;

    public BeanAirPortPickService() {
    }

    /**
     * Must read fields in exactly the order writeToParcel writes them, since a Parcel carries no
     * field names, so a new field has to go at the same position in both. Values are assigned
     * directly, so prices come back already formatted and are not run through the setters again.
     */
    public BeanAirPortPickService(Parcel in) {
        id = in.readString();
        houseId = in.readString();
        airportId = in.readString();
        modelType = in.readString();
        peopleNum = in.readString();
        singleWayPrice = in.readString();
        roundTripPrice = in.readString();
        createdAt = in.readString();
        updatedAt = in.readString();
        isOpen = in.readString();
        hasDeleted = in.readString();
        airportName = in.readString();
        displayContent = in.readString();
        message = in.readString();
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public String getUpdatedAt() {
        return updatedAt;
    }

    public void setUpdatedAt(String updatedAt) {
        this.updatedAt = updatedAt;
    }

    public String getIsOpen() {
        return isOpen;
    }

    public void setIsOpen(String isOpen) {
        this.isOpen = isOpen;
    }

    public String getHasDeleted() {
        return hasDeleted;
    }

    public void setHasDeleted(String hasDeleted) {
        this.hasDeleted = hasDeleted;
    }

    public String getAirportName() {
        return airportName;
    }

    public void setAirportName(String airportName) {
        this.airportName = airportName;
    }

    public String getHouseId() {
        return houseId;
    }

    public void setHouseId(String houseId) {
        this.houseId = houseId;
    }

    public String getAirportId() {
        return airportId;
    }

    public void setAirportId(String airportId) {
        this.airportId = airportId;
    }

    public String getModelType() {
        return modelType;
    }

    public void setModelType(String modelType) {
        this.modelType = modelType;
    }

    public String getPeopleNum() {
        return peopleNum;
    }

    public void setPeopleNum(String peopleNum) {
        this.peopleNum = peopleNum;
    }

    public String getSingleWayPrice() {
        return singleWayPrice;
    }

    public String getDisplayContent() {
        return displayContent;
    }

    public void setDisplayContent(String displayContent) {
        this.displayContent = displayContent;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * Parses the text as a double and stores CurrencyUtil's formatting of it as a string. Text
     * that is not a number, such as "abc", is stored as "0", and the stack trace is printed rather
     * than thrown.
     */
    public void setSingleWayPrice(String singleWayPrice) {
        try {
            this.singleWayPrice = "" + CurrencyUtil.format(Double.parseDouble(singleWayPrice));
        } catch (NumberFormatException e) {
            this.singleWayPrice = "0";
            e.printStackTrace();
        }
    }

    public String getRoundTripPrice() {
        return roundTripPrice;
    }

    /**
     * Same parse-and-format as setSingleWayPrice, with "0" stored on a NumberFormatException.
     */
    public void setRoundTripPrice(String roundTripPrice) {
        try {
            this.roundTripPrice = "" + CurrencyUtil.format(Double.parseDouble(roundTripPrice));
        } catch (NumberFormatException e) {
            this.roundTripPrice = "0";
            e.printStackTrace();
        }

    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(houseId);
        dest.writeString(airportId);
        dest.writeString(modelType);
        dest.writeString(peopleNum);
        dest.writeString(singleWayPrice);
        dest.writeString(roundTripPrice);
        dest.writeString(createdAt);
        dest.writeString(updatedAt);
        dest.writeString(isOpen);
        dest.writeString(hasDeleted);
        dest.writeString(airportName);
        dest.writeString(displayContent);
        dest.writeString(message);
    }

    public static Creator<BeanAirPortPickService> getCREATOR() {
        return CREATOR;
    }

    /**
     * Used by the Parcelable framework to rebuild instances; newArray only allocates an array of
     * nulls of the given size.
     */
    public static final Creator<BeanAirPortPickService> CREATOR = new Creator<BeanAirPortPickService>() {
        @Override
        public BeanAirPortPickService createFromParcel(Parcel source) {
            return new BeanAirPortPickService(source);
        }

        @Override
        public BeanAirPortPickService[] newArray(int size) {
            return new BeanAirPortPickService[size];
        }
    };


}
