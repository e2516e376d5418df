package com.cysanix.valranex.bean.hotspotandnewclassmate;

public class RecommendStrings {
}
