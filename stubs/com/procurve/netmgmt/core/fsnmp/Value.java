// Stand-in for the SNMP library's value: one SNMP4J variable.
package com.procurve.netmgmt.core.fsnmp;

import org.snmp4j.smi.Variable;

public class Value {

    Value(Variable var) {
        m_var = var;
    }

    public int asInt() {
        return m_var.toInt();
    }
    // private fields
    private final Variable m_var;
}
