/*
 * Stand-in for the Sobot chat SDK's com.sobot.chat.api.model.ConsultingContent: the goods card
 * shown in a consultation. It only holds the values the app sets.
 */
package com.sobot.chat.api.model;

public class ConsultingContent {

    private String sobotGoodsTitle;
    private String sobotGoodsDescribe;
    private String sobotGoodsLable;
    private String sobotGoodsImgUrl;
    private String sobotGoodsFromUrl;

    public void setSobotGoodsTitle(String sobotGoodsTitle) {
        this.sobotGoodsTitle = sobotGoodsTitle;
    }

    public void setSobotGoodsDescribe(String sobotGoodsDescribe) {
        this.sobotGoodsDescribe = sobotGoodsDescribe;
    }

    public void setSobotGoodsLable(String sobotGoodsLable) {
        this.sobotGoodsLable = sobotGoodsLable;
    }

    public void setSobotGoodsImgUrl(String sobotGoodsImgUrl) {
        this.sobotGoodsImgUrl = sobotGoodsImgUrl;
    }

    public void setSobotGoodsFromUrl(String sobotGoodsFromUrl) {
        this.sobotGoodsFromUrl = sobotGoodsFromUrl;
    }
}
