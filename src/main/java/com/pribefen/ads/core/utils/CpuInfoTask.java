/*
 * Reads /proc/cpuinfo to find the hardware name, stores it in DeviceInfo.cpuName and persists it
 * under "device_cpuname" in KeyValueStore; every failure is swallowed silently.
 */
package com.pribefen.ads.core.utils;

import android.text.TextUtils;

import com.pribefen.ads.zd.core.safe.SafeRunnable;

import java.io.BufferedReader;
import java.io.FileReader;

public class CpuInfoTask extends SafeRunnable {

    @Override
    public void safeRun() {
        try {
            FileReader fr = new FileReader("/proc/cpuinfo");
            BufferedReader br = new BufferedReader(fr);
            try {
                String text;
                while ((text = br.readLine()) != null) {
                    if (text.contains("Hardware")) {
                        // The text after the first colon is taken, and a later matching line
                        // overwrites an earlier one; a matching line without a colon throws, which
                        // abandons the whole read.
                        String[] array = text.split(":");
                        DeviceInfo.cpuName = array[1];
                        if (!TextUtils.isEmpty(DeviceInfo.cpuName)) {
                            DeviceInfo.cpuName = DeviceInfo.cpuName.trim();
                        }
                    }
                }
            } finally {
                br.close();
            }
            if (!TextUtils.isEmpty(DeviceInfo.cpuName)) {
                KeyValueStore.getInstance().putString("device_cpuname", DeviceInfo.cpuName);
            }
        } catch (Throwable e) {
        }
    }
}
