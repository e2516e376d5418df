package com.cysanix.valranex.activity;

public class PutPersonWordActivity extends com.cysanix.valranex.base.BaseActivity {
}
