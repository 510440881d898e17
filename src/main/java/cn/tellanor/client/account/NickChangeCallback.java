/*
 * Builds and shows the rename dialog after the server reports how many renames the user has made.
 * On ret 0 it inflates the change-nick layout into the fragment's shared nickDialog, prefilled
 * with the current nickname, and wires Change to NickConfirmListener and Cancel to
 * CancelClickListener. A non-member may rename once; after that the Change button becomes a
 * buy-VIP button. Error replies show the server's msg, or code 997 or 998 for a bad or empty body.
 */
package cn.tellanor.client.account;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import cn.tellanor.client.utils.AppUtils2;
import cn.tellanor.client.utils.DialogKeyListener;
import cn.tellanor.client.utils.Logger2;
import cn.tellanor.client.utils.NetErrorToaster;
import cn.tellanor.client.utils.StringCallback2;
import cn.tellanor.shafa42.R;

import org.json.JSONException;
import org.json.JSONObject;

class NickChangeCallback implements StringCallback2 {
	 final UserCenterFragment2 owner;
     NickChangeCallback(UserCenterFragment2 fragment){owner=fragment;}
	@Override
	public void onResult(String response) {
				Logger2.log("改昵称返回值==>" + response);
				if (response != null && !("null".equals(response))
						&& !("".equals(response))) {
					try {
						JSONObject result = new JSONObject(response);
						int ret = result.getInt("ret");
						if (ret == 0) {

							// modify_nickname_num is the number of renames already made; a missing
							// object or key throws and ends in the 997 toast.
							int chnageNickCount = result.getJSONObject(
									"user_operation_info").getInt(
									"modify_nickname_num");

							View nickView = View.inflate(owner.getActivity(),
									R.layout.layout_dialog_change_nick, null);
							final TextView label = (TextView) nickView
									.findViewById(R.id.change_nick_tips);
							final EditText newNickEt = (EditText) nickView
									.findViewById(R.id.nick_edittext);
							newNickEt.setHint(owner.getString(R.string.please_input_nick));
							newNickEt
									.setText(owner.userSession.getNickname());
							// Puts the cursor after the prefilled text, e.g. a 5-character name
							// places it at index 5.
							newNickEt.setSelection(newNickEt.getText()
									.toString().length());
							// The 24-character cap applies to members and non-members alike.
							AppUtils2.limitInputLength(owner.getActivity(), newNickEt, 24);
							Button okButton = (Button) nickView
									.findViewById(R.id.ok_btn);

							okButton.setText(owner.getString(R.string.dialog_change));
							// Installed before the VIP check so members, and non-members with a
							// rename left, submit through NickConfirmListener.
							okButton.setOnClickListener(new NickConfirmListener(this,newNickEt));

							// Members skip this block and keep the Change action whatever the
							// count.
							if (owner.userSession.isVipExpired()) {

								// Remaining renames is 1 minus the count, floored at 0: a count of
								// 0 shows 1, a count of 1 or more shows 0.
								label.setText(String.format(owner.getString(R.string.change_nick_count_tips),1 - chnageNickCount<=0 ? 0 : 1));
								// With none left the listener set above is replaced, so the button
								// opens BuyVipActivity instead of submitting.
								if (1 - chnageNickCount <= 0) {
									okButton.setText(R.string.buy_vip_lab);
									label.setText(R.string.change_nick_buy_vip_tips);
									okButton.setOnClickListener(new BuyVipClickListener(this));
								}

							}

							Button cancelButton = (Button) nickView
									.findViewById(R.id.cancel_btn);
							cancelButton.setText(owner.getString(R.string.dialog_cancel));
							cancelButton.setOnClickListener(new CancelClickListener(this));
							// nickDialog is created once in onCreateView and reused; each reply
							// replaces its content view.
							owner.nickDialog.setContentView(nickView);
							owner.nickDialog.setOnKeyListener(new DialogKeyListener(
									owner.getActivity(), newNickEt));
							owner.nickDialog.show();

						} else {
							new NetErrorToaster(owner.getActivity(),ret,result.getString("msg"));	
						}
					} catch (JSONException e) {
	                     new NetErrorToaster(owner.getActivity(),997);
						e.printStackTrace();
					}

				} else {
					new NetErrorToaster(owner.getActivity(),998);
				}
      }
	}
