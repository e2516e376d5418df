/*
 * Pairs a status string with a list of buildings, each carrying an id, a name, a type and two
 * position values. The outer bean only holds the list and does not filter, sort or copy it.
 */
package com.cysanix.valranex.bean;

import java.util.List;

/**
 * The buildings of the campus map with their map positions (buildingList, type map).
 */
public class BuildingMaplistBean {
    private String user_status;
    /**
     * getData returns this same list object, so changes made through it are seen by every holder
     * of this bean. It is null until set.
     */
    private List<MapBuildingBean> data;

    public String getUser_status() {
        return user_status;
    }

    public void setUser_status(String user_status) {
        this.user_status = user_status;
    }

    public List<MapBuildingBean> getData() {
        return data;
    }

    public void setData(List<MapBuildingBean> data) {
        this.data = data;
    }

    public static class MapBuildingBean {
        private String id;
        private String name;
        private String type;
        /**
         * Both coordinates are strings. A caller placing a marker must parse them and decide what
         * to do with null or unparsable values.
         */
        private String areax;
        private String areay;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getAreax() {
            return areax;
        }

        public void setAreax(String areax) {
            this.areax = areax;
        }

        public String getAreay() {
            return areay;
        }

        public void setAreay(String areay) {
            this.areay = areay;
        }
    }

}
