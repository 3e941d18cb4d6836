/*
 * Feeds raw packets to a MainActivity and checks that only valid beacon records become rows and
 * that a tap moves the highlight colour from row to row. It reads the list through the
 * MainActivityExample helpers.
 */
package com.mirira.bluetooth;

import static com.mirira.bluetooth.MainActivityExample.hex;
import static com.mirira.bluetooth.MainActivityExample.list;
import static com.mirira.bluetooth.MainActivityExample.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private static final int GREEN = 0xFF5BD461;

    @Test
    public void recordsBecomeRowsAndTappingMovesTheHighlight() {
        // recreate() returns a new activity, so the rows must show up on the page that its own
        // onCreate built.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().recreate().get();
        activity.onPacket(hex("021E0141423132333435365A50C5BF10270000"));
        activity.onPacket(hex("0238024344363534333231553CC5B14C270000"));
        activity.onPacket(hex("021F0141423132333435365A50C5BF10270000")); // wrong checksum
        activity.onPacket(hex("010C0507")); // a version packet is no beacon record

        ListView list = list(activity);
        // Only the first two packets pass both checks in onPacket.
        assertEquals(2, list.getChildCount());
        // The distance 2.00 follows from refRSSI -59 and curRSSI -65. startsWith skips the receive
        // time, which differs on each run.
        assertTrue(row(list.getChildAt(0)).startsWith("ID: AB123456  电量: 80  距离: 2.00  RSSI: -65  NO: 1  保存时间: 10000"));
        assertTrue(row(list.getChildAt(1)).startsWith("ID: CD654321  电量: 60  距离: 10.00"));

        list.performItemClick(list.getChildAt(0), 0, 0);
        list = list(activity);
        assertEquals(GREEN, background(list.getChildAt(0)));
        assertEquals(0, background(list.getChildAt(1)));

        // Tapping the second row must also clear the first, so at most one row is highlighted.
        list.performItemClick(list.getChildAt(1), 1, 1);
        list = list(activity);
        assertEquals(0, background(list.getChildAt(0)));
        assertEquals(GREEN, background(list.getChildAt(1)));
    }

    private static int background(View row) {
        return ((ColorDrawable) row.getBackground()).getColor();
    }
}
