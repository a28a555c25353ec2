// Stand-in for the rule server's property store: a map of key to integer value.
package com.hp.jcore.util;

import java.util.HashMap;

public class PropertyDB extends HashMap<String, Integer> {

    public PropertyDB(String name) {
    }

    public void setInteger(String section, String key, int value) {
        put(key, value);
    }
}
