/*
 * Bundles one room's details, a user_status text and the room's member list into a single holder
 * with plain accessors, and each field is null until its setter runs.
 */
package com.cysanix.valranex.been.roominfo;

import java.util.List;

public class RoomInfoStrings {

    private RoomInformationBean room_information;
    private String user_status;
    private List<RoomMemberBeen> student_list;

    public RoomInformationBean getRoom_information() {
        return room_information;
    }

    public List<RoomMemberBeen> getStudent_list() {
        return student_list;
    }

    public String getUser_status() {
        return user_status;
    }

    public void setRoom_information(RoomInformationBean room_information) {
        this.room_information = room_information;
    }

    /**
     * Keeps the caller's list itself, not a copy, so later edits to that list show through
     * getStudent_list.
     */
    public void setStudent_list(List<RoomMemberBeen> student_list) {
        this.student_list = student_list;
    }

    public void setUser_status(String user_status) {
        this.user_status = user_status;
    }

}
