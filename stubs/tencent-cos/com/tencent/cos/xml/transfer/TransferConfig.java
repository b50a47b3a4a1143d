/*
 * Stand-in for Tencent COS's com.tencent.cos.xml.transfer.TransferConfig. The stand-in sends
 * every file in one PUT, so there is nothing to configure.
 */
package com.tencent.cos.xml.transfer;

public class TransferConfig {

    private TransferConfig() {
    }

    public static class Builder {

        public TransferConfig build() {
            return new TransferConfig();
        }
    }
}
