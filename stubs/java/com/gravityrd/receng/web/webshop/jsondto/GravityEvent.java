// Stand-in for Gravity's recommendation client (not available here): an event sent to the engine.
package com.gravityrd.receng.web.webshop.jsondto;

public class GravityEvent {
    public String eventType;
    public String cookieId;
    public String userId;
    public int time;
    public String itemId;
    public GravityNameValue[] nameValues;
}
