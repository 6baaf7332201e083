package cn.briretix.upime;

/**
 * Control handle of an open board (live class, mini lesson or prepare lesson), handed out by the
 * ready callbacks.
 */
public interface UpimeBoard {

    /**
     * Inserts a file, image or media object into the board.
     */
    boolean insertObject(UpimeObject upimeObject);

    /**
     * Closes the board; reason is only logged.
     */
    boolean exit(String reason);
}
