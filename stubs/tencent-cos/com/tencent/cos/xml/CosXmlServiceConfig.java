/*
 * Stand-in for Tencent COS's com.tencent.cos.xml.CosXmlServiceConfig: region, scheme and, for
 * the stand-in, the host objects are stored on (see CosXmlSimpleService for how the endpoint is
 * chosen).
 */
package com.tencent.cos.xml;

public class CosXmlServiceConfig {

    private final String region;
    private final boolean https;
    private final String host;

    private CosXmlServiceConfig(Builder builder) {
        this.region = builder.region;
        this.https = builder.https;
        this.host = builder.host;
    }

    public String getRegion() {
        return region;
    }

    public boolean isHttps() {
        return https;
    }

    public String getHost() {
        return host;
    }

    public static class Builder {

        private String region;
        private boolean https;
        private String host;

        public Builder setRegion(String region) {
            this.region = region;
            return this;
        }

        public Builder isHttps(boolean https) {
            this.https = https;
            return this;
        }

        /** Host (optionally with port) that receives the objects, e.g. "127.0.0.1:8080". */
        public Builder setHost(String host) {
            this.host = host;
            return this;
        }

        public CosXmlServiceConfig builder() {
            return new CosXmlServiceConfig(this);
        }
    }
}
