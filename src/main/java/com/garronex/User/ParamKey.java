package com.garronex.User;

/**
 * Keys of the role values the game hands to submitGameData and pay.
 */
public class ParamKey {
    public static final String ROLE_ID = "roleId";
    public static final String ROLE_LEVEL = "roleLevel";
    public static final String ROLE_NAME = "roleName";
    public static final String SERVER_ID = "serverId";
    public static final String SERVER_NAME = "serverName";
    public static final String ROLE_BIRTHDAY = "roleBirthday";  //创建角色时间，单位：毫秒
    public static final String UNION_NAME = "unionName";
    public static final String VIP_LEVEL = "vipLevel";
    public static final String ROLE_MONEY = "roleMoney";
}
