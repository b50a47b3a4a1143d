/*
 * Stand-in for Tencent COS's com.tencent.cos.xml.model.CosXmlResult: the answer to a request.
 */
package com.tencent.cos.xml.model;

public class CosXmlResult {

    public int httpCode;
}
