// Stand-in for the rule server's device data, handed to a driver's myDevice.
package com.hp.nis.doloader;

public interface DeviceDataIF {
}
