package cn.dalbevia.yixing.request.api.user.enums;

import java.io.Serializable;

/**
 * Enums are already Serializable. Inserting a constant shifts the ordinals of the later ones.
 */
public enum SendSmsType implements Serializable {
    注册,
    忘记密码,
    更换手机,
    验证合同手机号,
    登录;
}
