package com.velrono.module.basic.old;

/**
 * Reply of spaceNew/getLeftMenuList.json asked for a child (ParentNet): the same menus as QGPrsBean.
 */
public class Jurisdiction extends QGPrsBean {
}
