/*
 * Compound view showing three badges, for organisation, teacher and development centre, each
 * switching between an identified and a not-identified icon. Every constructor inflates the layout
 * into this view and binds the three ImageViews with ButterKnife, and after that
 * setIdentificationData picks the icons from status codes.
 */
package com.velrono.module.basic.old;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velrono.module.basic.R;

public class IdentificationView extends LinearLayout {

    //机构认证
    @BindView(R.id.org_identification)
    ImageView orgIdentification;
    //老师认证图标
    @BindView(R.id.teacher_identification)
    ImageView teacherIdentification;
    //发展中心认证图标
    @BindView(R.id.development_center_identification)
    ImageView developmentCenterIdentification;
    public IdentificationView(Context context) {
        super(context);
        initView(context);
    }

    public IdentificationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public IdentificationView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * Inflating with this as the root attaches the layout's children here, and binding must follow
     * so the fields are non-null before any setter runs.
     */
    public void initView(Context context){
        LayoutInflater.from(context).inflate(R.layout.layout_identification_view,this);
        ButterKnife.bind(this);
    }

    /**
     * 设置认证图标的数据(orgIdentification teacherIdentification)
     * @param orgIdentification 机构认证状态 0为认证
     * @param teacherIdentification 老师认证状态 认证为 185003
     * @param isAuthenticationPlatformExpert 发展中心认证状态 1为认证
     */
    public void setIdentificationData(int orgIdentification, int teacherIdentification, int isAuthenticationPlatformExpert){
        //判断机构认证 和 老师认证
        if(orgIdentification == 0){
            // Only 0 marks the organisation as identified. Example: (0, 185003, 1) shows all three
            // identified icons, and (1, 185003, 0) shows only the teacher icon as identified.
            this.orgIdentification.setImageResource(R.drawable.icon_org_identified);
        }else {
            this.orgIdentification.setImageResource(R.drawable.icon_org_not_identified);
        }
        // Only the exact code 185003 counts as teacher identified; any other value shows the
        // not-identified icon.
        if(teacherIdentification == 185003){
            this.teacherIdentification.setImageResource(R.drawable.icon_identified);
        }else {
            this.teacherIdentification.setImageResource(R.drawable.icon_not_identify);
        }
        if(isAuthenticationPlatformExpert == 1){
            this.developmentCenterIdentification.setImageResource(R.drawable.icon_development_identified);
        }else {
            this.developmentCenterIdentification.setImageResource(R.drawable.icon_development_not_identified);
        }
    }

    /**
     * Takes a View visibility constant such as View.VISIBLE or View.GONE; the organisation badge
     * has no such setter.
     */
    public void setTeacherIdentificationImageVisibility(int visibility){
        this.teacherIdentification.setVisibility(visibility);
    }
    public void setdevelopmentCenterIdentificationImageVisibility(int visibility){
        this.developmentCenterIdentification.setVisibility(visibility);
    }

}
