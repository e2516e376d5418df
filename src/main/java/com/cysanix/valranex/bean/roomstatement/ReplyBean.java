package com.cysanix.valranex.bean.roomstatement;

public class ReplyBean {
}
