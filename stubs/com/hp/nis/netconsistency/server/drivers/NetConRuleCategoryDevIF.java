// Stand-in for the rule server's driver interface, through which the server calls a driver.
package com.hp.nis.netconsistency.server.drivers;

import com.hp.jcore.util.PropertyDB;
import com.hp.nis.doloader.DevID;
import com.hp.nis.doloader.DeviceDataIF;

import java.util.Hashtable;

/**
 * Declares what a driver implements: device matching, version, setup, and per-device rule checks.
 */
public interface NetConRuleCategoryDevIF {

    boolean myDevice(DeviceDataIF dev);

    int getVersion();

    void initialize(PropertyDB privData);

    Hashtable getPortFlowControl(DevID devID);

    NetConRuleErrorStatus getABCStatus(DevID devID);

    NetConRuleErrorStatus getBackwardCompactState(DevID devID);

    NetConRuleErrorStatus getDevCdpState(DevID devID);

    NetConRuleErrorStatus getFiltersStatus(DevID devID);

    NetConRuleErrorStatus getLLDPStatus(DevID devID);

    PropertyDB getPortFlowControl(DevID devID, String devDbID);
}
