/*
 * Lets the start-of-care screen be refilled from a saved CareStartBean.
 */
package com.belrevik.elevator.ui.workspace.care.detail.dangan.start;

public interface StartCareInterface {

    void changeUi(CareStartBean careStartBean);
}
