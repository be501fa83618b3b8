// Stand-in for the push SDK's worker: runs tasks in order on one background thread.
package com.admobile.app.push;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class PushThreadManager {

    private static final PushThreadManager INSTANCE = new PushThreadManager();
    private final ExecutorService worker = Executors.newSingleThreadExecutor();

    public static PushThreadManager getInstance() {
        return INSTANCE;
    }

    public void runOnWorkThread(Runnable runnable) {
        worker.execute(runnable);
    }
}
