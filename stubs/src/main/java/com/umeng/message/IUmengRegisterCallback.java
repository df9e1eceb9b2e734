// Stand-in for Umeng push's registration callback (com.umeng.sdk:push). The push service is a
// device/cloud service; PushAgent in this folder is its plain stand-in.
package com.umeng.message;

public interface IUmengRegisterCallback {

    void onSuccess(String deviceToken);

    void onFailure(String errorCode, String errorMessage);
}
