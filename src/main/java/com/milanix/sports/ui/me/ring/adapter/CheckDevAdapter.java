package com.milanix.sports.ui.me.ring.adapter;

import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.milanix.sports.R;
import com.milanix.sports.databinding.ItemCheckDevBinding;
import com.milanix.sports.entity.BleDevices;
import com.milanix.sports.utils.LogUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds BLE devices found by a scan, keeps one entry per address, and lets the user pick one.
 * addDevice replaces an entry that has the same address in place, or else appends. Each row's
 * check button carries its position as a string tag, and onClick uses that tag to move the
 * selection. getDevice then returns the first selected device. None of these mutators notify the
 * adapter, so refreshing the list is up to the caller.
 */
public class CheckDevAdapter extends RecyclerView.Adapter<CheckDevAdapter.InnerViewHolder> implements View.OnClickListener {
    private List<BleDevices> arrays = new ArrayList<>();

    /**
     * Order is kept on updates. For example, with [A, B], a new B gives [A, B'] and a new C gives
     * [A, B, C].
     */
    public void addDevice(BleDevices dev) {
        boolean isExist = false;
        for (int i = 0; i < arrays.size(); i++) {
            if (arrays.get(i).getAddress().equals(dev.getAddress())) {
                // Remove then insert at the same index keeps the size unchanged, so the loop index
                // stays valid while the scan continues.
                arrays.remove(i);
                arrays.add(i, dev);
                isExist = true;
            }
        }
        if (!isExist) {
            arrays.add(dev);
        }
    }

    /**
     * Returns null when nothing has been selected yet.
     */
    public BleDevices getDevice(){
        for(int i=0;i<arrays.size();i++){
            if(arrays.get(i).isCheck()){
                return arrays.get(i);
            }
        }
        return null;
    }


    @Override
    public InnerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ItemCheckDevBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.item_check_dev, parent, false);
        return new InnerViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(CheckDevAdapter.InnerViewHolder holder, final int position) {
        ItemCheckDevBinding binding = holder.getBinding();
        binding.setItem(arrays.get(position));
        binding.setEvent(this);
        // The position is stored as text; onClick parses it back to find the row.
        binding.ibCheck.setTag(String.valueOf(position));
        // The signal icon is chosen from the device's RSSI.
        binding.ivSignalIntensity.setImage(arrays.get(position).getRssi());
        // Applies the bound values at once instead of on the next frame, so a recycled row never
        // shows the previous device.
        binding.executePendingBindings();
    }

    @Override
    public int getItemCount() {
        return arrays.size();
    }

    @Override
    public void onClick(View v) {
        // Every row is reset in one pass. For example, with three devices and tag "1", device 1
        // becomes checked and devices 0 and 2 are cleared.
        int position=Integer.parseInt(v.getTag().toString());
        LogUtils.i("点击:position="+position);
        for(int i=0;i<arrays.size();i++){
            if(i==position){
                arrays.get(position).setCheck(true);
            }else{
                arrays.get(i).setCheck(false);
            }
        }
    }

    class InnerViewHolder extends RecyclerView.ViewHolder {
        ItemCheckDevBinding binding;

        public InnerViewHolder(ItemCheckDevBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public ItemCheckDevBinding getBinding() {
            return binding;
        }
    }
}
