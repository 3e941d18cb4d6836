/*
 * Builds a one-page ViewPager whose page is a ListView fed by a ListAdapter, and turns each
 * accepted beacon record packet into one row. onPacket parses through the shared MyPacket, copies
 * its fields into a new string map with a distance estimate and the receive time, and appends that
 * map to the adapter. onCreate must run before onPacket, since mAdapter is only assigned there.
 */
package com.mirira.bluetooth;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Shows the beacon list in a pager page. The Bluetooth link hands each packet of the workcard to
 * onPacket.
 */
public class MainActivity extends FragmentActivity {
    private ListAdapter mAdapter;
    /**
     * One parser is reused for every packet, and each parse overwrites its fields, so onPacket
     * copies them out at once.
     */
    private MyPacket mPacket = new MyPacket();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // a restored PagerFragment would have no view, so the pager makes its page anew
        super.onCreate(null);
        setContentView(R.layout.activity_main);
        ListView listView = new ListView(this);
        mAdapter = new ListAdapter(this, new ArrayList<Map<String, String>>());
        listView.setAdapter(mAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                mAdapter.setSelectItem(position);
                mAdapter.notifyDataSetChanged();
            }
        });
        final PagerFragment page = new PagerFragment();
        page.setView(listView);
        ViewPager pager = (ViewPager) findViewById(R.id.pager);
        pager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return page;
            }

            @Override
            public int getCount() {
                return 1;
            }
        });
    }

    public void onPacket(byte[] packet) {
        // A return of 0x00 means the packet parsed, and only type 0x02 records become rows;
        // accepted version packets still update mPacket.
        if (mPacket.handleByteArray(packet) != 0x00 || packet[0] != 0x02) {
            return;
        }
        Map<String, String> item = new HashMap<String, String>();
        item.put("ID", mPacket.beaconSN);
        item.put("battery", String.valueOf(mPacket.beaconBat));
        // refRSSI is the RSSI at 1 m
        double distance = Math.pow(10, (mPacket.refRSSI - mPacket.curRSSI) / 20.0);
        item.put("distance", String.format(Locale.US, "%.2f", distance));
        item.put("rssi", String.valueOf(mPacket.curRSSI));
        item.put("NO", String.valueOf(mPacket.dataNo));
        item.put("saveTime", String.valueOf(mPacket.timestamp));
        item.put("recvTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date()));
        // The adapter's list is changed in place, so the notify call is what makes the new row
        // appear.
        mAdapter.getItems().add(item);
        mAdapter.notifyDataSetChanged();
    }
}
