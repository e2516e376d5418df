package com.cysanix.valranex.home.model;

/**
 * A service of the campus (shower, water, laundry, ...) as the function menu opens it.
 */
public class FunctionDataBean {

    public int serviceId;
    public String serviceName;

    public int getServiceId() { return serviceId; }
    public void setServiceId(int serviceId) { this.serviceId = serviceId; }
    public String getServiceName() { return serviceName; }
    public void setServiceName(String serviceName) { this.serviceName = serviceName; }
}
