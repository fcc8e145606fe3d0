/*
 * Holds one city's id and name together with the villages listed under it.
 */
package com.belrevik.elevator.ui.elevator.village;

import java.util.List;

public class CityVillageBean {

    public String cityId;
    public String cityName;

    public List<VillageBean> villageList;

}
