package com.weltaria.apptool;

/**
 * Constants of the app tool service: its log tag, the SharedPreferences keys it keeps, and its
 * keys for the debug tool protocol (see EncodeUtil).
 */
public class AppToolConstant {

    /**
     * The two RSA keys below only work as pairs with the debug tool's keys. Replacing either one
     * breaks both directions until the tool's half changes too, because RSA only decrypts or
     * verifies with the other half of a pair.
     */
    public static final String TAG = "AppToolService";

    /**
     * These name SharedPreferences entries. Renaming one leaves the value stored under the old
     * name unread.
     */
    public static final String SP_KEY_LOG = "app_tool_log_enable";
    public static final String SP_KEY_CHANNEL = "app_tool_channel";

    /**
     * The service's own RSA 2048 private key, Base64 PKCS#8: signs what the service sends and
     * decrypts what the tool sends.
     */
    public static final String SERVIC_PRIVATE_KEY = "MIIEvQIBADANBgkqhkiG9w0BAQEFAASCBKcwggSjAgEAAoIBAQCGmkINTxSYhh6parKbIcYmLDPBYyAChqVYfVr41N+rSXBEr8ZmDmaVC2vqNotrEzKNSxsTx0VSbjdPonzYWJ/InnlLMeZk6Bd7d74yKC/0wU+DvEnAgbokhjqRgsvfXzBzVSDZuO5BrKaYNRnflejPHALePdXi5qFpq6tChCMPKjISJZvvf8RMU7FRQriy3NeL9IT60QGwt9z9/zikN9vFaKQ4XYLy3dfoOfmxXhsF9INn/pDeoFbH1MnX0VrxSersjldjbyb+G4eMk4rlgIHYAzmq40tDT/YFkrGAnQkZ8U3rb/4bKpn3xpzH3wWtEHl9PdP7Ap4PUWPByUabP2RZUpFGVHDAjqJZNnaWE2YYC1+tCzwVKMmTV/20GpEEzQaqtEFg4S0sVKCBE+LxajOLU7Wuo2rtIDjjlzjRCAxjAPPCZrIQZ04uIfgAJqgBIqAlpFPlY4aRP5N9uhyFUrx23mHzpK6h3r451/+L6VKYMIVYRSCa765PLZShDMwBG1qpgcl1ghlMShskpgcm54eqE45vgOP/09mEaaOw5SFRkMNLxbSNxYzf888CU2gD8yOlUSdyhYk4RvxmwG10j2Qv5HEntLdN8v8D9FDJGYPKlb0lRhX27tWq5mJYbLV1HzQuEG2Y6/Ssv+cyvcrScVhEuqP2mViXpvi/4YJMY6RUKRlfqyVKM7Ha0CUBsIT7xr5Bbmma/d+TFV19E2fthOVeSsvxYPo+RnfEp1RXQ9ZGqbK+xyKJKA2zYqiAmpnCeEmZ7NI0mwz94S6HeNc5oeLlreLBguE1UPQejmWGT7h+h2gwh9CUwtGCwMorq2hbqrXR21sYJ5+BqBvUWDERygtaZdqpHALaonNxS36eFKDKsRG8eOnRcOEhbtc2IuowBsesdmlbVBjfg1zrjwgfYZ6HTPbvn1DawCxCBdokDbsnGpgboglIW2to8KOHIJ/rYUvJImBG6aVs60kOwXNA09KIJA0b/m6Hcs/R3cIxfag23DiPwjKbLem4yKbwLmkwg2OK86iIvdZg82dl8zMfq5P5abLXvDWYO3mOSU0JLRtW3JtHLG3updYdzk3gcWFhBkqBk76xvuPpLNlWgSbflJRyAftwON+6d+fmVK8TBNEF2PoQoTw0kPC8g3J+XBfJnFhq0ORm/5LMp1NWEjvxgVaQXGiDUrhnbOh6EFLhOAEMVIofeyaVLMfpaimM2naOvQG+JyOhIEZGwHHG2QtO72LIHJIrsNcS39uqkqlszCzp/6jaRCy40dZVBAqakJEcgyEI9C9Yrs6EXXg2HaBjevM2Y62NOB2H5Tw6UKbvIaRUoPk/gQs+YGo5pUmHIF+8LuyOviP39vMhNe0AViNXwFnooA8FW3U9bslPZ95ybEO9fYohM65PblALOxPGfBN0DH+abyTPYomaU4j4FevkbM+50OeOC2gOvr1ot9FBDF2BefMGHINxgOtr9mP2RDMGf7qHk8Itat+2s/UmDqQ3hi7PJVBQ/1EICQu4Xbc2xRjNOZcW5ZoUPxTytN8nDyJLbN/skgFJbH1JZNC74JQ9ogkl7blrU3+vaKJqMsk=";

    /**
     * The debug tool's RSA 2048 public key, Base64 X.509: encrypts what the service sends and
     * verifies what the tool sends.
     */
    public static final String CLIENT_PUBLIC_KEY = "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAriXnUs1mMAxRy0HsDJAfSEXAMtKtWioSfaiSdKQVS6aSkrlKPpasE9xy5tDCijORbhPspqESItrE/QKC6Bqu7iK0LeDHIbIrb/WsjiAt6GW82KbwnhnK6jmqaFWbwyn66MdTEWOBhM85CmP83/878XeMLSqGY8BwjrXQp2FXzdO6nbGUMqqArz5CFDfLFD0/re3Pj7PBefkP5dMkjzddM2PdZx/XyH0tBrltsx+oglGwwn0amiCDMr2b6i7Vs2KHv3Kt+tn6lhv1sONXqWfu+oWmcYWXCcVViM9JvFXEc29qyKm/uWIoBihqn9//mgg6N+XvBpiOxh7f/AxADrsIuwIDAQAB";
}
