/*
 * Callback for hang-up, video-start and call-police events.
 */
package com.belrevik.elevator.ui.servie.message;

public interface MqttVideoListsener {

    void mqttHangCall();

    void mqttStartVideo();

    void mqttCallPolice();

}
