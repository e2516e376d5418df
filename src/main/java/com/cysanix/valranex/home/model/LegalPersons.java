package com.cysanix.valranex.home.model;

/**
 * A contact person of an operator.
 */
public class LegalPersons {

    public String legalPerson;
    public String legalPersonPhone;

    public String getLegalPerson() { return legalPerson; }
    public String getLegalPersonPhone() { return legalPersonPhone; }
}
