package cn.tellanor.client.activities;

class DismissLoadAndFinishTask implements Runnable {
    final GameActivity activity;

    DismissLoadAndFinishTask(GameActivity paramBaseGameActivity) {
        activity = paramBaseGameActivity;
    }

    public void run() {
        if ((!activity.isFinishing()) && (activity.mLoadDialog != null) && (activity.mLoadDialog.isShowing()))
            activity.mLoadDialog.dismissLoading();
        if (!activity.isFinishing())
            activity.finish();
    }
}
