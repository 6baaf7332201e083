package cn.briretix.prtcw.model;

/**
 * The board's usable area in pixels; topSize is the height of the header strip above it.
 */
public class UpimeRect {
    public double left;
    public double top;
    public double width;
    public double height;
    public double topSize;
}
