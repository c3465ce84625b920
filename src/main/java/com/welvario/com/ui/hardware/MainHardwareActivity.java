/*
 * Hardware hub screen listing six service entries: Samba, FTP, HTTP, WebDAVE, DLNA and SSH.
 * Tapping an entry passes its own activity class to mStartActivity. onCreate binds the views and
 * then runs initView, setListener and processLogic. The order matters because initView copies the
 * title bar's share button into ibHelp, and setListener then attaches a listener to ibHelp. The
 * title's back arrow finishes this screen.
 */
package com.welvario.com.ui.hardware;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welvario.com.R;
import com.welvario.com.base.BaseActivity;
import com.welvario.com.ui.view.IncludeHardwareView;
import com.welvario.com.ui.view.IncludeTitleView;

public class MainHardwareActivity extends BaseActivity {
    @BindView(R.id.titleView)
    IncludeTitleView titleView;
    @BindView(R.id.hdSamba)
    IncludeHardwareView hdSamba;
    @BindView(R.id.hdFTP)
    IncludeHardwareView hdFTP;
    @BindView(R.id.hdHTTP)
    IncludeHardwareView hdHTTP;
    @BindView(R.id.hdWebDAVE)
    IncludeHardwareView hdWebDAVE;
    @BindView(R.id.hdDLNA)
    IncludeHardwareView hdDLNA;
    @BindView(R.id.hdSSH)
    IncludeHardwareView hdSSH;
    /**
     * ButterKnife does not bind this field. It holds the title view's share button, assigned in
     * initView, and stays null before that.
     */
    private ImageButton ibHelp;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        initView();
        setListener();
        processLogic();
    }

    @Override
    public void initView() {
        super.initView();
        titleView.getIvBack().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        titleView.getTvTitle().setText(R.string.hardward_title);
        // The share button is taken over as a help button. It is hidden first, and giving it the
        // help selector image afterwards does not make it visible again.
        ibHelp = titleView.getIbShare();
        ibHelp.setVisibility(View.GONE);
        ibHelp.setImageResource(R.drawable.set_help_des_selector);
    }

    @Override
    public void setListener() {
        super.setListener();
        // Each of the six entries gets its own listener that differs only in the activity class it
        // passes to mStartActivity.
        hdSamba.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mStartActivity(SambaActivity.class);
            }
        });
        hdFTP.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mStartActivity(FtpActivity.class);
            }
        });
        hdHTTP.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mStartActivity(HttpActivity.class);
            }
        });
        hdDLNA.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mStartActivity(DLNAActivity.class);
            }
        });
        hdSSH.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mStartActivity(SshActivity.class);
            }
        });

        hdWebDAVE.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mStartActivity(WebDAVEActivity.class);
            }
        });

        // This works only because initView ran earlier and set ibHelp; with the onCreate order
        // swapped, this line would throw NullPointerException.
        ibHelp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
    }

    @Override
    public void processLogic() {
        super.processLogic();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_main_hardware;
    }
}
