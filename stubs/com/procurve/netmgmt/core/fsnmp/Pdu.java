// Stand-in for the SNMP library's PDU: the OIDs of a request and the values of an answer.
package com.procurve.netmgmt.core.fsnmp;

import org.snmp4j.PDU;
import org.snmp4j.smi.OID;
import org.snmp4j.smi.VariableBinding;

public class Pdu {

    Pdu(PDU pdu) {
        m_pdu = pdu;
    }

    /** Adds oid, with or without its leading dot. */
    public void addOid(String oid) {
        m_pdu.add(new VariableBinding(new OID(oid)));
    }

    public Value getVal(int i) {
        return new Value(m_pdu.get(i).getVariable());
    }
    // private fields
    private final PDU m_pdu;
}
