/*
 * Runs each rule of NetConRuleCategoryDev through NetConRuleCategoryDevIF against a SwitchAgent
 * that serves a data file on a free local UDP port. Each test builds a fresh, initialized driver
 * with rules(), starts a switch with serve() and checks one result, and stopSwitch closes the
 * switch after every test.
 */
package com.hp.nis.drivers.netconsistency;

import com.hp.jcore.util.PropertyDB;
import com.hp.nis.doloader.DevID;
import com.hp.nis.netconsistency.server.drivers.NetConRuleCategoryDevIF;
import org.junit.After;
import org.junit.Test;
import switchagent.SwitchAgent;

import java.io.IOException;
import java.net.DatagramSocket;
import java.util.Map;

import static org.junit.Assert.*;

/** The driver's rules, called as the rule server calls them, against the switch stand-in. */
public class NetConRuleCategoryDevTest {

    @Test
    public void abcStatusIsFirstRowOfColumn() throws IOException {
        assertEquals(3, rules().getABCStatus(serve(SWITCH)).getStatus());
    }

    @Test
    public void backwardCompatStateIsScalar() throws IOException {
        assertEquals(2, rules().getBackwardCompactState(serve(SWITCH)).getStatus());
    }

    @Test
    public void cdpStateIsScalar() throws IOException {
        assertEquals(1, rules().getDevCdpState(serve(SWITCH)).getStatus());
    }

    @Test
    public void filtersPresentGiveOne() throws IOException {
        assertEquals(1, rules().getFiltersStatus(serve(SWITCH)).getStatus());
    }

    @Test
    public void lldpStatusIsScalar() throws IOException {
        assertEquals(4, rules().getLLDPStatus(serve(SWITCH)).getStatus());
    }

    @Test
    public void portFlowControlIsKeyedByPortIndex() throws IOException {
        // Map equality compares entries only, so the returned PropertyDB matches when it holds
        // exactly these port-index keys and values.
        assertEquals(Map.of("1", 6, "2", 7, "5", 8), rules().getPortFlowControl(serve(SWITCH), "flowControl"));
    }

    @Test
    public void emptyOrSilentDeviceGivesMinusOne() throws IOException {
        // An empty data file leaves the switch nothing to serve, so a GET gets noSuchObject and a
        // GETNEXT gets endOfMibView.
        DevID empty = serve("/dev/null");
        assertEquals("-1 -1 -1 -1 -1", statuses(empty));
        assertTrue(rules().getPortFlowControl(empty, "flowControl").isEmpty());
        // freeAddress has already closed its socket, so nothing listens there and every request
        // times out.
        DevID silent = new DevID(freeAddress(), "public");
        assertEquals("-1 -1 -1 -1 -1", statuses(silent));
        // A silent device gives null here, unlike the empty switch, which gives an empty map.
        assertNull(rules().getPortFlowControl(silent, "flowControl"));
    }

    @After
    public void stopSwitch() throws IOException {
        if (m_switch != null) {
            m_switch.close();
        }
    }

    private static NetConRuleCategoryDevIF rules() {
        NetConRuleCategoryDev driver = new NetConRuleCategoryDev();
        driver.initialize(new PropertyDB("privData"));
        return driver;
    }

    /** ABC, backward compatibility, CDP, filters and LLDP status. */
    private static String statuses(DevID dev) {
        NetConRuleCategoryDevIF rules = rules();
        // Joins the five statuses with single spaces, so a device that fails every rule gives "-1
        // -1 -1 -1 -1".
        return rules.getABCStatus(dev).getStatus() + " " + rules.getBackwardCompactState(dev).getStatus()
                + " " + rules.getDevCdpState(dev).getStatus() + " " + rules.getFiltersStatus(dev).getStatus()
                + " " + rules.getLLDPStatus(dev).getStatus();
    }

    private DevID serve(String dataFile) throws IOException {
        String address = freeAddress();
        m_switch = new SwitchAgent(dataFile, address);
        return new DevID(address, "public");
    }

    private static String freeAddress() throws IOException {
        // Port 0 makes the system pick a free UDP port, and try-with-resources releases it on
        // return so SwitchAgent can bind it.
        try (DatagramSocket socket = new DatagramSocket(0)) {
            return "127.0.0.1/" + socket.getLocalPort();
        }
    }
    // private fields
    private static final String SWITCH = "stubs/switch.properties";
    private SwitchAgent m_switch = null;
}
