/*
 * Binds ClassPeople entries to member rows that show a name, an avatar, identification badges and
 * a head-teacher sign. getView picks a teacher or a student branch from class_type. Teachers get
 * both badge images and the teacher avatar, plus the sign when their id matches the one set
 * through setMainTeacherId. Everyone else gets neither badge image and the student avatar. The
 * badge data comes from checkIsAuth and getIsReal, which turn string flags into ints with fixed
 * defaults.
 */
package com.velrono.module.basic.old;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.velrono.module.basic.R;
import com.velrono.module.basic.glide.GlideUtils;

import java.util.List;

public class ClassMemberAdapter extends BaseAdapter {

	private Context mContext;
	private List<ClassPeople> list = null;
	/**
	 * Compared with each teacher's id; until it is set, equals against null is false, so no sign
	 * shows.
	 */
	private String mainTeacherId;
	
	public void setMainTeacherId(String mainTeacherId) {
		this.mainTeacherId = mainTeacherId;
	}
	
	public ClassMemberAdapter(Context mContext, List<ClassPeople> list) {
		this.mContext = mContext;
		this.list = list;
	}

	@Override
	public int getCount() {
		return this.list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View view, ViewGroup arg2) {
		ViewHolder viewHolder = null;
		final ClassPeople personInfo = list.get(position);
		if (view == null) {
			viewHolder = new ViewHolder();
			view = LayoutInflater.from(mContext).inflate(
					R.layout.list_sortuser_item, null);
			viewHolder.tvTitle = (TextView) view.findViewById(R.id.title);
			viewHolder.tvLetter = (TextView) view.findViewById(R.id.catalog);
			viewHolder.tv_sign = (TextView) view.findViewById(R.id.tv_sign);
			viewHolder.sys_user_image = (ImageView) view
					.findViewById(R.id.sys_user_image);
			viewHolder.img_identification = (IdentificationView) view
					.findViewById(R.id.img_identification);
			view.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) view.getTag();
		}
		// The letter header is hidden on every row here, whatever sortLetters or isShowCatlog
		// hold.
		viewHolder.tvLetter.setVisibility(View.GONE);
		
		// Each view is set in both branches, so a recycled row never keeps the previous person's
		// badges or sign.
		if(personInfo.class_type == 0) {
			viewHolder.img_identification.setVisibility(View.VISIBLE);
			viewHolder.img_identification.setIdentificationData(
					checkIsAuth(personInfo), personInfo.status, getIsReal(personInfo));
			viewHolder.img_identification.setTeacherIdentificationImageVisibility(View.VISIBLE);
			viewHolder.img_identification.setdevelopmentCenterIdentificationImageVisibility(View.VISIBLE);
			if(personInfo.id.equals(this.mainTeacherId)){
				viewHolder.tv_sign.setVisibility(View.VISIBLE);
			} else {
				viewHolder.tv_sign.setVisibility(View.GONE);
			}
		} else {
			viewHolder.img_identification.setVisibility(View.VISIBLE);
			viewHolder.img_identification.setIdentificationData(
					checkIsAuth(personInfo), personInfo.status, getIsReal(personInfo));
			viewHolder.img_identification.setTeacherIdentificationImageVisibility(View.GONE);
			viewHolder.img_identification.setdevelopmentCenterIdentificationImageVisibility(View.GONE);
			viewHolder.tv_sign.setVisibility(View.GONE);
		}
		viewHolder.tvTitle.setText(this.list.get(position).name);

		// Teachers and students load their avatars with different placeholder images.
		if (personInfo.class_type == 0) {// 老师
			GlideUtils.LoadImageWithPlaceHolder(mContext,
					this.list.get(position).img_head_url,
					R.drawable.default_teacher_icon, viewHolder.sys_user_image);
		} else {// 学生
			GlideUtils.LoadImageWithPlaceHolder(mContext,
					this.list.get(position).img_head_url,
					R.drawable.default_student_icon, viewHolder.sys_user_image);
		}

		return view;

	}

	/**
	 * 判断是否认证
	 * @param classPeople
	 */
	private int checkIsAuth(ClassPeople classPeople){
		// Returns 1 when MyTools.isNullOrAirForString reports is_auth as empty, and otherwise the
		// parsed number; for example, "0" gives 0. A non-numeric string makes parseInt throw
		// NumberFormatException.
		int res = 1;
		if(MyTools.isNullOrAirForString(classPeople.is_auth)){
			res = 1;
		}else{
			res = Integer.parseInt(classPeople.is_auth);
		}
		return res;
	}

	/**
	 * 获取是否是真实老师
	 * @param classPeople
	 * @return
	 */
	private int getIsReal(ClassPeople classPeople){
		// Follows the same pattern as checkIsAuth but defaults to 0, so a missing is_real counts
		// as 0, while "1" gives 1.
		int res = 0;
		if(MyTools.isNullOrAirForString(classPeople.is_real)){
			res = 0;
		}else{
			res = Integer.parseInt(classPeople.is_real);
		}
		return res;
	}


	final static class ViewHolder {
		TextView tvLetter;
		TextView tvTitle;
		TextView tv_sign;
		IdentificationView img_identification;
		ImageView sys_user_image;
	}

}
