package cn.tellanor.client.account;

import cn.tellanor.shafa42.R;

class ResendCodeTickRunnable implements Runnable {
    final ResendCodeTimerTask timerTask;
    
    ResendCodeTickRunnable(ResendCodeTimerTask timerTask) {
        this.timerTask = timerTask;
    }

    @Override
    public void run() {
        if(timerTask.fragment.countdown == 0){
            timerTask.fragment.accountEditText().setEnabled(true);
            timerTask.fragment.sendCodeButton.setText(R.string.re_verify);
            timerTask.fragment.sendCodeButton.setEnabled(true);
        }else{
            timerTask.fragment.countdown--;
            if(timerTask.fragment.isAdded()){
                timerTask.fragment.accountEditText().setEnabled(false);
                timerTask.fragment.sendCodeButton.setEnabled(false);
                timerTask.fragment.sendCodeButton.setText(String.format(timerTask.fragment.getString(R.string.re_send), (timerTask.fragment.countdown+"")));            
            }
        }
    }
}
