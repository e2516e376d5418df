package com.cysanix.valranex.photo.util;

import java.util.ArrayList;
import java.util.List;

/**
 * The pictures picked for the next status post (at most 9), kept until it is sent.
 */
public class PictureList {
    public static final int MAX_COUNT = 9;
    public static int max = 0;
    public static List<ImageItem> tempSelectImage = new ArrayList<ImageItem>();
}
