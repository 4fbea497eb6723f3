/*
 * Lists bound device entries, showing each MAC and a check mark for the selected one. A tap is not
 * handled here. It is posted to the Handler given in the constructor as message what 0, with the
 * tapped entry as obj. setCheck moves the mark and refreshes the list. addItem only appends, so
 * the caller must notify the adapter after adding.
 */
package com.milanix.sports.ui.me.ring.adapter;

import android.databinding.DataBindingUtil;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.milanix.sports.R;
import com.milanix.sports.databinding.ItemCheckBindBinding;
import com.milanix.sports.entity.RequestForDevInfo;

import java.util.ArrayList;
import java.util.List;

public class CheckBindAdapter extends RecyclerView.Adapter<CheckBindAdapter.ViewHolder> {
    private List<RequestForDevInfo.DataBean> arrays = new ArrayList<>();
    /**
     * Receives every row tap. It is supplied by the owner of the adapter, which decides what a tap
     * does.
     */
    private Handler handler;

    public CheckBindAdapter(Handler handler) {
        this.handler = handler;
    }

    /**
     * Does not notify the adapter, so new rows only appear after the caller triggers a refresh.
     */
    public void addItem(RequestForDevInfo.DataBean info) {
        arrays.add(info);
    }

    /**
     * Marks each entry whose macId equals the argument and clears all others. For example, entries
     * A, B, C with macId "B" end as false, true, false, and a macId that matches none clears every
     * mark.
     */
    public void setCheck(String macId){
        for (int i=0;i<arrays.size();i++){
            if(arrays.get(i).getMacId().equals(macId)){
                arrays.get(i).setCheck(true);
            }else{
                arrays.get(i).setCheck(false);
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ItemCheckBindBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.item_check_bind, parent, false);
        return new ViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        holder.binding.tvMac.setText(arrays.get(position).getMacId());
        // The entry itself is stored as the row's tag so the click listener can send it without
        // looking up a position.
        holder.binding.rlItem.setTag(arrays.get(position));
        if(arrays.get(position).isCheck()){
            holder.binding.ivImageCheck.setVisibility(View.VISIBLE);
        }else{
            holder.binding.ivImageCheck.setVisibility(View.GONE);
        }
        holder.binding.rlItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Message what 0 carries the tapped entry as obj to the handler's thread.
                handler.sendMessage(handler.obtainMessage(0, v.getTag()));
            }
        });
    }

    @Override
    public int getItemCount() {
        return arrays.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        ItemCheckBindBinding binding;

        public ViewHolder(ItemCheckBindBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
