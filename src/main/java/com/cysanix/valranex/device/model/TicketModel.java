package com.cysanix.valranex.device.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.cysanix.valranex.common.model.UserCommonModel;

/**
 * A ticket the user bought for a device: its number (strNo), its value (rate + unit), the device
 * (equipmentNo at location), when it was bought and when it lapses, and the link of its code. The
 * row tap posts it with delete set or not; a delete sends it back with the user filled in.
 */
public class TicketModel extends UserCommonModel implements Parcelable {
    private String strNo;
    private String rate;
    private String unit;
    private String equipmentNo;
    private String location;
    private String exporetime;
    private String addtime;
    private String codeurl;
    private boolean delete;
    private int position;

    public TicketModel() {
    }

    protected TicketModel(Parcel in) {
        strNo = in.readString();
        rate = in.readString();
        unit = in.readString();
        equipmentNo = in.readString();
        location = in.readString();
        exporetime = in.readString();
        addtime = in.readString();
        codeurl = in.readString();
        delete = in.readByte() != 0;
        position = in.readInt();
    }

    public static final Creator<TicketModel> CREATOR = new Creator<TicketModel>() {
        @Override
        public TicketModel createFromParcel(Parcel in) {
            return new TicketModel(in);
        }

        @Override
        public TicketModel[] newArray(int size) {
            return new TicketModel[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(strNo);
        dest.writeString(rate);
        dest.writeString(unit);
        dest.writeString(equipmentNo);
        dest.writeString(location);
        dest.writeString(exporetime);
        dest.writeString(addtime);
        dest.writeString(codeurl);
        dest.writeByte((byte) (delete ? 1 : 0));
        dest.writeInt(position);
    }

    public String getStrNo() {
        return strNo;
    }

    public String getRate() {
        return rate;
    }

    public String getUnit() {
        return unit;
    }

    public String getEquipmentNo() {
        return equipmentNo;
    }

    public String getLocation() {
        return location;
    }

    public String getExporetime() {
        return exporetime;
    }

    public String getAddtime() {
        return addtime;
    }

    public String getCodeurl() {
        return codeurl;
    }

    public boolean isDelete() {
        return delete;
    }

    public void setDelete(boolean delete) {
        this.delete = delete;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
