/*
 * One price option that also travels between screens as a Parcelable. The parcel constructor reads
 * the ten fields in exactly the order writeToParcel writes them. A field added or moved must
 * change both in step, or every later value lands in the wrong field. The setters fill in the
 * fields needed before the object is sent back for a purchase or a service image.
 */
package com.cysanix.valranex.device.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One price option of a device: what a ticket costs (consumePrice) and what it is worth
 * (consumeVal + consumeUnit). The same object is sent back to buy it, with the buyer and the
 * payment type (rateType) filled in, and to ask for the service image.
 */
public class RateModel implements Parcelable {
    private String consumePrice;
    private String consumeUnit;
    private String consumeVal;
    /**
     * Marks whether this option is the picked one in the list. It crosses the parcel as one byte,
     * 1 for true and 0 for false.
     */
    private boolean select;
    private String userId;
    private String account;
    private String rateType;
    private String serviceId;
    private String campusId;
    private String equipmentId;

    public RateModel() {
    }

    protected RateModel(Parcel in) {
        consumePrice = in.readString();
        consumeUnit = in.readString();
        consumeVal = in.readString();
        // Any non-zero byte reads back as true.
        select = in.readByte() != 0;
        userId = in.readString();
        account = in.readString();
        rateType = in.readString();
        serviceId = in.readString();
        campusId = in.readString();
        equipmentId = in.readString();
    }

    /**
     * The platform uses this to rebuild RateModel objects and arrays from a parcel.
     */
    public static final Creator<RateModel> CREATOR = new Creator<RateModel>() {
        @Override
        public RateModel createFromParcel(Parcel in) {
            return new RateModel(in);
        }

        @Override
        public RateModel[] newArray(int size) {
            return new RateModel[size];
        }
    };

    @Override
    public int describeContents() {
        // 0 means none of the fields is a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(consumePrice);
        dest.writeString(consumeUnit);
        dest.writeString(consumeVal);
        dest.writeByte((byte) (select ? 1 : 0));
        dest.writeString(userId);
        dest.writeString(account);
        dest.writeString(rateType);
        dest.writeString(serviceId);
        dest.writeString(campusId);
        dest.writeString(equipmentId);
    }

    public String getConsumePrice() {
        return consumePrice;
    }

    public String getConsumeUnit() {
        return consumeUnit;
    }

    public String getConsumeVal() {
        return consumeVal;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public void setRateType(String rateType) {
        this.rateType = rateType;
    }

    public void setServiceId(String serviceId) {
        this.serviceId = serviceId;
    }

    public void setCampusId(String campusId) {
        this.campusId = campusId;
    }

    public String getEquipmentId() {
        return equipmentId;
    }

    public void setEquipmentId(String equipmentId) {
        this.equipmentId = equipmentId;
    }
}
