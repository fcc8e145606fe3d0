// Part of the REST backend stand-in: repair endpoints.
package com.belrevik.elevator.stubs;

final class RepairRoutes {
    private RepairRoutes() {
    }

    static void register(ApiServer s) {
    }
}
