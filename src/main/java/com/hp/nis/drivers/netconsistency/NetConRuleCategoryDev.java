/*
 * Reads device settings over SNMP for network consistency rules and wraps each reading in a
 * NetConRuleErrorStatus, or in a PropertyDB for per-port data. Every query method follows the same
 * path: open the device by DevID, build a message on m_snmp for m_ftarget, add one or two OIDs,
 * then either get a scalar instance or walk a table, and close the session in a finally block.
 * Status values start at -1 and stay there when the request fails, throws IOException or yields no
 * row. Until initialize has run, trace and stackTrace print to standard output instead of the
 * agent's Tracer.
 */
package com.hp.nis.drivers.netconsistency;

import com.hp.jcore.logger.Tracer;
import com.hp.jcore.util.PropertyDB;
import com.hp.nis.doloader.DevID;
import com.hp.nis.doloader.DeviceDataIF;
import com.hp.nis.doloader.TracerIF;
import com.hp.nis.drivers.util.GenDevice;
import com.hp.nis.netconsistency.server.drivers.NetConRuleCategoryDevIF;
import com.hp.nis.netconsistency.server.drivers.NetConRuleErrorStatus;
import com.hp.nis.netconsistency.tornado.NetConsistencyAgentComponent;
import com.procurve.netmgmt.core.fsnmp.Msg;
import com.procurve.netmgmt.core.fsnmp.Pdu;
import com.procurve.netmgmt.core.fsnmp.WalkTable;

import java.io.IOException;
import java.util.Hashtable;

public class NetConRuleCategoryDev extends GenDevice implements NetConRuleCategoryDevIF {

    /**
     * OIDs read with a get have ".0" appended to address the scalar instance, while column OIDs
     * such as port index, flow control, filters index and ABC status are walked as tables.
     */
    static final String OID_snmpUdpDomain = ".1.3.6.1.6.1.1";
    static final String OID_icf = ".1.3.6.1.4.1.11.2.14";
    static final String OID_PortIndex = ".1.3.6.1.4.1.11.2.14.11.5.1.7.1.3.1.1.1";
    static final String OID_PortFlowControl = ".1.3.6.1.4.1.11.2.14.11.5.1.7.1.3.1.1.11";
    static final String OID_FiltersIndx = ".1.3.6.1.4.1.11.2.14.11.5.1.7.1.8.1.1.1";
    static final String OID_BackwardCompat = ".1.3.6.1.4.1.11.2.14.11.5.1.7.1.18.2";
    static final String OID_CDPGlobalRun = "1.3.6.1.4.1.9.9.23.1.3.1";
    static final String OID_ABCControlStat = ".1.3.6.1.4.1.11.2.14.11.5.1.7.1.12.1.1.2";
    static final String OID_LLDPStatus = ".1.3.6.1.4.1.11.2.14.11.5.1.30.1.1";



    /**
     * Accepts every device, so this driver is chosen for any DeviceDataIF it is offered.
     */
    @Override
    public boolean myDevice(DeviceDataIF dev) {
        return true;
    }

    @Override
    public int getVersion() {
        return 1;
    }

    @Override
    public void initialize(PropertyDB privData) {
        trace(4, "NETCONRULECATDRIVER INITIALIZE method");
        // After this assignment, trace and stackTrace send output to the agent component's Tracer
        // rather than System.out.
        m_tif = NetConsistencyAgentComponent.getTracer();
    }

    /**
     * This overload does no SNMP work; the overload that also takes a devDbID performs the flow
     * control walk.
     */
    @Override
    public Hashtable getPortFlowControl(DevID devID) {
        return null;
    }

    @Override
    public NetConRuleErrorStatus getABCStatus(DevID devID) {
        int retVal = -1;
        try {
            open(devID);
            Msg req = m_snmp.createMsg(this.m_ftarget);
            Pdu pdu = req.getPdu();
            pdu.addOid(OID_ABCControlStat);
            trace(4, "DRIVER::: ABC BEFORE REQUESTING ON :" + devID + ": pdu:" + pdu + ":");
            // Walks the ABC status column, but only the cell at row 0, column 0 is read: with 3
            // rows and 1 column, the result is the first row's integer.
            WalkTable resp = m_snmp.walk(this.m_ftarget, req);
            if (!resp.getEndMsg().isOk()) {
                trace(4, "Error while walking to get ABC status");
                // A walk that ends in error returns -1 before any row is read.
                return new NetConRuleErrorStatus(retVal);

            }
            int rows = resp.getNumRows();
            int cols = resp.getNumCols();
            trace(4, "FROM DRIVERS The rows:" + rows + ": cols:" + cols + ":");
            // With no rows or no columns the method falls through and returns the initial -1.
            if (rows > 0 && cols > 0) {
                retVal = resp.getVal(0, 0).asInt();
                trace(4, "ABC RETURN VAL:" + retVal + ":");
                return new NetConRuleErrorStatus(retVal);
            }
        } catch (IOException e) {
            retVal = -1;
            close();
        } finally {
            close();
        }
        return new NetConRuleErrorStatus(retVal);
    }

    @Override
    public NetConRuleErrorStatus getBackwardCompactState(DevID devID) {
        int retVal = -1;
        try {
            open(devID);
            Msg req = m_snmp.createMsg(this.m_ftarget);
            Pdu pdu = req.getPdu();
            // Fetches only the scalar instance; if the response is not OK, retVal keeps -1.
            pdu.addOid(OID_BackwardCompat + ".0");
            Msg resp = m_snmp.get(this.m_ftarget, req);
            trace(4, "DRIVER:: BACKWARD COMPAT VALUE :" + devID + ": pdu" + pdu);
            if (resp.isOk()) {
                retVal = resp.getPdu().getVal(0).asInt();
                trace(4, "DRIVER:: BACKWARD COMPAT RETURN OK retVal:" + retVal);
            }
        } catch (IOException ex) {
            ex.printStackTrace();
        } finally {
            close();
        }
        return new NetConRuleErrorStatus(retVal);
    }

    @Override
    public NetConRuleErrorStatus getDevCdpState(DevID devID) {
        int retVal = -1;
        try {
            open(devID);
            Msg req = m_snmp.createMsg(this.m_ftarget);
            Pdu pdu = req.getPdu();
            // Same get pattern as the backward compatibility query, applied to the CDP global run
            // object.
            pdu.addOid(OID_CDPGlobalRun + ".0");
            Msg resp = m_snmp.get(this.m_ftarget, req);
            trace(4, "DRIVER:: CDP REQUEST devID:" + devID + ": pdu" + pdu + ":");
            if (resp.isOk()) {
                retVal = resp.getPdu().getVal(0).asInt();
                trace(4, "DRIVER:: CDP retVal OK :" + retVal + ":");

            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            close();
        }
        return new NetConRuleErrorStatus(retVal);
    }

    @Override
    public NetConRuleErrorStatus getFiltersStatus(DevID devID) {
        int retVal = -1;
        try {
            open(devID);
            Msg req = m_snmp.createMsg(this.m_ftarget);
            Pdu pdu = req.getPdu();
            pdu.addOid(OID_FiltersIndx);
            // The filters table is walked only to count rows; no cell value is read.
            WalkTable resp = m_snmp.walk(this.m_ftarget, req);
            trace(4, "BEFORE FILLTER REQUEST ");
            if (!resp.getEndMsg().isOk()) {
                trace(4, "Error while walking to get fileter status");
                return new NetConRuleErrorStatus(retVal);

            }
            int rows = resp.getNumRows();
            int cols = resp.getNumCols();
            trace(4, "FROM DRIVERS The rows:" + rows + ": cols:" + cols + ":");
            // Any row at all yields 1, and an empty table yields -1, so the status reports whether
            // filters exist rather than what they contain.
            if (rows > 0 && cols > 0) {
                retVal = 1;
                return new NetConRuleErrorStatus(retVal);
            }
        } catch (IOException ex) {
            ex.printStackTrace();
        } finally {
            close();
        }
        return new NetConRuleErrorStatus(retVal);
    }

    @Override
    public NetConRuleErrorStatus getLLDPStatus(DevID devID) {
        int retVal = -1;
        try {
            open(devID);
            Msg req = m_snmp.createMsg(this.m_ftarget);
            Pdu pdu = req.getPdu();
            pdu.addOid(OID_LLDPStatus + ".0");
            Msg resp = m_snmp.get(this.m_ftarget, req);
            trace(4, "DRIVER:: LLDP REQUEST devID:" + devID + ": pdu" + pdu + ":");
            // Only a successful response replaces the -1 with the device's integer value.
            if (resp.isOk()) {
                retVal = resp.getPdu().getVal(0).asInt();
                trace(5, "DRIVER:: LLDP REQUEST OK retVal:" + retVal + ":");
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            close();
        }
        return new NetConRuleErrorStatus(retVal);
    }

    @Override
    public PropertyDB getPortFlowControl(DevID devID, String devDbID) {
        // Stays null when the walk fails or an IOException occurs before the PropertyDB is built,
        // so callers must handle null.
        PropertyDB retPropDB = null;
        try {
            open(devID);
            Msg req = m_snmp.createMsg(this.m_ftarget);
            Pdu pdu = req.getPdu();
            pdu.addOid(OID_PortIndex);
            // Both columns go in one request so the walk returns them side by side: column 0 holds
            // the port index and column 1 holds the flow control value for the same row.
            pdu.addOid(OID_PortFlowControl);
            WalkTable resp = m_snmp.walk(this.m_ftarget, req);
            if (!resp.getEndMsg().isOk()) {
                trace(4, "Error while walking to get port flow control");
                return null;
            }
            int rows = resp.getNumRows();
            int cols = resp.getNumCols();
            trace(4, "FROM DRIVERS The rows:" + rows + ": cols:" + cols + ":");
            // The PropertyDB is named with the caller's devDbID, and it is created only after a
            // successful walk.
            retPropDB = new PropertyDB(devDbID);
            for (int r = 0; r < rows; r++) {
                // The per-row try means a row whose cells cannot be read as integers is skipped
                // while the remaining rows are still stored.
                try {
                    int prtIndx = resp.getVal(r, 0).asInt();
                    int prtFlStatus = resp.getVal(r, 1).asInt();
                    trace(5, "DRIVER:: FLOW CONTROL IS :" + prtFlStatus + ":");
                    // The key is the decimal port index, so a row with index 5 and status 2 stores
                    // key "5" with value 2; a repeated index overwrites the earlier entry.
                    retPropDB.setInteger(null, Integer.toString(prtIndx), prtFlStatus);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // Closes the session on every path, including the early null return after a failed
            // walk.
            this.close();
        }
        return retPropDB;
    }

    /**
     * Falls back to System.out while m_tif is null, which covers calls made before initialize sets
     * it; the severity is then ignored.
     */
    protected void trace(int severity, String content) {
        if (m_tif != null) {
            m_tif.trace(severity, content);
        } else {
            System.out.println(content);
        }
    }

    protected void stackTrace(int severity, String msg, Throwable t) {

        if (m_tif != null) {
            m_tif.stackTrace(severity, msg, t);
        } else {
            // The fallback prints only the message, so the throwable and its stack trace are
            // dropped when no Tracer is set.
            System.out.println(msg);
        }
    }

    /**
     * This returns m_tracerIF, which trace and stackTrace never use. setTracer therefore does not
     * change where this driver's output goes.
     */
    protected TracerIF getTracer() {
        return m_tracerIF;
    }

    public void setTracer(TracerIF tif) {
        m_tracerIF = tif;
    }
    // private fields
    private TracerIF m_tracerIF = null;
    /**
     * Set only by initialize, and the sole destination that trace and stackTrace check.
     */
    private Tracer m_tif = null;
}
