package com.welvario.com.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.welvario.com.R;
import com.welvario.com.app.App;

import org.greenrobot.eventbus.EventBus;

/**
 * Base of the app's screens. onCreate sets the layout from getLayoutId() and registers the screen
 * with App (task stack, current activity); the screen then binds its views itself and calls the
 * hooks it needs, in the order initView, setListener, processLogic. An EventBus registration made
 * through registerEventBus is undone in onDestroy.
 */
public abstract class BaseActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Each subclass logs under its own class name.
     */
    protected final String TAG = getClass().getSimpleName();

    public abstract int getLayoutId();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This is paired with removeActivity in onDestroy.
        App.getInstance().addActivity(this);
        // Runs inside a subclass's super.onCreate, so its views exist when its own onCreate
        // continues. The hooks are not called here.
        setContentLayout();
    }

    /** Puts the layout on screen; BaseBindingActivity inflates it through data binding instead. */
    void setContentLayout() {
        setContentView(getLayoutId());
    }

    /** Hook: look up and set up views. */
    public void initView() {
    }

    /** Hook: attach listeners to the views. */
    public void setListener() {
    }

    /** Hook: load the page's data. */
    public void processLogic() {
    }

    /** Registers this screen with EventBus once; onDestroy unregisters it. */
    public void registerEventBus() {
        // The check is needed because EventBus throws when the same subscriber registers twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /** Any click first hides the soft keyboard. */
    @Override
    public void onClick(View v) {
        // A subclass overriding onClick keeps this only by calling super.
        closeKeyboard();
    }

    public Context getContext() {
        return this;
    }

    public void showToast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    public String mGetString(int resId) {
        return getString(resId);
    }

    public void mStartActivity(Class<?> cls) {
        startActivity(new Intent(this, cls));
    }

    public void closeKeyboard() {
        // Falls back to the decor view when nothing has focus, so a window token is still
        // available.
        View view = getCurrentFocus() != null ? getCurrentFocus() : getWindow().getDecorView();
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /** Sets the text of the title bar (screen_title, or tvTitle in the include title layout). */
    public void updateTitle(String title) {
        // The first id found wins; with neither view present the call does nothing.
        View view = findViewById(R.id.screen_title);
        if (view == null) {
            view = findViewById(R.id.tvTitle);
        }
        if (view instanceof TextView) {
            ((TextView) view).setText(title);
        }
    }

    /** Makes the title bar's back view (rl_back, or ivBack in the include title layout) close the screen. */
    public void setBack() {
        View back = findViewById(R.id.rl_back);
        if (back == null) {
            back = findViewById(R.id.ivBack);
        }
        if (back != null) {
            // The back view is made visible whatever the layout set.
            back.setVisibility(View.VISIBLE);
            back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onBackPressed();
                }
            });
        }
    }

    /**
     * Shows or hides the back area rl_back of the given activity's title bar; a click on it goes
     * back. index selects no variant here.
     */
    public void manageTitleBar(boolean isBackVisible, int index, android.app.Activity activity) {
        // Views are looked up in the given activity, but a click calls onBackPressed of this
        // screen.
        View back = activity.findViewById(R.id.rl_back);
        if (back == null) {
            return;
        }
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        back.setVisibility(isBackVisible ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The current activity always follows the screen that last resumed.
        App.getInstance().setCurrentShowingAct(this);
    }

    @Override
    protected void onDestroy() {
        // Unregistered before super.onDestroy so no event reaches a destroyed screen.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        App.getInstance().removeActivity(this);
        // Cleared only if still this screen. A screen resumed before this one was destroyed stays
        // current.
        if (App.getInstance().getCurrentShowingAct() == this) {
            App.getInstance().setCurrentShowingAct(null);
        }
        super.onDestroy();
    }
}
