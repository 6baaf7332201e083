/*
 * Picks entities from a list by id, in the order the ids are given.
 */
package cn.briretix.yxt.live.buildclass;

import com.briretix.student.lib.model.TeacherGroupEntity;

import java.util.ArrayList;
import java.util.List;

public class GenerateList {
    /**
     * Order follows newGroup; each id takes its first matching entity. Unmatched ids are skipped,
     * repeated ids repeat the entity, and [3,1] against ids [1,2,3] gives [3,1].
     */
    public static List<TeacherGroupEntity> generateList(List<Integer> newGroup, List<TeacherGroupEntity> list) {
        List<TeacherGroupEntity> result = new ArrayList<>();
        for (Integer i : newGroup) {
            for (TeacherGroupEntity teacherGroupEntity : list) {
                if (i.intValue() == teacherGroupEntity.getId()) {
                    result.add(teacherGroupEntity);
                    break;
                }
            }
        }
        return result;
    }
}
