/* Stand-in for the LS offline map widget (com.ls.widgets.map, not served): a small tiled-map view. */
package com.ls.widgets.map.interfaces;

import com.ls.widgets.map.model.MapObject;

import java.util.ArrayList;
import java.util.List;

/** A layer of map objects (pins) drawn over the map. */
public class Layer {
    private final long id;
    private final List<MapObject> objects = new ArrayList<MapObject>();
    private final Runnable onChange;

    public Layer(long id, Runnable onChange) {
        this.id = id;
        this.onChange = onChange;
    }

    public long getId() {
        return id;
    }

    public void addMapObject(MapObject object) {
        objects.add(object);
        object.setOnChange(onChange);
        onChange.run();
    }

    public void removeMapObject(Object id) {
        for (int i = objects.size() - 1; i >= 0; i--) {
            if (objects.get(i).getId().equals(id)) {
                objects.remove(i);
            }
        }
        onChange.run();
    }

    public List<MapObject> getMapObjects() {
        return objects;
    }
}
