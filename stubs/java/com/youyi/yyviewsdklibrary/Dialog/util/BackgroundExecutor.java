package com.youyi.yyviewsdklibrary.Dialog.util;

/** Stand-in for yyviewsdk's BackgroundExecutor: runs the task on a background thread. */
public class BackgroundExecutor {
    public static void execute(Runnable task) {
        new Thread(task).start();
    }
}
