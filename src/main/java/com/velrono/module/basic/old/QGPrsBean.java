/*
 * Holds a parsed menu reply as a status plus a two-level menu tree. Each top-level entry carries
 * an id, a name and its child entries, while each child carries only an id and a name, so the tree
 * stops at depth two.
 */
package com.velrono.module.basic.old;

import java.util.List;

/**
 * Reply of spaceNew/getLeftMenuList.json: the user's menus; menu id 5 is the quality-growth permission.
 */
public class QGPrsBean {

    private ResponseStatus responseStatus;
    private List<MenuListBean> menu_list;

    public ResponseStatus getResponseStatus() {
        return responseStatus;
    }

    public List<MenuListBean> getMenu_list() {
        return menu_list;
    }

    /**
     * A top-level menu; child_menu_list is never initialised here, so it stays null until it is
     * filled.
     */
    public static class MenuListBean {
        private int menu_id;
        private String menu_name;
        private List<ChildMenuListBean> child_menu_list;

        public int getMenu_id() {
            return menu_id;
        }

        public String getMenu_name() {
            return menu_name;
        }

        public List<ChildMenuListBean> getChild_menu_list() {
            return child_menu_list;
        }

        /**
         * A leaf entry with no child list of its own.
         */
        public static class ChildMenuListBean {
            private int menu_id;
            private String menu_name;

            public int getMenu_id() {
                return menu_id;
            }

            public String getMenu_name() {
                return menu_name;
            }
        }
    }
}
