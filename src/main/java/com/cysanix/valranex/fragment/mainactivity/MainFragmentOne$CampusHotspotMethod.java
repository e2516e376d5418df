package com.cysanix.valranex.fragment.mainactivity;

import android.content.Context;

/**
 * Callback that receives a campus hotspot item as a JSON string. MainFragmentOne implements it in
 * its campusHotspotMethod field.
 */
public interface MainFragmentOne$CampusHotspotMethod {
    void CampusHotspot(Context context, String pbjectData);
}
