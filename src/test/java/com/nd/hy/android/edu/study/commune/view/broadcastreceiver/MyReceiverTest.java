/*
 * Checks how MyReceiver reacts to JPush intents under Robolectric. An opened-notification
 * broadcast, sent through the app's package, leads to MainActivity being started with new-task and
 * clear-top flags. Every other action, fed straight to onReceive, must start nothing. The first
 * test needs the main looper idled because that is where the broadcast is delivered.
 */
package com.nd.hy.android.edu.study.commune.view.broadcastreceiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.nd.hy.android.edu.study.commune.TestApp;
import com.nd.hy.android.edu.study.commune.view.home.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = TestApp.class)
public class MyReceiverTest {

    /**
     * Action prefix; each test appends a suffix to form the full action, for example the prefix
     * plus "NOTIFICATION_OPENED".
     */
    private static final String JPUSH = "cn.jpush.android.intent.";

    @Test
    public void openedNotificationOpensMainActivity() {
        Application app = RuntimeEnvironment.getApplication();
        // setPackage limits delivery to receivers in this app's package. The extras give a
        // notification with a title, alert text, id 7 and a JSON extra.
        Intent push = new Intent(JPUSH + "NOTIFICATION_OPENED").setPackage(app.getPackageName())
                .putExtra("cn.jpush.android.NOTIFICATION_CONTENT_TITLE", "通知")
                .putExtra("cn.jpush.android.ALERT", "内容")
                .putExtra("cn.jpush.android.NOTIFICATION_ID", 7)
                .putExtra("cn.jpush.android.EXTRA", "{\"url\":\"x\"}");
        app.sendBroadcast(push);
        // Broadcasts are delivered on the main looper, so idling it runs onReceive before the
        // started activity is read.
        shadowOf(Looper.getMainLooper()).idle();

        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), started.getComponent().getClassName());
        // The whole flag set is compared, so any extra flag on the intent fails the test.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP, started.getFlags());
    }

    @Test
    public void otherActionsOnlyLog() {
        Application app = RuntimeEnvironment.getApplication();
        String[] actions = {"REGISTRATION", "MESSAGE_RECEIVED", "NOTIFICATION_RECEIVED", "ACTION_RICHPUSH_CALLBACK",
                "CONNECTION", "UNKNOWN"};
        for (String action : actions) {
            // Calling onReceive directly skips broadcast delivery. The EXTRA string is not JSON,
            // so the test also fails if any of the six actions, including the unrecognised
            // "UNKNOWN", throws while reading it.
            new MyReceiver().onReceive(app, new Intent(JPUSH + action)
                    .putExtra("cn.jpush.android.CONNECTION_CHANGE", true)
                    .putExtra("cn.jpush.android.EXTRA", "not json"));
        }
        // Null means no action in the loop started an activity.
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
