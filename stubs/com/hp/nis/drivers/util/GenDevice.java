// Stand-in for the driver framework's base of SNMP drivers: opens and closes an SNMP v2c session.
package com.hp.nis.drivers.util;

import com.hp.nis.doloader.DevID;
import com.procurve.netmgmt.core.fsnmp.SnmpSession;
import org.snmp4j.CommunityTarget;
import org.snmp4j.mp.SnmpConstants;
import org.snmp4j.smi.OctetString;
import org.snmp4j.smi.UdpAddress;

import java.io.IOException;

public abstract class GenDevice {

    /** Sets up m_snmp and m_ftarget for devID. */
    protected void open(DevID devID) throws IOException {
        m_ftarget = new CommunityTarget<>(new UdpAddress(devID.getAddress()),
                new OctetString(devID.getCommunity()));
        m_ftarget.setVersion(SnmpConstants.version2c);
        m_ftarget.setTimeout(1000);
        m_snmp = new SnmpSession();
    }

    /** Releases the session; safe to call twice. */
    protected void close() {
        if (m_snmp != null) {
            m_snmp.close();
            m_snmp = null;
        }
    }
    // protected fields
    protected SnmpSession m_snmp = null;
    protected CommunityTarget<UdpAddress> m_ftarget = null;
}
