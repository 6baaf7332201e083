/*
 * Event carrying two TeacherInfo lists, the chosen subset and the full set, both fixed at
 * construction; the getters hand back the same list objects that were passed in, so changes made
 * through either side are seen by both.
 */
package cn.briretix.yxt.base.event;

import com.briretix.student.lib.api.response.TeacherInfo;

import java.util.ArrayList;

public class SelectedReceiversEvent {

    //选中的receiver
    private ArrayList<TeacherInfo> selectedReceivers;
    //所有的receiver
    private ArrayList<TeacherInfo> allReceivers;

    public SelectedReceiversEvent(ArrayList<TeacherInfo> selectedReceivers, ArrayList<TeacherInfo> allReceivers){
        this.selectedReceivers = selectedReceivers;
        this.allReceivers = allReceivers;
    }

    public ArrayList<TeacherInfo> getSelectedReceivers() {
        return selectedReceivers;
    }

    public ArrayList<TeacherInfo> getAllReceivers(){
        return allReceivers;
    }
}
