// Example: does the rule server's part, calling each rule of the driver for one device.
import com.hp.jcore.util.PropertyDB;
import com.hp.nis.doloader.DevID;
import com.hp.nis.doloader.DeviceDataIF;
import com.hp.nis.drivers.netconsistency.NetConRuleCategoryDev;
import com.hp.nis.netconsistency.server.drivers.NetConRuleCategoryDevIF;
import com.hp.nis.netconsistency.tornado.NetConsistencyAgentComponent;

/**
 * Prints what one NetConRuleCategoryDev driver reports: its myDevice answer and version, then,
 * after initialize and setTracer, each rule's status for the device named on the command line, all
 * called through NetConRuleCategoryDevIF.
 */
public class RuleServerExample {

    /** args: device address (host/port), read community. */
    public static void main(String[] args) {
        NetConRuleCategoryDev driver = new NetConRuleCategoryDev();
        System.out.println("myDevice: " + driver.myDevice(new DeviceDataIF() { }));
        System.out.println("version: " + driver.getVersion());
        driver.initialize(new PropertyDB("privData"));
        driver.setTracer(NetConsistencyAgentComponent.getTracer());
        NetConRuleCategoryDevIF rules = driver;
        DevID dev = new DevID(args[0], args[1]);
        System.out.println("ABC status: " + rules.getABCStatus(dev).getStatus());
        System.out.println("backward compatibility: " + rules.getBackwardCompactState(dev).getStatus());
        System.out.println("CDP state: " + rules.getDevCdpState(dev).getStatus());
        System.out.println("filters: " + rules.getFiltersStatus(dev).getStatus());
        System.out.println("LLDP status: " + rules.getLLDPStatus(dev).getStatus());
        // Against a device that never answers this prints null, while a device with no matching
        // rows gives an empty table.
        System.out.println("port flow control: " + rules.getPortFlowControl(dev, "flowControl"));
    }
}
