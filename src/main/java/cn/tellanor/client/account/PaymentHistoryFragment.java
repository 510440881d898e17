/*
 * Shows one kind of payment history (coin, card or RMB, chosen by `historyType` 1, 2 or 3) as a
 * paged list inside a swipe layout. `initType` must run first: it fixes the type once and requests
 * the current page. After that, pulling down asks for the previous page and pulling up asks for
 * the next one, both through `navigatePage`. `navigatePage` checks `currentPage`, `lastPageSize`
 * and `totalCount` before `loadPage` sends the request that `PaymentHistoryCallback` handles. The
 * inflated root view is cached across view destruction and cleared only when the fragment itself
 * is destroyed.
 */
package cn.tellanor.client.account;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import cn.tellanor.client.adapters.CardHistoryAdapter;
import cn.tellanor.client.adapters.HistoryAdapter;
import cn.tellanor.client.adapters.RmbRechargeHistoryAdapter;
import cn.tellanor.client.utils.ConStantUrl;
import cn.tellanor.client.utils.GlToast;
import cn.tellanor.client.utils.HttpRequestTask;
import cn.tellanor.client.utils.UserPreferences;
import cn.tellanor.client.view.SwipeRefreshLayout;
import cn.tellanor.client.view.SwipeRefreshLayout.Mode;
import cn.tellanor.client.view.SwipeRefreshLayout.OnLoadListener;
import cn.tellanor.client.view.SwipeRefreshLayout.OnRefreshListener;
import cn.tellanor.shafa42.R;

import net.tsz.afinal.http.AjaxParams;

@SuppressLint("ResourceAsColor") public class PaymentHistoryFragment extends Fragment  implements
		OnLoadListener, OnRefreshListener {

	SwipeRefreshLayout swipeRefresh;
	TextView pageFlag;
	ListView listView;
	/**
	 * -1 means no type yet; `initType` only takes effect while this is still -1.
	 */
	int historyType = -1;
	
	HistoryAdapter  coinAdapter;
	CardHistoryAdapter  cardAdapter;
	RmbRechargeHistoryAdapter rmbAdapter;
	private UserPreferences userSession;
	
	private final int pageSize = 10;
	int totalCount = 0;
	
	int currentPage = 1;
	int lastPageSize = 0;
	private View rootView;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		
	
		// Reuses the view kept by `onDestroyView`, so the list and its adapters survive tab
		// switches without being rebuilt.
		if(rootView != null){
			return rootView;
		}
		
		rootView = View.inflate(getActivity(), R.layout.layout_payhistory, null);
		swipeRefresh = (SwipeRefreshLayout)rootView.findViewById(R.id.swiperefresh);
		swipeRefresh.setOnRefreshListener(this);
		swipeRefresh.setOnLoadListener(this);
		swipeRefresh.setColor(android.R.color.holo_blue_bright, android.R.color.holo_green_light, 
				android.R.color.holo_orange_light, android.R.color.holo_red_light);
		// `BOTH` enables pull-to-refresh (previous page) and pull-to-load (next page).
		swipeRefresh.setMode(Mode.BOTH);
		swipeRefresh.setLoadNoFull(false);
		
		pageFlag = (TextView)rootView.findViewById(R.id.page_flag_tv);
		listView = (ListView)rootView.findViewById(R.id.history_listview);
		cardAdapter = new CardHistoryAdapter(getActivity());
		// The card adapter is attached first; `clearAdapter` switches to the adapter that matches
		// `historyType`.
		listView.setAdapter(cardAdapter);
		
		coinAdapter = new HistoryAdapter(getActivity());
		rmbAdapter = new RmbRechargeHistoryAdapter(getActivity());
	
		
		return rootView;
	}
	
	@Override
	public void onDestroy() {
		 rootView = null;
		 super.onDestroy();
	}
	
	
	@Override
	public void onDestroyView() {
		// Keeps the current view so the next `onCreateView` returns it; `onDestroy` drops it.
		rootView = getView();
		super.onDestroyView();
	}
	
	@Override
	public void onLoad() {
		navigatePage(getActivity(),true);
	}
	
	@Override
	public void onRefresh() {
		
		navigatePage(getActivity(), false);
	}
	
	/**
	 * Attaches the adapter for the current type and empties its data; any type other than 1 to 3
	 * leaves the list untouched.
	 */
	final void clearAdapter(){
		switch (historyType) {
		case 1:
			listView.setAdapter(coinAdapter);
			coinAdapter.setmData(null);
			break;
		case 2:
			listView.setAdapter(cardAdapter);
			cardAdapter.setmData(null);
			break;
		case 3:
			listView.setAdapter(rmbAdapter);
			rmbAdapter.setmData(null);
			break;

		default:
			break;
		}
	}
	
	
	private void loadPage(Context context, int page) {
		userSession = UserPreferences.getInstance(context);
		AjaxParams params = new AjaxParams();
		params.put("m", "money");
		params.put("logintoken", userSession.getLoginToken());
		params.put("deviceid", userSession.getUuid());
		params.put("page", page + "");
		params.put("rows", pageSize + "");
		
		// The action name picks the server list that matches the history type; the other
		// parameters are the same for every type.
		switch (historyType) {
		case 1:
			params.put("a", "coin_payment_list");
			break;
		case 2:
			params.put("a", "card_payment_list");
			break;
		case 3:
			params.put("a", "rmb_payment_list");
			break;

		default:
			break;
		}
		
		HttpRequestTask task = new HttpRequestTask(context,
				ConStantUrl.getInstance(context).getHostUrl(), params, true,
				new PaymentHistoryCallback(this));
		task.execute();
	}
	
	
	/**
	 * The first call fixes the type; later calls do nothing, even with a different type.
	 */
	public void initType(int type, Context context){
		if(historyType == -1){
			historyType = type;
			loadPage(context, currentPage);
		}
	}

	public void navigatePage(Context context, boolean nextPage){
		if(nextPage){
			// Example with `pageSize` 10 and `totalCount` 25: page 2 with a full last page passes
			// (20 < 25) and page 3 is requested; on page 3, 30 >= 25 stops. A short last page or a
			// total that fits one page also stops here.
			if(lastPageSize < pageSize || totalCount <= pageSize || currentPage * pageSize >= totalCount){
				GlToast.makeText(context, R.string.not_page_down , 0).show();
				// Hides the loading indicator that the swipe gesture started.
				swipeRefresh.setLoading(false);
				return;
			}
			
			swipeRefresh.setLoading(true);
			
			loadPage(context, currentPage + 1);
		} else {
			// Page 1 has nothing before it, so the refresh is cancelled with a toast.
			if(currentPage == 1){
				GlToast.makeText(context, R.string.not_page_up, 0).show();
				swipeRefresh.setRefreshing(false);
				return;
			}
			
			swipeRefresh.setRefreshing(true);
			
			loadPage(context, currentPage - 1);
		}
	}
}
