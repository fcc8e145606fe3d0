package com.belrevik.elevator.ui.signal.event;

/**
 * Socket event names shared by both sides. Each value is used verbatim as the socket event name,
 * so renaming one breaks that event for both sender and receiver.
 */
public interface SignalEvent {


    /**
     * socket string 类型数据
     */

    String FORCE_LEAVE = "_force_offline";    //被管理员踢下线

    String NEW_TASK = "_user_push";  //新任务/新消息

    String RESCUE_UPDATE = "_rescue_update";   //救援流程状态更新

    String EMERGENCY_CALL = "_emergency_call";   //自动报警

    String LOCATION_PUSH = "_location_push";    //位置推送

    String LEAVE_ROOM = "_leave_room";           //离开视频会议

    String OFF_LINE = "_off_line";  //电梯离线

    //webrtc 控制使用
    String SEND_DATA = "_send_data";     //发送数据数据
    String START_VIDEO = "_start_video";   //开始视频
    String ANSWER_CALL = "_answer_call";   //应答服务器/或接受到应答进入房间
    String JOIN_CHANNEL = "_join_channel";  //加入频道/应答成功
    String CALL_SEATS = "_call_seats";  //坐席呼叫集合
    String REQUEST_DATA = "_request_data";    //请求拉流
    String HANG_CALL = "_hang_call";   //挂起电话

    String CANCEL_CALL = "_cancel_call";  //发起应答未成功，取消拨打
    String CALL_BUSY = "_call_busy";  //电梯忙
}
