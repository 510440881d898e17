package cn.tellanor.client.activities;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * 选择本地图片并裁剪，裁剪后的图片存为文件
 */
public abstract class CutImageActivity extends BaseFragmentActivity {
	private static final int REQUEST_PICK = 1001;
	private static final int REQUEST_CUT = 1002;

	/** @return 选图后是否裁剪 */
	public abstract boolean isCutEnabled();

	/** 裁剪完成，图片已存到 path */
	public abstract void onCutSuccess(String path);

	/** 取消了选图或裁剪 */
	public abstract void onCutCancel();

	@Override
	public void onInit() {
	}

	/** 选择本地图片 */
	public void handleGetPhotoClick() {
		Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
		intent.setType("image/*");
		startActivityForResult(intent, REQUEST_PICK);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode != REQUEST_PICK && requestCode != REQUEST_CUT) {
			return;
		}
		if (resultCode != RESULT_OK || data == null) {
			onCutCancel();
			return;
		}
		Bitmap bitmap = null;
		if (requestCode == REQUEST_PICK && isCutEnabled()) {
			Intent cut = new Intent("com.android.camera.action.CROP");
			cut.setDataAndType(data.getData(), "image/*");
			cut.putExtra("crop", "true");
			cut.putExtra("aspectX", 1);
			cut.putExtra("aspectY", 1);
			cut.putExtra("outputX", 200);
			cut.putExtra("outputY", 200);
			cut.putExtra("return-data", true);
			startActivityForResult(cut, REQUEST_CUT);
			return;
		} else if (requestCode == REQUEST_PICK) {
			try {
				InputStream in = getContentResolver().openInputStream(data.getData());
				bitmap = BitmapFactory.decodeStream(in);
				in.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		} else {
			bitmap = data.getParcelableExtra("data");
		}
		if (bitmap == null) {
			onCutCancel();
			return;
		}
		File file = new File(getCacheDir(), "cut_image.jpg");
		try {
			FileOutputStream out = new FileOutputStream(file);
			bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
			out.close();
			onCutSuccess(file.getAbsolutePath());
		} catch (IOException e) {
			e.printStackTrace();
			onCutCancel();
		}
	}
}
