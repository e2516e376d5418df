package com.cysanix.valranex.ash.splash;

import android.content.Intent;
import android.os.IBinder;

import com.xdandroid.hellodaemon.AbsWorkService;

import io.reactivex.Flowable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

/**
 * Both fields are static, so every instance and stopService() share one flag and one subscription.
 */
public class TraceService extends AbsWorkService {

    //该服务是否 死亡
    public static boolean stopped = false;
    //定时任务的订阅
    public static Disposable subscription;


    /**
     * 任务是否正在运行?
     *
     * @return 任务正在运行, true; 任务当前不在运行, false.
     */
    @Override
    public Boolean isWorkRunning(Intent intent, int flags, int startId) {
        // 若还没有取消订阅, 就说明任务还需要运行.
        return subscription != null && !subscription.isDisposed();
    }

    /**
     * 是否 任务完成, 不再需要服务运行?
     *
     * @return 应当停止服务, true; 应当启动服务, false.
     */
    @Override
    public Boolean shouldStopService(Intent intent, int flags, int startId) {
        // stopped is only ever set to true, so once stopService() has run this keeps returning
        // true.
        return stopped;
    }

    /**
     * 启动定时任务
     */
    @Override
    public void startWork(Intent intent, int flags, int startId) {
        //每隔3秒触发一次
        subscription = Flowable
                .interval(3, TimeUnit.SECONDS)
                .doOnCancel(new Action() {
                    // Runs whenever the interval is disposed, including from stopService(), which
                    // then calls AbsWorkService.cancelJobAlarmSub() again itself.
                    @Override
                    public void run() throws Exception {
                        AbsWorkService.cancelJobAlarmSub();
                    }
                })
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {

                    }
                });
    }

    @Override
    public IBinder onBind(Intent intent, Void alwaysNull) {
        return null;
    }

    @Override
    public void stopWork(Intent intent, int flags, int startId) {
        //停止定时任务
        stopService();
    }

    @Override
    public void onServiceKilled(Intent intent) {
        System.out.println("保存数据到磁盘。");
    }


    public static void stopService() {
        //我们现在不再需要服务运行了, 将标志位置为 true
        stopped = true;

        //取消对任务的订阅
        if (subscription != null) {
            // The null check covers a call before startWork() has ever created the subscription.
            subscription.dispose();
        }
        AbsWorkService.cancelJobAlarmSub();
    }
}
