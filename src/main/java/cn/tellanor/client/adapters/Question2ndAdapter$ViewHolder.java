package cn.tellanor.client.adapters;

import android.widget.TextView;

public class Question2ndAdapter$ViewHolder {

   protected Question2ndAdapter$ViewHolder(Question2ndAdapter adapter) {
       this.adapter = adapter;
   }

   final Question2ndAdapter adapter;

   TextView questionTitleTv;
   TextView questionDescTv;

}
