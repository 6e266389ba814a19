/*
 * Runs a step on a Handler, first after the delay and then every period, until the step returns
 * true or stop is called.
 */
package app.util2;

import android.os.Handler;

/**
 * 定时任务处理器
 *
 */
public class RepeatingTask {
    public final Handler handler;
    public final Step step;
    public long periodMillis;
    public long delayMillis;
    public final Runnable tickRunnable = new Runnable(){
        @Override
        public void run() {
            boolean finished;
            try {
                // A null step counts as finished, so the task runs once and stops.
                finished = step == null || step.run();
            } catch (Throwable e) {
                // 出错时仍继续下一次调度
                handler.postDelayed(this,periodMillis);
                // The next tick is queued before the error is rethrown, so the task stays
                // scheduled after a failing step.
                running = true;
                throw e;
            }
            // The period is read at each reschedule, so setPeriod takes effect from the next tick.
            if(!finished)handler.postDelayed(this,periodMillis);
            running = !finished;
        }
    };
    public RepeatingTask(Handler h,Step step,long delay,long period){
        this.handler = h;
        this.step = step;
        delayMillis = delay;
        periodMillis = period;
    }
    public long getPeriod() {
        return periodMillis;
    }

    public long getDelay(){
        return delayMillis;
    }

    public boolean isRunning() {
        return running;
    }

    public void setPeriod(long period) {
        periodMillis = period;
    }

    public void setDelay(long delay){
        delayMillis = delay;
    }
    public boolean running = false;

    public void start(){
        // Removing pending ticks first keeps a repeated start from running two chains at once; a
        // negative delay is treated as zero.
        handler.removeCallbacks(tickRunnable);
        handler.postDelayed(tickRunnable,delayMillis > 0 ? delayMillis : 0);
        running = true;
    }

    public void stop(){
        // Only pending ticks are removed; a tick already running can still queue its successor.
        handler.removeCallbacks(tickRunnable);
        running = false;
    }

    public interface Step{
        /**
         * @return true表示定时器需要停止
         */
        boolean run();
    }
}
