/*
 * Holds GoldInfo.DataBean records and shows each one in an item_gold_record row with its source
 * text, its date and its amount prefixed by a plus sign. Callers fill the list through addItem and
 * empty it with clear. Neither method notifies the RecyclerView, so the caller has to call a
 * notify method afterwards for the change to appear.
 */
package com.milanix.sports.ui.me.wallet.adapter;

import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.milanix.sports.R;
import com.milanix.sports.databinding.ItemGoldRecordBinding;
import com.milanix.sports.entity.GoldInfo;

import java.util.ArrayList;
import java.util.List;

public class GoldRecordAdapter extends RecyclerView.Adapter<GoldRecordAdapter.InnerViewHolder> {

    private List<GoldInfo.DataBean> arrays = new ArrayList<>();

    public void addItem(GoldInfo.DataBean info) {
        arrays.add(info);
    }

    public void clear(){
        arrays.clear();
    }

    @Override
    public InnerViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        ItemGoldRecordBinding binding = DataBindingUtil.inflate(LayoutInflater.from(viewGroup.getContext()), R.layout.item_gold_record, viewGroup, false);
        return new InnerViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(InnerViewHolder innerViewHolder, int i) {
        innerViewHolder.binding.tvSteps.setText(arrays.get(i).getSource());
        innerViewHolder.binding.tvTime.setText(arrays.get(i).getGetDate());
        // The amount is built by string concatenation, so a number of 30 shows as "+30币"; the plus
        // is added even for zero.
        innerViewHolder.binding.tvGold.setText("+" + arrays.get(i).getNumber() + "币");
    }

    @Override
    public int getItemCount() {
        return arrays.size();
    }

    class InnerViewHolder extends RecyclerView.ViewHolder {

        ItemGoldRecordBinding binding;

        public InnerViewHolder(ItemGoldRecordBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
