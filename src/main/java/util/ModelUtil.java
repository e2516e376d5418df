package util;

import com.cysanix.valranex.laundry.model.OperationEntity;

import java.util.Arrays;
import java.util.List;

/**
 * The fixed choices of the laundry list screen: its filter bar and its operation bar.
 */
public final class ModelUtil {

    private ModelUtil() {
    }

    public static List<String> getCategoryData() {
        return Arrays.asList("全部", "洗衣机", "烘干机");
    }

    public static List<String> getSortData() {
        return Arrays.asList("空闲优先", "即将结束");
    }

    public static List<String> getFilterData() {
        return Arrays.asList("全部位置", "常用位置");
    }

    public static List<OperationEntity> getOperationData() {
        return Arrays.asList(new OperationEntity("扫码洗衣"), new OperationEntity("输入编号"));
    }
}
