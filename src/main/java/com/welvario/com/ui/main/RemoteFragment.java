/*
 * Shows the remote storage screen in the same flow as the local one. onCreateView inflates
 * fragment_remote and binds the annotated fields through ButterKnife. onActivityCreated makes the
 * fragment the click listener of all seven tiles, and onClick starts a list activity chosen by the
 * tapped view's id. mContext holds the host activity from view creation; it is used to open the
 * search_history preferences and to build every Intent. updateTitle writes into a title view in
 * the host activity's layout.
 */
package com.welvario.com.ui.main;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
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
import com.welvario.com.ui.cloud.CloudFileListActivity;
import com.welvario.com.video.VideoListActivity;

@SuppressLint("ValidFragment")
public class RemoteFragment extends Fragment implements View.OnClickListener {
    public static final String TAG = "RemoteFragment";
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
     * Every message is passed to the base handler first; what 1 and all other values are matched
     * but trigger no further work.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    break;
                default:
                    break;
            }
        }
    };
    private View mRootView;
    private Context mContext;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Assigned before the early return so onClick and the preference lookup have a context on
        // either path.
        mContext = getActivity();
        // A kept root view is detached from its old parent before being returned, since a view may
        // have only one parent.
        if (mRootView != null) {
            ViewGroup parent = (ViewGroup) mRootView.getParent();
            if (parent != null) {
                parent.removeView(mRootView);
            }
            return mRootView;
        }
        View view = inflater.inflate(R.layout.fragment_remote, container, false);
        ButterKnife.bind(this, view);
        SharedPreferences sp = mContext.getSharedPreferences("search_history", Context.MODE_PRIVATE);
        //取得相应的值，如果没有该值，说明还未设置
        String history = sp.getString("history", "");
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Registered after onCreateView has run ButterKnife.bind; before binding these fields are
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
     * Has no effect while the fragment is detached, because getActivity then returns null.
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
        // Every tile has a destination: address book and music open MusicListActivity, disk opens
        // CloudFileListActivity, and doc, photo, recent and video open VideoListActivity.
        switch (view.getId()) {
            case R.id.rl_address_book:
                startActivity(new Intent(mContext, MusicListActivity.class));
                break;
            case R.id.rl_disk:
                startActivity(new Intent(mContext, CloudFileListActivity.class));
                break;
            case R.id.rl_doc:
                startActivity(new Intent(mContext, VideoListActivity.class));
                break;
            case R.id.rl_music:
                startActivity(new Intent(mContext, MusicListActivity.class));
                break;
            case R.id.rl_photo:
                startActivity(new Intent(mContext, VideoListActivity.class));
                break;
            case R.id.rl_recent:
                startActivity(new Intent(mContext, VideoListActivity.class));
                break;
            case R.id.rl_video:
                startActivity(new Intent(mContext, VideoListActivity.class));
                break;
        }
    }
}
