package util;

import com.cysanix.valranex.laundrydc.model.OperationEntity;

import java.util.Arrays;
import java.util.List;

/**
 * The fixed choices of the washer list screen: its filter bar and its operation bar.
 */
public final class FilterDataProvider {

    private FilterDataProvider() {
    }

    public static List<String> getCategory() {
        return Arrays.asList("全部", "洗衣机", "烘干机");
    }

    public static List<String> getSorts() {
        return Arrays.asList("空闲优先", "即将结束");
    }

    public static List<String> getFilters() {
        return Arrays.asList("全部位置", "常用位置");
    }

    public static List<OperationEntity> getOperations() {
        return Arrays.asList(new OperationEntity("扫码洗衣"), new OperationEntity("输入编号"));
    }
}
