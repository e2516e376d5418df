package model;

/**
 * The locker manager record of the signed-in user (its id is sent when a manager opens or clears
 * a lattice).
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

        public long getId() {
            return id;
        }
    }
}
