// Stand-in for the rule server's device id: a device's SNMP address and read community.
package com.hp.nis.doloader;

public class DevID {

    public DevID(String address, String community) {
        m_address = address;
        m_community = community;
    }

    public String getAddress() {
        return m_address;
    }

    public String getCommunity() {
        return m_community;
    }

    @Override
    public String toString() {
        return m_address + " " + m_community;
    }
    // private fields
    private final String m_address;
    private final String m_community;
}
