package goods;

/**
 * One scanned goods as ScanGoodsDialog shows it: name, code, description and image address.
 */
public class GoodsInfo {
    private String name;
    private String code;
    private String desc;
    private String imageUrl;

    public String getName() {
        return name;
    }

    public String getCode() {
        return code;
    }

    public String getDesc() {
        return desc;
    }

    public String getImageUrl() {
        return imageUrl;
    }
}
