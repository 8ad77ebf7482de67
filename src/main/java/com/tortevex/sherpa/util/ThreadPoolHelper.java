/*
 * Runs background tasks on one process-wide ThreadPoolExecutor. Its threads are named with a
 * running counter.
 */
package com.tortevex.sherpa.util;

import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public class ThreadPoolHelper {
    // 核心线程数量：控制核心线程数量
    private static int corePoolSize = 3;
    // 最大线程数量：控制最大线程数量
    private static int maxPoolSize = 100;
    // 保持存活时间：控制线程闲置时间
    private static int keepAliveTime = 10000;
    // 任务队列：创建了保存Runnable消息队列
    private static BlockingQueue workQueue = new ArrayBlockingQueue<Runnable>(10);

    // 用来定义线程的名字
    private static ThreadFactory threadFactory = new ThreadFactory() {
        private final AtomicInteger threadCount = new AtomicInteger();

        @Override
        public Thread newThread(Runnable runnable) {
            // Names count up from thread:0. The AtomicInteger keeps the numbers distinct when
            // threads are created concurrently.
            return new Thread(runnable, "myThreadPool thread:" + threadCount.getAndIncrement());
        }
    };
    // 实例化一个ThreadPoolExecutor
    private static ThreadPoolExecutor executor = new ThreadPoolExecutor(corePoolSize, maxPoolSize, keepAliveTime, TimeUnit.SECONDS, workQueue, threadFactory);


    // 移除一个任务
    public static void removeTask(Runnable runnable) {
        // Only a task still waiting in the queue can be removed. A task that is already running is
        // not stopped.
        executor.remove(runnable);
    }

    // 向线程池中添加任务
    public static void executeTask(Runnable runnable) {
        // The first 3 tasks start core threads and the next 10 wait in the bounded queue. Only
        // when that queue is full are extra threads started, up to 100. With 100 threads busy and
        // 10 tasks queued, one more call throws RejectedExecutionException under the default abort
        // policy. An idle extra thread ends after 10000 seconds, because keepAliveTime is given in
        // seconds.
        executor.execute(runnable);
    }
}
