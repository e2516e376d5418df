/* Stand-in for the LS offline map widget (com.ls.widgets.map, not served): a small tiled-map view. */
package com.ls.widgets.map;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.location.Location;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewConfiguration;

import com.ls.widgets.map.config.MapGraphicsConfig;
import com.ls.widgets.map.config.OfflineMapConfig;
import com.ls.widgets.map.events.MapScrolledEvent;
import com.ls.widgets.map.events.MapTouchedEvent;
import com.ls.widgets.map.events.ObjectTouchEvent;
import com.ls.widgets.map.interfaces.Layer;
import com.ls.widgets.map.interfaces.MapEventsListener;
import com.ls.widgets.map.interfaces.OnLocationChangedListener;
import com.ls.widgets.map.interfaces.OnMapScrollListener;
import com.ls.widgets.map.interfaces.OnMapTouchListener;
import com.ls.widgets.map.model.MapObject;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * An offline map of Deep Zoom tiles ("map_files/LEVEL/COL_ROW.png", from the app's assets or a
 * folder): it draws the tiles of its zoom level and the layers' pins over them, scrolls with a
 * drag, zooms a level in or out with a pinch within the config's limits, and tells its listeners
 * about taps (with the touchable pins under them), scrolls and zooms.
 */
public class MapWidget extends View {

    private final OfflineMapConfig config = new OfflineMapConfig();
    private final MapGraphicsConfig graphicsConfig = new MapGraphicsConfig();
    private final Map<Long, Layer> layers = new LinkedHashMap<Long, Layer>();
    private final List<MapEventsListener> eventsListeners = new CopyOnWriteArrayList<MapEventsListener>();
    private final Map<Point2, Bitmap> tiles = new LinkedHashMap<Point2, Bitmap>();
    private final String assetDir;
    private final File fileDir;
    private final int initialLevel;
    private int zoomLevel;
    private int tileSize = 256;
    private int contentWidth;
    private int contentHeight;
    private boolean showMyPosition = true;
    private OnMapTouchListener touchListener;
    private OnMapScrollListener scrollListener;
    private OnLocationChangedListener locationListener;
    private final ScaleGestureDetector scaleDetector;
    private float lastX, lastY, downX, downY, pinch = 1f;
    private boolean dragging;

    /** The map in the app's assets folder assetDir, at the given level. */
    public MapWidget(Bundle savedInstanceState, Context context, String assetDir, int level) {
        this(context, assetDir, null, level);
    }

    /** The map in the folder dir (which holds map_files), at the given level. */
    public MapWidget(Context context, File dir, int level) {
        this(context, null, dir, level);
    }

    private MapWidget(Context context, String assetDir, File fileDir, int level) {
        super(context);
        this.assetDir = assetDir;
        this.fileDir = fileDir;
        this.initialLevel = level;
        this.zoomLevel = level;
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                pinch *= detector.getScaleFactor();
                return true;
            }

            @Override
            public void onScaleEnd(ScaleGestureDetector detector) {
                if (config.isPinchZoomEnabled()) {
                    if (pinch > 1.5f) {
                        zoomIn();
                    } else if (pinch < 0.67f) {
                        zoomOut();
                    }
                }
                pinch = 1f;
            }
        });
        loadLevel(level);
    }

    private static final class Point2 {
        final int col, row;

        Point2(int col, int row) {
            this.col = col;
            this.row = row;
        }

        @Override
        public boolean equals(Object o) {
            return o instanceof Point2 && ((Point2) o).col == col && ((Point2) o).row == row;
        }

        @Override
        public int hashCode() {
            return col * 31 + row;
        }
    }

    private String[] listLevel(int level) {
        try {
            if (fileDir != null) {
                return new File(fileDir, "map_files" + File.separator + level).list();
            }
            return getContext().getAssets().list(assetDir + "/map_files/" + level);
        } catch (Exception e) {
            return null;
        }
    }

    private InputStream openTile(int level, String name) throws Exception {
        if (fileDir != null) {
            return new FileInputStream(new File(fileDir, "map_files" + File.separator + level + File.separator + name));
        }
        return getContext().getAssets().open(assetDir + "/map_files/" + level + "/" + name);
    }

    private void loadLevel(int level) {
        tiles.clear();
        contentWidth = 0;
        contentHeight = 0;
        String[] names = listLevel(level);
        if (names == null) {
            return;
        }
        for (String name : names) {
            int dot = name.lastIndexOf('.');
            String[] cr = (dot < 0 ? name : name.substring(0, dot)).split("_");
            if (cr.length != 2) {
                continue;
            }
            try {
                int col = Integer.parseInt(cr[0]);
                int row = Integer.parseInt(cr[1]);
                InputStream in = openTile(level, name);
                Bitmap bitmap = BitmapFactory.decodeStream(in);
                in.close();
                if (bitmap != null) {
                    tiles.put(new Point2(col, row), bitmap);
                }
            } catch (Exception ignored) {
            }
        }
        for (Map.Entry<Point2, Bitmap> entry : tiles.entrySet()) {
            if (entry.getKey().col == 0 && entry.getKey().row == 0) {
                tileSize = Math.max(entry.getValue().getWidth(), entry.getValue().getHeight());
            }
        }
        for (Map.Entry<Point2, Bitmap> entry : tiles.entrySet()) {
            contentWidth = Math.max(contentWidth, entry.getKey().col * tileSize + entry.getValue().getWidth());
            contentHeight = Math.max(contentHeight, entry.getKey().row * tileSize + entry.getValue().getHeight());
        }
    }

    public OfflineMapConfig getConfig() {
        return config;
    }

    public MapGraphicsConfig getMapGraphicsConfig() {
        return graphicsConfig;
    }

    public Layer createLayer(long id) {
        Layer layer = new Layer(id, new Runnable() {
            @Override
            public void run() {
                invalidate();
            }
        });
        layers.put(id, layer);
        return layer;
    }

    public Layer getLayerById(long id) {
        return layers.get(id);
    }

    public int getZoomLevel() {
        return zoomLevel;
    }

    /** Map px to screen px: 1 at the level the map was opened at, doubling per level in. */
    public float getScale() {
        return (float) Math.pow(2, zoomLevel - initialLevel);
    }

    public void setShowMyPosition(boolean show) {
        showMyPosition = show;
    }

    public void setOnMapTouchListener(OnMapTouchListener listener) {
        touchListener = listener;
    }

    public void setOnMapScrolledListener(OnMapScrollListener listener) {
        scrollListener = listener;
    }

    public void setOnLocationChangedListener(OnLocationChangedListener listener) {
        locationListener = listener;
    }

    public void addMapEventsListener(MapEventsListener listener) {
        eventsListeners.add(listener);
    }

    public void removeMapEventsListener(MapEventsListener listener) {
        eventsListeners.remove(listener);
    }

    /** Passes a new position of the user to the location listener. */
    public void setLocation(Location location) {
        if (locationListener != null) {
            locationListener.onLocationChanged(this, location);
        }
    }

    public void centerMap() {
        if (getWidth() == 0) {
            post(new Runnable() {
                @Override
                public void run() {
                    if (getWidth() > 0) {
                        centerMap();
                    }
                }
            });
            return;
        }
        float scale = getScale();
        scrollTo((int) ((contentWidth * scale - getWidth()) / 2), (int) ((contentHeight * scale - getHeight()) / 2));
    }

    public boolean zoomIn() {
        return zoomTo(zoomLevel + 1, true);
    }

    public boolean zoomOut() {
        return zoomTo(zoomLevel - 1, false);
    }

    private boolean zoomTo(int level, boolean in) {
        if (level > config.getMaxZoomLevelLimit() || level < config.getMinZoomLevelLimit()
                || listLevel(level) == null) {
            return false;
        }
        for (MapEventsListener listener : eventsListeners) {
            if (in) {
                listener.onPreZoomIn();
            } else {
                listener.onPreZoomOut();
            }
        }
        zoomLevel = level;
        loadLevel(level);
        if (config.isMapCenteringEnabled()) {
            centerMap();
        }
        invalidate();
        for (MapEventsListener listener : eventsListeners) {
            if (in) {
                listener.onPostZoomIn();
            } else {
                listener.onPostZoomOut();
            }
        }
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        for (Map.Entry<Point2, Bitmap> entry : tiles.entrySet()) {
            int left = entry.getKey().col * tileSize;
            int top = entry.getKey().row * tileSize;
            Bitmap bitmap = entry.getValue();
            canvas.drawBitmap(bitmap, null, new Rect(left, top, left + bitmap.getWidth(), top + bitmap.getHeight()), null);
        }
        float scale = getScale();
        for (Layer layer : layers.values()) {
            for (MapObject object : layer.getMapObjects()) {
                object.getDrawable().setBounds(object.getBounds(scale, 0, 0));
                object.getDrawable().draw(canvas);
            }
        }
    }

    private void scrollMapBy(int dx, int dy) {
        float scale = getScale();
        int maxX = Math.max(0, (int) (contentWidth * scale) - getWidth());
        int maxY = Math.max(0, (int) (contentHeight * scale) - getHeight());
        int newX = Math.max(0, Math.min(maxX, getScrollX() + dx));
        int newY = Math.max(0, Math.min(maxY, getScrollY() + dy));
        int movedX = newX - getScrollX();
        int movedY = newY - getScrollY();
        if (movedX != 0 || movedY != 0) {
            scrollTo(newX, newY);
            if (scrollListener != null) {
                scrollListener.onScrolledEvent(this, new MapScrolledEvent(-movedX, -movedY));
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        scaleDetector.onTouchEvent(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = event.getX();
                downY = lastY = event.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (event.getPointerCount() == 1 && !scaleDetector.isInProgress()) {
                    int slop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
                    if (Math.abs(event.getX() - downX) > slop || Math.abs(event.getY() - downY) > slop) {
                        dragging = true;
                    }
                    if (dragging) {
                        scrollMapBy((int) (lastX - event.getX()), (int) (lastY - event.getY()));
                    }
                }
                lastX = event.getX();
                lastY = event.getY();
                break;
            case MotionEvent.ACTION_UP:
                if (!dragging && !scaleDetector.isInProgress()) {
                    onTap((int) event.getX(), (int) event.getY());
                }
                break;
            default:
                break;
        }
        return true;
    }

    private void onTap(int screenX, int screenY) {
        if (touchListener == null) {
            return;
        }
        float scale = getScale();
        List<ObjectTouchEvent> touched = new ArrayList<ObjectTouchEvent>();
        for (Layer layer : layers.values()) {
            for (MapObject object : layer.getMapObjects()) {
                if (object.isTouchable() && object.getBounds(scale, getScrollX(), getScrollY()).contains(screenX, screenY)) {
                    touched.add(new ObjectTouchEvent(layer.getId(), object.getId()));
                }
            }
        }
        int mapX = (int) ((screenX + getScrollX()) / scale);
        int mapY = (int) ((screenY + getScrollY()) / scale);
        touchListener.onTouch(this, new MapTouchedEvent(mapX, mapY, screenX, screenY, touched));
    }
}
