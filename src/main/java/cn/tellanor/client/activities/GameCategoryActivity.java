/*
 * Shows one focusable button per category from MainActivityN's shared category list, above a
 * GameListView pager, and keeps the pager's page in step with the focused or clicked button. Each
 * button carries its CategoryEntity as its tag, and setupViews writes each entity's index into it,
 * so onClick and onFocusChange can use getPostion as the page index. onKeyUp moves the pager one
 * page left or right; at either end it instead asks that page's GameListGallery to select its
 * first or last item.
 */
package cn.tellanor.client.activities;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import cn.tellanor.client.entity.CategoryEntity;
import cn.tellanor.client.view.GameListGallery;
import cn.tellanor.client.view.GameListView;
import cn.tellanor.shafa42.R;

import java.util.List;

public class GameCategoryActivity extends BaseActivity implements View.OnClickListener, View.OnFocusChangeListener {

	private LinearLayout categoryLayout;
	private LinearLayout rootLayout;
	private List<CategoryEntity> categories;
	private GameListView gameListView;

	private void setupViews() {
		categoryLayout = (LinearLayout) findViewById(R.id.categorylayout);
		rootLayout = (LinearLayout) findViewById(R.id.gamcatecory_root);
		// The list is shared by reference, so setPostion below changes the same entities that
		// MainActivityN holds.
		categories = MainActivityN.categoryList;
		// The "postion_flag" extra picks both the initially focused button and the pager's
		// starting page; it must be a valid index into categories, or getChildAt returns null.
		int defaultPos = getIntent().getIntExtra("postion_flag", 0);
		for (int i = 0; i < categories.size(); i++) {
			CategoryEntity cate = categories.get(i);
			cate.setPostion(i);
			Button button = (Button) View.inflate(this, R.layout.layout_gamecategory_btn, null).findViewById(R.id.gamecategory_btn);
			button.setText(cate.getCat_name());
			button.setTag(cate);
			button.setOnFocusChangeListener(this);
			button.setOnClickListener(this);
			categoryLayout.addView(button);
		}

		((Button) categoryLayout.getChildAt(defaultPos != 0 ? defaultPos : 0)).requestFocus();

		gameListView = new GameListView(this, categories, defaultPos);
		rootLayout.addView(gameListView);
	}

	@Override
	public void onClick(View v) {
		CategoryEntity categoryEntity = (CategoryEntity) v.getTag();
		if (null != gameListView) {
			gameListView.getmPager().setCurrentItem(categoryEntity.getPostion());
		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_gamecategory);
		setupViews();
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		CategoryEntity categoryEntity = (CategoryEntity) v.getTag();
		if (null != gameListView) {
			gameListView.getmPager().setCurrentItem(categoryEntity.getPostion());
		}
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		int action = KeyMapper.mapKey(event, GameCategoryActivity.this);

		int mKeyFlag = KeyMapper.keyMap.get(action);

		// 512: right, 256: left
		if (mKeyFlag == 512) {
			// Example with 3 pages: on page 1, right moves to page 2; on page 2, right stays put
			// and calls selectLast on page 2's gallery.
			int currentItem = gameListView.getmPager().getCurrentItem();
			if ((currentItem + 1) == gameListView.getmAdapter().getCount()) {
				((GameListGallery) gameListView.getmAdapter().getmViews().get(currentItem)).selectLast();
			} else {
				gameListView.getmPager().setCurrentItem(++currentItem);
			}

		} else if (mKeyFlag == 256) {

			int currentItem = gameListView.getmPager().getCurrentItem();
			// On page 0, left stays on the page and calls selectFirest on its gallery instead of
			// moving.
			if (currentItem == 0) {
				((GameListGallery) gameListView.getmAdapter().getmViews().get(currentItem)).selectFirest();
			} else {
				gameListView.getmPager().setCurrentItem(--currentItem);
			}

		}
		return super.onKeyUp(keyCode, event);
	}

}
