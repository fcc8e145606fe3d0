// Part of the REST backend stand-in: notice endpoints.
package com.belrevik.elevator.stubs;

final class NoticeRoutes {
    private NoticeRoutes() {
    }

    static void register(ApiServer s) {
    }
}
