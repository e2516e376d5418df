package com.cysanix.valranex.bean.homestatus;

public class HomeStatusStrings {
}
