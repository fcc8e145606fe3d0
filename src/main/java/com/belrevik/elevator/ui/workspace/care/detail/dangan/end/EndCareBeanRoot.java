/*
 * Wrapper whose result field holds the parsed EndCareBean.
 */
package com.belrevik.elevator.ui.workspace.care.detail.dangan.end;

public class EndCareBeanRoot {

    public EndCareBean result;

}
