package cn.briretix.upime;

/**
 * Given to StyleUpime.playMiniLesson; the player asks it whether the resource center can be shown.
 */
public interface ILessonProvider {
    boolean supportResourceCenter();
}
