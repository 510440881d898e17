package cn.tellanor.client.activities;

/**
 * 消费记录页在 ViewPager 布局出页面之后再加载
 */
class HistoryPageRunnable implements Runnable {
	final HistoryPayActivity activity;
	final int page;

	HistoryPageRunnable(HistoryPayActivity activity, int page) {
		this.activity = activity;
		this.page = page;
	}

	@Override
	public void run() {
		activity.onPageSelected(page);
	}
}
