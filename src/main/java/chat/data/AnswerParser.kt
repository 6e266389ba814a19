package chat.data

/**
 * Splits a solve answer into its steps and its final answer. The prompt asks for the final answer
 * between ##@@ and @@## after the steps; a question with several parts may give several.
 */
object AnswerParser {
    private const val START = "##@@"
    private const val END = "@@##"

    /** answer is null when no bracketed answer is complete yet (still streaming, or none given). */
    class Result(val steps: String, val answer: String?)

    fun parse(content: String): Result {
        val steps = StringBuilder()
        val answers = arrayListOf<String>()
        var from = 0
        while (true) {
            val start = content.indexOf(START, from)
            if (start < 0) {
                steps.append(content.substring(from))
                break
            }
            steps.append(content.substring(from, start))
            val end = content.indexOf(END, start + START.length)
            // An answer still being written is not shown among the steps.
            if (end < 0) break
            answers.add(content.substring(start + START.length, end).trim())
            from = end + END.length
        }
        return Result(steps.toString().trim(), if (answers.isEmpty()) null else answers.joinToString("\n"))
    }
}
