// Stand-in for the SNMP library's walk result: one row per index, one column per walked OID.
package com.procurve.netmgmt.core.fsnmp;

import org.snmp4j.PDU;
import org.snmp4j.util.TableEvent;

import java.util.ArrayList;
import java.util.List;

public class WalkTable {

    WalkTable(List<TableEvent> events) {
        boolean ok = true;
        for (TableEvent e : events) {
            if (e.isError()) {
                ok = false;
            } else {
                m_rows.add(e);
            }
        }
        m_endMsg = new Msg(ok ? new PDU() : null);
    }

    /** Not ok when the walk timed out or was answered with an error. */
    public Msg getEndMsg() {
        return m_endMsg;
    }

    public int getNumRows() {
        return m_rows.size();
    }

    public int getNumCols() {
        return m_rows.isEmpty() ? 0 : m_rows.get(0).getColumns().length;
    }

    public Value getVal(int row, int col) {
        return new Value(m_rows.get(row).getColumns()[col].getVariable());
    }
    // private fields
    private final List<TableEvent> m_rows = new ArrayList<>();
    private final Msg m_endMsg;
}
