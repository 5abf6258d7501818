/*
 * Answers the login check from the shared user id alone, with no server call.
 */
package cn.com.ralrivel.model;

import cn.com.ralrivel.common.PublicCache;

public class LoginMethod {

    /** True when nobody is logged in. */
    public static boolean notLoginChecked() {
        return PublicCache.userId == 0;
    }
}
