/*
 * Runs a file search for a tag that is typed in or passed through the Intent, shows the hits, and
 * lets the user open, rename, download or delete them. onCreate calls initView, setListener and
 * processLogic in that order. initView picks the search type and binds the adapter to the shared
 * entities list, setListener wires the search box and toolbar buttons, and processLogic starts the
 * first search when a tag arrived. goSearch refills entities from GsDataManager's file map, and
 * the delete and batch-download callbacks end in mNotificationDataChange, which redraws the list
 * and resets the buttons. Selection lives only in each entity's isSelect flag, so the select-all
 * bar, the toolbar buttons and getCheckFile all read the same list.
 */
package com.welvario.com.ui.search;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.OvershootInterpolator;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welvario.com.R;
import com.welvario.com.base.BaseActivity;
import com.welvario.com.controler.CallBack.CommonCallBack;
import com.welvario.com.controler.CallBack.DeleteLocalFileCallBack;
import com.welvario.com.controler.CallBack.DeleteRemoteFileCallBack;
import com.welvario.com.controler.CallBack.DeleteRemoteFileOneCallBack;
import com.welvario.com.controler.CallBack.DownLoadFileCallBack;
import com.welvario.com.controler.CallBack.GetLocalFileStateCallBack;
import com.welvario.com.controler.CallBack.ReNameFileCallBack;
import com.welvario.com.controler.GsFileHelper;
import com.welvario.com.controler.GsJniManager;
import com.welvario.com.controler.SearchLogic;
import com.welvario.com.customview.GsProgressDialog;
import com.welvario.com.customview.MyProgressDialog;
import com.welvario.com.interfaces.GsDownLoadCallbak;
import com.welvario.com.model.GsCallBack;
import com.welvario.com.model.GsFileModule;
import com.welvario.com.model.GsSimpleResponse;
import com.welvario.com.store.GsDataManager;
import com.welvario.com.ui.adapter.BaseRecyclerAdapter;
import com.welvario.com.ui.adapter.search.AllFileHistoryAdapter;
import com.welvario.com.ui.adapter.video.VideoListAdapter;
import com.welvario.com.ui.video.DeleteDialogTip;
import com.welvario.com.ui.video.RenameDialogTip;
import com.welvario.com.ui.view.IncludeSearchView;
import com.welvario.com.utils.DensityUtils;
import com.welvario.com.utils.FileUtils;
import com.welvario.com.utils.GsFile;
import com.welvario.com.utils.KeyBoardUtils;
import com.welvario.com.utils.MediaUtils;
import com.welvario.com.utils.ToastUtil;
import com.welvario.com.utils.image.FileUtil;
import com.welvario.com.utils.share.ShareUtils;
import com.welvario.com.viewimages.ViewImagesActivity;
import com.mcxtzhang.swipemenulib.SwipeMenuLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Implements OnItemChildClickListener so that the adapter reports taps on a row's content, flag,
 * delete and rename views to onItemChildClick.
 */
public class SearchAllListActivity extends BaseActivity implements BaseRecyclerAdapter.OnItemChildClickListener {
    /**
     * Intent extra key. Its string pre-fills the search box and, when it is non-empty, starts a
     * search as soon as the screen opens.
     */
    public static final String SEARCH_TAG = "SearchTag";    //标签
    @BindView(R.id.includeSearchView)
    IncludeSearchView includeSearchView;
    @BindView(R.id.rlNoData)
    RelativeLayout rlNoData;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    private AllFileHistoryAdapter allFileHistoryAdapter;
    /**
     * The adapter is built once around this exact list, so every method changes it in place with
     * clear, addAll or remove and never swaps it for a new list.
     */
    private List<GsFileModule.FileEntity> entities = new ArrayList<>();

    /**
     * Raw "TYPE" extra from the Intent. initView turns it into mSearchType, and saveDb passes it
     * unchanged to saveSearchHistory.
     */
    private String currentShowType = null;          //当前搜索类型
    private String searchTag = null;
    /**
     * Nothing in this class changes pageno, and pagesize is Integer.MAX_VALUE. Each search
     * therefore asks for page 0 with no size cap, and refresh and load-more repeat the same
     * request.
     */
    private int pageno = 0;
    private int pagesize = Integer.MAX_VALUE;
    /**
     * Default only; initView always overwrites it from the TYPE extra.
     */
    private int mSearchType = 0x81;
    /**
     * Not bound by ButterKnife. initView takes it from includeSearchView, so it is null until
     * initView has run.
     */
    EditText searchContent;
    @BindView(R.id.rl_select_all)
    RelativeLayout selectAll;
    private GsProgressDialog mProgressDialog;
    /**
     * Set to true by the first mNotificationDataChange. onResume clears selections and redraws
     * only after that has happened.
     */
    private boolean isShow = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // bind must come before initView, which reads the bound views. setListener and
        // processLogic both use searchContent, which initView assigns.
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        initView();

        setListener();

        processLogic();
    }


    private ImageButton ibDown;
    private ImageButton ibDelete;

    //initView
    @Override
    public void initView() {
        super.initView();

        // Only downLoadAndOpen dismisses this dialog; the other loading steps use the static
        // MyProgressDialog instead.
        mProgressDialog = new GsProgressDialog(this, getString(R.string.gs_loading));
        searchTag = getIntent().getStringExtra(SEARCH_TAG);
        currentShowType = getIntent().getStringExtra("TYPE");
        // TYPE maps as "4" to 0x81, "5" to 0x02, "3" to 0x03, "1" to 0x00 and "2" to 0x01. A null
        // or any other value falls back to 0x81, so TYPE "5" searches with 0x02 and TYPE "9" with
        // 0x81.
        if (currentShowType != null && currentShowType.equals("4")) {
            mSearchType = 0x81;
        } else if (currentShowType != null && currentShowType.equals("5")) {
            mSearchType = 0x02;
        } else if (currentShowType != null && currentShowType.equals("3")) {
            mSearchType = 0x03;
        } else if (currentShowType != null && currentShowType.equals("1")) {
            mSearchType = 0x00;
        } else if (currentShowType != null && currentShowType.equals("2")) {
            mSearchType = 0x01;
        } else {
            mSearchType = 0x81;
        }

        ibDown = includeSearchView.getIbDown();
        ibDelete = includeSearchView.getIbDelete();
        searchContent = includeSearchView.getSearchContent();
        // A missing extra leaves the box empty, and processLogic then starts no automatic search.
        searchContent.setText(searchTag);//设置上一页的TAG
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerview.setLayoutManager(layoutManager);
        allFileHistoryAdapter = new AllFileHistoryAdapter(this, entities);
        recyclerview.setAdapter(allFileHistoryAdapter);
        allFileHistoryAdapter.setOnItemChildClickListener(this);

    }

    //setListener
    @Override
    public void setListener() {
        super.setListener();
        // Handles both the keyboard's search action and a hardware Enter key. It returns true for
        // these so the event counts as consumed, and false so other actions keep their default
        // handling.
        searchContent.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH ||
                        (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    // Empty text shows a prompt and reopens the keyboard without searching.
                    // Whitespace-only text gets past this check but is stopped by the trim tests
                    // in saveDb and goSearch.
                    if (!TextUtils.isEmpty(v.getText().toString())) {
                        closeKeyboard();
                        saveDb(searchContent.getText().toString());   //本地保存浏览历史记录
                        MyProgressDialog.getDialogInstance(SearchAllListActivity.this);
                        goSearch(searchContent.getText().toString());
                    } else {
                        showToast(mGetString(R.string.please_input_search_content));
                        KeyBoardUtils.openKeybord(searchContent, SearchAllListActivity.this);
                    }
                    return true;
                }
                return false;
            }
        });
        includeSearchView.getIvBack().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The search icon skips the empty check. For blank text, saveDb and goSearch each show the
        // prompt toast, and goSearch also stops the progress dialog opened here.
        includeSearchView.getIvSearch().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveDb(searchContent.getText().toString());   //本地保存浏览历史记录
                MyProgressDialog.getDialogInstance(SearchAllListActivity.this);
                goSearch(searchContent.getText().toString());
            }
        });

        includeSearchView.getIbDelete().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Captured when the button is tapped, so the dialog acts on the files selected at
                // that moment.
                final List<GsFileModule.FileEntity> selectLists = getCheckFile();
                // The dialog's local-file flag is true when any selected entity reports local
                // state 3 through hasLocalFile.
                DeleteDialogTip dialogTip = new DeleteDialogTip(SearchAllListActivity.this, hasLocalFile(selectLists),null, new DeleteDialogTip.OnDoubleButtonClickListener() {
                    @Override

                    public void onDoubleButtonClick(boolean isDeleted, Dialog dialog, boolean isChecked1,boolean isChecked2, boolean hasLocalFile) {
                        // Cancelling clears every selection and redraws, which also hides the
                        // select-all bar and disables the buttons.
                        if (!isDeleted) {
                            //不删除操作

                            setSelectAll(false);
                            mNotificationDataChange();
                            dialog.dismiss();
                            return;
                        }

                        if (isDeleted) {
                            // 删除操作
                            if (hasLocalFile) {
                                if (isChecked1) {
                                    deleteLocalList(selectLists);
                                }
                                if (isChecked2) {
                                    deleteRemoteFilesList(selectLists);
                                }
                            } else {
                                deleteRemoteFilesList(selectLists);
                            }
                        }
                        dialog.dismiss();
                    }
                });
                dialogTip.show();
            }
        });
        includeSearchView.getIbDown().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                downloadSelectedFiles();
            }
        });
        selectAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps are ignored while the bar is hidden or is sliding out.
                if (selectAll.getVisibility() != View.VISIBLE) {
                    return;
                }
                 // Some selected and all selected clears everything and hides the bar. Some
                 // selected but not all selects everything. None selected clears and hides. With 2
                 // of 5 rows checked, a tap checks all 5; with 5 of 5 checked, a tap unchecks all.
                 if(isHasCheck(entities)){
                     if(isAllCheck(entities)){
                         setSelectAll(false);
                         changeBtnState(false);
                         stopAnim();
                     }else {
                         setSelectAll(true);
                         changeBtnState(true);
                     }
                 }else {
                     setSelectAll(false);
                     changeBtnState(false);
                     stopAnim();
                 }
                // Called for its side effect: isHasCheck runs changeBtnState, which brings the
                // buttons in line with the new flags. The return value is discarded.
                isHasCheck(entities);

                allFileHistoryAdapter.notifyDataSetChanged();
            }
        });
    }

    //processLogic
    @Override
    public void processLogic() {
        super.processLogic();
        // pageno never advances, so load-more fetches the same full result again rather than
        // appending a next page.
        refreshLayout.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                goSearch(searchContent.getText().toString());
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                goSearch(searchContent.getText().toString());
            }
        });
        // Starts a search on open only when a non-empty tag came in through the Intent.
        if (searchTag != null && searchTag.length() > 0) {
            MyProgressDialog.getDialogInstance(this);
            goSearch(searchContent.getText().toString());
        }
    }

    //查询
    public void goSearch(String searchS) {
        // Callers open the progress dialog or a refresh animation before calling, so the
        // blank-input path must close both as well.
        if (searchS == null || searchS.trim().length() == 0) {
            showToast(getString(R.string.please_input_search_content));
            MyProgressDialog.stopDialog();
            finishRefresh();
            return;
        }
        // The first and third arguments are fixed. Only mSearchType, the text and the paging
        // values vary between calls.
        SearchLogic.getInstance().searchAllIPeer(0x04, mSearchType, 0, searchS, pageno, pagesize, new GsCallBack<GsSimpleResponse>() {
            @Override
            public void onResult(GsSimpleResponse response) {
                // Closes the loading indicators before the data is checked, so they close on
                // success and failure alike.
                MyProgressDialog.stopDialog();
                finishRefresh();
                // The rows come from the shared GsDataManager map under the key "133", not from
                // the response. A failed search, a missing map or a missing entry all empty the
                // list, so the no-data view appears instead of the previous results.
                if (response.bresult) {
                    if (GsDataManager.getInstance().fileMaps != null) {
                        GsFileModule gsFileModule = GsDataManager.getInstance().fileMaps.get("133");
                        if (gsFileModule != null && gsFileModule.fileList != null) {
                            entities.clear();
                            entities.addAll(gsFileModule.fileList);
                            mNotificationDataChange();
                        } else {
                            entities.clear();
                            mNotificationDataChange();
                        }
                    } else {
                        entities.clear();
                        mNotificationDataChange();
                    }

                } else {
                    entities.clear();
                    mNotificationDataChange();
                }

            }
        });


    }

    /**
     * Ends both animations because the caller does not know whether a refresh or a load-more
     * started the search.
     */
    public void finishRefresh() {
        refreshLayout.finishLoadmore();
        refreshLayout.finishRefresh();
    }

    //本地存储
    public void saveDb(String content) {
        // Rejects blank input with the same prompt that goSearch uses.
        if (content == null || content.trim().length() == 0) {
            showToast(mGetString(R.string.please_input_search_content));
            return;
        }
        // Encodes with the platform default charset and decodes as UTF-8. On Android the default
        // is UTF-8, so s equals content. If decoding threw, s would stay null and null would be
        // saved.
        byte[] bytes = content.getBytes();
        String s = null;
        try {
            s = new String(bytes, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // The result is only logged: state 0 counts as saved and any other value as failed.
        SearchLogic.getInstance().saveSearchHistory(currentShowType, s, new CommonCallBack() {
            @Override
            public void onCallBack(int state) {
                if (state == 0) {   //保存本地成功
                    Log.d(TAG, "保存本地成功。");
                } else {
                    Log.d(TAG, "保存本地失败。");
                }
            }
        });
    }

    //OnItemChildClick
    @Override
    public void onItemChildClick(BaseRecyclerAdapter adapter, BaseRecyclerAdapter.ViewHolder holder, View view, int position) {
        // position must be a valid index into entities; every branch below works on this entity.
        final GsFileModule.FileEntity fileEntity = entities.get(position);
        // rl_content opens the file, iv_flag toggles its selection, bt_delete deletes this one
        // file, and bt_rename renames it.
        if (view.getId() == R.id.rl_content) {
            clickItemLogic( adapter, holder, view, position);
        } else if (view.getId() == R.id.iv_flag) {
            // Unchecking hides the bar only when no other row is still selected. Checking always
            // calls startAnim, which does nothing if the bar is already visible. Only this row is
            // redrawn.
            if (fileEntity.isSelect) {
                fileEntity.isSelect = false;
                if (!isHasCheck(entities)) {
                    changeBtnState(false);
                    stopAnim();
                } else {
                    changeBtnState(true);
                }
            } else {
                fileEntity.isSelect = true;
                startAnim();
                changeBtnState(true);
            }
            adapter.notifyItemChanged(position);

        } else if (view.getId() == R.id.bt_delete) {
            // The local state arrives through a callback, so the dialog is built inside it. State
            // 3 turns on the dialog's local-file option.
            fileEntity.getState(new GetLocalFileStateCallBack() {
                @Override
                public void onLocalFileState(int localState) {
                    DeleteDialogTip dialogTip = new DeleteDialogTip(getContext(), localState == 3, null,new DeleteDialogTip.OnDoubleButtonClickListener() {
                        @Override
                        public void onDoubleButtonClick(boolean isDeleted, Dialog dialog, boolean isChecked,boolean isChecked2, boolean hasLocalFile) {
                            // Cancelling also closes this row's swipe menu, which the rename path
                            // does the same way.
                            if (!isDeleted) {
                                //不删除操作
                                setSelectAll(false);
                                mNotificationDataChange();
                                ((SwipeMenuLayout)(holder).itemView).quickClose();
                                dialog.dismiss();
                                return;
                            }

                            if (isDeleted) {
                                // 删除操作
                                if (hasLocalFile) {
                                    if (isChecked) {
                                        // Wraps the single entity in a list so it can reuse the
                                        // batch local delete.
                                        ArrayList<GsFileModule.FileEntity> localList = new ArrayList<>();
                                        localList.add(fileEntity);
                                        deleteLocalList(localList);
                                    }
                                    if (isChecked2) {
                                        deleteRemoteFilesOfOne(fileEntity, position, holder);
                                    }
                                } else {
                                    deleteRemoteFilesOfOne(fileEntity, position, holder);
                                }
                            }
                            dialog.dismiss();
                        }
                    });

                    dialogTip.show();
                }
            });

        } else if (view.getId() == R.id.bt_rename) {
            // The text field starts with FileUtil.getFileNameOnly of the current name. Confirming
            // passes the typed content to renameLogic; cancelling clears selections and closes the
            // swipe menu.
            RenameDialogTip dialogTip = new RenameDialogTip(this, false, FileUtil.getFileNameOnly(fileEntity.FileName), new RenameDialogTip.OnDoubleButtonClickListener() {
                @Override
                public void onDoubleButtonClick(boolean isChecked, Dialog dialog, String content) {
                    if (!isChecked) {
                        //不做操作
                        setSelectAll(false);
                        mNotificationDataChange();
                        ((SwipeMenuLayout) (holder).itemView).quickClose();
                        dialog.dismiss();
                        return;
                    }
                    if (isChecked) {
                        // 重命名操作
                        renameLogic(content, fileEntity, position, holder);
                    }
                    dialog.dismiss();
                }
            });
            dialogTip.show();
        }
    }

    /**
     * Acts only while the bar is visible. It hides the bar with INVISIBLE, so the bar keeps its
     * layout space.
     */
    public void stopAnim() {
        if (selectAll.getVisibility() == View.VISIBLE) {
            selectAll.setAnimation(AnimationUtils.loadAnimation(this, R.anim.slide_out_right));
            selectAll.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Shows the bar once, then shakes it sideways from x=3 to x=-3 for 100 ms. The animation
     * repeats 4 times in reverse, giving 5 passes of about 500 ms in total.
     */
    public void startAnim() {
        if (selectAll.getVisibility() != View.VISIBLE) {
            selectAll.setVisibility(View.VISIBLE);
            selectAll.setAnimation(AnimationUtils.loadAnimation(this, R.anim.slide_in_right));
            TranslateAnimation mAnimation = new TranslateAnimation(3, -3, 0, 0);
            mAnimation.setInterpolator(new OvershootInterpolator());
            mAnimation.setDuration(100);
            mAnimation.setRepeatCount(4);
            mAnimation.setRepeatMode(Animation.REVERSE);
            selectAll.startAnimation(mAnimation);
        }
    }

    //是否有本地状态有文件
    public boolean hasLocalFile(List<GsFileModule.FileEntity> list) {
        for (int i = 0; i < list.size(); i++) {
            GsFileModule.FileEntity fileEntity = list.get(i);
            if ( GsJniManager.getInstance().getLocalFileState( fileEntity.Id, 1) == 3) {
                return true;
            }
        }
        return false;
    }

    //是否有选中
    public boolean isHasCheck(List<GsFileModule.FileEntity> fileList) {
        for (GsFileModule.FileEntity entity : fileList) {
            if (entity.isSelect != false) {
                changeBtnState(entity.isSelect);
                return true;
            }
        }
        changeBtnState(false);
        return false;
    }
    //判断是否全选中
    public boolean isAllCheck(List<GsFileModule.FileEntity> fileList) {
        boolean isAll = false;
        for (GsFileModule.FileEntity entity : fileList) {
            if (entity.isSelect == false) {
               return  false;
            }
            isAll = true;
        }
        return isAll;
    }

    /**
     * Only changes the flags. Callers must notify the adapter themselves for the rows to redraw.
     */
    public void setSelectAll(Boolean isCheck) {
        for (GsFileModule.FileEntity entity : entities) {
            if (isCheck) {
                entity.isSelect = true;
            } else {
                entity.isSelect = false;
            }
        }
    }

    /**
     * Clickable and selected change together, so disabled buttons both ignore taps and show the
     * unselected look.
     */
    public void changeBtnState(Boolean state) {
        ibDown.setClickable(state);
        ibDelete.setClickable(state);
        ibDown.setSelected(state);
        ibDelete.setSelected(state);
    }


    //重命名服务端
    private boolean renameLogic(String itemS, GsFileModule.FileEntity fileEntity, int position, BaseRecyclerAdapter.ViewHolder holder) {
        MyProgressDialog.getDialogInstance(this);
        // GsJniManager receives the whole current list together with the entity to rename.
        GsJniManager.getInstance().reNameRemoteFile(this, itemS, entities, fileEntity, new ReNameFileCallBack() {
            @Override
            public void onReNameCallBack(Boolean result, String newName, String tsn) {
                MyProgressDialog.stopDialog();
                // On success, the local name is replaced with newName and the selection is
                // cleared. The swipe menu is closed only when the holder is a
                // VideoListAdapter.PortViewHolder.
                if (result) {
                    showToast(getResources().getString(R.string.rename_success));
                    fileEntity.FileName = newName;
                    fileEntity.isSelect = false;
                    allFileHistoryAdapter.notifyItemChanged(position);
                    if (holder instanceof VideoListAdapter.PortViewHolder) {
                        ((SwipeMenuLayout) ((VideoListAdapter.PortViewHolder) holder).itemView).quickClose();
                    }
                } else {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            showToast(getResources().getString(R.string.rename_fail));
                        }
                    });
                }
            }
        });
        return false;
    }

    //删除本地
    public void deleteLocalList(List<GsFileModule.FileEntity> list) {
        MyProgressDialog.getDialogInstance(this);
        GsJniManager.getInstance().deleteLocalList(list, new DeleteLocalFileCallBack() {
            @Override
            public void onDeleteLocal(Boolean result, String msg) {  //删除本地
                MyProgressDialog.stopDialog();
                if (result) {
                    ToastUtil.showShort(getContext(), mGetString(R.string.delete_local_success));
                } else {
                    ToastUtil.showShort(getContext(), mGetString(R.string.delete_local_fail));
                }
                changeCheck(false);
                mNotificationDataChange();
            }
        });
    }

    //删除服务器
    public void deleteRemoteFilesList(List<GsFileModule.FileEntity> list) {
        MyProgressDialog.getDialogInstance(this);
        GsJniManager.getInstance().deleteRemoteFilesList(list, new DeleteRemoteFileCallBack() {
            @Override
            public void onDeleteRemoteFile(Boolean result, List<GsFileModule.FileEntity> deleteList) {
                MyProgressDialog.stopDialog();
                if (result) {
                    for (GsFileModule.FileEntity entity : deleteList) {
                       deleteDataImp(entity);
                    }
                    changeCheck(false);
                    mNotificationDataChange();
                    if (searchTag != null && searchTag.length() > 0) {
                        goSearch(searchContent.getText().toString());
                    }
                    showToast(mGetString(R.string.delete_success));
                } else {
                    showToast(mGetString(R.string.delete_fail));
                    changeCheck(false);
                    mNotificationDataChange();
                }
            }
        });
    }

    //删除服务器一个
    public void deleteRemoteFilesOfOne(GsFileModule.FileEntity  fileEntity,int position, final BaseRecyclerAdapter.ViewHolder holder)  {
        MyProgressDialog.getDialogInstance(this);
        GsJniManager.getInstance().deleteRemoteFileOfOne(fileEntity, new DeleteRemoteFileOneCallBack() {
            @Override
            public void onDeleteRemoteFile(Boolean result, GsFileModule.FileEntity deleteEntity) {
                MyProgressDialog.stopDialog();
                if (result) {

                    entities.remove(position);
                    if (holder instanceof VideoListAdapter.PortViewHolder) {
                        ((SwipeMenuLayout) ((VideoListAdapter.PortViewHolder) holder).itemView).quickClose();
                    }
                    changeCheck(false);
                    mNotificationDataChange();
                    if (searchTag != null && searchTag.length() > 0) {
                        goSearch(searchContent.getText().toString());
                    }
                    showToast(mGetString(R.string.delete_success));
                } else {
                    changeCheck(false);
                    mNotificationDataChange();
                    showToast(mGetString(R.string.delete_fail));
                }
            }
        });
    }

    /**
     * Removes through the iterator so the list can shrink during the walk. Every entry whose name
     * ends with the given name is dropped, not just the first.
     */
    public void deleteDataImp(GsFileModule.FileEntity entity) {
        Iterator<GsFileModule.FileEntity> iterator = entities.iterator();
        while (iterator.hasNext()) {
            GsFileModule.FileEntity fileEntity = iterator.next();
            if (fileEntity.FileName.endsWith(entity.FileName)) {
                iterator.remove();
            }
        }
    }
    @Override
    public int getLayoutId() {
        return R.layout.activity_search_all_list;
    }
    //下载
    public void downloadSelectedFiles() {
        GsJniManager.getInstance().downloadSelectedFiles(this, getCheckFile(), new DownLoadFileCallBack() {
            @Override
            public void onDownLoadCallBack(int result, GsFileModule.FileEntity downLoadSucEntity) {
                if (0 == result) {
                    downSuccess(downLoadSucEntity.FileName);
                }
                changeCheck(false);
                mNotificationDataChange();
            }
        });
    }

    //下载成功
    private void downSuccess(String fileName) {
        // A null or empty name, or an empty list, changes nothing.
        if (TextUtils.isEmpty(fileName))
            return;
        if (entities == null || entities.size() == 0)
            return;
        // Only the first exact name match is updated, to progress 100 and state 3. The redraw is
        // left to the caller.
        for (int i = 0; i < entities.size(); i++) {
            if (fileName.equals(entities.get(i).FileName)) {
                entities.get(i).loadingProgress = 100;
                entities.get(i).state = 3;
                break;
            }
        }
    }

    /**
     * Builds a new list in display order on each call; it is empty when nothing is selected.
     */
    public List<GsFileModule.FileEntity> getCheckFile() {
        List<GsFileModule.FileEntity> list = new ArrayList<>();
        for (GsFileModule.FileEntity entity : entities) {
            if (entity.isSelect) {
                list.add(entity);
            }


        }
        return list;
    }
    /**
     * Sets isShow, updates the buttons through isHasCheck, and always hides the select-all bar
     * even if rows remain selected. It shows the no-data view when the list is empty, then redraws
     * every row.
     */
    public void mNotificationDataChange() {
        isShow = true;
        isHasCheck(entities);
        selectAll.setVisibility(View.INVISIBLE);
        if (entities == null || entities.size() == 0) {
            rlNoData.setVisibility(View.VISIBLE);
        } else {
            rlNoData.setVisibility(View.GONE);
        }
        allFileHistoryAdapter.notifyDataSetChanged();
    }

    /**
     * Records the file as recent, then opens it by type: videos play alone, music plays as a
     * queue, photos open in the image viewer, and any other file goes to OpenFileUtils.
     */
    public void clickItemLogic( BaseRecyclerAdapter adapter, BaseRecyclerAdapter.ViewHolder holder, View view, int position) {
        final GsFileModule.FileEntity fileEntity = entities.get(position);
        if (fileEntity != null) {
            FileUtils.addRecentFiles(fileEntity);
        }
        if (FileUtils.isVideo(fileEntity.FileName)) {
            ArrayList<GsFileModule.FileEntity> videos = new ArrayList<>();
            videos.add(fileEntity);
            MediaUtils.playVideo(this, videos);
        } else if (FileUtils.isMusic(fileEntity.FileName)) {
            ArrayList musicBeans = new ArrayList<>();
            // Marks the tapped track, then queues every music entry in the list in display order.
            fileEntity.isClickItem = true;

            for (int i = 0; i < entities.size(); i++) {
                if (FileUtils.isMusic(entities.get(i).FileName)) {
                    musicBeans.add(entities.get(i));
                }
            }
            MediaUtils.playMusics(this, musicBeans);
        } else if (FileUtils.isPhoto(fileEntity.FileName)) {
            //图片详情页面
            Intent intent = new Intent(this, ViewImagesActivity.class);
            // With CLEAR_TOP, an instance of ViewImagesActivity already in the task is reused, and
            // the activities above it are finished.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            // Despite its name, getCheckPic returns every photo in the list, selected or not.
            ArrayList<GsFileModule.FileEntity> picList = getCheckPic();

            // The viewer receives the full photo list under "msgOPicUrls" and the tapped file's Id
            // under "FILEID".
            intent.putExtra("msgOPicUrls", picList);//传图片seri序列数据fileEntity集合
            intent.putExtra("FILEID", fileEntity.Id);
            startActivity(intent);
        } else {
            OpenFileUtils.openFile(getContext(), fileEntity);
        }
    }

    /**
     * Collects every photo entry in entities in display order; the isSelect flag is not read.
     */
    public ArrayList<GsFileModule.FileEntity> getCheckPic() {
        ArrayList<GsFileModule.FileEntity> list = new ArrayList<>();
        for (GsFileModule.FileEntity entity : entities) {
            if (FileUtils.isPhoto(entity.FileName)) {
                list.add(entity);
            }
        }
        return list;
    }
    /**
     * If the file already exists locally, an open/share popup appears at once. Otherwise the row's
     * state moves from 1 when the request is made, to 2 when the download starts, to 3 when it
     * succeeds with isOpen true.
     */
    public void downLoadAndOpen(final GsFileModule.FileEntity entity, final int position, final Boolean isOpen, final View v) {
        final String localPath = GsFile.getAllDataPath(entity);
        //下载
        if (FileUtils.isExists(localPath)) {
            // The popup spans the screen width and is 60 dp tall, converted to pixels.
            ChoicePopupWd choicePopupWd = new ChoicePopupWd(this, DensityUtils.getScreenWidth(getContext()), DensityUtils.dip2px(this, 60),
                    new ChoicePopupWd.MCallBack() {
                @Override
                public void onOpen() {
                    GsFileHelper.startActivitySearch(entity, entity.FileName, localPath, SearchAllListActivity.this);
                }

                @Override
                public void onShare() {
                    ShareUtils.shareAllType(SearchAllListActivity.this, entity);
                }
            });
            choicePopupWd.showPopupWindow(v);
        } else {
            entity.state = 1;
            allFileHistoryAdapter.notifyItemChanged(position);
            GsJniManager.getInstance().downFile(entity.FileName, 0, localPath, entity.Id, new GsDownLoadCallbak<GsSimpleResponse>() {
                @Override
                public void onStartDownLoad() {
                    // The state field is set directly, while the row redraw is posted with
                    // runOnUiThread.
                    entity.state = 2;
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            allFileHistoryAdapter.notifyItemChanged(position);
                        }
                    });
                }

                @Override
                public void onResult(GsSimpleResponse item) {
                    if (item.bresult) {
                        // Only when isOpen is true does a success dismiss mProgressDialog, set
                        // state 3 and show the popup.
                        if (isOpen) {
                            mProgressDialog.dismiss();
                            entity.state = 3;
                            allFileHistoryAdapter.notifyItemChanged(position);
                            ChoicePopupWd choicePopupWd = new ChoicePopupWd(SearchAllListActivity.this, DensityUtils.getScreenWidth(SearchAllListActivity.this), DensityUtils.dip2px(SearchAllListActivity.this, 60),
                                    new ChoicePopupWd.MCallBack() {
                                @Override
                                public void onOpen() {
                                    GsFileHelper.startActivitySearch(entity, entity.FileName, localPath, SearchAllListActivity.this);
                                }

                                @Override
                                public void onShare() {
                                    ShareUtils.shareAllType(SearchAllListActivity.this, entity);
                                }
                            });
                            choicePopupWd.showPopupWindow(v);
                        }
                    } else {    //下载失败
                        // On failure the toast shows the file name followed by the failure text,
                        // and the row is redrawn with whatever state it last had.
                        showToast(entity.FileName + mGetString(R.string.download_fail));
                        allFileHistoryAdapter.notifyItemChanged(position);
                    }
                }
            });
        }
    }
    @Override
    protected void onResume() {
        // Once results have been shown, coming back to this screen, for example from a player,
        // clears all selections and redraws before super.onResume runs.
        if (isShow) {
            setSelectAll(false);
            mNotificationDataChange();
        }
        super.onResume();
    }
    /**
     * Sets the same flag on every entity, like setSelectAll, but does not redraw.
     */
    public void changeCheck(Boolean isCheck) {
        Iterator<GsFileModule.FileEntity> iterator = entities.iterator();
        while (iterator.hasNext()) {
            GsFileModule.FileEntity fileEntity = iterator.next();
            fileEntity.isSelect = isCheck;
        }
    }
}
