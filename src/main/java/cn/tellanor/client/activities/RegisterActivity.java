/*
 * Walks the user through registration or account binding as fragment steps in one container: step
 * 0 registration, step 1 code verification, step 2 changing a binding. onCreate reads the mode and
 * account extras and prepares a confirmation dialog for leaving. It starts at step 2 when
 * change_bind_info is set, else at step 0. The public show*Step methods store new arguments and
 * then call showStep, whose fragments read those fields when built.
 */
package cn.tellanor.client.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;

import cn.tellanor.client.account.ChangeBindFragment;
import cn.tellanor.client.account.RegisterFragment;
import cn.tellanor.client.account.VerifyCodeFragment;
import cn.tellanor.client.utils.AppDialog;
import cn.tellanor.client.utils.AppUtils2;
import cn.tellanor.shafa42.R;

/**
 * 账号注册或与其它平台绑定
 */
public class RegisterActivity extends BaseFragmentActivity {
	private RegisterFragment registerFragment;
	private VerifyCodeFragment bindFragment;
	private ChangeBindFragment accountFragment;
	private int step = 0;
	private boolean bindStepFlag = false;
	private int accountType = 0;
	private boolean bindStepExtraFlag = false;
	private boolean bindMode = false;
	private String paccount = null;

	private String unionInfo;
	private boolean continueBind=false;
	private boolean canEditAccount = true;
    private boolean changeBindInfo = false;
    private String unionId =null;
    private String unionIdType=null;
    AppDialog backDialog;
    /**
     * Static; each onCreate sets it from page_flag in bind mode and resets it to false otherwise.
     */
    public static boolean bindPageFlag =false;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_register);
		Intent it =getIntent();
		accountType = it.getIntExtra("type", 0);
		bindMode =  it.getBooleanExtra("Bind", false);
		if(bindMode){
			bindPageFlag= it.getBooleanExtra("page_flag", false);
		}else{
			bindPageFlag =false;
		}
		paccount = it.getStringExtra("paccount");
		
		unionId =it.getStringExtra("unionid");
		unionIdType =it.getStringExtra("unionid_type");
		changeBindInfo =it.getBooleanExtra("change_bind_info", false);
		
		continueBind =  it.getBooleanExtra("continue_bind_account", false);
		canEditAccount =  it.getBooleanExtra("can_edit_account", true);
		backDialog = new AppDialog(this);
		// The dialog is set up once with the back-tips message and ok/cancel listeners; onKeyUp
		// calls show() on it during step 1.
		backDialog.showTitledOkCancelDialog(null, getString(R.string.register_back_tips), 
			new RegisterOkClickListener(this), 
			getString(R.string.ok),
			new RegisterCancelClickListener(this),
			getString(R.string.cancel));
		if(changeBindInfo){
			step=2;
		}
		showStep(step);
	}
    
	@Override
	public void onInit() {
	}
	
	final void showStep(int flag) {
		step = flag;
		FragmentTransaction transaction = getSupportFragmentManager()
				.beginTransaction();
		Fragment current = getSupportFragmentManager().findFragmentById(
				R.id.register_layout);
		// Step 0 reuses registerFragment if it exists, so callers that need new arguments replace
		// it before showStep(0). Steps 1 and 2 build a new fragment each time. VerifyCodeFragment
		// gets paccount != null as a flag, not the account itself.
		switch (step) {
		case 0:
			if (registerFragment == null) {
				registerFragment = new RegisterFragment(accountType, bindMode,
						paccount,continueBind,canEditAccount);
			}
			current = registerFragment;
			break;
		case 1:
			bindFragment = new VerifyCodeFragment(bindStepFlag, unionInfo, accountType,
					 bindStepExtraFlag, bindMode,paccount!=null,changeBindInfo,unionId,unionIdType);
			current = bindFragment;
			break;
		case 2:
			accountFragment= new  ChangeBindFragment(accountType, paccount);
			current =accountFragment;
			break;
		}
		transaction.replace(R.id.register_layout, current);
		transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
		transaction.commitAllowingStateLoss();
	}

	public void showRegisterStep(int type,String paccount,boolean canEdit){
		accountType=type;
		this.paccount=paccount;
		canEditAccount = canEdit;
		continueBind =false;
		// Unlike showAccountStep, this clears bindMode, so the rebuilt fragment is for plain
		// registration.
		bindMode =false;
		registerFragment = new RegisterFragment(accountType, bindMode,
				this.paccount,continueBind,canEditAccount);
		showStep(0);
		
	}
	
	public void showAccountStep(String paccount,boolean canEdit){
		// Forces account type 0 and keeps the current bindMode.
		accountType =0;
		this.paccount = paccount;
		canEditAccount = canEdit;
		continueBind =false;
		
		registerFragment = new RegisterFragment(accountType, bindMode,
				this.paccount,continueBind,canEditAccount);
		showStep(0);
	}
	
	public void showBindStep(boolean bindStepFlag,String unionInfo,boolean bindStepExtraFlag){
		this.bindStepFlag =bindStepFlag;
		this.unionInfo =unionInfo;
		this.bindStepExtraFlag=bindStepExtraFlag;
		showStep(1);
	}
	
	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		int actualKeyCode = KeyMapper.mapKey(event, this);
		int appKeyCode = KeyMapper.keyMap.get(actualKeyCode);
		// Back or mapped 8192 at step 1 hides the code field's keyboard and shows backDialog,
		// consuming the key. Steps 0 and 2 fall through to the super class, as does any exception
		// in the step 1 path.
		if (event.getKeyCode() == KeyEvent.KEYCODE_BACK
		|| event.getKeyCode() == KeyEvent.KEYCODE_BACK
		|| appKeyCode == 8192) {
			try{
				switch (step) {
				case 0:
					break;
				case 1:
					AppUtils2.hideSoftInput(this, bindFragment.getCodeEdit().getWindowToken());
					backDialog.show();
					return true;
				}
			}catch(Exception ex){
				
			}
		}
		return super.onKeyUp(keyCode, event);
	}
	
}
