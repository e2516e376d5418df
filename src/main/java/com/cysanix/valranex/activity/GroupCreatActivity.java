package com.cysanix.valranex.activity;

public class GroupCreatActivity extends com.cysanix.valranex.base.BaseActivity {
}
