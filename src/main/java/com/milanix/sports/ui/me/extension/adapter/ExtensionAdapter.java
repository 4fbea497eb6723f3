/*
 * Holds a list of extension records and renders each one as a data-bound row with picture,
 * nickname, date and currency amount. Callers fill the list with addItem and empty it with clear.
 * Neither method notifies the RecyclerView, so the caller has to call a notify method afterwards
 * for the changes to show.
 */
package com.milanix.sports.ui.me.extension.adapter;

import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.milanix.sports.R;
import com.milanix.sports.databinding.ItemExtensionBinding;
import com.milanix.sports.entity.ExtensionInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerView Adapter 需要实现的三大方法
 * 1、onCreateViewHolder()：该方法返回一个ViewHolder对象，该对象封装了Item的布局。
 * 2、onBindViewHolder()：该方法对RecyclerView进行数据绑定。onBindViewHolder方法会传入一个ViewHolder参数，该参数就是onCreateViewHolder方法中返回的ViewHolder对象。
 * 3、getItemCount()：getItemCount()方法必须返回列表项的数目，因此该方法返回数据集的大小即可
 */
public class ExtensionAdapter extends RecyclerView.Adapter<ExtensionAdapter.InnerViewHolder> {

    /**
     * This is the backing list. onBindViewHolder indexes it directly by position, and getItemCount
     * reports its size.
     */
    private List<ExtensionInfo.DataBean> arrays = new ArrayList<>();

    public void addItem(ExtensionInfo.DataBean info){
        arrays.add(info);
    }

    public void clear(){
        arrays.clear();
    }


    @Override
    public InnerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView attaches the row view itself.
        ItemExtensionBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.item_extension, parent, false);
        return new InnerViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(InnerViewHolder holder, int position) {
        // The item's picture string is handed to the view as it is; a user without a picture (null)
        // shows none.
        holder.binding.ivImage.setImageURI(arrays.get(position).getUserPic());
        holder.binding.tvName.setText(arrays.get(position).getUserNickName());
        holder.binding.tvTime.setText(arrays.get(position).getGetDate());
        holder.binding.tvTime.setText(arrays.get(position).getGetDate());
        // The amount is prefixed with a plus sign, so a currency of 30 shows as "+30".
        holder.binding.tvGold.setText("+"+arrays.get(position).getCurrency());
    }

    @Override
    public int getItemCount() {
        return arrays.size();
    }

    /**
     * Keeps the row's binding so that onBindViewHolder can set the views directly, without any
     * lookup.
     */
    class InnerViewHolder extends RecyclerView.ViewHolder {
        ItemExtensionBinding binding;
        public InnerViewHolder(ItemExtensionBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
