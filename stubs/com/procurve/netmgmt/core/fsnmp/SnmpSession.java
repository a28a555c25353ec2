// Stand-in for the SNMP library's session: hands GET and table walks to SNMP4J.
package com.procurve.netmgmt.core.fsnmp;

import org.snmp4j.*;
import org.snmp4j.smi.OID;
import org.snmp4j.transport.DefaultUdpTransportMapping;
import org.snmp4j.util.*;

import java.io.IOException;
import java.util.List;

public class SnmpSession {

    public SnmpSession() throws IOException {
        m_snmp = new Snmp(new DefaultUdpTransportMapping());
        m_snmp.listen();
    }

    public Msg createMsg(Target<?> target) {
        return new Msg(new PDU());
    }

    /** Sends req as one GET; a timeout gives a not-ok answer. */
    public Msg get(Target<?> target, Msg req) throws IOException {
        return new Msg(m_snmp.get(req.m_pdu, target).getResponse());
    }

    /** Walks the OIDs of req as the columns of one table, with GETNEXT. */
    public WalkTable walk(Target<?> target, Msg req) throws IOException {
        OID[] cols = req.m_pdu.getVariableBindings().stream().map(vb -> vb.getOid()).toArray(OID[]::new);
        List<TableEvent> events = new TableUtils(m_snmp, new DefaultPDUFactory(PDU.GETNEXT))
                .getTable(target, cols, null, null);
        for (TableEvent e : events) {
            if (e.getException() instanceof IOException) {
                throw (IOException) e.getException();
            }
        }
        return new WalkTable(events);
    }

    public void close() {
        try {
            m_snmp.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
    // private fields
    private final Snmp m_snmp;
}
