/*
 * Picks from rightList the groups whose ids appear in sourceList, in sourceList order. For ids [3,
 * 1] against groups 1, 2, 3, the result is group 3 then group 1.
 */
package com.briretix.student.lib.liveclass.pad.tearcher;

import com.briretix.student.lib.model.TeacherGroupEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * 通过id获取
 */
public class GenerateList {

    public static List<TeacherGroupEntity> generateList(List<Integer> sourceList, List<TeacherGroupEntity> rightList) {
        //返回
        List<TeacherGroupEntity> list = new ArrayList<>();
        // Ids with no match are skipped; a repeated id adds its group again.
        for (Integer id : sourceList) {
            for (TeacherGroupEntity group : rightList) {
                if (id.intValue() == group.getId()) {
                    list.add(group);
                    break;
                }
            }
        }

        return list;
    }

}
