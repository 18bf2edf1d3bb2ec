/*
 * Caches the child views of one social group row. SocialGroupAdapter.getView looks them up once
 * per inflation and gets them back from the row's tag when the view is recycled.
 */
package com.cyvitec.library.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.cyvitec.library.view.TXSocialGroupOptionView;

class GroupViewHolder{
    final SocialGroupAdapter adapter;
    
    GroupViewHolder(SocialGroupAdapter a){
        adapter = a;
    }
    ImageView photo;  //头像
    TextView nameView;  //名字
    TextView membersView;  //成员
    TextView schoolView;  //学校信息
    TextView descriptionView;  //简介
    TextView topLine;
    TextView optionsTopLine;
    TXSocialGroupOptionView options;  //操作按钮
  }
