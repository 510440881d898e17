package cn.tellanor.client.adapters;

import android.view.View;

public class Question1stAdapter$ViewHolder {

   protected Question1stAdapter$ViewHolder(Question1stAdapter adapter) {
       this.adapter = adapter;
   }

   final Question1stAdapter adapter;
   
   View questionItemIcon;

}
