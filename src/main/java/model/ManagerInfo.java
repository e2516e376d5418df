package model;

/**
 * The locker manager record of the signed-in user: its id (sent when a manager opens or clears a
 * lattice) and name.
 */
public class ManagerInfo {
    private int code;
    private String msg;
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private long id;
        private String name;

        public long getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }
}
