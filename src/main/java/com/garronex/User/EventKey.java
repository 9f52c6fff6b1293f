package com.garronex.User;

/**
 * Event ids for SophiaSdk.submitGameData.
 */
public class EventKey {
    public static final String ENTER_SERVER = "enterServer";    //进入区服
    public static final String CREATE_ROLE = "createRole";      //创建角色
    public static final String LEVEL_UP = "levelUp";            //角色升级
}
