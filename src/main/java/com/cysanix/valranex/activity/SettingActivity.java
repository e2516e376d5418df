package com.cysanix.valranex.activity;

public class SettingActivity extends com.cysanix.valranex.base.BaseActivity {
}
