package cn.tellanor.client.utils;

import android.view.View;
import android.widget.EditText;

/**
 * 房间管理弹窗的完成按钮：房主提交房间名和密码，其他人提示没有权限
 */
class RoomManagerOkListener implements View.OnClickListener {
    final AppDialog dialog;
    final boolean isMaster;
    final StringPairCallback mlistener;
    final EditText mRoomName;
    final StringBuilder strBuffer;
    final AppDialog notMasterDialog;

    RoomManagerOkListener(final AppDialog dialog, final boolean isMaster, final StringPairCallback mlistener, final EditText mRoomName, final StringBuilder strBuffer, final AppDialog notMasterDialog) {
        this.dialog = dialog;
        this.isMaster = isMaster;
        this.mlistener = mlistener;
        this.mRoomName = mRoomName;
        this.strBuffer = strBuffer;
        this.notMasterDialog = notMasterDialog;
    }

    @Override
    public void onClick(final View arg0) {
        if (this.isMaster) {
            this.mlistener.onPairResult(this.mRoomName.getText().toString(), this.strBuffer.toString());
        } else {
            this.notMasterDialog.show();
        }
        this.dialog.dismiss();
    }
}
