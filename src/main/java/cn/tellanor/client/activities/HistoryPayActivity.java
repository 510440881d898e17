package cn.tellanor.client.activities;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;

import cn.tellanor.client.account.PaymentHistoryFragment;
import cn.tellanor.client.adapters.HistoryFragmentAdapter;

/**
 * 消费记录：游币消费、充值卡、人民币充值三页
 */
public class HistoryPayActivity extends BaseFragmentActivity implements ViewPager.OnPageChangeListener {
	private HistoryFragmentAdapter adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ViewPager pager = new ViewPager(this);
		pager.setId(View.generateViewId());
		setContentView(pager);
		adapter = new HistoryFragmentAdapter(getSupportFragmentManager());
		pager.setAdapter(adapter);
		pager.setOnPageChangeListener(this);
		int page = getIntent().getIntExtra("page_flag", 0);
		pager.setCurrentItem(page);
		pager.post(new HistoryPageRunnable(this, page));
	}

	@Override
	public void onInit() {
	}

	@Override
	public void onPageSelected(int position) {
		((PaymentHistoryFragment) adapter.getItem(position)).initType(position + 1, this);
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}
}
