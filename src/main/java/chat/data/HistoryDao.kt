package chat.data

import app.store.FuncConfig
import app.util.JsonUtil
import com.common.bean.AiFuncConfig
import com.common.db.History
import org.litepal.LitePal

/**
 * The one chat history store (LitePal table of History rows): homework questions and AI writing
 * share it, so Api.solve rebuilds any conversation from getBySession. AI writing reaches it as
 * DBUtil. A session's rows are in insert order; session lists are newest first.
 */
object HistoryDao {

    fun insert(
        type: String,
        msgId: String,
        isQuestion: Boolean,
        msg: String,
        imgUrl: String = "",
        localSrcPath: String = "",
        localCropPath: String = "",
        left: Float = 0f,
        top: Float = 0f,
        right: Float = 0f,
        bottom: Float = 0f,
        fromCamera: Int = 0,
    ): Long {
        val history = History()
        history.type = type
        history.session = msgId
        history.ts = System.currentTimeMillis()
        history.setQuestion(isQuestion)
        history.msg = msg
        history.imgUrl = imgUrl
        history.localSrcPath = localSrcPath
        history.localCropPath = localCropPath
        history.left = left
        history.top = top
        history.right = right
        history.bottom = bottom
        history.fromCamera = fromCamera
        history.save()
        return history.id
    }

    fun insertHistory(type: String, session: String, isQuestion: Boolean, msg: String): Long =
        insert(type, session, isQuestion, msg)

    fun updateContent(id: Long, msg: String) {
        val history = getById(id)
        history.msg = msg
        history.save()
    }

    fun updateMsg(id: Long, msg: String) = updateContent(id, msg)

    fun getById(id: Long): History = LitePal.find(History::class.java, id)

    fun getHistoryById(id: Long): History = getById(id)

    fun getBySession(session: String): List<History> =
        LitePal.where("session = ?", session).order("id").find(History::class.java)

    fun getHistoryList(session: String): List<History> = getBySession(session)

    /** 1 = liked, 2 = disliked, 0 = no vote. */
    fun getVote(id: Long): Int = getById(id).like_status

    fun setVote(id: Long, vote: Int) {
        val history = getById(id)
        history.like_status = vote
        history.save()
    }

    /** Sessions of the given types (AI writing: the write template titles). */
    fun getHistoryList(types: List<String>): List<List<History>> {
        if (types.isEmpty()) return emptyList()
        val clause = "type in (" + types.joinToString(",") { "?" } + ")"
        return bySession(LitePal.where(clause, *types.toTypedArray()).order("id").find(History::class.java))
    }

    /** Sessions of the given types with a message containing s. */
    fun searchHistory(types: List<String>, s: String): List<List<History>> =
        getHistoryList(types).filter { session -> session.any { it.msg.contains(s) } }

    /** Every session that is not AI writing (the homework history). */
    fun getAll(): List<List<History>> {
        val writeTypes = try {
            JsonUtil.fromJson(FuncConfig.getAiFuncConfig(), AiFuncConfig::class.java).data.write_templates.map { it.title }
        } catch (e: Throwable) {
            emptyList()
        }
        return bySession(LitePal.order("id").find(History::class.java)).filter { it[0].type !in writeTypes }
    }

    fun delete(session: String) {
        LitePal.deleteAll(History::class.java, "session = ?", session)
    }

    private fun bySession(rows: List<History>): List<List<History>> =
        rows.groupBy { it.session }.values.sortedByDescending { session -> session.maxOf { it.id } }
}
