package com.milanix.sports.widget.banner.adapter;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.util.Log;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.facebook.drawee.view.SimpleDraweeView;
import com.milanix.sports.R;
import com.milanix.sports.widget.banner.bean.BannerBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Pager adapter for banner pages. One view per item is kept in mCaches and reused by position. A
 * click on a page posts message 1 to the handler, carrying that page's BannerBean.
 */
public class HomeBannerAdapter extends PagerAdapter {
    private String TAG = "HomeBannerAdapter";
    private List<BannerBean> list;
    private Context mContext;
    private SparseArray<View> mCaches = new SparseArray<>();
    private Handler mHandler;

    public HomeBannerAdapter(Context context, Handler handler) {
        list = new ArrayList<BannerBean>();
        mContext = context;
        mHandler = handler;
    }

    public void clear(){
        list.clear();
    }

    /**
     * Appends to the current items, so callers wanting a replacement call clear first. clear
     * itself does not notify the pager.
     */
    public void addItems(List<BannerBean> arrays) {
        list.addAll(arrays);
        notifyDataSetChanged();
        Log.i(TAG,"size---->" + list.size());
    }

    public String getStringByPosition(int positon){
        return list.get(positon).getDesc();
    }

    @Override
    public int getCount() {
        return list.size();
    }

    public BannerBean getItem(int position) {
        return list.get(position);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The page key is the view itself, matching what instantiateItem returns.
        return view == object;
    }

    @Override
    public int getItemPosition(Object object) {
        // Every attached page is rebuilt on notifyDataSetChanged, so pages kept from replaced items
        // don't go on showing their pictures.
        return POSITION_NONE;
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        Log.i(TAG,"instantiateItem-------->" + position);
        View itemView = null;
        ViewHolder holder = null;
        // Inflate a page view the first time its position is instantiated
        if (mCaches.get(position) == null) {
            // The cache is keyed by position, so pages first instantiated out of order, as after
            // a jump to a far page, each keep their own view.
            itemView = LayoutInflater.from(mContext).inflate(R.layout.home_banner_item, null, false);
            holder = new ViewHolder();
            holder.ivImage = itemView.findViewById(R.id.iv_image);
            itemView.setTag(holder);
            mCaches.put(position, itemView);
        } else {
            holder = (ViewHolder) mCaches.get(position).getTag();
        }
        // The query string asks the image host for a resized copy, 250 high by 560 wide.
        holder.ivImage.setImageURI(Uri.parse(list.get(position).getUrl().concat("?x-oss-process=image/resize,h_250,w_560")));
        // The bean is stored as the tag so the click listener can send the item itself rather than
        // its position.
        holder.ivImage.setTag(list.get(position));
        holder.ivImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               mHandler.sendMessage(mHandler.obtainMessage(1,v.getTag()));
            }
        });
        // A view just inflated is returned directly; otherwise the view cached at this position is
        // attached.
        if(itemView != null){
            container.addView(itemView);
            return itemView;
        }else {
            container.addView(mCaches.get(position));
        }
        return mCaches.get(position);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The view is only detached here and stays in mCaches, so it is reattached when its
        // position is instantiated again.
        container.removeView(((View) object));
    }

    private static class ViewHolder {
        SimpleDraweeView ivImage;
    }

}
