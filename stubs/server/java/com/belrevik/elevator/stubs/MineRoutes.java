// Part of the REST backend stand-in: mine endpoints.
package com.belrevik.elevator.stubs;

final class MineRoutes {
    private MineRoutes() {
    }

    static void register(ApiServer s) {
    }
}
