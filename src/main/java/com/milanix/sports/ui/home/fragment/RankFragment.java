/*
 * Leaderboard fragment that fetches rankings for a period ("day", "week" or "month") using the
 * stored token. The top entry goes into separate header views and the remaining entries go into a
 * RankAdapter list. The day ranking is requested when the view is created, and onClick, bound
 * through setEvent, requests the other periods. Each response is parsed with Gson: code 200 with
 * data refreshes the header and the list, code 11111 shows the server message as a toast, and
 * errors are only logged.
 */
package com.milanix.sports.ui.home.fragment;

import android.databinding.DataBindingUtil;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.Gson;
import com.milanix.sports.R;
import com.milanix.sports.databinding.FragmentRankBinding;
import com.milanix.sports.entity.RankInfo;
import com.milanix.sports.network.RequestDataUtils;
import com.milanix.sports.network.exception.ApiException;
import com.milanix.sports.network.request.HttpRxObservable;
import com.milanix.sports.network.request.RxTextObserver;
import com.milanix.sports.ui.base.BaseFragment;
import com.milanix.sports.ui.home.adapter.RankAdapter;
import com.milanix.sports.utils.LogUtils;
import com.milanix.sports.utils.PreferencesUtils;
import com.milanix.sports.utils.ToastUtils;
import com.trello.rxlifecycle2.android.FragmentEvent;

import io.reactivex.disposables.Disposable;

import java.text.DecimalFormat;

/**
 * 排行榜
 */
public class RankFragment extends BaseFragment implements View.OnClickListener {

    private FragmentRankBinding            binding;
    private RankAdapter                    adapter;
    public static RankFragment newInstance() {
        RankFragment fragment = new RankFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getArguments();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_rank, container, false);
        requestForRank("day");
        adapter = new RankAdapter();
        binding.rvList.setLayoutManager(new LinearLayoutManager(getActivity()));
        binding.setAdapter(adapter);
        binding.setEvent(this);
        return binding.getRoot();
    }

    public void  requestForRank(String type){
        // Every ranking request sends the token stored under the "token" preference key.
        String token= PreferencesUtils.getString(getActivity(),"token");
        RxTextObserver observer=new RxTextObserver("requestForRank") {
            @Override
            protected void onError(ApiException e) {
                LogUtils.e("onError code:"+e.getCode()+" msg:"+e.getMsg());
            }

            @Override
            protected void onSuccess(Object response) {
                RankInfo rankInfo=new Gson().fromJson(response.toString(), RankInfo.class);
                if (rankInfo.getCode()==200){
                    if (rankInfo.getData()!=null){
                        // Clears the old ranking and its leader only when new data is present, so
                        // switching day, week or month replaces the list rather than adding to it.
                        adapter.clear();
                        // The header is reset before it is filled, so an empty ranking leaves no
                        // leader from the previous period on screen.
                        binding.ivIconUser.setImageURI((Uri) null);
                        binding.tvSteps.setText("");
                        binding.tvName.setText("");
                        // Index 0 is the leader: its avatar, formatted steps and name fill the
                        // header, and then it is removed so the list starts at second place, which
                        // matches RankAdapter numbering rows from position + 2.
                        if (rankInfo.getData().size()>0){
                            if (rankInfo.getData().get(0).getUserHeadPic()!=null){
                                binding.ivIconUser.setImageURI(Uri.parse(rankInfo.getData().get(0).getUserHeadPic()));
                            }
                            // Uses the same pattern as the adapter, so 8000.0 displays as 8000步.
                            DecimalFormat decimalFormat = new DecimalFormat("###################.###########");
                            binding.tvSteps.setText(decimalFormat.format(rankInfo.getData().get(0)
                                    .getTotalSteps()).concat("步"));
                            binding.tvName.setText(rankInfo.getData().get(0).getUserNickName());

                            rankInfo.getData().remove(0);
                        }

                        // The remaining entries keep server order; with 5 entries, for example,
                        // the header shows the first and the list receives 4.
                        for (RankInfo.DataBean data : rankInfo.getData()) {
                            adapter.addItem(data);
                        }
                        adapter.notifyDataSetChanged();
                    }
                }else if (rankInfo.getCode()==11111){
                    ToastUtils.show(getActivity(),rankInfo.getMsg());
                }
            }

            @Override
            protected void onStart(Disposable d) {

            }
        };
        // Passes this fragment and FragmentEvent.PAUSE so that the request is tied to this
        // fragment's lifecycle up to pause.
        HttpRxObservable.getObservable(RequestDataUtils.requestForRank(token,type)
                , this, FragmentEvent.PAUSE).subscribe(observer);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rb_day:
                requestForRank("day");
                break;
            case R.id.rb_week:
                requestForRank("week");
                break;
            case R.id.rb_month:
                requestForRank("month");
                break;
            case R.id.ib_finish:
                // The back button closes the whole hosting activity, not just this fragment.
                getActivity().finish();
                break;
            default:
                break;
        }
    }
}
