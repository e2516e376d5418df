package com.cysanix.valranex.activity.photo.preview;

public class ViewPagerActivity extends android.app.Activity {
}
