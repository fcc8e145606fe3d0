/*
 * Holds the three values PropertySaveSubmitActivity turns into a request body to confirm a task:
 * the task id, the signature file name and the opinion text.
 */
package com.belrevik.elevator.ui.property.save.detail;

public class PropertySavePost {
    public String taskId;
    public String administratorSignaturePic;
    public String confirmOpinion;

    public PropertySavePost(String taskId, String administratorSignaturePic, String confirmOpinion) {
        this.taskId = taskId;
        this.administratorSignaturePic = administratorSignaturePic;
        this.confirmOpinion = confirmOpinion;
    }
}
