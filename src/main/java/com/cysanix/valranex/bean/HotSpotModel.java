package com.cysanix.valranex.bean;

public class HotSpotModel {
}
