package com.cysanix.valranex.been.dormitory;

public class HouseBean {
}
