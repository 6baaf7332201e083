package cn.briretix.yxt.commonui.widget.extend;

import java.util.ArrayList;
import java.util.List;

/**
 * A node of the expandable tree: its data, its sons, whether it is expanded, its depth and row
 * kind.
 */
public class ExtendedNode<T> {

    public T data;
    /** Position the node was built for. */
    public int index;
    public List<ExtendedNode<T>> sons = new ArrayList<>();
    public boolean isExtended;
    public int layerLevel;
    /** Row kind passed to the holder factory. */
    public int viewType;
    /** Divider position (top, centre, bottom); below 0 for rows that are not dividers. */
    public int divideType = -1;

    public ExtendedNode(T data, int index) {
        this.data = data;
        this.index = index;
    }

    public boolean hasSons() {
        return sons != null && !sons.isEmpty();
    }

    public void addSons(List<ExtendedNode<T>> newSons) {
        if (sons == null) {
            sons = new ArrayList<>();
        }
        if (newSons != null) {
            sons.addAll(newSons);
        }
    }
}
