// Stand-in for the QQ Open SDK (com.tencent.tauth:qqopensdk): the result listener of a share or log-in.
package com.tencent.tauth;

public interface IUiListener {
    void onComplete(Object response);

    void onError(UiError error);

    void onCancel();
}
