// Stand-in for shuyu textUtilsLib's UserModel: an @user shown in rich text.
package com.shuyu.textutillib.model;

import java.io.Serializable;

public class UserModel implements Serializable {
    private final String userName;
    private final String userId;

    public UserModel(String userName, String userId) {
        this.userName = userName;
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }
}
