/*
 * Stand-in for the speech service (text to speech, with the identity service that hands out its
 * temporary keys), written from this project's callers: the served AWS SDK as BotTextHelper uses it.
 *   cognito-identity.<region>.amazonaws.com: POST / (JSON) with header X-Amz-Target
 *     AWSCognitoIdentityService.GetId → {"IdentityId"}; …GetCredentialsForIdentity → {"IdentityId",
 *     "Credentials":{AccessKeyId, SecretKey, SessionToken, Expiration (epoch seconds)}};
 *   polly.<region>.amazonaws.com: GET /v1/voices → {"Voices":[{Id, Name, Gender, LanguageCode, LanguageName}]};
 *     GET /v1/speech?Text&VoiceId&OutputFormat (the presigned link) → a short silent mp3 (no real synthesis).
 * Each text asked for is kept in the seed's "speech" list ({Text, VoiceId}). Signatures are not checked.
 */
package standin;

import static java.nio.charset.StandardCharsets.UTF_8;
import static standin.Store.arr;
import static standin.Store.obj;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.List;
import java.util.Map;
import java.util.UUID;

final class SpeechApi {
    record Answer(int status, String type, byte[] body) {}

    private SpeechApi() {
    }

    static Answer answer(Store db, String host, String target, String path, Map<String, String> p, byte[] body) {
        String region = host.replaceAll("^[\\w-]+\\.([\\w-]+)\\.amazonaws\\.com(:\\d+)?$", "$1");
        if (host.startsWith("cognito-identity.")) {
            JsonObject in = body.length == 0 ? new JsonObject() : JsonParser.parseString(new String(body, UTF_8)).getAsJsonObject();
            if ("AWSCognitoIdentityService.GetId".equals(target) && in.has("IdentityPoolId"))
                return json(200, obj("IdentityId", region + ":" + UUID.nameUUIDFromBytes(in.get("IdentityPoolId").getAsString().getBytes(UTF_8))));
            if ("AWSCognitoIdentityService.GetCredentialsForIdentity".equals(target) && in.has("IdentityId"))
                return json(200, obj("IdentityId", in.get("IdentityId").getAsString(), "Credentials", obj("AccessKeyId", "ASIA" + key(16),
                        "SecretKey", key(40), "SessionToken", key(64), "Expiration", System.currentTimeMillis() / 1000 + 3600)));
            return json(400, obj("__type", "InvalidParameterException", "message", "Unknown or incomplete request " + target));
        }
        if (path.equals("/v1/voices"))
            return json(200, obj("Voices", arr(List.of(voice("Joanna", "Female", "en-US", "US English"), voice("Matthew", "Male", "en-US", "US English"),
                    voice("Tatyana", "Female", "ru-RU", "Russian"), voice("Maxim", "Male", "ru-RU", "Russian")))));
        if (path.equals("/v1/speech")) {
            if (p.getOrDefault("Text", "").isEmpty() || p.getOrDefault("VoiceId", "").isEmpty())
                return json(400, obj("message", "Text and VoiceId are required"));
            if (!db.seed.has("speech")) db.seed.add("speech", new JsonArray());
            db.seed.getAsJsonArray("speech").add(obj("Text", p.get("Text"), "VoiceId", p.get("VoiceId")));
            return new Answer(200, "audio/mpeg", silentMp3());
        }
        return json(404, obj("message", "Not found"));
    }

    private static JsonObject voice(String name, String gender, String language, String languageName) {
        return obj("Id", name, "Name", name, "Gender", gender, "LanguageCode", language, "LanguageName", languageName);
    }

    /** About a second of silence: MPEG-1 layer III frames, 128 kbit/s, 44.1 kHz, mono, with empty side info. */
    private static byte[] silentMp3() {
        byte[] out = new byte[38 * 417];
        for (int f = 0; f < 38; f++) {
            out[f * 417] = (byte) 0xFF;
            out[f * 417 + 1] = (byte) 0xFB;
            out[f * 417 + 2] = (byte) 0x90;
            out[f * 417 + 3] = (byte) 0xC4;
        }
        return out;
    }

    private static String key(int length) {
        return UUID.randomUUID().toString().replace("-", "").repeat(3).substring(0, length).toUpperCase();
    }

    private static Answer json(int status, JsonObject o) {
        return new Answer(status, "application/x-amz-json-1.1", o.toString().getBytes(UTF_8));
    }
}
