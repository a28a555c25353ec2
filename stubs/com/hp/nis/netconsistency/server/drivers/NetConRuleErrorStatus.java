// Stand-in for the rule server's rule result: the status number a driver computed.
package com.hp.nis.netconsistency.server.drivers;

public class NetConRuleErrorStatus {

    public NetConRuleErrorStatus(int status) {
        m_status = status;
    }

    public int getStatus() {
        return m_status;
    }
    // private fields
    private final int m_status;
}
