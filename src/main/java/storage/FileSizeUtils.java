/*
 * getFolderSize sums file lengths recursively. getFormatSize divides that total by 1024 step by
 * step and prints it in KB, MB or GB with two decimals.
 */
package storage;

import java.io.File;
import java.math.BigDecimal;

/**
 * The size of a file or folder (all that it holds), written for people: "0K", "12.5KB", "3.2MB".
 */
public class FileSizeUtils {

    public static long getFolderSize(File file) {
        // A null or missing file gives 0, and a folder that cannot be listed (listFiles returns
        // null) adds nothing.
        if (file == null || !file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += getFolderSize(child);
            }
        }
        return size;
    }

    public static String getFormatSize(File file) {
        // The long size widens to double here, which selects the formatting overload below.
        return getFormatSize(getFolderSize(file));
    }

    public static String getFormatSize(double size) {
        double kilo = size / 1024;
        // Anything under 1024 bytes gives "0K". For example, 1536 bytes gives kilo 1.5 with mega
        // below 1, so the result is "1.50KB".
        if (kilo < 1) {
            return "0K";
        }
        double mega = kilo / 1024;
        if (mega < 1) {
            // setScale(2, HALF_UP) always prints two decimals, so 12.5 KB comes out as "12.50KB".
            return new BigDecimal(kilo).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "KB";
        }
        double giga = mega / 1024;
        if (giga < 1) {
            return new BigDecimal(mega).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "MB";
        }
        // GB is the largest unit, so 2 TB prints as "2048.00GB".
        return new BigDecimal(giga).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "GB";
    }
}
