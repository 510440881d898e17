package cn.tellanor.client.account;

import java.util.TimerTask;

class ResendCodeTimerTask extends TimerTask {
    final CodeLoginFragment fragment;
    
    ResendCodeTimerTask(CodeLoginFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
    	try {
    		if(fragment.getActivity() != null && !fragment.getActivity().isFinishing()){
                fragment.getActivity().runOnUiThread(new ResendCodeTickRunnable(this));
                if(fragment.countdown >= 0){
                    fragment.startCountdown();
                }
    		}
		} catch (Exception e) {
		}
    }
}
