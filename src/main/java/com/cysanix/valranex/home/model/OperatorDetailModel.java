/*
 * Read-only view of an operator's introduction with getters only. Its legalPersons list holds
 * LegalPersons contacts, each a name and a phone number.
 */
package com.cysanix.valranex.home.model;

import java.util.List;

/**
 * An operator's introduction: its name, business scope, services and contacts.
 */
public class OperatorDetailModel {

    public String operateName;
    public String resume;
    /**
     * A single String and not a list, so any split into separate services happens in the code that
     * reads it.
     */
    public String serviceNames;
    public List<LegalPersons> legalPersons;

    public String getOperateName() { return operateName; }
    public String getResume() { return resume; }
    public String getServiceNames() { return serviceNames; }
    public List<LegalPersons> getLegalPersons() { return legalPersons; }
}
