package com.tengsen.zxing;

public class CaptureActivity extends android.app.Activity {
}
