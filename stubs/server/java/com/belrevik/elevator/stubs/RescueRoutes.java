// Part of the REST backend stand-in: rescue endpoints.
package com.belrevik.elevator.stubs;

final class RescueRoutes {
    private RescueRoutes() {
    }

    static void register(ApiServer s) {
    }
}
