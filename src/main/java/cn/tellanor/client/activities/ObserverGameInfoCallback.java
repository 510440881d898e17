/*
 * Runs when the list of the user's running games arrives, as the first step of joining a game as
 * an observer. It takes the clicked entry from the game adapter by position. If that entry has a
 * real GSID and a free observer seat, it requests the game's info over HTTP, with
 * ObserverGameDetailCallback handling the reply.
 */
package cn.tellanor.client.activities;

import cn.tellanor.client.utils.ConStantUrl;
import cn.tellanor.client.utils.GlToast;
import cn.tellanor.client.utils.HttpRequestTask;
import cn.tellanor.client.utils.Logger2;
import cn.tellanor.client.utils.RunningGamesListener;
import cn.tellanor.shafa42.R;

import com.tellanor.clientcore.GlsNotify;

import net.tsz.afinal.http.AjaxParams;

class ObserverGameInfoCallback implements RunningGamesListener {
   final ObserverItemClickListener2 parent;
   final int position;

   ObserverGameInfoCallback(ObserverItemClickListener2 parent, int position) {
      super();
      this.parent = parent;
      this.position = position;
   }

   public void onRunningGames(GlsNotify.GlsRunningGames games) {
      // Only proceed when the user is neither playing nor already observing
      if(games.s_GlsConnectGSInfo == null && games.s_ObservableGame == null) {
         GlsNotify.GlsObservableGameList.ObservableGame game = (GlsNotify.GlsObservableGameList.ObservableGame) this.parent.activity.gameAdapter.getmGameList().get(this.position);
         Logger2.log("entity==>" + game.toString());
         // Entries with GSID -1 are skipped without any message.
         if(game.s_GSID != -1) {
            // A seat is free when s_MaxObservers is positive and the observer array is absent or
            // shorter than that maximum. With a maximum of 3 and 3 observers, the no-position
            // toast is shown instead.
            if(game.s_MaxObservers > 0 && (game.s_Observers == null || game.s_Observers != null && game.s_MaxObservers > game.s_Observers.length)) {
               AjaxParams params = new AjaxParams();
               params.put("m", "GameList");
               params.put("a", "game_info");
               params.put("deviceid", this.parent.activity.userPreferences.getUuid());
               params.put("logintoken", this.parent.activity.userPreferences.readLoginToken());
               params.put("gameid", "" + game.s_Game.s_GameID);
               // The detail callback keeps this callback and the game entry, which is how it later
               // reaches the activity and the GSID.
               new HttpRequestTask(this.parent.activity, ConStantUrl.getInstance(this.parent.activity).getHostUrl(), params, true, new ObserverGameDetailCallback(this, game)).execute(new String[0]);
            }
            else {
               GlToast.makeText(this.parent.activity, R.string.curr_observr_no_postion_tips, 0).show();
            }
         }
      }
   }
}
