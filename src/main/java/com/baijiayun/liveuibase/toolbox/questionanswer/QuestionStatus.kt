package com.baijiayun.liveuibase.toolbox.questionanswer

/**
 * The bits of a question's status; a status may hold several (answered and published: 4 or 1).
 */
enum class QuestionStatus(val status: Int) {
    QuestionPublished(1),
    QuestionUnPublished(2),
    QuestionReplied(4),
    QuestionUnReplied(8)
}
