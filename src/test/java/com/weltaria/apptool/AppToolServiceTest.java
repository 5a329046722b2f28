/*
 * Tests AppToolService through the interface that DebugTool binds. Every request is encoded by
 * DebugTool.send and every reply is decoded by DebugTool.read, so each check runs the whole
 * encode, call and decode path. The checks cover reading back the log flag and the channel,
 * ignoring an empty channel, and leaving the channel unchanged when a message's signature fails.
 */
package com.weltaria.apptool;

import static org.junit.Assert.assertEquals;

import android.os.Bundle;

import com.weltaria.ad.AdsConstant;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class AppToolServiceTest {

    /**
     * JUnit makes a new test instance for each test method, so each test binds its own service
     * object.
     */
    private final IAppToolService service = DebugTool.bind();

    @Test
    public void openLogTagThenIsLogEnableGivesTheFlagBack() throws Exception {
        service.openLogTag(DebugTool.send("true"));
        assertEquals("true", DebugTool.read(service.isLogEnable()));
    }

    @Test
    public void modifyChannelIsKeptAndAnEmptyChannelIgnored() throws Exception {
        service.modifyChannel(DebugTool.send("huawei"));
        assertEquals("huawei", DebugTool.read(service.getChannel()));

        // Sending an empty text must not clear the channel, so the value set just before is still
        // read back.
        service.modifyChannel(DebugTool.send(""));
        assertEquals("huawei", DebugTool.read(service.getChannel()));
    }

    @Test
    public void getBuglyInfoReadsAdsConstant() throws Exception {
        assertEquals("BUGLY_ID=" + AdsConstant.BUGLY_ID, DebugTool.read(service.getBuglyInfo()));
    }

    @Test
    public void getAdzConfigIdReadsTheAsset() throws Exception {
        assertEquals("广告appId=100000", DebugTool.read(service.getAdzConfigId()));
    }

    @Test
    public void aMessageWhoseSignatureDoesNotVerifyChangesNothing() throws Exception {
        // Sets a known channel first, so the last assertion can show that neither rejected message
        // below replaced it.
        service.modifyChannel(DebugTool.send("huawei"));

        // signed with a key that is not the tool's
        service.modifyChannel(EncodeUtil.mapToBundle(EncodeUtil.sendData("oppo",
                AppToolConstant.SERVIC_PRIVATE_KEY, DebugTool.SERVICE_PUBLIC_KEY)));
        // another message's signature on this one's data
        Map<String, String> altered = EncodeUtil.bundleToMap(DebugTool.send("vivo"));
        // Puts the genuine signature of a second valid message onto this one's data, so the
        // signature is real but does not match the data it travels with.
        altered.put("sign", EncodeUtil.bundleToMap(DebugTool.send("xiaomi")).get("sign"));
        service.modifyChannel(EncodeUtil.mapToBundle(altered));

        assertEquals("huawei", DebugTool.read(service.getChannel()));
    }
}
