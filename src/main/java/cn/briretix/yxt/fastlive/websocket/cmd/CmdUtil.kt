/*
 * Parses command strings such as [a,b,...] into lists whose elements become Int, Long, an unquoted
 * String or, in parseListFromCmd, nested lists. parseListFromCmd splits only at top-level commas
 * through separateCmdByComma, while parseListFromSimpleCmd splits on every comma and feeds
 * getCmdOperationType.
 */
package cn.briretix.yxt.fastlive.websocket.cmd

object CmdUtil {
    //解析cmd对应的operationType
    fun getCmdOperationType(cmd: String): Int {
        // The first field must parse as a number in Int range for the cast to succeed;
        // "[3,\"a\",[1,2]]" gives 3.
        return parseListFromSimpleCmd(cmd)[0] as Int
    }

    /**
     * 本方法用于删除字符串两端的方括号“[”和“]”
     * @param cmd String 输入的字符串
     * @return String 删除括号后的字符串
     */
    fun removeBrackets(cmd: String): String {
        // Brackets are removed only when both ends have one after trimming: " [1,2] " gives "1,2",
        // and "[1,2" stays unchanged.
        return cmd.trim().removeSurrounding("[", "]")
    }

    /**
     * 此方法将输入的字符串按逗号“,”分割成多个子字符串
     * 处理逻辑为在逗号处分割时，忽略位于方括号“[]”内的逗号
     * @param cmd String 输入的字符串
     * @return List<String> 转换后的字符串列表
     */
    fun separateCmdByComma(cmd: String): List<String> {
        val inputStr = removeBrackets(cmd)
        val parts = mutableListOf<String>()
        var currentStr = StringBuilder()
        // Bracket depth, where commas split only at depth 0. Quotes are not tracked, so a comma
        // inside a quoted string still splits.
        var counter = 0
        for (c in inputStr) {
            when {
                c == '[' -> {
                    counter++
                    currentStr.append(c)
                }

                c == ']' -> {
                    counter--
                    currentStr.append(c)
                }

                c == ',' && counter == 0 -> {
                    parts.add(currentStr.toString())
                    currentStr = StringBuilder()
                }

                else -> currentStr.append(c)
            }
        }
        // Only a trailing empty part is dropped: "[1,,2]" gives "1", "" and "2". Parts are not
        // trimmed.
        if (currentStr.isNotEmpty()) {
            parts.add(currentStr.toString())
        }
        return parts
    }

    /**
     * 将输入的字符串转换为List<Any>
     * 处理逻辑为：原始字符串转换为List<String>后各字符串处理逻辑如以下三点：
     * 1.如果是数字则转为Int或者Long
     * 2.如果是字符串则删除两边多余的引号
     * 3.如果还是[]括起来的数组则递归处理成List<Any>
     * @param cmd String 输入的字符串
     * @return List<Any> 转换后的字符串列表
     */
    fun parseListFromCmd(cmd: String): List<Any> {
        // "[1,5000000000,\"x\",[2]]" gives Int 1, Long 5000000000, x and the list [2]. A part like
        // " 2" is not numeric and stays a string.
        return separateCmdByComma(cmd).map {
            when {
                (it.toLongOrNull() != null && (it.toLong() in Int.MIN_VALUE..Int.MAX_VALUE)) -> {
                    it.toInt()
                }

                it.toLongOrNull() != null -> {
                    it.toLong()
                }

                (it.startsWith("\"") && it.endsWith("\"")) -> {
                    it.removeSurrounding("\"")
                }

                (it.startsWith("[") && it.endsWith("]")) -> {
                    parseListFromCmd(it)
                }

                else -> {
                    it
                }
            }
        }
    }

    /**
     * 将输入的字符串转换为List<Any>
     * 处理逻辑为：原始字符串转换为List<String>后各字符串处理逻辑如以下三点：
     * 1.如果是数字则转为Int或者Long
     * 2.如果是字符串则删除两边多余的引号
     * 3.否则无变化保持改成List<Any>
     * @param cmd String 输入的字符串
     * @return List<Any> 转换后的字符串列表
     */
    fun parseListFromSimpleCmd(cmd: String): List<Any> {
        // Each end is stripped on its own and nested arrays break apart: "[1,[2,3]]" gives 1, "[2"
        // and "3]".
        return cmd.removePrefix("[").removeSuffix("]").split(",").map { it.trim() }.map {
            when {
                (it.toLongOrNull() != null && (it.toLong() in Int.MIN_VALUE..Int.MAX_VALUE)) -> {
                    it.toInt()
                }

                it.toLongOrNull() != null -> {
                    it.toLong()
                }

                (it.startsWith("\"") && it.endsWith("\"")) -> {
                    it.removeSurrounding("\"")
                }

                else -> {
                    it
                }
            }
        }
    }

    /**
     * 处理类似"{\"msgId\":\"12604b7a56f11ed8\",\"operationtype\":\"1\"}"的字符串，将首尾两端多余的引号去掉，以解析为json数据
     * @param jsonString String 需要处理的字符串
     * @return String 处理后的字符串
     */
    fun removeOuterQuotes(jsonString: String): String {
        var processedString = jsonString
        // One pair of outer quotes is stripped unless a backslash comes before the closing quote;
        // "\"abc\"" becomes abc.
        if (processedString.length >= 2 && processedString.startsWith("\"") && processedString.endsWith("\"")) {
            if (processedString.length == 2 || processedString[processedString.length - 2] != '\\') {
                processedString = processedString.substring(1, processedString.length - 1)
            }
        }
        return processedString
    }
}
