package com.cysanix.valranex.been.friendandorganization;

public class SearchOrganizationInfoBean {
}
