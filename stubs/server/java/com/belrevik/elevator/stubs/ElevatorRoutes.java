// Part of the REST backend stand-in: elevator endpoints.
package com.belrevik.elevator.stubs;

final class ElevatorRoutes {
    private ElevatorRoutes() {
    }

    static void register(ApiServer s) {
    }
}
