// Part of the REST backend stand-in: every area's endpoints.
package com.belrevik.elevator.stubs;

final class Routes {
    private Routes() {
    }

    static void register(ApiServer s) {
        AccountRoutes.register(s);
        ElevatorRoutes.register(s);
        CareRoutes.register(s);
        RepairRoutes.register(s);
        NoticeRoutes.register(s);
        RescueRoutes.register(s);
        MineRoutes.register(s);
    }
}
