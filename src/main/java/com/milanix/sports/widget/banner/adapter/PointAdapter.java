/*
 * Adapter for the banner's indicator dots, holding one Boolean per dot and drawing true entries
 * with the pressed background. The caller builds the list with clear and addItem, which don't
 * notify. It then calls reset to select one index and rebind every dot.
 */
package com.milanix.sports.widget.banner.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.milanix.sports.R;

import java.util.ArrayList;
import java.util.List;

public class PointAdapter extends RecyclerView.Adapter<PointAdapter.ViewHolder>{
    private Context mContext;
    private LayoutInflater mLayoutInflater;
    private List<Boolean> list;

    public PointAdapter(Context context){
        list = new ArrayList<Boolean>();
        mContext = context;
    }

    /**
     * Sets only the entry at position true and all others false. A position outside 0 to size-1
     * leaves every dot unselected and throws nothing.
     */
    public void reset(int position){
        for (int i = 0;i < list.size();i++){
            if(i == position){
                list.set(i,true);
            }else {
                list.set(i,false);
            }
        }
        notifyDataSetChanged();
    }

    public void clear(){
        list.clear();
    }

    /**
     * Like clear, this leaves the RecyclerView unnotified, so a changed count shows only after a
     * later notify, such as the one in reset.
     */
    public void addItem(boolean isPress){
        list.add(isPress);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        mLayoutInflater = LayoutInflater.from(mContext);
        View view = mLayoutInflater.inflate(R.layout.item_banner_point,parent,false);
        ViewHolder viewHolder = new ViewHolder(view);
        viewHolder.ivPoint = view.findViewById(R.id.iv_image);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        if(list.get(position)){
            holder.ivPoint.setBackgroundResource(R.drawable.banner_point_press);
        }else {
            holder.ivPoint.setBackgroundResource(R.drawable.banner_point_normal);
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder{
        ImageView ivPoint;
        public ViewHolder(View itemView) {
            super(itemView);
            ivPoint = itemView.findViewById(R.id.iv_image);
        }
    }
}
