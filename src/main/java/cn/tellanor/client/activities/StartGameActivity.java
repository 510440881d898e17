/*
 * Single-game launcher. onCreate resolves which game to open. When the welcome sequence finishes,
 * or a request with code 9527 returns result 999, it opens SingleGameDetailActivity for that id
 * and closes itself. The id comes from getGameId, may be replaced by the intent extra "gamdid" on
 * GalaBox devices and two named channels, and is then written to
 * TellanorApplication.currentUserId, which getGameId reads first on later calls.
 */
package cn.tellanor.client.activities;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import cn.tellanor.client.utils.AppUtils2;
import cn.tellanor.client.utils.Logger2;
import cn.tellanor.client.utils.UserPreferences;

public class StartGameActivity extends WelcomeBaseActivity {
	private int gameId=14;
	boolean isReady=false;
	private final  int requestCode=9527;
	private int launchCount=0;
	
	/**
	 * Returns TellanorApplication.currentUserId as text when it is positive, otherwise the
	 * manifest meta-data GAMEID, or "1" if the package lookup fails. After onCreate has stored an
	 * id there, later calls skip the manifest.
	 */
	public static String getGameId(Context context){
		String value ="";
		
	    if(TellanorApplication.currentUserId>0){
	        value+= TellanorApplication.currentUserId;
	    }else{
	        try {
	            ApplicationInfo appInfo = 
	                    context.getPackageManager().getApplicationInfo(
	                            context.getPackageName(), 
	                            PackageManager.GET_META_DATA);

	           value = appInfo.metaData.get("GAMEID").toString();
	            
	        } catch (PackageManager.NameNotFoundException e) {
	            e.printStackTrace();
	            value="1";
	        }
	    }
	    return value;
	}

	@Override
	public void onWelcomeFinished() {
		canProceed=true;				
		if(isFinishing()==true)return;
		// Only the first call launches the detail screen; canProceed is still set on every call,
		// and a finishing activity launches nothing.
		if(launchCount!=0)return;
		launchCount++;
		
		Intent intent=new Intent(this,SingleGameDetailActivity.class); 
		intent.putExtra("gameid", ""+gameId);
		startActivity(intent);
		finish();
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		Logger2.log("requestCode==>"+ requestCode+"---resultCode  "+ resultCode);
		
		switch (requestCode) {
		case 9527:
			// Any result other than 999 for this request just closes the launcher without opening
			// the game.
			if(resultCode==999)//成功
			{
				Intent intent=new Intent(this,SingleGameDetailActivity.class); 
				intent.putExtra("gameid", ""+gameId);
				startActivity(intent);
				finish();
			}else{
				finish();
			}
			
			break;

		default:
			break;
		}
		super.onActivityResult(requestCode, resultCode, data);
	}
	

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// All fields are assigned before super.onCreate at the end, so any base-class code run
		// during onCreate already sees them.
		WelcomeBaseActivity.isStartupDone=true;
		settings=UserPreferences.getInstance(this);
		settings.setSingle(true);
		{
				try {
					gameId=Integer.parseInt(getGameId(this));
				} catch (NumberFormatException e) {
					e.printStackTrace();
				}
		}
		
		if(AppUtils2.isGalaBox(this))
		{
			Intent intent=getIntent();
			this.defaultToken=intent.getStringExtra("nick");//获取用户昵称
			this.defaultAccount=intent.getStringExtra("account");
			// Both branches fall back to 1 when the extra is absent, replacing whatever getGameId
			// produced.
			this.gameId=intent.getIntExtra("gamdid",1);//获取的游戏ID
			Logger2.log("nick==="+ this.defaultToken+"----account=>"+this.defaultAccount);//log输出
		}

		else if(AppUtils2.getChannel(this).equals("guizhoutelcom")||AppUtils2.getChannel(this).equals("sichuanmobile")){
			Intent intent=getIntent(); 
	
			
			this.gameId=intent.getIntExtra("gamdid",1);//获取的游戏ID
		}
		
		TellanorApplication.currentUserId=gameId;
		super.onCreate(savedInstanceState);
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

}
