/*
 * Stand-in for Tencent COS's com.tencent.cos.xml.CosXmlSimpleService, which no registry here
 * serves. Holds the service config and credential provider used by TransferManager uploads.
 *
 * Endpoint convention of the stand-in: the system property "stub.cos.endpoint" (a base url such
 * as "http://127.0.0.1:8080") if set, else the config's host (CosXmlServiceConfig.Builder.setHost)
 * with http or https per isHttps. An object is stored with an HTTP PUT to
 * <endpoint>/<bucket>/<cosPath>, and that url is the object's access url. With neither set the
 * upload fails with a CosXmlClientException.
 */
package com.tencent.cos.xml;

import android.content.Context;

import com.tencent.qcloud.core.auth.QCloudCredentialProvider;

public class CosXmlSimpleService {

    public static final String ENDPOINT_PROPERTY = "stub.cos.endpoint";

    private final Context context;
    private final CosXmlServiceConfig config;
    private final QCloudCredentialProvider credentialProvider;

    public CosXmlSimpleService(Context context, CosXmlServiceConfig config, QCloudCredentialProvider credentialProvider) {
        this.context = context;
        this.config = config;
        this.credentialProvider = credentialProvider;
    }

    public CosXmlServiceConfig getConfig() {
        return config;
    }

    public QCloudCredentialProvider getCredentialProvider() {
        return credentialProvider;
    }

    /** The base url objects go to, without a trailing slash, or null when none is configured. */
    public String getEndpoint() {
        String endpoint = System.getProperty(ENDPOINT_PROPERTY);
        if (endpoint == null || endpoint.isEmpty()) {
            String host = config == null ? null : config.getHost();
            if (host == null || host.isEmpty()) {
                return null;
            }
            endpoint = host.contains("://") ? host : (config.isHttps() ? "https://" : "http://") + host;
        }
        while (endpoint.endsWith("/")) {
            endpoint = endpoint.substring(0, endpoint.length() - 1);
        }
        return endpoint;
    }
}
