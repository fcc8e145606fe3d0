// Stand-in for the Baidu search SDK's BikingRouteResult: one straight route, or not found without both ends.
package com.baidu.mapapi.search.route;

import com.baidu.mapapi.search.core.SearchResult;

import java.util.ArrayList;
import java.util.List;

public class BikingRouteResult extends SearchResult {
    private final List<BikingRouteLine> routeLines = new ArrayList<>();

    BikingRouteResult(PlanNode from, PlanNode to) {
        if (from == null || to == null || from.location == null || to.location == null) {
            error = ERRORNO.RESULT_NOT_FOUND;
            return;
        }
        routeLines.add(new BikingRouteLine(from.location, to.location));
    }

    public List<BikingRouteLine> getRouteLines() {
        return routeLines;
    }
}
