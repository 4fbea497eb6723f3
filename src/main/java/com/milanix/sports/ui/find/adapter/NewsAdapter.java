/*
 * Same list model as ActivationAdapter, but it inflates item_news rows and shows the time without
 * a label. The owner fills it through clear and addItem and must notify it afterwards. A row tap
 * is posted as message 0, carrying the entry, to the handler given at construction.
 */
package com.milanix.sports.ui.find.adapter;

import android.databinding.DataBindingUtil;
import android.net.Uri;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.milanix.sports.R;
import com.milanix.sports.databinding.ItemNewsBinding;
import com.milanix.sports.entity.NewsInfo;
import com.milanix.sports.utils.DateUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 资讯数据适配器
 */
public class NewsAdapter extends RecyclerView.Adapter<NewsAdapter.InnerViewHolder> {

    /**
     * Rows appear in the order added; addItem and clear do not refresh the view on their own.
     */
    private List<NewsInfo.DataBean> arrays;
    private Handler mHandler;

    public NewsAdapter(Handler handler) {
        arrays = new ArrayList<>();
        mHandler = handler;
    }

    public void addItem(NewsInfo.DataBean data) {
        arrays.add(data);
    }

    public void clear() {
        arrays.clear();
    }

    @Override
    public InnerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ItemNewsBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                R.layout.item_news, parent, false);
        return new InnerViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(InnerViewHolder holder, final int position) {
        // The image is set from the entry's img string parsed as a Uri.
        holder.binding.ivImage.setImageURI(Uri.parse(arrays.get(position).getImg()));
        holder.binding.tvTitle.setText(arrays.get(position).getTitle());
        // The date-time string is reparsed and shown at minute precision.
        String mDate = DateUtil.getFormatDateStr(DateUtil.stringToDate(arrays.get(position).getDate(), DateUtil.yearMonthDayTimeFormat),
                DateUtil.yearMonthDayMinuteFormat);
        holder.binding.tvTime.setText(mDate);
        // The tag is updated on each bind, so the listener reads the entry currently shown by a
        // recycled row rather than a captured position.
        holder.binding.llItem.setTag(arrays.get(position));
        holder.binding.llItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NewsInfo.DataBean data = (NewsInfo.DataBean) v.getTag();
                // Message 0 with the entry as obj; what happens next is up to the handler's owner.
                mHandler.sendMessage(mHandler.obtainMessage(0, data));
            }
        });
    }

    @Override
    public int getItemCount() {
        return arrays.size();
    }

    class InnerViewHolder extends RecyclerView.ViewHolder {

        ItemNewsBinding binding;

        public InnerViewHolder(ItemNewsBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

}
