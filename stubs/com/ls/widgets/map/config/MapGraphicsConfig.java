/* Stand-in for the LS offline map widget (com.ls.widgets.map, not served): a small tiled-map view. */
package com.ls.widgets.map.config;

/** How the user's own position is drawn: the accuracy circle and the pointer images. */
public class MapGraphicsConfig {
    private int accuracyAreaColor = 0x330000FF;
    private int accuracyAreaBorderColor = 0xFF0000FF;
    private int dotPointerDrawableId;
    private int arrowPointerDrawableId;

    public int getAccuracyAreaColor() {
        return accuracyAreaColor;
    }

    public void setAccuracyAreaColor(int accuracyAreaColor) {
        this.accuracyAreaColor = accuracyAreaColor;
    }

    public int getAccuracyAreaBorderColor() {
        return accuracyAreaBorderColor;
    }

    public void setAccuracyAreaBorderColor(int accuracyAreaBorderColor) {
        this.accuracyAreaBorderColor = accuracyAreaBorderColor;
    }

    public int getDotPointerDrawableId() {
        return dotPointerDrawableId;
    }

    public void setDotPointerDrawableId(int dotPointerDrawableId) {
        this.dotPointerDrawableId = dotPointerDrawableId;
    }

    public int getArrowPointerDrawableId() {
        return arrowPointerDrawableId;
    }

    public void setArrowPointerDrawableId(int arrowPointerDrawableId) {
        this.arrowPointerDrawableId = arrowPointerDrawableId;
    }
}
