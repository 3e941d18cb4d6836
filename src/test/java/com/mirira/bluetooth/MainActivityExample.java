package com.mirira.bluetooth;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The start command, with Robolectric as the host. It stands in for the workcard and its
 * Bluetooth link: each packet of the system property "packets" (hex, comma-separated) goes to
 * MainActivity.onPacket, then every row is printed as the list shows it.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityExample {
    @Test
    public void run() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        for (String packet : System.getProperty("packets", "").split(",")) {
            if (packet.length() > 0) {
                activity.onPacket(hex(packet));
            }
        }
        ListView list = list(activity);
        for (int i = 0; i < list.getCount(); i++) {
            System.out.println(row(list.getAdapter().getView(i, null, list)));
        }
    }

    static byte[] hex(String text) {
        byte[] bytes = new byte[text.length() / 2];
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = (byte) Integer.parseInt(text.substring(2 * i, 2 * i + 2), 16);
        }
        return bytes;
    }

    /** The list on the pager's page, laid out. */
    static ListView list(MainActivity activity) {
        shadowOf(Looper.getMainLooper()).idle();
        return (ListView) ((ViewGroup) activity.findViewById(R.id.pager)).getChildAt(0);
    }

    /** The texts of a row's TextViews. */
    static String row(View row) {
        StringBuilder text = new StringBuilder();
        ViewGroup group = (ViewGroup) row;
        for (int i = 0; i < group.getChildCount(); i++) {
            text.append(i == 0 ? "" : "  ").append(((TextView) group.getChildAt(i)).getText());
        }
        return text.toString();
    }
}
