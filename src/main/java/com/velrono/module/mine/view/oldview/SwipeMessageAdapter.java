/*
 * Binds UserMessage entries into list rows that have a full-width left part and a right part of
 * fixed width; taps on the right part go to the registered onRightItemClickListener with the row
 * position. The public IS_OPEN flag switches rows into selection mode, where each row shows a
 * check image. Tapping that image flips the message's isOpen flag, and allOnclick keeps the
 * select-all TextView and the hosting MessageActivity in step with the whole list. Read state and
 * message type pick each row's icon, label and title background, and send_time is reformatted for
 * display.
 */
package com.velrono.module.mine.view.oldview;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velrono.module.basic.R;
import com.velrono.module.basic.old.UserMessage;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class SwipeMessageAdapter extends BaseAdapter {

	private Activity mContext = null;
	private ArrayList<UserMessage> data;
	/**
	 * Read on every getView call, so visible rows only show or hide their check images after the
	 * list is rebound.
	 */
	public boolean IS_OPEN = false;
	/**
	 * Width, in pixels, that every row's item_right gets; it is applied again on each bind.
	 */
	private int mRightWidth = 0;
	/**
	 * Select-all control whose left compound drawable allOnclick swaps; only the four-argument
	 * constructor sets it and the yes/no drawables.
	 */
	TextView All_bu;
	Drawable yes,no;

	public SwipeMessageAdapter(Activity mContext,
			ArrayList<UserMessage> data, int mRightWidth) {
		this.mContext = mContext;
		this.data = data;
		this.mRightWidth = mRightWidth;
	}

	public SwipeMessageAdapter(Activity mContext,
			ArrayList<UserMessage> data, int mRightWidth,TextView All_bu) {
		this.mContext = mContext;
		this.data = data;
		this.mRightWidth = mRightWidth;
		this.All_bu = All_bu;
		yes = mContext.getResources().getDrawable(R.drawable.icon_teaching_material_checked);
		no = mContext.getResources().getDrawable(R.drawable.icon_teaching_material_unchecked);
		// Bounds are set here because setCompoundDrawables draws a drawable at its own bounds, and
		// a drawable with empty bounds would not show.
		yes.setBounds(0, 0, yes.getMinimumWidth(), yes.getMinimumHeight());
		no.setBounds(0, 0, no.getMinimumWidth(), no.getMinimumHeight());
	}

	public interface onRightItemClickListener {
		void onRightItemClick(View v, int position);
	}

	private onRightItemClickListener mListener = null;

	public void setOnRightItemClickListener(onRightItemClickListener listener) {
		mListener = listener;
	}

	@Override
	public int getCount() {
		return data.size();
	}

	@Override
	public Object getItem(int position) {
		return data.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the id, so an id follows the row slot, not the message.
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		// Rows are recycled: children are looked up once and cached in the tag, so every state
		// below must be set on each call or a reused row keeps the previous message's look.
		if (convertView == null) {
			convertView = LayoutInflater
					.from(mContext)
					.inflate(R.layout.message_list_item, parent,
							false);
			holder = new ViewHolder();
			holder.item_left = (RelativeLayout) convertView
					.findViewById(R.id.item_left);
			holder.item_right = (RelativeLayout) convertView
					.findViewById(R.id.item_right);
			holder.image_msg_type = (ImageView) convertView
					.findViewById(R.id.image_msg_type);
			holder.msg_type_text= (TextView) convertView
					.findViewById(R.id.msg_type_text);
			holder.msg_title_lay= (LinearLayout) convertView
					.findViewById(R.id.msg_title_lay);
			holder.tv_title = (TextView) convertView.findViewById(R.id.tv_title);
			holder.tv_time = (TextView) convertView.findViewById(R.id.tv_time);
			holder.yes_no = (ImageView) convertView.findViewById(R.id.yes_no);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		// 设置 item_left 和 item_right 的宽高
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT);
		holder.item_left.setLayoutParams(layoutParams);

		LinearLayout.LayoutParams lp3 = new LinearLayout.LayoutParams(
				mRightWidth,
				ViewGroup.LayoutParams.MATCH_PARENT);
		holder.item_right.setLayoutParams(lp3);

		final UserMessage message = data.get(position);
		//控制删除
		if (IS_OPEN) {
			// Rows that match the 158002 check get an INVISIBLE image, which keeps its space but
			// receives no taps, so those messages cannot be toggled.
			if ("158002".endsWith(message.message_type)){
				holder.yes_no.setVisibility(View.INVISIBLE);
			} else {
				holder.yes_no.setVisibility(View.VISIBLE);
			}
			if (message.isOpen)
				holder.yes_no.setImageResource(R.drawable.icon_teaching_material_checked);
			else
				holder.yes_no.setImageResource(R.drawable.icon_teaching_material_unchecked);
			// A new listener on each bind captures this row's image and message, so a recycled row
			// never toggles the message it showed before.
			holder.yes_no.setOnClickListener(new allOnclick(holder.yes_no, message));
		} else {
			holder.yes_no.setVisibility(View.GONE);
		}
		//控制已读和未读
		if (message.is_read) {
			if ("158002".endsWith(message.message_type)){
				holder.image_msg_type.setBackground(mContext.getResources().getDrawable(R.drawable.msg_type_rebord));
				holder.msg_type_text.setText(mContext.getResources().getString(R.string.gonggao_txt));
				holder.msg_title_lay.setBackgroundResource(R.drawable.message_title_lay_shape_gonggao);
			} else {
				holder.image_msg_type.setBackground(mContext.getResources().getDrawable(R.drawable.msg_type_system));
				holder.msg_type_text.setText(mContext.getResources().getString(R.string.sys_msg_txt));
				holder.msg_title_lay.setBackgroundResource(R.drawable.message_title_lay_shape);
			}
		} else {
			if ("158002".endsWith(message.message_type)){
				holder.image_msg_type.setBackground(mContext.getResources().getDrawable(R.drawable.msg_type_rebord));
				holder.msg_type_text.setText(mContext.getResources().getString(R.string.gonggao_txt));
			} else {
				holder.image_msg_type.setBackground(mContext.getResources().getDrawable(R.drawable.msg_type_system));
				holder.msg_type_text.setText(mContext.getResources().getString(R.string.sys_msg_txt));
			}
		}
		//控制时间
		holder.tv_time.setText("");
		// Only strings longer than 17 characters are parsed; a 19-character yyyy-MM-dd HH:mm:ss
		// value is shown as MM-dd HH:mm, and a parse failure is logged and leaves the blank text
		// set above.
		if (message.send_time != null && message.send_time.length() > 17){
			SimpleDateFormat format  = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			SimpleDateFormat formatx = new SimpleDateFormat("MM-dd HH:mm");
			Date date = null;
			try {
				date = format.parse(message.send_time);
			} catch (ParseException e) {
				e.printStackTrace();
			}
			if (date != null) {
				holder.tv_time.setText(formatx.format(date));
			}
		}
		//控制标题
		holder.tv_title.setText(message.message_content);
		// 设置 item_right 响应点击事件
		holder.item_right.setOnClickListener(new onClick(position));

		return convertView;
	}

	class onClick implements View.OnClickListener {
		int position;

		public onClick(int position) {
			this.position = position;
		}

		@Override
		public void onClick(View v) {
			// With no listener registered, right-part taps do nothing.
			if (mListener != null) {
				mListener.onRightItemClick(v, position);
			}
		}
	}

	static class ViewHolder {
		RelativeLayout item_left;
		RelativeLayout item_right;
		ImageView image_msg_type;
		TextView msg_type_text;
		LinearLayout  msg_title_lay;
		TextView tv_title;
		TextView tv_time;
		ImageView yes_no;
	}

	public ArrayList<UserMessage> getList() {
		return data;
	}

	/**
	 * Unchecking always shows the unchecked icon and sends 1 to setCheckAllSign. Checking counts
	 * the checked messages and only when all are checked shows the checked icon and sends 0; for
	 * example 3 of 3 checked gives checked, while 2 of 3 stays unchecked. mContext must be a
	 * MessageActivity, or the cast throws.
	 */
	class allOnclick implements View.OnClickListener {
		UserMessage message;
		ImageView yes_no;

		public allOnclick(ImageView yes_no,
						  UserMessage message) {
			this.yes_no = yes_no;
			this.message = message;
		}

		@Override
		public void onClick(View v) {
			if (message.isOpen) {
				yes_no.setImageResource(R.drawable.icon_teaching_material_unchecked);
				message.isOpen = false;
				All_bu.setCompoundDrawables(no,null,null,null);
				((MessageActivity)mContext).setCheckAllSign(1);
			} else {
				yes_no.setImageResource(R.drawable.icon_teaching_material_checked);
				message.isOpen = true;
				int count = data.size();
				int j = 0;
				for (int i = 0; i < count; i++) {
					if (data.get(i).isOpen)
						j++;
				}
				if (j == count) {
					All_bu.setCompoundDrawables(yes,null,null,null);
					 ((MessageActivity)mContext).setCheckAllSign(0);
				} else {
					All_bu.setCompoundDrawables(no,null,null,null);
				}
			}
		}
	}

}
