// Stand-in for the image picker library's crop view; the code only names its frame shapes.
package com.cysanix.valranex.common.utils.imagepicker.view;

public class CropImageView {
    /** Shape of the crop frame. */
    public enum Style {
        RECTANGLE, CIRCLE
    }
}
