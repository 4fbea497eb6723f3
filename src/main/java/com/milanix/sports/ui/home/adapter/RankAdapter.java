/*
 * Feeds a RecyclerView with ranking entries kept in an in-memory list that is filled through
 * addItem and emptied through clear; callers must call notifyDataSetChanged themselves after
 * changing it. Each row shows a nickname, an optional avatar and a total step count. Rows at
 * positions 0 and 1 get a medal image in place of a rank number.
 */
package com.milanix.sports.ui.home.adapter;

import android.databinding.DataBindingUtil;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.milanix.sports.R;
import com.milanix.sports.databinding.ItemRankBinding;
import com.milanix.sports.entity.RankInfo;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class RankAdapter extends RecyclerView.Adapter<RankAdapter.InnerViewHolder> {

    /**
     * Backing list whose indexes map directly onto RecyclerView positions.
     */
    private List<RankInfo.DataBean> arrays = new ArrayList<>();

    public void addItem(RankInfo.DataBean info) {
        arrays.add(info);
    }

    public void clear() {
        arrays.clear();
    }

    @Override
    public InnerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ItemRankBinding itemRankBinding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext())
                , R.layout.item_rank, parent, false);
        return new InnerViewHolder(itemRankBinding);
    }

    @Override
    public void onBindViewHolder(InnerViewHolder holder, int position) {
        // The pattern has no grouping and up to eleven fraction digits, and it drops trailing
        // zeros, so 12345.0 shows as 12345 and 12.5 shows as 12.5.
        DecimalFormat decimalFormat = new DecimalFormat("###################.###########");
        // The two top rows show a medal icon and hide the rank text: the silver medal goes on
        // position 0 and the copper medal on position 1.
        if (position == 0) {
            holder.binding.ivLabel.setImageResource(R.drawable.icon_silver_medal);
            holder.binding.tvRank.setVisibility(View.GONE);
            holder.binding.ivLabel.setVisibility(View.VISIBLE);
            holder.binding.tvName.setText(arrays.get(position).getUserNickName());
            // The avatar is set only when a URL is present.
            if (arrays.get(position).getUserHeadPic() != null) {
                holder.binding.ivImage.setImageURI(Uri.parse(arrays.get(position).getUserHeadPic()));
            }
            holder.binding.tvSteps.setText(decimalFormat.format(arrays.get(position)
                    .getTotalSteps()).concat("步"));

        } else if (position == 1) {
            holder.binding.ivLabel.setImageResource(R.drawable.icon_copper_dedal);
            holder.binding.tvRank.setVisibility(View.GONE);
            holder.binding.ivLabel.setVisibility(View.VISIBLE);
            holder.binding.tvName.setText(arrays.get(position).getUserNickName());
            if (arrays.get(position).getUserHeadPic() != null) {
                holder.binding.ivImage.setImageURI(Uri.parse(arrays.get(position).getUserHeadPic()));
            }
            holder.binding.tvSteps.setText(decimalFormat.format(arrays.get(position)
                    .getTotalSteps()).concat("步"));

        } else {
            // The rank is position + 2 because the caller removes the leader before filling the
            // list, so position 0 is second place; position 2, for example, shows 4.
            holder.binding.tvRank.setText(String.valueOf(position + 2));
            // Visibility is set in every branch because a holder can be recycled between a medal
            // row and a numbered row.
            holder.binding.tvRank.setVisibility(View.VISIBLE);
            holder.binding.ivLabel.setVisibility(View.GONE);
            holder.binding.tvName.setText(arrays.get(position).getUserNickName());
            if (arrays.get(position).getUserHeadPic() != null) {
                holder.binding.ivImage.setImageURI(Uri.parse(arrays.get(position).getUserHeadPic()));
            }
            holder.binding.tvSteps.setText(decimalFormat.format(arrays.get(position)
                    .getTotalSteps()).concat("步"));
        }

    }

    @Override
    public int getItemCount() {
        return arrays.size();
    }

    /**
     * Keeps the row's binding so that onBindViewHolder can reach its views without looking them
     * up.
     */
    class InnerViewHolder extends RecyclerView.ViewHolder {
        ItemRankBinding binding;

        public InnerViewHolder(ItemRankBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
