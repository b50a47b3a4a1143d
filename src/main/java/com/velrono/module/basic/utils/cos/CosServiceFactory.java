package com.velrono.module.basic.utils.cos;

import android.content.Context;

import com.tencent.cos.xml.CosXmlServiceConfig;
import com.tencent.cos.xml.CosXmlSimpleService;
import com.velrono.module.basic.utils.oss.StsToken;

/**
 * Builds the COS service for one upload from the STS token of the upload policy: its region, and
 * the policy's endpoint as the host the objects are put to.
 */
public final class CosServiceFactory {
    private CosServiceFactory() {
    }

    public static CosXmlSimpleService getCosXmlService(Context context, String region, StsToken token, boolean isHttps) {
        CosXmlServiceConfig config = new CosXmlServiceConfig.Builder()
                .setRegion(region)
                .isHttps(isHttps)
                .setHost(token.endpoint)
                .builder();
        return new CosXmlSimpleService(context, config, new MySessionCredentialProvider(token));
    }
}
