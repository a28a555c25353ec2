// Stand-in for the rule server's agent component, which holds the server's one tracer.
package com.hp.nis.netconsistency.tornado;

import com.hp.jcore.logger.Tracer;

public class NetConsistencyAgentComponent {

    public static Tracer getTracer() {
        return m_tracer;
    }
    // private fields
    private static final Tracer m_tracer = new Tracer();
}
