/*
 * RecyclerView adapter for a list of backed-up contacts (Address entries). Each row shows the
 * cleaned name, the first phone number and the photo, or a default image when there is none.
 * Tapping a row opens AddressDetailActivity with the contact's fields and the backup time as
 * extras. setData swaps the list and redraws, and getItemCount treats a null list as empty. The
 * class also holds a Handler for progress and refresh messages, plus helpers that look up a
 * thumbnail path in a local "photo" SQLite table.
 */
package com.welvario.com.ui.contacts;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.welvario.com.R;
import com.welvario.com.customview.GsProgressDialog;
import com.welvario.com.greendaobean.Address;
import com.welvario.com.sqlite.StuDBHelper.StuDBHelper;
import com.welvario.com.store.GsDataManager;
import com.welvario.com.utils.GsLog;
import com.welvario.com.utils.GsSp;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class AddressListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;

    private static final String DERECTORY_TYPE = "files";

    private String mCurrentCachePath;
    private List<Address> mList;
    private String rootPath;
    private int mType;
    private List<Address> mSelectList = new ArrayList<>();
    private View.OnClickListener mListener;
    private String backUpTime;


    private GsProgressDialog mProgressDialog;

    public AddressListAdapter(Context context, List<Address> list, String backUpTime) {
        this.mList = list;
        this.context = context;
        this.backUpTime = backUpTime;

        // Created once here. mHandler message 1 moves its progress to the value in arg1.
        mProgressDialog = new GsProgressDialog(context, context.getString(R.string.gs_loading));
    }

    public OnSelectChangeListener mOnSelectChangeListener;

    public void setmOnSelectChangeListener(OnSelectChangeListener mOnSelectChangeListener) {
        this.mOnSelectChangeListener = mOnSelectChangeListener;
    }

    //选择改变监听器
    public interface OnSelectChangeListener {
        void onSelectChange(List<Address> list);
    }

    /**
     * The caller's list is stored as given, not copied, and every row is rebound.
     */
    public void setData(List<Address> list) {
        this.mList = list;
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        // There is a single view type, which is why onBindViewHolder can always cast to
        // GsViewHolder.
        return 0;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.list_item_address, viewGroup, false);
        return new GsViewHolder(view);
    }


    /**
     * Returns true only when GsSp holds a non-empty "email" and the file databases/photodatabase
     * exists under the app's data directory. A failed package lookup also yields false.
     */
    private boolean isPhotodatabaseExist() {
        if (GsSp.getInstance().getString("email").isEmpty()) {
            GsLog.d("当前无用户成功登录？？？");
            return false;
        }
        PackageManager packageManager = context.getPackageManager();
        String packageName = context.getPackageName();
        String dataDir;
        try {
            dataDir = packageManager.getPackageInfo(packageName, 0).applicationInfo.dataDir;
        } catch (PackageManager.NameNotFoundException e) {
            GsLog.d("读手机信息异常"+e);

            return false;
        }
        File file = new File(dataDir + "/databases/photodatabase");
        if (!file.exists()) {
            return false;
        }
        return true;
    }

    private String getthumbpath(String path) {
        if (!isPhotodatabaseExist()) {
            return null;
        }
        // split takes a regular expression, so "/." breaks at a slash followed by any character.
        // If that leaves fewer than two pieces, index length-2 is negative and the method returns
        // null.
        String[] split = path.split("/.");
        String fileName;
        try {
            fileName = (split[split.length - 2]);
            String name = split[split.length - 1];
        } catch (ArrayIndexOutOfBoundsException e) {
            return null;
        }

        SQLiteDatabase db = StuDBHelper.getInstance().getReadableDatabase();
        // The "%" on both sides matches any lpath containing path. Only the first matching row's
        // thumbpath is returned, and no match returns null.
        Cursor cursor = db.query("photo", new String[]{"lpath", "thumbpath"}, "lpath like ?", new String[]{"%" + path + "%"}, null, null, null);
        if (cursor.getCount() > 0) {
            cursor.moveToFirst();
            String thumbpath = cursor.getString(cursor.getColumnIndex("thumbpath"));
            db.close();
            return thumbpath;

        }
        return null;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        // A null list binds nothing, which matches getItemCount returning 0.
        if (mList == null) {
            return;
        }
        final Address fileItem = mList.get(i);
        GsViewHolder gsViewHolder = (GsViewHolder) viewHolder;
        if (fileItem.getName().contains("/::/")) {
            String substring = fileItem.getName().replace("/::/", "");
            gsViewHolder.tv_name.setText(substring);
        } else {
            gsViewHolder.tv_name.setText(fileItem.getName());
        }

        // Only the first of several numbers is shown; "111/:/222" displays as "111".
        if (fileItem.getTel().contains("/:/")) {
            gsViewHolder.tv_phone.setText(fileItem.getTel().substring(0, fileItem.getTel().indexOf("/:/")));
        } else {
            gsViewHolder.tv_phone.setText(fileItem.getTel());
        }

        // The else branch resets the image. Recycled holders would otherwise keep the previous
        // contact's photo.
        if (fileItem.photo != null && fileItem.photo.length > 0) {
            try {
                Bitmap bitmap = BitmapFactory.decodeByteArray(fileItem.photo, 0, fileItem.photo.length);
                gsViewHolder.iv_photo.setImageBitmap(bitmap);
            } catch (Exception e) {

                e.printStackTrace();
            }


        } else {
            gsViewHolder.iv_photo.setImageResource(R.mipmap.set_porfile_normal);
        }

        gsViewHolder.rl_content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, AddressDetailActivity.class);
                // With CLEAR_TOP, an AddressDetailActivity already in the task has the activities
                // above it removed.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtra("name", fileItem.name);
                intent.putExtra("phone", fileItem.tel);
                intent.putExtra("backUpTime", backUpTime);
                intent.putExtra("email", fileItem.email);
                intent.putExtra("address", fileItem.address);
                // The raw photo bytes travel in the Intent, and the detail screen decodes them
                // itself.
                intent.putExtra("photo", fileItem.getPhoto());

                context.startActivity(intent);
            }
        });

    }

    private class GsViewHolder extends RecyclerView.ViewHolder {
        View itemView;
        RelativeLayout rl_content;
        ImageView iv_photo;
        TextView tv_name, tv_phone;

        public GsViewHolder(@NonNull View itemView) {
            super(itemView);
            this.itemView = itemView;
            rl_content = itemView.findViewById(R.id.rl_content);
            iv_photo = itemView.findViewById(R.id.iv_photo);
            tv_name = itemView.findViewById(R.id.tv_name);
            tv_phone  = itemView.findViewById(R.id.tv_phone);
        }
    }

    /**
     * Message 1 updates the progress dialog to arg1. Message 2 redraws the whole list, and other
     * codes are ignored.
     */
    Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                mProgressDialog.setProgress(msg.arg1);
            } else if (msg.what == 2) {
                notifyDataSetChanged();
            }
        }
    };


    @Override
    public int getItemCount() {
        if (mList != null) {
            return mList.size();
        } else {
            return 0;
        }
    }

    /**
     * A redraw happens only when GsDataManager's fileMaps has a non-null entry under the given
     * key.
     */
    public void updateData(String itemData) {
        if (GsDataManager.getInstance().fileMaps.get(itemData) != null) {
            notifyDataSetChanged();
        }
    }
}
