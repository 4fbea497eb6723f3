/*
 * Shows the user's avatar and display name from saved preferences, and opens the matching account
 * screen when one of its rows is tapped. onCreateView inflates the data-bound layout, sets this
 * fragment as the binding's event handler and fills in the avatar and name. onResume runs the same
 * fill again, so values saved on another screen, such as the profile editor, appear when the user
 * comes back. onClick maps each row's view id to one activity launch.
 */
package com.milanix.sports.ui.me;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.milanix.sports.R;
import com.milanix.sports.databinding.FragmentMeBinding;
import com.milanix.sports.ui.me.extension.ExtensionActivity;
import com.milanix.sports.ui.me.extension.ExtensionLinkActivity;
import com.milanix.sports.ui.me.info.PersonalInfoActivity;
import com.milanix.sports.ui.me.ring.activity.BindDeviceActivity;
import com.milanix.sports.ui.me.setting.SettingActivity;
import com.milanix.sports.ui.me.wallet.WalletActivity;
import com.milanix.sports.utils.PreferencesUtils;

/**
 * A simple {@link Fragment} subclass.
 * Use the {@link MeFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class MeFragment extends Fragment implements View.OnClickListener {
    /**
     * These are the argument keys that onCreate reads. newInstance puts neither key in the bundle,
     * so both fields stay null for a fragment built by it.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;

    public MeFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment.
     *
     * @return A new instance of fragment MeFragment.
     */
    public static MeFragment newInstance() {
        // An empty Bundle is attached so that getArguments() is non-null in onCreate. The two
        // getString calls there then return null.
        MeFragment fragment = new MeFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    /**
     * The binding is set in onCreateView and read again in onResume, which runs after the view has
     * been created.
     */
    FragmentMeBinding binding;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_me,container, false);
        // Hands this OnClickListener to the binding's event variable, so the clicks the layout
        // routes there arrive in onClick.
        binding.setEvent(this);

        String photoUrl = PreferencesUtils.getString(getActivity(),"headPic");
        String nickName= PreferencesUtils.getString(getActivity(),"nickName");
        String phone= PreferencesUtils.getString(getActivity(),"phone");
        if(photoUrl != null){
            binding.ivIconUser.setImageURI(Uri.parse(photoUrl.concat("?x-oss-process=image/resize,h_90,w_90")));
        }
        // The name falls back to the stored phone number when no nickname is saved. If both are
        // absent, null is passed to setText.
        if(nickName != null){
            binding.tvNickName.setText(nickName);
        }else{
            binding.tvNickName.setText(phone);
        }
        return binding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        // These are the same reads as in onCreateView. They are repeated because
        // PersonalInfoActivity writes these keys after a successful save, and the new values must
        // show on return.
        String photoUrl = PreferencesUtils.getString(getActivity(),"headPic");
        String nickName= PreferencesUtils.getString(getActivity(),"nickName");
        String phone= PreferencesUtils.getString(getActivity(),"phone");
        if(photoUrl != null){
            binding.ivIconUser.setImageURI(Uri.parse(photoUrl.concat("?x-oss-process=image/resize,h_90,w_90")));
        }
        if(nickName != null){
            binding.tvNickName.setText(nickName);
        }else{
            binding.tvNickName.setText(phone);
        }
    }

    @Override
    public void onClick(View v) {
        // View ids that are not listed below are ignored.
        switch (v.getId()){
            case R.id.ll_user_info:
                startActivity(new Intent(getActivity(),PersonalInfoActivity.class));
                break;
            case R.id.ll_money:
                startActivity(new Intent(getActivity(),WalletActivity.class));
                break;
            case R.id.ll_ring:
                startActivity(new Intent(getActivity(),BindDeviceActivity.class));
                break;
            case R.id.ll_link:
                startActivity(new Intent(getActivity(),ExtensionLinkActivity.class));
                break;
            case R.id.ll_extension:
                startActivity(new Intent(getActivity(),ExtensionActivity.class));
                break;
            case R.id.ll_setting:
                startActivity(new Intent(getActivity(),SettingActivity.class));
                break;
        }
    }
}
