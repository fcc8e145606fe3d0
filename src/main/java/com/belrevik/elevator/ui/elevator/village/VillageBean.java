/*
 * Carries one list row, filled from the server response, that is either a project (location names,
 * elevator count, photo) or an elevator (ids, codes and name). Each constructor passes item type 0
 * to MultiItemEntity, so every row has the same type.
 */
package com.belrevik.elevator.ui.elevator.village;

import com.belrevik.elevator.view.adapter.entity.MultiItemEntity;

public class VillageBean extends MultiItemEntity{

    public String cityName;
    public String countyName;
    public String projectId;
    public String projectName;
    public String elevatorCount;
    public String projectPhotos;
    public String provinceName;
    public int door;
    public boolean fault;

    //elevator
    public String elevatorId;
    public String hardCode;
    public String registCode;
    public String insideNo;
    public String elevatorName;

    public VillageBean(){
        super(0);
    }

    public VillageBean(String projectId, String elevatorName) {
        super(0);
        this.projectId = projectId;
        this.elevatorName = elevatorName;
    }

    public VillageBean(String projectId) {
        super(0);
        this.projectId = projectId;
    }
}
