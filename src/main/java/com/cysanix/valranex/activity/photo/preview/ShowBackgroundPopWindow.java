package com.cysanix.valranex.activity.photo.preview;

public class ShowBackgroundPopWindow {
}
