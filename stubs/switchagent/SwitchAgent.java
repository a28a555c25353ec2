// Stand-in for a switch: an SNMP v2c agent on SNMP4J that answers GET and GETNEXT from a data file.
package switchagent;

import org.snmp4j.*;
import org.snmp4j.mp.StatusInformation;
import org.snmp4j.smi.*;
import org.snmp4j.transport.DefaultUdpTransportMapping;

import java.io.*;
import java.util.*;

public class SwitchAgent implements CommandResponder {

    /** Serves the oid=integer lines of dataFile on address (host/port). */
    public SwitchAgent(String dataFile, String address) throws IOException {
        Properties data = new Properties();
        try (Reader in = new FileReader(dataFile)) {
            data.load(in);
        }
        for (String oid : data.stringPropertyNames()) {
            m_values.put(new OID(oid), new Integer32(Integer.parseInt(data.getProperty(oid).trim())));
        }
        m_snmp = new Snmp(new DefaultUdpTransportMapping(new UdpAddress(address)));
        m_snmp.addCommandResponder(this);
        m_snmp.listen();
    }

    /** Answers a GET, or else a GETNEXT; noSuchObject and endOfMibView where it holds nothing. */
    @Override
    public <A extends Address> void processPdu(CommandResponderEvent<A> event) {
        PDU req = event.getPDU();
        PDU resp = new PDU();
        for (VariableBinding vb : req.getVariableBindings()) {
            if (req.getType() == PDU.GET) {
                Integer32 val = m_values.get(vb.getOid());
                resp.add(new VariableBinding(vb.getOid(), val != null ? val : Null.noSuchObject));
            } else {
                Map.Entry<OID, Integer32> next = m_values.higherEntry(vb.getOid());
                resp.add(next != null ? new VariableBinding(next.getKey(), next.getValue())
                        : new VariableBinding(vb.getOid(), Null.endOfMibView));
            }
        }
        resp.setType(PDU.RESPONSE);
        resp.setRequestID(req.getRequestID());
        try {
            event.getMessageDispatcher().returnResponsePdu(event.getMessageProcessingModel(),
                    event.getSecurityModel(), event.getSecurityName(), event.getSecurityLevel(), resp,
                    event.getMaxSizeResponsePDU(), event.getStateReference(), new StatusInformation());
        } catch (MessageException e) {
            e.printStackTrace();
        }
    }

    public void close() throws IOException {
        m_snmp.close();
    }

    /** args: data file, address (host/port); serves until stopped. */
    public static void main(String[] args) throws Exception {
        new SwitchAgent(args[0], args[1]);
        Thread.currentThread().join();
    }
    // private fields
    private final TreeMap<OID, Integer32> m_values = new TreeMap<>();
    private final Snmp m_snmp;
}
