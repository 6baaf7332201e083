package cn.briretix.yxt.homework.evaluate;

/**
 * One grade medal: its position in the org's grade config, grade text, score, icon and whether
 * it is selected.
 */
public class WorkEvaluateBean {
    private final int id;
    private final String content;
    private final int score;
    private final int drawable;
    private boolean selected;

    public WorkEvaluateBean(int id, String content, int score, int drawable, boolean selected) {
        this.id = id;
        this.content = content;
        this.score = score;
        this.drawable = drawable;
        this.selected = selected;
    }

    public String getContent() {
        return content;
    }

    public int getScore() {
        return score;
    }

    public int getDrawable() {
        return drawable;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
