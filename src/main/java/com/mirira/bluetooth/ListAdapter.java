/*
 * Supplies rows for an Android list from a list of string maps, one map per row, and shows seven
 * fields of each map with fixed labels. getView inflates list_item only when no recycled row is
 * passed in, and keeps the row's TextViews in a ViewHolder tag so later rebinds skip the lookups.
 * One position can be highlighted through setSelectItem. The list passed in is held rather than
 * copied, and getItems hands back that same list.
 */
package com.mirira.bluetooth;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;
import java.util.Map;

public class ListAdapter extends BaseAdapter {
    private List<Map<String, String>> mItems = null;//数据
    private Context mContext = null;
    /**
     * -1 matches no position, so no row is highlighted until a position is set.
     */
    private int selectItem = -1;

    public ListAdapter(Context ctx, List<Map<String, String>> items){
        super();
        this.mContext = ctx;
        this.mItems = items;
    }

    @Override
    public int getCount() {
        return mItems.size();
    }

    public List<Map<String, String>> getItems() {
        return mItems;
    }

    @Override
    public Object getItem(int i) {
        return mItems.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {
        ViewHolder holder = null;
        if (convertView == null) {//新建一个用于填充的view
            convertView = LayoutInflater.from(mContext).inflate(R.layout.list_item, viewGroup, false);
            holder = new ViewHolder();
            holder.ID = (TextView) convertView.findViewById(R.id.beacon_id);
            holder.battery = (TextView) convertView.findViewById(R.id.beacon_bat);
            holder.distance = (TextView) convertView.findViewById(R.id.beacon_distance);
            holder.rssi = (TextView) convertView.findViewById(R.id.beacon_rssi);
            holder.NO = (TextView) convertView.findViewById(R.id.beacon_no);
            holder.saveTime = (TextView) convertView.findViewById(R.id.save_time);
            holder.recvTime = (TextView) convertView.findViewById(R.id.recv_time);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        //选中position改变背景
        if (i == selectItem){
            convertView.setBackgroundColor(Color.parseColor("#FF5BD461"));
        } else {
            convertView.setBackgroundColor(Color.TRANSPARENT);
        }

        // A missing key gives null from the map, and concatenation shows it as text, e.g. "ID:
        // null".
        Map<String, String> item = mItems.get(i);
        holder.ID.setText("ID: " + item.get("ID"));
        holder.battery.setText("电量: " + item.get("battery"));
        holder.distance.setText("距离: " + item.get("distance"));
        holder.rssi.setText("RSSI: " + item.get("rssi"));
        holder.NO.setText("NO: " + item.get("NO"));
        holder.saveTime.setText("保存时间: " + item.get("saveTime"));
        holder.recvTime.setText("接收时间: " + item.get("recvTime"));
        return convertView;
    }

    /**
     * Only stores the position; rows change colour when getView next binds them.
     */
    public void setSelectItem(int selectItem) {
        this.selectItem = selectItem;
    }

    public int getSelectItem() {
        return selectItem;
    }

    static class ViewHolder{
        private TextView ID, battery, distance, rssi, NO, saveTime, recvTime;
    }
}
