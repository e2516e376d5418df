package com.cysanix.valranex.bean.personalStatus;

public class PersonalStatusBean {
}
