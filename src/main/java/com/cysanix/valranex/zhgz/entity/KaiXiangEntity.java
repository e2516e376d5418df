package com.cysanix.valranex.zhgz.entity;

/**
 * Answer to a request to open a lattice: the service's code and message.
 */
public class KaiXiangEntity {
    private int code;
    private String msg;
}
