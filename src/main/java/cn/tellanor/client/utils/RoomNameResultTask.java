/*
 * Reports the result of a room-name change as a toast: code 0 shows the success text, and any
 * other code shows the formatted failure text followed by the server's description.
 */
package cn.tellanor.client.utils;

import cn.tellanor.shafa42.R;

import com.tellanor.clientcore.Common.ResultMessage;
import com.tellanor.clientcore.Common;

class RoomNameResultTask implements Runnable {

	final LineUpManager lum;
	final Common.ResultMessage result;

	RoomNameResultTask(LineUpManager lum,
					   Common.ResultMessage result) {

		this.lum = lum;
		this.result = result;

	}

	@Override
	public void run() {

		try {

			if (result.s_Code == 0) {
				GlToast.makeText(lum.context,
						lum.context.getString(R.string.change_roomname_success), 1)
						.show();
			} else {
				StringBuffer sb = new StringBuffer();

				// For code 5 with description "busy", the toast reads the string formatted with 5,
				// then a space, then busy.
				sb.append(String.format(
						lum.context.getString(R.string.change_room_pwd_fail),
						result.s_Code));

				sb.append(" ");
				sb.append(result.s_Desc);

				GlToast.makeText(lum.context, sb.toString(), 1).show();
			}

		} catch (Exception e) {

			e.printStackTrace();

		}

	}

}
