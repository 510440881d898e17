/*
 * Switches ConnectGsActivity's dialog into its start-game state on click. It sets the title and
 * the HTML message, wires the confirm button, builds the confirm label around startDelay, and
 * relabels the cancel button. The label reads as the tip text, "(", startDelay, then ")". Active
 * SVIP users also get a scaled icon before the closing bracket.
 */
package cn.tellanor.client.activities;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.Html;
import android.text.SpannableString;
import android.text.style.ImageSpan;
import android.view.View;
import android.widget.TextView;

import cn.tellanor.client.utils.UserPreferences;
import cn.tellanor.client.utils.AppUtils2;
import cn.tellanor.shafa42.R;

class ConnectStartClickListener implements View.OnClickListener {
   final ConnectGsActivity activity;

   ConnectStartClickListener(ConnectGsActivity activity) {
      super();
      this.activity = activity;
   }

   public void onClick(View view) {
      this.activity.titleView.setText(R.string.startgame);
      this.activity.messageView.setText(Html.fromHtml(this.activity.content));
      this.activity.okButton.setOnClickListener(this.activity.okListener);
      // The closing bracket is left off here and added by each branch, so the icon can sit between
      // the delay and the bracket.
      String tipText = this.activity.getString(R.string.now_start_game_btn_tips) + "(" + ConnectGsActivity.startDelay;
      // Active SVIP users get the SVIP icon appended to the button text
      if(UserPreferences.getInstance(activity).getSvipLevel() > 0 && !UserPreferences.getInstance(activity).isVipExpire()) {
         Bitmap icon = BitmapFactory.decodeResource(this.activity.getResources(), R.drawable.svip_icon);
         icon = AppUtils2.scaleBitmap(icon, this.activity.getResources().getDimensionPixelSize(R.dimen.vip_icon_width), this.activity.getResources().getDimensionPixelSize(R.dimen.vip_icon_height));
         SpannableString spannable = new SpannableString(((CharSequence)tipText));
         ImageSpan iconSpan = new ImageSpan(this.activity, icon, 1);
         // The image span covers the whole appended copy of tipText, so that copy is drawn as the
         // icon alone. The readable text comes from the setText call on the next line.
         spannable.setSpan(iconSpan, 0, tipText.length(), 33);
         this.activity.okButton.setText(tipText);
         this.activity.okButton.append(spannable);
         this.activity.okButton.append(")");
      }
      else {
         TextView button = this.activity.okButton;
         tipText += ")";
         button.setText(tipText);
      }

      this.activity.cancelButton.setText(R.string.forgo_startgame);
      this.activity.okButton.setOnClickListener(this.activity.okListener);
      // The clicked view is rebound to cancelListener, so its next click goes there instead of
      // repeating this setup.
      view.setOnClickListener(this.activity.cancelListener);
   }
}
