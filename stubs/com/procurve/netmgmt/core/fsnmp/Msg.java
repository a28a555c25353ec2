// Stand-in for the SNMP library's message: an SNMP4J PDU, or none when no answer came.
package com.procurve.netmgmt.core.fsnmp;

import org.snmp4j.PDU;
import org.snmp4j.smi.VariableBinding;

public class Msg {

    Msg(PDU pdu) {
        m_pdu = pdu;
    }

    public Pdu getPdu() {
        return new Pdu(m_pdu);
    }

    /** An answer with no error status and no exception value is ok. */
    public boolean isOk() {
        if (m_pdu == null || m_pdu.getErrorStatus() != PDU.noError) {
            return false;
        }
        for (VariableBinding vb : m_pdu.getVariableBindings()) {
            if (vb.isException()) {
                return false;
            }
        }
        return true;
    }
    // package fields
    final PDU m_pdu;
}
