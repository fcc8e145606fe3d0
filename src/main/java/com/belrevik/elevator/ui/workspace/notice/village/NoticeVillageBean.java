/*
 * Holds one community for the village adapter, with its selection and expanded flags and its
 * elevators, each carrying its own selected flag.
 */
package com.belrevik.elevator.ui.workspace.notice.village;

import java.util.List;

public class NoticeVillageBean {

    public String id;//	小区id
    public String name;// 	小区名称
    public int elevatorCount;// 	电梯数量
    public boolean selected;
    public boolean isDown;// 控制单元

    public List<ChildList> childList;// 该小区下电梯

    public static class ChildList {
        public String id;// 	电梯id
        public String name;// 	电梯名称
        public boolean selected;
    }


}
