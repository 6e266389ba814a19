// Stand-in for the WeChat Open SDK (sign-in and pay): the base of a response WeChat hands back.
package com.tencent.mm.opensdk.modelbase;

public abstract class BaseResp {
    public interface ErrCode {
        int ERR_OK = 0;
        int ERR_USER_CANCEL = -2;
    }

    public int errCode;
    public String openId;

    public abstract int getType();
}
