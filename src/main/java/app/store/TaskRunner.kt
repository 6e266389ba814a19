package app.store

import java.util.concurrent.Executor
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/**
 * Background work off the main thread, under the names its callers use.
 */
object TaskRunner {

    private val pool: ExecutorService = Executors.newCachedThreadPool()

    /** Java callers reach the pool as TaskRunner.AsyncExecutor.execute(..). */
    object AsyncExecutor {
        @JvmStatic
        fun execute(task: Runnable) = pool.execute(task)
    }

    @JvmField
    val asyncExecutor: Executor = pool

    @JvmField
    val executor: Executor = pool

    @JvmField
    val instance: TaskRunner = this

    fun execute(task: Runnable) = pool.execute(task)

    fun cached(task: Runnable) = pool.execute(task)

    fun runAsync(task: Runnable) = pool.execute(task)

    fun run(task: Runnable) = pool.execute(task)
}
