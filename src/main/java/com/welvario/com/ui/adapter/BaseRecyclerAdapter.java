/*
 * Base adapter that routes row clicks and long clicks to four optional listeners. Each ViewHolder
 * registers itself as the click and long-click handler of its item view and of any child bound
 * through bindChildClick or bindChildLongClick. A handler compares the clicked view's id with the
 * item view's id to choose between the item listener and the child listener, and it reports the
 * current adapter position. Because ViewHolder is an inner class, it reads the listener fields at
 * event time, so listeners set after holders exist still take effect.
 */
package com.welvario.com.ui.adapter;

import android.util.SparseArray;
import android.view.View;

import androidx.annotation.IdRes;
import androidx.recyclerview.widget.RecyclerView;

public abstract class BaseRecyclerAdapter extends RecyclerView.Adapter<BaseRecyclerAdapter.ViewHolder> {

    /**
     * Each listener is null until set; with a null listener a click is ignored and a long click is
     * left unconsumed.
     */
    protected OnItemClickListener onItemClickListener;

    protected OnItemLongClickListener onItemLongClickListener;

    protected OnItemChildLongClickListener onItemChildLongClickListener;

    protected OnItemChildClickListener onItemChildClickListener;

    public BaseRecyclerAdapter() {
    }

    public interface OnItemClickListener {
        void onItemClick(BaseRecyclerAdapter adapter, ViewHolder vh, View v, int position);
    }

    public interface OnItemLongClickListener {
        void onItemLongClick(BaseRecyclerAdapter adapter, ViewHolder vh, View v, int position);
    }

    public interface OnItemChildClickListener {
        void onItemChildClick(BaseRecyclerAdapter adapter, ViewHolder vh, View v, int position);
    }

    public interface OnItemChildLongClickListener {
        void onItemChildLongClick(BaseRecyclerAdapter adapter, ViewHolder vh, View v, int position);
    }

    public OnItemClickListener getOnItemClickListener() {
        return onItemClickListener;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public OnItemLongClickListener getOnItemLongClickListener() {
        return onItemLongClickListener;
    }

    public void setOnItemLongClickListener(OnItemLongClickListener onItemLongClickListener) {
        this.onItemLongClickListener = onItemLongClickListener;
    }

    public OnItemChildLongClickListener getOnItemChildLongClickListener() {
        return onItemChildLongClickListener;
    }

    public void setOnItemChildLongClickListener(OnItemChildLongClickListener onItemChildLongClickListener) {
        this.onItemChildLongClickListener = onItemChildLongClickListener;
    }

    public OnItemChildClickListener getOnItemChildClickListener() {
        return onItemChildClickListener;
    }

    public void setOnItemChildClickListener(OnItemChildClickListener onItemChildClickListener) {
        this.onItemChildClickListener = onItemChildClickListener;
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {

        /**
         * Cache of child views by id, created on the first obtainView call.
         */
        private SparseArray<View> holder = null;

        public ViewHolder(View view) {
            super(view);
            view.setOnClickListener(this);
            view.setOnLongClickListener(this);
        }

        @Override
        public boolean onLongClick(View v) {
            // A negative position (NO_POSITION) means the holder has no current place in the
            // adapter, for example while it is being removed; returning false leaves the long
            // press unconsumed.
            if (getAdapterPosition() < 0) {
                return false;
            }
            // Routing is by id only, so a child sharing the item view's id counts as an item long
            // click. If the matching listener is null, the event falls through and returns false
            // even when the other listener is set.
            if ((onItemLongClickListener != null) && (v.getId() == this.itemView.getId())) {
                onItemLongClickListener.onItemLongClick(BaseRecyclerAdapter.this, this, v, getAdapterPosition());
                return true;
            } else if ((onItemChildLongClickListener != null) && (v.getId() != this.itemView.getId())) {
                onItemChildLongClickListener.onItemChildLongClick(BaseRecyclerAdapter.this, this, v, getAdapterPosition());
                return true;
            }
            return false;
        }

        @Override
        public void onClick(View v) {
            if (getAdapterPosition() < 0) {
                return;
            }
            // Uses the same id routing as onLongClick; when no listener matches, the click is
            // simply ignored.
            if ((onItemClickListener != null) && (v.getId() == this.itemView.getId())) {
                onItemClickListener.onItemClick(BaseRecyclerAdapter.this, this, v, getAdapterPosition());
            } else if ((onItemChildClickListener != null) && (v.getId() != this.itemView.getId())) {
                onItemChildClickListener.onItemChildClick(BaseRecyclerAdapter.this, this, v, getAdapterPosition());
            }
        }

        /**
         * Looks a child up once with findViewById and caches it. A missing id is not cached, so
         * every later call searches again and returns null. The cast is unchecked, so asking for
         * the wrong view type fails with a ClassCastException where the result is assigned.
         */
        public <T extends View> T obtainView(int viewId) {
            if (holder == null) {
                holder = new SparseArray<>();
            }
            View view = holder.get(viewId);
            if (view != null) {
                return (T) view;
            }
            view = itemView.findViewById(viewId);
            if (view == null) {
                return null;
            }
            holder.put(viewId, view);
            return (T) view;
        }

        /**
         * clazz only fixes the return type; the view is never checked against it.
         */
        public <T> T obtainView(int viewId, Class<T> clazz) {
            View view = obtainView(viewId);
            if (view == null) {
                return null;
            }
            return (T) view;
        }

        /**
         * 绑定子item的点击监听事件，会代理to Item View的监听事件
         */
        public boolean bindChildClick(int viewId) {
            // Returns false, leaving no listener set, when the id is not found under the item
            // view.
            View view = obtainView(viewId);
            if (view == null) {
                return false;
            }
            view.setOnClickListener(this);
            return true;
        }

        /**
         * Searches the given view on each call and bypasses the cache.
         */
        public <T extends View> T getView(View view, @IdRes int viewId) {
            return view.findViewById(viewId);
        }

        /**
         * 绑定子item的点击监听事件，会代理to Item View的监听事件
         */
        public boolean bindChildClick(View view) {
            // The listener goes on the view that was passed in, after checking only that some view
            // with its id exists under the item view.
            if (view == null) {
                return false;
            }
            if (obtainView(view.getId()) == null) {
                return false;
            }
            view.setOnClickListener(this);
            return true;
        }

        /**
         * 绑定子item的长按事件，会代理to Item View的长按事件
         */
        public boolean bindChildLongClick(int viewId) {
            View view = obtainView(viewId);
            if (view == null) {
                return false;
            }
            view.setOnLongClickListener(this);
            return true;
        }

        /**
         * 绑定子item的长按事件，会代理to Item View的长按事件
         */
        public boolean bindChildLongClick(View view) {
            if (view == null) {
                return false;
            }
            if (obtainView(view.getId()) == null) {
                return false;
            }
            view.setOnLongClickListener(this);
            return true;
        }

    }
}
