package com.cysanix.valranex.activity;

public class PersonalStatusActivity extends com.cysanix.valranex.base.BaseActivity {
}
