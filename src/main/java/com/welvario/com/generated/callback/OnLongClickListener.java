package com.welvario.com.generated.callback;

/**
 * Long-click listener a binding class sets on its views: each long click is handed to the
 * binding's _internalCallbackOnLongClick with the source id the binding gave this listener.
 */
public final class OnLongClickListener implements android.view.View.OnLongClickListener {
    final Listener mListener;
    final int mSourceId;

    public OnLongClickListener(Listener listener, int sourceId) {
        mListener = listener;
        mSourceId = sourceId;
    }

    @Override
    public boolean onLongClick(android.view.View callbackArg_0) {
        // The binding's answer is returned as is. True consumes the long press, so no normal click
        // follows it.
        return mListener._internalCallbackOnLongClick(mSourceId, callbackArg_0);
    }

    public interface Listener {
        boolean _internalCallbackOnLongClick(int sourceId, android.view.View callbackArg_0);
    }
}
