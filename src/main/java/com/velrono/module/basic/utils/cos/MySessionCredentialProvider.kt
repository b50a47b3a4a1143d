/*
 * Gives the Tencent Cloud SDK session credentials. Whenever the lifecycle provider base class asks
 * for new credentials, they are built from the StsToken held in mToken.
 */
package com.velrono.module.basic.utils.cos

import com.velrono.module.basic.utils.oss.StsToken
import com.tencent.qcloud.core.auth.BasicLifecycleCredentialProvider
import com.tencent.qcloud.core.auth.QCloudLifecycleCredentials
import com.tencent.qcloud.core.auth.SessionQCloudCredentials

class MySessionCredentialProvider  constructor(val mToken: StsToken) : BasicLifecycleCredentialProvider(){

    override fun fetchNewCredentials(): QCloudLifecycleCredentials {
        //用STS临时密钥创建会话凭证
        return SessionQCloudCredentials(mToken.accessId, mToken.accessSecret, mToken.token, mToken.keyTime)
    }
}
