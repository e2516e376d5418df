package com.cysanix.valranex.activity.photo;

public class AlbumActivity_1 extends android.app.Activity {
}
