// Stand-in for Gravity's recommendation client (not available here): a recommended item with the
// result values that were asked for.
package com.gravityrd.receng.web.webshop.jsondto;

public class GravityItem {
    public String itemId;
    public String title;
    public GravityNameValue[] nameValues = new GravityNameValue[0];
}
