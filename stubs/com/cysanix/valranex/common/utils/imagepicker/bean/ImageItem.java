// Stand-in for the image picker library's picked-image record (vendored under common.utils.imagepicker).
package com.cysanix.valranex.common.utils.imagepicker.bean;

import java.io.Serializable;

/** One picked picture: its file path and name. */
public class ImageItem implements Serializable {
    public String name;
    public String path;

    public ImageItem(String name, String path) {
        this.name = name;
        this.path = path;
    }
}
