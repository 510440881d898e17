/*
 * Shows a game's detail pictures full screen in a ViewPager, one per page, with an "n/total"
 * label. The pictures come from the shared GameDetailActivity.gameDetail, and only those of type
 * 999 are kept. The page to open comes from the intent. A page gets its image only when it is
 * selected, through getPicUrl and FinalBitmap. Mapped keys step between pages or close the
 * activity.
 */
package cn.tellanor.client.activities;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.widget.ImageView;
import android.widget.TextView;

import cn.tellanor.client.adapters.PicPagerAdapter;
import cn.tellanor.client.entity.GameDetailPicEntity;
import cn.tellanor.shafa42.R;

import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.FinalBitmap;

public class PicActivity extends BaseActivity implements ViewPager.OnPageChangeListener {
	private ViewPager viewPager;
	private List<GameDetailPicEntity> entities;
	private TextView flagText;
	private int position = 0;
	private PicPagerAdapter adapter;
	private FinalBitmap bitmapLoader;
	private int category = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_pic);
		viewPager = (ViewPager) findViewById(R.id.vPager);
		flagText = (TextView) findViewById(R.id.flag_tv);
		viewPager.setOnPageChangeListener(this);
		bitmapLoader = FinalBitmap.create(this);
		// The extra key is spelled "postion_flag", and callers must send that spelling, or the
		// pager opens at page 0.
		position = getIntent().getIntExtra("postion_flag", 0);
		category = getIntent().getIntExtra("category", 0);
		entities = new ArrayList<GameDetailPicEntity>();
		for (int i = 0; i < GameDetailActivity.gameDetail.getPics().size(); i++) {
			GameDetailPicEntity item = GameDetailActivity.gameDetail.getPics().get(
					i);
			if (item.getType() == 999) {
				entities.add(item);
			}
		}

		adapter = new PicPagerAdapter(this, entities);
		viewPager.setAdapter(adapter);
		viewPager.setCurrentItem(position);
		// ViewPager reports a selection only when the item changes, so opening at page 0 fires no
		// onPageSelected; the label and first image are set here by hand.
		if (position == 0) {
			flagText.setText(position + 1 + "/" + entities.size());
			ImageView picView = (ImageView) adapter.getmViews().get(0)
					.findViewById(R.id.pic_item_image);
			bitmapLoader.display(picView, getPicUrl(0));
		}
	}

	@Override
	public void onPageScrollStateChanged(int arg0) {
	}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {
	}

	@Override
	public void onPageSelected(int arg0) {
		// arg0 is zero-based, so selecting index 2 of 5 pictures shows "3/5".
		flagText.setText(arg0 + 1 + "/" + entities.size());
		ImageView picView = (ImageView) adapter.getmViews().get(arg0)
				.findViewById(R.id.pic_item_image);
		bitmapLoader.display(picView, getPicUrl(arg0));
	}

	/**
	 * Builds the URL from the stored file path. Type 2 gets a size suffix appended. Type 3 has
	 * "small" replaced by "big", so ".../small/a.jpg" becomes ".../big/a.jpg", but for category 2
	 * the raw path is kept. Any other type uses the path as is.
	 */
	private String getPicUrl(int index) {
		GameDetailPicEntity entity = entities.get(index);
		String result = entity.getPic_file();
		if (entity.getPic_type() == 2) {
			result += "@1280w_90Q_1x.jpg";
		} else if (entity.getPic_type() == 3) {
			result = result.replace("small", "big");
			if (2 == category) {
				result = entities.get(index).getPic_file();
			}
		}
		return result;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		int actualKeyCode = KeyMapper.mapKey(event, this);
		int appKeyCode = KeyMapper.keyMap.get(actualKeyCode);
		// Mapped code 512 moves one page forward and 256 one page back, clamped to the first and
		// last page, and both are consumed.
		if (appKeyCode == 512) {
			viewPager.setCurrentItem(Math.min(viewPager.getCurrentItem() + 1,
					viewPager.getAdapter().getCount() - 1));
			return true;
		} else if (appKeyCode == 256) {
			viewPager.setCurrentItem(Math.max(viewPager.getCurrentItem() - 1, 0));
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
			finish();
		}

		int actualKeyCode = KeyMapper.mapKey(event, this);
		if (KeyMapper.keyMap.get(actualKeyCode) == 8192) {
			finish();
			return true;
		}
		return super.onKeyUp(keyCode, event);
	}
}
