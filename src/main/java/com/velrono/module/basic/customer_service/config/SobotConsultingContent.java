/*
 * Mirrors product details into a Sobot ConsultingContent that is attached to the shared
 * Information. Each setter stores its value locally, writes it into the consult object and
 * attaches consult to info again.
 */
package com.velrono.module.basic.customer_service.config;

import android.content.Context;

import com.sobot.chat.api.model.ConsultingContent;
import com.sobot.chat.api.model.Information;

/**
 * <p>描述: 配置 咨询内容
 */
public class SobotConsultingContent {

    private ConsultingContent consult;
    private Context context;
    private Information info;

    private String title;// 商品标题
    private String describe;// 商品描述
    private String lable;// 商品标签
    private String imgUrl;// 商品图片
    private String fromUrl;// 商品链接

    public SobotConsultingContent(Context context, Information info) {
        this.context = context;
        this.info = info;
        // Attached at once with every goods field still null, so info carries a consulting content
        // even if no setter is ever called.
        consult = new ConsultingContent();
        info.setConsultingContent(consult);
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
        consult.setSobotGoodsTitle(title);
        // Re-attaching puts this consult back on info even if something else replaced it there in
        // the meantime; every setter below repeats this step.
        info.setConsultingContent(consult);
    }

    public String getDescribe() {
        return describe;
    }

    public void setDescribe(String describe) {
        this.describe = describe;
        consult.setSobotGoodsDescribe(describe);
        info.setConsultingContent(consult);
    }

    public String getLable() {
        return lable;
    }

    public void setLable(String lable) {
        this.lable = lable;
        consult.setSobotGoodsLable(lable);
        info.setConsultingContent(consult);
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
        consult.setSobotGoodsImgUrl(imgUrl);
        info.setConsultingContent(consult);
    }

    public String getFromUrl() {
        return fromUrl;
    }

    public void setFromUrl(String fromUrl) {
        this.fromUrl = fromUrl;
        consult.setSobotGoodsFromUrl(fromUrl);
        info.setConsultingContent(consult);
    }

}
