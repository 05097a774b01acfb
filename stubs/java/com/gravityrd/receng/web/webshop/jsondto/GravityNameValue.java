// Stand-in for Gravity's recommendation client (not available here): a name/value pair of an event
// or a recommended item.
package com.gravityrd.receng.web.webshop.jsondto;

public class GravityNameValue {
    public String name;
    public String value;

    public GravityNameValue(String name, String value) {
        this.name = name;
        this.value = value;
    }
}
