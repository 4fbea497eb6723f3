package com.milanix.sports.ui.me.ring.adapter;

import android.app.Activity;
import android.databinding.DataBindingUtil;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;
import com.milanix.sports.R;
import com.milanix.sports.databinding.ItemDevBinding;
import com.milanix.sports.entity.RequestForDevInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the user's devices in one of two modes set by setOk. When isOk is false, rows are enabled,
 * and a tap passes the tagged entry to onActive. When isOk is true, rows are disabled and an untie
 * button appears instead. The untie button asks for confirmation; on confirm, onUntie receives the
 * macId and the row is removed. The listener is optional, and the list changes either way. addItem
 * and clear do not notify the adapter; setOk does.
 */
public class DevAdapter extends RecyclerView.Adapter<DevAdapter.InnerViewHolder> implements View.OnClickListener {
    private ItemDevBinding binding;
    private List<RequestForDevInfo.DataBean> arrays = new ArrayList<>();
    /**
     * Mode flag: false means selectable rows, true means untie mode.
     */
    private boolean isOk;
    private Handler handler;
    /**
     * 记录当前 Dialog 需要使用的样式
     */
    private int mCurrentDialogStyle = R.style.QMUI_Dialog;
    /**
     * Used as the context for the confirmation dialog.
     */
    private Activity mActivity;

    public DevAdapter(Activity activity) {
        this.mActivity = activity;
    }

    /**
     * Refreshes every row, since the mode changes the whole layout of each row.
     */
    public void setOk(boolean isOk) {
        this.isOk = isOk;
        notifyDataSetChanged();
    }

    public List<RequestForDevInfo.DataBean> getArray() {
        return arrays;
    }

    @Override
    public InnerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ItemDevBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.item_dev, parent, false);
        // The layout routes the item click to onClick below, which is set once per holder rather
        // than on each bind.
        binding.setEvent(this);
        return new InnerViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(DevAdapter.InnerViewHolder holder, final int position) {
        holder.getBinding().setInfo(arrays.get(position));
        // The entry is kept in the tag so onClick can hand it to onActive.
        holder.binding.llItem.setTag(arrays.get(position));

        if (!isOk) {
            holder.binding.llRight.setVisibility(View.VISIBLE);
            holder.binding.llUntie.setVisibility(View.GONE);
            // Enabling is reset on every bind, because a recycled holder may come from untie mode.
            holder.binding.llItem.setEnabled(true);
        } else {
            holder.binding.llItem.setEnabled(false);
            holder.binding.llRight.setVisibility(View.GONE);
            holder.binding.llUntie.setVisibility(View.VISIBLE);

            // The untie listener is attached only in this mode; in the other mode the button is
            // hidden, so its old listener cannot fire.
            holder.binding.llUntie.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    new QMUIDialog.MessageDialogBuilder(mActivity)
                            .setTitle("解除绑定")
                            .setMessage("确定解除该手环的绑定吗？")
                            .addAction("取消", new QMUIDialogAction.ActionListener() {
                                @Override
                                public void onClick(QMUIDialog dialog, int index) {
                                    dialog.dismiss();
                                }
                            })
                            .addAction("确定", new QMUIDialogAction.ActionListener() {
                                @Override
                                public void onClick(QMUIDialog dialog, int index) {
                                    // The reported macId comes from the position captured when the
                                    // row was bound. notifyDataSetChanged below rebinds every row,
                                    // so each listener gets a fresh position after a removal.
                                    if (mOnActiveOrUntieLisencer != null) {
                                        mOnActiveOrUntieLisencer.onUntie(arrays.get(position).getMacId());
                                    }
                                    // The row is removed whether or not a listener is set.
                                    arrays.remove(position);
                                    notifyDataSetChanged();
                                    dialog.dismiss();
                                }
                            })
                            .create(mCurrentDialogStyle).show();
                }
            });
        }
    }

    public void addItem(RequestForDevInfo.DataBean dev) {
        arrays.add(dev);
    }

    public void clear() {
        arrays.clear();
    }

    @Override
    public int getItemCount() {
        return arrays.size();
    }


    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Only the item area reacts here, and only while the row is enabled, which means only
        // outside untie mode.
        if (id == R.id.ll_item) {
            RequestForDevInfo.DataBean info = (RequestForDevInfo.DataBean) v.getTag();
            if (mOnActiveOrUntieLisencer != null) {
                mOnActiveOrUntieLisencer.onActive(info);
            }


        }
    }

    class InnerViewHolder extends RecyclerView.ViewHolder {
        private ItemDevBinding binding;

        public InnerViewHolder(ItemDevBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public ItemDevBinding getBinding() {
            return binding;
        }

        public void setBinding(ItemDevBinding binding) {
            this.binding = binding;
        }
    }


    /**
     * Callback for a tapped device (onActive) and for a confirmed untie (onUntie, given the
     * macId).
     */
    public interface OnActiveOrUntieLisencer {
        void onActive(RequestForDevInfo.DataBean info);

        void onUntie(String macId);
    }

    /**
     * Null until the setter is called. Both call sites check for null before using it.
     */
    private OnActiveOrUntieLisencer mOnActiveOrUntieLisencer;

    public void setOnActiveOrUntieLisencer(OnActiveOrUntieLisencer lisencer) {
        this.mOnActiveOrUntieLisencer = lisencer;
    }
}
