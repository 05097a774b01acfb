// Stand-in for Gravity's recommendation client (not available here): what a recommendation
// request asks for.
package com.gravityrd.recengclient.webshop;

import com.gravityrd.receng.web.webshop.jsondto.GravityNameValue;
import java.util.List;

public class GravityRecommendationContext {
    public final String scenarioId;
    public final int numberLimit;
    public final List<GravityNameValue> nameValues;
    public final List<String> resultNameValues;

    GravityRecommendationContext(String scenarioId, int numberLimit, List<GravityNameValue> nameValues,
            List<String> resultNameValues) {
        this.scenarioId = scenarioId;
        this.numberLimit = numberLimit;
        this.nameValues = nameValues;
        this.resultNameValues = resultNameValues;
    }
}
