package com.cysanix.valranex.bean;

public class DomitoryMsgBean {
}
