// Stand-in for the rule server's tracer: writes every trace to standard output.
package com.hp.jcore.logger;

import com.hp.nis.doloader.TracerIF;

public class Tracer implements TracerIF {

    @Override
    public void trace(int severity, String content) {
        System.out.println(content);
    }

    @Override
    public void stackTrace(int severity, String msg, Throwable t) {
        System.out.println(msg);
        t.printStackTrace(System.out);
    }
}
