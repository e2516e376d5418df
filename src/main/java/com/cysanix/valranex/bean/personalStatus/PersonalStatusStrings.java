package com.cysanix.valranex.bean.personalStatus;

public class PersonalStatusStrings {
}
