package com.cysanix.valranex.bgj.entity;

/** The ad shown on the device page (kept on the page; the page reads no field of it). */
public class AdEntity {
}
