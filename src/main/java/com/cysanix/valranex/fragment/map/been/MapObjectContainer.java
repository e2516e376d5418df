/*
 * Keeps map objects in insertion order and looks them up by list position or by int id.
 */
package com.cysanix.valranex.fragment.map.been;

import java.util.ArrayList;

public class MapObjectContainer {

    private ArrayList<MapObjectModel> container;

    public MapObjectContainer() {
        container = new ArrayList<MapObjectModel>();
    }

    public void addObject(MapObjectModel object){
        container.add(object);
    }

    public MapObjectModel getObject(int index){
        return container.get(index);
    }

    /**
     * A linear scan returns the first object whose id matches, or null when none does.
     */
    public MapObjectModel getObjectById(int id) {
        for(MapObjectModel m : container) {
            if (m.getId() == id) {
                return m;
            }
        }
        return null;
    }

    /**
     * MapObjectModel does not override equals, so only the same instance is removed.
     */
    public void removeObject(MapObjectModel object){
        container.remove(object);
    }

    public int size(){
        return container.size();
    }
}
