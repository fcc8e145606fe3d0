/*
 * Callback through which DanganPresenter hands a fetched ElevatorDetailBean to the view.
 */
package com.belrevik.elevator.ui.elevator.dangan.info;

import com.belrevik.elevator.ui.elevator.detail.ElevatorDetailBean;

public interface DanganInterface {

    void loadData(ElevatorDetailBean result);
}
