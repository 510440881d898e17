/*
 * Full-screen progress screen for a client update download. onCreate reads the extras new_version,
 * can_stop_download and show_name before initViews. initViews picks the header text from them,
 * starts the icon fade animation and registers UpdateProgressReceiver for the
 * "tellanor.update.prgress" broadcast. onDestroy unregisters that receiver and, when
 * can_stop_download was true, cancels the download through UpdateManager.
 */
package cn.tellanor.client.activities;

import android.content.IntentFilter;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import cn.tellanor.client.utils.AppUtils;
import cn.tellanor.client.utils.UpdateManager;
import cn.tellanor.shafa42.R;

/**
 * 更新提示界面
 */
public class UpdateActivity extends BaseActivity {
	private TextView currentTv;
	TextView progressTv;
	ProgressBar progressBar;
	private Animation alphaAnimation;
	private ImageView iconImage;
	private UpdateProgressReceiver progressReceiver;
	boolean downloadStarted=false;
	/**
	 * Overwritten in onCreate by getStringExtra, which returns null if the extra is absent. Since
	 * "".equals(null) is false, a missing extra takes the version branch in initViews rather than
	 * the download_client text.
	 */
	private String newVersion="";
	private boolean showName=false;
	private boolean canStopDownload=false;
	
	private void initViews(){
		this.currentTv=(TextView) this.findViewById(R.id.current_tv);
		progressTv=(TextView)this.findViewById(R.id.progress_tv);
		this.alphaAnimation=AnimationUtils.loadAnimation(this, R.anim.welcome_alpha_anim);
		this.iconImage=(ImageView) this.findViewById(R.id.icon_alpla_img);
		this.iconImage.startAnimation(alphaAnimation);
		progressBar=(ProgressBar) this.findViewById(R.id.update_progressBar);
		
		progressReceiver=new UpdateProgressReceiver(this);
		IntentFilter filter = new IntentFilter();
		filter.addAction("tellanor.update.prgress");
		// Unregistered in onDestroy; unregistering a receiver that was never registered throws, so
		// initViews has to run in every onCreate.
		this.registerReceiver(progressReceiver, filter);
		
		if(!"".equals(this.newVersion)){
			if(!showName){
				this.currentTv.setText(String.format(getString(R.string.update_version_tips), AppUtils.getVersionName(this))+String.format(getString(R.string.update_to), newVersion));
			}else{
				this.currentTv.setText(newVersion);
			}
		}else{
			this.currentTv.setText(R.string.download_client);
		}
		
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		// requestWindowFeature has to come before setContentView, so it sits between
		// super.onCreate and the layout call.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.setContentView(R.layout.activity_update);
		// The extras are read before initViews because it chooses the header text from them.
		this.newVersion=this.getIntent().getStringExtra("new_version");
		this.canStopDownload=this.getIntent().getBooleanExtra("can_stop_download", false);
		this.showName=this.getIntent().getBooleanExtra("show_name", false);
		initViews();
	}
	
	@Override
	protected void onDestroy() {
		this.unregisterReceiver(this.progressReceiver);
		
		if(this.canStopDownload){
			UpdateManager.cancelDownload();
		}
		
		
		super.onDestroy();
	}
	
	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		boolean result=false;
		// Back finishes the screen but returns false, leaving the event unconsumed; other keys get
		// the base handling.
		if(event.getKeyCode()==KeyEvent.KEYCODE_BACK){
			this.finish();
		}else{
			result=super.onKeyUp(keyCode, event);
		}
		return result;
	}
	
}
