package com.cysanix.valranex.activity;

public class CheckAndRevisePersonalInfoActivity extends com.cysanix.valranex.base.BaseActivity {
}
