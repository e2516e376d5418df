package com.cysanix.valranex.laundrydc.model;

import com.cysanix.valranex.home.newmodel.Message;

import java.util.List;

/**
 * The washer positions of a campus (positions) and the ones the user keeps (usedPositions), each
 * with id and name. Both kinds are list rows of the address page.
 */
public class LaundryLocatuinEntity {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<PositionsBean> positions;
        private List<UsedPositionsBean> usedPositions;

        public List<PositionsBean> getPositions() {
            return positions;
        }

        public List<UsedPositionsBean> getUsedPositions() {
            return usedPositions;
        }

        public static class PositionsBean extends Message {
            private String id;
            private String name;

            public String getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }
        }

        public static class UsedPositionsBean extends Message {
            private String id;
            private String name;

            public String getId() {
                return id;
            }

            public String getName() {
                return name;
            }
        }
    }
}
