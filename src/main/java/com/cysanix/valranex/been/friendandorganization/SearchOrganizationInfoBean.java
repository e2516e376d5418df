package com.cysanix.valranex.been.friendandorganization;

import com.cysanix.valranex.been.buildinginfo.OrganizationInfoBean;

/**
 * One organization found by the search: the same record as a building's organization.
 */
public class SearchOrganizationInfoBean extends OrganizationInfoBean {
}
