/*
 * Hosts a three-level question browser in one container, swapping fragments as the user drills
 * down and stepping back one level per back key. Levels 0 and 1 each reuse a single fragment.
 * Level 2 is rebuilt on every visit from the list and parent passed in. currentLevel records what
 * is on screen and decides both where back goes and which keys open the selected item.
 */
package cn.tellanor.client.activities;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;

import cn.tellanor.client.account.QuestionDescFragment;
import cn.tellanor.client.account.Question2ndFragment;
import cn.tellanor.client.account.QuestionFragment;
import cn.tellanor.client.entity.Question2ndEntity;
import cn.tellanor.client.entity.QuestionBaseEntity;
import cn.tellanor.shafa42.R;

import java.util.List;

public class QuestionActivity extends BaseFragmentActivity {
	private FragmentTransaction transaction;
	private int currentLevel = 0;
	private QuestionFragment defaultFragment;
	private Question2ndFragment secondFragment;
	private QuestionDescFragment thirdFragment;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_question);
		showLevel(0);
	}

	@Override
	public void onInit() {
	}

	public void showLevel(int level) {
		// Passing null entities means that going back to level 1 keeps the list that fragment was
		// last given.
		showLevel(level, null, null,null);
	}

	public void showLevel(int level, List<Question2ndEntity> entities,
			List<QuestionBaseEntity> entityList,QuestionBaseEntity parent) {
		Fragment root = getSupportFragmentManager().findFragmentById(R.id.content_layout);
		transaction = getSupportFragmentManager().beginTransaction();

		// For a level outside 0–2, root stays the fragment already in the container.
		switch (level) {
		case 0:
			if (defaultFragment == null) {
				defaultFragment = new QuestionFragment();
			}
			root = defaultFragment;
			break;
		case 1:
			if (secondFragment == null) {
				secondFragment = new Question2ndFragment();
			}
			if (entities != null) {
				secondFragment.setEntities(entities);
			}
			root = secondFragment;
			break;
		case 2:
			thirdFragment = new QuestionDescFragment(entityList,parent);// 评价的是当前打开的问题
			if (entityList != null) {
				thirdFragment.setEntities(entityList);
			}
			root = thirdFragment;
			break;
		}
		transaction.replace(R.id.content_layout, root);
		// commitAllowingStateLoss lets the swap run even after the activity state is saved, at the
		// cost of the change being lost if the activity is restored.
		transaction.commitAllowingStateLoss();
		currentLevel = level;
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
			if (currentLevel == 0) {
				finish();
			} else {
				showLevel(currentLevel - 1);
			}
			return true;
		}
		// At level 1 the centre key opens the grid's selected item by calling onItemClick directly
		// with a null parent and view, so that handler may rely only on the position.
		if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_CENTER) {
			if (currentLevel == 1 && secondFragment != null) {
				secondFragment.onItemClick(null, null,
						secondFragment.getGridView().getSelectedItemPosition(),
						0);
				return true;
			}
		}
		int actualKeyCode = KeyMapper.mapKey(event, this);
		switch (KeyMapper.keyMap.get(actualKeyCode)) {
		case 4096:
			if (currentLevel == 1 && secondFragment != null) {
				secondFragment.onItemClick(null, null,
						secondFragment.getGridView().getSelectedItemPosition(),
						0);
				return true;
			}
			break;
		case 32:
		case 8192:
			if (currentLevel == 0) {
				finish();
			} else {
				showLevel(currentLevel - 1);
			}
			return true;
		default:
			break;
		}
		return super.onKeyUp(keyCode, event);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back and mapped 32/8192 are swallowed on key down so their action runs once, on key up.
		if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
			return true;
		}
		int actualKeyCode = KeyMapper.mapKey(event, this);
		switch (KeyMapper.keyMap.get(actualKeyCode)) {
		case 32:
		case 8192:
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
}
