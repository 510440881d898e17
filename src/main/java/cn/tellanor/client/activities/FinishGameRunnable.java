package cn.tellanor.client.activities;

class FinishGameRunnable implements Runnable {
    final GameActivity activity;

    FinishGameRunnable(GameActivity paramBaseGameActivity) {
        activity = paramBaseGameActivity;
    }

    public void run() {
        if ((!activity.isFinishing()) && (activity.mLoadDialog != null) && (activity.mLoadDialog.isShowing()))
            activity.mLoadDialog.hideLoading();
        if (!activity.isFinishing())
            activity.finish();
    }
}
