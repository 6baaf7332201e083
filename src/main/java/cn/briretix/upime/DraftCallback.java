/*
 * Callback that receives a whole list of lesson drafts at once.
 */
package cn.briretix.upime;

import java.util.List;

public interface DraftCallback {
    void onDraftList(List<LessonInfo> draftList);
}
