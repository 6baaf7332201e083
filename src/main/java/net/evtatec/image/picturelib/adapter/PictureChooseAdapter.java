package net.evtatec.image.picturelib.adapter;

/**
 * Click types of the choose grids.
 */
public class PictureChooseAdapter {

    /** Item clicks of a choose grid: type 1 the picture itself, 2 its unselected mark, 3 its selected mark. */
    public interface ClickListener {
        void click(int type, int position);
    }
}
