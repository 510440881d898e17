package cn.tellanor.client.entity;

import cn.tellanor.client.activities.GameActivity;
import cn.tellanor.client.activities.KeyMapper;
import cn.tellanor.client.utils.GameConnectionManager;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.Socket;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 手机虚拟手柄: 局域网 9627 端口上的一个连接, 占用一个空闲的手柄位置.
 * 手机发来手柄状态 (XINPUT_GAMEPAD, 12 字节, 小端), 震动以 XINPUT_VIBRATION (4 字节, 小端) 发回.
 */
public class VirtualJoystick implements Runnable {
	private final Socket mSocket;
	private final ExecutorService mSender = Executors.newSingleThreadExecutor();
	private GamePadInfo mSlot;
	private int mIndex;

	public VirtualJoystick(Socket socket) {
		mSocket = socket;
		new Thread(this, "VirtualJoystick").start();
	}

	@Override
	public void run() {
		synchronized (KeyMapper.gamePads) {
			for (int i = 0; i < KeyMapper.gamePads.length; i++) {
				if (KeyMapper.gamePads[i].isNull()) {
					KeyMapper.gamePads[i].m_VirtualJoystickEntity = this;
					mSlot = KeyMapper.gamePads[i];
					mIndex = i;
					break;
				}
			}
		}
		if (mSlot != null) {
			KeyMapper.updateGamePads();
			try {
				DataInputStream in = new DataInputStream(mSocket.getInputStream());
				byte[] packet = new byte[12];
				while (true) {
					in.readFully(packet);
					ByteBuffer state = ByteBuffer.wrap(packet).order(ByteOrder.LITTLE_ENDIAN);
					mSlot.wButtons = state.getShort() & 0xFFFF;
					mSlot.L2 = state.get() & 0xFF;
					mSlot.R2 = state.get() & 0xFF;
					mSlot.LX = state.getShort();
					mSlot.LY = state.getShort();
					mSlot.RX = state.getShort();
					mSlot.RY = state.getShort();
					if (GameConnectionManager.started && GameActivity.sGameActivity != null) { // 游戏中: 发给游戏
						GameActivity.sGameActivity.onGamePadEvent(mIndex, mSlot.wButtons, mSlot.L2, mSlot.R2,
								mSlot.LX, mSlot.LY, mSlot.RX, mSlot.RY);
					}
				}
			} catch (IOException e) {
				// 手机断开
			}
			if (mSlot.m_VirtualJoystickEntity == this) {
				mSlot.clear();
				KeyMapper.updateGamePads();
			}
		}
		stop();
	}

	public void Vibration(final int left, final int right) {
		mSender.execute(new Runnable() {
			@Override
			public void run() {
				byte[] packet = ByteBuffer.allocate(4).order(ByteOrder.LITTLE_ENDIAN)
						.putShort((short) left).putShort((short) right).array();
				try {
					OutputStream out = mSocket.getOutputStream();
					out.write(packet);
					out.flush();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		});
	}

	public void stop() {
		mSender.shutdown();
		try {
			mSocket.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}
