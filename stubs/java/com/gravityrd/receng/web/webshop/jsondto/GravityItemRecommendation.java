// Stand-in for Gravity's recommendation client (not available here): the answer to a
// recommendation request.
package com.gravityrd.receng.web.webshop.jsondto;

public class GravityItemRecommendation {
    public GravityItem[] items = new GravityItem[0];
}
