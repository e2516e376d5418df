package com.cysanix.valranex.laundry.model;

import com.cysanix.valranex.home.newmodel.Message;

import java.util.List;

/**
 * The laundry locations of a campus (equipmentLocation, named by fd_location) and the ones the
 * user keeps (usedLocation, named by location). Both kinds are list rows of the address page.
 */
public class LaundryLocatuinEntity {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<EquipmentLocationBean> equipmentLocation;
        private List<UsedLocationBean> usedLocation;

        public List<EquipmentLocationBean> getEquipmentLocation() {
            return equipmentLocation;
        }

        public List<UsedLocationBean> getUsedLocation() {
            return usedLocation;
        }

        public static class EquipmentLocationBean extends Message {
            private String fd_location;

            public String getFd_location() {
                return fd_location;
            }

            public void setFd_location(String fd_location) {
                this.fd_location = fd_location;
            }
        }

        public static class UsedLocationBean extends Message {
            private String location;

            public String getLocation() {
                return location;
            }
        }
    }
}
