/*
 * Counts of each kind of annotation made on a piece of work, held in ten public int fields that
 * start at 0, with toString listing every count by name.
 */
package com.briretix.student.lib.model;

import java.io.Serializable;

public class WorkAnnotationBean implements Serializable{
    public int lineNum;//线条数目
    public int textNum;//文字数目
    public int tickNum;// 打钩的数目
    public int crossNum;// 打x个数
    public int tagNum;//标签个数
    public int audioNum;//语音批注条数
    public int videoNum;//视频批注条数
    public int wkNum;//电子白板数目
    public int rubberNum;// 橡皮擦个数
    public int wordsNum;//作文批注个数

    @Override
    public String toString() {
        // Lists the fields in declaration order as name=value pairs inside
        // WorkAnnotationBean{...}.
        return "WorkAnnotationBean{" +
                "lineNum=" + lineNum +
                ", textNum=" + textNum +
                ", tickNum=" + tickNum +
                ", crossNum=" + crossNum +
                ", tagNum=" + tagNum +
                ", audioNum=" + audioNum +
                ", videoNum=" + videoNum +
                ", wkNum=" + wkNum +
                ", rubberNum=" + rubberNum +
                ", wordsNum=" + wordsNum +
                '}';
    }
}
