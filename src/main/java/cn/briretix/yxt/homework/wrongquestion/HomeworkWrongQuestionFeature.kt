/*
 * Holds process-wide switches for the wrong-question feature: a gate computed from the activity's
 * annotation flags, and an entry display state stored in a volatile field so a write on one thread
 * is seen by readers on others.
 */
package cn.briretix.yxt.homework.wrongquestion

object HomeworkWrongQuestionFeature {

    enum class EntryDisplayState {
        HIDDEN,
        DISABLED,
        ENABLED
    }

    @Volatile
    private var entryDisplayState: EntryDisplayState = EntryDisplayState.HIDDEN

    fun shouldShowFeature(
        isMiniBook: Boolean,
        noEvaluation: Boolean,
        isAnswerPiZhu: Boolean
    ): Boolean {
        // Shown only when all three flags are false.
        return !isMiniBook && !noEvaluation && !isAnswerPiZhu
    }

    fun shouldShowLimitedFreeBadge(): Boolean = true

    fun isEntryVisible(): Boolean = entryDisplayState != EntryDisplayState.HIDDEN

    /**
     * DISABLED keeps the entry visible but reports no images. Only ENABLED returns true.
     */
    fun hasHomeworkImages(): Boolean = entryDisplayState == EntryDisplayState.ENABLED

    fun updateEntryDisplayState(state: EntryDisplayState) {
        entryDisplayState = state
    }
}
