package net.evtatec.image.picturelib.ui

/**
 * Pad variant: spanCount always reads 7 and isPad always reads true, whatever is assigned.
 */
class PictureChooseActivityL : PictureChooseActivity() {

    // Fixed values; setters are intentionally ignored
    override var spanCount: Int
        get() = 7
        set(value) {}

    override var isPad: Boolean
        get() = true
        set(value) {}
}
