/*
 * Holds string constants naming chat, monitor, busy, cancel and call message types, each one
 * prefixed "xc_".
 */
package com.belrevik.elevator.ui.servie.message;

public class MessageType {

    public final static String FINISH_CHAT = "xc_finish";
    public final static String ASK_CHAT = "xc_ask";
    public final static String ASK_MONITOR = "xc_ask_monitor";
    public final static String BUSY = "xc_busy";
    public final static String CANCEL_CALL = "xc_cancel_call";
    public final static String  CALL = "xc_call";
}
