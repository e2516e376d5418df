package com.cysanix.valranex.been;

public class searchoraganizationbean {
}
