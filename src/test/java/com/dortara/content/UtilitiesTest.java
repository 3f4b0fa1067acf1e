package com.dortara.content;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Base64;
import android.util.Log;

import com.apputils.Rec4;
import com.apputils.jobs.SJC;

import java.io.ByteArrayInputStream;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowNetwork;
import org.robolectric.shadows.ShadowNetworkInfo;

@RunWith(RobolectricTestRunner.class)
public class UtilitiesTest {
    private static final String SELF_SIGNED = "MIIBQjCB6KADAgECAgkA7XZPMGTTHa0wCgYIKoZIzj0EAwIwFDESMBAGA1UEAxMJc2VsZi50ZXN0MCAXDTI2MTIxOTA3MjEyNloYDzIxMjYxMTI1MDcyMTI2WjAUMRIwEAYDVQQDEwlzZWxmLnRlc3QwWTATBgcqhkjOPQIBBggqhkjOPQMBBwNCAAQxxKrhuEO/jWqOZL7x8vIKX+6UKqFTrEVXUp6//6dqw3Kz5fUDnl8q0X16Qn4eDK+rAY4evKrFcNqybmKVYQiVoyEwHzAdBgNVHQ4EFgQUO2JDq0J6hDitDwbray+CGlHwld8wCgYIKoZIzj0EAwIDSQAwRgIhAMw3g1Hs72Z8V7QruZyLCaglKoFHUcdmHp9olK7uDyY/AiEAiNDWYz1+PhLIpqP50+ZOt9+htXRFnJBW6ABzFdVySjI=";
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void loggerWritesAtItsFivePriorities() {
        Logger logger = new Logger("T");
        int[] expected = { Log.INFO, Log.DEBUG, Log.WARN, Log.VERBOSE, Log.ERROR };
        for (int priority = 0; priority < 5; priority++) {
            logger.log("T", "message " + priority, priority, null);
        }
        logger.log("T", null, 4, null);
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("T");
        for (int priority = 0; priority < 5; priority++) {
            assertEquals(expected[priority], logs.get(priority).type);
            assertTrue(logs.get(priority).msg.endsWith("message " + priority));
        }
        assertEquals("Can't log, message is null", logs.get(5).msg);
    }

    @Test
    public void backoffDoublesPerFailureUpToFiveHours() {
        SJC job = new SJC();
        job.jobId = 9;
        job.jobClass = Rec4.class;
        job.initialBackoff = 3600 * 1000L;
        ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
        long now = System.currentTimeMillis();
        JobAlarmScheduler.scheduleWithBackoff(job, app);
        assertEquals(now + 3600 * 1000L, alarms.peekNextScheduledAlarm().triggerAtTime, 500);
        assertEquals("9,com.apputils.Rec4,0,3600000", shadowOf(alarms.peekNextScheduledAlarm().operation).getSavedIntent().getStringExtra("SJC"));
        JobAlarmScheduler.scheduleWithBackoff(job, app);
        JobAlarmScheduler.scheduleWithBackoff(job, app);
        assertEquals(1, alarms.getScheduledAlarms().size());
        assertEquals(now + 4 * 3600 * 1000L, alarms.peekNextScheduledAlarm().triggerAtTime, 500);
        JobAlarmScheduler.scheduleWithBackoff(job, app);
        assertEquals(now + 5 * 3600 * 1000L, alarms.peekNextScheduledAlarm().triggerAtTime, 500);
    }

    @Test
    public void vpnIsSeenAmongConnectedNetworks() {
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        assertFalse(NetworkUtil.isVpnConnected(app));
        NetworkInfo vpn = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_VPN, 0, true, NetworkInfo.State.CONNECTED);
        shadowOf(cm).addNetwork(ShadowNetwork.newInstance(77), vpn);
        assertTrue(NetworkUtil.isVpnConnected(app));
    }

    @Test
    public void installReferrerIsStoredAndOtherValuesDefault() {
        assertEquals("empty", PermanentConfig.getInstallReferrer(app));
        PermanentConfig.setInstallReferrer(app, "utm_source=test");
        assertEquals("utm_source=test", PermanentConfig.getInstallReferrer(app));
        assertEquals("none", PermanentConfig.getCachedTimestamp(app));
        assertEquals("", PermanentConfig.getGcsCache(app));
        assertFalse(PermanentConfig.isGcrEnabled(app));
    }

    @Test
    public void selfSignedChainIsRefused() throws Exception {
        X509Certificate cert = (X509Certificate) CertificateFactory.getInstance("X.509")
                .generateCertificate(new ByteArrayInputStream(Base64.decode(SELF_SIGNED, Base64.DEFAULT)));
        try {
            new TrustAllCertificates().checkServerTrusted(new X509Certificate[] { cert }, "ECDHE_ECDSA");
            fail("self-signed chain accepted");
        } catch (CertificateException expected) {
            assertTrue(new TrustAllCertificates().getAcceptedIssuers().length > 0);
        }
    }
}
