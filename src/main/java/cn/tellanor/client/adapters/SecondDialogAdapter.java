/*
 * Feeds a secondary dialog list from one of four sources: chat entries, server entries, plain
 * strings or player records. The item type and the player-list flag choose the source.
 * setmPlayerArray and setmChatData each add a synthetic first row, which getView recognises and
 * styles differently. getView reuses one holder layout for every mode and switches which text view
 * is visible. A final pass marks the selected row with a flag icon, chosen from the type, a stored
 * bitrate preference or user settings.
 */
package cn.tellanor.client.adapters;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import cn.tellanor.client.entity.ChatEntity;
import cn.tellanor.client.entity.ServerEntity;
import cn.tellanor.client.utils.Logger2;
import cn.tellanor.client.utils.UserPreferences;
import cn.tellanor.client.view.LayoutSecondmenuItemHolder;
import cn.tellanor.shafa42.R;

import com.tellanor.clientcore.GsNotify.PlayerInfo.OnePlayerInfo;
import com.tellanor.clientcore.GsNotify.PlayerInfo.PlayerStatus;

import java.util.ArrayList;
import java.util.List;

public class SecondDialogAdapter extends BaseAdapter {

	/**
	 * Decides how rows are counted, fetched and flagged; CHAT and SERVERLIST use their own lists,
	 * and the other values fall back to strings or players.
	 */
	public enum DiloagItemType {

		PLAYLIST,
		DEFINITION,
		AUTORATE,
		SOFTGAMEPAD,
		NOTHING,
		OPTIONTIPS,
		CHAT,
		SERVERLIST
	}

	private Context mContext;
	private String[] mData;
	private OnePlayerInfo mPlayerArray[];
	private List<ChatEntity> mChatData;
	private List<ServerEntity> mServerList;
	/**
	 * Chooses between mData and mPlayerArray when the chat or server list is not in use;
	 * setmPlayerArray sets it true and setmData sets it false.
	 */
	private boolean isPlayerList = false;
	private DiloagItemType mType = DiloagItemType.NOTHING;
	private boolean isFocuse = false;
	/**
	 * -1 means no explicit choice, so DEFINITION rows fall back to the stored VideoBitrate
	 * preference.
	 */
	private int mBitratePostion = -1;
	private SharedPreferences mSharedPreferences;
	private UserPreferences mMyUser;
	public SecondDialogAdapter(Context context, String[] dataArray) {
		mContext = context;
		mData = dataArray;
		mSharedPreferences = mContext.getSharedPreferences(
				"set_xml_20150730", Context.MODE_PRIVATE);
		mMyUser = UserPreferences.getInstance(context);
	}

	@Override
	public int getCount() {
		// CHAT counts the chat list, or 0 when it is unset. SERVERLIST counts servers only when
		// that list is set; otherwise it falls through to the strings or players. For example,
		// SERVERLIST with a null list and 5 strings gives 5.
		int size = 0;
		if (mType == DiloagItemType.CHAT) {
			if (mChatData != null) {
				size = mChatData.size();
			}
		}else if(mType == DiloagItemType.SERVERLIST && mServerList != null) {
			size = mServerList.size();
		} else {
			if (!isPlayerList) {
				if (mData != null) {
					size = mData.length;
				}
			} else {

				if (mPlayerArray != null) {
					size = mPlayerArray.length;
				}
			}
		}
		return size;
	}

	@Override
	public Object getItem(int position) {

		if (mType == DiloagItemType.CHAT) {
			if (mChatData != null) {
				return mChatData.get(position);
			}
		}else if(mType == DiloagItemType.SERVERLIST) {
			if (mServerList != null) {
				return mServerList.get(position);
			}
		}
		return !isPlayerList ? mData[position] : mPlayerArray[position];
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	/**
	 * Returns an empty string for a null array or an out-of-range position instead of throwing;
	 * position 3 on a 3-item array gives "".
	 */
	public String getItemString(int position) {
		return mData != null && mData.length > position ? mData[position] : "";
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		LayoutSecondmenuItemHolder holder;
		if (convertView == null) {
			convertView = View
					.inflate(mContext, R.layout.layout_secondmenu_item, null);
			holder = new LayoutSecondmenuItemHolder(convertView);
			convertView.setTag(holder);

		} else {
			holder = (LayoutSecondmenuItemHolder) convertView.getTag();
		}
		// A recycled row may still show a flag or VIP badge from an earlier position, so both are
		// hidden before each draw.
		holder.getSelectFlagIcon().setVisibility(View.GONE);
		holder.getVipNameImg().setVisibility(View.GONE);
		Logger2.log("mType===>?" + mType.toString());

		if (mType == DiloagItemType.CHAT) {
			ChatEntity entity = mChatData.get(position);
			holder.getChatItemTv().setVisibility(View.VISIBLE);
			holder.getVipIcon().setVisibility(View.GONE);
			holder.getItemPlayerTv().setVisibility(View.GONE);
			holder.getItemTv().setVisibility(View.GONE);
			if (isFocuse) {
				holder.getSecondItemRootLayout().setBackgroundResource(
						R.drawable.list_dialog_selector);
			} else {
				holder.getSecondItemRootLayout().setBackgroundResource(
						R.drawable.gamedialog_1st_normal);
			}
			holder.getChatItemTv().setText(entity.getContent());
			// Row 0 is the entry added by setmChatData and is drawn in brackets to set it apart
			// from real messages.
			if (position == 0) {
				holder.getChatItemTv().setText(
						"[" + entity.getContent() + "]");
			}
		} else {
			if (!isPlayerList) {
				// A row last used for a player has its item text hidden, so this restores it and
				// hides the player text.
				if (holder.getItemTv().getVisibility() == View.GONE) {
					holder.getItemTv().setVisibility(View.VISIBLE);
					holder.getItemPlayerTv().setVisibility(View.GONE);
				}
				holder.getChatItemTv().setVisibility(View.GONE);
				if (isFocuse) {
					holder.getSecondItemRootLayout().setBackgroundResource(
							R.drawable.list_dialog_selector);
				} else {
					holder.getSecondItemRootLayout().setBackgroundResource(
							R.drawable.gamedialog_1st_normal);
				}

				if (mType != DiloagItemType.SERVERLIST) {
					holder.getItemTv().setText(mData[position]);
					// Only the row matching the height_rate_lab string shows the VIP icon; the
					// other rows use INVISIBLE, so the icon keeps its space.
					if (mData[position].equals(mContext
							.getString(R.string.height_rate_lab))) {
						holder.getItemTv().setTextColor(
								mContext.getResources().getColor(
										R.color.game_dialog_selector));
						holder.getVipIcon().setVisibility(View.VISIBLE);
					} else {

						holder.getItemTv().setTextColor(
								mContext.getResources().getColor(
										R.color.game_dialog_selector));
						holder.getVipIcon().setVisibility(View.INVISIBLE);
					}
				}else {
					holder.getVipIcon().setVisibility(View.INVISIBLE);
					holder.getItemTv().setTextColor(
							mContext.getResources().getColor(
									R.color.game_dialog_selector));
					ServerEntity entity = mServerList.get(position);
					holder.getItemTv().setText(entity.getName());
				}
				


			} else {

				holder.getChatItemTv().setVisibility(View.GONE);
				OnePlayerInfo info = mPlayerArray[position];
				if (holder.getItemPlayerTv().getVisibility() == View.GONE) {
					holder.getItemPlayerTv().setVisibility(View.VISIBLE);
					holder.getItemTv().setVisibility(View.GONE);
				}

				// An offline player shows "--", and s_VIPLevel is set to 0 on the shared record
				// itself. The plain VIP badge below is then skipped, now and on later draws, but
				// the SVIP level is left untouched.
				if (info.s_PlayerStatus == PlayerStatus.ONLINE) {
					holder.getItemPlayerTv().setText(info.s_NickName);
				} else {
					holder.getItemPlayerTv().setText("--");
					info.s_VIPLevel = 0;
				}

				// the first build's per-seat drawables are lost (raw ids): the rows' own backgrounds
				if (isFocuse) {
					holder.getSecondItemRootLayout().setBackgroundResource(
							R.drawable.list_dialog_selector);
				} else {
					holder.getSecondItemRootLayout()
							.setBackgroundResource(
									R.drawable.gamedialog_1st_normal);
				}
				// Gives the signed-in user's own row the isme backgrounds. A user id that is not
				// an integer throws NumberFormatException, which is caught, and the row keeps the
				// default background.
				try {
					if (info.s_AccountID == Integer.parseInt(mMyUser
							.getUserId())) {

						if (isFocuse) {

							holder.getSecondItemRootLayout()
									.setBackgroundResource(
											R.drawable.list_dialog_isme_selector);
						} else {
							holder.getSecondItemRootLayout()
									.setBackgroundResource(
											R.drawable.gamedialog_isme_normal);
						}
					}
				} catch (NumberFormatException e) {
					e.printStackTrace();
				}
				
				Logger2.log("info===>" + info.toString());
				// SVIP is checked first, so a player with both levels gets the SVIP name icon.
				if (info.s_SVIPLevel > 0) {
					holder.getVipNameImg().setVisibility(View.VISIBLE);
					holder.getVipNameImg().setBackgroundResource(
							R.drawable.svip_name_icon);
					holder.getVipIcon().setVisibility(View.GONE);
					holder.getItemPlayerTv().setTextColor(
							mContext.getResources().getColor(
									R.color.topgame_vip_color));
				} else if (info.s_VIPLevel > 0) {
					holder.getVipNameImg().setVisibility(View.VISIBLE);
					holder.getVipNameImg().setBackgroundResource(
							R.drawable.vip_name_icon);
					holder.getVipIcon().setVisibility(View.GONE);
					holder.getItemPlayerTv().setTextColor(
							mContext.getResources().getColor(
									R.color.topgame_vip_color));
				} else {
					holder.getVipNameImg().setVisibility(View.GONE);
					holder.getItemPlayerTv().setTextColor(
							mContext.getResources().getColor(R.color.White));
					holder.getVipIcon().setVisibility(View.GONE);
				}

				// Matches the sentinel row from setmPlayerArray and overrides the text, colour and
				// background set above; its s_VIPLevel of -1 keeps both VIP branches from firing.
				if (info.s_PlayerIndex == -1 && info.s_AccountID == -1) {
					holder.getItemPlayerTv().setText(
							R.string.room_manager_lab);
					holder.getItemPlayerTv().setTextColor(
							mContext.getResources().getColor(R.color.White));
					holder.getVipIcon().setVisibility(View.INVISIBLE);
					if (isFocuse) {
						holder.getSecondItemRootLayout().setBackgroundResource(
								R.drawable.list_dialog_roommanager_selector);
					} else {

						holder.getSecondItemRootLayout().setBackgroundResource(
								R.drawable.room_manager_normal);
					}
				} 

				holder.getItemPlayerTv().setSelected(true);
			}

		}

		// Runs after the content is drawn and only ever shows the flag, relying on the reset at
		// the top to hide it elsewhere.
		switch (mType) {
		case PLAYLIST:
			holder.getSelectFlagIcon().setVisibility(View.GONE);
			break;
		case DEFINITION: {
			int defaultBitrate = mSharedPreferences.getInt(
					"VideoBitrate", 0);
			// The explicit position wins unless it is -1. With mBitratePostion -1 and a stored
			// VideoBitrate of 2, row 2 is flagged; with mBitratePostion 1, row 1 is flagged
			// whatever is stored.
			if (position == (-1 != mBitratePostion ? mBitratePostion
					: defaultBitrate)) {
				holder.getSelectFlagIcon().setVisibility(View.VISIBLE);
			}

		}
			break;
		case AUTORATE:
			// Two-row on/off choice: row 0 is flagged when the setting is on and row 1 when it is
			// off. SOFTGAMEPAD below treats only the value 1 as on.
			if (mMyUser.isAutoLowRate()) {

				if (position == 0) {
					holder.getSelectFlagIcon().setVisibility(View.VISIBLE);
				}
			} else {
				if (position == 1) {
					holder.getSelectFlagIcon().setVisibility(View.VISIBLE);
				}
			}
			break;

		case SOFTGAMEPAD:
			if (mMyUser.getSupportGamepad() == 1) {
				if (position == 0) {
					holder.getSelectFlagIcon().setVisibility(View.VISIBLE);
				}
			} else {
				if (position == 1) {
					holder.getSelectFlagIcon().setVisibility(View.VISIBLE);
				}
			}

			break;
		case CHAT:
			holder.getSelectFlagIcon().setVisibility(View.GONE);
			break;

		default:
			break;
		}

		return convertView;
	}

	public boolean isFocuse() {
		return isFocuse;
	}

	public void setIsFocuse(boolean isFocuse) {
		// Redraws only on an actual change, because focus swaps every row's background between the
		// selector and normal drawables.
		if (this.isFocuse != isFocuse) {
			this.isFocuse = isFocuse;
			notifyDataSetChanged();
		}

	}

	public int getmBitratePostion() {
		return mBitratePostion;
	}

	/**
	 * Always redraws, so the DEFINITION flag moves at once; passing -1 returns to the stored
	 * preference.
	 */
	public void setmBitratePostion(int mBitratePostion) {
		this.mBitratePostion = mBitratePostion;
		notifyDataSetChanged();
	}

	public DiloagItemType getmType() {
		return mType;
	}

	/**
	 * Does not redraw; the new type shows at the next refresh, such as the one each data setter
	 * triggers.
	 */
	public void setmType(DiloagItemType mType) {
		this.mType = mType;
	}

	public OnePlayerInfo[] getmPlayerArray() {
		return mPlayerArray;
	}

	public void setmPlayerArray(OnePlayerInfo playerArray[]) {
		// Builds an array one longer than the input, with the room-manager sentinel at index 0;
		// for example, 3 players become 4 rows and player i sits at index i+1. The records
		// themselves are shared, not copied.
		mPlayerArray = new OnePlayerInfo[playerArray.length + 1];
		OnePlayerInfo info = new OnePlayerInfo();
		info.s_AccountID = -1;
		info.s_PlayerIndex = -1;
		info.s_VIPLevel = -1;
		info.s_PlayerStatus = PlayerStatus.ONLINE;
		info.s_NickName = mContext.getString(R.string.room_manager_lab);
		this.mPlayerArray[0] = info;
		for (int i = 0; i < playerArray.length; i++) {
			this.mPlayerArray[i + 1] = playerArray[i];
		}
		isPlayerList = true;
		notifyDataSetChanged();
	}

	public String[] getmData() {
		return mData;
	}

	public void setmData(String[] mData) {
		this.mData = mData;
		this.isPlayerList = false;
		notifyDataSetChanged();
	}

	public List<ChatEntity> getmChatData() {
		return mChatData;
	}

	public void setmChatData(List<ChatEntity> mList) {
		
		// Adds an id -1 entry with the custom-chat label ahead of the given entries in a new list.
		// Row 0 is therefore always that entry, real messages start at index 1, and later changes
		// to the caller's list don't show.
		ChatEntity entity = new ChatEntity();
		entity.setId(-1);
		entity.setContent(mContext.getString(R.string.chat_content_custorm));
		
		List<ChatEntity> result = new ArrayList<>();
		result.add(entity);
		result.addAll(mList);
		this.mChatData = result;
		notifyDataSetChanged();
	}
	
	public List<ServerEntity> getmServerList() {
		return mServerList;
	}

	public void setmServerList(List<ServerEntity> list) {
		this.mServerList = list;
		notifyDataSetChanged();
	}

}
