/*
 * Receives the task detail that SaveDetailPresenter has loaded and prepared.
 */
package com.belrevik.elevator.ui.save.detail;

import com.belrevik.elevator.ui.save.detail.bean.SaveDetailBean;

public interface LoadDataView {
    void loadData(SaveDetailBean item);
}
