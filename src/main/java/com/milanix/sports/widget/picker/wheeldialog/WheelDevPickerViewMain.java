package com.milanix.sports.widget.picker.wheeldialog;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.milanix.sports.R;
import com.milanix.sports.ui.me.ring.adapter.CheckBindAdapter;

/**
 * Band picker of the inflated ios_picker_dev view: lists the user's bands; a row click reaches the
 * adapter's Handler.
 */
public class WheelDevPickerViewMain {

    public WheelDevPickerViewMain(View view, Activity activity, CheckBindAdapter adapter) {
        RecyclerView rvList = view.findViewById(R.id.rv_list);
        rvList.setLayoutManager(new LinearLayoutManager(activity));
        rvList.setAdapter(adapter);
    }
}
