package com.cysanix.valranex.home.model;

/**
 * The schools offered in the sign-up screen (area/queryNewAreaList), grouped under index letters.
 */
public class NewSchoolIdModel {

    /** One school: its id, the area it belongs to and its name. */
    public static class DataBean {
        private int id;
        private String areaId;
        private String areaName;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getAreaId() {
            return areaId;
        }

        public void setAreaId(String areaId) {
            this.areaId = areaId;
        }

        public String getAreaName() {
            return areaName;
        }

        public void setAreaName(String areaName) {
            this.areaName = areaName;
        }
    }
}
