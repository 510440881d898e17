/*
 * Shows the user's messages in a paged list with a detail pane beside it. initViews sets up the
 * views and requests page 1. loadPage sends a paged msg_list request, whose reply goes to
 * MessageListCallback. Clicking a row fills the detail pane and sends a read_msg request. If the
 * message has an action name, the row click also shows a link whose listener is built with that
 * message. handleAction turns a message's action page code and JSON parameters into a jump to
 * another screen or a purchase. Paging is driven by the two buttons and by remote keys mapped
 * through KeyMapper.
 */
package cn.tellanor.client.activities;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.tellanor.client.account.RechargeableFragment;
import cn.tellanor.client.adapters.LayoutMessageitemAdapter;
import cn.tellanor.client.charge.ChargeManager;
import cn.tellanor.client.entity.ChargePointsEntity;
import cn.tellanor.client.entity.MessageEntity;
import cn.tellanor.client.utils.AppUtils;
import cn.tellanor.client.utils.ConStantUrl;
import cn.tellanor.client.utils.GlToast;
import cn.tellanor.client.utils.HttpRequestTask;
import cn.tellanor.client.utils.Logger2;
import cn.tellanor.client.utils.UserPreferences;
import cn.tellanor.client.view.BottomVirtualKeyView;
import cn.tellanor.shafa42.R;

import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.FinalBitmap;
import net.tsz.afinal.http.AjaxParams;

import org.json.JSONException;
import org.json.JSONObject;

public class MessageActivity extends BaseActivity implements View.OnClickListener,AdapterView.OnItemClickListener {
	/**
	 * Rows requested per page; every loadPage call in this class passes this value.
	 */
	private final int PAGE_SIZE = 5;
	ListView messageListView;
	private Button prePageButton;
	private Button nextPageButton;
	TextView currentPageTv;
	private RelativeLayout rightLayout;
	private TextView titleTv,contentTv,senderTv,dateTv,linkTv;
	private ImageView picView;
	UserPreferences userSession;
	private HttpRequestTask currentRequestTask;
	/**
	 * List that onItemClick looks up the clicked row in; created empty in initViews.
	 */
	List<MessageEntity> messages;
	int pageOffset = 0;
	/**
	 * currentPage and maxPage bound loadPage: requests outside 1..maxPage are refused with a
	 * toast. maxPage starts at 1, so while it keeps that value only page 1 can be loaded.
	 */
	int currentPage = 1;
	int maxPage = 1;
	int selectedIndex = 0;
	int lastSelectedIndex = 0;
	int initialPage = 1;
	LayoutMessageitemAdapter listAdapter;
	private FinalBitmap bitmapLoader;
	
	/**
	 * Validates the page before any network work, so a refused page leaves the list untouched. For
	 * example, with currentPage 1 the previous-page button calls loadPage(0, 5), which only shows
	 * the not_page_up toast. This method does not change currentPage itself.
	 */
	final void loadPage(int index,int pageSize)
	{
		if (index<1) {
			GlToast.makeText(MessageActivity.this, R.string.not_page_up, Toast.LENGTH_LONG).show();
			return;
		}
		if (index>maxPage) {
			GlToast.makeText(MessageActivity.this, R.string.not_page_down, Toast.LENGTH_LONG).show();
			return;
		}
		AjaxParams param = new AjaxParams();
		param.put("m", "Message");
		param.put("a", "msg_list");
		param.put("deviceid", userSession.getUuid());
		param.put("logintoken", userSession.readLoginToken());
		// Page and row count are sent as decimal strings, e.g. page "3" and rows "5".
		param.put("page", ""+index);
		param.put("rows", ""+pageSize);
		// The task is kept in currentRequestTask, and each call replaces the previous reference.
		currentRequestTask = new HttpRequestTask(MessageActivity.this, 
				ConStantUrl.getInstance(MessageActivity.this).getHostUrl(), param, true, new MessageListCallback(MessageActivity.this,pageSize));
		currentRequestTask.execute();
	}
	
	/**
	 * Dispatches on getAction_page(): codes 1 to 19 each open a screen or start a purchase, and
	 * any other code does nothing. Where parameters are needed they are parsed as JSON from
	 * getAction_params(). A missing key or bad JSON is caught and printed, and the jump is
	 * skipped, except in case 10.
	 */
	final void handleAction(MessageEntity entity)
	{
		Logger2.log("entity====>"+entity.toString());
		switch(entity.getAction_page())
		{
		case 1://跳转游戏详情页
			try {
				JSONObject params = new JSONObject(entity.getAction_params());
				String gameId = params.getString("game_id");
				int mode  = params.getInt("game_mode");
				Intent i = new Intent(MessageActivity.this,GameDetailActivity.class);
				i.putExtra("mode",mode);
				i.putExtra("gameid",gameId);
				startActivity(i);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			break;
		case 2://跳分享包详情页
			try {
				JSONObject params = new JSONObject(entity.getAction_params());
				String packId = params.getString("pack_id");
				Intent i = new Intent(MessageActivity.this,PackageActivity.class);
				i.putExtra("packid", packId);
				startActivity(i);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			break;
		case 3://跳游戏存档
			try {
				JSONObject params = new JSONObject(entity.getAction_params());
				String gameId = params.getString("game_id");
				Intent i = new Intent(MessageActivity.this,GameDetailActivity.class);
				i.putExtra("gameid",gameId);
				i.putExtra("to_save", true);
				startActivity(i);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			break;
		case 4://跳转每日签到页面
			Intent signIntent = new Intent(MessageActivity.this,SignActivity.class);
			startActivity(signIntent);
			break;
		case 5://跳转玩家特供页面
			startActivity(new Intent(MessageActivity.this,BuyVipActivity.class));
			break;
		case 6://跳转游戏房间
			try
			{
				JSONObject params = new JSONObject(entity.getAction_params());
				int regionId = params.getInt("region_id");
				int gameId = params.getInt("game_id");
				Intent regionIntent = new Intent(MessageActivity.this,RoomActivity.class);
				regionIntent.putExtra("gameid", gameId);
				regionIntent.putExtra("room_id", regionId);
				startActivity(regionIntent);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			break;
		case 7://跳转选服
			startActivity(new Intent(MessageActivity.this,SelectServerActivity.class));
			break;
		case 8://跳转充值页面或购买
			try {
				JSONObject params = new JSONObject(entity.getAction_params());
				int chargePointId = params.getInt("chargepoint_id");
				int rmb = params.getInt("rmb");
				// Falls back to the recharge screen only when both values are below 1. For
				// example, chargepoint_id 0 with rmb 0 opens RechargeableActivity, while
				// chargepoint_id 0 with rmb 6 still goes on to purchase.
				if(chargePointId<1&&rmb<1)//无法为0元购买
				{
					startActivity(new Intent(MessageActivity.this,RechargeableActivity.class));
					break;
				}
				ChargeManager chargeManager = new ChargeManager(MessageActivity.this);
				ChargePointsEntity chargePointEntity = new ChargePointsEntity();
				chargePointEntity.setChargepoint_id(chargePointId);
				chargePointEntity.setRmb(rmb);
				// Gold is set to -1, and the static RechargeableFragment.goldAmount is set to rmb
				// before purchasing, so any code reading that shared field sees this message's
				// amount.
				chargePointEntity.setGold(-1);
				RechargeableFragment.goldAmount = rmb;
				// Differs from case 9 only in the fallback above and in the listener: this case
				// uses RechargeRedirectListener, case 9 uses MessageRechargeListener.
				chargeManager.purchase(chargePointEntity,new RechargeRedirectListener(MessageActivity.this));
			} catch (JSONException e) {
				e.printStackTrace();
			}
			break;
		case 9://跳转购买充值界面
			try {
				JSONObject params = new JSONObject(entity.getAction_params());
				int chargePointId = params.getInt("chargepoint_id");
				int rmb = params.getInt("rmb");
				ChargeManager chargeManager = new ChargeManager(MessageActivity.this);
				ChargePointsEntity chargePointEntity = new ChargePointsEntity();
				chargePointEntity.setChargepoint_id(chargePointId);
				chargePointEntity.setRmb(rmb);
				chargePointEntity.setGold(-1);
				RechargeableFragment.goldAmount = rmb;
				chargeManager.purchase(chargePointEntity,new MessageRechargeListener(MessageActivity.this));
			} catch (JSONException e) {
				e.printStackTrace();
			}
			break;
		case 10://跳转兑换中心
			// The intent is built outside the try, so the exchange screen still opens when the
			// code parameter cannot be read; it just lacks the "code" extra.
			Intent i = new Intent(MessageActivity.this,ConversionCenterActivity.class);
			try {
				JSONObject params = new JSONObject(entity.getAction_params());
				String code = params.getString("code");
				i.putExtra("code", code);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			startActivity(i);
			break;
		case 11://跳转围观页面
			try {
				JSONObject params = new JSONObject(entity.getAction_params());
				int gameId = params.getInt("game_id");
				int roomId = params.getInt("region_id");
				Intent watchIntent = new Intent(MessageActivity.this,OnLookerListActivity.class);
				// A game_id of -1 opens the list without the game_id extra. Both game_id and
				// region_id must be present, or getInt throws and nothing opens.
				if(-1!=gameId)
				{
					watchIntent.putExtra("game_id", gameId);
				}
				startActivity(watchIntent);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			break;
		case 12:// 跳转操作助手界面
			Intent helpIntent = new Intent(MessageActivity.this,TvHelperActivity.class);
			startActivity(helpIntent);
			break;
		case 13:// 跳转广告设置界面
			Intent advIntent = new Intent(MessageActivity.this,AdvSetActivity.class);
			startActivity(advIntent);
			break;
		case 14:// 跳转意见反馈界面
			Intent feedbackIntent = new Intent(MessageActivity.this,FeedBackActivity.class);
			startActivity(feedbackIntent);
			break;
		case 15:// 跳转常见问题界面
			Intent questionIntent = new Intent(MessageActivity.this,QuestionActivity.class);
			startActivity(questionIntent);
			break;
		case 16:// 跳转安全中心界面
			Intent securityIntent = new Intent(MessageActivity.this,SecurityCenterActivity.class);
			startActivity(securityIntent);
			break;
		case 17:// 跳转设备列表界面
			Intent deviceListIntent = new Intent(MessageActivity.this,DeviceListActivity.class);
			startActivity(deviceListIntent);
			break;
		case 18://跳转页面
			try {
				JSONObject params = new JSONObject(entity.getAction_params());
				String url = params.getString("url");
				Intent jumpIntent = new Intent(MessageActivity.this,WebViewActivity.class);
				jumpIntent.putExtra("url", url);
				startActivity(jumpIntent);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			break;
		case 19://跳转游戏列表
			Intent gameListIntent = new Intent(MessageActivity.this,GameListActivity.class);
			startActivity(gameListIntent);
			break;
		default:
			break;
		}
	}
	
	/**
	 * The adapter and listeners are attached before loadPage(1, 5) is issued, and focus then goes
	 * to the list so remote navigation starts there.
	 */
	private void initViews()
	{
		bitmapLoader = FinalBitmap.create(MessageActivity.this);
		messages = new ArrayList<MessageEntity>();
		userSession = UserPreferences.getInstance(MessageActivity.this);
		listAdapter = new LayoutMessageitemAdapter(MessageActivity.this);
		BottomVirtualKeyView bottomKeyTip = (BottomVirtualKeyView) findViewById(R.id.bottom_key_tips);
		bottomKeyTip.setLBVisibility(true);
		bottomKeyTip.getmLbTv().setText(getString(R.string.pre_page_key_tips));
		bottomKeyTip.setRBVisibility(true);
		bottomKeyTip.getmRbTv().setText(getString(R.string.next_page_key_tips));
		messageListView = (ListView)findViewById(R.id.message_listview);
		prePageButton = (Button) findViewById(R.id.pre_page_btn);
		prePageButton.setOnClickListener(this);
		nextPageButton = (Button) findViewById(R.id.next_page_btn);
		nextPageButton.setOnClickListener(this);
		currentPageTv = (TextView) findViewById(R.id.current_page_tv);
		rightLayout = (RelativeLayout) findViewById(R.id.message_right_layout);
		titleTv = (TextView) findViewById(R.id.message_title_tv);
		contentTv = (TextView) findViewById(R.id.message_content_tv);
		messageListView.setAdapter(listAdapter);
		messageListView.setOnItemClickListener(this);
		senderTv = (TextView) findViewById(R.id.sender_tv);
		dateTv = (TextView) findViewById(R.id.message_date_tv);
		picView = (ImageView) findViewById(R.id.message_pic);
		linkTv = (TextView) findViewById(R.id.message_link_tv);
		loadPage(currentPage,PAGE_SIZE);
		messageListView.requestFocus();
	}
	
	/**
	 * Sends read_msg for the message's id and type, with a MessageRefreshCallback for the reply.
	 * It is sent on every row click, including repeated clicks on the same message.
	 */
	private void markAsRead(MessageEntity msg)
	{
		AjaxParams param = new AjaxParams();
		param.put("m", "Message");
		param.put("a", "read_msg");
		param.put("deviceid", userSession.getUuid());
		param.put("logintoken", userSession.readLoginToken());
		param.put("msgid", ""+msg.getId());
		param.put("msgtype", ""+msg.getMsg_type());
		new HttpRequestTask(MessageActivity.this, 
				ConStantUrl.getInstance(MessageActivity.this).getHostUrl(), param, false, new MessageRefreshCallback(MessageActivity.this)).execute();
	}

	@Override
	public void onClick(View view) {
		switch(view.getId())
		{
		case R.id.pre_page_btn:
			loadPage(currentPage-1, PAGE_SIZE);
			break;
		case R.id.next_page_btn:
			loadPage(currentPage+1, PAGE_SIZE);
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_message);
		initViews();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Positions at or beyond the list size are ignored, so a row with no backing entry does
		// nothing.
		if (null!=messages&&position<messages.size()) {
			// The detail pane is revealed on the first valid click, and right focus from the list
			// is pointed at the scroll view.
			if (View.VISIBLE!=rightLayout.getVisibility()) {
				rightLayout.setVisibility(View.VISIBLE);
				messageListView.setNextFocusRightId(R.id.scrollView);
			}
			MessageEntity mEntity = messages.get(position);
			
			titleTv.setText(mEntity.getTitle());
			String content = mEntity.getContent();
			if(content.startsWith("http://"))
			{
				picView.setVisibility(View.VISIBLE);
				contentTv.setVisibility(View.GONE);
				bitmapLoader.display(picView, content);
			}
			else
			{
				picView.setVisibility(View.GONE);
				contentTv.setVisibility(View.VISIBLE);
				contentTv.setText(Html.fromHtml(content));
			}
			markAsRead(mEntity);
			// A non-null, non-empty action name shows the link and chains focus from list to link
			// and between content and link. Otherwise the link is hidden and right focus from the
			// list goes to the scroll view.
			if (null!=mEntity.getAction_name()&&!"".equals(mEntity.getAction_name())) {
				linkTv.setVisibility(View.VISIBLE);
				linkTv.setText(mEntity.getAction_name());
				linkTv.setOnClickListener(new MessageClickListener(MessageActivity.this, mEntity));
				contentTv.setNextFocusDownId(R.id.message_link_tv);
				linkTv.setNextFocusUpId(R.id.message_content_tv);
				messageListView.setNextFocusRightId(R.id.message_link_tv);
			}else {
				linkTv.setVisibility(View.GONE);
				messageListView.setNextFocusRightId(R.id.scrollView);
				contentTv.setNextFocusDownId(R.id.message_content_tv);
			}
			senderTv.setText(mEntity.getSender());
			// create_time is multiplied by the long 1000, turning seconds into milliseconds
			// without int overflow: 1,500,000,000 becomes 1,500,000,000,000.
			dateTv.setText(AppUtils.formatDateTime(1000l*mEntity.getCreate_time()));
		}
	}

	/**
	 * Virtual codes 256 and 16384 are consumed on key down, and their actions run from onKeyUp;
	 * other keys go to the base class.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		int keyVirtual = KeyMapper.mapKey(event, this);
		Integer ret = KeyMapper.keyMap.get(keyVirtual);
		switch(ret)
		{
			case 256:
			case 16384:
				break;
			default:
				return super.onKeyDown(keyCode, event);
		}
		return true;
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		int keyVirtual = KeyMapper.mapKey(event, this);
		Integer ret = KeyMapper.keyMap.get(keyVirtual);
		// 256 pages back and consumes the key. 512 pages forward but then still passes the event
		// to the base class. 16384 calls startLineUpActivity and shows the not_unbind toast when
		// that returns true.
		switch(ret)
		{
			case 256:
				loadPage(currentPage-1, PAGE_SIZE);
				return true;
			case 512:
				loadPage(currentPage+1, PAGE_SIZE);
				break;
			case 16384:
				if (startLineUpActivity()) {
					GlToast.makeText(MessageActivity.this, R.string.not_unbind, Toast.LENGTH_LONG).show();
				}
				return true;
		}
		return super.onKeyUp(keyCode, event);

	}

}
