/*
 * A fragment that shows a view supplied from outside; setView must run before the fragment creates
 * its view, or onCreateView returns null.
 */
package com.mirira.bluetooth;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class PagerFragment extends Fragment {
    private View mView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return mView;
    }

    @Override
    public View getView() {
        return mView;
    }

    public void setView(View view) {
        mView = view;
    }
}
