package com.cysanix.valranex.been.schoolbean;

public class SchoolNameBean {
}
