/*
 * Offers a fixed choice of withdrawal amounts and tracks which one is picked. The constructor
 * builds the options. Each row binds its WithDrawalsInfo with this adapter as click handler, and
 * the row's tag carries its position so onClick can find the item. getCheckItem then reports the
 * chosen option to the caller.
 */
package com.milanix.sports.ui.me.wallet.adapter;

import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.milanix.sports.R;
import com.milanix.sports.databinding.ItemWihtDrawalsBinding;
import com.milanix.sports.entity.WithDrawalsInfo;

import java.util.ArrayList;
import java.util.List;

public class WithDrawalsAdapter extends RecyclerView.Adapter<WithDrawalsAdapter.InnerViewHolder> implements View.OnClickListener {
    private List<WithDrawalsInfo> arrays = new ArrayList<WithDrawalsInfo>();

    /**
     * The six options are 100, 200, 300, 500, 800 and 1000. All start unchecked, so getCheckItem
     * returns null until a row is clicked.
     */
    public WithDrawalsAdapter() {
        WithDrawalsInfo info = new WithDrawalsInfo(100, false);
        WithDrawalsInfo info1 = new WithDrawalsInfo(200, false);
        WithDrawalsInfo info2 = new WithDrawalsInfo(300, false);
        WithDrawalsInfo info3 = new WithDrawalsInfo(500, false);
        WithDrawalsInfo info4 = new WithDrawalsInfo(800, false);
        WithDrawalsInfo info5 = new WithDrawalsInfo(1000, false);
        arrays.add(info);
        arrays.add(info1);
        arrays.add(info2);
        arrays.add(info3);
        arrays.add(info4);
        arrays.add(info5);
    }

    /**
     * Returns the first checked item, or null if none is checked. Because onClick leaves at most
     * one item checked, the first is the only one.
     */
    public WithDrawalsInfo getCheckItem() {
        for (int i = 0; i < getItemCount(); i++) {
            if(arrays.get(i).isCheck()){
                return arrays.get(i);
            }
        }
        return null;
    }

    @Override
    public InnerViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        ItemWihtDrawalsBinding binding = DataBindingUtil.inflate(LayoutInflater.from(viewGroup.getContext()), R.layout.item_wiht_drawals, viewGroup, false);
        return new InnerViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(InnerViewHolder innerViewHolder, int i) {
        innerViewHolder.binding.setInfo(arrays.get(i));
        // The position is stored as a string tag on rlItem and parsed back in onClick; rebinding a
        // recycled row overwrites it with the new position.
        innerViewHolder.binding.rlItem.setTag(String.valueOf(i));
        innerViewHolder.binding.setEvent(this);
    }

    @Override
    public int getItemCount() {
        return arrays.size();
    }

    @Override
    public void onClick(View view) {
        // A click toggles the clicked row and clears all others. With item 1 checked, clicking
        // item 3 leaves only 3 checked, and clicking 3 again leaves none checked.
        int pos = Integer.parseInt(view.getTag().toString());
        for (int i = 0; i < getItemCount(); i++) {
            if (i == pos) {
                arrays.get(i).setCheck(!arrays.get(i).isCheck());
            } else {
                arrays.get(i).setCheck(false);
            }
        }
    }

    class InnerViewHolder extends RecyclerView.ViewHolder {

        private ItemWihtDrawalsBinding binding;

        public InnerViewHolder(ItemWihtDrawalsBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
