// Part of the REST backend stand-in: care endpoints.
package com.belrevik.elevator.stubs;

final class CareRoutes {
    private CareRoutes() {
    }

    static void register(ApiServer s) {
    }
}
