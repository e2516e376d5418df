package com.cysanix.valranex.activity;

public class AlbumActivity extends android.app.Activity {
}
