/*
 * Shows the local storage screen: onCreateView inflates fragment_local and lets ButterKnife fill
 * the annotated view fields, then onActivityCreated makes the fragment the click listener of all
 * seven tiles. onClick picks a list activity by the tapped view's id and starts it from mContext,
 * the host activity captured during view creation. updateTitle writes into a title view in the
 * host activity's layout, not this fragment's. The three storage text views are bound but not
 * written here.
 */
package com.welvario.com.ui.main;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welvario.com.R;
import com.welvario.com.music.MusicListActivity;
import com.welvario.com.video.VideoListActivity;

@SuppressLint("ValidFragment")
public class LocalFragment extends Fragment implements View.OnClickListener {
    public static final String TAG = "LocalFragment";
    @BindView(R.id.tv_total)
    TextView tv_total;
    @BindView(R.id.tv_available)
    TextView tv_available;
    @BindView(R.id.tv_remain)
    TextView tv_remain;
    @BindView(R.id.rl_address_book)
    RelativeLayout rl_address_book;
    @BindView(R.id.rl_disk)
    RelativeLayout rl_disk;
    @BindView(R.id.rl_doc)
    RelativeLayout rl_doc;
    @BindView(R.id.rl_music)
    RelativeLayout rl_music;
    @BindView(R.id.rl_photo)
    RelativeLayout rl_photo;
    @BindView(R.id.rl_recent)
    RelativeLayout rl_recent;
    @BindView(R.id.rl_video)
    RelativeLayout rl_video;
    /**
     * Uses the looper of the thread that creates the fragment; every message goes to the base
     * handler, and what 1 is matched but does no further work.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    break;
            }
        }
    };
    private View mRootView;
    private Context mContext;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Set before the early return so that onClick has a context whichever path runs.
        mContext = getActivity();
        // A kept root view is detached from its old parent before reuse, because a view may have
        // only one parent.
        if (mRootView != null) {
            ViewGroup parent = (ViewGroup) mRootView.getParent();
            if (parent != null) {
                parent.removeView(mRootView);
            }
            return mRootView;
        }
        View view = inflater.inflate(R.layout.fragment_local, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Registered here, after onCreateView has bound the fields; before binding these would be
        // null.
        rl_photo.setOnClickListener(this);
        rl_video.setOnClickListener(this);
        rl_music.setOnClickListener(this);
        rl_doc.setOnClickListener(this);
        rl_recent.setOnClickListener(this);
        rl_address_book.setOnClickListener(this);
        rl_disk.setOnClickListener(this);
    }

    /**
     * Has no effect while detached, because getActivity then returns null.
     */
    public void updateTitle(String title) {
        Activity activity = getActivity();

        if (activity != null) {
            TextView titleView = activity.findViewById(R.id.screen_title);

            titleView.setText(title);
        }
    }

    @Override
    public void onClick(View view) {
        // Photo and video both open VideoListActivity and music opens MusicListActivity; doc,
        // recent, address book and disk reach this method but match no case, so tapping them does
        // nothing.
        switch (view.getId()) {
            case R.id.rl_photo:
            case R.id.rl_video:
                startActivity(new Intent(mContext, VideoListActivity.class));
                break;
            case R.id.rl_music:
                startActivity(new Intent(mContext, MusicListActivity.class));
                break;

        }
    }
}
