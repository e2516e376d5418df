package com.cysanix.valranex.bean.roomstatement;

public class StatementBean {
}
