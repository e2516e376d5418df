/*
 * Opens the campus map from the home tab and checks its pins and zoom level. It also opens a
 * building's page directly to check its floor list. findMap walks the activity's view tree for the
 * map widget instead of looking it up by id. Both tests wait with until for data loaded from the
 * fake server.
 */
package com.cysanix.valranex.social;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.cysanix.valranex.R;
import com.cysanix.valranex.activity.MapAndListActivity;
import com.cysanix.valranex.activity.showbuildinginfo.ShowBuildingInfoActivity;
import com.ls.widgets.map.MapWidget;

import org.junit.Test;

import java.time.Duration;

/** Job 21: the campus map from the home tab, with the buildings' pins from the bundled map list. */
public class CampusMapTest extends SocialTestBase {

    /**
     * Returns the view itself if it is the map, else the first match among its children in order,
     * or null.
     */
    static MapWidget findMap(View view) {
        if (view instanceof MapWidget) {
            return (MapWidget) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                MapWidget found = findMap(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void mapShowsTheBuildings() throws Exception {
        signIn(XIAOMING);
        phone.click(R.id.my_threed_campus);
        MapWidget widget = findMap(top(MapAndListActivity.class).getWindow().getDecorView());
        assertNotNull(widget);
        // Moves the main looper's clock on by three seconds, so delayed work posted by the map
        // runs before its layer is checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        // Layer 0 holds the building pins, and three are expected.
        until(() -> widget.getLayerById(0) != null && widget.getLayerById(0).getMapObjects().size() == 3);
        assertEquals(12, widget.getZoomLevel());
    }

    /** A building's page lists its floors from the server. */
    @Test
    public void buildingPageListsItsFloors() throws Exception {
        signIn(XIAOMING);
        // The building id and type extras pick which building's floors the server returns, and two
        // rows are expected.
        ShowBuildingInfoActivity building = (ShowBuildingInfoActivity) phone.open(new Intent(app(), ShowBuildingInfoActivity.class)
                .putExtra("building_id", "5").putExtra("building_type", "34"));
        ListView floors = (ListView) building.findViewById(R.id.id_listview_content);
        until(() -> floors.getAdapter().getCount() == 2);
    }
}
