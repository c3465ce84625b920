/*
 * Search-history screen for one content category. It reads the category code from the intent under
 * "TYPE" and loads that category's saved history into a list. It reloads on every resume and after
 * the history is cleared. A query can be submitted with the search icon, the keyboard's search or
 * enter key, or a tap on a history entry. Each submission is saved to history through SearchLogic
 * and opens SearchAllListActivity with the category and the query. mDatas is the one list shared
 * with the adapter; update empties and refills it in place.
 */
package com.welvario.com.ui.search;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welvario.com.R;
import com.welvario.com.base.BaseActivity;
import com.welvario.com.controler.CallBack.CommonCallBack;
import com.welvario.com.controler.CallBack.GetSearchHistoryCallBack;
import com.welvario.com.controler.SearchLogic;
import com.welvario.com.greendaobean.SearchHistoryBean;
import com.welvario.com.ui.adapter.BaseRecyclerAdapter;
import com.welvario.com.ui.adapter.search.HistoryAdapter;
import com.welvario.com.utils.KeyBoardUtils;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

public class SearchHisActivity extends BaseActivity implements BaseRecyclerAdapter.OnItemClickListener {
    /**
     * Category codes passed between screens as the "TYPE" extra; the values are strings, not ints.
     */
    public static final String typePhoto = "1";
    public static final String typeVideo = "2";
    public static final String typeMusic = "3";
    public static final String typeAll = "4";
    public static final String typeDoc = "5";
    public static final String ShowType = "TYPE";

    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(R.id.edtSearch)
    EditText edtSearch;
    @BindView(R.id.ivSearch)
    ImageView ivSearch;
    @BindView(R.id.hisRecyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.tvClear)
    TextView tvClear;

    private HistoryAdapter historyAdapter;
    private List<SearchHistoryBean> mDatas = new ArrayList<>();
    /**
     * Stays null when the activity is started without a "TYPE" extra. Null is then passed as-is to
     * SearchLogic and forwarded to the next screen.
     */
    private String currentShowType = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding must come before initView and setListener, which dereference the bound views.
        ButterKnife.bind(this);
        initView();
        setListener();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_search;
    }

    @Override
    public void initView() {
        super.initView();
        currentShowType = getIntent().getStringExtra(ShowType);
        // mDatas is given to the adapter once and afterwards only cleared and refilled, never
        // reassigned. That keeps the adapter and update working on the same list.
        historyAdapter = new HistoryAdapter(this, mDatas);

        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(historyAdapter);
        historyAdapter.setOnItemClickListener(this);
        historyAdapter.notifyDataSetChanged();
        // onResume also calls update, so on first start the history is requested twice.
        update();
    }

    @Override
    public void setListener() {
        super.setListener();
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        ivSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goSearch(edtSearch.getText().toString());
            }
        });

        edtSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Handles the soft keyboard's search action and a hardware enter key. The event is
                // null for soft-keyboard actions, hence the null check. Returning true consumes
                // the action.
                if ((actionId == EditorInfo.IME_ACTION_SEARCH)
                        || (event != null && event.getKeyCode() == android.view.KeyEvent.KEYCODE_ENTER)) {
                    // Only empty text is rejected here. Whitespace-only text passes, closes the
                    // keyboard, and is then rejected with the same toast by goSearch.
                    if (TextUtils.isEmpty(v.getText().toString())) {
                        showToast(mGetString(R.string.please_input_search_content));
                        KeyBoardUtils.openKeybord(edtSearch, SearchHisActivity.this);
                        return true;
                    }
                    closeKeyboard();
                    goSearch(edtSearch.getText().toString());
                    return true;
                }
                return false;
            }
        });

        tvClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SearchLogic.getInstance().deleteSearchHistory(currentShowType, new CommonCallBack() {
                    @Override
                    public void onCallBack(int resultCode) {
                        // A result code of 0 is treated as success. The reload is posted with
                        // runOnUiThread because it changes the adapter's data.
                        if (resultCode == 0) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    update();
                                }
                            });

                        }
                    }
                });

            }
        });
    }

    public void update() {
        SearchLogic.getInstance().getSearchHistory(currentShowType, new GetSearchHistoryCallBack() {
            @Override
            public void noHistoryCallBack(List<SearchHistoryBean> historys) {
                // A null result is handled like an empty history: the list is emptied and the
                // adapter refreshed.
                if (historys == null) {
                    mDatas.clear();
                    historyAdapter.notifyDataSetChanged();
                } else {
                    mDatas.clear();
                    mDatas.addAll(historys);
                    historyAdapter.notifyDataSetChanged();
                }

            }
        });
    }

    public void goSearch(String searchTag) {
        if (searchTag == null || searchTag.trim().length() == 0) {
            showToast(mGetString(R.string.please_input_search_content));
            return;
        }
        // The text is encoded with the platform default charset and decoded as UTF-8. UTF-8 is a
        // charset every Java runtime must support, so the catch branch is not reached in practice.
        byte[] enc = searchTag.getBytes();
        String value = null;
        try {
            value = new String(enc, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // The save runs asynchronously; the next screen is started right away without waiting for
        // the callback. update runs whether the save succeeds or fails.
        SearchLogic.getInstance().saveSearchHistory(currentShowType, value, new CommonCallBack() {
            @Override
            public void onCallBack(int resultCode) {
                if (resultCode == 0) {
                    Log.d(TAG, "保存本地成功。");
                } else {
                    Log.d(TAG, "保存本地失败。");
                }
                update();
            }
        });
        Intent mIntent = new Intent(this, SearchAllListActivity.class);
        mIntent.putExtra(ShowType, currentShowType);
        // The next screen gets the raw searchTag, while the history stores the re-decoded value.
        mIntent.putExtra("SearchTag", searchTag);
        startActivity(mIntent);
    }


    @Override
    public void onItemClick(BaseRecyclerAdapter adapter, BaseRecyclerAdapter.ViewHolder holder, View view, int position) {
        // position indexes mDatas, the same list the adapter displays.
        SearchHistoryBean historyBean = mDatas.get(position);
        if (historyBean != null) {
            String searchStr = historyBean.getContent();
            // The query goes through the edit field, so the field shows the reused query before
            // searching.
            edtSearch.setText(searchStr);
            goSearch(edtSearch.getText().toString());
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads history on each return to this screen, for example after coming back from the
        // results list.
        update();
    }
}
