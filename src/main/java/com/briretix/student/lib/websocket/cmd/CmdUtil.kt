/*
 * Parses bracketed, comma-separated command text into typed values. parseListFromCmd splits with
 * separateCmdByComma, which respects nested brackets, and recurses into nested lists.
 * parseListFromSimpleCmd splits on every comma, and getCmdOperationType uses it because only the
 * first element is needed.
 */
package com.briretix.student.lib.websocket.cmd

class CmdUtil {
    companion object {


        /**
         * 去除两边的中括号
         */
        fun removeBrackets(cmd: String): String {
            var trim = cmd.trim()
            if (trim.startsWith("[") && trim.endsWith("]")) {
                // Only one pair is removed, so "[[1]]" becomes "[1]"; text lacking either bracket
                // is returned just trimmed.
                trim = trim.removeSurrounding("[", "]")
            }
            return trim
        }

        /**
         * 按照指令约定，在组装的json"[a,b,c]"中，按逗号分割，但是注意[a]中不能分割
         */

        fun separateCmdByComma(cmd: String): List<String> {
            val s = removeBrackets(cmd)
            val result = mutableListOf<String>()
            var current = StringBuilder()
            var bracketDepth = 0

            for (char in s) {
                when {
                    char == '[' -> {
                        bracketDepth++
                        current.append(char)
                    }

                    char == ']' -> {
                        bracketDepth--
                        current.append(char)
                    }

                    // Only commas at depth 0 split the text, so "[1,[2,3],4]" yields "1", "[2,3]"
                    // and "4". Items are not trimmed.
                    char == ',' && bracketDepth == 0 -> {
                        result.add(current.toString())
                        current = StringBuilder()
                    }

                    else -> {
                        current.append(char)
                    }
                }
            }

            // An empty trailing segment, as after a final comma, is dropped, but an empty segment
            // between two commas is kept as "".
            if (current.isNotEmpty()) {
                result.add(current.toString())
            }

            return result
        }

        /**
         * 解析命令的具体操作类型
         */
        fun getCmdOperationType(cmd: String): Int {
            // The first element must parse to Int. A Long or a string there makes the cast throw
            // ClassCastException, and an empty command yields "" and throws too.
            return parseListFromSimpleCmd(cmd)[0] as Int
        }

        /**
         * 将指令"[1,2,[3,4],5]"解析为带类型的数据列表[1,2,[3,4],5]
         */
        fun parseListFromCmd(cmd: String): List<Any> {
            val rawList = separateCmdByComma(cmd)

            return rawList.map { rawItem ->
                when {
                    // 尝试解析为Int
                    rawItem.toIntOrNull() != null -> rawItem.toInt()
                    // Values outside the Int range fall through to Long, so 3000000000 becomes a
                    // Long while 3000 stays an Int.
                    rawItem.toLongOrNull() != null -> rawItem.toLong()

                    // 处理字符串（只去除一组最外层的引号）
                    (rawItem.startsWith("\"") && rawItem.endsWith("\"")) ->
                        rawItem.removeSurrounding("\"")
                    // 处理嵌套列表（递归解析）
                    rawItem.startsWith("[") && rawItem.endsWith("]") ->
                        parseListFromCmd(rawItem)
                    // 默认保持原样（如null值）
                    else -> rawItem
                }
            }
        }


        /**
         * 将指令"[1,2,"5"]"解析为带类型的数据列表[1,2,"5"]
         */
        fun parseListFromSimpleCmd(cmd: String): List<Any> {
            // Brackets are removed independently and nested lists are not recognised, so
            // "[1,[2,3]]" gives 1, "[2" and "3]".
            return cmd.removePrefix("[")
                .removeSuffix("]")
                .split(",")
                .map { it.trim() }
                .map { item ->
                    when {
                        // 尝试解析为Int
                        item.toIntOrNull() != null -> item.toInt()
                        item.toLongOrNull() != null -> item.toLong()
                        // 处理字符串（只去除一组最外层的引号）
                        item.startsWith("\"") && item.endsWith("\"") ->
                            item.removeSurrounding("\"")
                        // 默认保持原样（如null值）
                        else -> item
                    }
                }
        }
    }
}
