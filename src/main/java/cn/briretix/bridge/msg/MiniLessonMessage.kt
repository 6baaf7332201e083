/*
 * Reads draft state and duration from params_2 for two command types, leaving defaults for any
 * other type.
 */
package cn.briretix.bridge.msg

class MiniLessonMessage(method: String, params: Any?) : CTMessage(method, params) {

    var isDraft: Boolean = false
    var duration: Int = 0

    @Throws(CloneNotSupportedException::class)
    public override fun clone(): Any {
        return super.clone()
    }

    override fun parse() {
        super.parse()
        if (params != null) {
            // Without a type nothing is read, so isDraft stays false and duration 0.
            type?.let { mtype ->
                when (mtype) {
                    CMD_READY_NOTICE -> {
                        // With type 2001 and entries 1 and 30 at indices 1 and 2, this yields
                        // isDraft true and duration 30; a null or non-Int at index 2 makes the
                        // cast throw.
                        isDraft = (params_2[1] as Int?) == 1
                        duration = params_2[2] as Int
                    }
                    CMD_RECORDER_CHANGED -> {
                        duration = params_2[1] as Int
                    }
                }
            }
        }
        println("MiniLessonMessage parsed")
    }
}
