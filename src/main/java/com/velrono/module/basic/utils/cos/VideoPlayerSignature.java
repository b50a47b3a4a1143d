/*
 * Builds a player signature: a JWT, signed with HMAC-SHA256, whose claims carry the file id, an
 * app id, playback content settings and the issue time in seconds.
 */
package com.velrono.module.basic.utils.cos;

import com.auth0.jwt.JWT;
import com.auth0.jwt.algorithms.Algorithm;
import com.auth0.jwt.exceptions.JWTCreationException;

import java.util.HashMap;
import java.util.Map;

public class VideoPlayerSignature {

    public static String getPSign(String fileId) {
        Integer appId = 0;
        Integer imageSpriteDefinition = 10;
        // Seconds since the epoch, cast to int so the claim is stored as a plain integer.
        int currentTimeStamp = (int) (System.currentTimeMillis() / 1000); //当前时间戳
        Map<String, Object> contentInfo = new HashMap<>();
        contentInfo.put("audioVideoType", "RawAdaptive");
        // The same value is used for both the adaptive-stream definition and the image sprite
        // definition.
        contentInfo.put("rawAdaptiveDefinition", imageSpriteDefinition);
        contentInfo.put("imageSpriteDefinition", imageSpriteDefinition);
        try {
            Algorithm algorithm = Algorithm.HMAC256("YOUR_PLAY_KEY");
            String token = JWT.create()
                    .withClaim("appId", appId)
                    .withClaim("fileId", fileId)
                    .withClaim("contentInfo", contentInfo)
                    .withClaim("currentTimeStamp", currentTimeStamp)
                    .sign(algorithm);
            return token;
        } catch (JWTCreationException exception) {
            // Callers get an empty string instead of an exception, so they must check for it.
            return "";
        }
    }

}
