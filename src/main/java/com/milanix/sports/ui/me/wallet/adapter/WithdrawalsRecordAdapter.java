/*
 * Shows withdrawal records in item_withdrawals_record rows. Each row gets its DataBean through
 * setInfo, and tvState is set from the record's status code. Records arrive only through addItem,
 * which does not notify the RecyclerView, so the caller must do that after adding.
 */
package com.milanix.sports.ui.me.wallet.adapter;

import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.milanix.sports.R;
import com.milanix.sports.databinding.ItemWithdrawalsRecordBinding;
import com.milanix.sports.entity.WithdrawalsRecordInfo;

import java.util.ArrayList;
import java.util.List;

public class WithdrawalsRecordAdapter extends RecyclerView.Adapter<WithdrawalsRecordAdapter.InnerViewHolder> {
    private List<WithdrawalsRecordInfo.DataBean> arrays = new ArrayList<>();

    public void addItem(WithdrawalsRecordInfo.DataBean info) {
        arrays.add(info);
    }

    @Override
    public WithdrawalsRecordAdapter.InnerViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        ItemWithdrawalsRecordBinding binding = DataBindingUtil.inflate(LayoutInflater.from(viewGroup.getContext()), R.layout.item_withdrawals_record, viewGroup, false);
        return new InnerViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(WithdrawalsRecordAdapter.InnerViewHolder innerViewHolder, int i) {

        innerViewHolder.binding.setInfo(arrays.get(i));
        // Status codes "0", "1" and "2" each get their own label. The literal is the receiver of
        // equals, so a null status does not throw. Any other value leaves tvState's text untouched
        // by this method.
        if ("0".equals(arrays.get(i).getStatue())) {
            innerViewHolder.binding.tvState.setText("审核中");
        } else if ("1".equals(arrays.get(i).getStatue())) {
            innerViewHolder.binding.tvState.setText("审核成功");
        } else if ("2".equals(arrays.get(i).getStatue())) {
            innerViewHolder.binding.tvState.setText("审核不通过");
        }

    }

    @Override
    public int getItemCount() {
        return arrays.size();
    }

    class InnerViewHolder extends RecyclerView.ViewHolder {

        ItemWithdrawalsRecordBinding binding;

        public InnerViewHolder(ItemWithdrawalsRecordBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
